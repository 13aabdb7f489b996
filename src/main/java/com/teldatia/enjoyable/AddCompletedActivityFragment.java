/*
 * Collects a completed enjoyable activity (name, when it happened, how much it was enjoyed and
 * free-text thoughts) as one child screen of the enjoyable-activity dialog, and posts it to the
 * server. The view binding is created in onCreateView and then used by onViewCreated, onResume and
 * every handler afterward. Tapping Done runs validate and, only if the name is non-empty,
 * addCompletedActivity. A successful response's activity list is handed to the dialog listener
 * before the dialog is dismissed, while a failure offers a retry that resends from the current
 * field values.
 */
package com.teldatia.enjoyable;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.databinding.FragmentAddCompletedActivityBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.enjoyable.EnjoyableActivityDialogFragment.EnjoyableActivityDialogType;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.enjoyable.EnjoyableActivitiesResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.util.ArrayList;
import java.util.Date;

import org.codehaus.jackson.node.ObjectNode;

public class AddCompletedActivityFragment extends RRDialogChildFragment<EnjoyableActivityDialogFragment.EnjoyableActivityDialogType> {

    @Nullable private FragmentAddCompletedActivityBinding binding;

    @Override
    public void onResume() {
        super.onResume();

        // The key is removed after it is applied, so later resumes of this screen do not overwrite
        // a name the user has since edited.
        if ((getChildArguments() != null) && getChildArguments().containsKey("activity_name")) {
            binding.editName.setText(getChildArguments().getString("activity_name"));
            getChildArguments().remove("activity_name");
        }
        binding.whenSection.onResume();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(R.string.add_completed_activity);

        binding.selectActivityButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Bundle arguments = new Bundle();
                // Passes this screen's type and a past-tense flag to the suggestion screen it
                // switches to.
                arguments.putInt("previous_dialog_type", getDialogType().getInt());
                arguments.putBoolean("use_past_tense", true);
                getListener().switchFragment(EnjoyableActivityDialogType.SUGGEST_ACTIVITY, arguments);
            }
        });

        binding.thoughtsEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        // A plain text raw input type, with no multi-line flag, lets the keyboard show the Done
        // action set just above.
        binding.thoughtsEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (validate()) {
                    addCompletedActivity();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Every other method here dereferences binding without a null check, so they rely on this
        // having run first.
        binding = FragmentAddCompletedActivityBinding.inflate(layoutInflater, container, false);
        return binding.getRoot();
    }

    @Override public @NonNull EnjoyableActivityDialogType getDialogType() {
        return EnjoyableActivityDialogType.COMPLETED_ACTIVITY;
    }

    private void addCompletedActivity() {
        final ObjectNode requestJSON = SAMapper.objectMapperInstance().createObjectNode();
        // Two timestamps are sent: the time of sending and the time picked in the when section.
        requestJSON.put("local_time", DateHelper.dateTimeString(new Date()));
        requestJSON.put("activity_name", binding.editName.getText().toString());
        requestJSON.put("activity_completed_at_localtime", DateHelper.dateTimeString(binding.whenSection.getPickedDate()));
        // The seek bar's progress goes out as a raw integer, unscaled.
        requestJSON.put("enjoy_percentage", binding.enjoySeekBar.getProgress());
        // Thoughts are trimmed, but the name is sent exactly as typed.
        requestJSON.put("thoughts", binding.thoughtsEdit.getText().toString().trim());

        // The throbber is hidden again in both callbacks below.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        new SAHTTPRequest<EnjoyableActivitiesResponse>("add_completed_enjoyable_activity",
                requestJSON,
                new SAHTTPDelegate<EnjoyableActivitiesResponse>() {
                    @Override public void requestFailed(SAHTTPDelegate.FailureType failureType, String failureString, int HTTPStatusCode)
                    {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        GenericNetworkFailureDialog
                                .createDialog(getContext(), new FailureRetryHandler()
                                {
                                    // Retry calls addCompletedActivity again, so the request is
                                    // rebuilt from whatever the fields hold at that moment.
                                    @Override public void retry() { addCompletedActivity(); }
                                }).show();
                    }

                    @Override public void requestSuccess(EnjoyableActivitiesResponse responseObject, int HTTPStatusCode) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        saveActivitiesAndDismiss(responseObject.enjoyableActivities);
                    }
                }
                , 0
                , EnjoyableActivitiesResponse.class
                , ContextUtil.getApp(getContext()));
    }

    private void saveActivitiesAndDismiss(ArrayList<EnjoyableActivitiesResponse.EnjoyableActivity> enjoyableActivities) {
        Bundle resultBundle = new Bundle();
        resultBundle.putParcelableArrayList("enjoyable_activities", enjoyableActivities);
        resultBundle.putBoolean("show_reviewed_list", true);
        // The result is delivered before dismiss so the listener receives the list and the flag to
        // show the reviewed list.
        getListener().onResult(resultBundle);
        getListener().dismiss();
    }

    private boolean validate() {
        // Only the name is checked, and isEmpty tests length alone, so a name of just spaces
        // passes validation.
        if (TextUtils.isEmpty(binding.editName.getText())) {
            Toast toast = Toast.makeText(getContext(), R.string.please_enter_an_activity_name, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Scrolls the name field into view so the user can see which field the toast refers
            // to.
            binding.scrollView.scrollTo(binding.editName.getLeft(), binding.editName.getTop());
            return false;
        } else {
            return true;
        }
    }
}
