/*
 * Small static helpers for Java callers. They show a short toast through ToastHelper, log an
 * unexpected null as an error, join a text with a value, and build a log message by chained
 * appends on one StringBuilder.
 */
package us.zoom.proguard

import android.widget.Toast

object ToastUtils {
    @JvmStatic
    fun show(text: String) = ToastHelper.showToast(text, Toast.LENGTH_SHORT)
}

object ZmAssert {
    /** Reports a value that should not have been null. */
    @JvmStatic
    fun reportNull(what: String) = ZmLogger.e("ZmAssert", "unexpected null: %s", what)
}

/**
 * Appends the number's decimal digits with no separator, so concat("code ", 42) gives "code 42".
 */
object CallReasonFormatter {
    @JvmStatic
    fun concat(text: String, value: Int): String = text + value
}

object StringFormatter {
    @JvmStatic
    fun concat(text: String, value: String): String = text + value
}

/** Builds a log message piece by piece. */
class LogMessageBuilder private constructor(start: String) {
    private val sb = StringBuilder(start)

    /**
     * Returns the same builder so calls chain; a Boolean appends as "true" or "false".
     */
    fun append(value: Boolean): LogMessageBuilder = apply { sb.append(value) }

    fun append(value: String): LogMessageBuilder = apply { sb.append(value) }

    override fun toString() = sb.toString()

    companion object {
        @JvmStatic
        fun create(start: String) = LogMessageBuilder(start)
    }
}
