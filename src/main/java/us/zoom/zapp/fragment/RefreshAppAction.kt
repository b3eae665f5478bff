/*
 * Function object that refreshes the app found for appId; an unknown appId does nothing.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager

internal class RefreshAppAction(private val appId: String) : (ZappLogic, ZappManager) -> Unit {
    override fun invoke(logic: ZappLogic, zappManager: ZappManager) {
        zappManager.findApp(appId)?.refresh()
    }
}
