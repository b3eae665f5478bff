/*
 * initialize gets the title bar view model from the fragment's ViewModelProvider, as the title bar
 * does, and turns More on. It answers each MORE the bar emits with a dialog of the entries'
 * labels, and emits the tapped entry to the sheet view model.
 */
package us.zoom.zapp.customview.actionsheet

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import us.zoom.proguard.IActionSheetAction
import us.zoom.proguard.ZappTitleBarAction
import us.zoom.videomeetings.R
import us.zoom.zapp.fragment.ZappAppFragment
import us.zoom.zapp.viewmodel.ZappActionSheetViewModel
import us.zoom.zapp.viewmodel.ZappTitleBarViewModel

/** The entries of a zApp page's More sheet. */
enum class ZappActionSheetAction(val label: Int) : IActionSheetAction {
    REFRESH(R.string.zm_zapp_refresh),
    CLOSE(R.string.zm_zapp_close),
}

/** A zApp page's More sheet: the title bar gets More, which opens the sheet; the entry picked goes to the page. */
class ZappActionSheetComponent(private val fragment: ZappAppFragment) {
    fun initialize() {
        val provider = ViewModelProvider(fragment)
        val titleBar = provider[ZappTitleBarViewModel::class.java]
        val sheet = provider[ZappActionSheetViewModel::class.java]
        titleBar.hasMore.value = true
        // Collecting in the view's lifecycle scope ends with the view, so initialize must run once
        // the view exists.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            titleBar.actionFlow.collect { action ->
                if (action != ZappTitleBarAction.MORE) return@collect
                // Labels are listed in enum order, and which indexes the same array: the second
                // row emits CLOSE.
                val entries = ZappActionSheetAction.values()
                AlertDialog.Builder(fragment.requireContext())
                    .setItems(entries.map { fragment.getString(it.label) }.toTypedArray()) { _, which ->
                        sheet.actionSheetActions.tryEmit(entries[which])
                    }
                    .show()
            }
        }
    }
}
