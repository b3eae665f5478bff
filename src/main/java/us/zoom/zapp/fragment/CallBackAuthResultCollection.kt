/*
 * Feeds callback auth results to the component; returns at once if the view model or flow is null.
 */
package us.zoom.zapp.fragment

internal suspend fun ZappLauncherComponent.collectCallBackAuthResults() {
    // For a flow that never completes, this suspends until the caller's coroutine is cancelled.
    callBackViewModel?.authResultFlow?.collect(AuthResultCollector(this))
}
