/*
 * Covers four list helpers with separate tests: the view preload cache and its tab key store, drag
 * selection over a list, picker attachment items, and the horizontal scroll thumb. Each test
 * builds its own objects except the cache, which is a shared instance. It is reset after use.
 */
package us.zoom.asyncview

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.belrozo.videobox.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import us.zoom.proguard.HorizontalScrollHelper
import us.zoom.videomeetings.R

@RunWith(AndroidJUnit4::class)
class ListHelpersTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun preloadedViewsAreHandedOutFirstAndTheTabKeysKept() {
        // Shared instance: state it keeps carries into later calls until reset.
        val cache = ViewCacheManager.getInstance()
        cache.startPreload(context, listOf(R.layout.prism_menu_list))
        // Preloading is not finished when startPreload returns, so the test sleeps and idles for
        // up to about 2 seconds before taking views.
        repeat(100) { Thread.sleep(20); Screens.idle(10) }
        val activity = org.robolectric.Robolectric.buildActivity(com.belrozo.videobox.WelcomeActivity::class.java).setup().get()
        cache.attachMainActivity(activity)
        val inflater = LayoutInflater.from(context)
        // The first view handed out is the preloaded one, bound to the attached activity, not to
        // the inflater's context.
        assertSame(activity, cache.obtainView(inflater, null, R.layout.prism_menu_list).context)
        // The second request finds nothing cached and inflates through the given inflater, so its
        // context is the application.
        assertSame(context, cache.obtainView(inflater, null, R.layout.prism_menu_list).context)
        cache.reset()
        cache.setMainTabKeys(context, setOf("chats", "phone"))
        assertEquals(setOf("chats", "phone"), cache.getMainTabKeys(context))
        // Phone tab keys were never stored after the reset, so an empty set comes back.
        assertEquals(emptySet<String>(), cache.getPhoneTabKeys(context))
    }

    @Test
    fun dragOverAListSelectsTheRangeFromItsAnchor() {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = 10
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(context).apply { layoutParams = RecyclerView.LayoutParams(100, 50) }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = Unit
        }
        // 10 rows of 50 px fill the 500 px list exactly, so every position is laid out and a y
        // coordinate maps to one row.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 500)
        val updates = ArrayList<Triple<Int, Int, Int>>()
        val helper = us.zoom.uicommon.widget.recyclerview.ZMRecyclerViewDragSelectHelper(list, object : us.zoom.uicommon.widget.recyclerview.ZMRecyclerViewDragSelectHelper.SelectionHandler {
            override fun getSelectionState(position: Int) = us.zoom.uicommon.widget.recyclerview.ZMRecyclerViewDragSelectHelper.ACTION_SELECT
            override fun updateSelection(start: Int, end: Int, state: Int) { updates += Triple(start, end, state) }
        })
        helper.setEnabled(true)
        list.addOnItemTouchListener(helper)
        // Touches go at x = 50, the middle of the 100 px row width.
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, 50f, y, 0))
        // y = 75 falls in row 1 (50 to 100), which becomes the anchor; the later moves reach y =
        // 180 (row 3) and y = 230 (row 4).
        touch(android.view.MotionEvent.ACTION_DOWN, 75f)
        touch(android.view.MotionEvent.ACTION_MOVE, 180f)
        touch(android.view.MotionEvent.ACTION_MOVE, 230f)
        touch(android.view.MotionEvent.ACTION_UP, 230f)
        // The first update covers the anchor alone; the last spans from the anchor to row 4.
        assertEquals(Triple(1, 1, 1), updates.first())
        assertEquals(Triple(1, 4, 1), updates.last())
    }

    @Test
    fun pickerItemIsValidOnlyForAReadableFileAndEqualByPath() {
        val glide = com.bumptech.glide.Glide.with(context)
        val file = java.io.File.createTempFile("photo", ".jpg").apply { writeText("x") }
        val item = us.zoom.proguard.PickerAttachmentItem(file.path, glide, 10, 10, 1, false)
        assertEquals(true, item.isValid())
        // A path with no file behind it makes the item invalid.
        assertEquals(false, us.zoom.proguard.PickerAttachmentItem(file.path + ".gone", glide, 10, 10, 1, false).isValid())
        // Equality depends on the path only: other sizes, counts, flags and an explicit height
        // still compare equal.
        assertEquals(item, us.zoom.proguard.PickerAttachmentItem(file.path, glide, 20, 20, 2, true, 99))
        // A height passed as the seventh argument is returned as is; without one the dimension
        // resource is used.
        assertEquals(99, us.zoom.proguard.PickerAttachmentItem(file.path, glide, 20, 20, 2, true, 99).getItemHeight(context))
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.zm_picker_attachment_item_height), item.getItemHeight(context))
    }

    @Test
    fun scrollThumbFollowsTheScrollAndStaysAtZeroWhenTheContentFits() {
        val helper = HorizontalScrollHelper()
        val list = object : RecyclerView(context) {
            var range = 100
            override fun computeHorizontalScrollRange() = range
            override fun computeHorizontalScrollExtent() = 100
            override fun computeHorizontalScrollOffset() = 20
        }
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // Range 100 with extent 100 leaves nothing to scroll, so the thumb stays at 0 despite the
        // offset of 20.
        assertEquals(0f, helper.computeOffsetRect(10f, 50, 4, list).left)
        list.range = 200
        // With range 200 the offset 20 is a fifth of the 100 px that can scroll, and 8 matches a
        // fifth of the 40 px a 10 px thumb can move in 50 px; right is 8 + 10 = 18.
        assertEquals(8f, helper.computeOffsetRect(10f, 50, 4, list).left)
        assertEquals(18f, helper.computeOffsetRect(10f, 50, 4, list).right)
    }
}
