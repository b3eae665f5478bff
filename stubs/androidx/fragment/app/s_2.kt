// androidx.fragment's FragmentActivity under its shrunk name.
package androidx.fragment.app

typealias s_2 = FragmentActivity
