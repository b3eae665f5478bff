package com.belrozo.videobox.view.sip.efax

import androidx.lifecycle.ViewModelProvider
import com.belrozo.videobox.Screens
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import pbxengine.PbxEngine
import us.zoom.proguard.FaxListItem

@RunWith(RobolectricTestRunner::class)
class PBXFaxHistoryTest {
    @Test
    fun historyLoadsWithTheUserInfoThenPagesAndFilters() {
        PbxEngine.pbxUserInfoLoaded = false
        PbxEngine.faxPagesLoaded.clear()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Screens.click(welcome, "Fax history")
        val screen = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<PBXFaxHistoryFragment>().single()
        val model = ViewModelProvider(fragment)[PBXFaxHistoryViewModel::class.java]
        fun ids() = model.itemList.value!!.filterIsInstance<FaxListItem>().map { it.id }

        Screens.idle()
        assertEquals(listOf("f13", "f12", "f11", "f10", "f09", "f08"), ids())
        Screens.click(screen, "Load more")
        assertEquals(false, model.pendingQuery)
        Screens.click(screen, "Load more")
        assertEquals(11, ids().size)
        assertEquals("f03", ids().last())
        Screens.click(screen, "Failed")
        assertEquals(listOf("f10", "f04"), ids())
        assertEquals(listOf("Ida Roy, +1 555 0210 (failed)", "Eli Park, +1 555 0204 (failed)"), Screens.texts(screen).filter { "(failed)" in it })
    }
}
