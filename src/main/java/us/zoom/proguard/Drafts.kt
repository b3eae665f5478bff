package us.zoom.proguard

import android.content.Context
import androidx.lifecycle.MutableLiveData
import org.json.JSONArray
import org.json.JSONObject

/** A draft of a thread reply: its text (empty when the user cleared it) and when it was saved. */
class ThreadDraft(val text: String?, val timestamp: Long)

/** The drafts store: the drafts saved for each session, while drafts are enabled. */
class DraftsRepository(context: Context) {
    private val prefs = context.getSharedPreferences("zm_drafts", Context.MODE_PRIVATE)

    fun isDraftEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, true)

    fun getDrafts(sessionId: String): List<ThreadDraft>? {
        val saved = prefs.getString(sessionId, null) ?: return null
        val array = JSONArray(saved)
        return (0 until array.length()).map { array.getJSONObject(it) }
            .map { ThreadDraft(it.optString("text").takeIf { text -> text.isNotEmpty() }, it.getLong("timestamp")) }
    }

    fun saveDraft(sessionId: String, draft: ThreadDraft) {
        val array = JSONArray(prefs.getString(sessionId, "[]"))
        array.put(JSONObject().put("text", draft.text ?: "").put("timestamp", draft.timestamp))
        prefs.edit().putString(sessionId, array.toString()).apply()
    }

    companion object {
        private const val KEY_ENABLED = "drafts_enabled"
    }
}

/** LiveData that any thread may post to. */
class ZmLiveData<T> : MutableLiveData<T>()
