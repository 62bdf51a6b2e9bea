/*
 * Robolectric tests of ActionHandler built with a non-view first argument and kind 0, each
 * checking one callback: passing metadata to a player listener, reporting a DRM error through a
 * dispatcher, scoring a decoder against a format, and mapping a time to a FLAC sample.
 */
package com.mivovik.learncantonesefree

import android.os.Handler
import android.os.Looper
import app.handler.ActionHandler
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.source.MediaSource
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActionHandlerTest {

    @Test fun invokeHandsTheMetadataToTheListener() {
        val metadata = MediaMetadata.Builder().setTitle("baa1").build()
        var got: MediaMetadata? = null
        ActionHandler(metadata, 0).invoke(object : Player.EventListener {
            override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) { got = mediaMetadata }
        })
        // assertSame requires the very object given to the constructor, not an equal copy.
        assertSame(metadata, got)
    }

    @Test fun acceptReportsTheDrmError() {
        val dispatcher = DrmSessionEventListener.EventDispatcher()
        var got: Exception? = null
        // The dispatcher calls the listener through the Handler given here on the main looper, not
        // inside accept, so the test idles before asserting.
        dispatcher.addEventListener(Handler(Looper.getMainLooper()), object : DrmSessionEventListener {
            override fun onDrmSessionManagerError(windowIndex: Int, mediaPeriodId: MediaSource.MediaPeriodId?, error: Exception) { got = error }
        })
        val error = Exception("drm")
        ActionHandler(error, 0).accept(dispatcher)
        idle()
        assertSame(error, got)
    }

    @Test fun getScoreRanksSupportedAboveUnsupported() {
        // A software-only codec with null capabilities; the same decoder must score 1 for a format
        // that has only a MIME type and 0 once a sample rate is added.
        val codec = MediaCodecInfo.newInstance("mp3", "audio/mpeg", "audio/mpeg", null, false, true, false, false, false)
        val format = Format.Builder().setSampleMimeType("audio/mpeg").build()
        assertEquals(1, ActionHandler(format, 0).getScore(codec))
        // The codec has no capabilities, so no sample rate is supported.
        assertEquals(0, ActionHandler(format.buildUpon().setSampleRate(44100).build(), 0).getScore(codec))
    }

    @Test fun timeUsToTargetTimeGivesTheFlacSample() {
        // Sample rate 44100 with 441000 total samples is ten seconds of audio, so one second,
        // 1,000,000 microseconds, maps to sample 44100.
        val flac = FlacStreamMetadata(4096, 4096, 0, 0, 44100, 1, 16, 441000, ArrayList(), ArrayList())
        assertEquals(44100, ActionHandler(flac, 0).timeUsToTargetTime(1_000_000))
    }
}
