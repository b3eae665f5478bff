/*
 * Captures the arguments for installApp up front, so the install can run later as a no-argument
 * callback.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappManager
import us.zoom.proguard.ZappLogic

/**
 * a temp object for load install url invoke
 */
internal class ZappLauncherLoadInstallUrlAction(
    val logic: ZappLogic,
    val manager: ZappManager,
    val component: ZappLauncherComponent,
    val appId: String,
    val launchMode: Int,
    val installUrl: String
): Function0<Unit> {
    override
    fun invoke() {
        // The fragment is taken from the component when this is invoked, not when the action is
        // built.
        logic.installApp(
            manager,
            component.getAttachedFragment(),
            appId,
            launchMode,
            installUrl
        )
    }

}
