/*
 * Builds ShareInfoLabelViewModel together with its chain of dependencies. A data source made from
 * the activity feeds a repository, and the repository feeds the use case that is passed to the
 * ViewModel. Each link is lazy, so nothing is built until create runs. If the provider already
 * holds the ViewModel, create is not called and nothing is built.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.datasource.ShareInfoLabelDataSource
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.viewmodel.usecase.ShareInfoLabelUseCase
import us.zoom.proguard.ShareInfoLabelRepository

class ShareInfoLabelViewModelFactory(fragmentActivity: FragmentActivity) : ViewModelProvider.Factory {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the chain must first be touched from a single
     * thread.
     */
    private val dataSource: Lazy<ShareInfoLabelDataSource> = lazy(LazyThreadSafetyMode.NONE) { ShareInfoLabelDataSource(fragmentActivity) }
    private val repository: Lazy<ShareInfoLabelRepository> = lazy(LazyThreadSafetyMode.NONE) { ShareInfoLabelRepository(getDataSource()) }
    private val useCase: Lazy<ShareInfoLabelUseCase> = lazy(LazyThreadSafetyMode.NONE) { ShareInfoLabelUseCase(getRepository()) }

    private fun getDataSource() = dataSource.value
    private fun getRepository() = repository.value
    private fun getUseCase() = useCase.value

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so this factory only serves ShareInfoLabelViewModel; repeated
        // calls reuse one use case.
        return ShareInfoLabelViewModel(getUseCase()) as T
    }
}
