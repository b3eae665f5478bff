/* Adapter: parceling.ParcelableBase is Play services' AbstractSafeParcelable under a second name. */
package parceling;

public abstract class ParcelableBase extends safeparcel.SafeParcelableBase {}
