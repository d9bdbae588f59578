// Stand-in for the store's billing client (Play Billing client 3.x calls), which is not served here
// and whose store can't be reached. It keeps the members that the app calls, behaves like a store
// whose user never paid, and answers on the main thread after each call has returned. Only a
// test's own call to StoreStandIn lists a product, completes a purchase or drops the connection.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {
    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        /**
         * Does nothing in this stub, and build never checks that it was called; in Play Billing
         * 3.x, build throws unless enablePendingPurchases was called.
         */
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener!!)
    }

    companion object {
        /**
         * The context is ignored in this stub; the library uses it to bind to the Play Store's
         * billing service.
         */
        @JvmStatic
        fun newBuilder(context: Context) = Builder()
    }

    private var stateListener: BillingClientStateListener? = null

    fun startConnection(listener: BillingClientStateListener) {
        stateListener = listener
        StoreStandIn.clients += this
        // Setup always reports OK in this stub, while the library can finish setup with an error
        // code such as BILLING_UNAVAILABLE.
        post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(
        BillingResult(BillingResponseCode.OK),
        StoreStandIn.purchases.values.filter { it.skuType == skuType }.toMutableList()
    )

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val details = params.skus.mapNotNull { StoreStandIn.products[it] }
            .filter { it.type == params.type }.toMutableList()
        post { listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), details) }
    }

    // The user never pays here: the flow ends cancelled unless a test completes the purchase.
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        StoreStandIn.flows[params.skuDetails.sku] = this
        post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null) }
        return BillingResult(BillingResponseCode.OK)
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val held = StoreStandIn.purchases.values.any { it.purchaseToken == params.purchaseToken }
        val code = if (held) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        post { listener.onAcknowledgePurchaseResponse(BillingResult(code)) }
    }

    internal fun completed(purchase: Purchase) =
        post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase)) }

    internal fun disconnected() = post { stateListener?.onBillingServiceDisconnected() }

    private fun post(block: () -> Unit) {
        Handler(Looper.getMainLooper()).post(block)
    }
}

// What the store holds for this process; tests play the store's part through it.
object StoreStandIn {
    internal val purchases = LinkedHashMap<String, Purchase>()
    internal val products = LinkedHashMap<String, SkuDetails>()
    internal val flows = HashMap<String, BillingClient>()
    internal val clients = ArrayList<BillingClient>()

    fun listProduct(sku: String, price: String, type: String = BillingClient.SkuType.SUBS) {
        products[sku] = SkuDetails(sku, price, type)
    }

    // The user pays for a listed product: the store holds it, and the client whose flow asked
    // for it is told.
    fun completePurchase(sku: String) {
        val details = products.getValue(sku)
        val purchase = Purchase(sku, Purchase.PurchaseState.PURCHASED, "token-$sku-${purchases.size + 1}", details.type)
        purchases[sku] = purchase
        flows.remove(sku)?.completed(purchase)
    }

    fun dropConnection() {
        clients.forEach { it.disconnected() }
        clients.clear()
    }

    fun reset() {
        purchases.clear(); products.clear(); flows.clear(); clients.clear()
    }
}

/**
 * Holds only a response code here; the library's BillingResult also carries a debug message.
 */
class BillingResult(val responseCode: Int)

class Purchase(val sku: String, val purchaseState: Int, val purchaseToken: String, internal val skuType: String) {
    object PurchaseState {
        const val PURCHASED = 1
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: MutableList<Purchase>?)
}

class SkuDetails(val sku: String, val price: String, val type: String)

class SkuDetailsParams(internal val type: String, internal val skus: List<String>) {
    class Builder internal constructor() {
        private var type = ""
        private var skus = listOf<String>()
        fun setType(type: String) = apply { this.type = type }
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun build() = SkuDetailsParams(type, skus)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams(internal val skuDetails: SkuDetails) {
    class Builder internal constructor() {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails!!)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams(internal val purchaseToken: String) {
    class Builder internal constructor() {
        private var token = ""
        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(result: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(result: BillingResult)
    fun onBillingServiceDisconnected()
}

interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(result: BillingResult)
}

interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(result: BillingResult, details: MutableList<SkuDetails>?)
}
