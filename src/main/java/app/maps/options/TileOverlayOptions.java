package app.maps.options;

import android.os.IBinder;

/** Settings of a tile overlay, as read back from a parcel. */
public final class TileOverlayOptions
{
  public final IBinder tileProvider;
  public final boolean visible;
  public final float zIndex;
  public final boolean fadeIn;
  public final float transparency;

  TileOverlayOptions(IBinder tileProvider, boolean visible, float zIndex, boolean fadeIn, float transparency)
  {
    this.tileProvider = tileProvider;
    this.visible = visible;
    this.zIndex = zIndex;
    this.fadeIn = fadeIn;
    this.transparency = transparency;
  }
}
