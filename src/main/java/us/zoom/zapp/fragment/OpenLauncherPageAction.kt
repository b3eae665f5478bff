/*
 * Opens the context's home URL as its app, passing the context's HTTPS headers. The returned web
 * view is stored in the shared holder, so whoever built this action can read it after invoke runs.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.internal.Ref
import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.proguard.ZappWebView
import us.zoom.zapp.protos.ZappProtos

internal class OpenLauncherPageAction(private val zappWebview: Ref.ObjectRef<ZappWebView?>, private val zappContext: ZappProtos.ZappContext) : (ZappLogic, ZappManager) -> Unit {
    override fun invoke(zappLogic: ZappLogic, zappManager: ZappManager) {
        zappWebview.element = zappLogic.openApp(zappManager, zappContext.getAppId(), zappContext.getHomeUrl(), zappContext.getHttpsHeadersMap())
    }
}
