/* Adapters: Compose foundation under shrunk names: w.m_2 isSystemInDarkTheme, w.v_2 Image. */
package w

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import c1.compose
import c1.read

object m_2 {
    fun a(composer: Composer, changed: Int): Boolean = read(composer) { isSystemInDarkTheme() }
}

object v_2 {
    /** Image(painter, …); a set bit of [defaults] takes that parameter's default. */
    fun a(painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?, alpha: Float,
          colorFilter: ColorFilter?, composer: Composer, changed: Int, defaults: Int) = compose(composer) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        Image(painter, contentDescription, if (given(2)) modifier!! else Modifier, if (given(3)) alignment!! else Alignment.Center,
            if (given(4)) contentScale!! else ContentScale.Fit, if (given(5)) alpha else 1f, if (given(6)) colorFilter else null)
    }
}
