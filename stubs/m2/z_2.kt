/* Adapter: m2.z_2 is Compose UI's FontWeight under its shrunk name; A its companion, a Bold, h SemiBold, f Medium. */
package m2

import androidx.compose.ui.text.font.FontWeight

typealias z_2 = FontWeight

val FontWeight.Companion.A: FontWeight.Companion get() = this

fun FontWeight.Companion.h() = SemiBold

fun FontWeight.Companion.f() = Medium

fun FontWeight.Companion.a() = Bold
