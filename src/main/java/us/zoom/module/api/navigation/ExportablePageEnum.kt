package us.zoom.module.api.navigation

/** Pages other modules may open by their route path. */
enum class ExportablePageEnum(private val uiVal: String) {
    APPS("/main/apps");

    fun getUiVal(): String = uiVal
}
