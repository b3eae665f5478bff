package us.zoom.proguard

import android.app.Dialog
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.videomeetings.R
import us.zoom.zmsg.view.mm.MMMessageItem

/** The conversation a message's menu acts in: it carries out the chosen action. */
interface MsgContext {
    fun getActivity(): ZMActivity?

    fun onMenuAction(action: Int, message: MMMessageItem)
}

/** The actions the hosting screen supports, by action. */
interface MenuSupportProvider {
    val supportMap: Map<Int, *>?
}

/** One row of a message menu; [iconUri] names a chat app's shortcut picture. */
class MenuItemData(val action: Int, val label: CharSequence, val iconUri: Any? = null) {
    override fun toString() = label.toString()
}

/** Which actions a conversation offers: its own lists, or whatever the host supports. */
class ContextMenuPolicy(val config: Config) {
    class Config(
        val isCustom: Boolean,
        val alwaysActions: Collection<Int> = emptySet(),
        val typeActions: Map<Int, Set<Int>> = emptyMap(),
        val extraItemProviders: List<(MMMessageItem) -> MenuItemData?> = emptyList(),
    )
}

/** Whether the conversation hands out links to its messages. */
class DeepLinkViewModel(val isEnabled: Boolean)

class DeepLinkProvider {
    var deepLinkViewModel: DeepLinkViewModel? = null
}

object MessageContextFactory {
    /** The context a message's menu is built in: the conversation of its handler. */
    @JvmStatic
    fun create(messageItem: MMMessageItem, handler: BaseContextMenuHandler): MsgContext = handler.msgContext
}

class MsgOpMenuParams(val type: Int, val messageItem: MMMessageItem, val activity: ZMActivity, val deepLinkEnabled: Boolean)

object MsgOpMenuParamsFactory {
    @JvmStatic
    fun create(type: Int, messageItem: MMMessageItem, activity: ZMActivity, deepLinkEnabled: Boolean?) =
        MsgOpMenuParams(type, messageItem, activity, deepLinkEnabled == true)
}

/** The operations a message offers, by its type and sender. */
class DefaultMsgOpMenuManager(private val msgContext: MsgContext) {
    companion object {
        const val ACTION_COPY = 1
        const val ACTION_QUOTE = 2
        const val ACTION_COPY_LINK = 3
        const val ACTION_DELETE = 4
    }

    class Menus(private val items: ArrayList<MenuItemData>) {
        fun get(): ArrayList<MenuItemData> = items
    }

    fun buildMenus(params: MsgOpMenuParams): Menus {
        val activity = params.activity
        val items = ArrayList<MenuItemData>()
        if (params.type == MMMessageItem.MESSAGE_TYPE_TEXT) {
            items += MenuItemData(ACTION_COPY, activity.getString(R.string.zm_mm_lbl_copy_message))
            items += MenuItemData(ACTION_QUOTE, activity.getString(R.string.zm_mm_lbl_quote_message))
        }
        if (params.deepLinkEnabled) {
            items += MenuItemData(ACTION_COPY_LINK, activity.getString(R.string.zm_mm_lbl_copy_link))
        }
        if (params.messageItem.isMine) {
            items += MenuItemData(ACTION_DELETE, activity.getString(R.string.zm_mm_lbl_delete_message))
        }
        return Menus(items)
    }
}

/** The pictures of the chat apps whose shortcuts can stand in a message menu, by app id. */
class ChatAppInfoProvider private constructor() {
    val pictures = HashMap<String, String>()

    companion object {
        private val instance = ChatAppInfoProvider()

        @JvmStatic
        fun getInstance() = instance
    }
}

object ChatAppPictureHelper {
    /** The local path of the picture of the app that [uri] names, or "". */
    @JvmStatic
    fun getChatAppShortCutPicture(provider: ChatAppInfoProvider, uri: Any?): String = provider.pictures[uri?.toString()].orEmpty()
}

/** Lists menu rows by their labels, a chat app's with its shortcut picture. */
abstract class ZMBaseMenuAdapter<T>(private val activity: ZMActivity) : BaseAdapter() {
    private val items = ArrayList<T>()

    open fun getChatAppShortCutPicture(uriStr: Any?): String = ""

    fun addAll(list: Collection<T>) {
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getCount() = items.size

    override fun getItem(position: Int): T? = items.getOrNull(position)

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = convertView as? TextView ?: activity.layoutInflater.inflate(R.layout.zm_menu_item, parent, false) as TextView
        val item = items[position]
        view.text = item.toString()
        val picture = (item as? MenuItemData)?.iconUri?.let { getChatAppShortCutPicture(it) }.orEmpty()
        val icon = if (picture.isEmpty()) null else Drawable.createFromPath(picture)
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, null, null, null)
        return view
    }
}

/** A list of menu rows in a dialog; a click reports the row and closes the dialog. */
class ZMMenuDialog : DialogFragment() {
    var adapter: BaseAdapter? = null
    var onItemClick: ((View, Int) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val list = ListView(requireContext())
        list.adapter = adapter
        list.onItemClickListener = AdapterView.OnItemClickListener { _, view, position, _ ->
            dismiss()
            onItemClick?.invoke(view, position)
        }
        return AlertDialog.Builder(requireContext()).setView(list).create()
    }

    fun show(manager: FragmentManager) = show(manager, "ZMMenuDialog")
}

class ZMMenuDialogBuilder private constructor() {
    private val dialog = ZMMenuDialog()

    fun setAdapter(adapter: BaseAdapter, onItemClick: (View, Int) -> Unit) = apply {
        dialog.adapter = adapter
        dialog.onItemClick = onItemClick
    }

    fun build() = dialog

    companion object {
        @JvmStatic
        fun builder(activity: ZMActivity) = ZMMenuDialogBuilder()
    }
}

/** The base of the message menus: it keeps the open menu and hands a chosen row to the conversation. */
abstract class BaseContextMenuHandler(val msgContext: MsgContext, protected val supportProvider: MenuSupportProvider?) {
    val deepLinkProvider = DeepLinkProvider()
    protected var menuDialog: ZMMenuDialog? = null

    fun getActivity(): ZMActivity? = msgContext.getActivity()

    fun dismissMenu() {
        menuDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        menuDialog = null
    }

    fun onMenuItemSelected(item: MenuItemData, message: MMMessageItem) {
        menuDialog = null
        msgContext.onMenuAction(item.action, message)
    }

    abstract fun buildMenuItems(activity: FragmentActivity, messageItem: MMMessageItem?): ArrayList<MenuItemData>?

    abstract fun onMenuPrepared(pair: View?, messageItem: MMMessageItem?)

    abstract fun onMenuAction(msg: View?, pane: Int, message: MMMessageItem, actionTag: String?, label: CharSequence?)

    abstract fun onMessageClick(messageItem: MMMessageItem?, messageType: Int)

    abstract fun getAnchorRect(messageItem: MMMessageItem?): Rect?

    abstract fun showContextMenu(messageItem: MMMessageItem?): Boolean
}
