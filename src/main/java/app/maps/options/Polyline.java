/*
 * Exposes a polyline handle by forwarding each method to one call on the wrapped zzag delegate,
 * rethrowing any RemoteException as RemoteRuntimeException. The object keeps no copy of any
 * setting, since values pass straight through. Equality and hashing are both answered by the
 * delegate.
 */
package app.maps.options;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public final class Polyline
{
  /**
   * Checked non-null at construction and never reassigned.
   */
  private final zzag delegate;
  
  public Polyline(zzag delegate)
  {
    this.delegate = Preconditions.checkNotNull(delegate);
  }
  
  public String getId()
  {
    try
    {
      return delegate.zzk();
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void remove()
  {
    try
    {
      delegate.zzo();
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setVisible(boolean visible)
  {
    try
    {
      delegate.zzz(visible);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setColor(int color)
  {
    try
    {
      delegate.zzq(color);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setGeodesic(boolean geodesic)
  {
    try
    {
      delegate.zzr(geodesic);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  /**
   * The list of hole rings is passed on as given, with no null check here.
   */
  public void setHoles(List<? extends List<LatLng>> holes)
  {
    try
    {
      delegate.zzs(holes);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setPoints(List<LatLng> points)
  {
    try
    {
      // Runs before the remote call, so a null list fails with a NullPointerException carrying
      // this message and never reaches the delegate.
      Preconditions.checkNotNull(points, "points must not be null.");
      delegate.zzt(points);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setJointType(int jointType)
  {
    try
    {
      delegate.zzv(jointType);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public int hashCode()
  {
    try
    {
      // Comes from the delegate, the same source that decides equals.
      return delegate.zzi();
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setZIndex(float zIndex)
  {
    try
    {
      delegate.zzA(zIndex);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setClickable(boolean clickable)
  {
    try
    {
      delegate.zzp(clickable);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setWidth(float width)
  {
    try
    {
      delegate.zzx(width);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public boolean equals(Object other)
  {
    // Any object that is not a Polyline, including null, compares unequal locally; otherwise the
    // other polyline's delegate is handed to this one's delegate for the answer.
    if (other instanceof Polyline) {
      try
      {
        return delegate.zzB(((Polyline) other).delegate);
      }
      catch (RemoteException e)
      {
        throw new RemoteRuntimeException(e);
      }
    }
    return false;
  }
}
