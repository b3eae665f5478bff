/*
 * Opens the dialler with a number filled in through ACTION_DIAL, which shows the number but places
 * no call itself.
 */
package us.zoom.proguard

import android.content.Intent
import android.net.Uri
import us.zoom.uicommon.activity.ZMActivity

object PhoneCallHelper {
    /** Opens the dialler with [number]. */
    @JvmStatic
    fun callPhoneNumber(activity: ZMActivity, number: String) =
        ActivityLauncher.startActivity(activity, Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)))
}
