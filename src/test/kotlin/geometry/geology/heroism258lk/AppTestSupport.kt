/*
 * Shared helpers for the Robolectric tests: the titles and descriptions expected from the asset, a
 * reset of process-wide state, idling of the main looper, and small view lookups. Each test class
 * calls resetApp before every test, so earlier tests leave no purchases, favourites, flags or open
 * sheet behind.
 */
package geometry.geology.heroism258lk

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.StoreStandIn
import geometry.geology.heroism258lk.package1Mods11jusnc.package7Mods11jusnc.DetailFragmentMods11jusnc
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.juvenile12fd
import io.paperdb.Paper
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The product id the tests list and buy in the store. The app's price texts and purchase checks
 * follow only a product under this id.
 */
const val KEY = "mypurchasekey"
val TITLES = listOf("Castle Walls", "Sea Life", "Magic Wands")
val DESCS = listOf(
    "Stone walls, towers and gates for a castle of your own.",
    "Fish, turtles and whales that swim in every ocean.",
    "Wands that cast light, fire and frost."
)

val app get() = RuntimeEnvironment.getApplication()

// The store, the stored favourites and the app's shared flags live as long as the process
fun resetApp() {
    StoreStandIn.reset()
    Paper.init(app)
    // Paper must be initialised before book() is used. destroy removes every key of the default
    // book, the stored favourites included.
    Paper.book().destroy()
    juvenile12fd.detailShownMods11jusnc = false
    juvenile12fd.modsScrollOffsetMods11jusnc = 0
    juvenile12fd.favoritesScrollOffsetMods11jusnc = 0
    DetailFragmentMods11jusnc.detailFragmentMods11jusnc = null
}

fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

// Glide decodes on its own threads and posts the result back to the main thread
fun waitFor(what: String, done: () -> Boolean) {
    // Up to 200 rounds of 10 ms of real sleep plus 10 ms of looper time, about two seconds of
    // each. A condition still false then fails with the message in what.
    repeat(200) {
        if (done()) return
        Thread.sleep(10)
        idle(10)
    }
    assertTrue(what, done())
}

fun startMain(): juvenile12fd = Robolectric.buildActivity(juvenile12fd::class.java).setup().get().also { idle() }

fun Activity.list(): RecyclerView = findViewById(R.id.rrrView_mods11jusnc)

/**
 * The !! throws when the row is not bound, for example before layout or when it lies off screen.
 */
fun RecyclerView.row(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView

/**
 * Two drawables loaded from the same resource share a constant state, so this tells which resource
 * is shown without comparing pixels. A view with no drawable gives false.
 */
fun ImageView.shows(drawableId: Int) = drawable?.constantState == context.getDrawable(drawableId)!!.constantState
