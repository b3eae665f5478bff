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
  public final Cap startCap;
  public final Cap endCap;
  public final int jointType;
  public final List<PatternItem> pattern;
  public final List<StyleSpan2> spans;

  PolylineOptions(List<LatLng> paramList1, float paramFloat1, int paramInt1, float paramFloat2, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, Cap paramCap1, Cap paramCap2, int paramInt2, List<PatternItem> paramList2, List<StyleSpan2> paramList3)
  {
    points = paramList1;
    width = paramFloat1;
    color = paramInt1;
    zIndex = paramFloat2;
    visible = paramBoolean1;
    geodesic = paramBoolean2;
    clickable = paramBoolean3;
    startCap = paramCap1;
    endCap = paramCap2;
    jointType = paramInt2;
    pattern = paramList2;
    spans = paramList3;
  }
}
