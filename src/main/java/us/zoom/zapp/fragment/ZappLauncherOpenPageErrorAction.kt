/*
 * Reopens the context's app through openApp, passing the fixed string "error:need_restart" instead
 * of a URL from the context, and keeps the context's HTTPS headers.
 */
package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.zapp.protos.ZappProtos

internal class ZappLauncherOpenPageErrorAction(
    private val zappContext: ZappProtos.ZappContext
) : Function2<ZappLogic, ZappManager, Unit> {

    override fun invoke(logic: ZappLogic, manager: ZappManager) {
        logic.openApp(
            manager,
            zappContext.appId,
            "error:need_restart",
            zappContext.httpsHeadersMap
        )
    }

}
