/*
 * Holds the Prism colour tokens as one immutable data class whose constructor defaults form the
 * light palette; PrismLightColors uses those defaults unchanged, while PrismDarkColors passes
 * every token explicitly. Each value is a Compose Color built from a 0xAARRGGBB long, all with
 * full alpha. Several tokens share a value, such as primary, brandPrimary and fillPrimary, yet
 * stay separate fields so one can be changed without the others. Callers choose one of the two
 * palette objects and read tokens by name.
 */
package us.zoom.proguard

import androidx.compose.ui.graphics.Color

/** The colour tokens of the Prism design system; the defaults are the light palette. */
data class PrismColors(
    val primary: Color = Color(0xFF0E72ED),
    val brandPrimary: Color = Color(0xFF0E72ED),
    val background: Color = Color(0xFFFFFFFF),
    val bgBase: Color = Color(0xFFFFFFFF),
    val surface: Color = Color(0xFFFFFFFF),
    val onSurface: Color = Color(0xFF131619),
    val surfaceSecondary: Color = Color(0xFFF7F7FA),
    val container: Color = Color(0xFFF7F7FA),
    val border: Color = Color(0xFFDFE3E8),
    val divider: Color = Color(0xFFDFE3E8),
    val dragHandle: Color = Color(0xFFB6BCC4),
    val fillPrimary: Color = Color(0xFF0E72ED),
    val fillSecondary: Color = Color(0xFFEDEFF2),
    val fillDestructive: Color = Color(0xFFDE2828),
    val fillDanger: Color = Color(0xFFDE2828),
    val fillHighlight: Color = Color(0xFF00A86B),
    val fillDisabled: Color = Color(0xFFE4E6EA),
    val textPrimary: Color = Color(0xFF131619),
    val textSecondary: Color = Color(0xFF4A5057),
    val textOnFill: Color = Color(0xFFFFFFFF),
    val textDestructive: Color = Color(0xFFDE2828),
    val textDisabled: Color = Color(0xFF9EA4AB),
    val textLabel: Color = Color(0xFF4A5057),
    val iconColor: Color = Color(0xFF4A5057),
    val menuItemContent: Color = Color(0xFF131619),
    val disabledContent: Color = Color(0xFF9EA4AB),
    val radioSelected: Color = Color(0xFF0E72ED),
    val radioUnselected: Color = Color(0xFF6E7680),
    val neutralWhite: Color = Color(0xFFFFFFFF),
    val neutralSecondary: Color = Color(0xFF6E7680),
    val neutralDisabled: Color = Color(0xFFC8CDD2),
    val switchThumbChecked: Color = Color(0xFFFFFFFF),
    val switchTrackChecked: Color = Color(0xFF0E72ED),
    val switchThumbUnchecked: Color = Color(0xFFFFFFFF),
    val switchTrackUnchecked: Color = Color(0xFF9EA4AB),
    val switchThumbDisabled: Color = Color(0xFFF1F2F4),
    val switchTrackDisabled: Color = Color(0xFFC8CDD2),
)

/**
 * The light palette is just the defaults, so changing a default in PrismColors changes this
 * palette but not the dark one, which sets every token itself.
 */
object PrismLightColors {
    val colors = PrismColors()
}

object PrismDarkColors {
    /**
     * Because all tokens are named here, this palette does not depend on the defaults; textOnFill
     * and switchThumbChecked keep the light value, and neutralWhite takes the same value as
     * surface and container.
     */
    val colors = PrismColors(
        primary = Color(0xFF4A9BFF), brandPrimary = Color(0xFF4A9BFF),
        background = Color(0xFF131619), bgBase = Color(0xFF131619),
        surface = Color(0xFF1E2226), onSurface = Color(0xFFF1F2F4),
        surfaceSecondary = Color(0xFF2A2F35), container = Color(0xFF1E2226),
        border = Color(0xFF3A4048), divider = Color(0xFF3A4048), dragHandle = Color(0xFF6E7680),
        fillPrimary = Color(0xFF4A9BFF), fillSecondary = Color(0xFF2A2F35),
        fillDestructive = Color(0xFFFF5C5C), fillDanger = Color(0xFFFF5C5C),
        fillHighlight = Color(0xFF1DC98B), fillDisabled = Color(0xFF2F343A),
        textPrimary = Color(0xFFF1F2F4), textSecondary = Color(0xFFC8CDD2), textOnFill = Color(0xFFFFFFFF),
        textDestructive = Color(0xFFFF5C5C), textDisabled = Color(0xFF6E7680), textLabel = Color(0xFFC8CDD2),
        iconColor = Color(0xFFC8CDD2), menuItemContent = Color(0xFFF1F2F4), disabledContent = Color(0xFF6E7680),
        radioSelected = Color(0xFF4A9BFF), radioUnselected = Color(0xFF9EA4AB),
        neutralWhite = Color(0xFF1E2226), neutralSecondary = Color(0xFFC8CDD2), neutralDisabled = Color(0xFF4A5057),
        switchThumbChecked = Color(0xFFFFFFFF), switchTrackChecked = Color(0xFF4A9BFF),
        switchThumbUnchecked = Color(0xFFC8CDD2), switchTrackUnchecked = Color(0xFF4A5057),
        switchThumbDisabled = Color(0xFF4A5057), switchTrackDisabled = Color(0xFF2F343A),
    )
}
