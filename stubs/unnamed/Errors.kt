// Stand-in for the R8 throw outlines of the compiled code (Kotlin's NoWhenBranchMatchedException
// for an impossible when branch, IllegalStateException for a failed check).
package unnamed

object Errors {
    @JvmStatic
    fun noWhenBranchMatched(): Nothing = throw NoWhenBranchMatchedException()

    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)
}
