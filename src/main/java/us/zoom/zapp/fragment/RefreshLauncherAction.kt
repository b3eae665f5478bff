/*
 * Refreshes the launcher based on the page the container's web view currently shows. The launcher
 * home URL and the current URL are both reduced to scheme, authority and path. A match reopens the
 * launcher entry page; any other page is reloaded in full under the launcher id with the
 * launcher's HTTPS headers.
 */
package us.zoom.zapp.fragment

import android.net.Uri
import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.zapp.protos.ZappProtos
import us.zoom.zapp.view.ZappContainerLayout

internal class RefreshLauncherAction(private val launcherId: String, private val component: ZappLauncherComponent, private val launcherContext: ZappProtos.ZappContext) : (ZappLogic, ZappManager) -> Unit {
    override fun invoke(zappLogic: ZappLogic, zappManager: ZappManager) {
        val launcherUri: Uri = Uri.parse(launcherContext.getHomeUrl())
        // Scheme, authority and path only; query and fragment are ignored when comparing
        val launcherPage: String = Uri.Builder().scheme(launcherUri.getScheme()).authority(launcherUri.getAuthority()).path(launcherUri.getPath()).build().toString()
        val zappContainer: ZappContainerLayout? = zappManager.getContainerLayout()
        val currentUrl: String? = zappContainer?.getZappWebView()?.getCurrentUrl()
        val currentUri: Uri? = if (currentUrl != null) Uri.parse(currentUrl) else null
        // If there is no container, no web view or no current URL, there is nothing to compare, so
        // the action does nothing.
        if (currentUri == null) {
            return
        }
        val currentPage: String = Uri.Builder().scheme(currentUri.getScheme()).authority(currentUri.getAuthority()).path(currentUri.getPath()).build().toString()
        // A current URL that differs from the home URL only in its query or fragment counts as the
        // launcher page. A different path instead reloads the current URL, query included.
        if (currentPage == launcherPage) {
            ZappLauncherComponent.openLauncherPageEntry(component)
        } else {
            zappLogic.openApp(zappManager, launcherId, currentUri.toString(), launcherContext.getHttpsHeadersMap())
        }
    }
}
