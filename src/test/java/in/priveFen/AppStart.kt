/*
 * Builds and starts the launcher activity under Robolectric and lets the main looper drain queued
 * work. It then lays the window out at a fixed 1080 by 1920 pixels, prints each non-blank text and
 * writes a PNG of the drawn screen.
 */
package `in`.priveFen

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import `in`.priveFen.mvvm.view.TableTilesActivity
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The app's start (README): opens the launcher screen, prints its texts and saves a picture of it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
class AppStart {
    @Test fun start() {
        val activity = Robolectric.buildActivity(TableTilesActivity::class.java).setup().get()
        // Fifty rounds of a 20 ms sleep followed by a looper idle, about one second in all, give
        // background work time to post its results to the main thread.
        repeat(50) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        // TextView is tested first, so buttons and other TextView subclasses give their text;
        // groups are walked depth-first in child order.
        fun texts(v: View): List<String> = when (v) {
            is TextView -> listOf(v.text.toString())
            is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
            else -> emptyList()
        }
        texts(root).filter { it.isNotBlank() }.forEach { println("SCREEN: $it") }
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The target folder must already exist, because opening the stream does not create it.
        File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("SCREEN: picture saved to target/start.png")
    }
}
