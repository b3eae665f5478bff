package us.zoom.zapp.fragment

/**
 * a suspend function to collect external events
 */
suspend fun ZappLauncherComponent.collectExternalEvents() {
    // observe the view model
    externalViewModel?.contextFlow?.collect(
        ZappLauncherComponent.ContextCollector(
            this@collectExternalEvents
        )
    )
}
