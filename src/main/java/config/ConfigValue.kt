/*
 * Wraps a configured value in one of four typed holders; because the class is sealed, a when over
 * them can be exhaustive.
 */
package config

// A configured value of one of four kinds (CrossProcessLock.ofInt/ofLong/ofString/ofBoolean).
sealed class ConfigValue

class IntConfigValue(@JvmField val value: Int) : ConfigValue()

class LongConfigValue(@JvmField val value: Long) : ConfigValue()

/**
 * This is the only kind that may hold null.
 */
class StringConfigValue(@JvmField val value: String?) : ConfigValue()

class BooleanConfigValue(@JvmField val value: Boolean) : ConfigValue()
