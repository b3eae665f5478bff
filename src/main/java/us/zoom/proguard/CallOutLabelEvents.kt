package us.zoom.proguard

/** The call-out label the edit screen set: a custom label, of type 4. */
class CallOutLabelChangedEvent(val label: String, val labelType: Int)

/** The call-out label chosen on the select screen, posted when it closes. */
class CallOutLabelResultEvent(val label: String, val labelType: Int)
