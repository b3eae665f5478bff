/* Adapter: parceling.ParcelReader is Play services' SafeParcelReader under a second name. */
package parceling;

public final class ParcelReader extends safeparcel.ParcelReader {}
