/*
 * Reopens the launcher entry page only when the container's web view currently shows the app with
 * this id. A missing container or web view gives a null id, which never equals the non-null appId,
 * so nothing happens.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.zapp.view.ZappContainerLayout

internal class RefreshLauncherForAppAction(private val appId: String, private val component: ZappLauncherComponent) : (ZappLogic, ZappManager) -> Unit {
    override fun invoke(zappLogic: ZappLogic, zappManager: ZappManager) {
        val zappContainer: ZappContainerLayout? = zappManager.getContainerLayout()
        val currentAppId: String? = zappContainer?.getZappWebView()?.getAppId()
        if (appId == currentAppId) {
            ZappLauncherComponent.openLauncherPageEntry(component)
        }
    }
}
