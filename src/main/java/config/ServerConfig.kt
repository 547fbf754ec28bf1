package config

/**
 * Which server the app talks to.
 */
object ServerConfig {
    /**
     * True when the app is pointed at a server other than the shop's own (AppConfig.serverUrl, such as
     * the stand-in on this machine): a test server, which registers without a reCAPTCHA token.
     */
    val TEST_SERVER_URL: Boolean get() = AppConfig.serverUrl != null
}
