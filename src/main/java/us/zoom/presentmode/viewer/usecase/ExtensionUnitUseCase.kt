/*
 * Keeps the present-mode extension render unit in step with repository state. Each public event
 * looks up the first controller in the extension render group, pushes the repository's relative
 * user id to it, or feeds the extension size, the share frame size and the extension position into
 * a size helper that applies them to the unit. A template-reloading flag is kept in the extension
 * repository. onTemplateReloading sets it, and onTemplateReloaded clears it. While it is set,
 * watermark position changes are dropped. When no matching controller is registered, every update
 * and refresh does nothing.
 */
package us.zoom.presentmode.viewer.usecase

import us.zoom.common.render.units.ZmBaseRenderUnit
import us.zoom.presentmode.viewer.render.combine.CombineUnitController
import us.zoom.presentmode.viewer.repository.RenderInfoRepository
import us.zoom.proguard.ExtensionUnitRepository
import us.zoom.proguard.ExtensionUnitSizeHelper
import us.zoom.proguard.IUseCase
import us.zoom.proguard.RenderUnitType
import us.zoom.proguard.ZmLogger

class ExtensionUnitUseCase(
    private val extensionUnitRepository: ExtensionUnitRepository,
    private val renderInfoRepository: RenderInfoRepository
) : IUseCase {

    companion object {
        private const val TAG = "ExtensionUnitUseCase"
    }

    /**
     * Built on first use without synchronization (LazyThreadSafetyMode.NONE), so the helper must
     * only be touched from one thread.
     */
    @get:JvmName("extensionUnitSizeHelperLazy")
    private val extensionUnitSizeHelper by lazy(LazyThreadSafetyMode.NONE) { ExtensionUnitSizeHelper() }

    private fun getRenderUnit() : ZmBaseRenderUnit? {
        return findRenderController()?.getUnit() as? ZmBaseRenderUnit
    }

    /**
     * Only the first controller of the extension group is considered. If that controller is not a
     * CombineUnitController.Extension, the result is null and callers skip their work.
     */
    private fun findRenderController() : CombineUnitController.Extension? {
        val controllers = renderInfoRepository.getRenderInfos(RenderUnitType.Group.EXTENSION)
        return controllers.firstOrNull() as? CombineUnitController.Extension
    }

    private fun getExtensionUnitSizeHelper() : ExtensionUnitSizeHelper {
        return extensionUnitSizeHelper
    }

    private fun updateRelativeUserId() {
        findRenderController()?.let {
            val relativeId = extensionUnitRepository.getRelativeUserId()
            ZmLogger.i(TAG, "[updateExtensionRelativeUserId] id:${relativeId}")
            it.setRelativeUserId(relativeId)
        }
    }

    private fun updateUnitSize() {
        // Checked before the unit is looked up, so an unavailable extension never reaches the size
        // helper.
        if (!extensionUnitRepository.isExtensionAvailable()) {
            ZmLogger.i(TAG, "[updateExtensionUnitSize] ignore")
            return
        }
        getRenderUnit()?.let {
            ZmLogger.i(TAG, "[updateExtensionUnitSize]")
            getExtensionUnitSizeHelper().run {
                setExtensionSize(extensionUnitRepository.getExtensionSize())
                // setShareDataSize is called only when the render repository has a frame size.
                // When there is none, this step is skipped and the other values are still applied.
                renderInfoRepository.getShareDataSize()?.let { frameSize ->
                    setShareDataSize(frameSize)
                }
                setExtensionPosition(extensionUnitRepository.getExtensionPosition())
                // Called after all three setters, so the unit receives the extension size, frame
                // size and position together.
                applyTo(it)
            }
        }
    }

    fun onWaterMarkUnitPositionChanged() {
        ZmLogger.d(TAG, "[onWaterMarkUnitPositionChanged]")
        // While a template reload is in progress, the repository's size and position may not be
        // settled yet, so resizing waits. onTemplateReloaded clears the flag.
        if (extensionUnitRepository.isTemplateReloading()) {
            return
        }
        updateUnitSize()
    }

    fun onShareDataSizeChanged() {
        ZmLogger.d(TAG, "[onShareDataSizeChanged]")
        // The relative user id is pushed before the unit is resized, so both reach the controller
        // on one size change.
        updateRelativeUserId()
        updateUnitSize()
    }

    fun onTemplateReloaded() {
        ZmLogger.d(TAG, "[onTemplateReloaded]")
        // Clearing the flag first lets later watermark position changes resize the unit again.
        extensionUnitRepository.setTemplateReloading(false)
        updateRelativeUserId()
    }

    fun onTemplateReloading() {
        ZmLogger.d(TAG, "[onTemplateReloading]")
        extensionUnitRepository.setTemplateReloading(true)
    }

    fun onUserZoomShareUnit() {
        ZmLogger.d(TAG, "[onUserZoomShareUnit]")
        updateUnitSize()
    }

    fun refreshExtension() {
        ZmLogger.d(TAG, "[refreshExtension]")
        findRenderController()?.refresh()
    }
}
