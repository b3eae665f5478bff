/*
 * Function object that forwards each received auth info unchanged to the component's
 * onOpenAuthPage.
 */
package us.zoom.zapp.fragment

import us.zoom.zapp.protos.ZappProtos

internal class ZappLauncherAuthInfoObserver(
    val receiver: ZappLauncherComponent
): Function1<ZappProtos.ZappAuthInfo, Unit> {

    override fun invoke(authInfo: ZappProtos.ZappAuthInfo) {
        receiver.onOpenAuthPage(authInfo)
    }
}
