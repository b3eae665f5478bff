package app.maps.options;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.maps.model.LatLng;

/**
 * Thin wrapper over a zzad delegate. Every call is forwarded to it, and a RemoteException is
 * rethrown as the unchecked RemoteRuntimeException.
 */
public class Marker
{
  protected final zzad delegate;
  
  public Marker(zzad paramzzad)
  {
    // Null is rejected here, so no method needs its own delegate null check.
    zzad localzzad = (zzad)Preconditions.checkNotNull(paramzzad);
    delegate = localzzad;
  }
  
  public String getTitle()
  {
    try
    {
      String str = delegate.zzm();
      return str;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public LatLng getPosition()
  {
    try
    {
      LatLng localLatLng = delegate.zzj();
      return localLatLng;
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
  
  public boolean isInfoWindowShown()
  {
    try
    {
      boolean bool = delegate.zzH();
      return bool;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void showInfoWindow()
  {
    try
    {
      delegate.zzD();
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  /**
   * The delegate decides equality, so two Marker wrappers around distinct delegate objects can
   * still compare equal. hashCode also comes from the delegate.
   */
  public boolean equals(Object paramObject)
  {
    if ((paramObject instanceof Marker)) {
      try
      {
        Marker localMarker = (Marker)paramObject;
        zzad localzzad = delegate;
        boolean bool = localzzad.zzE(localMarker.delegate);
        return bool;
      }
      catch (RemoteException localRemoteException)
      {
        throw new RemoteRuntimeException(localRemoteException);
      }
    }
    // Non-Marker arguments, null included, return false without a remote call.
    return false;
  }
  
  public void setRotation(float paramFloat)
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
  
  public void setAnchor(float paramFloat1, float paramFloat2)
  {
    try
    {
      delegate.zzq(paramFloat1, paramFloat2);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setDraggable(boolean paramBoolean)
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
  
  public int hashCode()
  {
    try
    {
      int i = delegate.zzg();
      return i;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setFlat(boolean paramBoolean)
  {
    try
    {
      delegate.zzs(paramBoolean);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setIcon(BitmapDescriptor paramBitmapDescriptor)
  {
    try
    {
      // A null descriptor is forwarded as null instead of being dereferenced.
      if (paramBitmapDescriptor == null)
      {
        delegate.zzt(null);
        return;
      }
      zzad localzzad = delegate;
      IObjectWrapper localIObjectWrapper = paramBitmapDescriptor.getWrapper();
      localzzad.zzt(localIObjectWrapper);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setInfoWindowAnchor(float paramFloat1, float paramFloat2)
  {
    try
    {
      delegate.zzv(paramFloat1, paramFloat2);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setPosition(LatLng paramLatLng)
  {
    // Checked before the remote call, so null never reaches the delegate.
    if (paramLatLng == null) {
      throw new IllegalArgumentException("latlng cannot be null - a position is required.");
    }
    try
    {
      delegate.zzw(paramLatLng);
      return;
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
      delegate.zzC(paramFloat);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setTitle(String paramString)
  {
    try
    {
      delegate.zzA(paramString);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setSnippet(String paramString)
  {
    try
    {
      delegate.zzy(paramString);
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
      delegate.zzB(paramBoolean);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void setAlpha(float paramFloat)
  {
    try
    {
      delegate.zzp(paramFloat);
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
  
  public void hideInfoWindow()
  {
    try
    {
      delegate.zzn();
      return;
    }
    catch (RemoteException localRemoteException)
    {
      throw new RemoteRuntimeException(localRemoteException);
    }
  }
}
