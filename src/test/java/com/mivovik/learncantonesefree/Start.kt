/*
 * Drives MainActivity through its full setup, lets one second of main-looper time pass, draws the
 * window's decor view into a bitmap of the same size and saves it as a PNG; native graphics mode
 * makes the drawing produce real pixels.
 */
package com.mivovik.learncantonesefree

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Starts the app as a user does and writes target/start.png; run with: mvn -q test -Dtest=Start */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class Start {
    @Test fun start() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        val view = activity.window.decorView
        // The configured screen is 360x640 dp at xhdpi, twice the baseline density, so the bitmap
        // comes out around 720 by 1280 pixels whatever the host machine.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // PNG is lossless, so the quality argument of 100 does not change the output.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
