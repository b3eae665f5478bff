/*
 * Builds the share viewer selector view model from a chain: the data source feeds a repository,
 * the repository feeds a use case, and the use case feeds the view model. Each link is created
 * lazily on first need and then reused for the life of this factory, so repeated create calls
 * share one chain.
 */
package com.belrozo.videobox.conference.ui.fragment.selector.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.belrozo.videobox.conference.ui.fragment.selector.datasource.ShareViewerSelectorDatasource
import us.zoom.proguard.ShareViewerSelectorRepository
import us.zoom.proguard.ShareViewerSelectorUseCase
import us.zoom.proguard.ShareViewerSelectorViewModel

class ShareViewerSelectorViewModelFactor(attachedActivity: FragmentActivity) : ViewModelProvider.Factory {

    companion object {
        const val DEFAULT_SIZE = 0x08
    }

    /**
     * 分享窗口选择器数据源提供者
     */
    private val shareViewerSelectorDatasource: Lazy<ShareViewerSelectorDatasource> =
        lazy(mode = LazyThreadSafetyMode.NONE) {
            // NONE mode takes no lock, so first access to this chain must not race across threads,
            // or duplicate instances could be built.
            ShareViewerSelectorDatasource(attachedActivity)
        }

    /**
     * 分享窗口选择器数据仓库提供者
     */
    private val shareViewerSelectorRepository: Lazy<ShareViewerSelectorRepository> =
        lazy(mode = LazyThreadSafetyMode.NONE) {
            ShareViewerSelectorRepository(getShareViewerSelectorDatasource())
        }

    /**
     * 分享窗口选择器用例提供者
     */
    private val shareViewerSelectorUseCase: Lazy<ShareViewerSelectorUseCase> = lazy(mode = LazyThreadSafetyMode.NONE) {
        ShareViewerSelectorUseCase(getShareViewerSelectorRepository())
    }

    private fun getShareViewerSelectorDatasource(): ShareViewerSelectorDatasource {
        return shareViewerSelectorDatasource.value
    }

    private fun getShareViewerSelectorRepository(): ShareViewerSelectorRepository {
        return shareViewerSelectorRepository.value
    }

    private fun getShareViewerSelectorUseCase(): ShareViewerSelectorUseCase {
        return shareViewerSelectorUseCase.value
    }


    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, and the result is always a ShareViewerSelectorViewModel cast
        // unchecked to T, so callers must ask for that class.
        return ShareViewerSelectorViewModel(getShareViewerSelectorUseCase()) as T
    }

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // The default Factory implementation forwards to create(modelClass), so extras are dropped
        // and the path above is taken.
        return super.create(modelClass, extras)
    }

}
