// Starts the app as a user would, under Robolectric as the Android host: not one of the tests.
// Run it with: mvn -q test -Dtest=StartApp
package geometry.geology.heroism258lk

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * NATIVE graphics mode makes Robolectric draw real pixels, so the picture saved at the end shows
 * the screen rather than an empty image.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /**
     * Collects the text of every TextView under view, depth first in child order. Any other leaf
     * view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: android.content.Intent): Activity {
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        // This is the intent for the manifest's launcher activity. With no such activity the call
        // gives null and the !! throws.
        val launcher = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val splash = start(launcher)
        println("Started ${splash.javaClass.name}")
        // Advances the main looper's clock by four seconds so that the splash's delayed steps run
        // and it asks for the next screen. Robolectric only records that request, hence the second
        // start call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // With no purchase held in the store, this is the paywall.
        val screen = start(shadowOf(splash).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = screen.window.decorView
        println("Showing ${screen.javaClass.name}")
        texts(root).filter { it.isNotBlank() }.forEach { println("  $it") }
        // createBitmap throws if the decor view's width or height is 0, so the screen must be laid
        // out by now.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/screen.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
    }
}
