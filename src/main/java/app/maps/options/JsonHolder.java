package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;

import safeparcel.ParcelWriter;
import safeparcel.SafeParcelableBase;

public final class JsonHolder
  extends SafeParcelableBase
{
  public static final Parcelable.Creator<JsonHolder> CREATOR = new TagCreator();
  private final String json;
  
  public JsonHolder(String paramString)
  {
    // Null is rejected here, so writeToParcel always writes a real string as field 2.
    String str = (String)Preconditions.checkNotNull(paramString, "json must not be null");
    json = str;
  }
  
  public void writeToParcel(Parcel paramParcel, int paramInt)
  {
    String str = json;
    int i = ParcelWriter.beginObjectHeader(paramParcel);
    ParcelWriter.writeString(paramParcel, 2, str, false);
    ParcelWriter.finishObjectHeader(paramParcel, i);
  }
}
