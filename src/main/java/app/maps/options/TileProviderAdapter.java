package app.maps.options;

import com.google.android.gms.internal.maps.zzao;

/**
 * Bridges the zzao tile callback to a TileProvider.
 */
final class TileProviderAdapter
  extends zzao
{
  final TileProvider tileProvider;
  
  TileProviderAdapter(TileOverlayOptions paramTileOverlayOptions, TileProvider paramTileProvider)
  {
    tileProvider = paramTileProvider;
  }
  
  /**
   * Passes the three ints to getTile unchanged and in the same order.
   */
  public final Tile zzb(int paramInt1, int paramInt2, int paramInt3)
  {
    return tileProvider.getTile(paramInt1, paramInt2, paramInt3);
  }
}
