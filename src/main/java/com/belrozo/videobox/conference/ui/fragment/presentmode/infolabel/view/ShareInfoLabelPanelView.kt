/*
 * Shows a waiting message group and a sharing title, with text taken from a ShareInfoLabelProxy.
 * On attach the view registers as the proxy's listener and replays the stored non-null values, and
 * later changes arrive through the listener callbacks. A null value clears a label's text and
 * content description and hides it, while any other value shows it. On detach the view unregisters
 * and drops the proxy and its child references, so a reattached instance gets no further updates.
 */
package com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.belrozo.videobox.conference.ui.fragment.presentmode.infolabel.proxy.ShareInfoLabelProxy
import us.zoom.proguard.ShareInfoLabelListener
import us.zoom.proguard.ZmLogger
import us.zoom.videomeetings.R

/**
 * Because proxy comes first, the generated overloads do not match the (Context, AttributeSet)
 * signature that the layout inflater needs.
 */
class ShareInfoLabelPanelView @JvmOverloads constructor(
    private var proxy: ShareInfoLabelProxy?,
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), ShareInfoLabelListener {

    companion object {
        private const val TAG = "ShareInfoLabelPanelView"
    }

    private var waitingGroup: Group? = null
    private var waitingMsgView: TextView? = null
    private var sharingTitleView: TextView? = null

    init {
        val layoutInflater = LayoutInflater.from(context)
        // With attachToRoot set to true, inflate returns this view, so the lookups below search
        // the inflated children.
        val rootView =
            layoutInflater.inflate(
                R.layout.share_info_label_panel_view_layout,
                this,
                true
            )
        // A lookup yields null if the id is absent, and every later use goes through ?., so a
        // missing view is skipped.
        waitingGroup = rootView.findViewById<Group?>(R.id.panelWaitingShare)
        waitingMsgView = rootView.findViewById<TextView?>(R.id.txtMsgWaitingShare)
        sharingTitleView = rootView.findViewById<TextView?>(R.id.txtSharingTitle)
    }

    override fun onWaitingInfoChanged(waitingInfo: String?) {
        // Changes are applied only while attached, because after detach the child references are
        // cleared.
        if (isAttachedToWindow) {
            updateWaitingInfoView(waitingInfo)
        }
    }

    override fun onShareUserInfoChanged(userInfo: String?) {
        if (isAttachedToWindow) {
            updateShareUserInfoView(userInfo)
        }
    }

    private fun updateShareUserInfoView(shareUserInfoContent: String?) {
        ZmLogger.e(TAG, "[updateShareUserInfoView] content:$shareUserInfoContent")
        // For example, null clears and hides the title, while "Host" sets both its text and
        // content description to "Host".
        if (shareUserInfoContent == null) {
            sharingTitleView?.run {
                text = String()
                // The content description is kept equal to the shown text, so accessibility
                // services read the same words.
                contentDescription = String()
                visibility = GONE
            }
        } else {
            sharingTitleView?.run {
                text = shareUserInfoContent
                contentDescription = shareUserInfoContent
                visibility = VISIBLE
            }
        }
    }

    /**
     * 更新共享等待文案
     */
    private fun updateWaitingInfoView(shareWaitingContent: String?) {
        ZmLogger.e(TAG, "[updateWaitingInfoView] content:$shareWaitingContent")
        if (shareWaitingContent == null) {
            waitingMsgView?.run {
                this.text = String()
                this.contentDescription = String()
            }

            waitingGroup?.run {
                // Hiding the group hides every view it references, including the message text.
                visibility = GONE
            }
        } else {
            waitingMsgView?.run {
                text = shareWaitingContent
                contentDescription = shareWaitingContent
            }

            waitingGroup?.run {
                visibility = VISIBLE
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only non-null stored values are replayed, so a label keeps the layout's initial
        // visibility while the proxy holds null.
        proxy?.run {
            addListener(this@ShareInfoLabelPanelView)
            waitingInfoContent?.let { updateWaitingInfoView(it) }
            shareUserInfoContent?.let { updateShareUserInfoView(it) }
        }
    }

    override fun onDetachedFromWindow() {
        proxy?.removeListener(this)
        // After this, a reattach neither registers nor replays anything.
        proxy = null
        waitingGroup = null
        waitingMsgView = null
        sharingTitleView = null
        super.onDetachedFromWindow()
    }
}
