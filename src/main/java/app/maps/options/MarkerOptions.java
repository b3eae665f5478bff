package app.maps.options;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.model.LatLng;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

/**
 * Builder of marker settings. Each setter returns this, so calls can be chained.
 */
public class MarkerOptions
  extends SafeParcelableBase
{
  public static final Parcelable.Creator<MarkerOptions> CREATOR = new MarkerOptionsCreator();
  private String anchorU;
  /**
   * Anchor defaults to (0.5, 1.0) until setAnchor is called.
   */
  private float anchorUValue = 0.5F;
  private String anchorV;
  private float anchorVValue = 1.0F;
  private float alpha = 1.0F;
  private int backgroundColor = 0;
  private BitmapDescriptor icon;
  private View infoWindow;
  private int infoWindowColor;
  /**
   * Info window anchor defaults to (0.5, 0.0) until setInfoWindowAnchor is called.
   */
  private float infoWindowAnchorU = 0.5F;
  private float infoWindowAnchorV = 0.0F;
  private String iconName;
  private LatLng position;
  private float extraFloat;
  private float rotation = 0.0F;
  private float zIndex;
  private boolean visible = true;
  private boolean draggable = false;
  private boolean rotationValue;
  
  public MarkerOptions() {}
  
  public float getAnchorU()
  {
    return anchorUValue;
  }
  
  public MarkerOptions setTitle(String paramString)
  {
    anchorU = paramString;
    return this;
  }
  
  public float getAnchorV()
  {
    return anchorVValue;
  }
  
  public MarkerOptions setDraggable(boolean paramBoolean)
  {
    draggable = paramBoolean;
    return this;
  }
  
  public MarkerOptions setZIndex(float paramFloat)
  {
    zIndex = paramFloat;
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
    return anchorV;
  }
  
  public String getTitle()
  {
    return anchorU;
  }
  
  public float getZIndex()
  {
    return zIndex;
  }
  
  public MarkerOptions setIcon(BitmapDescriptor paramBitmapDescriptor)
  {
    icon = paramBitmapDescriptor;
    return this;
  }
  
  public MarkerOptions setInfoWindowAnchor(float paramFloat1, float paramFloat2)
  {
    infoWindowAnchorU = paramFloat1;
    infoWindowAnchorV = paramFloat2;
    return this;
  }
  
  public boolean isFlat()
  {
    return rotationValue;
  }
  
  public MarkerOptions setAlpha(float paramFloat)
  {
    alpha = paramFloat;
    return this;
  }
  
  public boolean isVisible()
  {
    return visible;
  }
  
  public MarkerOptions setAnchor(float paramFloat1, float paramFloat2)
  {
    anchorUValue = paramFloat1;
    anchorVValue = paramFloat2;
    return this;
  }
  
  public boolean isDraggable()
  {
    return draggable;
  }
  
  /**
   * These field ids are the parcel layout that the parcel constructor's parameters follow, so keep
   * them stable. Id 16 is never written.
   */
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    int i = ParcelWriter.beginObjectHeader(paramParcel);
    ParcelWriter.writeParcelable(paramParcel, 2, getPosition(), paramInt, false);
    ParcelWriter.writeString(paramParcel, 3, getTitle(), false);
    ParcelWriter.writeString(paramParcel, 4, getSnippet(), false);
    BitmapDescriptor localBitmapDescriptor = icon;
    IBinder localIBinder;
    // With no icon, a null binder is written. The parcel constructor maps a null binder back to no
    // icon.
    if (localBitmapDescriptor == null) {
      localIBinder = null;
    } else {
      localIBinder = localBitmapDescriptor.getWrapper().asBinder();
    }
    ParcelWriter.writeIBinder(paramParcel, 5, localIBinder, false);
    ParcelWriter.writeFloat(paramParcel, 6, getAnchorU());
    ParcelWriter.writeFloat(paramParcel, 7, getAnchorV());
    ParcelWriter.writeBoolean(paramParcel, 8, isDraggable());
    ParcelWriter.writeBoolean(paramParcel, 9, isVisible());
    ParcelWriter.writeBoolean(paramParcel, 10, isFlat());
    ParcelWriter.writeFloat(paramParcel, 11, getRotation());
    ParcelWriter.writeFloat(paramParcel, 12, getInfoWindowAnchorU());
    ParcelWriter.writeFloat(paramParcel, 13, getInfoWindowAnchorV());
    ParcelWriter.writeFloat(paramParcel, 14, getAlpha());
    ParcelWriter.writeFloat(paramParcel, 15, getZIndex());
    ParcelWriter.writeInt(paramParcel, 17, backgroundColor);
    ParcelWriter.writeIBinder(paramParcel, 18, ObjectWrapper.wrap(infoWindow).asBinder(), false);
    ParcelWriter.writeInt(paramParcel, 19, infoWindowColor);
    ParcelWriter.writeString(paramParcel, 20, iconName, false);
    ParcelWriter.writeFloat(paramParcel, 21, extraFloat);
    ParcelWriter.finishObjectHeader(paramParcel, i);
  }
  
  public MarkerOptions setFlat(boolean paramBoolean)
  {
    rotationValue = paramBoolean;
    return this;
  }
  
  /**
   * Null is rejected, so once a position has been set, getPosition never returns null.
   */
  public MarkerOptions setPosition(LatLng paramLatLng)
  {
    if (paramLatLng != null)
    {
      position = paramLatLng;
      return this;
    }
    throw new IllegalArgumentException("latlng cannot be null - a position is required.");
  }
  
  public MarkerOptions setVisible(boolean paramBoolean)
  {
    visible = paramBoolean;
    return this;
  }
  
  public MarkerOptions setRotation(float paramFloat)
  {
    rotation = paramFloat;
    return this;
  }
  
  public float getAlpha()
  {
    return alpha;
  }
  
  public MarkerOptions setSnippet(String paramString)
  {
    anchorV = paramString;
    return this;
  }
  
  /**
   * Takes the parcel fields in id order. paramInt is field 17 (backgroundColor) and paramInt2 is
   * field 19 (infoWindowColor), so keep those two apart.
   */
  MarkerOptions(LatLng paramLatLng, String paramString1, String paramString2, IBinder paramIBinder, float paramFloat1, float paramFloat2, boolean paramBoolean1, boolean paramBoolean2, boolean paramBoolean3, float paramFloat3, float paramFloat4, float paramFloat5, float paramFloat6, float paramFloat7, int paramInt, IBinder paramIBinder2, int paramInt2, String paramString3, float paramFloat8)
  {
    position = paramLatLng;
    anchorU = paramString1;
    anchorV = paramString2;
    if (paramIBinder == null) {
      icon = null;
    } else {
      // The icon is rebuilt around the received binder.
      icon = new BitmapDescriptor(IObjectWrapper.Stub.asInterface(paramIBinder));
    }
    anchorUValue = paramFloat1;
    anchorVValue = paramFloat2;
    draggable = paramBoolean1;
    visible = paramBoolean2;
    rotationValue = paramBoolean3;
    rotation = paramFloat3;
    infoWindowAnchorU = paramFloat4;
    infoWindowAnchorV = paramFloat5;
    alpha = paramFloat6;
    zIndex = paramFloat7;
    infoWindowColor = paramInt2;
    backgroundColor = paramInt;
    IObjectWrapper localIObjectWrapper = IObjectWrapper.Stub.asInterface(paramIBinder2);
    View localView;
    if (localIObjectWrapper == null) {
      localView = null;
    } else {
      // The unwrapped object is cast to View, so a wrapper around anything else throws
      // ClassCastException.
      localView = (View)ObjectWrapper.unwrap(localIObjectWrapper);
    }
    infoWindow = localView;
    iconName = paramString3;
    extraFloat = paramFloat8;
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
