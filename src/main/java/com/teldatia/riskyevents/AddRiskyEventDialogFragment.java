/*
 * Builds and submits the form for adding or editing a scheduled risky activity or situation, shown
 * as one child page of a parent dialog. onCreate reads the arguments and starts the date picker
 * and the supporter relationship lookup, and onViewCreated wires the controls and fills them from
 * the event when editing. Choosing who switches the parent to another page, and onResume reads the
 * list that page passes back through the child arguments. Done validates, builds a JSON request
 * from the controls and the picked date, and on success hands the returned events to the parent
 * and dismisses it; delete uses the same request path.
 */
package com.teldatia.riskyevents;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.databinding.FragmentAddRiskyEventDialogBinding;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.helpers.SupporterAndPatientHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.WhoWith;
import com.teldatia.jsonmapped.riskyevents.RiskyEventsResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.DateHelper;
import com.teldatia.util.DateTimePickerUtil;
import com.teldatia.util.KeyboardUtil;
import com.teldatia.util.dialog.RRDialogChildFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class AddRiskyEventDialogFragment
        extends RRDialogChildFragment<RiskyEventDialogFragment.RiskyEventDialogType> {
    /**
     * Null until onCreateView inflates it; every view access in this class goes through it after
     * that.
     */
    @Nullable
    private FragmentAddRiskyEventDialogBinding binding;

    /**
     * Chooses the situation or activity wording in the labels and the event_type value that is
     * sent.
     */
    private boolean mIsSituation;
    /**
     * Non-null means edit mode: the fields are prefilled, the delete menu is shown, and the add
     * request carries this event's ref.
     */
    private RiskyEventsResponse.RiskyEvent mEditEvent;
    private SupporterAndPatientHelper mPatientHelper;
    /**
     * Set asynchronously by fetchSupporterRelationship and stays null until that callback runs;
     * addRiskyEvent sends it in place of each "me" entry.
     */
    private String mSupporterRelationship = null;
    /**
     * Display names for who the patient is with; replaced by the edit prefill and by the list the
     * who page passes back.
     */
    private ArrayList<String> mWhoWith = new ArrayList<>();
    private DateTimePickerUtil mDateTimePickerUtil;

    /**
     * Formats as hour, minutes and AM/PM marker, for example 3:05 PM, using the default locale
     * read when the class loads.
     */
    private static SimpleDateFormat sTimeFormat = new SimpleDateFormat("h:mm aa", Locale.getDefault());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // With no arguments the type stays activity and no event is edited.
        if (getArguments() != null) {
            mIsSituation = getArguments().getBoolean(RiskyEventDialogFragment.IS_SITUATION_ARG, false);
            if (getArguments().containsKey(RiskyEventDialogFragment.EDIT_RISKY_EVENT_ARG)) {
                mEditEvent = getArguments().getParcelable(
                        RiskyEventDialogFragment.EDIT_RISKY_EVENT_ARG);
                // When editing, the event's own situation flag overrides IS_SITUATION_ARG.
                mIsSituation = mEditEvent.isSituation();
            }
        }

        // Built with the fragment, not its view, so a pick made before a visit to the who list
        // is kept when the view is built again. The minimum date is now, so the picker offers no
        // past times.
        mDateTimePickerUtil = new DateTimePickerUtil(getContext())
                .setInitialDate(mEditEvent != null ? mEditEvent.getScheduledActivityDate() : new Date())
                .setMinDate(new Date())
                .setOnDateTimeSetListener(new DateTimePickerUtil.OnDateTimeSetListener() {
                    @Override
                    public void onDateTimeSet(Date date) {
                        // Refreshes the date and time button label after each pick.
                        onDateTimeSelected();
                    }
                });

        // The relationship is fetched once per fragment creation, not on each view rebuild.
        mPatientHelper = new SupporterAndPatientHelper(getContext());
        mPatientHelper.fetchSupporterRelationship(
                new SupporterAndPatientHelper.OnRelationshipFetchedListener() {
                    @Override
                    public void supporterRelationshipFetched(String relationship) {
                        mSupporterRelationship = relationship;
                    }
                });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The container attaches the view itself, so it is not attached here.
        binding = FragmentAddRiskyEventDialogBinding.inflate(inflater, container, false/*attachToRoot*/);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.toolbarLayout.toolbar.setTitle(
                getString(R.string.add_risky_act_sit, getTypeString()));

        // Patient bar.
        if (mPatientHelper.getLinkedPatientId() != null) {
            binding.patientBarLayout.patientBar.setBackgroundColor(mPatientHelper.getPatientColor());
            binding.patientBarLayout.patientBarPatientName.setText(mPatientHelper.getPatientName());
        } else {
            binding.patientBarLayout.patientBar.setVisibility(View.GONE);
        }

        if (mEditEvent != null) {
            // Set up menu for delete.
            setHasOptionsMenu(true);
            // Making the toolbar the support action bar lets onCreateOptionsMenu inflate the
            // delete item into it.
            ContextUtil.findAppCompatActivity(getContext()).setSupportActionBar(
                    binding.toolbarLayout.toolbar);
        }

        binding.editName.setHint(
                getString(R.string.act_sit_description, getUpperTypeString()));
        binding.whenText.setText(getString(R.string.when_is_the_act_sit, getTypeString()));
        binding.dateTimeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDateTimePickerUtil.pickDateAndTime();
            }
        });
        // Sets the first label: the initial date set in onCreate, or the placeholder text if the
        // picker reports no date.
        onDateTimeSelected();

        // Select who.
        binding.selectWhoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The who page gets this page's type so it can switch back, and the current list
                // so its selection starts from it.
                bundle.putInt(RiskyEventDialogFragment.PREVIOUS_DIALOG_TYPE_ARG,
                        getDialogType().getInt());
                bundle.putStringArrayList(RiskyEventDialogFragment.WHO_LIST_ARG, mWhoWith);
                getListener().switchFragment(
                        RiskyEventDialogFragment.RiskyEventDialogType.SELECT_WHO, bundle);
            }
        });

        // Triggers.
        binding.triggersEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.triggersEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Risky.
        binding.howRiskyText.setText(
                getString(R.string.how_risky_is_act_sit, getTypeString()));
        binding.riskySelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // Hides the keyboard left open by a text field once a rating is picked.
                KeyboardUtil.hideKeyboard(getContext(), binding.riskySelector);
            }
        });

        // Coping.
        binding.copingQuestion.setText(getString(R.string.how_can_cope,
                mPatientHelper.getPatientName()));
        binding.copingPlanEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        binding.copingPlanEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Backup.
        binding.backupPlanQuestion.setText(getString(R.string.what_is_a_backup_plan,
                mPatientHelper.getPatientName()));
        binding.backupPlanEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
        binding.backupPlanEdit.setRawInputType(InputType.TYPE_CLASS_TEXT);

        // Alerts.
        binding.setAlertSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                KeyboardUtil.hideKeyboard(getContext(), binding.setAlertSelector);
                // The alert time choices only apply when an alert is wanted.
                binding.alertTimeSection.setVisibility(
                        i == R.id.yesButton ? View.VISIBLE : View.GONE);
            }
        });

        // Done.
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Nothing is sent unless the name and the date pass validate.
                if (validate()) {
                    addRiskyEvent();
                }
            }
        });

        if (mEditEvent != null) {
            binding.editName.setText(mEditEvent.eventName);

            // Builds a fresh list, preferring each entry's name and falling back to its
            // relationship; an entry with no name and relationship Friend shows as Friend.
            mWhoWith = new ArrayList<>();
            for (WhoWith whoWith : mEditEvent.whoWithMulti) {
                mWhoWith.add((whoWith.name != null) ? whoWith.name : whoWith.relationship);
            }
            updateWhoWithText();

            binding.triggersEdit.setText(mEditEvent.triggersAndUrges);
            binding.riskySelector.selectValue(mEditEvent.howRisky1to10);
            binding.copingPlanEdit.setText(mEditEvent.copingPlan);
            binding.backupPlanEdit.setText(mEditEvent.backupPlan);
            // setAlert is a Boolean that may be null; null and false both check No.
            binding.setAlertSelector.check(
                    (mEditEvent.setAlert != null && mEditEvent.setAlert)
                            ? R.id.yesButton : R.id.noButton);
            // Each alert time button's tag holds its minutes as text; the first tag whose integer
            // equals alertMinutesBefore is checked, so a tag of "30" matches 30.
            if (mEditEvent.alertMinutesBefore != null) {
                for (int i = 0; i < binding.alertTimeSelector.getChildCount(); i++) {
                    RadioButton child = (RadioButton) binding.alertTimeSelector.getChildAt(i);
                    if (Integer.valueOf(child.getTag().toString())
                            .equals(mEditEvent.alertMinutesBefore)) {
                        binding.alertTimeSelector.check(child.getId());
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume runs after onViewCreated, so a list passed back from the who page overrides the
        // edit prefill when the view is built again.
        if (getChildArguments() != null
                && getChildArguments().containsKey(RiskyEventDialogFragment.WHO_LIST_ARG)) {
            mWhoWith = getChildArguments().getStringArrayList(RiskyEventDialogFragment.WHO_LIST_ARG);
            updateWhoWithText();
            // Removing the key applies the passed list once, so a later resume does not bring back
            // an old list.
            getChildArguments().remove(RiskyEventDialogFragment.WHO_LIST_ARG);
        }

        // Re-derives the alert time section's visibility from the current Yes or No check.
        binding.alertTimeSection.setVisibility(
                (binding.setAlertSelector.getCheckedRadioButtonId() == R.id.yesButton)
                        ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Only an edited event has a delete item.
        if (mEditEvent != null) {
            inflater.inflate(R.menu.delete_menu, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete) {
            deleteEvent();
            return true;
        }
        // Other items return false so they are left to other handlers.
        return false;
    }

    @Override
    public RiskyEventDialogFragment.RiskyEventDialogType getDialogType() {
        return RiskyEventDialogFragment.RiskyEventDialogType.ADD_RISKY_EVENT;
    }

    private void deleteEvent() {
        // Without an existing event there is nothing to delete.
        if (mEditEvent == null) return;

        ObjectNode node = SAMapper.objectMapperInstance().createObjectNode();
        node.put("patient_risky_event_id", mEditEvent.ref);
        node.put("patient_id", mPatientHelper.getLinkedPatientId());

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        // On failure the throbber is hidden and a retry dialog calls deleteEvent again; on success
        // the returned events go to the parent, which then closes.
        new SAHTTPRequest<>("delete_risky_event", node,
                new SAHTTPDelegate<RiskyEventsResponse>() {
                    @Override
                    public void requestFailed(SAHTTPDelegate.FailureType failureType, String s, int i) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        GenericNetworkFailureDialog.createDialog(getContext(),
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        deleteEvent();
                                    }
                                }).show();
                    }

                    @Override
                    public void requestSuccess(RiskyEventsResponse riskyEventsResponse, int i) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        saveRiskyEventsAndDismiss(riskyEventsResponse.riskyEvents);
                    }
                },
                0, RiskyEventsResponse.class, ContextUtil.getApp(getContext()));
    }

    private void addRiskyEvent() {
        ObjectMapper mapper = SAMapper.objectMapperInstance();
        ObjectNode node = mapper.createObjectNode();

        // local_time is the submit time, separate from the scheduled time sent below.
        node.put("local_time", DateHelper.dateTimeString(new Date()));
        node.put("event_type", getTypeString());
        node.put("event_name", binding.editName.getText().toString().trim());

        ArrayNode whoArray = mapper.createArrayNode();
        for (String who : mWhoWith) {
            ObjectNode whoNode = mapper.createObjectNode();
            // The "me" entry is sent as the supporter's relationship rather than the display text.
            if (who.equals(getString(R.string.me))) {
                whoNode.put("name", mSupporterRelationship);
            } else {
                whoNode.put("name", who);
            }
            whoArray.add(whoNode);
        }
        node.put("who_with_multi", whoArray);

        // Optional text fields are sent only when non-empty; the check runs before trimming, so
        // text of only spaces is sent as an empty string.
        if (!TextUtils.isEmpty(binding.triggersEdit.getText())) {
            node.put("triggers_and_urges",
                    binding.triggersEdit.getText().toString().trim());
        }
        if (binding.riskySelector.getSelectedValue() != null) {
            node.put("how_risky_1_to_10", binding.riskySelector.getSelectedValue());
        }
        if (!TextUtils.isEmpty(binding.copingPlanEdit.getText())) {
            node.put("coping_plan",
                    binding.copingPlanEdit.getText().toString().trim());
        }
        if (!TextUtils.isEmpty(binding.backupPlanEdit.getText())) {
            node.put("backup_plan",
                    binding.backupPlanEdit.getText().toString().trim());
        }
        // -1 means neither Yes nor No is checked, and then set_alert is left out.
        if (binding.setAlertSelector.getCheckedRadioButtonId() != -1) {
            node.put("set_alert",
                    binding.setAlertSelector.getCheckedRadioButtonId() == R.id.yesButton);
        }
        // Minutes are sent only with Yes and a chosen time, parsed from that button's tag as in
        // the prefill.
        if (binding.setAlertSelector.getCheckedRadioButtonId() == R.id.yesButton
                && binding.alertTimeSelector.getCheckedRadioButtonId() != -1) {
            int checkedId = binding.alertTimeSelector.getCheckedRadioButtonId();
            RadioButton checkedButton =
                    (RadioButton) binding.alertTimeSelector.findViewById(checkedId);
            node.put("alert_minutes_before",
                    Integer.valueOf(checkedButton.getTag().toString()));
        }
        // validate has already rejected a missing date, so both the UTC and the local forms come
        // from a picked date.
        node.put("schedule_specific_date_time_utc",
                DateHelper.UTCDateTimeNoTString(mDateTimePickerUtil.getPickedDate()));
        node.put("schedule_specific_date_time",
                DateHelper.dateTimeNoTString(mDateTimePickerUtil.getPickedDate()));
        // An edit is sent as a new add that names the event it replaces.
        if (mEditEvent != null) {
            node.put("edit_of_patient_risky_event_id", mEditEvent.ref);
        }

        node.put("patient_id", mPatientHelper.getLinkedPatientId());

        // The throbber is hidden in both callbacks.
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("add_risky_event", node,
                new SAHTTPDelegate<RiskyEventsResponse>() {
                    @Override
                    public void requestFailed(FailureType failureType, String s, int i) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        GenericNetworkFailureDialog.createDialog(getContext(),
                                new FailureRetryHandler() {
                                    @Override
                                    public void retry() {
                                        // Retry rebuilds the request from the controls as they
                                        // stand at that moment.
                                        addRiskyEvent();
                                    }
                                }).show();
                    }

                    @Override
                    public void requestSuccess(RiskyEventsResponse response, int i) {
                        binding.throbberLayout.throbber.setVisibility(View.GONE);
                        saveRiskyEventsAndDismiss(response.riskyEvents);
                    }
                }, 0,
                RiskyEventsResponse.class, ContextUtil.getApp(getContext()));
    }

    /**
     * Renders the list one per line with a dash, so ["Mom", "Sam"] becomes "- Mom\n- Sam"; an
     * empty or null list hides the text.
     */
    private void updateWhoWithText() {
        if (mWhoWith == null || mWhoWith.isEmpty()) {
            binding.whoWithText.setVisibility(View.GONE);
            return;
        }
        binding.whoWithText.setVisibility(View.VISIBLE);
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        for (String who : mWhoWith) {
            ssb.append("- ").append(who).append("\n");
        }
        // The list is non-empty here, so there is at least one newline to drop.
        ssb.replace(ssb.length() - 1, ssb.length(), ""); // Remove last newline.
        binding.whoWithText.setText(ssb);
    }

    /**
     * Shows the placeholder when no date is picked; otherwise the time, then the date from
     * prettyDayOrFormat with "EEEE MMM d" as its pattern, for example 3:05 PM followed by the day
     * text.
     */
    private void onDateTimeSelected() {
        if (mDateTimePickerUtil.getPickedDate() == null) {
            binding.dateTimeButton.setText(R.string.specific_date_and_time);
            return;
        }
        String prettyTime = sTimeFormat.format(mDateTimePickerUtil.getPickedDate());
        String prettyDate = DateHelper.prettyDayOrFormat(getContext(),
                mDateTimePickerUtil.getPickedDate(), "EEEE MMM d");
        binding.dateTimeButton.setText(
                String.format("%s %s", prettyTime, prettyDate));
    }

    private void saveRiskyEventsAndDismiss(
            ArrayList<RiskyEventsResponse.RiskyEvent> riskyEvents) {
        // The result is delivered before dismiss, so the parent can forward the events to its
        // listener before closing.
        Bundle result = new Bundle();
        result.putParcelableArrayList(RiskyEventDialogFragment.RISKY_EVENTS_ARG, riskyEvents);
        getListener().onResult(result);
        getListener().dismiss();
    }

    private String getTypeString() {
        // Lower-case type word used inside sentences and sent as event_type.
        return getString(mIsSituation ? R.string.situation : R.string.activity);
    }

    private String getUpperTypeString() {
        // Capitalized type word used in the name hint.
        return getString(mIsSituation ? R.string.situation_upper : R.string.activity_upper);
    }

    /**
     * Requires a name and a picked date, in that order. Each failure shows a toast and stops at
     * the first missing field. The name check trims, as the sent name is trimmed.
     */
    private boolean validate() {
        if (TextUtils.isEmpty(binding.editName.getText().toString().trim())) {
            Toast toast = Toast.makeText(getContext(),
                    R.string.description_required, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Scroll to the description.
            binding.scrollView.scrollTo(
                    binding.editName.getScrollX(), binding.editName.getScrollY());
            return false;
        }
        if (mDateTimePickerUtil.getPickedDate() == null) {
            Toast toast = Toast.makeText(getContext(),
                    R.string.set_event_time, Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            // Scroll to the when text.
            Rect whenRect = new Rect();
            // The rect starts in the when text's own coordinates and is shifted into the scroll
            // view's, so the scroll lands on that text's place in the content.
            binding.whenText.getDrawingRect(whenRect);
            binding.scrollView.offsetDescendantRectToMyCoords(binding.whenText, whenRect);
            binding.scrollView.scrollTo(whenRect.left, whenRect.top);
            return false;
        }
        return true;
    }
}
