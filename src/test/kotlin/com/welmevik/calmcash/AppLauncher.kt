/*
 * Boots MainActivity headlessly, draws its whole window into a bitmap and writes that bitmap as a
 * PNG. It then prints the SDK level, the pixel size and the output path.
 */
package com.welmevik.calmcash

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** "Start the app like a user": boot MainActivity in Robolectric, save a phone-sized PNG.
 *  Run outside surefire with: mvn -q test-compile exec:exec@launch  (see pom / README.md). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AppLauncher {
    @Test fun launch() {
        Robolectric.buildActivity(MainActivity::class.java).setup().use { controller ->
            ShadowLooper.idleMainLooper()
            val view = controller.get().window.decorView
            // The bitmap matches the decor view, which the 411 by 891 dp qualifiers at xxhdpi,
            // three pixels per dp, size to 1233 by 2673 pixels.
            val bmp = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bmp))
            // The launch.out system property overrides the output path.
            val out = File(System.getProperty("launch.out", "target/screenshots/launch.png"))
            out.parentFile?.mkdirs()
            out.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("LAUNCHED sdk=${android.os.Build.VERSION.SDK_INT} ${bmp.width}x${bmp.height} -> ${out.absolutePath}")
        }
    }
}
