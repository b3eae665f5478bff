/*
 * Adapts the component's verified-page opener into a function value taking a verify result.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappVerifyUrlResult

internal class OpenVerifiedZappPageReference(
    private val receiver: ZappAppComponent
) : Function1<ZappVerifyUrlResult, Unit> {
    override fun invoke(result: ZappVerifyUrlResult) {
        receiver.onOpenVerifiedZappPage(result)
    }
}
