/* Adapter: parceling.ParcelWriter is Play services' SafeParcelWriter under a second name. */
package parceling;

public final class ParcelWriter extends safeparcel.ParcelWriter {}
