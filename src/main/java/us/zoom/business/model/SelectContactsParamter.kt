package us.zoom.business.model

/** How a contacts selection behaves: for a channel invite, its input hint, and whether typed emails are taken (alternative hosts). */
class SelectContactsParamter {
    @JvmField
    var inviteChannel = false

    @JvmField
    var editHint: String? = null

    @JvmField
    var isAlternativeHost = false
}
