package us.zoom.component.clientbase.uicore

/** How a foldable screen stands: half open like a book or a laptop, or flat. */
enum class ScreenFoldMode {
    Book,
    Tabletop,
    Flat,
}
