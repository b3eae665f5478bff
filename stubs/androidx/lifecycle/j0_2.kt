// androidx.lifecycle's Observer under its shrunk name.
package androidx.lifecycle

typealias j0_2<T> = Observer<T>
