/*
 * Wraps one non-null JSON string and writes it as safe-parcel field 2 inside an object header.
 */
package app.maps.options;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class JsonHolder
  extends AbstractSafeParcelable
{
  public static final Parcelable.Creator<JsonHolder> CREATOR = new JsonHolderCreator();
  private final String json;
  
  public JsonHolder(String json)
  {
    // A null argument fails here with the given message, so writeToParcel never writes a null
    // string.
    this.json = Preconditions.checkNotNull(json, "json must not be null");
  }
  
  public void writeToParcel(Parcel out, int flags)
  {
    int start = SafeParcelWriter.beginObjectHeader(out);
    SafeParcelWriter.writeString(out, 2, json, false);
    SafeParcelWriter.finishObjectHeader(out, start);
  }
}
