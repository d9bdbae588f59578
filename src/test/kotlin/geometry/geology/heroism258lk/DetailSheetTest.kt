/*
 * Checks the detail sheet that a tap on a list row opens. The tests cover the mod and picture it
 * shows, that it comes back after the activity is recreated, that only one sheet is open at a
 * time, and that its favourite button changes both the store and the row behind it. Sheets are
 * found by type among the activity's support fragments after the main looper has idled.
 */
package geometry.geology.heroism258lk

import android.widget.ImageView
import android.widget.TextView
import geometry.geology.heroism258lk.package1Mods11jusnc.package7Mods11jusnc.DetailFragmentMods11jusnc
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.juvenile12fd
import geometry.geology.heroism258lk.package4Mods11jusnc.package10Mods11jusnc.ModMods11jusnc
import geometry.geology.heroism258lk.package5Mods11jusnc.package11Mods11jusnc.SelectedDBMods11jusnc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DetailSheetTest {
    @Before
    fun setUp() = resetApp()

    private fun sheets(main: juvenile12fd) =
        main.supportFragmentManager.fragments.filterIsInstance<DetailFragmentMods11jusnc>()

    private fun open(main: juvenile12fd, row: Int): DetailFragmentMods11jusnc {
        main.list().row(row).performClick()
        idle()
        // single fails both when the tap opened no sheet and when it opened a second one.
        return sheets(main).single()
    }

    private fun DetailFragmentMods11jusnc.title() =
        requireView().findViewById<TextView>(R.id.detailTitle_mods11jusnc).text.toString()

    @Test
    fun rowTapShowsThatModWithItsPicture() {
        val sheet = open(startMain(), 1)
        assertEquals(TITLES[1], sheet.title())
        assertEquals(DESCS[1], sheet.requireView().findViewById<TextView>(R.id.detailDesc_mods11jusnc).text.toString())
        val picture = sheet.requireView().findViewById<ImageView>(R.id.imgModFragmenting_mods11jusnc)
        // The picture arrives asynchronously, so it is polled rather than checked after one idle.
        waitFor("the picture from mdk/ is drawn") { picture.drawable != null }
    }

    @Test
    fun sheetComesBackWithItsModWhenTheScreenIsRecreated() {
        // The controller is kept because recreate needs it: it destroys and rebuilds the activity
        // together with its fragments.
        val screen = Robolectric.buildActivity(juvenile12fd::class.java).setup()
        idle()
        open(screen.get(), 1)
        screen.recreate()
        idle()
        val sheet = sheets(screen.get()).single()
        // A sheet rebuilt from its default values would show TITLES[0]. Seeing TITLES[1] shows
        // that position came back from the arguments.
        assertEquals(TITLES[1], sheet.title())
        val picture = sheet.requireView().findViewById<ImageView>(R.id.imgModFragmenting_mods11jusnc)
        waitFor("the picture from mdk/ is drawn") { picture.drawable != null }
    }

    @Test
    fun oneSheetAtATimeAndRowsOpenItAgainOnceItIsClosed() {
        val main = startMain()
        val first = open(main, 0)
        // The first sheet is still open, so the activity's shown flag is still set and this tap
        // opens nothing.
        main.list().row(2).performClick()
        idle()
        assertEquals(listOf(first), sheets(main))
        // Back on the dialog dismisses it. onDismiss clears the flag, so row 2 can open a sheet
        // afterwards.
        first.dialog!!.onBackPressed()
        idle()
        assertEquals(emptyList<DetailFragmentMods11jusnc>(), sheets(main))
        assertEquals(TITLES[2], open(main, 2).title())
    }

    @Test
    fun favouringFromTheSheetUpdatesTheRow() {
        val main = startMain()
        val sheet = open(main, 2)
        sheet.requireView().findViewById<ImageView>(R.id.detailAdd_mods11jusnc).performClick()
        idle()
        assertEquals(TITLES[2], SelectedDBMods11jusnc.getModsMods11jusnc().single().title_defMods11jusnc)
        val rowButton = main.list().row(2).findViewById<ImageView>(R.id.imgasdAdd_mods11jusnc)
        assertTrue(rowButton.shows(R.drawable.ic_addpek_selected_mods11jusnc))
    }

    @Test
    fun favouritesRowOpensItsModAndUnfavouringDropsTheRow() {
        // Favourites are listed in the order they were stored, so row 0 of the favourites list
        // will be TITLES[2].
        SelectedDBMods11jusnc.addItemMods11jusnc(ModMods11jusnc("mod3.png", "mod3.zip", TITLES[2], DESCS[2]))
        SelectedDBMods11jusnc.addItemMods11jusnc(ModMods11jusnc("mod1.png", "mod1.zip", TITLES[0], DESCS[0]))
        val main = startMain()
        main.findViewById<ImageView>(R.id.dfeetxtFavorites_mods11jusnc).performClick()
        idle()
        val sheet = open(main, 0)
        assertEquals(TITLES[2], sheet.title())
        sheet.requireView().findViewById<ImageView>(R.id.detailAdd_mods11jusnc).performClick()
        idle()
        // Unfavouring from a sheet opened in the favourites list removes that row, leaving only
        // TITLES[0].
        assertEquals(1, main.list().adapter!!.itemCount)
        assertEquals(TITLES[0], main.list().row(0).findViewById<TextView>(R.id.tTitle_mods11jusnc).text.toString())
    }
}
