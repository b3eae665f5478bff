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
  public final List<PatternItem> strokePattern;

  CircleOptions(LatLng paramLatLng, double paramDouble, float paramFloat1, int paramInt1, int paramInt2, float paramFloat2, boolean paramBoolean1, boolean paramBoolean2, List<PatternItem> paramList)
  {
    center = paramLatLng;
    radius = paramDouble;
    strokeWidth = paramFloat1;
    strokeColor = paramInt1;
    fillColor = paramInt2;
    zIndex = paramFloat2;
    visible = paramBoolean1;
    clickable = paramBoolean2;
    strokePattern = paramList;
  }
}
