/*
 * Creates an app from the context's app id, home URL and HTTPS headers, and stores it in a shared
 * holder that the caller reads afterwards.
 */
package us.zoom.zapp.fragment

import kotlin.jvm.internal.Ref
import us.zoom.proguard.ZappApp
import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.zapp.protos.ZappProtos

internal class ZappLauncherOpenPageCreateAction(
    private val zappWebview: Ref.ObjectRef<ZappApp?> ,
    private val zappContext: ZappProtos.ZappContext
) : Function2<ZappLogic, ZappManager, Unit> {

    override fun invoke(logic: ZappLogic, manager: ZappManager) {
        // Each invoke replaces whatever the holder held before.
        zappWebview.element = manager.createApp(
            zappContext.appId,
            zappContext.homeUrl,
            zappContext.httpsHeadersMap,
            logic
        )
    }

}
