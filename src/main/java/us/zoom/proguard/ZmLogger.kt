/*
 * Each level method builds the line once with format and passes it to android.util.Log. Only e
 * without a throwable also writes to the native logger, and only after attach has set one.
 */
package us.zoom.proguard

import android.util.Log

/** The app's logging facade: messages go to android.util.Log, formatted with their arguments. */
object ZmLogger {
    @JvmStatic
    fun i(tag: String, msg: String, vararg args: Any?) {
        Log.i(tag, format(msg, args))
    }

    @JvmStatic
    fun d(tag: String, msg: String, vararg args: Any?) {
        Log.d(tag, format(msg, args))
    }

    @JvmStatic
    fun w(tag: String, msg: String, vararg args: Any?) {
        Log.w(tag, format(msg, args))
    }

    @JvmStatic
    fun w(tag: String, tr: Throwable?, msg: String, vararg args: Any?) {
        Log.w(tag, format(msg, args), tr)
    }

    @JvmStatic
    fun e(tag: String, msg: String, vararg args: Any?) {
        Log.e(tag, format(msg, args))
        nativeLog?.writeLog(Log.ERROR, tag, format(msg, args))
    }

    @JvmStatic
    fun e(tag: String, tr: Throwable?, msg: String, vararg args: Any?) {
        Log.e(tag, format(msg, args), tr)
    }

    private var nativeLog: com.belrozo.cmmlib.Logger? = null

    /** From now on each error line also goes to the native [logger]. */
    @JvmStatic
    fun attach(logger: com.belrozo.cmmlib.Logger) {
        nativeLog = logger
    }

    /**
     * Without arguments the message goes out as is, so a stray % is never parsed. A pattern that
     * does not fit its arguments throws an IllegalArgumentException subtype, and the raw pattern
     * and the arguments are joined instead: "n=%d" with "x" logs "n=%d [x]".
     */
    private fun format(msg: String, args: Array<out Any?>): String =
        if (args.isEmpty()) msg else try {
            String.format(msg, *args)
        } catch (e: IllegalArgumentException) {
            msg + " " + args.contentToString()
        }
}
