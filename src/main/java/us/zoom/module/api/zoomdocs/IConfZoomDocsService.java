package us.zoom.module.api.zoomdocs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

public interface IConfZoomDocsService extends IZoomDocsService {
    void stopDocsShare(boolean bExceedDocShareAppLimit);
    boolean isSharingPresenter();

    byte[] getCollaborationDocsInfo();

    /**
     * init conf doc service.
     */
    void initConfDocsModule();

    /**
     * is sharing doc in this conf.
     */
    boolean isSharingDocs();

    /**
     * is other user sharing doc.
     */
    boolean isOtherSharingDocs();

    boolean canNewDocs();

    /**
     * show docs share tip dialog.
     */
    void showDocsShareTipDialog(FragmentActivity fragmentManager, DocsShareDialogType dialogType);

    /**
     * get docs share live data of the given view model type.
     */
    <T> LiveData<T> getLiveData(FragmentActivity owner, DocsShareViewModelType viewModelType, Class<T> cls);

    /**
     * docs share fragment.
     */
    Fragment getZoomDocsShareFragment();

    /**
     * is docs share fragment.
     */
    boolean isZoomDocsShareFragment(Fragment fragment);
}
