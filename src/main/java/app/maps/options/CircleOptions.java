/*
 * Holds a circle's settings in final fields that the package-private constructor fills in as
 * given, with no checks. Only code in this package can build one.
 */
package app.maps.options;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** Settings of a circle, as read back from a parcel. */
public final class CircleOptions
{
  public final LatLng center;
  public final double radius;
  public final float strokeWidth;
  public final int strokeColor;
  public final int fillColor;
  public final float zIndex;
  public final boolean visible;
  public final boolean clickable;
  /**
   * May be null. The constructor keeps the caller's list object rather than a copy of it.
   */
  public final List<PatternItem> strokePattern;

  CircleOptions(LatLng center, double radius, float strokeWidth, int strokeColor, int fillColor, float zIndex, boolean visible, boolean clickable, List<PatternItem> strokePattern)
  {
    this.center = center;
    this.radius = radius;
    this.strokeWidth = strokeWidth;
    this.strokeColor = strokeColor;
    this.fillColor = fillColor;
    this.zIndex = zIndex;
    this.visible = visible;
    this.clickable = clickable;
    this.strokePattern = strokePattern;
  }
}
