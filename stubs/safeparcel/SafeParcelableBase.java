/* Adapter: safeparcel.SafeParcelableBase is Play services' AbstractSafeParcelable under another name. */
package safeparcel;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public abstract class SafeParcelableBase extends AbstractSafeParcelable {}
