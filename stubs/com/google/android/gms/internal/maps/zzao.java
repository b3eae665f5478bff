/* Stand-in for the Maps SDK's tile provider delegate stub: the map asks it for tile (x, y, zoom). */
package com.google.android.gms.internal.maps;

import android.os.RemoteException;
import app.maps.options.Tile;

public abstract class zzao {
  public abstract Tile zzb(int x, int y, int zoom) throws RemoteException;
}
