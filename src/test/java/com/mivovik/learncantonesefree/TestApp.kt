/*
 * Helpers that start MainActivity under Robolectric, click views and return the navigation host's
 * current fragment, advancing the paused main looper so posted work runs between steps.
 */
package com.mivovik.learncantonesefree

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import mainscreen.AppPrefsHolder
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Starts the app as a user does; a later run skips the privacy dialog. */
fun startApp(firstRun: Boolean = false): MainActivity {
    // commit writes synchronously, so the flag is stored before the activity reads it.
    if (!firstRun) AppPrefsHolder.instance().prefs.edit().putBoolean("FIRST_RUN", false).commit()
    return Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }
}

val MainActivity.host get() = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

val MainActivity.screen: Fragment get() = host.childFragmentManager.primaryNavigationFragment!!

fun MainActivity.tap(id: Int): Fragment {
    findViewById<View>(id).performClick()
    // Lets navigation triggered by the click finish before screen is read.
    idle()
    return screen
}

/** Advances the main looper, bounded in time, until done. */
fun playUntil(done: () -> Boolean) {
    // Gives up after five seconds of wall time without failing, so callers must assert the outcome
    // themselves.
    val end = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < end) {
        idle(10)
        Thread.sleep(10)
    }
}
