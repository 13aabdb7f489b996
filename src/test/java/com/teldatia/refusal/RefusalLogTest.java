package com.teldatia.refusal;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.ServerTest;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.logs.modelview.RefusalLogView;
import com.teldatia.stool.GifPostLog;
import com.teldatia.triggered.SingleSelectList;
import com.teldatia.util.DateHelper;

import org.junit.Test;

import java.util.Date;
import java.util.List;
import java.util.Map;

/** A refusal log, logged from HOME's log menu or edited from the patient's shared one, reaches the server. */
public class RefusalLogTest extends ServerTest {

    @Test
    public void aRefusalFromTheLogMenuIsStoredAndShowsTheGifs() throws Exception {
        signedIn("friend@home.example");
        Intent menu = fromLogMenu(R.string.refusal, R.id.yesterday);
        RefusalLogEntry fresh = start(RefusalLogEntry.class, menu);
        ((CheckBox) ((ViewGroup) fresh.findViewById(R.id.feelingsInMomentCheckboxContainer)).getChildAt(0)).setChecked(true);
        ((RadioGroup) fresh.findViewById(R.id.howProudSegmented)).getChildAt(8).performClick();
        ((EditText) fresh.findViewById(R.id.thoughts)).setText("Said no and meant it.");
        fresh.findViewById(R.id.submitButton).performClick();
        waitFor(() -> server.rows("refusal_log").size() == 2);
        Map<String, Object> row = server.rows("refusal_log").get(1);
        assertEquals(List.of(server.account("friend@home.example").get("id"), DateHelper.dateTimeString((Date) menu.getSerializableExtra("entryDate")),
                List.of("Anxiety"), 8, "Said no and meant it."), List.of(row.get("supporter_id"), row.get("local_time"),
                row.get("in_moment_feelings"), row.get("how_proud_0_to_10"), row.get("notes_and_thoughts")));
        waitFor(() -> shadowOf(fresh).peekNextStartedActivity() != null);
        GifPostLog gif = start(GifPostLog.class, shadowOf(fresh).getNextStartedActivity());
        WebView web = gif.findViewById(R.id.gifWebView);
        assertEquals(server.url() + "/media/affirmations/2.jpeg", shadowOf(web).getLastLoadedUrl());
        gif.findViewById(R.id.showAnotherButton).performClick();
        waitFor(() -> shadowOf(web).getLastLoadedUrl().endsWith("/media/affirmations/3.jpeg"));
    }

    @Test
    public void anEditOfThePatientsRefusalLogIsStored() throws Exception {
        Map<String, Object> account = signedIn("friend@home.example");
        linkToSeedPatient(account);
        app.syncPatientWithServer(null);
        waitFor(() -> BaseModel.hasRecordWithTypeAndId(BaseModel.ModelType.REFUSAL_LOG, 804, app.db()));

        RefusalLogView view = start(RefusalLogView.class, BaseModelHelper.getViewIntent(app, BaseModel.ModelType.REFUSAL_LOG, 804));
        view.findViewById(R.id.editButton).performClick();
        Intent edit = shadowOf(view).getNextStartedActivity();
        RefusalLogEntry entry = start(RefusalLogEntry.class, edit);
        entry.findViewById(R.id.activityButton).performClick();
        Intent pick = shadowOf(entry).getNextStartedActivity();
        SingleSelectList list = start(SingleSelectList.class, pick);
        ListView options = list.findViewById(R.id.listView);
        options.performItemClick(null, 2, 2);
        shadowOf(entry).receiveResult(pick, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        entry.findViewById(R.id.submitButton).performClick();
        waitFor(() -> server.rows("refusal_log").size() == 2);
        Map<String, Object> row = server.rows("refusal_log").get(1);
        assertEquals(List.of(804, "Eating", List.of("Nervous"), 9, "Left before the toasts."), List.of(row.get("edit_of_refusal_log_id"),
                row.get("activity"), row.get("in_moment_feelings"), row.get("how_proud_0_to_10"), row.get("notes_and_thoughts")));
    }

    @Test
    public void aYesToTheRewardQuestionSendsHowTheRewardWent() throws Exception {
        signedIn("friend@home.example");
        RefusalLogEntry fresh = start(RefusalLogEntry.class, fromLogMenu(R.string.refusal, R.id.yesterday));
        fresh.findViewById(R.id.didRewardSelfYesNoSegmented_Yes).performClick();
        ((EditText) fresh.findViewById(R.id.howRewardedSelfEdit)).setText("A long bath.");
        fresh.findViewById(R.id.submitButton).performClick();
        waitFor(() -> server.rows("refusal_log").size() == 2);
        Map<String, Object> row = server.rows("refusal_log").get(1);
        assertEquals(true, row.get("did_reward_self"));
        assertEquals("A long bath.", row.get("how_rewarded_self"));
    }
}
