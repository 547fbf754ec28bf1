/*
 * Holds process-wide flags and derives the REST base address from an optional system property.
 */
package config

/**
 * App-wide switches. The system property shop.server (for example http://127.0.0.1:8080) points the
 * shop's hosts at another server, such as the stand-in on this machine.
 */
object AppConfig {
    var isHms = false

    /** Turns off the Firebase screen and e-commerce events. */
    var GoogleAnalyticsDisable = false

    /**
     * The system property is read on every access, so a value set later still takes effect.
     */
    val serverUrl: String? get() = System.getProperty("shop.server")

    /**
     * Ends in /rest/ because Retrofit base URLs must end in a slash.
     */
    val baseUrl: String get() = (serverUrl ?: "https://www.shop.example") + "/rest/"

    /** When set, the country-change topic subscription of ChangeLanguageSettingsHandler is skipped. */
    var isCountryTopicEnabled = false
}
