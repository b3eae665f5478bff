/*
 * Runs with ZappLogic and ZappManager to open an invited app. If the manager already has the app,
 * it opens directly; otherwise the launcher view model handles it, or the launcher entry page
 * opens if the component is not ready.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.proguard.ZappOpenHelper

internal class OpenInvitedAppAction(private val invitedId: String, private val component: ZappLauncherComponent) : (ZappLogic, ZappManager) -> Unit {
    override fun invoke(zappLogic: ZappLogic, zappManager: ZappManager) {
        if (zappManager.hasApp(invitedId)) {
            // The attached fragment is cast to ZappLauncherFragment. If its activity is null,
            // nothing is opened.
            val activity = (ZappLauncherComponent.getAttachedFragment(component) as ZappLauncherFragment).activity
            if (activity != null) {
                ZappOpenHelper.openApp(activity, invitedId)
            }
        } else if (ZappLauncherComponent.isComponentReady(component)) {
            val viewModel = component.getViewModel()
            if (viewModel != null) {
                viewModel.handleInvitedApp(invitedId)
            }
        } else {
            ZappLauncherComponent.openLauncherPageEntry(component)
        }
    }
}
