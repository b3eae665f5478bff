/* Stand-in for the Maps SDK's marker delegate interface (IMarkerDelegate), as the app's Marker calls it. */
package com.google.android.gms.internal.maps;

import android.os.RemoteException;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public interface zzad {
  int zzg() throws RemoteException;
  LatLng zzj() throws RemoteException;
  String zzm() throws RemoteException;
  void zzn() throws RemoteException;
  void zzo() throws RemoteException;
  void zzp(float alpha) throws RemoteException;
  void zzq(float u, float v) throws RemoteException;
  void zzr(boolean draggable) throws RemoteException;
  void zzs(boolean flat) throws RemoteException;
  void zzt(IObjectWrapper icon) throws RemoteException;
  void zzv(float u, float v) throws RemoteException;
  void zzw(LatLng position) throws RemoteException;
  void zzx(float rotation) throws RemoteException;
  void zzy(String snippet) throws RemoteException;
  void zzA(String title) throws RemoteException;
  void zzB(boolean visible) throws RemoteException;
  void zzC(float zIndex) throws RemoteException;
  void zzD() throws RemoteException;
  boolean zzE(zzad other) throws RemoteException;
  boolean zzH() throws RemoteException;
}
