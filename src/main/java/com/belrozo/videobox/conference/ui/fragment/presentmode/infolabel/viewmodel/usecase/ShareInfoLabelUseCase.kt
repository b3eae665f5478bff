/*
 * Turns ShareInfoLabelRepository results into view-state flows for the info label. Each refresh or
 * hide method returns a cold flow that emits exactly one state per collection. The repository is
 * therefore queried again on every collection, not when the method is called. attach passes the
 * activity through to the repository.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase

import androidx.fragment.app.FragmentActivity

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import us.zoom.proguard.InfoViewState
import us.zoom.proguard.ShareInfoLabelRepository
import us.zoom.proguard.ShareUserInfoViewState
import us.zoom.proguard.ZmLogger

class ShareInfoLabelUseCase(private val shareInfoLabelRepository: ShareInfoLabelRepository) {

    companion object {
        private const val TAG = "ShareInfoLabelUseCase"
    }

    /**
     * Emits a state wrapping null without querying the repository.
     */
    fun hideShareUserInfo(): Flow<ShareUserInfoViewState> {
        return flow {
            ZmLogger.i(TAG, "[hideShareUserInfo]")
            emit(ShareUserInfoViewState(null))
        }
    }

    fun refreshShareUserInfo(): Flow<ShareUserInfoViewState> {
        return flow {
            ZmLogger.i(TAG, "[refreshShareUserInfo]")
            val shareUserInfo = shareInfoLabelRepository.getShareUserInfo()
            emit(ShareUserInfoViewState(shareUserInfo))
        }
    }

    fun refreshWaitingInfo(): Flow<InfoViewState> {
        return flow {
            ZmLogger.i(TAG, "[refreshWaitingInfo]")
            val waitingInfo = shareInfoLabelRepository.getWaitingInfo()
            emit(InfoViewState(waitingInfo))
        }
    }

    fun attach(fragmentActivity: FragmentActivity) {
        shareInfoLabelRepository.attach(fragmentActivity)
    }

}
