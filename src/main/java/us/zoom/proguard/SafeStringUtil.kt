/*
 * Null-tolerant string helpers: null counts as empty, two nulls count as the same string, and
 * email checks match Android's EMAIL_ADDRESS pattern against the whole string.
 */
package us.zoom.proguard

import android.text.Spanned
import android.util.Patterns

object SafeStringUtil {
    @JvmStatic
    fun isSameString(a: String?, b: String?): Boolean = a == b

    @JvmStatic
    fun safeString(s: String?): String = s ?: ""

    @JvmStatic
    fun isValidEmail(s: String?): Boolean = !s.isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(s).matches()

    /** The spans of [type] in [text], in the order they stand. */
    @JvmStatic
    fun <T> getAllSpans(text: Spanned?, type: Class<T>): Array<T>? {
        if (text == null) return null
        val spans = text.getSpans(0, text.length, type)
        // Orders spans by start offset so callers walk them in text order; offsets are
        // non-negative, so subtracting them cannot overflow.
        java.util.Arrays.sort(spans) { a, b -> text.getSpanStart(a) - text.getSpanStart(b) }
        return spans
    }

    @JvmStatic
    fun isEmptyOrNull(s: String?): Boolean = s.isNullOrEmpty()
}
