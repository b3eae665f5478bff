/*
 * Turns a press-and-drag gesture over a RecyclerView into range selection, and scrolls the list
 * when the finger nears its top or bottom edge. onInterceptTouchEvent records the anchor item on
 * ACTION_DOWN. Once movement passes the touch slop, it asks the SelectionHandler which action to
 * apply, and from then on it returns true. Later events then reach onTouchEvent, which reports
 * anchor-to-current ranges through updateSelection. Auto-scroll state is shared: onTouchEvent sets
 * the direction flags and speed, and autoScrollRunnable keeps scrolling every animation frame
 * until both flags are cleared. Nothing happens until setEnabled(true) is called.
 */
package us.zoom.uicommon.widget.recyclerview

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.annotation.IntDef
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ZMRecyclerViewDragSelectHelper(
    private val recyclerView: RecyclerView,
    private val selectionHandler: SelectionHandler,
) : RecyclerView.OnItemTouchListener {

    companion object {
        /**
         * The scroll zones are the top and bottom eighth of the list height.
         */
        private const val SCROLL_ZONE_DIVISOR = 8

        // Action types for interactions
        const val ACTION_NONE = 0
        /**
         * If getSelectionState returns ACTION_NONE, the drag never starts; ACTION_SELECT or
         * ACTION_DESELECT is passed unchanged to every updateSelection call of the gesture.
         */
        const val ACTION_SELECT = 1
        const val ACTION_DESELECT = 2
    }

    @IntDef(ACTION_NONE, ACTION_SELECT, ACTION_DESELECT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ActionType

    // State
    private var enabled = false
    /**
     * When non-null, only an ACTION_DOWN inside this rectangle, edges included, can anchor a drag;
     * null lets any point of the list anchor one.
     */
    private var bounds: Rect? = null

    /**
     * True from the moment the slop is passed with an action other than ACTION_NONE until the
     * gesture ends; onInterceptTouchEvent returns it.
     */
    private var selecting = false
    /**
     * -1 equals RecyclerView.NO_POSITION, so MOVE events are ignored until a DOWN lands on an
     * item.
     */
    private var anchorPosition = -1
    private var selectionState: Int =
        ACTION_NONE  // The current state being applied to items in this drag session
    private var downX = 0.0f
    private var downY = 0.0f
    private val touchSlop: Int = ViewConfiguration.get(recyclerView.context).scaledTouchSlop

    // States related to auto-scroll
    private var topEdge = -1
    /**
     * Recomputed from the height on every global layout; for example, a height of 800 gives
     * topEdge 100 and bottomEdge 700.
     */
    private var bottomEdge = -1
    /**
     * Pixels scrolled per frame by autoScrollRunnable: half of how far the finger is inside a
     * zone.
     */
    private var scrollDelta = 0
    /**
     * At most one of the two flags is true, and autoScrollRunnable stops reposting itself once
     * both are false.
     */
    private var scrollingUp = false
    private var scrollingDown = false

    // Configuration
    private var autoScroll = true

    init {
        // Runs after each layout, so a resized list gets new zone edges.
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener {
            topEdge = recyclerView.height / SCROLL_ZONE_DIVISOR
            bottomEdge = recyclerView.height - topEdge
        }
    }

    fun getEnabled(): Boolean = enabled

    fun getBounds(): Rect? = bounds

    /**
     * Ends the gesture. It drops the anchor and the action, then stops auto-scroll by removing the
     * pending runnable and clearing both flags, so a frame that still runs returns without
     * reposting.
     */
    private fun resetState() {
        selecting = false
        anchorPosition = -1
        downX = 0f
        downY = 0f
        selectionState = ACTION_NONE
        recyclerView.removeCallbacks(autoScrollRunnable)
        scrollingUp = false
        scrollingDown = false
    }

    /**
     * updateSelection gets the anchor and the current position, and end is smaller than start when
     * dragging upward. onStart fires once when selecting begins, and onCancel fires when the
     * gesture ends, on ACTION_UP as well as ACTION_CANCEL.
     */
    interface SelectionHandler {
        @ActionType
        fun getSelectionState(position: Int): Int
        fun updateSelection(
            start: Int,
            end: Int,
            @ActionType selectionState: Int
        )

        fun onStart() {}
        fun onCancel() {}
    }

    fun setBounds(bounds: Rect?) {
        this.bounds = bounds
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getAutoScroll(): Boolean = autoScroll

    fun setAutoScroll(autoScroll: Boolean) {
        this.autoScroll = autoScroll
    }

    /**
     * Returns NO_POSITION when the point is over no child, such as a gap between items or empty
     * space below them.
     */
    private fun findPositionUnder(event: MotionEvent): Int {
        val child = recyclerView.findChildViewUnder(event.x, event.y) ?: return RecyclerView.NO_POSITION
        return recyclerView.getChildAdapterPosition(child)
    }

    /**
     * Fallback for points over no child. It scans children from the last index down and returns
     * the adapter position of the first child whose left and top both lie before the point, e.g.
     * the final row when the finger is below the last item.
     */
    private fun findLastChildPosition(event: MotionEvent): Int {
        for (i in recyclerView.childCount - 1 downTo 0) {
            val child: View = recyclerView.getChildAt(i)
            if (child.left < event.x && child.top < event.y) {
                return recyclerView.getChildAdapterPosition(child)
            }
        }
        return RecyclerView.NO_POSITION
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        // Respect enabled flag.
        if (!enabled) return false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Only start selection if touch is within bounds, if non-null.
                if (bounds?.let { event.x >= it.left && event.x <= it.right && event.y >= it.top && event.y <= it.bottom } != false) {
                    val position = findPositionUnder(event)
                    if (position != RecyclerView.NO_POSITION) {
                        downX = event.x
                        downY = event.y
                        anchorPosition = position
                    }
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                resetState()
            }

            MotionEvent.ACTION_MOVE -> {
                if (anchorPosition != RecyclerView.NO_POSITION) {
                    // The drag starts only after movement beyond the touch slop on either axis, so
                    // taps and small jitters are not treated as drags.
                    if (abs(event.x - downX) > touchSlop || abs(event.y - downY) > touchSlop) {
                        // Start selection
                        selectionState = selectionHandler.getSelectionState(anchorPosition)
                        // With ACTION_NONE, selecting stays false and the check repeats on the
                        // next MOVE.
                        if (selectionState != ACTION_NONE) {
                            selecting = true
                            selectionHandler.onStart()
                            // We just started selecting, need to initialize current item state
                            selectionHandler.updateSelection(
                                anchorPosition,
                                anchorPosition,
                                selectionState
                            )
                        }
                    }
                }
            }
        }

        // Intercept events *after* we choose to start selection, so we don't
        // prevent RecyclerView scrolling before then.
        return selecting
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // no op
    }

    /**
     * Scrolls by -scrollDelta or +scrollDelta and reposts itself for the next animation frame;
     * when neither flag is set it returns without reposting, which ends the loop.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            val delta = when {
                scrollingUp -> -scrollDelta
                scrollingDown -> scrollDelta
                else -> return
            }
            recyclerView.smoothScrollBy(0, delta)
            recyclerView.postOnAnimation(this)
        }
    }

    override fun onTouchEvent(rv: RecyclerView, event: MotionEvent) {
        // Events reach here only after onInterceptTouchEvent returned true, but both flags are
        // checked again.
        if (!enabled || !selecting) return

        val actionMasked = event.actionMasked

        when (actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The release position closes the range before onCancel. A release over no item
                // falls back to findLastChildPosition, and if that also finds nothing, the last
                // reported range stands.
                var position = findPositionUnder(event)
                if (position == RecyclerView.NO_POSITION) {
                    position = findLastChildPosition(event)
                }
                if (position != RecyclerView.NO_POSITION) {
                    selectionHandler.updateSelection(anchorPosition, position, selectionState)
                }
                selectionHandler.onCancel()
                resetState()
            }
            MotionEvent.ACTION_MOVE -> {
                var position = findPositionUnder(event)

                if (position == RecyclerView.NO_POSITION) {
                    position = findLastChildPosition(event)
                }

                if (position != RecyclerView.NO_POSITION) {
                    selectionHandler.updateSelection(anchorPosition, position, selectionState)
                }

                if (autoScroll) {
                    val distance = when {
                        // With topEdge 100, y 40 gives a distance of 60 and scrollDelta 30 pixels
                        // upward per frame; y exactly 100 gives 0, so the loop runs but moves
                        // nothing.
                        event.y <= topEdge -> {
                            scrollingDown = false
                            if (!scrollingUp) {
                                scrollingUp = true
                                // Removing before posting keeps a single runnable loop alive when
                                // the direction switches.
                                recyclerView.removeCallbacks(autoScrollRunnable)
                                recyclerView.post(autoScrollRunnable)
                            }
                            topEdge - event.y
                        }
                        event.y >= bottomEdge -> {
                            scrollingUp = false
                            if (!scrollingDown) {
                                scrollingDown = true
                                recyclerView.removeCallbacks(autoScrollRunnable)
                                recyclerView.post(autoScrollRunnable)
                            }
                            event.y - bottomEdge
                        }
                        else -> {
                            // Leaving the zones returns from onTouchEvent, so scrollDelta keeps
                            // its last value until the next zone entry overwrites it.
                            if(!scrollingDown && !scrollingUp) {
                                return
                            }
                            recyclerView.removeCallbacks(autoScrollRunnable)
                            scrollingDown = false
                            scrollingUp = false
                            return
                        }
                    }
                    // Assigned after posting; the runnable reads it on a later frame, so the first
                    // scroll already uses this value.
                    scrollDelta = distance.toInt() / 2
                }

            }
        }
    }
}
