/*
 * Holds a polyline's settings in final fields that the package-private constructor fills in as
 * given, with no checks or copies. The lists and caps are the caller's own objects.
 */
package app.maps.options;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/** Settings of a polyline, as read back from a parcel. */
public final class PolylineOptions
{
  public final List<LatLng> points;
  public final float width;
  public final int color;
  public final float zIndex;
  public final boolean visible;
  public final boolean geodesic;
  public final boolean clickable;
  /**
   * Either cap may be null, and no default is put in its place.
   */
  public final Cap startCap;
  public final Cap endCap;
  public final int jointType;
  public final List<PatternItem> pattern;
  /**
   * Each PolylineSpan keeps only its segment count, so these spans carry no stroke style.
   */
  public final List<PolylineSpan> spans;

  PolylineOptions(List<LatLng> points, float width, int color, float zIndex, boolean visible, boolean geodesic, boolean clickable, Cap startCap, Cap endCap, int jointType, List<PatternItem> pattern, List<PolylineSpan> spans)
  {
    this.points = points;
    this.width = width;
    this.color = color;
    this.zIndex = zIndex;
    this.visible = visible;
    this.geodesic = geodesic;
    this.clickable = clickable;
    this.startCap = startCap;
    this.endCap = endCap;
    this.jointType = jointType;
    this.pattern = pattern;
    this.spans = spans;
  }
}
