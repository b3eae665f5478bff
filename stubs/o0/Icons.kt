/* Adapters: o0.*_2 are filled icons of Compose material's core icon set under shrunk names. */
package o0

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.filled.Share

object c_2 { fun a(icons: Any) = Icons.Filled.KeyboardArrowRight }

object g_2 { fun a(icons: Any) = Icons.Filled.Share }

object h_2 { fun a(icons: Any) = Icons.Filled.Person }

object i_2 { fun a(icons: Any) = Icons.Filled.Lock }

object j_2 { fun a(icons: Any) = Icons.Filled.Search }

object m_2 { fun a(icons: Any) = Icons.Filled.Settings }
