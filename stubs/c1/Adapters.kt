/*
 * Helpers shared by the adapters of shrunk Compose names: compiled-form callers pass a Composer
 * explicitly and Color and TextUnit in their packed forms (Long, Long).
 */
package c1

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/** Runs [block] in the composition of [composer]. */
@Suppress("UNCHECKED_CAST")
fun compose(composer: Composer, block: @Composable () -> Unit) = (block as (Composer, Int) -> Unit)(composer, 0)

/** Runs [block] in the composition of [composer] and returns its value. */
@Suppress("UNCHECKED_CAST")
fun <T> read(composer: Composer, block: @Composable () -> T): T = (block as (Composer, Int) -> T)(composer, 0)

/** A compiled-form content lambda as a composable one. */
fun content(block: (Composer, Int) -> Unit): @Composable () -> Unit = { block(currentComposer, 0) }

fun color(packed: Long) = Color(packed.toULong())

fun packed(color: Color): Long = color.value.toLong()

fun textUnit(packed: Long): TextUnit {
    val value = Float.fromBits(packed.toInt())
    return when (packed ushr 32) {
        1L -> value.sp
        2L -> value.em
        else -> TextUnit.Unspecified
    }
}

fun packed(unit: TextUnit): Long {
    val type = when (unit.type) {
        TextUnitType.Sp -> 1L
        TextUnitType.Em -> 2L
        else -> 0L
    }
    return (type shl 32) or (unit.value.toRawBits().toLong() and 0xFFFFFFFFL)
}
