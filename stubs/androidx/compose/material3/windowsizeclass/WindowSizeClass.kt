// Stand-in for Compose Material 3's window size class (material3-window-size-class, which no
// registry here serves): a window's width and height classes.
package androidx.compose.material3.windowsizeclass

class WindowSizeClass(val widthSizeClass: Int, val heightSizeClass: Int)
