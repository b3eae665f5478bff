package us.zoom.proguard

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

object UiCmdOwnerUtils {
    /** The owner a fragment's UI command observers live with: its view while it has one. */
    @JvmStatic
    fun getOwner(fragment: Fragment): LifecycleOwner = runCatching { fragment.viewLifecycleOwner }.getOrDefault(fragment)
}
