/* Adapter: safeparcel.ParcelWriter is Play services' SafeParcelWriter under another name. */
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import java.util.List;

public class ParcelWriter {
  protected ParcelWriter() {}

  public static int beginObjectHeader(Parcel p) { return SafeParcelWriter.beginObjectHeader(p); }
  public static void finishObjectHeader(Parcel p, int start) { SafeParcelWriter.finishObjectHeader(p, start); }
  public static void writeString(Parcel p, int id, String value, boolean writeNull) { SafeParcelWriter.writeString(p, id, value, writeNull); }
  public static void writeInt(Parcel p, int id, int value) { SafeParcelWriter.writeInt(p, id, value); }
  public static void writeFloat(Parcel p, int id, float value) { SafeParcelWriter.writeFloat(p, id, value); }
  public static void writeFloatObject(Parcel p, int id, Float value, boolean writeNull) { SafeParcelWriter.writeFloatObject(p, id, value, writeNull); }
  public static void writeBoolean(Parcel p, int id, boolean value) { SafeParcelWriter.writeBoolean(p, id, value); }
  public static void writeIBinder(Parcel p, int id, IBinder value, boolean writeNull) { SafeParcelWriter.writeIBinder(p, id, value, writeNull); }
  public static void writeParcelable(Parcel p, int id, Parcelable value, int flags, boolean writeNull) { SafeParcelWriter.writeParcelable(p, id, value, flags, writeNull); }
  public static <T extends Parcelable> void writeTypedList(Parcel p, int id, List<T> value, boolean writeNull) { SafeParcelWriter.writeTypedList(p, id, value, writeNull); }
  public static void writeList(Parcel p, int id, List value, boolean writeNull) { SafeParcelWriter.writeList(p, id, value, writeNull); }
}
