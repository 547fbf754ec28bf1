/*
 * Maps two-letter country codes to one of five region codes. "TR", "GB" and "US" map to
 * themselves, and every other listed code is grouped under "EU" or "MN".
 */
package com.app.sefamerve.utils

object CountryRegionMap {

    /**
     * A code that is not listed, such as "JP", gives null from a lookup, so callers need their own
     * fallback. The map is a mutable HashMap held by a singleton, so any change made at runtime is
     * seen by every reader.
     */
    val COUNTRY_REGIONS: HashMap<String, String> = hashMapOf(
        "TR" to "TR",
        "GB" to "GB",
        "HU" to "EU",
        "IT" to "EU",
        "IE" to "EU",
        "FR" to "EU",
        "HR" to "EU",
        "LU" to "EU",
        "CH" to "EU",
        "BE" to "EU",
        "LT" to "EU",
        "PT" to "EU",
        "SE" to "EU",
        "AT" to "EU",
        "LV" to "EU",
        "NO" to "EU",
        "FI" to "EU",
        "BG" to "EU",
        "RU" to "EU",
        "DK" to "EU",
        "CZ" to "EU",
        "CY" to "EU",
        "RO" to "EU",
        "MT" to "EU",
        "PL" to "EU",
        "SK" to "EU",
        "SI" to "EU",
        "EE" to "EU",
        "ES" to "EU",
        "NL" to "EU",
        "DE" to "EU",
        "GR" to "EU",
        "US" to "US",
        "TN" to "MN",
        "QA" to "MN",
        "DZ" to "MN",
        "DJ" to "MN",
        "YE" to "MN",
        "IL" to "MN",
        "EG" to "MN",
        "ET" to "MN",
        "MA" to "MN",
        "SY" to "MN",
        "IR" to "MN",
        "IQ" to "MN",
        "LY" to "MN",
        "KW" to "MN",
        "AE" to "MN",
        "LB" to "MN",
        "SA" to "MN",
        "OM" to "MN",
        "SD" to "MN",
        "JO" to "MN",
        "BH" to "MN"

        )
}
