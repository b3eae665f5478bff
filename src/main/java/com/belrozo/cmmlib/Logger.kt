/*
 * One shared Logger, created when the companion loads, whose five logging methods are native. Its
 * library must be loaded before any of them is called.
 */
package com.belrozo.cmmlib

/** The native log of the meeting process. */
class Logger private constructor() {
    companion object {
        private val instance = Logger()

        @JvmStatic
        fun getInstance() = instance
    }

    external fun setProcessTypeName(name: String)
    external fun setEnabled(enabled: Boolean)
    external fun setLevel(level: Int)
    external fun startNativeLog(start: Boolean)
    external fun writeLog(level: Int, tag: String, message: String)
}
