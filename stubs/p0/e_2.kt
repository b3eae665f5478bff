/* Adapter: p0.e_2 is an outlined icon of Compose material's core icon set under its shrunk name. */
package p0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info

object e_2 { fun a(icons: Any) = Icons.Outlined.Info }
