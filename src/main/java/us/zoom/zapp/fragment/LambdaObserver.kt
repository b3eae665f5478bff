/*
 * Adapts a plain function to a LiveData Observer, passing each changed value straight through
 * unchanged.
 */
package us.zoom.zapp.fragment

import androidx.lifecycle.Observer

private class LambdaObserver(private val function: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }
}
