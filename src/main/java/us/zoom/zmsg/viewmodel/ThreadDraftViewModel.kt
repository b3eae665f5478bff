package us.zoom.zmsg.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import us.zoom.proguard.DraftsRepository
import us.zoom.proguard.SafeStringUtil
import us.zoom.proguard.ThreadDraft
import us.zoom.proguard.ZmLiveData

class ThreadDraftViewModel(
    private val draftsRepository: DraftsRepository
) : ViewModel() {

    private val lastDraftLiveData = ZmLiveData<String>()

    /**
     * Nothing is posted if drafts are disabled, the list is null or empty, or the newest empty
     * draft is newer than the newest draft with text.
     */
    fun loadLastDraft(sessionId: String) = viewModelScope.launch {
        if (!draftsRepository.isDraftEnabled()) {
            return@launch
        }
        val drafts = draftsRepository.getDrafts(sessionId) ?: return@launch
        if (drafts.isEmpty()) {
            return@launch
        }

        var emptyDraft: ThreadDraft? = null
        var lastDraft: ThreadDraft? = null

        for (draft in drafts) {
            // Keeps the newest draft whose text is null or empty.
            if ((SafeStringUtil.isEmptyOrNull(draft.text) && (emptyDraft == null || emptyDraft.timestamp < draft.timestamp))) {
                emptyDraft = draft
            }
            // lastDraft stays null until a draft with text is seen. After that it moves only to a
            // strictly newer draft with text, so on a tie the earlier one wins.
            if (lastDraft == null) {
                lastDraft = if (SafeStringUtil.isEmptyOrNull(draft.text)) null else draft
            } else if (!SafeStringUtil.isEmptyOrNull(draft.text) && draft.timestamp > lastDraft.timestamp) {
                lastDraft = draft
            }
        }
        // Check if the empty draft is newer than the last draft with content.
        if (emptyDraft != null && lastDraft != null && emptyDraft.timestamp > lastDraft.timestamp) {
            // If the empty draft is the newest, do not load any draft.
            return@launch
        }
        // Load the draft text of the newest draft that contains text, if available.
        lastDraft?.text?.let {
            getLastDraftLiveData().postValue(it)
        }
    }

    fun getLastDraftLiveData(): ZmLiveData<String> {
        return lastDraftLiveData
    }

}
