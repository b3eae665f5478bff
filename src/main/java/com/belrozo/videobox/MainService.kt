package com.belrozo.videobox

import us.zoom.module.api.IMainService
import us.zoom.zimmsg.contacts.MMSelectContactsListItem

/** The main module's services, registered with ModuleServiceLocator at the app's start. */
class MainService : IMainService {
    override fun transformEmailToMMSelectContactsListItem(email: String): Any = MMSelectContactsListItem(email)

    /** The app has no settings screen, so no page is opened from one. */
    override fun queryIsLaunchFromSettingsByKey(key: String) = false
}
