package us.zoom.zapp.customview.titlebar

import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import us.zoom.proguard.ZappBaseFragment
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.proguard.ZappTitleBarConfig
import us.zoom.videomeetings.R
import us.zoom.zapp.data.ZappAppInst
import us.zoom.zapp.viewmodel.ZappTitleBarViewModel

/** A zApp page's title bar: back (by its config), the title with the app's icon, refresh, More (when set up) and close. */
@Suppress("UNUSED_PARAMETER")
class ZappTitleBarComponent(private val host: ZappBaseFragment, inst: ZappAppInst) {
    private var bar: View? = null

    /** Puts the bar on top of [container]; its buttons go to the page's title bar view model. */
    fun inflate(container: View, config: ZappTitleBarConfig) {
        val fragment = host.fragment()
        val viewModel = ViewModelProvider(fragment)[ZappTitleBarViewModel::class.java]
        val context = container.context
        // Buttons as wide as their one-line labels, so that the title (two lines at most) keeps the rest of a narrow screen.
        val padding = (6 * context.resources.displayMetrics.density).toInt()
        fun button(text: Int, action: ZappTitleBarAction) = Button(context).apply {
            setText(text)
            setOnClickListener { viewModel.actionFlow.tryEmit(action) }
            isAllCaps = false
            maxLines = 1
            minWidth = 0
            minimumWidth = 0
            setPadding(padding, paddingTop, padding, paddingBottom)
        }
        val title = TextView(context).apply {
            textSize = 18f
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
        }
        val more = button(R.string.zm_zapp_more, ZappTitleBarAction.MORE)
        val titleBar = LinearLayout(context).apply {
            isBaselineAligned = false
            gravity = Gravity.CENTER_VERTICAL
            if (config.showBack) addView(button(R.string.zm_zapp_back, ZappTitleBarAction.BACK))
            addView(title, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            addView(button(R.string.zm_zapp_refresh, ZappTitleBarAction.REFRESH))
            addView(more)
            addView(button(R.string.zm_zapp_close, ZappTitleBarAction.CLOSE))
        }
        (container as ViewGroup).addView(titleBar, 0)
        bar = titleBar
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            launch { viewModel.title.collect { title.text = it } }
            launch { viewModel.hasMore.collect { more.visibility = if (it) View.VISIBLE else View.GONE } }
            launch {
                viewModel.iconPath.collect { path ->
                    val icon = path?.let { BitmapDrawable(context.resources, it) }?.apply { setBounds(0, 0, title.lineHeight, title.lineHeight) }
                    title.setCompoundDrawables(icon, null, null, null)
                }
            }
        }
    }

    /** Where the bar ends, in its container; 0 before it is laid out. */
    fun getTitleBarBottom(): Int = bar?.bottom ?: 0
}
