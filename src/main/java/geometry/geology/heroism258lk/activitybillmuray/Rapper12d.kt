/*
 * Shows a subscription paywall with a looping raw video, price texts, links to the terms and
 * privacy pages, and a continue button. On create it builds a BillMurrayClient. The client's
 * callback either moves on to juvenile12fd once the subscription is active or rewrites the texts
 * when the store price arrives. Tapping the button starts the purchase flow through the client.
 */
package geometry.geology.heroism258lk.activitybillmuray

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity
import geometry.geology.heroism258lk.R
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.juvenile12fd

/**
 * Builds an android.resource URI from the package name and the raw resource id, then loops
 * playback once the player is prepared.
 */
fun VideoView.setVideoFromRaw(activity: AppCompatActivity) {
    val uri = Uri.parse(
        "android.resource://" +
                activity.applicationContext.packageName +
                "/raw/${R.raw.equiangular1f}"
    )
    setVideoURI(uri)
    setOnPreparedListener { player ->
        player.isLooping = true
        player.start()
    }
}

class rapper12d : AppCompatActivity() {

    private lateinit var billMurrayClient: BillMurrayClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bill_murray)

        // Creating the client starts the billing connection at once; its results arrive later
        // through this callback.
        billMurrayClient = BillMurrayClient(this) { result ->
            when (result) {
                BillResult.SUBSCRIPTION_COMPLETE -> goApp()
                BillResult.SUBSCRIPTION_UPDATE_TEXT -> updateSubscriptionText()
            }
        }

        this.findViewById<TextView>(R.id.terms_tv)
            .setOnClickListener { openTermsPage() }
        this.findViewById<TextView>(R.id.privacy_tv)
            .setOnClickListener { openPrivacyPage() }
        this.findViewById<FrameLayout>(R.id.contn_button)
            .setOnClickListener { goSubscription() }
    }

    /**
     * Loads the video on every resume, so playback starts again whenever the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        showSubscriptionViews()
    }

    private fun showSubscriptionViews() {
        val videoView = findViewById<VideoView>(R.id.crazyvideoview)
        videoView.setVideoFromRaw(this)
    }

    // Swaps the placeholder price in the texts for the store price, if known
    private fun updateSubscriptionText() {
        findViewById<TextView>(R.id.subs_text_big).text =
            resources.getString(R.string.bill_desc)
                .replace("$ 29.99", billMurrayClient.skuka?.price ?: "$ 29.99")
        findViewById<TextView>(R.id.subs_text).text =
            resources.getString(R.string.brawl_disclaimer_top)
                .replace("$ 29.99", billMurrayClient.skuka?.price ?: "$ 29.99")
    }

    private fun goApp() {
        startActivity(Intent(this, juvenile12fd::class.java))
        // Finishing removes the paywall from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    private fun goSubscription() {
        // Until the store details have arrived, this only shows a "Sku empty" toast.
        billMurrayClient.startSubscription()
    }

    private fun openPrivacyPage() {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        // The address comes from a string resource and opens in whatever app handles ACTION_VIEW
        // for it.
        browserIntent.data = Uri.parse(getString(R.string.privacy_url))
        startActivity(browserIntent)
    }

    private fun openTermsPage() {
        val browserIntent = Intent(Intent.ACTION_VIEW)
        browserIntent.data = Uri.parse(getString(R.string.terms_of_use_url))
        startActivity(browserIntent)
    }

}
