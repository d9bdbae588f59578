/*
 * Shows a progress bar that fills over about three seconds while a Play Billing client connects
 * and looks for an active subscription to key. Billing callbacks set dalMoney, and the progress
 * coroutine reads it once, when the bar reaches 100, to open one of two activities and close this
 * one.
 */
package geometry.geology.heroism258lk.package6Mods11jusnc.package12Mods11jusnc

import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import geometry.geology.heroism258lk.R
import geometry.geology.heroism258lk.activitybillmuray.rapper12d
import geometry.geology.heroism258lk.package3Mods11jusnc.package9Mods11jusnc.juvenile12fd
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class racketeer12d : AppCompatActivity(), PurchasesUpdatedListener, BillingClientStateListener {
    private lateinit var client:BillingClient
    /**
     * Product id matched against each subscription purchase's sku.
     */
    val key = "mypurchasekey"
    // set once billing setup finds an active subscription to [key]
    var dalMoney:Boolean=false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nachalostart_mods11jusnc)
        startProg()
        client= BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        client.startConnection(this)
    }

    private fun startProg(){
        val bar=findViewById<ProgressBar>(R.id.prbar_mods11jusnc)
        // Runs in lifecycleScope, so the loop stops if the activity is destroyed; 100 steps at 30
        // ms each take about 3000 ms.
        lifecycleScope.launch {
            for (i in 1..100){
                bar.progress=i
                // Only true at i = 100, so chooseNext runs exactly once.
                if (bar.progress==100){
                   chooseNext()
                }
                delay(30)
            }
        }

    }

    private fun chooseNext(){
     // dalMoney starts false, so rapper12d opens unless setup has already found the subscription.
     val intent= when(dalMoney){
         true->Intent(this, juvenile12fd::class.java)
         false->Intent(this, rapper12d::class.java)
     }
        startActivity(intent)
        finish()
    }

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
           // Short-circuit means purchases are queried only when setup returned OK.
           dalMoney=checkResult(billingResult) && isAlreadySubscribes()
    }

    private fun isAlreadySubscribes(): Boolean {
        val purchaseResults=client.queryPurchases(BillingClient.SkuType.SUBS)
        purchaseResults.purchasesList?.forEach {
            // First matching purchased entry returns true; a null list falls through to false.
            if (it.sku==key && it.purchaseState==Purchase.PurchaseState.PURCHASED) return true
        }
        return false
    }

    private fun checkResult(res:BillingResult):Boolean{
        return res.responseCode==BillingClient.BillingResponseCode.OK
    }

    override fun onBillingServiceDisconnected() {
        // Only shows a toast; dalMoney keeps whatever value it already had.
        Toast.makeText(this, getString(R.string.no_connect), Toast.LENGTH_SHORT).show()
    }


}
