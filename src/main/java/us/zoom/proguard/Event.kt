package us.zoom.proguard

/** A value handed through LiveData. */
class Event<T>(private val content: T) {
    fun getContent(): T = content
}
