package us.zoom.zapp.fragment

import us.zoom.zapp.protos.ZappProtos

/**
 * forwards a zapp context to the component's onOpenZappLauncherPage
 */
internal class ZappLauncherOpenPageObserver(
    val receiver: ZappLauncherComponent
): Function1<ZappProtos.ZappContext, Unit> {

    /**
     * Passes each context unchanged to the receiver; nothing is returned but Unit.
     */
    override fun invoke(context: ZappProtos.ZappContext) {
        receiver.onOpenZappLauncherPage(context)
    }
}
