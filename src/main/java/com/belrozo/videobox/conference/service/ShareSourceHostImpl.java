/*
 * Answers share-related queries for the meeting module from the current activity and annotation
 * state. init registers the instance with ModuleHelper. The rest are stateless lookups: whether
 * annotation edit mode is on, whether an activity is the picture-in-picture one, and showing a tip
 * in the conference activity's status container. Message handling is a no-op, and no module object
 * is created.
 */
package com.belrozo.videobox.conference.service;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.belrozo.annotate.ZmAnnotationInstance;
import com.belrozo.annotate.ZmAnnotationMgr;
import com.belrozo.videobox.conference.ui.ZmConfActivity;
import com.belrozo.videobox.conference.ui.ZmConfPipActivity;

import us.zoom.annotation.ZmRoute;
import us.zoom.core.model.ZmMainboardType;
import us.zoom.module.api.meeting.IShareSourceHost;
import us.zoom.proguard.ZmModule;
import us.zoom.proguard.ModuleHelper;
import us.zoom.proguard.ZmMessage;
import us.zoom.proguard.MeetingStatusContainer;

@ZmRoute(path = "/meeting/ShareSourceHost", group = "share", name = "IShareSourceHost")
public class ShareSourceHostImpl implements IShareSourceHost {
    private static final String TAG = "ShareSourceHostImpl";

    @Override
    public void init(Context context) {
        ModuleHelper.register(this, context);
    }
    
    @Override
    public ZmModule createModule(ZmMainboardType mainboardType) {
        // Callers get null for every mainboard type, so no module object is produced here.
        return null;
    }
    
    @Override
    public String getModuleName() {
        return "ShareSourceHostImpl";
    }

    @Override
    public <T> void onMessageReceived(ZmMessage<T> zmMessage) {}

    @Override
    public boolean isInAnnotationMode() {
        ZmAnnotationInstance mgr = ZmAnnotationMgr.getInstance();
        // With no annotation instance the answer is false, so callers never need to check for a
        // null manager.
        return mgr != null && mgr.getAnnoDataMgr().isEditMode();
    }
    
    @Override
    public boolean isPip(FragmentActivity activity) {
        if (activity != null) {
            // Only the picture-in-picture activity type counts; a null activity is also reported
            // as not picture-in-picture.
            return activity instanceof ZmConfPipActivity;
        }
        return false;
    }

    @Override
    public void showNewNoramalShareTip(FragmentActivity activity, String str) {
        if (activity != null) {
            // Only the conference activity has a status container, so the tip is dropped silently
            // for any other activity, a null activity or a missing container.
            if (activity instanceof ZmConfActivity) {
                MeetingStatusContainer meetingStatusContainer = ((ZmConfActivity) activity).getMeetingStatusContainer();
                if (meetingStatusContainer != null) {
                    meetingStatusContainer.showTip(str);
                }
            }
        }
    }
}
