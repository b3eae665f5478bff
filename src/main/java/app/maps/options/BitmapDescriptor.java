package app.maps.options;

import com.google.android.gms.dynamic.IObjectWrapper;

/** A bitmap that the map renders, held as the wrapper the map side reads it through. */
public final class BitmapDescriptor
{
  private final IObjectWrapper wrapper;

  public BitmapDescriptor(IObjectWrapper wrapper)
  {
    this.wrapper = wrapper;
  }

  public IObjectWrapper getWrapper()
  {
    return wrapper;
  }
}
