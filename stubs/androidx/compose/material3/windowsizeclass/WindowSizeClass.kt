// Stand-in for Compose Material 3's window size class (material3-window-size-class, which no
// registry here serves): a window's width and height classes, from its size in dp.
package androidx.compose.material3.windowsizeclass

class WindowSizeClass private constructor(val widthSizeClass: Int, val heightSizeClass: Int) {
    companion object {
        const val COMPACT = 0
        const val MEDIUM = 1
        const val EXPANDED = 2

        fun calculateFromSize(widthDp: Float, heightDp: Float) = WindowSizeClass(
            if (widthDp < 600f) COMPACT else if (widthDp < 840f) MEDIUM else EXPANDED,
            if (heightDp < 480f) COMPACT else if (heightDp < 900f) MEDIUM else EXPANDED,
        )
    }
}
