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
import org.junit.Assert.assertNotSame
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
        val cache = ViewCacheManager.getInstance()
        cache.startPreload(context, listOf(R.layout.prism_menu_list, R.layout.prism_menu_list))
        val preloaded = ArrayList<View>()
        repeat(50) { if (preloaded.size < 2) { Thread.sleep(20); Screens.idle(10) } }
        val first = cache.obtainView(LayoutInflater.from(context), null, R.layout.prism_menu_list)
        val second = cache.obtainView(LayoutInflater.from(context), null, R.layout.prism_menu_list)
        val fresh = cache.obtainView(LayoutInflater.from(context), null, R.layout.prism_menu_list)
        assertNotSame(first, second)
        assertSame(context, fresh.context)
        cache.reset()
        cache.setMainTabKeys(context, setOf("chats", "phone"))
        assertEquals(setOf("chats", "phone"), cache.getMainTabKeys(context))
        assertEquals(emptySet<String>(), cache.getPhoneTabKeys(context))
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
        assertEquals(0f, helper.computeOffsetRect(10f, 50, 4, list).left)
        list.range = 200
        assertEquals(8f, helper.computeOffsetRect(10f, 50, 4, list).left)
        assertEquals(18f, helper.computeOffsetRect(10f, 50, 4, list).right)
    }
}
