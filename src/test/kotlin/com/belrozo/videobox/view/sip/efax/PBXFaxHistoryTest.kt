/*
 * Checks that the fax history screen, opened from the welcome screen, shows its first page once
 * loading settles, grows by one page per "Load more" press, and narrows to failed faxes under the
 * Failed filter. The engine's shared state is cleared first, so earlier tests leave no loaded user
 * info or recorded queries. Fax ids are read from the fragment's view model and row texts from the
 * screen. Expected pages are 6, 5 and 2 faxes, 13 in all. The final step fires a history reset
 * from the engine and expects the filtered list to be empty.
 */
package com.belrozo.videobox.view.sip.efax

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.belrozo.videobox.Screens
import com.belrozo.videobox.SimpleActivity
import com.belrozo.videobox.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
        // Engine fields live beyond one test, so they are reset before the welcome screen starts a
        // new load.
        PbxEngine.pbxUserInfoLoaded = false
        PbxEngine.faxHistoryQueries.clear()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        Screens.click(welcome, "Fax history")
        // The intent the welcome screen started is replayed by hand to build the activity that
        // hosts the history fragment.
        val screen = Robolectric.buildActivity(SimpleActivity::class.java, shadowOf(welcome).nextStartedActivity).setup().get()
        val fragment = screen.supportFragmentManager.fragments.filterIsInstance<PBXFaxHistoryFragment>().single()
        // Reads the model from the fragment's own store, so it is the instance the fragment
        // already holds if it asked for it with itself as owner.
        val model = ViewModelProvider(fragment)[PBXFaxHistoryViewModel::class.java]
        // Keeps only fax entries, so rows of other types in the item list never show up among the
        // ids.
        fun ids() = model.itemList.value!!.filterIsInstance<FaxListItem>().map { it.id }
        val list = Screens.views(screen.window.decorView).filterIsInstance<RecyclerView>().single()
        fun loadMore() {
            // Scrolls to the last row first so the button at the end of the list is laid out and
            // its text can be found.
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            Screens.click(screen, "Load more")
        }

        // Lets the first load finish before the list is read.
        Screens.idle()
        assertEquals(listOf("f13", "f12", "f11", "f10", "f09", "f08"), ids())
        // Each press adds the next page; the button goes once the engine says no page is left.
        loadMore()
        // Dropping the first 6 ids checks only the rows the press appended, after the first page.
        assertEquals(listOf("f07", "f06", "f05", "f04", "f03"), ids().drop(6))
        loadMore()
        assertEquals(listOf("f02", "f01"), ids().drop(11))
        loadMore()
        // The third press adds nothing: 6 + 5 + 2 is still 13.
        assertEquals(13, ids().size)
        assertFalse("Load more" in Screens.texts(screen))
        Screens.click(screen, "Failed")
        // Under the Failed filter only f10 and f04 remain, still newest first.
        assertEquals(listOf("f10", "f04"), ids())
        loadMore()
        assertFalse("Load more" in Screens.texts(screen))
        assertEquals(listOf("Ida Roy, +1 555 0210 (failed)", "Eli Park, +1 555 0204 (failed)"), Screens.texts(screen).filter { "(failed)" in it })
        // The engine resets the history: the list shows the filter's empty state, the sending fax only under All.
        PbxEngine.fire(PbxEngine.faxService, "OnFaxHistoryReset")
        Screens.idle()
        // After the reset the Failed filter has no faxes left.
        assertEquals(emptyList<String>(), ids())
        assertFalse(Screens.texts(screen).any { "(failed)" in it })
    }
}
