/*
 * Shows three buttons that open Prism widgets and writes what the user picks into the result text.
 * The dialog and the popup menu share the choices array and the same format string, so they report
 * a pick the same way. The bottom sheet only shows text.
 */
package com.belrozo.videobox

import android.os.Bundle
import android.widget.TextView
import us.zoom.prism.bottomsheet.HEIGHT_MODE_FULL
import us.zoom.prism.bottomsheet.ZMPrismBottomSheetDialog
import us.zoom.prism.menu.PrismMenu
import us.zoom.proguard.MenuItem
import us.zoom.uicommon.activity.ZMActivity
import us.zoom.uicommon.dialog.ZMAutoDismissAlertDialogBuilder
import us.zoom.videomeetings.R

/** The Prism view widgets together: a check box, an alert dialog, a popup menu and a bottom sheet. */
class PrismViewsActivity : ZMActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_prism_views)
        val result = findViewById<TextView>(R.id.txtResult)
        val choices = resources.getTextArray(R.array.zm_prism_sample_choices)
        findViewById<TextView>(R.id.btnDialog).setOnClickListener {
            // A new value for each dialog, starting at the first choice. The single-choice
            // listener updates it and OK reads it, so pressing OK without a tap reports
            // choices[0].
            var chosen = 0
            ZMAutoDismissAlertDialogBuilder(this)
                .setTitle(R.string.zm_prism_sample_dialog_title)
                .setIcon(R.drawable.zm_prism_sample_icon)
                .setSingleChoiceItems(R.array.zm_prism_sample_choices, chosen) { _, which -> chosen = which }
                .setPositiveButton(android.R.string.ok) { _, _ -> result.text = getString(R.string.zm_prism_sample_chosen, choices[chosen]) }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
        // The menu items come from the same choices array, and the picked item's title is
        // formatted with the same string as the dialog's result.
        findViewById<TextView>(R.id.btnMenu).setOnClickListener { anchor ->
            PrismMenu.show(this, anchor, choices.map { MenuItem(it) }) { item ->
                result.text = getString(R.string.zm_prism_sample_chosen, item.title)
            }
        }
        findViewById<TextView>(R.id.btnSheet).setOnClickListener {
            ZMPrismBottomSheetDialog(this).apply {
                setContentView(TextView(context).apply { setText(R.string.zm_prism_sample_sheet_text) })
                // Set before show is called, so the sheet opens in full-height mode.
                heightMode = HEIGHT_MODE_FULL
            }.show()
        }
    }
}
