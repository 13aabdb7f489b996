/*
 * Collects a support or feedback message and a reply email, checks both are non-blank, and posts
 * them as a support ticket. The message draft is saved in app.conf() under contact_message when
 * sending and removed only on success; onCreate refills the fields from that key and from
 * supporter_email. After sending, the form is swapped for a done view whose label reports success,
 * no network or another failure. While the soft keyboard is up the form scrolls to its bottom and
 * the nav bar is hidden.
 */
package com.teldatia.misc;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ContactBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class Contact extends RRNoDrawActivity  {

    private ContactBinding binding;
    /**
     * Optional; when absent it stays null, which the Boolean.TRUE.equals check in onCreate treats
     * as false.
     */
    @InjectExtra(value = "isNegativeFeedback", optional = true)
    protected Boolean isNegativeFeedback;

    /**
     * Hides the keyboard from both fields, since either may hold focus.
     */
    private void hideKeyboard() {

        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        hideTheKeyboard(imm, binding.contactMessage);
        hideTheKeyboard(imm, binding.contactEmail);
    }

    /**
     * A missing field is skipped; otherwise the keyboard is hidden for its window and its focus
     * cleared.
     */
    private void hideTheKeyboard(InputMethodManager imm, EditText et) {
        if (et == null) {
            return;
        }

        imm.hideSoftInputFromWindow(et.getWindowToken(),0);    //hide keyboard
        et.clearFocus();
    }

    /**
     * Checks the message first, then the email, showing a dialog for the first blank one and
     * returning false; only emptiness after trim is tested, not email format.
     */
    private boolean isValid() {
        if (TextUtils.isEmpty(binding.contactMessage.getText().toString().trim())) {
            new AlertDialog.Builder(this)
                .setMessage(R.string.please_write_a_message)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

            return false;
        }

        if (TextUtils.isEmpty(binding.contactEmail.getText().toString().trim())) {
            new AlertDialog.Builder(this)
                .setMessage(R.string.please_enter_a_valid_email)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();

            return false;
        }

        return true;
    }

    /**
     * Scrolls at 200 ms and again at 400 ms; getBottom is read when each runnable runs, so the
     * second pass uses the height the view has by then.
     */
    private void scrollToBottom() {

        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        binding.contactScroll.scrollTo(0, binding.contactScroll.getBottom());
                    }
                },
                200);

        new android.os.Handler().postDelayed(
                new Runnable() {
                    public void run() {
                        binding.contactScroll.scrollTo(0, binding.contactScroll.getBottom());
                    }
                },
                400);
    }

    /**
     * Saves the untrimmed message as a draft before the request, so a failed send leaves it for
     * the next onCreate to restore. The form is hidden at once and the thank-you label stays
     * hidden until a handler sets its text.
     */
    private void sendMessage() {

        hideKeyboard();

        ObjectNode dataDict = (new ObjectMapper()).createObjectNode();

        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);

        binding.contactScroll.setVisibility(View.GONE);
        binding.contactDone.setVisibility(View.VISIBLE);
        binding.contactThankyou.setVisibility(View.GONE);

        final SharedPreferences.Editor editor = app.conf().edit();
        editor.putString("contact_message", binding.contactMessage.getText().toString());
        editor.apply();

        // The server receives trimmed text. The validation above also trims, so whitespace-only
        // input does not pass it.
        dataDict.put("message", binding.contactMessage.getText().toString().trim());
        dataDict.put("supporter_email", binding.contactEmail.getText().toString().trim());
        dataDict.put("v2", true);

        SAHTTPDelegate<EmptyResponse> callback = new SAHTTPDelegate<EmptyResponse>() {

            @Override
            public void requestFailed(SAHTTPDelegate.FailureType type, String errMsg, int statusCode) {
                binding.throbberLayout.throbber.setVisibility(View.GONE);
                binding.contactThankyou.setVisibility(View.VISIBLE);

                // Without a network the label says so; any other failure gets the generic
                // problem-sending text.
                if (!app.isNetworkAvailable()) {
                    binding.contactThankyou.setText(R.string.support_and_feedback_no_internet_msg);
                } else {
                    binding.contactThankyou.setText(R.string.support_and_feedback_problem_sending_msg);
                }
            }

            @Override
            public void requestSuccess(EmptyResponse response, int statusCode) {

                binding.throbberLayout.throbber.setVisibility(View.GONE);
                binding.contactThankyou.setVisibility(View.VISIBLE);

                // The draft is cleared only here, so the next visit starts with an empty message.
                final SharedPreferences.Editor editor = app.conf().edit();
                editor.remove("contact_message");
                editor.apply();
                binding.contactThankyou.setText(R.string.submitted_thank_you);
            }
        };

        // Make data request
        new SAHTTPRequest<>("submit_support_ticket", dataDict, callback, 1, EmptyResponse.class, app);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ContactBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActivity(getString(R.string.title_support_feedback));

        binding.contactHeader.setText(R.string.support_and_feedback_info);

        // Restores the unsent draft and a stored email, each defaulting to an empty string.
        binding.contactMessage.setText(app.conf().getString("contact_message", ""));
        binding.contactEmail.setText(app.conf().getString("supporter_email", ""));

        // Negative feedback hides the intro header and retitles the screen.
        if (Boolean.TRUE.equals(isNegativeFeedback)) {
            binding.contactHeader.setVisibility(View.GONE);

            resetTitle(getString(R.string.feedback));
        }

        // Validation runs before every send, and sendMessage runs only when it passes.
        binding.contactSubmitButton.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                if (!isValid()) {
                    return;
                }

                sendMessage();
            }
        });

        // Keyboard shown: scroll to the bottom and hide the nav bar; keyboard hidden: restore the
        // nav bar after a delay.
        binding.mainView.setOnSoftKeyboardVisibilityChangeListener(new SoftKeyboardHandledLinearLayout.SoftKeyboardVisibilityChangeListener() {
            @Override
            public void onSoftKeyboardHide() {
                // Waits 200 ms, then calls ignoreChangesFor(500) on the layout before showing the
                // nav bar again.
                binding.mainView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.mainView.ignoreChangesFor(500);
                        setNavBarHidden(false);
                        Log.d("HIDE", "FALSE");
                    }
                }, 200);
            }

            @Override
            public void onSoftKeyboardShow() {
                scrollToBottom();
                setNavBarHidden(true);
                Log.d("HIDE", "TRUE");
            }
        });
    }
}
