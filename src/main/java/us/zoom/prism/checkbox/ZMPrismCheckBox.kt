/*
 * Material check box that hands background resources and text appearance changes to two helper
 * objects, both loaded from the same XML attributes and default style when the view is built.
 * Below API 30 it also puts its checked state into the accessibility text.
 */
package us.zoom.prism.checkbox

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.accessibility.AccessibilityNodeInfo
import com.google.android.material.checkbox.MaterialCheckBox
import resources.CheckBoxStrings
import us.zoom.prism.R
import us.zoom.proguard.DragHandleBackgroundHelper
import us.zoom.proguard.TextAppearanceHelper

open class ZMPrismCheckBox @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = R.attr.ZMPrismCheckBoxStyle,
) : MaterialCheckBox(context, attributeSet, defStyleAttr) {

    private val backgroundHelper = DragHandleBackgroundHelper(this)
    private val textAppearanceHelper = TextAppearanceHelper(this)

    companion object {
        // These match the values of checkedState read below, and any value other than 0 or 1 is
        // described as indeterminate.
        const val UNCHECKED = 0
        const val CHECKED = 1
        const val INDETERMINATE = 2
    }

    init {
        backgroundHelper.loadAttributes(attributeSet, defStyleAttr)
        textAppearanceHelper.loadAttributes(attributeSet, defStyleAttr)
    }

    private fun getButtonStateDescription(): String {
        // Example: checkedState 2 matches neither branch, so it falls to else and yields the
        // indeterminate string.
        return when (checkedState) {
            CHECKED -> {
                resources.getString(CheckBoxStrings.stateDescriptionChecked)
            }
            UNCHECKED -> {
                resources.getString(CheckBoxStrings.stateDescriptionUnchecked)
            }
            else -> {
                resources.getString(CheckBoxStrings.stateDescriptionIndeterminate)
            }
        }
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (info == null) return

        // Before API 30 the check state is announced as part of the node text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            @Suppress("DEPRECATION")
            info.isCheckable = false
            val buttonStateDescription = getButtonStateDescription()
            // Example: a checked box labelled "Mute" gives "Mute, " followed by the checked
            // string; a null or empty label gives the state string alone.
            info.text = this@ZMPrismCheckBox.text?.takeIf { it.isNotEmpty() }?.let {
                "$it, $buttonStateDescription"
            } ?: buttonStateDescription
        }
    }

    override fun setBackgroundResource(resid: Int) {
        // super is not called, so the resource id goes only to the helper.
        backgroundHelper.setBackgroundResource(resid)
    }

    override fun setTextAppearance(resid: Int) {
        // The framework style is applied first, and then the helper receives the same resource id.
        super.setTextAppearance(resid)
        textAppearanceHelper.setTextAppearance(resid)
    }
}
