package app.maps.options;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.maps.zzag;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * Wraps a zzag delegate. Each call is forwarded, and a RemoteException is rethrown as the
 * unchecked RemoteRuntimeException.
 */
public final class Polyline
{
  private final zzag delegate;
  
  public Polyline(zzag paramzzag)
  {
    // A null delegate fails here rather than on first use.
    zzag localzzag = (zzag)Preconditions.checkNotNull(paramzzag);
    delegate = localzzag;
  }
  
  public String getId()
  {
    try
    {
      String str = delegate.zzk();
      return str;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void remove()
  {
    try
    {
      delegate.zzo();
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setVisible(boolean paramBoolean)
  {
    try
    {
      delegate.zzz(paramBoolean);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setColor(int paramInt)
  {
    try
    {
      delegate.zzq(paramInt);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setGeodesic(boolean paramBoolean)
  {
    try
    {
      delegate.zzr(paramBoolean);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setHoles(List<? extends List<LatLng>> paramList)
  {
    try
    {
      delegate.zzs(paramList);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setPoints(List<LatLng> paramList)
  {
    try
    {
      // A null list fails here with NullPointerException before any remote call. setHoles does no
      // such check.
      Preconditions.checkNotNull(paramList, "points must not be null.");
      delegate.zzt(paramList);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setJointType(int paramInt)
  {
    try
    {
      delegate.zzv(paramInt);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public int hashCode()
  {
    try
    {
      int i = delegate.zzi();
      return i;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setZIndex(float paramFloat)
  {
    try
    {
      delegate.zzA(paramFloat);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setClickable(boolean paramBoolean)
  {
    try
    {
      delegate.zzp(paramBoolean);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setWidth(float paramFloat)
  {
    try
    {
      delegate.zzx(paramFloat);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  /**
   * Equality and hashCode both come from the delegate. Non-Polyline arguments, null included, give
   * false without a remote call.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject instanceof Polyline)) {
      try
      {
        Polyline localPolyline = (Polyline)paramObject;
        zzag localzzag = delegate;
        boolean bool = localzzag.zzB(localPolyline.delegate);
        return bool;
      }
      catch (RemoteException localRemoteException)
      {
        throw new RemoteRuntimeException(localRemoteException);
      }
    }
    return false;
  }
}
