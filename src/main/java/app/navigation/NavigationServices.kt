package app.navigation

import us.zoom.module.api.navigation.NavigationReplaceService

object NavigationServices {
    // Accepts the old and new service but performs no work.
    @JvmStatic
    fun validateService(oldService: NavigationReplaceService?, service: NavigationReplaceService) {
    }
}
