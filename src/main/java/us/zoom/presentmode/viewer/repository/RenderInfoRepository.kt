package us.zoom.presentmode.viewer.repository

import android.util.Size
import us.zoom.proguard.RenderUnitType

/** The present-mode viewer's render units by group, and the size of the share's content. */
class RenderInfoRepository {
    private val renderInfos = HashMap<RenderUnitType.Group, MutableList<Any>>()
    private var shareDataSize: Size? = null

    fun addRenderInfo(group: RenderUnitType.Group, info: Any) {
        renderInfos.getOrPut(group) { ArrayList() }.add(info)
    }

    fun getRenderInfos(group: RenderUnitType.Group): List<Any> = renderInfos[group].orEmpty()

    fun getShareDataSize(): Size? = shareDataSize

    fun setShareDataSize(size: Size?) {
        shareDataSize = size
    }
}
