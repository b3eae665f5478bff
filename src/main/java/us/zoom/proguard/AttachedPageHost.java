package us.zoom.proguard;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Implemented by the host of an attached page to communicate with it.
 */
public interface AttachedPageHost {
    /**
     * Called when the page would like to be closed.
     */
    void requestClosePage();

    /**
     * Returns the container activity.
     *
     * @return Container activity
     */
    AppCompatActivity getAttachedActivity();
}
