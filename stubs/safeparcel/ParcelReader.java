/* Adapter: safeparcel.ParcelReader is Play services' SafeParcelReader under another name. */
package safeparcel;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import java.util.ArrayList;
import java.util.List;

public class ParcelReader {
  protected ParcelReader() {}

  public static int validateObjectHeader(Parcel p) { return SafeParcelReader.validateObjectHeader(p); }
  public static int readHeader(Parcel p) { return SafeParcelReader.readHeader(p); }
  public static int getFieldId(int header) { return SafeParcelReader.getFieldId(header); }
  public static void skipUnknownField(Parcel p, int header) { SafeParcelReader.skipUnknownField(p, header); }
  public static void ensureAtEnd(Parcel p, int end) { SafeParcelReader.ensureAtEnd(p, end); }
  public static <T extends Parcelable> T createParcelable(Parcel p, int header, Parcelable.Creator<T> creator) { return SafeParcelReader.createParcelable(p, header, creator); }
  public static <T> ArrayList<T> createTypedList(Parcel p, int header, Parcelable.Creator<T> creator) { return SafeParcelReader.createTypedList(p, header, creator); }
  public static String createString(Parcel p, int header) { return SafeParcelReader.createString(p, header); }
  public static IBinder readIBinder(Parcel p, int header) { return SafeParcelReader.readIBinder(p, header); }
  public static Float readFloatObject(Parcel p, int header) { return SafeParcelReader.readFloatObject(p, header); }
  public static int readInt(Parcel p, int header) { return SafeParcelReader.readInt(p, header); }
  public static float readFloat(Parcel p, int header) { return SafeParcelReader.readFloat(p, header); }
  public static double readDouble(Parcel p, int header) { return SafeParcelReader.readDouble(p, header); }
  public static boolean readBoolean(Parcel p, int header) { return SafeParcelReader.readBoolean(p, header); }
  public static void readList(Parcel p, int header, List list, ClassLoader loader) { SafeParcelReader.readList(p, header, list, loader); }
}
