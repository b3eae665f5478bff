package us.zoom.zapp.fragment

/**
 * a suspend function to collect title bar view model actions
 */
suspend fun ZappLauncherComponent.collectTitleBarActions() {
    // observe the view model
    titleBarViewModel?.actionFlow?.collect(
        ZappLauncherComponent.TitleBarActionHandler(
            this@collectTitleBarActions
        )
    )
}
