/*
 * Turns a plain function into a LiveData observer that calls it with each changed value.
 */
package us.zoom.zapp.fragment

import androidx.lifecycle.Observer

internal class FunctionObserver(
    private val function: (Any?) -> Unit
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function(value)
    }
}
