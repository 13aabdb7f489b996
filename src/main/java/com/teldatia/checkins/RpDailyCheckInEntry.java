/*
 * Loads the check-in configuration from the server, builds a question label and an answer field
 * for each enabled question of the morning or evening set, and posts the answers back. mQuestions
 * and mAnswers are filled together, so index i in both belongs to the same question, and submit
 * relies on that pairing. A successful post stores the check-in locally under the server's id and
 * supporter id, sets a preference flag and closes the screen. If either request fails, a retry
 * repeats the same call.
 */
package com.teldatia.checkins;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.db.RpDailyCheckIn;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.FlavorConfig;
import com.teldatia.misc.FlavorConfigInterface;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.codehaus.jackson.annotate.JsonProperty;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

/**
 * The morning check-in (with "isMorningCheckin") or the evening one: one answer field per question
 * of that check-in left enabled in RpConfigureCheckinQuestions, which "Choose questions" opens. The check-in is not part of the
 * supporter sync, so it is stored here under the id and owner the server returns.
 */
public class RpDailyCheckInEntry extends RRNoDrawActivity {
    /**
     * Request code for the question configuration screen; its result triggers a reload.
     */
    private static final int CONFIGURE_REQUEST_CODE = 1;

    /**
     * Optional extra: if it is absent or false, the screen shows the evening check-in.
     */
    @InjectExtra(optional = true, value = "isMorningCheckin")
    protected Boolean isMorningCheckin;

    /**
     * Reply to add_rp_daily_checkin, giving the id and owner under which the check-in is saved
     * locally.
     */
    static class AddCheckinResponse {
        public int id;
        @JsonProperty("supporter_id")
        public int supporterId;
    }

    private LinearLayout mQuestionsContainer;
    /**
     * Runs parallel to mAnswers, with the same size and order; loadQuestions rebuilds both
     * together.
     */
    private final ArrayList<CheckinConfigurationResponse.CheckinQuestion> mQuestions = new ArrayList<>();
    private final ArrayList<EditText> mAnswers = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rp_daily_checkin_entry);
        // Boolean.TRUE.equals treats a null flag as evening without unboxing it.
        setupActivity(getString(Boolean.TRUE.equals(isMorningCheckin) ? R.string.label_morning_checkin : R.string.label_evening_checkin));

        mQuestionsContainer = findViewById(R.id.questions_container);
        findViewById(R.id.choose_questions_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The configure screen's class depends on the flavor and is looked up through
                // FlavorConfig.
                startActivityForResult(new Intent(RpDailyCheckInEntry.this, FlavorConfig.getInstance()
                        .getVariantClass(FlavorConfigInterface.VariantType.CONFIGURE_CHECKIN_QUESTIONS)), CONFIGURE_REQUEST_CODE);
                transitionPushVertical();
            }
        });
        findViewById(R.id.done_button).setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                submit();
            }
        });
        loadQuestions();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The questions may have changed, whatever the result.
        if (requestCode == CONFIGURE_REQUEST_CODE) {
            loadQuestions();
        }
    }

    private void loadQuestions() {
        throbber.setVisibility(View.VISIBLE);
        new SAHTTPRequest<>("recovery_path/get_checkin_configuration", null, new SAHTTPDelegate<CheckinConfigurationResponse>() {
            @Override
            public void requestSuccess(CheckinConfigurationResponse response, int responseCode) {
                throbber.setVisibility(View.GONE);
                // Clearing the views and both lists before rebuilding keeps them aligned when this
                // runs again after configuration or a retry.
                mQuestionsContainer.removeAllViews();
                mQuestions.clear();
                mAnswers.clear();
                boolean morning = Boolean.TRUE.equals(isMorningCheckin);
                // Questions whose id is in the disabled list for the same check-in type are
                // skipped. For example, with morning questions 1, 2 and 3 and a disabled list of
                // ["2"], fields appear for 1 and 3.
                List<String> disabled = morning ? response.morningCheckinDisabledQuestionIds : response.eveningCheckinDisabledQuestionIds;
                for (CheckinConfigurationResponse.CheckinQuestion question : morning ? response.morningQuestions : response.eveningQuestions) {
                    if (!disabled.contains(question.id)) {
                        TextView text = new TextView(RpDailyCheckInEntry.this);
                        text.setText(question.text);
                        EditText answer = new EditText(RpDailyCheckInEntry.this);
                        mQuestionsContainer.addView(text);
                        mQuestionsContainer.addView(answer);
                        mQuestions.add(question);
                        mAnswers.add(answer);
                    }
                }
            }

            @Override
            public void requestFailed(FailureType failureType, String errorString, int responseCode) {
                throbber.setVisibility(View.GONE);
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        loadQuestions();
                    }
                });
            }
        }, 0, CheckinConfigurationResponse.class, app);
    }

    private void submit() {
        ObjectMapper mapper = new ObjectMapper();
        final ObjectNode data = mapper.createObjectNode();
        // One timestamp serves as both the local_time sent and the date the check-in is stored
        // under, so the two agree.
        final Date now = new Date();
        // Formatted with the US locale so the digits stay ASCII whatever the device language is.
        data.put("local_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(now));
        data.put("is_morning_checkin", Boolean.TRUE.equals(isMorningCheckin));
        ArrayNode answers = mapper.createArrayNode();
        for (int i = 0; i < mQuestions.size(); i++) {
            ObjectNode answer = answers.addObject();
            // Question ids are held as strings but sent as integers parsed from them.
            answer.put("question_id", Integer.parseInt(mQuestions.get(i).id));
            answer.put("question", mQuestions.get(i).text);
            // Answers are trimmed, and an empty field is sent as an empty string.
            answer.put("answer", mAnswers.get(i).getText().toString().trim());
        }
        data.put("answers", answers);

        throbber.setVisibility(View.VISIBLE);
        // data is final so that the success callback can store the same node that was sent.
        new SAHTTPRequest<>("recovery_path/add_rp_daily_checkin", data, new SAHTTPDelegate<AddCheckinResponse>() {
            @Override
            public void requestSuccess(AddCheckinResponse response, int responseCode) {
                throbber.setVisibility(View.GONE);
                // The request added the account's credentials to data; they are not kept.
                data.remove("account_long_lived_secret");
                // Stored under the id and supporter id from the reply, together with the submit
                // time.
                RpDailyCheckIn checkIn = new RpDailyCheckIn(app.db(), app.dbCryptoKey(), response.id, response.supporterId, now);
                // Copies the sent fields (local_time, is_morning_checkin and answers) onto the
                // stored record.
                checkIn.bulkSetAttributes(data);
                checkIn.saveToDB();
                // Records that at least one daily check-in has been lodged.
                app.conf().edit().putBoolean("has_lodged_a_rp_daily_checkin", true).apply();
                finish();
                transitionPopVertical();
            }

            @Override
            public void requestFailed(FailureType failureType, String errorString, int responseCode) {
                throbber.setVisibility(View.GONE);
                // A retry calls submit again, which rebuilds the answers and the timestamp from
                // the current fields.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        submit();
                    }
                });
            }
        }, 1, AddCheckinResponse.class, app);
    }
}
