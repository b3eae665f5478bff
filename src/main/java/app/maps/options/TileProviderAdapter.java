/*
 * Adapts a TileProvider to zzao: each zzb call is answered by getTile with the same x, y and zoom.
 */
package app.maps.options;

import com.google.android.gms.internal.maps.zzao;

final class TileProviderAdapter
  extends zzao
{
  final TileProvider tileProvider;
  
  TileProviderAdapter(TileOverlayOptions options, TileProvider tileProvider)
  {
    this.tileProvider = tileProvider;
  }
  
  public final Tile zzb(int x, int y, int zoom)
  {
    return tileProvider.getTile(x, y, zoom);
  }
}
