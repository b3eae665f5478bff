/*
 * Collects marker settings through chained setters that each return this, and flattens them into a
 * safe-parcel object with a fixed field id per setting. The defaults are anchor (0.5, 1.0), info
 * window anchor (0.5, 0.0), alpha 1, visible on and draggable off. The package-private constructor
 * takes values in parcel-id order and turns the two binder fields back into an icon descriptor and
 * an info window view, mirroring writeToParcel. The fields backgroundColor, infoWindow,
 * infoWindowColor, iconName and extraFloat have no setter and change only through that
 * constructor.
 */
package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

public class MarkerOptions
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();
  private String title;
  private float anchorU = 0.5F;
  private String snippet;
  private float anchorV = 1.0F;
  private float alpha = 1.0F;
  private int backgroundColor = 0;
  /**
   * Kept as a descriptor. writeToParcel sends only the binder of its wrapper, and the constructor
   * builds a new descriptor around that binder.
   */
  private BitmapDescriptor icon;
  private View infoWindow;
  private int infoWindowColor;
  private float infoWindowAnchorU = 0.5F;
  private float infoWindowAnchorV = 0.0F;
  private String iconName;
  private LatLng position;
  private float extraFloat;
  private float rotation = 0.0F;
  private float zIndex;
  private boolean visible = true;
  private boolean draggable = false;
  private boolean flat;
  
  /**
   * Leaves position null until setPosition is called; the field initialisers supply every other
   * default.
   */
  public MarkerOptions() {}
  
  public float getAnchorU()
  {
    return anchorU;
  }
  
  public MarkerOptions setTitle(String title)
  {
    this.title = title;
    return this;
  }
  
  public float getAnchorV()
  {
    return anchorV;
  }
  
  public MarkerOptions setDraggable(boolean draggable)
  {
    this.draggable = draggable;
    return this;
  }
  
  public MarkerOptions setZIndex(float zIndex)
  {
    this.zIndex = zIndex;
    return this;
  }
  
  public final int getInfoWindowColor()
  {
    return infoWindowColor;
  }
  
  public LatLng getPosition()
  {
    return position;
  }
  
  public float getRotation()
  {
    return rotation;
  }
  
  public String getSnippet()
  {
    return snippet;
  }
  
  public String getTitle()
  {
    return title;
  }
  
  public float getZIndex()
  {
    return zIndex;
  }
  
  public MarkerOptions setIcon(BitmapDescriptor icon)
  {
    this.icon = icon;
    return this;
  }
  
  public MarkerOptions setInfoWindowAnchor(float u, float v)
  {
    infoWindowAnchorU = u;
    infoWindowAnchorV = v;
    return this;
  }
  
  public boolean isFlat()
  {
    return flat;
  }
  
  public MarkerOptions setAlpha(float alpha)
  {
    this.alpha = alpha;
    return this;
  }
  
  public boolean isVisible()
  {
    return visible;
  }
  
  public MarkerOptions setAnchor(float u, float v)
  {
    anchorU = u;
    anchorV = v;
    return this;
  }
  
  public boolean isDraggable()
  {
    return draggable;
  }
  
  /**
   * Every setting is written under its own id, and the reading side must use the same ids.
   * Changing an id, or the type written under it, breaks decoding of parcels on the other side.
   */
  public void writeToParcel(Parcel out, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeParcelable(out, 2, getPosition(), flags, false);
    SafeParcelWriter.writeString(out, 3, getTitle(), false);
    SafeParcelWriter.writeString(out, 4, getSnippet(), false);
    IBinder iconBinder;
    // A null icon is written as a null binder, which the constructor turns back into a null icon.
    if (icon == null) {
      iconBinder = null;
    } else {
      iconBinder = icon.getWrapper().asBinder();
    }
    SafeParcelWriter.writeIBinder(out, 5, iconBinder, false);
    SafeParcelWriter.writeFloat(out, 6, getAnchorU());
    SafeParcelWriter.writeFloat(out, 7, getAnchorV());
    SafeParcelWriter.writeBoolean(out, 8, isDraggable());
    SafeParcelWriter.writeBoolean(out, 9, isVisible());
    SafeParcelWriter.writeBoolean(out, 10, isFlat());
    SafeParcelWriter.writeFloat(out, 11, getRotation());
    SafeParcelWriter.writeFloat(out, 12, getInfoWindowAnchorU());
    SafeParcelWriter.writeFloat(out, 13, getInfoWindowAnchorV());
    SafeParcelWriter.writeFloat(out, 14, getAlpha());
    SafeParcelWriter.writeFloat(out, 15, getZIndex());
    SafeParcelWriter.writeInt(out, 17, backgroundColor);
    // The info window view is wrapped in an ObjectWrapper and sent as that wrapper's binder; the
    // constructor unwraps it back to a View.
    SafeParcelWriter.writeIBinder(out, 18, ObjectWrapper.wrap(infoWindow).asBinder(), false);
    SafeParcelWriter.writeInt(out, 19, infoWindowColor);
    SafeParcelWriter.writeString(out, 20, iconName, false);
    SafeParcelWriter.writeFloat(out, 21, extraFloat);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
  
  public MarkerOptions setFlat(boolean flat)
  {
    this.flat = flat;
    return this;
  }
  
  /**
   * Unlike the other setters this one validates: null throws IllegalArgumentException and leaves
   * the current position unchanged.
   */
  public MarkerOptions setPosition(LatLng position)
  {
    if (position != null)
    {
      this.position = position;
      return this;
    }
    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
  }
  
  public MarkerOptions setVisible(boolean visible)
  {
    this.visible = visible;
    return this;
  }
  
  public MarkerOptions setRotation(float rotation)
  {
    this.rotation = rotation;
    return this;
  }
  
  public float getAlpha()
  {
    return alpha;
  }
  
  public MarkerOptions setSnippet(String snippet)
  {
    this.snippet = snippet;
    return this;
  }
  
  /**
   * Takes the parcel fields in id order. backgroundColor is field 17 and infoWindowColor is
   * field 19, so keep those two apart.
   */
  MarkerOptions(LatLng position, String title, String snippet, IBinder icon, float anchorU, float anchorV, boolean draggable, boolean visible, boolean flat, float rotation, float infoWindowAnchorU, float infoWindowAnchorV, float alpha, float zIndex, int backgroundColor, IBinder infoWindow, int infoWindowColor, String iconName, float extraFloat)
  {
    this.position = position;
    this.title = title;
    this.snippet = snippet;
    if (icon == null) {
      this.icon = null;
    } else {
      // A non-null binder is turned into an IObjectWrapper and wrapped in a fresh
      // BitmapDescriptor, so the rebuilt icon is a new object, not the sender's.
      this.icon = new BitmapDescriptor(IObjectWrapper.Stub.asInterface(icon));
    }
    this.anchorU = anchorU;
    this.anchorV = anchorV;
    this.draggable = draggable;
    this.visible = visible;
    this.flat = flat;
    this.rotation = rotation;
    this.infoWindowAnchorU = infoWindowAnchorU;
    this.infoWindowAnchorV = infoWindowAnchorV;
    this.alpha = alpha;
    this.zIndex = zIndex;
    this.infoWindowColor = infoWindowColor;
    this.backgroundColor = backgroundColor;
    // Field 18 is unwrapped back to a View; a null binder gives a null wrapper and so a null view.
    IObjectWrapper infoWindowWrapper = IObjectWrapper.Stub.asInterface(infoWindow);
    View infoWindowView;
    if (infoWindowWrapper == null) {
      infoWindowView = null;
    } else {
      infoWindowView = (View)ObjectWrapper.unwrap(infoWindowWrapper);
    }
    this.infoWindow = infoWindowView;
    this.iconName = iconName;
    this.extraFloat = extraFloat;
  }
  
  public float getInfoWindowAnchorU()
  {
    return infoWindowAnchorU;
  }
  
  public float getInfoWindowAnchorV()
  {
    return infoWindowAnchorV;
  }
}
