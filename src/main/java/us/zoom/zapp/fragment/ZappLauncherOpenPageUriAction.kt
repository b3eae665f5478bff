/*
 * Creates an app for the context's app id and HTTPS headers but starts it at the given Uri, and
 * stores the result in a shared holder for the caller.
 */
package us.zoom.zapp.fragment

import android.net.Uri
import kotlin.jvm.internal.Ref
import us.zoom.proguard.ZappApp
import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.zapp.protos.ZappProtos

internal class ZappLauncherOpenPageUriAction(
    private val zappWebview: Ref.ObjectRef<ZappApp?>,
    private val zappContext: ZappProtos.ZappContext,
    private val uri: Uri
) : Function2<ZappLogic, ZappManager, Unit> {

    override fun invoke(logic: ZappLogic, manager: ZappManager) {
        // Any earlier value in the holder is replaced.
        zappWebview.element = manager.createApp(
            zappContext.appId,
            uri.toString(),
            zappContext.httpsHeadersMap,
            logic
        )
    }

}
