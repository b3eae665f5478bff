/*
 * Builds and shows the context menu for a chat message item. showContextMenu closes any open menu,
 * gets items from buildMenuItems, filters them by the policy's config, appends extra items from
 * providers, sorts them by action and shows them in a dialog. It stores that dialog in menuDialog.
 * buildMenuItems creates menus only when the host is a ZMActivity. The hooks for menu preparation,
 * menu action, click and anchor do nothing or return null.
 */
package us.zoom.zimmsg.comm

import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import us.zoom.proguard.BaseContextMenuHandler
import us.zoom.proguard.ChatAppInfoProvider
import us.zoom.proguard.ChatAppPictureHelper
import us.zoom.proguard.ContextMenuPolicy
import us.zoom.proguard.DefaultMsgOpMenuManager
import us.zoom.proguard.MenuItemData
import us.zoom.proguard.MenuSupportProvider
import us.zoom.proguard.MessageContextFactory
import us.zoom.proguard.MsgContext
import us.zoom.proguard.MsgOpMenuParamsFactory
import us.zoom.proguard.ZMBaseMenuAdapter
import us.zoom.proguard.ZMMenuDialog
import us.zoom.proguard.ZMMenuDialogBuilder
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.zmsg.view.mm.MMMessageItem

class IMContextMenuHandler(
    msgContext: MsgContext,
    supportProvider: MenuSupportProvider?,
    private val policy: ContextMenuPolicy,
) : BaseContextMenuHandler(msgContext, supportProvider) {

    /**
     * Adapter that resolves shortcut pictures through the shared ChatAppInfoProvider instance.
     */
    class MenuAdapter(activity: ZMActivity) : ZMBaseMenuAdapter<MenuItemData>(activity) {
        override fun getChatAppShortCutPicture(uriStr: Any?): String {
            return ChatAppPictureHelper.getChatAppShortCutPicture(ChatAppInfoProvider.getInstance(), uriStr)
        }
    }

    override fun buildMenuItems(
        activity: FragmentActivity,
        messageItem: MMMessageItem?,
    ): ArrayList<MenuItemData>? {
        if (messageItem == null) {
            return null
        }
        val msgContext = MessageContextFactory.create(messageItem, this)
        // Any other activity type gets null, which makes showContextMenu return false without
        // showing anything.
        if (activity is ZMActivity) {
            val menus = DefaultMsgOpMenuManager(msgContext).buildMenus(
                MsgOpMenuParamsFactory.create(
                    messageItem.messageType,
                    messageItem,
                    activity,
                    deepLinkProvider.deepLinkViewModel?.isEnabled
                )
            ).get()
            return menus
        }
        return null
    }

    override fun onMenuPrepared(pair: View?, messageItem: MMMessageItem?) {}

    override fun onMenuAction(
        msg: View?,
        pane: Int,
        message: MMMessageItem,
        actionTag: String?,
        label: CharSequence?,
    ) {
    }

    override fun onMessageClick(messageItem: MMMessageItem?, messageType: Int) {}

    override fun getAnchorRect(messageItem: MMMessageItem?): Rect? {
        return null
    }

    override fun showContextMenu(messageItem: MMMessageItem?): Boolean {
        // An earlier menu is dismissed first, even when this call returns false, so two dialogs
        // are never open at once.
        dismissMenu()
        if (messageItem == null) {
            return false
        }
        val activity = getActivity() ?: return false
        val items = buildMenuItems(activity, messageItem) ?: return false
        val menuConfig = policy.config
        if (menuConfig.isCustom) {
            // Keep actions allowed for every message or for this message's type
            items.retainAll { item ->
                when {
                    // An action listed in alwaysActions is kept for every message type; for
                    // example, it survives even when typeActions has no entry for this
                    // messageType.
                    menuConfig.alwaysActions.contains(item.action) -> return@retainAll true
                    else -> {
                        val actionSet = menuConfig.typeActions.get(messageItem.messageType)
                        // An action is kept only if typeActions maps this message type to a set
                        // that contains it, so a type with no entry keeps only the always-allowed
                        // actions.
                        return@retainAll actionSet != null && actionSet.contains(item.action)
                    }
                }
            }
        } else {
            // If supportProvider or its supportMap is null, keys is null and the comparison is
            // never true, so every built item is removed.
            val keys = supportProvider?.supportMap?.keys
            items.retainAll { item -> keys?.contains(item.action) == true }
        }
        // Extra items are appended after filtering, so the policy's action filter never removes
        // them.
        menuConfig.extraItemProviders.forEach { provider ->
            val item = provider(messageItem)
            if (item != null) {
                items.add(item)
            }
        }
        val adapter = MenuAdapter(activity)
        // Sorting is ascending by action, so actions 7, 2 and 5 show as 2, 5, 7.
        items.sortWith { first, second -> first.action - second.action }
        adapter.addAll(items)
        val dialog: ZMMenuDialog = ZMMenuDialogBuilder.builder(activity)
            .setAdapter(adapter) { _, position ->
                adapter.getItem(position)?.let {
                    onMenuItemSelected(it, messageItem)
                }
            }
            .build()
        dialog.show(activity.supportFragmentManager)
        // The dialog is stored only after it is shown.
        menuDialog = dialog
        return true
    }
}
