/*
 * Stand-in for the map renderer's side of one placed marker: it records what the app's Marker
 * tells it in its fields and answers the getters from them.
 */
package com.google.android.gms.internal.maps;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

/**
 * Setters only store values and zzo only sets removed; nothing is drawn. This is unlike the Maps
 * SDK, whose marker delegate changes the marker shown on the map.
 */
public final class MarkerDelegateStandIn implements zzad {
  public String title, snippet;
  public LatLng position;
  public IObjectWrapper icon;
  public float alpha = 1f, rotation, zIndex, anchorU = 0.5f, anchorV = 1f, infoWindowAnchorU = 0.5f, infoWindowAnchorV;
  public boolean draggable, flat, visible = true, infoWindowShown, removed;

  @Override public int zzg() { return System.identityHashCode(this); }
  @Override public LatLng zzj() { return position; }
  @Override public String zzm() { return title; }
  @Override public void zzn() { infoWindowShown = false; }
  @Override public void zzo() { removed = true; }
  @Override public void zzp(float alpha) { this.alpha = alpha; }
  @Override public void zzq(float u, float v) { anchorU = u; anchorV = v; }
  @Override public void zzr(boolean draggable) { this.draggable = draggable; }
  @Override public void zzs(boolean flat) { this.flat = flat; }
  @Override public void zzt(IObjectWrapper icon) { this.icon = icon; }
  @Override public void zzv(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; }
  @Override public void zzw(LatLng position) { this.position = position; }
  @Override public void zzx(float rotation) { this.rotation = rotation; }
  @Override public void zzy(String snippet) { this.snippet = snippet; }
  @Override public void zzA(String title) { this.title = title; }
  @Override public void zzB(boolean visible) { this.visible = visible; }
  @Override public void zzC(float zIndex) { this.zIndex = zIndex; }
  @Override public void zzD() { infoWindowShown = true; }
  @Override public boolean zzE(zzad other) { return other == this; }
  @Override public boolean zzH() { return infoWindowShown; }
}
