/*
 * Holds one app id as a function that opens that app through the logic and manager it is given.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager

internal class FreshZappAction(
    private val appId: String
) : (ZappLogic, ZappManager) -> Unit {

    override fun invoke(logic: ZappLogic, manager: ZappManager) {
        logic.openApp(appId, manager)
    }
}
