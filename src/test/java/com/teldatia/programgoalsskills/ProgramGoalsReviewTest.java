package com.teldatia.programgoalsskills;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.ScreenTest;
import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.db.GoalSetReview;
import com.teldatia.logs.modelview.GoalSetReviewView;
import com.teldatia.programgoalsskills.manage.PickFromProgramTemplates;
import com.teldatia.programgoalsskills.manage.ProgramTuneModule;

import org.junit.Test;

import java.util.List;
import java.util.Map;

/** The user picks a program template, tunes a module's goals and saves the review; its log view edits it again. */
public class ProgramGoalsReviewTest extends ScreenTest {

    @Test
    public void picksATemplateTunesAModuleAndSavesTheReview() throws Exception {
        signedIn("goals@home.example");
        app.conf().edit().putInt("supporter_id", ((Number) server.account("goals@home.example").get("id")).intValue()).commit();
        ProgramGoalsReview review = start(ProgramGoalsReview.class, new Intent());
        waitFor(() -> review.findViewById(R.id.programButton).isEnabled());
        review.findViewById(R.id.programButton).performClick();
        PickFromProgramTemplates pick = follow(review);
        RadioGroup templates = pick.findViewById(R.id.radioGroup);
        assertEquals(2, templates.getChildCount());
        templates.getChildAt(0).performClick();
        pick.findViewById(R.id.doneButton).performClick();
        returnTo(review, pick);

        ListView modules = review.findViewById(R.id.listView);
        assertEquals(2, modules.getAdapter().getCount());
        modules.performItemClick(null, 0, 0);
        ProgramTuneModule tune = follow(review);
        ListView goals = tune.findViewById(R.id.listViewGoals);
        goals.getChildAt(1).findViewById(R.id.name).performClick();
        tune.findViewById(R.id.doneButton).performClick();
        returnTo(review, tune);
        review.findViewById(R.id.doneButton).performClick();
        waitFor(review::isFinishing);

        Map<String, Object> stored = server.rows("goal_set_review").get(0);
        assertEquals("Early recovery", stored.get("program"));
        assertEquals(List.of("Log cravings as they happen", "Wait ten minutes before acting on an urge", "Keep a regular bedtime"), stored.get("goals"));
        assertEquals(List.of("Urge surfing"), stored.get("skills"));
        int id = shadowOf(review).getResultCode();
        assertEquals(((Number) stored.get("id")).intValue(), id);
        assertEquals(stored.get("goals"), GoalSetReview.newGoalSetReviewWithId(id, app.db(), app).goals());

        GoalSetReviewView view = start(GoalSetReviewView.class,
                new Intent().putExtra("baseModelIdentifier", new BaseModelIdentifier(id, BaseModel.ModelType.GOAL_SET_REVIEWS)));
        view.findViewById(R.id.editButton).performClick();
        ProgramGoalsReview edit = follow(view);
        waitFor(() -> ((Button) edit.findViewById(R.id.programButton)).getText().toString().equals("Early recovery"));
        assertEquals("Log cravings as they happen, Wait ten minutes before acting on an urge, Urge surfing",
                ((Map<?, ?>) ((ListView) edit.findViewById(R.id.listView)).getAdapter().getItem(0)).get("chosen"));
        // Saving an edit replaces the review.
        edit.findViewById(R.id.doneButton).performClick();
        waitFor(edit::isFinishing);
        assertEquals(id, shadowOf(edit).getResultCode());
        assertEquals(1, server.rows("goal_set_review").size());
    }
}
