/*
 * A callback run with the logic and manager. ZappLauncherComponent.showDetailPageByZappContext
 * builds it to load an app's detail page under the launcher's own app id.
 */
package us.zoom.zapp.fragment

import java.util.HashMap
import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager

internal class ShowDetailPageAction(private val launcherId: String, private val homeUrl: String, private val httpHeaders: HashMap<String, String>) : (ZappLogic, ZappManager) -> Unit {
    override fun invoke(zappLogic: ZappLogic, zappManager: ZappManager) {
        // Opens launcherId with code 0, loading homeUrl with the given headers.
        zappLogic.openAppWithCode(zappManager, 0, launcherId, homeUrl, httpHeaders)
    }
}
