package utils

/**
 * Text checks of the view-model layer.
 */
object ValueChecker {
    /** True for a value with some non-blank text. */
    @JvmStatic
    fun check(value: String?): Boolean = !value.isNullOrBlank()
}
