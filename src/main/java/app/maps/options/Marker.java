/*
 * Exposes a marker handle as plain methods, each forwarding to one call on the wrapped zzad
 * delegate and returning its result unchanged. Each RemoteException is rethrown as
 * RemoteRuntimeException. Because the methods declare no throws clause, that exception must be
 * unchecked, so callers handle no checked exception. Equality and hashing are also answered by the
 * delegate, so two Marker objects are equal exactly when the delegate says so, not by reference.
 * The class holds no state besides the delegate, so every getter goes back to it.
 */
package app.maps.options;

import android.os.RemoteException;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.maps.zzad;
import com.google.android.gms.maps.model.LatLng;

public class Marker
{
  /**
   * Set once in the constructor and never null afterwards; protected so subclasses reach the same
   * handle.
   */
  protected final zzad delegate;
  
  public Marker(zzad delegate)
  {
    this.delegate = Preconditions.checkNotNull(delegate);
  }
  
  public String getTitle()
  {
    try
    {
      return delegate.zzm();
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public LatLng getPosition()
  {
    try
    {
      return delegate.zzj();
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
  
  public boolean isInfoWindowShown()
  {
    try
    {
      return delegate.zzH();
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void showInfoWindow()
  {
    try
    {
      delegate.zzD();
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public boolean equals(Object other)
  {
    // Any object that is not a Marker, including null, is unequal without touching the delegate;
    // otherwise the other marker's delegate is passed across for the comparison.
    if (other instanceof Marker) {
      try
      {
        return delegate.zzE(((Marker) other).delegate);
      }
      catch (RemoteException e)
      {
        throw new RemoteRuntimeException(e);
      }
    }
    return false;
  }
  
  public void setRotation(float rotation)
  {
    try
    {
      delegate.zzx(rotation);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setAnchor(float u, float v)
  {
    try
    {
      delegate.zzq(u, v);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setDraggable(boolean draggable)
  {
    try
    {
      delegate.zzr(draggable);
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
      // Taken from the delegate so that it can agree with equals, which the delegate also decides.
      return delegate.zzg();
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setFlat(boolean flat)
  {
    try
    {
      delegate.zzs(flat);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setIcon(BitmapDescriptor icon)
  {
    try
    {
      // A null icon is passed on as null rather than dereferenced; otherwise the descriptor's
      // wrapper is handed over.
      if (icon == null)
      {
        delegate.zzt(null);
        return;
      }
      delegate.zzt(icon.getWrapper());
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setInfoWindowAnchor(float u, float v)
  {
    try
    {
      delegate.zzv(u, v);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setPosition(LatLng position)
  {
    // Rejects null before any remote call, so a missing position fails with
    // IllegalArgumentException here and never reaches the delegate.
    if (position == null) {
      throw new IllegalArgumentException("latlng cannot be null - a position is required.");
    }
    try
    {
      delegate.zzw(position);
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
      delegate.zzC(zIndex);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setTitle(String title)
  {
    try
    {
      delegate.zzA(title);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setSnippet(String snippet)
  {
    try
    {
      delegate.zzy(snippet);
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
      delegate.zzB(visible);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void setAlpha(float alpha)
  {
    try
    {
      delegate.zzp(alpha);
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
  
  public void hideInfoWindow()
  {
    try
    {
      delegate.zzn();
    }
    catch (RemoteException e)
    {
      throw new RemoteRuntimeException(e);
    }
  }
}
