/*
 * Stand-in for the map renderer's side of one placed polygon: it records what the app's Polyline
 * tells it in its fields and answers the getters from them.
 */
package com.google.android.gms.internal.maps;

import java.util.List;

public final class PolygonDelegateStandIn implements zzag {
  private static int count;
  public final String id = "pg" + count++;
  public List points, holes;
  public int fillColor, jointType;
  public float strokeWidth, zIndex;
  public boolean clickable, geodesic, visible = true, removed;

  @Override public int zzi() { return id.hashCode(); }
  @Override public String zzk() { return id; }
  @Override public void zzo() { removed = true; }
  @Override public void zzp(boolean clickable) { this.clickable = clickable; }
  @Override public void zzq(int fillColor) { this.fillColor = fillColor; }
  @Override public void zzr(boolean geodesic) { this.geodesic = geodesic; }
  @Override public void zzs(List holes) { this.holes = holes; }
  @Override public void zzt(List points) { this.points = points; }
  @Override public void zzv(int jointType) { this.jointType = jointType; }
  @Override public void zzx(float strokeWidth) { this.strokeWidth = strokeWidth; }
  @Override public void zzz(boolean visible) { this.visible = visible; }
  @Override public void zzA(float zIndex) { this.zIndex = zIndex; }
  @Override public boolean zzB(zzag other) { return other == this; }
}
