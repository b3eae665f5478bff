package us.zoom.component.blbase.blcore.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import us.zoom.component.blbase.blcore.messenger.IZmBusinessLineThreadMode
import us.zoom.proguard.ZmLogger

/**
 * Unspecified runs block inline on the caller. Other modes block the caller for up to 300 ms, and
 * a null return means either a timeout or a null result from block.
 */
fun <T> runInThreadModeBlocked(mode: Int, block: () -> T): T? {
    if (mode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        return block()
    }
    // Worker and any other mode run on the default dispatcher
    // On the main thread, Main runs the block at once rather than waiting for the thread it blocks.
    val dispatcher = when (mode) {
        IZmBusinessLineThreadMode.Main.ordinal -> Dispatchers.Main.immediate
        IZmBusinessLineThreadMode.Worker.ordinal -> Dispatchers.Default
        else -> Dispatchers.Default
    }
    val deffered = CoroutineScope(dispatcher).async { block() }
    val maxExecTime = 300L
    return runBlocking {
        try {
            withTimeout(maxExecTime) {
                deffered.await()
            }
        } catch (e: TimeoutCancellationException) {
            ZmLogger.e("runInThreadModeBlocked", "Waiting timeout, maxExecTime=300ms")
            // After a timeout the caller gets null and is not told block's later outcome.
            deffered.cancel()
            null
        }
    }
}

fun <T> runInThreadModeNonBlocked(mode: Int, block: () -> T) {
    if (mode == IZmBusinessLineThreadMode.Unspecified.ordinal) {
        block()
        return
    }
    // Worker and any other mode run on the default dispatcher
    val dispatcher = when (mode) {
        IZmBusinessLineThreadMode.Main.ordinal -> Dispatchers.Main
        IZmBusinessLineThreadMode.Worker.ordinal -> Dispatchers.Default
        else -> Dispatchers.Default
    }
    // The new scope is not kept, so nothing outside can cancel this launch.
    CoroutineScope(dispatcher).launch {
        block()
    }
}
