package common

// Argument checks of the library residue (the form of Play services' Preconditions.checkNotNull).
object Checks {

    // Returns reference, or throws NullPointerException when it is null.
    @JvmStatic
    fun <T : Any> checkNotNull(reference: T?): T = reference ?: throw NullPointerException("null reference")
}
