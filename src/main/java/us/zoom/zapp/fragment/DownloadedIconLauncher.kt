/*
 * Restarts the downloaded-icon collection each time the fragment's view lifecycle reaches the
 * given state.
 */
package us.zoom.zapp.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

internal class DownloadedIconLauncher(
    private val fragment: Fragment,
    private val mainActiveState: Lifecycle.State,
    private val component: ZappAppComponent,
) {
    suspend fun run() {
        // Suspends until the view lifecycle is destroyed; each drop below the state cancels the
        // running block.
        fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(mainActiveState) {
            DownloadedIconBlock(component).run(this)
        }
    }
}
