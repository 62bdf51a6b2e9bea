/*
 * Shows a list of alphabet entries and plays the matching sound when one is tapped. onCreateView
 * inflates the layout and builds the binding by hand. It also creates the adapter, whose click
 * callback maps a position to an asset mp3 and feeds it to a single ExoPlayer. The player is built
 * in onCreateView, paused in onPause and released in onDestroyView, where the binding is also
 * cleared.
 */
package com.mivovik.learncantonesefree.alphabet

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import alphabetlist.AlphabetAdapter
import alphabetlist.DataSourceFactory
import alphabetlist.PlayerListener
import bindings.AlphabetFragmentBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.AssetDataSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.mivovik.learncantonesefree.R
import helpers.ViewBindingUtils
import timber.log.Timber

class Alphabet : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: AlphabetFragmentBinding? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var alphabetAdapter: AlphabetAdapter
    lateinit var exoPlayer: SimpleExoPlayer
    var soundFinished = false
    private var mediaSource: MediaSource? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = layoutInflater.inflate(R.layout.alphabet_fragment, null, false)
        // Looked up by id rather than through a generated inflate; a missing view fails at once
        // with its resource name.
        val recyclerView = ViewBindingUtils.findChildViewById(root, R.id.recyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.recyclerView)}"
            )

        binding = AlphabetFragmentBinding(root as ConstraintLayout, recyclerView, 0)

        val alphabetTextList = resources.getStringArray(R.array.alphabetListText)
        // Parallel to alphabetListText: the adapter position indexes both arrays, so this one
        // needs at least as many entries.
        val alphabetSoundsList = resources.getStringArray(R.array.alphabetSoundList)
        alphabetAdapter =
            AlphabetAdapter(
                alphabetTextList,
                AlphabetAdapter.SoundClickWrapper { position ->
                    val soundName = alphabetSoundsList[position]
                    // Reset before each new clip, and the speed is set back to normal whatever
                    // earlier calls left it at.
                    soundFinished = false
                    exoPlayer.setPlaybackSpeed(1.0f)
                    // A sound name of a1, for example, resolves to the asset sound/a1.mp3.
                    val dataSpec = DataSpec(Uri.parse("assets:///sound/$soundName.mp3"))
                    val assetDataSource = AssetDataSource(requireContext())
                    try {
                        // Opening fills in the data source's uri, which the media item below
                        // reads; an open failure is only logged.
                        assetDataSource.open(dataSpec)
                    } catch (e: AssetDataSource.AssetDataSourceException) {
                        e.printStackTrace()
                    }
                    val dataSourceFactory =
                        DataSourceFactory(assetDataSource)

                    // Media item for the opened asset URI
                    val soundUri = assetDataSource.uri
                    // If soundUri was null, this throws
                    // NullPointerException.
                    val mediaItem = MediaItem.fromUri(soundUri!!)

                    // Progressive source over the asset data source
                    val progressiveSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                    mediaSource = progressiveSource
                    // Each tap replaces the previous source, so a new tap cuts off the clip that
                    // was playing.
                    exoPlayer.setMediaSource(progressiveSource)
                    exoPlayer.prepare()
                    exoPlayer.playWhenReady = true
                }
            )
        binding!!.recyclerView.run {
            adapter = alphabetAdapter
        }

        // Built after the adapter; the callback reads exoPlayer only on a tap, by which time this
        // assignment has run.
        exoPlayer = SimpleExoPlayer.Builder(requireContext()).build()
        val playerListener = PlayerListener(this)
        exoPlayer.addListener(playerListener)
        return binding!!.root
    }

    override fun onPause() {
        // Stops playback without releasing the player, so it can be used again when the fragment
        // resumes.
        exoPlayer.playWhenReady = false
        super.onPause()
    }

    override fun onDestroyView() {
        // Released together with the view; a new player is built if the view is recreated.
        exoPlayer.release()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.d("View Destroyed")
        super.onDestroy()
    }
}
