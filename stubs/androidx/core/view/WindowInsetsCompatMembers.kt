/* Adapter: shrunk names of members of AndroidX core's WindowInsetsCompat: the system bars' top and bottom insets. */
package androidx.core.view

fun WindowInsetsCompat.l(): Int = getInsets(WindowInsetsCompat.Type.systemBars()).top

fun WindowInsetsCompat.i(): Int = getInsets(WindowInsetsCompat.Type.systemBars()).bottom
