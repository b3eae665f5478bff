package app.maps.options;

import android.os.RemoteException;

/**
 * Unchecked wrapper for a {@link RemoteException}.
 */
public final class RemoteRuntimeException extends RuntimeException {

    public RemoteRuntimeException(RemoteException cause) {
        // The RemoteException is kept as the cause so callers can unwrap it.
        super(cause);
    }
}
