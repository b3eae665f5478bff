/*
 * Shows a dialog saying a permission was refused and offers the app's system details page. show
 * stores the permission name in the fragment's arguments, and onCreateDialog reads it back into
 * the message, so the name survives the dialog fragment being recreated by the system.
 */
package us.zoom.proguard

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import us.zoom.prism.dialog.PrismDialogBuilder
import us.zoom.videomeetings.R

/** Tells the user a permission was refused for good, and offers the app's settings page to grant it. */
object PermissionSettingsDialog {
    private const val ARG_PERMISSION = "permission"

    @JvmStatic
    fun show(fragmentManager: FragmentManager, permission: String) {
        SettingsDialog().apply { arguments = Bundle().apply { putString(ARG_PERMISSION, permission) } }
            .show(fragmentManager, PermissionSettingsDialog::class.java.name)
    }

    class SettingsDialog : DialogFragment() {
        /**
         * requireArguments throws when the fragment has no arguments, so instances must come from
         * show. The positive button opens the settings page for this app's own package name; the
         * negative button only dismisses.
         */
        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = PrismDialogBuilder(requireContext())
            .setMessage(getString(R.string.zm_permission_settings_message, requireArguments().getString(ARG_PERMISSION)))
            .setPositiveButton(R.string.zm_permission_settings_open) { _, _ ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", requireContext().packageName, null)))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
