/*
 * Shows a detail page for each callback context; returns immediately when the view model or its
 * flow is null.
 */
package us.zoom.zapp.fragment

internal suspend fun ZappLauncherComponent.collectCallBackContexts() {
    callBackViewModel?.contextFlow?.collect(DetailPageCollector(this))
}
