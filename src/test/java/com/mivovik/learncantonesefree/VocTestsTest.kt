/*
 * Robolectric tests of the vocabulary screens: each starts the app and taps a tab button to reach
 * VocPlayer, VocChoose or VocSpeed. It then clicks answer and favourite views and checks the
 * player's media item, the result image, the speed result text and the favourite flags in the
 * in-memory Realm.
 */
package com.mivovik.learncantonesefree

import android.widget.TextView
import app.handler.ActionHandler
import com.mivovik.learncantonesefree.realm.Vocabulary
import com.mivovik.learncantonesefree.tests.SpeedResult
import com.mivovik.learncantonesefree.tests.VocChoose
import com.mivovik.learncantonesefree.tests.VocPlayer
import com.mivovik.learncantonesefree.tests.VocSpeed
import io.realm.Realm
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VocTestsTest {

    @Test fun listenAndMixedPlayTheCurrentWord() {
        val activity = startApp()
        for (tab in listOf(R.id.vocListen, R.id.vocMixed)) {
            val screen = activity.tap(tab) as VocPlayer
            // Clicking answer1 is expected to move on, so the second play takes the next word's
            // sound.
            for (sound in listOf("nei5hou2", "do1ze6")) {
                screen.binding.play.performClick()
                assertEquals("assets:///sound/$sound.mp3", screen.exoPlayer.currentMediaItem!!.playbackProperties!!.uri.toString())
                screen.binding.answer1.performClick()
            }
        }
    }

    @Test fun chooseShowsRightOrWrongAndRunsTheTransition() {
        val screen = startApp().tap(R.id.vocChoose) as VocChoose
        for (image in listOf(R.drawable.result_right, R.drawable.result_wrong)) {
            screen.binding.answer1.performClick()
            // One virtual second lets the transition reach its end state; the first answer1 click
            // is expected to be right, the second wrong.
            idle(1000)
            assertEquals(image, shadowOf(screen.binding.resultImage.drawable).createdFromResId)
            assertEquals(R.id.end, screen.binding.chooseML.currentState)
        }
    }

    @Test fun speedShowsEveryAnswerAfterTheLastWord() {
        val activity = startApp()
        val speed = activity.tap(R.id.vocSpeed) as VocSpeed
        val words = speed.speedVM.words
        // One answer per word; after the last one the screen is expected to be SpeedResult, with
        // one line per word.
        repeat(words.size) { speed.binding.answer2.performClick() }
        idle()
        val result = (activity.screen as SpeedResult).requireView() as TextView
        assertEquals(words.size, result.text.lines().size)
        assertEquals("${words[1]}: ${speed.speedVM.translations[1]} / ${speed.speedVM.answers[1]}", result.text.lines()[1])
        // The flag is expected back at false once the navigation has happened.
        assertFalse(speed.speedVM.navigateToResult.value!!)
    }

    @Test fun favouriteTogglesOnlyTheMatchingWord() {
        val screen = startApp().tap(R.id.vocChoose) as VocChoose
        // findAll hands back the stored objects themselves, so later flag changes show in this
        // list; five words are expected, the first being the current one.
        val words = Realm.getDefaultInstance().where(Vocabulary::class.java).findAll()
        screen.binding.favourite.performClick()
        assertEquals("★", screen.binding.favourite.text)
        assertEquals(listOf(true, false, false, false, false), words.map { it.vocIsFavorite })
        screen.binding.favourite.performClick()
        assertEquals("☆", screen.binding.favourite.text)
        Realm.getDefaultInstance().executeTransaction(ActionHandler("gaa1", 0))
        assertEquals(listOf(false), words.map { it.vocIsFavorite }.distinct())
    }
}
