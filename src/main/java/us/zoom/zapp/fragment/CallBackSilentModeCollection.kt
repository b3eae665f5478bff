/*
 * Applies callback silent-mode flags to the component; returns immediately when the view model or
 * flow is null.
 */
package us.zoom.zapp.fragment

internal suspend fun ZappLauncherComponent.collectCallBackSilentMode() {
    callBackViewModel?.silentModeFlow?.collect(SilentModeCollector(this))
}
