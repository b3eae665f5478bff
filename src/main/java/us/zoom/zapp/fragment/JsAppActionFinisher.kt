package us.zoom.zapp.fragment

import us.zoom.proguard.ZappLogic
import us.zoom.proguard.ZappManager
import us.zoom.proguard.ZappOpenAppResult

/**
 * Finishes the hosting activity when the result belongs to the app shown in the container.
 */
internal class JsAppActionFinisher(
    private val result: ZappOpenAppResult,
    private val component: ZappAppComponent
) : (ZappLogic, ZappManager) -> Unit {

    override fun invoke(logic: ZappLogic, manager: ZappManager) {
        // Results for any other app return early, leaving the activity open.
        if (result.appId != manager.containerLayout?.appId) {
            return
        }
        // Skipped when the fragment has no activity.
        component.fragment.activity?.finish()
    }
}
