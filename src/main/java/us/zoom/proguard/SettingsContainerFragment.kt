/*
 * Hosts settings pages in a frame added over the activity's content. show stores the first page's
 * class name and arguments; onViewCreated builds that page through the child fragment manager's
 * factory and adds it; pushFragment replaces the shown page and keeps the previous one on the
 * child back stack.
 */
package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import us.zoom.videomeetings.R

/** The tablet settings pane: it shows one settings page and keeps a stack of the pages pushed onto it. */
class SettingsContainerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context).apply { id = R.id.settingsContainer }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On recreation the child fragment manager restores its own pages, so adding the first
        // page again would stack a duplicate.
        if (savedInstanceState != null) return
        val args = requireArguments()
        val page = childFragmentManager.fragmentFactory.instantiate(requireContext().classLoader, args.getString(ARG_CLASS)!!)
        page.arguments = args.getBundle(ARG_ARGS)
        childFragmentManager.beginTransaction().add(R.id.settingsContainer, page).commit()
    }

    fun pushFragment(fragment: Fragment) {
        childFragmentManager.beginTransaction().replace(R.id.settingsContainer, fragment).addToBackStack(null).commit()
    }

    companion object {
        private const val ARG_CLASS = "settingsPage"
        private const val ARG_ARGS = "settingsPageArgs"

        @JvmStatic
        fun show(fragmentManager: FragmentManager?, className: String, args: Bundle) {
            val container = SettingsContainerFragment()
            container.arguments = Bundle().apply { putString(ARG_CLASS, className); putBundle(ARG_ARGS, args) }
            // A null manager makes this do nothing; the outer back stack entry lets Back remove
            // the whole container.
            fragmentManager?.beginTransaction()?.add(android.R.id.content, container)?.addToBackStack(null)?.commit()
        }
    }
}
