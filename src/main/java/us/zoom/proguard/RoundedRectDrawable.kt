/*
 * A MaterialShapeDrawable filled with one colour whose corners callers set in pixels; the styled
 * constructor builds the shape from XML attributes and fills it with the theme's colorSurface.
 */
package us.zoom.proguard

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import com.google.android.material.color.MaterialColors
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/** A filled rectangle with rounded corners, with Material's elevation overlay. */
class RoundedRectDrawable : MaterialShapeDrawable {
    constructor() : super()

    /** The shape of the given style, filled with the theme's surface colour. */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
        super(ShapeAppearanceModel.builder(context, attrs, defStyleAttr, defStyleRes).build()) {
        // MaterialColors.getColor throws when the theme lacks colorSurface, naming this class in
        // its error message.
        setFillColor(MaterialColors.getColor(context, com.google.android.material.R.attr.colorSurface, RoundedRectDrawable::class.java.name))
    }

    fun setFillColor(color: Int) {
        fillColor = ColorStateList.valueOf(color)
    }

    fun setCornerRadius(px: Int) = setCornerSize(px.toFloat())

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        // The model is immutable, so a copy is built with the four corners replaced and assigned
        // back; other parts, such as edges, carry over.
        shapeAppearanceModel = shapeAppearanceModel.toBuilder()
            .setTopLeftCornerSize(topLeft).setTopRightCornerSize(topRight)
            .setBottomRightCornerSize(bottomRight).setBottomLeftCornerSize(bottomLeft).build()
    }
}
