package us.zoom.presentmode.viewer.render.combine

import android.widget.TextView
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.proguard.ShareSessionHelper

/** The render units present mode combines with the share. */
sealed class CombineUnitController {
    /**
     * The extension: the presenter's video beside the share. The renderer is not part of this app, so the unit
     * stands for the video by the user's name.
     */
    class Extension(private val unit: ZmBaseRenderUnit) : CombineUnitController() {
        private var userId = 0L

        fun getUnit(): Any? = unit

        fun setRelativeUserId(id: Long) {
            userId = id
        }

        fun refresh() {
            (unit.view as? TextView)?.text = ZmVideoMultiInstHelper.getConfInst(ShareSessionHelper.getConfInstType()).getUserById(userId)?.screenName
        }
    }
}
