/* Adapter: androidx.compose.foundation.e_2 is Compose foundation's clickable modifier (ClickableKt) under its shrunk name. */
package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

object e_2 {
    /** clickable with its default mask: bits 0-2 take enabled = true, no label, no role. */
    fun e(modifier: Modifier, enabled: Boolean, onClickLabel: String?, role: Role?, onClick: () -> Unit, defaults: Int, marker: Any?) =
        modifier.clickable(enabled = if (defaults and 1 != 0) true else enabled, onClickLabel = if (defaults and 2 != 0) null else onClickLabel,
            role = if (defaults and 4 != 0) null else role, onClick = onClick)
}
