/*
 * Checks the main screen: the bottom bar that switches between the mods and favourites
 * destinations, back closing the app from either one, the mods list built from the asset with
 * favoured rows marked, and the add button that writes the stored favourites under Paper's "mod11"
 * key. Favourites are stored before the activity starts where a test needs them already present
 * when the rows are bound.
 */
package geometry.geology.heroism258lk

import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.Navigation
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.juvenile12fd
import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc
import geometry.geology.heroism258lk.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc
import io.paperdb.Paper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    @Before
    fun setUp() = resetApp()

    /**
     * For i = 2 this gives "mod3.png", "mod3.zip", TITLES[2] and DESCS[2], matching the third mod
     * of the asset.
     */
    private fun mod(i: Int) = ModMods11jusnc("mod${i + 1}.png", "mod${i + 1}.zip", TITLES[i], DESCS[i])

    /**
     * Every row must be bound for row() to find it, so this only works while all rows fit on the
     * screen.
     */
    private fun titles(main: juvenile12fd) = (0 until main.list().adapter!!.itemCount)
        .map { main.list().row(it).findViewById<TextView>(R.id.tTitle_mods11jusnc).text.toString() }

    private fun addButton(main: juvenile12fd, row: Int) =
        main.list().row(row).findViewById<ImageView>(R.id.imgasdAdd_mods11jusnc)

    @Test
    fun barSwitchesBetweenTheListsAndBackClosesTheApp() {
        val main = startMain()
        val nav = Navigation.findNavController(main, R.id.hosting_mods11jusnc)
        val favourites = main.findViewById<ImageView>(R.id.dfeetxtFavorites_mods11jusnc)
        val mods = main.findViewById<ImageView>(R.id.fdfetxtMods_mods11jusnc)
        assertEquals("Pervuj", nav.currentDestination!!.label)
        favourites.performClick()
        idle()
        assertEquals("Vtoroj", nav.currentDestination!!.label)
        // The two bar icons change together: the selected image moves to the tapped button.
        assertTrue(favourites.shows(R.drawable.ic_lubof_selected_mods11jusnc) && mods.shows(R.drawable.ic_mdk_mods11jusnc))
        mods.performClick()
        idle()
        assertEquals("Pervuj", nav.currentDestination!!.label)
        assertTrue(favourites.shows(R.drawable.ic_lubof_mods11jusnc) && mods.shows(R.drawable.ic_mdk_selected_mods11jusnc))
        main.onBackPressed()
        assertTrue(main.isFinishing)

        // A second activity checks that back from the favourites destination also finishes the
        // app, rather than going back to the mods destination.
        val second = startMain()
        second.findViewById<ImageView>(R.id.dfeetxtFavorites_mods11jusnc).performClick()
        idle()
        second.onBackPressed()
        assertTrue(second.isFinishing)
    }

    @Test
    fun modsListShowsEachModOfTheAssetAndMarksFavourites() {
        SelectedDBMods11jusnc.addItemMods11jusnc(mod(1))
        val main = startMain()
        assertEquals(TITLES, titles(main))
        for (i in TITLES.indices) {
            val row = main.list().row(i)
            assertEquals(DESCS[i], row.findViewById<TextView>(R.id.tDesc_mods11jusnc).text.toString())
            assertNotNull(row.findViewById<ImageView>(R.id.igdd_mods11jusnc).drawable)
            assertEquals(i == 1, addButton(main, i).shows(R.drawable.ic_addpek_selected_mods11jusnc))
        }
    }

    @Test
    fun addButtonTogglesTheStoredFavouriteAndItOutlivesARestart() {
        val main = startMain()
        addButton(main, 2).performClick()
        // No idle comes before this read, so the click must write the book at once.
        assertEquals(listOf(mod(2)), Paper.book().read<List<ModMods11jusnc>>("mod11"))
        assertTrue(addButton(main, 2).shows(R.drawable.ic_addpek_selected_mods11jusnc))
        main.finish()

        // resetApp is not run between the two activities, so the favourite has to come back from
        // the Paper book.
        val again = startMain()
        assertTrue(addButton(again, 2).shows(R.drawable.ic_addpek_selected_mods11jusnc))
        addButton(again, 2).performClick()
        // Removing the last favourite leaves an empty list under the key, not a missing key.
        assertEquals(emptyList<ModMods11jusnc>(), Paper.book().read<List<ModMods11jusnc>>("mod11"))
        assertTrue(addButton(again, 2).shows(R.drawable.ic_addpek_mods11jusnc))
    }

    @Test
    fun favouritesListShowsStoredModsInOrderAndDropsAnUnfavouredRow() {
        SelectedDBMods11jusnc.addItemMods11jusnc(mod(2))
        SelectedDBMods11jusnc.addItemMods11jusnc(mod(0))
        val main = startMain()
        main.findViewById<ImageView>(R.id.dfeetxtFavorites_mods11jusnc).performClick()
        idle()
        assertEquals(listOf(TITLES[2], TITLES[0]), titles(main))
        // In the favourites list, row 0 is mod(2). Unfavouring it drops the row and leaves only
        // mod(0) stored.
        addButton(main, 0).performClick()
        idle()
        assertEquals(listOf(TITLES[0]), titles(main))
        assertEquals(listOf(mod(0)), SelectedDBMods11jusnc.getModsMods11jusnc())
        assertFalse(SelectedDBMods11jusnc.checkModMods11jusnc(mod(2)))
    }
}
