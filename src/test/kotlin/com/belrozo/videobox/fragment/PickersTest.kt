/*
 * Robolectric tests that open picker screens from WelcomeActivity by clicking its entries, drive
 * them through clicks and text input, and read what they hand back. openFrom catches the intent
 * that the click started and builds a SimpleActivity from it, so each picker runs as its own
 * activity. A picker's result is either replayed to the welcome screen by hand or read from the
 * shadow. The welcome screen prints the latest result in its last TextView, which resultText
 * reads. The last test registers a route with FicheFactory and checks that PageNavigator keeps its
 * flags and extras.
 */
package com.belrozo.videobox.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belrozo.videobox.Screens
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import us.zoom.videomeetings.R

@RunWith(AndroidJUnit4::class)
class PickersTest {
    /**
     * A fully set up welcome screen, built anew for each test because JUnit creates a new instance
     * of the class per test.
     */
    private val welcome: ActivityController<WelcomeActivity> = Robolectric.buildActivity(WelcomeActivity::class.java).setup()

    /**
     * The click only records the started intent; building SimpleActivity from that same intent is
     * what runs the picker. The intent is returned so a result can later be delivered against it.
     */
    private fun openFrom(activity: Activity, entry: String): Pair<Intent, ActivityController<SimpleActivity>> {
        Screens.click(activity, entry)
        val intent = shadowOf(activity).nextStartedActivity
        return intent to Robolectric.buildActivity(SimpleActivity::class.java, intent).setup().also { Screens.idle() }
    }

    /**
     * Relies on the result line being the last TextView in the welcome screen's view tree.
     */
    private fun resultText() = welcome.get().window.decorView.let { Screens.views(it) }
        .filterIsInstance<TextView>().last().text.toString()

    @Test
    fun diagnosticsPickerReturnsTheChosenProblem() {
        val (intent, picker) = openFrom(welcome.get(), "Report a problem")
        assertTrue("Audio" in Screens.texts(picker.get()))
        Screens.click(picker.get(), "Video")
        Screens.click(picker.get(), "Back")
        val shadow = shadowOf(picker.get())
        assertEquals(Activity.RESULT_OK, shadow.resultCode)
        // The chosen problem comes back in the State_Reason_Type extra, and choosing Video yields
        // 31. receiveResult then replays it to the welcome screen, which prints it.
        assertEquals(31, shadow.resultIntent.getIntExtra("State_Reason_Type", 0))
        shadowOf(welcome.get()).receiveResult(intent, shadow.resultCode, shadow.resultIntent)
        assertEquals("Problem type chosen: 31", resultText())
    }

    @Test
    fun deselectingTheProblemReturnsNone() {
        val (_, picker) = openFrom(welcome.get(), "Report a problem")
        // Clicking the same option twice clears the choice. The result then carries -1, distinct
        // from the 0 default passed to getIntExtra.
        Screens.click(picker.get(), "Audio")
        Screens.click(picker.get(), "Audio")
        Screens.click(picker.get(), "Back")
        assertEquals(-1, shadowOf(picker.get()).resultIntent.getIntExtra("State_Reason_Type", 0))
    }

    @Test
    fun callOutLabelPickerReturnsTheEditedCustomLabel() {
        val (_, picker) = openFrom(welcome.get(), "Call-out label")
        val page = picker.get()
        assertEquals("Not set", page.findViewById<TextView>(R.id.txtLabelState).text.toString())
        // Choosing Other reveals the custom label target row. Tapping its not-set tip starts an
        // edit screen, which is built here from the started intent.
        Screens.click(page, "Other")
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.catCallOutLabelTarget).visibility)
        page.findViewById<View>(R.id.optionCallOutLabelTargetNoSetTip).performClick()
        val edit = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        assertEquals("", edit.findViewById<EditText>(R.id.edtLabel).text.toString())
        edit.findViewById<EditText>(R.id.edtLabel).setText("Work")
        Screens.click(edit, "Save")
        // After Save and an idle the edited label shows on the picker. The result reaches the
        // welcome screen only when the picker is destroyed, as type 4 with the label.
        Screens.idle()
        assertEquals("Work", page.findViewById<TextView>(R.id.txtLabelState).text.toString())
        picker.pause().stop().destroy()
        assertEquals("Call-out label chosen: type 4, \"Work\"", resultText())
    }

    @Test
    fun callOutLabelKeepsTheChosenTypeWhenItsScreenIsRecreated() {
        val (_, picker) = openFrom(welcome.get(), "Call-out label")
        Screens.click(picker.get(), "Mobile")
        // recreate tears the picker down and rebuilds it, so the Mobile choice must survive
        // through saved state. The result on destroy is type 1 with an empty label.
        picker.recreate()
        Screens.idle()
        assertTrue(picker.get().findViewById<RadioButton>(R.id.radioCallOutMobile).isChecked)
        picker.pause().stop().destroy()
        assertEquals("Call-out label chosen: type 1, \"\"", resultText())
    }

    @Test
    fun typedAddressesBecomeRemovableChips() {
        val (_, screen) = openFrom(welcome.get(), "Alternative hosts")
        val edit = screen.get().findViewById<EditText>(R.id.edtContacts)
        // Appends the text, presses Enter and then waits 500 ms so the chip conversion can run.
        fun enter(text: String) {
            edit.append(text)
            edit.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER))
            Screens.idle(500)
        }
        enter("ann@example.com")
        // The keyboard's Done action comes with no key event.
        edit.append("bob@example.com")
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE)
        Screens.idle(500)
        enter("not an address")
        // Text that is not an address is not converted, so only two ContactSpan chips remain. The
        // emails are sorted so the check does not depend on span order.
        val spans = edit.text.getSpans(0, edit.length(), us.zoom.proguard.ContactSpan::class.java)
        assertEquals(listOf("ann@example.com", "bob@example.com"), spans.map { it.getContactItem().email }.sorted())
        assertTrue("2 contacts selected" in Screens.texts(screen.get()))
        // Deleting from the start of the text to the end of the earliest span removes the first
        // chip, and the count label drops to one.
        edit.text.delete(0, edit.text.getSpanEnd(spans.minBy { edit.text.getSpanStart(it) }))
        Screens.idle(500)
        assertTrue("1 contact selected" in Screens.texts(screen.get()))
    }

    @Test
    fun aRouteWithFlagsAndArgumentsOpensItsPage() {
        // The route must be registered before navigating. The started intent must target
        // WelcomeActivity, carry FLAG_ACTIVITY_CLEAR_TOP and keep the bundle's from extra.
        us.zoom.bridge.core.FicheFactory.register("/test/welcome", WelcomeActivity::class.java)
        app.navigation.PageNavigator.navigate(null, us.zoom.proguard.PageNavigationParams("/test/welcome", welcome.get(),
            Intent.FLAG_ACTIVITY_CLEAR_TOP, Bundle().apply { putString("from", "test") }))
        val started = shadowOf(welcome.get()).nextStartedActivity
        assertEquals(WelcomeActivity::class.java.name, started.component!!.className)
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertEquals("test", started.getStringExtra("from"))
    }
}
