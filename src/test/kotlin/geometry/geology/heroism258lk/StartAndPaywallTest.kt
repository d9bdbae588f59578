/*
 * Drives the splash screen and the paywall against the billing client of the stubs folder, which
 * reports no purchase until a test completes one through StoreStandIn. The tests cover the
 * splash's progress bar and its choice of next screen, the no-connection toast, the listed price
 * in the paywall texts, the continue button without and with a listed product, and the links and
 * video. Robolectric records started activities without running them, so each test reads the next
 * intent from the shadow.
 */
package geometry.geology.heroism258lk

import android.content.Intent
import android.net.Uri
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.VideoView
import com.android.billingclient.api.StoreStandIn
import geometry.geology.heroism258lk.activitybillmuray.rapper12d
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.juvenile12fd
import geometry.geology.heroism258lk.package6Mods11jusnc.package12Mods11jusnc.racketeer12d
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StartAndPaywallTest {
    @Before
    fun setUp() = resetApp()

    /**
     * No idle is done here, so looper time in the timing checks is counted from the splash's
     * start.
     */
    private fun startSplash() = Robolectric.buildActivity(racketeer12d::class.java).setup().get()

    private fun startPaywall() = Robolectric.buildActivity(rapper12d::class.java).setup().get().also { idle() }

    private fun holdSubscription() {
        StoreStandIn.listProduct(KEY, "$ 4.99")
        StoreStandIn.completePurchase(KEY)
    }

    @Test
    fun unpaidStartFillsTheBarThenShowsThePaywall() {
        val splash = startSplash()
        val bar = splash.findViewById<ProgressBar>(R.id.prbar_mods11jusnc)
        // After 2.5 s of looper time the bar is between 50 and 99 and nothing has started yet. One
        // more second brings it to 100, and by then the paywall has been requested.
        idle(2500)
        assertTrue(bar.progress in 50..99)
        assertNull(shadowOf(splash).nextStartedActivity)
        idle(1000)
        assertEquals(100, bar.progress)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(rapper12d::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // The recorded intent is passed on, so the paywall is built as the splash asked for it.
        val paywall = Robolectric.buildActivity(rapper12d::class.java, next).setup().get()
        idle()
        assertEquals(app.getString(R.string.bill_desc), paywall.findViewById<TextView>(R.id.subs_text_big).text.toString())
        assertFalse(paywall.isFinishing)
    }

    @Test
    fun startWithAHeldSubscriptionOpensTheMainScreen() {
        holdSubscription()
        val splash = startSplash()
        idle(3500)
        assertEquals(juvenile12fd::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun droppedStoreConnectionShowsNoConnect() {
        startSplash()
        // This idle lets the posted setup finish before the connection is dropped. The drop then
        // posts onBillingServiceDisconnected to every client that connected.
        idle()
        StoreStandIn.dropConnection()
        idle()
        assertEquals(app.getString(R.string.no_connect), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun listedProductPutsItsPriceInBothTexts() {
        StoreStandIn.listProduct(KEY, "€ 3.49")
        val paywall = startPaywall()
        for (id in listOf(R.id.subs_text_big, R.id.subs_text)) {
            val text = paywall.findViewById<TextView>(id).text.toString()
            // Neither text may still hold "$ 29.99", so the listed price must replace that text
            // rather than sit beside it.
            assertTrue(text, text.contains("€ 3.49") && !text.contains("$ 29.99"))
        }
    }

    @Test
    fun continueWithoutAListedProductSaysSkuEmpty() {
        // With no product listed, the details query returns an empty list, and the continue button
        // answers with this toast at once, without an idle.
        startPaywall().findViewById<android.view.View>(R.id.contn_button).performClick()
        assertEquals("Sku empty", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun unpaidFlowKeepsThePaywallAndAPaidOneOpensTheMainScreen() {
        StoreStandIn.listProduct(KEY, "$ 4.99")
        val paywall = startPaywall()
        // The billing flow posts USER_CANCELED, so the paywall stays open and starts nothing.
        paywall.findViewById<android.view.View>(R.id.contn_button).performClick()
        idle()
        assertFalse(paywall.isFinishing)
        assertNull(shadowOf(paywall).nextStartedActivity)
        // Completing the purchase tells the client whose flow asked for KEY, with OK. The paywall
        // then opens the main screen and finishes.
        StoreStandIn.completePurchase(KEY)
        idle()
        assertEquals(juvenile12fd::class.java.name, shadowOf(paywall).nextStartedActivity.component!!.className)
        assertTrue(paywall.isFinishing)
    }

    @Test
    fun heldSubscriptionLeavesThePaywallAtOnce() {
        holdSubscription()
        val paywall = startPaywall()
        // Only the 50 ms idle in startPaywall passes, so a held subscription must be acted on
        // within the first posted callbacks.
        assertEquals(juvenile12fd::class.java.name, shadowOf(paywall).nextStartedActivity.component!!.className)
    }

    @Test
    fun linksOpenTheirPagesAndTheVideoPlaysTheRawFile() {
        val paywall = startPaywall()
        for ((id, url) in listOf(R.id.terms_tv to R.string.terms_of_use_url, R.id.privacy_tv to R.string.privacy_url)) {
            paywall.findViewById<TextView>(id).performClick()
            val intent = shadowOf(paywall).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            assertEquals(Uri.parse(app.getString(url)), intent.data)
        }
        val video = paywall.findViewById<VideoView>(R.id.crazyvideoview)
        // The video's path is built from the package name and the numeric id of the raw resource.
        assertEquals("android.resource://${app.packageName}/raw/${R.raw.equiangular1f}", shadowOf(video).videoURIString)
    }
}
