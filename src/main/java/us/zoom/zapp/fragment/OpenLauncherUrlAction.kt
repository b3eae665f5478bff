/*
 * Opens the given URL for the context's app through openAppWithCode, passing the supplied HTTP
 * headers. The URL may be null and is passed on as is.
 */
package us.zoom.zapp.fragment

import java.util.HashMap
import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.zapp.protos.ZappProtos

internal class OpenLauncherUrlAction(private val zappContext: ZappProtos.ZappContext, private val url: String?, private val httpHeaders: HashMap<String, String>) : (ZappLogic, ZappManager) -> Unit {
    override fun invoke(zappLogic: ZappLogic, zappManager: ZappManager) {
        zappLogic.openAppWithCode(zappManager, 0, zappContext.getAppId(), url, httpHeaders)
    }
}
