/*
 * Collects answers to the two security questions handed in by the caller, confirms them in a
 * dialog and posts them to the server. The done button runs checkAnswers, which rejects empty
 * answers and otherwise shows the confirmation. Accepting it calls doCheckAnswers, which builds a
 * JSON list of question and answer pairs and sends it. On success the activity hands
 * ACCOUNT_AND_SECURITY_QUESTIONS_CREATED and the email back to its caller; on a network failure
 * the user is offered a retry that sends the request again.
 */
package com.teldatia.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountForgotPasswordBinding;
import com.teldatia.jsonmapped.SetSecurityQuestionAnswersResponse;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.analytics.RRAnalytics;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public class AccountAnswersForSecurityQuestions extends RRNoDrawActivity {
    private ActivityAccountForgotPasswordBinding binding;
    /**
     * Result code set on success; AccountCreate.onActivityResult checks for it and passes the
     * result up to its own caller.
     */
    public static final int ACCOUNT_AND_SECURITY_QUESTIONS_CREATED = 2643;

    /**
     * Not sent to the server here; it is only echoed back in the result intent.
     */
    @InjectExtra("email")
    protected String email;

    /**
     * Needs at least two entries, because onCreate reads indices 0 and 1; a shorter array throws
     * ArrayIndexOutOfBoundsException there.
     */
    @InjectExtra("security_questions")
    protected String[] securityQuestions;

    @InjectExtra(value = "behaveAsModalFlow" ,optional = true)
    protected Boolean behaveAsModalFlow;

    @Override
    public String screenName() {
        return "AnswersForSecurityQuestions";
    }

    /**
     * The response is not read; the result carries only the email this screen was started with,
     * and it is set before finish so the caller receives it.
     */
    protected void allDone(SetSecurityQuestionAnswersResponse response) {
        Intent intent = new Intent();
        intent.putExtra("email", email);
        setResult(ACCOUNT_AND_SECURITY_QUESTIONS_CREATED, intent);
        finish();
        transitionPopVertical();
    }

    /**
     * Answers are trimmed, so whitespace-only input counts as empty. If both are empty, the
     * question 2 branch runs, logging NoAnswerToQuestion2 and focusing the second field.
     */
    protected void checkAnswers() {
        final String answer1 = binding.question1Answer.getText().toString().trim();
        final String answer2 = binding.question2Answer.getText().toString().trim();

        if (answer1.isEmpty() || answer2.isEmpty()) {
            Toast.makeText(this, R.string.please_answer_both_questions, Toast.LENGTH_SHORT).show();
            if (answer2.isEmpty()) {
                RRAnalytics.event(screenName(), "ValidationFailed", "NoAnswerToQuestion2", "hiPh5puu");
                binding.question2Answer.requestFocus();
            } else {
                RRAnalytics.event(screenName(), "ValidationFailed", "NoAnswerToQuestion1", "Eis3jo4o");
            }
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setCancelable(true);
        builder.setTitle(getString(R.string.do_these_answers_look_correct));
        // Shows the two answers separated by a blank line, e.g. "blue" and "rex" become
        // "blue\n\nrex".
        String message = String.format("%s\n\n%s", answer1, answer2);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.looks_good, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event(screenName(), "Clicked", "LooksGood", "ahGh3ohr");
                doCheckAnswers();
            }
        });
        // Only logs the click; the dialog closes and both fields keep their text for editing.
        builder.setNegativeButton(R.string.change, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                RRAnalytics.event(screenName(), "Clicked", "Change", "AhF4thae");
            }
        });
        AlertDialog dialog = builder.create();
        safeShowDialog(dialog);
    }

    /**
     * Reads the fields again rather than taking values from checkAnswers, so a retry sends
     * whatever they hold at that moment.
     */
    void doCheckAnswers() {
        String answer1 = binding.question1Answer.getText().toString().trim();
        String answer2 = binding.question2Answer.getText().toString().trim();
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        ObjectNode requestDictionary = new ObjectMapper().createObjectNode();
        ArrayNode qaList = requestDictionary.arrayNode();
        ObjectNode c1 = requestDictionary.objectNode();
        ObjectNode c2 = requestDictionary.objectNode();
        // Question text comes from the labels, which onCreate filled from securityQuestions, so
        // the server gets the same strings this screen was given.
        c1.put("question_text", binding.question1Label.getText().toString());
        c1.put("answer_text", answer1);
        c2.put("question_text", binding.question2Label.getText().toString());
        c2.put("answer_text", answer2);
        qaList.add(c1);
        qaList.add(c2);
        // Body sent:
        // {"questions_and_answers":[{"question_text":q1,"answer_text":a1},{"question_text":q2,"answer_text":a2}]}.
        requestDictionary.put("questions_and_answers", qaList);

        new SAHTTPRequest<>("account/account_set_security_question_answers", requestDictionary, new SAHTTPDelegate<SetSecurityQuestionAnswersResponse>() {
            @Override
            public void requestFailed(FailureType failureType, String errorMessage, int httpCode) {
                RRAnalytics.event(screenName(), "Failed", "SetSecurityQuestionAnswersNetworkResponse", RRAnalytics.valueTwoStrings(errorMessage, failureType.name()), "OoYaa6Ei");
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                // Retry calls doCheckAnswers directly, skipping the confirmation dialog.
                genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                    @Override
                    public void retry() {
                        doCheckAnswers();
                    }
                });
            }

            @Override
            public void requestSuccess(SetSecurityQuestionAnswersResponse json, int httpCode) {
                RRAnalytics.event(screenName(), "Success", "SetSecurityQuestionAnswers", "ei8Eeyai");
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                allDone(json);
            }
        }, 1, SetSecurityQuestionAnswersResponse.class, app);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 3 ends this screen exactly as a successful save does, whatever
        // its resultCode.
        if (requestCode == 3) {
            Intent intent = new Intent();
            intent.putExtra("email", email);
            setResult(ACCOUNT_AND_SECURITY_QUESTIONS_CREATED, intent);
            finish();
            transitionPopVertical();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityAccountForgotPasswordBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity(getString(R.string.title_save_answers));

        binding.question1Answer.setHint(R.string.answer_1_case_insensitive);
        binding.question2Answer.setHint(R.string.answer_2_case_insensitive);
        binding.question1Answer.setFloatingLabelText(getString(R.string.answwer_number_1));
        binding.question2Answer.setFloatingLabelText(getString(R.string.answer_number_2));

        binding.question1Label.setText(securityQuestions[0]);
        binding.question2Label.setText(securityQuestions[1]);

        binding.doneButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                checkAnswers();
            }
        });
    }
}
