package config

/**
 * Which server the app talks to.
 */
object ServerConfig {
    /**
     * The shop's own build flag for a test-server build, which registers without a reCAPTCHA token.
     * This build talks to the shop's server: false (the shop.server setting only points the hosts elsewhere).
     */
    const val TEST_SERVER_URL: Boolean = false
}
