/*
 * A Material bottom sheet dialog that places caller content inside an inflated layout made of a
 * drag handle, a toolbar whose close button dismisses the dialog, and a content container. The
 * sheet height follows heightMode. Requested mode applies requestedHeight, turning MATCH_PARENT
 * into the full computed height. Full mode uses the display height plus the system bar insets.
 * Height is recomputed on content changes, on insets, on attach and on mode or size changes. In
 * full mode, reaching the expanded state locks dragging and animates the drag handle into the
 * toolbar's space; any other state brings the handle back and hides the toolbar. State changes are
 * announced to accessibility services. While the dialog is attached, a global layout listener
 * re-tints the sheet from the style's backgroundTint when dynamic color is off.
 */
package us.zoom.prism.bottomsheet

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes
import androidx.annotation.IntDef
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.shape.MaterialShapeDrawable

import us.zoom.prism.R
import us.zoom.prism.dialog.ZMPrismFullScreenDialogToolbar
import us.zoom.proguard.ActivityUtils
import us.zoom.proguard.DefaultStateAnnouncement
import us.zoom.proguard.PrismBottomSheetBinding
import us.zoom.proguard.PrismColorResolver
import us.zoom.proguard.StateAnnouncement
import us.zoom.proguard.WindowInsetsUtils
import us.zoom.proguard.ZMPrismConfig

/**
 * Values allowed for heightMode through the HeightMode annotation below.
 */
const val HEIGHT_MODE_REQUESTED = 0
const val HEIGHT_MODE_FULL = 1

open class ZMPrismBottomSheetDialog @JvmOverloads constructor(
    context: Context,
    themeResId: Int = 0
) : BottomSheetDialog(context, resolveTheme(context, themeResId)) {

    companion object {
        const val MATCH_PARENT = ViewGroup.LayoutParams.MATCH_PARENT
        const val WRAP_CONTENT = ViewGroup.LayoutParams.WRAP_CONTENT

        @AttrRes
        private val DEFAULT_THEME_ATTR: Int = R.attr.ZMPrismBottomSheetDialogTheme

        @StyleRes
        private val DEFAULT_STYLE: Int = R.style.ZMPrismBottomSheetDialog

        /**
         * A themeResId of 0 means "look up ZMPrismBottomSheetDialogTheme in the context theme",
         * falling back to DEFAULT_STYLE when that attribute is not defined. Any other id is
         * returned unchanged. This lives in the companion because it runs in the superclass
         * constructor call, before an instance exists.
         */
        private fun resolveTheme(context: Context, themeResId: Int): Int {
            if (themeResId == 0) {
                val outValue = TypedValue()
                return if (context.theme.resolveAttribute(DEFAULT_THEME_ATTR, outValue, true)) {
                    outValue.resourceId
                } else {
                    DEFAULT_STYLE
                }
            }
            return themeResId
        }

        /**
         * Milliseconds for the drag handle to toolbar animation.
         */
        private const val ANIMATION_DURATION = 200L
    }

    /**
     * These views are assigned from the inflated binding in init, so they are available to every
     * method after construction.
     */
    val container: FrameLayout
    val rootLayout: LinearLayout
    val dragHandleView: ZMPrismBottomSheetDragHandleView
    val toolbar: ZMPrismFullScreenDialogToolbar

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(value = [HEIGHT_MODE_REQUESTED, HEIGHT_MODE_FULL])
    annotation class HeightMode

    @HeightMode
    var heightMode: Int = HEIGHT_MODE_REQUESTED
        set(value) {
            // Setting the same mode again does not trigger a height recalculation.
            if (field != value) {
                field = value
                updateHeight()
            }
        }

    /**
     * The latest insets from the decor view. This stays null until the first dispatch.
     */
    private var windowInsets: WindowInsetsCompat? = null

    /**
     * Background tint resource read from the bottom sheet style.
     */
    @ColorRes
    private var backgroundTintRes: Int = 0

    /**
     * Set drag handle view visibility.
     */
    var isDragHandleVisible: Boolean = true
        set(value) {
            field = value
            // INVISIBLE, not GONE, so the handle keeps its space in the layout when hidden.
            dragHandleView.setVisibility(
                if (field) View.VISIBLE else View.INVISIBLE
            )
        }
    /**
     * Get or set the planned height on the sheet when in HEIGHT_MODE_REQUESTED.
     * Defaults to WRAP_CONTENT. MUST be in pixels.
     */
    var requestedHeight = WRAP_CONTENT
        set(value) {
            field = value
            // In full mode the value is only stored; it takes effect when heightMode switches back
            // to requested.
            if (heightMode == HEIGHT_MODE_REQUESTED) {
                applyRequestedHeight()
            }
        }

    /**
     * Stored only; announceState reads the current strings each time it sends an announcement.
     */
    var accessibilityStrings: StateAnnouncement = DefaultStateAnnouncement(context)
        set(value) {
            field = value
        }

    /**
     * Can be null. announceState then sends nothing.
     */
    private val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager?

    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // This runs on every layout pass of the decor view, so the fill color is reapplied
            // after each layout. It only runs when dynamic color is off and the style supplied a
            // tint.
            if (!ZMPrismConfig.getInstance().isDynamicColorEnabled() && backgroundTintRes != 0) {
                val bottomSheet = findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                    ?: return

                val background = bottomSheet.background
                // Only MaterialShapeDrawable backgrounds are tinted; if no color state list
                // resolves, the background is left as is.
                if (background is MaterialShapeDrawable) {
                    val colorStateList = PrismColorResolver.from(context).getColorStateList(backgroundTintRes) ?: return
                    background.fillColor = colorStateList
                }
            }
        }
    }

    init {
        // The binding is inflated first because the vals below must be assigned before the
        // listeners and visibility calls use them. backgroundTintRes is read last, and is needed
        // only when the layout listener runs later.
        val binding = PrismBottomSheetBinding.inflate(layoutInflater)
        rootLayout = binding.root
        dragHandleView = binding.dragHandleView
        toolbar = binding.toolBar
        container = binding.container
        toolbar.btnClose.setOnClickListener {
            dismiss()
        }
        // Only the close button is used; the confirm button is hidden.
        toolbar.btnConfirm.visibility = View.GONE
        dragHandleView.setVisibility(
            if (isDragHandleVisible) View.VISIBLE else View.INVISIBLE
        )
        setupWindowInsets()
        behavior.addBottomSheetCallback(createBottomSheetCallback())
        // The navigation bar is made transparent so the sheet shows behind it.
        window?.navigationBarColor = Color.TRANSPARENT
        readStyleAttributes(context, themeResId)
    }

    override fun setContentView(layoutResId: Int) {
        // The content is wrapped into rootLayout, and rootLayout is what goes to the superclass.
        // updateHeight runs afterwards, once rootLayout has a parent and layout params to change.
        // The two overloads below follow the same order.
        super.setContentView(inflateContent(layoutResId = layoutResId))
        updateHeight()
    }

    override fun setContentView(view: View) {
        super.setContentView(inflateContent(view = view))
        updateHeight()
    }

    override fun setContentView(view: View, params: ViewGroup.LayoutParams?) {
        super.setContentView(inflateContent(view = view, params = params))
        updateHeight()
    }

    private fun inflateContent(
        @LayoutRes layoutResId: Int = 0,
        view: View? = null,
        params: ViewGroup.LayoutParams? = null
    ): View {
        // Each call replaces earlier content. A layout id is inflated only when no view is given,
        // so a view passed together with an id wins. If neither is given, the container stays
        // empty and rootLayout is still returned.
        container.removeAllViews()
        var viewToAdd = view
        if (layoutResId != 0 && view == null) {
            viewToAdd = layoutInflater.inflate(layoutResId, container, false)
        }
        viewToAdd?.let {
            if (params == null) {
                container.addView(it)
            } else {
                container.addView(it, params)
            }
        }
        return rootLayout
    }

    /**
     * Announces the given sheet state if the dialog is showing and accessibility is enabled.
     */
    private fun announceState(state: Int) {
        // Checking isShowing first keeps announcements from being sent for a dialog that is not on
        // screen.
        if (!isShowing) return
        val accessibilityManager = this.accessibilityManager ?: return
        if (!accessibilityManager.isEnabled) return
        // Only the expanded, collapsed, hidden and half-expanded states have text. Any other
        // state, such as dragging or settling, returns before the event is sent.
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
        event.text.add(
            when (state) {
                BottomSheetBehavior.STATE_EXPANDED -> accessibilityStrings.getExpandedText()
                BottomSheetBehavior.STATE_COLLAPSED -> accessibilityStrings.getCollapsedText()
                BottomSheetBehavior.STATE_HIDDEN -> accessibilityStrings.getHiddenText()
                BottomSheetBehavior.STATE_HALF_EXPANDED -> accessibilityStrings.getHalfExpandedText()
                else -> return
            }
        )
        accessibilityManager.sendAccessibilityEvent(event)
    }

    private fun setupWindowInsets() {
        // Every insets dispatch on the decor view stores the new insets and recomputes the height,
        // so a full-height sheet follows changes in the system bars.
        window
            ?.decorView
            ?.let { decorView ->
                WindowInsetsUtils.doOnApplyWindowInsets(decorView) { view, insets, _ ->
                    ViewCompat.onApplyWindowInsets(view, insets)
                    windowInsets = insets
                    updateHeight()
                }
            }
    }

    private fun readStyleAttributes(context: Context, themeResId: Int) {
        // This is a two-step lookup. The first step reads bottomSheetStyle from the resolved
        // dialog theme. The second reads backgroundTint from that style. The result is 0 when the
        // tint is not found, and the layout listener then does nothing. Each typed array is
        // recycled before the next is obtained.
        var typedArray = context.obtainStyledAttributes(
            resolveTheme(context, themeResId), intArrayOf(
                com.google.android.material.R.attr.bottomSheetStyle
            )
        )
        val themeId = typedArray.getResourceId(0, 0)
        typedArray.recycle()
        typedArray = context.obtainStyledAttributes(
            themeId, intArrayOf(
                com.google.android.material.R.attr.backgroundTint
            )
        )
        backgroundTintRes = typedArray.getResourceId(0, 0)
        typedArray.recycle()
    }

    fun collapseSheet() {
        // Re-enables dragging, which full mode turns off when the sheet expands.
        behavior.isDraggable = true
        behavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun updateHeight() {
        when (heightMode) {
            HEIGHT_MODE_REQUESTED -> applyRequestedHeight()
            HEIGHT_MODE_FULL -> applyFullHeight()
        }
    }

    private fun applyFullHeight() {
        // No layout params means rootLayout is not attached yet, so nothing happens. A later
        // updateHeight from setContentView, insets or attach applies the height.
        val layoutParams = rootLayout.layoutParams ?: return
        layoutParams.height = computeFullHeight()
        // Reassigning the params makes the view request a new layout with the changed height.
        rootLayout.layoutParams = layoutParams
    }

    private fun applyRequestedHeight() {
        val layoutParams = rootLayout.layoutParams ?: return
        // For example, requestedHeight 600 gives 600 px. WRAP_CONTENT is passed through unchanged.
        // MATCH_PARENT is replaced by the full height from computeFullHeight.
        layoutParams.height = when (requestedHeight) {
            MATCH_PARENT -> computeFullHeight()
            else -> requestedHeight
        }
        rootLayout.layoutParams = layoutParams
    }

    private fun createBottomSheetCallback() : BottomSheetBehavior.BottomSheetCallback {
        return object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // The hidden state is skipped here because dismiss announces it before the dialog
                // closes, which is the only time isShowing still allows it.
                if (newState != BottomSheetBehavior.STATE_HIDDEN) {
                    announceState(newState)
                }
                // The handle and toolbar swap below applies only in full mode.
                if (heightMode != HEIGHT_MODE_FULL) return
                if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                    behavior.isDraggable = false
                    animateDragHandleOut()
                } else {
                    dragHandleView.setVisibility(
                        if (isDragHandleVisible) View.VISIBLE else View.INVISIBLE
                    )
                    toolbar.visibility = View.GONE
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }
    }

    private fun animateDragHandleOut() {
        // The handle grows from its own height to the toolbar's height. For example, a 24 px
        // handle and a 56 px toolbar give heightDiff 32, so at fraction 0.5 the handle is 24 + 16
        // = 40 px tall.
        val dragHandleViewMeasuredHeight = dragHandleView.measuredHeight
        var heightDiff = 0f

        val set = ValueAnimator()
        set.duration = ANIMATION_DURATION
        set.setFloatValues(0f, 1f)
        set.addUpdateListener {
            val layoutParams = dragHandleView.layoutParams
            layoutParams.height =
                (dragHandleViewMeasuredHeight + it.animatedFraction * heightDiff).toInt()
            dragHandleView.layoutParams = layoutParams
            // The handle stays invisible during the animation, so only its growing space is seen
            // before the toolbar appears.
            dragHandleView.visibility = View.INVISIBLE
        }
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // measure(0, 0) measures with UNSPECIFIED specs, so the toolbar gets a measured
                // height even while it is GONE. heightDiff stays 0 until this runs.
                toolbar.measure(0, 0)
                heightDiff =
                    (toolbar.measuredHeight - dragHandleViewMeasuredHeight).toFloat()
            }

            override fun onAnimationEnd(animation: Animator) {}

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
        set.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // At the end the toolbar takes the space. The handle's height is restored, so the
                // next animation starts from its real size.
                dragHandleView.visibility = View.GONE
                toolbar.visibility = View.VISIBLE

                val layoutParams = dragHandleView.layoutParams
                layoutParams.height = dragHandleViewMeasuredHeight
                dragHandleView.layoutParams = layoutParams
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })

        set.start()
    }

    private fun computeFullHeight(): Int {
        // Without an activity the full height is 0.
        val activity = ActivityUtils.findActivity(context) ?: return 0

        val displayMetrics = DisplayMetrics()
        @Suppress("DEPRECATION")
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)

        // Before any insets arrive, only the display height is used. Afterwards, the system bars'
        // top and bottom insets from the last applied insets are added.
        var targetHeight = displayMetrics.heightPixels

        windowInsets?.let {
            targetHeight += it.getInsets(WindowInsetsCompat.Type.systemBars()).top
            targetHeight += it.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        }

        return targetHeight
    }

    override fun dismiss() {
        // The announcement goes out before super.dismiss, because announceState does nothing once
        // the dialog is no longer showing. collapseSheet then resets the behavior to a draggable,
        // collapsed state.
        announceState(BottomSheetBehavior.STATE_HIDDEN)
        super.dismiss()
        collapseSheet()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The layout listener is added on attach and removed on detach. The height is recomputed
        // once the dialog has a window.
        window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        updateHeight()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        window?.decorView?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
    }
}
