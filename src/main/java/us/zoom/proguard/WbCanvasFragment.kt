/*
 * Hosts the whiteboard canvas and hands each lifecycle step to ZMWbCanvasLogic, which builds the
 * view. The logic is made on first use, which is view creation.
 */
package us.zoom.proguard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.belrozo.videobox.webwb.ui.canvas.ZMWbCanvasLogic

/** The meeting's whiteboard canvas: a web page whose work ZMWbCanvasLogic does. */
class WbCanvasFragment : Fragment() {
    private val logic by lazy { ZMWbCanvasLogic(this) }
    private val uiCmdRegistry = ZmConfUICmdRegistry()

    fun getUICmdRegistry() = uiCmdRegistry

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        logic.createView(inflater, container, savedInstanceState)

    override fun onResume() {
        super.onResume()
        // Runs after super, so the logic sees the fragment resumed; onPause reverses this order
        // and hides the canvas before the fragment pauses.
        logic.onVisible()
    }

    override fun onPause() {
        logic.onHide()
        super.onPause()
    }

    override fun onDestroyView() {
        // The logic hears of this before super, while the view still exists.
        logic.onViewDestroyed()
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The result goes only to the logic, and super is not called.
        logic.onPermissionResult(requestCode, permissions, grantResults)
    }
}
