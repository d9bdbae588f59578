/*
 * Connects to Google Play Billing as soon as it is constructed and reports progress to the caller
 * through a single callback. After setup, it checks for an owned subscription for key. If setup
 * succeeded and one exists, it reports SUBSCRIPTION_COMPLETE. Otherwise, including when setup
 * fails, it queries that subscription's SkuDetails, keeps them in skuka and reports
 * SUBSCRIPTION_UPDATE_TEXT. startSubscription opens the purchase flow only once skuka is set. A
 * purchased result is acknowledged, and a successful acknowledgement reports
 * SUBSCRIPTION_COMPLETE. The class is every listener it passes to the billing client, so all
 * results come back to its own overrides.
 */
package geometry.geology.heroism258lk.activitybillmuray

import android.app.Activity
import android.widget.Toast
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResponseListener

class BillMurrayClient(
    val activity: Activity,
    val callback: (BillResult) -> Unit
) : PurchasesUpdatedListener, BillingClientStateListener,
    AcknowledgePurchaseResponseListener, SkuDetailsResponseListener {
    /**
     * Stays null until onSkuDetailsResponse finds the entry for key; startSubscription and the
     * activity's price texts both read it.
     */
    var skuka: SkuDetails? = null

    /**
     * Product id compared against the SKU of owned purchases, new purchases and returned details.
     */
    val key = "mypurchasekey"

    /**
     * Built with this as the purchases listener, so onPurchasesUpdated receives the outcome of
     * every purchase flow it launches.
     */
    private var client = BillingClient.newBuilder(activity)
        .enablePendingPurchases()
        .setListener(this)
        .build()

    init {
        client.startConnection(this)
    }

    fun startSubscription() {
        skuka?.let {
            client.launchBillingFlow(
                activity,
                BillingFlowParams.newBuilder()
                    .setSkuDetails(it)
                    .build()
            )
        } ?: Toast.makeText(activity, "Sku empty", Toast.LENGTH_SHORT).show()
    }

    override fun onPurchasesUpdated(
        result: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (result.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach {
                // Pending purchases fail this check, so only a PURCHASED one for key is
                // acknowledged and can lead to SUBSCRIPTION_COMPLETE.
                if (it.sku == key && it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                    client.acknowledgePurchase(
                        AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(it.purchaseToken).build(), this
                    )
                }
            }

        }
    }

    override fun onBillingSetupFinished(billRes: BillingResult) {
        // The && short-circuits, so owned purchases are read only after a successful setup.
        if (checkResult(billRes) && isAlreadySubscribes()) {
            callback(BillResult.SUBSCRIPTION_COMPLETE)
        } else {
            client.querySkuDetailsAsync(
                SkuDetailsParams.newBuilder().setType(BillingClient.SkuType.SUBS).setSkusList(
                    listOf(key)
                ).build(), this
            )
        }
    }

    override fun onBillingServiceDisconnected() {

    }

    override fun onAcknowledgePurchaseResponse(rezultat: BillingResult) {
        if (rezultat.responseCode == BillingClient.BillingResponseCode.OK) {
            callback(BillResult.SUBSCRIPTION_COMPLETE)
        }
    }

    private fun isAlreadySubscribes(): Boolean {
        // Reads owned subscriptions synchronously; a null list falls through to false, the same as
        // not subscribed.
        val result = client.queryPurchases(BillingClient.SkuType.SUBS)
        result.purchasesList?.forEach {
            if (it.sku == key && it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                return true
            }
        }
        return false
    }

    private fun checkResult(res: BillingResult) =
        res.responseCode == BillingClient.BillingResponseCode.OK

    override fun onSkuDetailsResponse(
        res: BillingResult,
        det: MutableList<SkuDetails>?
    ) {
        if (checkResult(res) && det != null) {
            det.forEach {
                // If key appeared twice, the callback would fire for each match and the last match
                // would stay in skuka.
                if (it.sku == key) {
                    skuka = it
                    callback(BillResult.SUBSCRIPTION_UPDATE_TEXT)
                }
            }
        }
    }

}
