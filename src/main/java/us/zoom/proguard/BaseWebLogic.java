package us.zoom.proguard;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

/** The logic behind a fragment that shows a web page. */
public abstract class BaseWebLogic<F extends Fragment> {
    private final F target;

    protected BaseWebLogic(@NonNull F target) {
        this.target = target;
    }

    @NonNull
    public Fragment getFragment() {
        return target;
    }
}
