/*
 * Returns the shared ArrowKeyMovementMethod, which moves the text cursor with the arrow keys.
 */
package us.zoom.proguard

import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod

object MovementMethods {
    @JvmStatic
    fun getInstance(): MovementMethod = ArrowKeyMovementMethod.getInstance()
}
