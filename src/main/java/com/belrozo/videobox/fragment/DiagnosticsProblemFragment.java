/*
 * Lets the user pick one problem category for a given feature and hands the chosen reason id back
 * to the caller. show() packs the feature and reason ids into arguments. onCreateView reads them,
 * letting saved state override them. It then asks the native app for that feature's issue types
 * and lists only those with a label in reasonStringMap. The adapter callback updates reasonType as
 * items are toggled. The back button calls closeWithResult, and both ids survive recreation
 * through onSaveInstanceState.
 */
package com.belrozo.videobox.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belrozo.videobox.SimpleActivity;
import com.belrozo.videobox.VideoBoxApplication;
import com.belrozo.videobox.ptapp.PTAppProtos;
import com.belrozo.videobox.ptapp.ZmPTApp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import us.zoom.libtools.utils.ZmDeviceUtils;
import us.zoom.proguard.KeyboardUtils;
import us.zoom.uicommon.fragment.ZmBaseFragment;
import us.zoom.videomeetings.R;

public class DiagnosticsProblemFragment
        extends ZmBaseFragment
        implements View.OnClickListener, SimpleActivity.OnActivityEventListener {

    /**
     * Key for the reason id, used for arguments, saved state and the result intent, so the caller
     * reads the result under the same name it passed in.
     */
    private static final String KEY_REASON_TYPE = "State_Reason_Type";
    private static final String KEY_FEATURE = "State_Feature";

    private Button backButton;

    private RecyclerView issueList;

    private ReportIssueAdapter adapter;

    private TextView problemTipView;

    private int featureType = -1;
    /**
     * A value of -1 means no issue is selected; it is kept when arguments are absent and set again
     * when the user deselects an item.
     */
    private int reasonType = -1;

    @SuppressWarnings("serial")
    private Map<Integer, Integer> reasonStringMap = new HashMap<Integer, Integer>() {
        {
            put(30, R.string.zm_sip_send_log_opt_audio_101987);
            put(31, R.string.zm_sip_send_log_opt_video_114606);
            put(32, R.string.zm_sip_send_log_opt_screen_sharing_114606);
            put(33, R.string.zm_sip_send_log_opt_record_114606);
            put(34, R.string.zm_sip_send_log_opt_register_101987);
            put(35, R.string.zm_sip_send_log_opt_calling_101987);
            put(36, R.string.zm_sip_send_log_opt_message_114606);
            put(37, R.string.zm_sip_send_log_opt_contacts_114606);
            put(38, R.string.zm_sip_send_log_opt_fileTransfer_114606);
            put(39, R.string.zm_sip_send_log_opt_join_meeting_154762);
            put(40, R.string.zm_sip_send_log_opt_audio_101987);
            put(41, R.string.zm_report_problem_opt_contact_center_708262);
            put(42, R.string.zm_sip_send_log_opt_in_meeting_491022);
            put(43, R.string.zm_sip_send_log_opt_out_of_meeting_491022);
            put(44, R.string.zm_sip_send_log_opt_in_meeting_491022);
            put(45, R.string.zm_sip_send_log_opt_out_of_meeting_491022);
            put(46, R.string.zm_sip_send_log_opt_in_meeting_491022);
            put(47, R.string.zm_sip_send_log_opt_out_of_meeting_491022);
            put(48, R.string.zm_sip_send_log_opt_others_101987);
        }
    };

    public static void show(Fragment fragment, int requestCode, int feature, int reason) {
        if (fragment == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putInt(KEY_FEATURE, feature);
        args.putInt(KEY_REASON_TYPE, reason);
        // The request code lets the calling fragment match the result that closeWithResult sends
        // back.
        SimpleActivity.show(fragment, DiagnosticsProblemFragment.class.getName(), args, requestCode, 3, false, 0);
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    /**
     * Returns the current reasonType even if nothing is selected, in which case the caller
     * receives -1.
     */
    private void closeWithResult() {
        KeyboardUtils.hideKeyboard(getActivity(), getView());
        Intent data = new Intent();
        data.putExtra(KEY_REASON_TYPE, reasonType);
        finishFragment(Activity.RESULT_OK, data);
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            // On tablets the result is also sent as a bundle: a copy of the original arguments, so
            // the feature id goes back too, with the reason replaced by the current selection.
            Bundle bundle = new Bundle(getArguments());
            bundle.putInt(KEY_REASON_TYPE, reasonType);
            setTabletFragmentResult(bundle);
        }
    }

    @Override
    public boolean onTipLayerTouched() {
        return false;
    }

    private void afterViewCreated() {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the back button is handled; it is the one way shown here to close with a result.
        if (id == R.id.btnBack) {
            closeWithResult();

        }
    }

    @Override
    public void onKeyboardOpen() {

    }

    @Override
    public void onKeyboardClosed() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.zm_sip_diagnostics_problem, null);
        Bundle args = getArguments();
        if (args != null) {
            // Bundle.getInt yields 0 for a missing key, but show() always writes both keys.
            featureType = args.getInt(KEY_FEATURE);
            reasonType = args.getInt(KEY_REASON_TYPE);
        }

        backButton = root.findViewById(R.id.btnBack);
        issueList = root.findViewById(R.id.list_problem_issue);

        backButton.setOnClickListener(this);

        problemTipView = root.findViewById(R.id.zm_problem_tip_view);
        problemTipView.setText(Html.fromHtml(getString(R.string.zm_report_problem_what_problem_title_708262)));



        // Saved state is read after the arguments so a selection made before recreation wins over
        // the initial reason. It is also read before the adapter is filled, so the restored value
        // is the one preselected.
        if (savedInstanceState != null) {
            reasonType = savedInstanceState.getInt(KEY_REASON_TYPE);
            featureType = savedInstanceState.getInt(KEY_FEATURE);
        }

        if (getContext() != null) {
            DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.zm_divider_line_decoration));
            adapter = new ReportIssueAdapter(new ReportIssueAdapter.OnIssueSelectedListener() {
                @Override
                public void onIssueSelected(boolean isSelected, int id) {
                    // Deselecting resets to -1, so at most one reason id is held at a time.
                    DiagnosticsProblemFragment.this.reasonType = isSelected ? id : -1;

                }
            });
            if (issueList != null) {
                issueList.addItemDecoration(dividerItemDecoration);
                issueList.setAdapter(adapter);
                issueList.setLayoutManager(new LinearLayoutManager(getContext()));
            }


            PTAppProtos.FeedbackIssuesProto feedbackIssuesProto =
                    ZmPTApp.getInstance().getCommonApp().queryFeedbackIssues();
            // containsIssues is checked first, which keeps getIssuesOrThrow from throwing when the
            // feature has no entry. In that case the list stays empty.
            if (feedbackIssuesProto != null && feedbackIssuesProto.containsIssues(featureType)) {
                PTAppProtos.FeedbackTypeList feedbackTypeList = feedbackIssuesProto.getIssuesOrThrow(featureType);
                ArrayList<ZMReportIssueMapping> issuesList = new ArrayList<>();
                if (feedbackTypeList != null && feedbackTypeList.getFeedbackTypeListCount() > 0) {
                    for (PTAppProtos.FeedbackIssueType issueType : feedbackTypeList.getFeedbackTypeListList()) {
                        // Example: if the feature reports types 30, 41 and 99, type 99 is dropped
                        // and the list shows the audio and contact-center labels in the reported
                        // order. If every type is dropped, setIssues still runs, with an empty
                        // list.
                        if (reasonStringMap.containsKey(issueType.getType())) {
                            issuesList.add(new ZMReportIssueMapping(issueType.getType(), reasonStringMap.get(issueType.getType())));
                        }
                    }
                    adapter.setIssues(issuesList, reasonType);
                }
            }
        }

        // Tablet styling: a white title bar with primary-colored back text, applied after the list
        // is set up.
        if (ZmDeviceUtils.isTabletNew(VideoBoxApplication.getNonNullInstance())) {
            root.findViewById(R.id.panelTitleBar).setBackgroundColor(getResources().getColor(R.color.zm_white));
            backButton.setTextColor(getResources().getColor(R.color.zm_v2_txt_primary));
        }

        afterViewCreated();
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Both ids are stored so onCreateView can restore the selection and reload the same
        // feature's issues.
        outState.putInt(KEY_REASON_TYPE, reasonType);
        outState.putInt(KEY_FEATURE, featureType);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onSearchRequested() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
