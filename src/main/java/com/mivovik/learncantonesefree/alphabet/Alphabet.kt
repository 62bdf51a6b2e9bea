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
import c1.f_2
import com.mivovik.learncantonesefree.R
import helpers.ViewBindingUtils
import l2.b_2
import l2.i_2
import l2.n_2
import s3.d0_2
import timber.log.Timber
import v1.o_2
import v1.w_2
import app.handler.a0_2
import app.handler.e_2
import app.handler.k1_2
import app.handler.n0_2
import app.handler.o0_2
import app.handler.r_2
import java.util.Collections

class Alphabet : Fragment() {

    var binding: AlphabetFragmentBinding? = null

    companion object {
        const val DEFAULT_POSITION = 0
    }

    lateinit var alphabetAdapter: AlphabetAdapter
    lateinit var exoPlayer: r_2
    private var soundFinished = false
    private var mediaSource: o_2? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // With a null parent, layout params from the root element of the XML are not applied.
        val root = layoutInflater.inflate(R.layout.alphabet_fragment, null, false)
        val recyclerView = ViewBindingUtils.findChildViewById(root, R.id.recyclerView) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: ${root.resources.getResourceName(R.id.recyclerView)}"
            )

        // binding holds these views until onDestroyView sets it to null.
        binding = AlphabetFragmentBinding(root as ConstraintLayout, recyclerView, 0)

        val welcomeList = resources.getStringArray(R.array.alphabetListText)
        val alphabetSoundsList = resources.getStringArray(R.array.alphabetSoundList)
        alphabetAdapter =
            AlphabetAdapter(
                welcomeList,
                AlphabetAdapter.SoundClickWrapper { position ->
                    val soundName = alphabetSoundsList[position]
                    soundFinished = false
                    (exoPlayer as e_2).u(1.0f)
                    val dataSpec = i_2(Uri.parse("assets:///sound/$soundName.mp3"))
                    val rawResourceDataSource = b_2(requireContext())
                    // A failure to open is only printed, and the code goes on to build the source
                    // anyway.
                    try {
                        rawResourceDataSource.b(dataSpec)
                    } catch (e: b_2.a_2) {
                        e.printStackTrace()
                    }
                    val dataSourceFactory =
                        DataSourceFactory(rawResourceDataSource, 0)

                    // Media item for the opened asset URI
                    val clippingBuilder = n0_2.c_2.a_2()
                    val drmBuilder = n0_2.e_2.a_2(null)
                    val streamKeys: List<Nothing> = Collections.emptyList()
                    val subtitles = d0_2.e
                    val liveBuilder = n0_2.f_2.a_2()
                    val soundUri = rawResourceDataSource.f
                    m2.a_2.e(drmBuilder.b == null || drmBuilder.a != null)
                    val playbackProperties = if (soundUri != null) {
                        val drmConfiguration = if (drmBuilder.a != null) n0_2.e_2(drmBuilder, null) else null
                        n0_2.h_2(soundUri, null, drmConfiguration, null, streamKeys, null, subtitles, null, null)
                    } else {
                        null
                    }
                    val mediaItem = n0_2("", clippingBuilder.a(), playbackProperties, n0_2.f_2(liveBuilder, null), o0_2.H, null)

                    // Progressive source over the asset data source
                    val extractorsFactory = f_2()
                    val extractorFactory = a0_2(extractorsFactory, 2)
                    val drmProvider = com.google.android.exoplayer2.drm.c_2()
                    val loadErrorPolicy = n_2()
                    // If soundUri was null, playbackProperties is null and this throws
                    // NullPointerException.
                    val drmConfiguration = playbackProperties!!.c
                    // The value in drmProvider.c is reused until drmConfiguration differs from
                    // drmProvider.b. The lock keeps that check and the replacement together.
                    val drmSessionManager = if (drmConfiguration != null && m2.a0_2.a >= 18) {
                        synchronized(drmProvider.a) {
                            if (!m2.a0_2.a(drmConfiguration, drmProvider.b)) {
                                drmProvider.b = drmConfiguration
                                drmProvider.c = drmProvider.a(drmConfiguration)
                            }
                            drmProvider.c!!
                        }
                    } else {
                        com.google.android.exoplayer2.drm.f_2.a
                    }
                    // 1048576 is 1024 × 1024.
                    val progressiveSource = w_2(mediaItem, dataSourceFactory, extractorFactory, drmSessionManager, loadErrorPolicy, 1048576, null)
                    mediaSource = progressiveSource
                    (exoPlayer as k1_2).E(progressiveSource)
                    (exoPlayer as k1_2).B()
                    (exoPlayer as k1_2).a(true)
                }
            )
        binding!!.recyclerView.run {
            adapter = alphabetAdapter
        }

        // The click lambda reads exoPlayer only when a row is tapped, so assigning it after the
        // adapter is built is fine.
        exoPlayer = r_2.b_2(requireContext()).a()
        val playerListener = PlayerListener(this)
        (exoPlayer as k1_2).x(playerListener)
        return binding!!.root
    }

    override fun onPause() {
        (exoPlayer as e_2).a(false)
        super.onPause()
    }

    override fun onDestroyView() {
        (exoPlayer as k1_2).C()
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        Timber.d("View Destroyed")
        super.onDestroy()
    }
}
