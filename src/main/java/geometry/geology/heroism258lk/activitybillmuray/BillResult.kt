/*
 * Events BillMurrayClient passes to its callback: store details ready, or subscription active.
 */
package geometry.geology.heroism258lk.activitybillmuray

enum class BillResult {
    SUBSCRIPTION_UPDATE_TEXT,
    SUBSCRIPTION_COMPLETE
}
