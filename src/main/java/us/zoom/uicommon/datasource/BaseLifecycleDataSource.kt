package us.zoom.uicommon.datasource

import androidx.lifecycle.DefaultLifecycleObserver

/** A data source that belongs to an activity and may follow its lifecycle. */
abstract class BaseLifecycleDataSource<T>(private val attachedActivity: T) : DefaultLifecycleObserver {
    fun getAttachedActivity(): T = attachedActivity
}
