/* Stand-in for the Maps SDK's polygon delegate interface (IPolygonDelegate), as the app's Polyline calls it. */
package com.google.android.gms.internal.maps;

import android.os.RemoteException;
import java.util.List;

public interface zzag {
  int zzi() throws RemoteException;
  String zzk() throws RemoteException;
  void zzo() throws RemoteException;
  void zzp(boolean clickable) throws RemoteException;
  void zzq(int fillColor) throws RemoteException;
  void zzr(boolean geodesic) throws RemoteException;
  void zzs(List holes) throws RemoteException;
  void zzt(List points) throws RemoteException;
  void zzv(int jointType) throws RemoteException;
  void zzx(float strokeWidth) throws RemoteException;
  void zzz(boolean visible) throws RemoteException;
  void zzA(float zIndex) throws RemoteException;
  boolean zzB(zzag other) throws RemoteException;
}
