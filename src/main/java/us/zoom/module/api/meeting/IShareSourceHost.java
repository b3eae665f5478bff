/*
 * Lets a share source ask whether annotation mode or picture-in-picture is active, and show a
 * share tip.
 */
package us.zoom.module.api.meeting;

import androidx.fragment.app.FragmentActivity;

import us.zoom.bridge.template.IZmService;

public interface IShareSourceHost extends IZmService {
    boolean isInAnnotationMode();
    boolean isPip(FragmentActivity fragment);
    void showNewNoramalShareTip(FragmentActivity fragment, String message);
}
