/*
 * Holds the fixed set of event names that purchase tracking checks against.
 */
package app.purchase

object PurchaseEventFilter {

    // Tracked events
    @JvmField
    val purchaseEvents = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )
}
