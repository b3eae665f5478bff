/*
 * Drives the view-based Prism widgets through PrismViewsActivity under Robolectric: base views,
 * check box, alert and multi-choice dialogs, a popup menu and a bottom sheet. Most tests press the
 * activity's labelled buttons through Screens.click, then find the opened dialog or popup through
 * Robolectric shadows. Outcomes are read either from the widget itself or from the activity's
 * txtResult text view, where the activity writes "Chosen: ..." after a choice.
 */
package us.zoom.prism

import android.content.DialogInterface
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ListView
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belrozo.videobox.PrismViewsActivity
import com.belrozo.videobox.Screens
import com.google.android.material.bottomsheet.BottomSheetBehavior
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import us.zoom.prism.baseview.ZMPrismViewGroup
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.checkbox.ZMPrismCheckBox
import us.zoom.prism.dialog.PrismAlertDialog
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.videomeetings.R as AppR

@RunWith(AndroidJUnit4::class)
class PrismViewsTest {
    /**
     * Built and set up as a field, so each test method gets a fresh activity, because JUnit
     * creates a new test instance for each test.
     */
    private val controller = Robolectric.buildActivity(PrismViewsActivity::class.java).setup()
    private val activity = controller.get()
    /**
     * Reads the activity's result text at the moment of the call, so it must be called after the
     * click whose outcome is being checked.
     */
    private fun result() = activity.findViewById<TextView>(AppR.id.txtResult).text.toString()

    @Test
    fun baseViewsTakeTheirBackgroundAndAccessibilityOrderThroughTheHelper() {
        val prismView = activity.findViewById<View>(AppR.id.prismView)
        assertNotNull(prismView.background)
        // A resource id of 0 clears the background, so the next assertion expects null.
        prismView.setBackgroundResource(0)
        assertEquals(null, prismView.background)
        // ViewGroup.onLayout is abstract, so the anonymous subclass supplies an empty one just to
        // construct a group for the background check.
        val group = object : ZMPrismViewGroup(activity) {
            override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) = Unit
        }
        group.setBackgroundResource(AppR.drawable.zm_prism_sample_icon)
        assertNotNull(group.background)
        val layout = prismView.parent as View
        // The traversal order is only checked after the parent has initialised its accessibility
        // node info; after that, the Prism view is expected to come after the check box.
        layout.onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo())
        assertEquals(activity.findViewById<View>(AppR.id.checkBox).id, prismView.accessibilityTraversalAfter)
    }

    @Test
    fun checkBoxChecksAndUnchecks() {
        val box = activity.findViewById<ZMPrismCheckBox>(AppR.id.checkBox)
        box.performClick()
        // Clicking toggles the state, so a box that starts unchecked reads CHECKED after one click
        // and UNCHECKED after the second.
        assertEquals(ZMPrismCheckBox.CHECKED, box.checkedState)
        box.performClick()
        assertEquals(ZMPrismCheckBox.UNCHECKED, box.checkedState)
    }

    @Test
    fun alertDialogReturnsTheChoiceAndDismissesWithItsActivity() {
        Screens.click(activity, "Alert dialog")
        val dialog = ShadowDialog.getLatestDialog() as PrismAlertDialog
        assertTrue("Audio" in Screens.views(dialog.window!!.decorView).filterIsInstance<TextView>().map { it.text.toString() })
        // Position 1 selects the second list item, which the activity reports as "Internet audio"
        // once the positive button is pressed.
        dialog.getListView()!!.performItemClick(null, 1, 1)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)!!.performClick()
        assertEquals("Chosen: Internet audio", result())
        assertFalse(dialog.isShowing)
        Screens.click(activity, "Alert dialog")
        val second = ShadowDialog.getLatestDialog() as PrismAlertDialog
        // A second dialog is left open on purpose, and tearing the activity down is expected to
        // dismiss it.
        controller.pause().stop().destroy()
        assertFalse(second.isShowing)
    }

    @Test
    fun multiChoiceDialogKeepsTheCheckedItems() {
        // The dialog writes into this same array, so the test can read the toggled states from it
        // afterwards.
        val checked = booleanArrayOf(false, true)
        val clicks = ArrayList<String>()
        val dialog = PrismDialogBuilder(activity)
            .setMessage("Share what?")
            .setMultiChoiceItems(arrayOf<CharSequence?>("Screen", "Sound"), checked) { _, which, isChecked -> clicks += "$which=$isChecked" }
            .setNeutralButton("Later") { _, which -> clicks += "neutral $which" }
            .show()
        // Lets the shown dialog finish laying out before its list view is read.
        Screens.idle()
        val list: ListView = dialog.getListView()!!
        list.performItemClick(null, 0, 0)
        list.performItemClick(null, 1, 1)
        // Each item was clicked once, so both start values flip: false, true becomes true, false.
        assertArrayEquals(booleanArrayOf(true, false), checked)
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL)!!.performClick()
        // The listener receives the item index and the new state, and the neutral button reports
        // the BUTTON_NEUTRAL constant as its which value.
        assertEquals(listOf("0=true", "1=false", "neutral ${DialogInterface.BUTTON_NEUTRAL}"), clicks)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun menuReportsTheClickedItemAndCloses() {
        Screens.click(activity, "Menu")
        val popup = shadowOf(activity.application).latestPopupWindow
        assertTrue(popup.isShowing)
        val list = popup.contentView as ListView
        assertEquals(3, list.adapter.count)
        // Builds the row view for the third of the three adapter items and clicks it directly,
        // which reports "No audio" and closes the popup.
        val row = list.adapter.getView(2, null, list)
        row.performClick()
        assertEquals("Chosen: No audio", result())
        assertFalse(popup.isShowing)
    }

    @Test
    fun bottomSheetShowsItsContentAndGoesFullScreenWhenExpanded() {
        Screens.click(activity, "Bottom sheet")
        val sheet = ShadowDialog.getLatestDialog() as ZMPrismBottomSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals(View.VISIBLE, sheet.dragHandleView.visibility)
        assertEquals("Meeting details", (sheet.container.getChildAt(0) as TextView).text.toString())
        // Setting the state to expanded drives the sheet into full-screen mode: dragging turns off
        // and the toolbar shows.
        sheet.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Idles the main looper before the expanded-state effects are read.
        Screens.idle(500)
        assertFalse(sheet.behavior.isDraggable)
        assertEquals(View.VISIBLE, sheet.toolbar.visibility)
        // Closing through the toolbar dismisses the sheet and turns dragging back on.
        sheet.toolbar.btnClose.performClick()
        assertFalse(sheet.isShowing)
        assertTrue(sheet.behavior.isDraggable)
    }
}
