/*
 * Starts the app on the alphabet screen and checks the row count, row text and size, that tapping
 * a row loads and starts that row's sound until the player ends, and that switching to another tab
 * turns playWhenReady off.
 */
package com.mivovik.learncantonesefree

import android.util.TypedValue
import androidx.recyclerview.widget.RecyclerView
import com.mivovik.learncantonesefree.Utils.SimpleTextView
import com.mivovik.learncantonesefree.alphabet.Alphabet
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AlphabetTest {

    @Test fun eachRowPlaysItsSound() {
        // The global size is 20 during start and 12 afterwards, yet the row must report 20sp, so
        // rows take the global size when they are created, not when they are drawn.
        SimpleTextView.globalSize = 20f
        val activity = startApp()
        SimpleTextView.globalSize = 12f
        val alphabet = activity.screen as Alphabet
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(activity.resources.getStringArray(R.array.alphabetListText).size, list.adapter!!.itemCount)
        val row = list.getChildAt(1) as SimpleTextView
        assertEquals("p 趴 paa1", row.text)
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20f, activity.resources.displayMetrics), row.textSize)
        for ((i, sound) in listOf(0 to "baa1", 1 to "paa1")) {
            list.getChildAt(i).performClick()
            assertEquals("assets:///sound/$sound.mp3", alphabet.exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
            assertTrue(alphabet.exoPlayer.playWhenReady)
            playUntil { alphabet.soundFinished }
            assertTrue(alphabet.soundFinished)
        }
        activity.tap(R.id.vocListen)
        assertFalse(alphabet.exoPlayer.playWhenReady)
    }
}
