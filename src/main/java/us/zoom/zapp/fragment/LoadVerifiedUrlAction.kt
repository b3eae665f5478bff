/*
 * Function object that, when invoked, asks ZappLogic to load redirectUrl for appId with the given
 * headers through the passed ZappManager.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager

internal class LoadVerifiedUrlAction(
    private val appId: String,
    private val redirectUrl: String,
    private val httpsHeadersMap: Map<String, String>,
) : (ZappLogic, ZappManager) -> Unit {
    override fun invoke(logic: ZappLogic, zappManager: ZappManager) {
        logic.loadUrl(zappManager, 1, appId, redirectUrl, httpsHeadersMap)
    }
}
