package resources

import us.zoom.prism.R

/** What a screen reader says for each state of a Prism check box. */
object CheckBoxStrings {
    val stateDescriptionChecked = R.string.zm_prism_checkbox_checked
    val stateDescriptionUnchecked = R.string.zm_prism_checkbox_unchecked
    val stateDescriptionIndeterminate = R.string.zm_prism_checkbox_indeterminate
}
