/*
 * Stand-in for the app's native PT app (libzoom), the sign-in service's client: it signs the
 * user out and reports the logout done to PTUI (event 1), as the native app does, and answers
 * the feedback issue types of each feature from its settings (assets/ptapp/feedback_issues.json);
 * its SDK and conference apps answer from assets/ptapp/app.properties.
 */
package com.belrozo.videobox.ptapp

import android.os.Handler
import android.os.Looper
import com.belrozo.videobox.VideoBoxApplication
import java.util.Properties
import org.json.JSONObject

class ZmPTApp private constructor() {
    private val commonApp = CommonApp()
    private val settings by lazy {
        Properties().apply { VideoBoxApplication.getGlobalContext().assets.open("ptapp/app.properties").use { load(it) } }
    }
    val sdkApp = SdkApp()
    val confApp = ConfApp()

    inner class SdkApp {
        val sdkAuthResult: Int get() = settings.getProperty("sdk.authResult").toInt()
    }

    inner class ConfApp {
        val giftUpgradeUrl: String? get() = settings.getProperty("conf.giftUpgradeUrl")
    }

    fun getCommonApp(): CommonApp = commonApp

    class CommonApp {
        fun queryFeedbackIssues(): PTAppProtos.FeedbackIssuesProto? {
            val settings = VideoBoxApplication.getGlobalContext().assets.open("ptapp/feedback_issues.json")
                .bufferedReader().use { JSONObject(it.readText()) }
            val proto = PTAppProtos.FeedbackIssuesProto.newBuilder()
            for (feature in settings.keys()) {
                val types = settings.getJSONArray(feature)
                val list = PTAppProtos.FeedbackTypeList.newBuilder()
                for (i in 0 until types.length()) list.addFeedbackTypeList(PTAppProtos.FeedbackIssueType.newBuilder().setType(types.getInt(i)))
                proto.putIssues(feature.toInt(), list.build())
            }
            return proto.build()
        }
    }

    fun logout(reason: Int) {
        Handler(Looper.getMainLooper()).post { PTUI.getInstance().dispatchOnPTAppEvent(PT_EVENT_LOGOUT, reason.toLong()) }
    }

    companion object {
        private const val PT_EVENT_LOGOUT = 1
        private val instance = ZmPTApp()

        @JvmStatic
        fun getInstance(): ZmPTApp = instance
    }
}
