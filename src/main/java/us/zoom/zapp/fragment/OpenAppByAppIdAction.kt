/*
 * Function object that opens an app by id. If ZappLogic can reopen it from cache, it refocuses the
 * title, fires the running-context JS event and notifies the component. Otherwise it sends the
 * open request to the UI view model.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.proguard.ZmLogger

internal class OpenAppByAppIdAction(
    private val appId: String,
    private val component: ZappAppComponent,
    private val homeUrl: String?,
) : (ZappLogic, ZappManager) -> Unit {
    override fun invoke(logic: ZappLogic, zappManager: ZappManager) {
        if (logic.tryOpenFromCache(zappManager, appId)) {
            ZmLogger.i("ZappAppComponent", "Open opened zapp from cache.")
            component.fragment.requestTitleFocus()
            component.getZapp()?.triggerJsEventOnRunningContextChange(appId)

            component.onOpenedFromCache()
            // Drops any pending posts of the refresh runnable on the component's handler once the
            // cached app is shown.
            component.getHandler().removeCallbacks(component.getRefreshRunnable())
        } else {
            val isSDKFullScreen = component.getDelegate()
            // Home URL is set before openApp; a null homeUrl leaves it untouched.
            homeUrl?.let {
                component.uiViewModel()?.setHomeUrl(appId, it)
            }
            component.uiViewModel()?.openApp(appId, isSDKFullScreen)
        }
    }
}
