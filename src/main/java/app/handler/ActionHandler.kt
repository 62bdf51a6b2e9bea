/*
 * Adapts one stored target object and an integer kind to several callback interfaces: ExoPlayer
 * listener events and consumers, a LiveData observer, a Realm transaction, and two helper
 * functions for codec scoring and FLAC sample lookup. Each entry point casts target to the one
 * type it expects, so which methods may be called depends on what the instance was built with.
 * onChanged is the main path: kind selects one of five screens, and the observed value is read as
 * a sound name, a result flag or a menu key. Neither field changes after construction, so calls
 * may come in any order.
 */
package app.handler

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.ListenerSet
import com.huawei.hms.iap.Iap
import com.huawei.hms.jos.JosApps
import com.mivovik.learncantonesefree.MainActivity
import com.mivovik.learncantonesefree.R
import com.mivovik.learncantonesefree.realm.Vocabulary
import com.mivovik.learncantonesefree.settings.Settings
import com.mivovik.learncantonesefree.tests.VocChoose
import com.mivovik.learncantonesefree.tests.VocListen
import com.mivovik.learncantonesefree.tests.VocMixed
import com.mivovik.learncantonesefree.tests.VocSpeed
import dialogs.GdprDialog
import iap.IapRequestHelper
import logging.Log
import navigation.SpeedResultAction

import io.realm.Realm

/**
 * A target of the wrong type for a method fails with ClassCastException on that call. Only
 * onChanged reads kind.
 */
class ActionHandler(val target: Any?, val kind: Int) :
    ListenerSet.Event<Any?>,
    Consumer<Any?>,
    Observer<Any?>,
    Realm.Transaction {

    /**
     * ListenerSet calls this once for each registered listener, passing each listener the same
     * target as its new media metadata.
     */
    override fun invoke(observer: Any?) {
        (observer as Player.EventListener).onMediaMetadataChanged(target as MediaMetadata)
    }

    /**
     * Hands target, cast to Exception, to the dispatcher as a DRM session manager error.
     */
    override fun accept(observer: Any?) {
        (observer as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(target as Exception)
    }

    /**
     * Scores a codec for the target format: 1 when the codec reports support, 0 when it does not,
     * and -1 when the decoder query throws.
     */
    fun getScore(observer: Any?): Int {
        val format = target as Format

        val codecInfo = observer as MediaCodecInfo

        // A DecoderQueryException gives -1 rather than escaping, so a failed query scores below an
        // unsupported format (0).
        return try {
            if (codecInfo.isFormatSupported(format)) {
                1
            } else {
                0
            }
        } catch (e: MediaCodecUtil.DecoderQueryException) {
            -1
        }

    }

    /**
     * kind picks the screen: 7 VocMixed, 6 VocListen, 5 VocChoose, 4 Settings, and any other value
     * VocSpeed. value is a sound name, a result Boolean or a menu key, depending on the branch.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            7 -> with(target as VocMixed) {

                val path = "assets:///sound/${value as String}.mp3"

                val dataSpec = DataSpec(Uri.parse(path))

                // requireContext throws IllegalStateException if the fragment is not attached when
                // the value arrives.
                val assetDataSource = AssetDataSource(requireContext())
                try {
                    // A failed open is only printed, and the method carries on to build the media
                    // source.
                    assetDataSource.open(dataSpec)
                } catch (e: AssetDataSource.AssetDataSourceException) {
                    e.printStackTrace()
                }

                // This factory returns the same instance on every call instead of creating
                // a new source.
                val dataSourceFactory = DataSource.Factory { assetDataSource }

                // The media item takes its URI from the opened data source rather than from path.
                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(assetDataSource.uri))
                assetDataSource.close()

                exoPlayer.prepare(mediaSource)
                exoPlayer.prepare()
                // Setting playWhenReady starts playback as soon as the player has buffered enough.
                exoPlayer.playWhenReady = true
            }

            // Same sound playback as kind 7, except the asset path is also logged first.
            6 -> with(target as VocListen) {

                val path = "assets:///sound/${value as String}.mp3"
                Log.log(path)

                val dataSpec = DataSpec(Uri.parse(path))

                val assetDataSource = AssetDataSource(requireContext())
                try {
                    assetDataSource.open(dataSpec)
                } catch (e: AssetDataSource.AssetDataSourceException) {
                    e.printStackTrace()
                }

                // This factory returns the same instance on every call instead of creating
                // a new source.
                val dataSourceFactory = DataSource.Factory { assetDataSource }

                mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                    .createMediaSource(MediaItem.fromUri(assetDataSource.uri))
                assetDataSource.close()

                exoPlayer.prepare(mediaSource)
                exoPlayer.prepare()
                exoPlayer.playWhenReady = true
            }

            5 -> with(target as VocChoose) {
                // A null value here throws, because the cast is to a non-null Boolean.
                if (value as Boolean) {
                    binding.resultImage.apply {
                        // true shows the right-answer image and false the wrong-answer image.
                        setImageResource(R.drawable.result_right)

                    }

                }
                else {

                    binding.resultImage.apply {
                        setImageResource(R.drawable.result_wrong)

                    }

                }

                // The motion layout animates from start to end over 500 ms for either outcome.
                binding.chooseML.apply {
                    setTransition(R.id.start, R.id.end)
                    setTransitionDuration(500)
                    transitionToEnd()
                }


            }

            4 -> with(target as Settings) {

                // The cast allows null, which matches none of the keys and so reaches the else
                // branch, which logs "null was wrongly clicked".
                when (value as String?) {

                    "BUY_PRO" -> {

                        // binding!! throws NullPointerException if the view binding has already
                        // been cleared.
                        binding!!.buyProButton.apply {
                            visibility = View.GONE
                        }
                        binding!!.purchaseLayout.apply {
                            visibility = View.VISIBLE
                        }
                        // The IAP client is created on each BUY_PRO press and stored on the
                        // Settings fragment before the purchase query uses it.
                        iapClient = Iap.getIapClient(activity)

                        // Content is hidden and the spinner shown while the owned-purchases query
                        // runs.
                        binding?.let {
                            it.progressBar.apply {
                                visibility = View.VISIBLE
                            }
                            binding!!.contentLayout.apply {
                                visibility = View.INVISIBLE
                            }
                        }

                        // The callback gets this Settings fragment. The arguments 1 and "" are
                        // passed through as they stand.
                        IapRequestHelper.obtainOwnedPurchases(iapClient, 1, "", Settings.OwnedPurchasesCallback(this))

                    }

                    "PRIVACY" -> {
                        // Without a browser, ActivityNotFoundException is caught and a toast is
                        // shown instead.
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data = Uri.parse("http://developer.example/privacy-policy/")
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(
                                context,
                                "There are no browser clients installed.",
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                    }

                    "FACEBOOK" -> {
                        // getPackageInfo throws when the app is not installed. The catch then
                        // picks the web URL, so the intent is always set before startActivity.
                        val intent: Intent
                        intent = try {
                            // get the FaceBook app if possible
                            requireContext().packageManager.getPackageInfo("com.facebook.katana", 0)
                            Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/exampledeveloper"))
                        } catch (e: Exception) {
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/exampledeveloper"))
                        }
                        startActivity(intent)
                    }

                    "TWITTER" -> {
                        val intent: Intent
                        intent = try {
                            // get the Twitter app if possible
                            requireContext().packageManager.getPackageInfo("com.twitter.android", 0)
                            // Only the app intent gets FLAG_ACTIVITY_NEW_TASK. The web fallback
                            // below is sent without it.
                            Intent(Intent.ACTION_VIEW, Uri.parse("twitter://user?screen_name=example_developer")).apply {
                                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            }
                        } catch (e: Exception) {
                            Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/example_developer"))
                        }

                        // If no activity can handle the intent, the error is only printed and the
                        // user sees nothing.
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                        }
                    }

                    "RATE" -> {

                        try {
                            // Opens the store listing through ACTION_VIEW, and a toast reports
                            // failure if no app can open it.
                            val uri = Uri.parse("https://appgallery.huawei.com/#/app/APP_ID")
                            val intent = Intent(Intent.ACTION_VIEW, uri)
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            e.printStackTrace()
                            Toast.makeText(requireContext(), "error", Toast.LENGTH_SHORT).show()
                        }

                    }

                    "CHANGE_THEME" -> Log.log("CHANGE_THEME was clicked")
                    "SHARE" -> Log.log("SHARE was clicked")
                    "MORE" -> Log.log("MORE was clicked")
                    "GDPR" -> {
                        // The GDPR dialog is built from the fragment's gdprList and cannot be
                        // dismissed by touching outside it.
                        GdprDialog(requireContext(), gdprList).apply {
                            setCanceledOnTouchOutside(false)
                            show()
                        }

                    }

                    "UPDATES" -> {
                        // The host activity must be MainActivity, or the cast throws. The toast
                        // flag is set to true before the check starts, and the JOS client is
                        // initialised before the update check runs.
                        val mainActivity = activity as MainActivity
                        mainActivity.updateToastEnabled = true
                        JosApps.getJosAppsClient(mainActivity).init()
                        JosApps.getAppUpdateClient(mainActivity).checkAppUpdate(mainActivity, MainActivity.UpdateCallback(mainActivity))
                    }

                    "CONTACT" -> {
                        // The mailto URI carries the app name as subject, an empty body and a
                        // fixed recipient.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(
                            "mailto:?subject=" + resources.getString(R.string.app_name) + "&" + "body= " + "&" + "to=contact@developer.example"
                        )
                        try {
                            // The chooser lets the user pick a mail app. If none can take it, a
                            // toast says so.
                            startActivity(Intent.createChooser(intent, "Send mail..."))
                        } catch (e: ActivityNotFoundException) {
                            Toast.makeText(requireContext(), "No email clients installed", Toast.LENGTH_SHORT)
                                .show()
                        }
                    }

                    else -> Log.log("$value was wrongly clicked")
                }
            }

            else -> with(target as VocSpeed) {
                // Navigates only when the value is true, passing the words, translations, answers
                // and current index to the result screen. The flag is then set back to false.
                if (value as Boolean) {
                    NavHostFragment.findNavController(this).navigate(
                        SpeedResultAction(
                            speedVM.words.toTypedArray(),
                            speedVM.translations.toTypedArray(),
                            speedVM.answers.toTypedArray(),
                            speedVM.currentIndex
                        )
                    )
                    // Setting the LiveData value directly requires the main thread, which is where
                    // LiveData delivers onChanged.
                    speedVM.navigateToResult.value = false
                }
            }

        }
    }


    /**
     * Runs inside the Realm transaction. The query matches substrings, so a target of "ab" matches
     * "ab" and "cab"; only the first match is toggled, and with no match nothing changes.
     */
    override fun execute(realm: Realm) {
        realm.where(Vocabulary::class.java).contains("vocSoundFile", target as String).findFirst()?.apply {
            vocIsFavorite = !vocIsFavorite
        }

    }

    /**
     * Despite the name, returns the sample number the FLAC stream metadata gives for timeUs, not a
     * time.
     */
    fun timeUsToTargetTime(timeUs: Long): Long {

        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }


}
