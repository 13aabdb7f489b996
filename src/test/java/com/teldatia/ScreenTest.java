package com.teldatia;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.teldatia.account.AccountAnswersForSecurityQuestions;
import com.teldatia.account.AccountCreate;
import com.teldatia.account.AccountPickSecurityQuestions;
import com.teldatia.more.MoreMenuActivity;
import com.teldatia.recoveryPath.RPHome;

import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** A ServerTest that walks the app's screens as a user does: follows started screens, taps dialogs. */
public abstract class ScreenTest extends ServerTest {

    /** Starts the screen that from started last, as Android would. */
    protected <T extends Activity> T follow(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        try {
            @SuppressWarnings("unchecked")
            Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
            return start(cls, next);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens HOME, taps More, then the row with the given label, and starts the screen that row opens. */
    protected <T extends Activity> T fromMoreMenu(int label) {
        app.conf().edit().putBoolean("RP_ONBOARD_COMPLETE_2", true).commit();
        RPHome home = start(RPHome.class, new Intent());
        home.findViewById(R.id.action_nav_bar_item).performClick();
        MoreMenuActivity more = follow(home);
        clickRow(more.findViewById(R.id.menu_list), more.getString(label));
        return follow(more);
    }

    /** Hands the finished child's result to the parent that started it for a result. */
    protected void returnTo(Activity parent, Activity child) {
        waitFor(child::isFinishing);
        Intent sent = shadowOf(parent).getNextStartedActivityForResult().intent;
        shadowOf(parent).receiveResult(sent, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** The dialog shown after the given one (null: any dialog). */
    protected Dialog dialogAfter(Dialog before) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static void click(Dialog dialog, int which) {
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((AlertDialog) dialog).getButton(which).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    protected static void type(Dialog d, int id, String text) {
        ((TextView) d.findViewById(id)).setText(text);
    }

    /** Lets time pass on the main thread, for the screens' delayed polls and repeat taps. */
    protected static void pass(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Fills the sign-up form with its email already typed, confirms it, then picks and answers two questions. */
    protected void createAccount(AccountCreate form) {
        type(form, R.id.passwordEdit, "secret123");
        type(form, R.id.repeatPasswordEdit, "secret123");
        form.findViewById(R.id.createButton).performClick();
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        AccountPickSecurityQuestions pick = follow(form);
        ListView list = pick.findViewById(R.id.listView);
        list.performItemClick(null, 0, 0);
        list.performItemClick(null, 2, 2);
        pick.findViewById(R.id.doneButton).performClick();
        AccountAnswersForSecurityQuestions answers = follow(pick);
        type(answers, R.id.question1Answer, "Rex");
        type(answers, R.id.question2Answer, "Hill School");
        answers.findViewById(R.id.doneButton).performClick();
        click(dialogAfter(null), Dialog.BUTTON_POSITIVE);
        returnTo(pick, answers);
        returnTo(form, pick);
    }
}
