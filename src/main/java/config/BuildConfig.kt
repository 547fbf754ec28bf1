package config

/**
 * Build switches.
 */
object BuildConfig {
    /**
     * Sends login and guest registration without a reCAPTCHA token. Off: the reCAPTCHA client answers
     * a token, and the shop refuses a login without one.
     */
    val DEBUG_BYPASS: Boolean = System.getProperty("shop.debugBypass").toBoolean()
}
