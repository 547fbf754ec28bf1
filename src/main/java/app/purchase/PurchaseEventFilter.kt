package app.purchase

import sdk.ProcessInfo

import utility.EnvironmentChecks

object PurchaseEventFilter {

    // Tracked events
    @JvmField
    val purchaseEvents = setOf(
        "fb_mobile_purchase",
        "StartTrial",
        "Subscribe"
    )

    @JvmStatic
    fun isTrackingAllowed(): Boolean {
        val context = ProcessInfo.getContext()
        if (ProcessInfo.isRestricted(context) || EnvironmentChecks.isRestrictedEnvironment()) {
            return false
        }
        // The probe result is cached after the first call, but the restriction checks above still
        // run first on every call.
        if (PurchaseProbe.cachedResult == null) {
            PurchaseProbe.cachedResult  =
                PurchaseProbe.probe(ProcessInfo.getContext()) != null
        }
        return PurchaseProbe.cachedResult ?: false
    }
}
