package us.zoom.proguard

import android.graphics.PointF
import android.util.Size
import android.util.SizeF
import android.view.View
import com.belrozo.videobox.conference.multiinst.video.ZmVideoMultiInstHelper
import us.zoom.common.render.units.ZmBaseRenderUnit

/** A use case of the present-mode viewer. */
interface IUseCase

class RenderUnitType {
    enum class Group { EXTENSION }
}

/**
 * The extension of the present-mode template: the presenter's video, a quarter of the share's width and
 * height at its bottom right, while the presenter presents.
 */
class ExtensionUnitRepository(private val presenter: () -> ShareSourceItem.NormalShareItem?) {
    private var templateReloading = false

    fun getRelativeUserId(): Long = presenter()?.userId ?: 0L

    fun isExtensionAvailable(): Boolean =
        presenter()?.let { ZmVideoMultiInstHelper.getConfInst(it.instType).isPresenting(it.userId) } ?: false

    /** The size as a part of the share's. */
    fun getExtensionSize() = SizeF(0.25f, 0.25f)

    /** The top left corner as a part of the share's size. */
    fun getExtensionPosition() = PointF(0.75f, 0.75f)

    fun isTemplateReloading() = templateReloading

    fun setTemplateReloading(reloading: Boolean) {
        templateReloading = reloading
    }
}

/** Places the extension unit over the share, which shows whole and centred in the unit's parent. */
class ExtensionUnitSizeHelper {
    private var extensionSize = SizeF(0f, 0f)
    private var shareDataSize: Size? = null
    private var extensionPosition = PointF(0f, 0f)

    fun setExtensionSize(size: SizeF) {
        extensionSize = size
    }

    fun setShareDataSize(size: Size) {
        shareDataSize = size
    }

    fun setExtensionPosition(position: PointF) {
        extensionPosition = position
    }

    fun applyTo(unit: ZmBaseRenderUnit) {
        val parent = unit.view.parent as? View ?: return
        val share = shareDataSize ?: return
        val scale = minOf(parent.width.toFloat() / share.width, parent.height.toFloat() / share.height)
        val shareWidth = share.width * scale
        val shareHeight = share.height * scale
        val left = (parent.width - shareWidth) / 2
        val top = (parent.height - shareHeight) / 2
        unit.updateUnitInfo((left + extensionPosition.x * shareWidth).toInt(), (top + extensionPosition.y * shareHeight).toInt(),
            (extensionSize.width * shareWidth).toInt(), (extensionSize.height * shareHeight).toInt())
    }
}
