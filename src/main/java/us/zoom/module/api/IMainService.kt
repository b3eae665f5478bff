package us.zoom.module.api

/** The main module's services that other modules reach through ModuleServiceLocator. */
interface IMainService {
    fun transformEmailToMMSelectContactsListItem(email: String): Any?
    fun queryIsLaunchFromSettingsByKey(key: String): Boolean
}
