/*
 * Presents a feeling log as three sections added in a fixed order: the feelings, then the
 * thoughts, then any custom questions. Most feelings appear only when the log flags them, each as
 * a label-and-value row under a Feelings header. The overall feeling and the thoughts section are
 * always shown. The edit button opens the editor that BaseModelHelper picks for this log, and a
 * positive result code from it is read as the saved log's id, which is reloaded before the
 * sections are rebuilt and the view is marked edited.
 */
package com.teldatia.logs.modelview;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.teldatia.R;
import com.teldatia.db.FeelingLog;
import com.teldatia.helpers.BaseModelHelper;
import com.teldatia.jsonmapped.CustomQuestion;
import com.teldatia.util.OnSingleClickListener;

public class FeelingsView extends BaseModelViewActivity<FeelingLog> {
    /**
     * Request code that ties the editor's result back to this view in onActivityResult.
     */
    private static final int EDIT_REQUEST_CODE = 340;

    private void edit() {
        // The helper picks the edit screen for this model, so the intent's target and extras are
        // decided there.
        startActivityForResult(BaseModelHelper.getEditIntent(this, baseModel), EDIT_REQUEST_CODE);
        transitionPushVertical();
    }

    private void sectionCustomQuestions() {
        // With no custom questions, neither the header nor any rows are added, so the section
        // leaves no trace.
        if (!baseModel.hasCustomQuestions()) {
            return;
        }

        addEntry(new HeaderEntry(getString(R.string.custom_questions)));

        // Rows follow the list order of getCustomQuestions, each showing the question as its label
        // and the stored value beside it.
        for (int i = 0; i < baseModel.getCustomQuestions().size(); i++) {
            CustomQuestion cf = baseModel.getCustomQuestions().get(i);
            addEntry(new SubjectInputListItemEntry(cf.question, cf.value));
        }
    }

    private void sectionFeelings() {
        // The header is added unconditionally, so the Feelings section appears even when no single
        // feeling was flagged.
        addEntry(new HeaderEntry(getString(R.string.feelings)));

        // The overall feeling is the one row always present, with no flag checked before it.
        addEntry(new SubjectInputListItemEntry(getString(R.string.overall_feeling__),
                baseModel.overallFeeling()));

        // Energetic
        if (baseModel.answeredEnergetic()) {
            // Energetic is gated by answeredEnergetic rather than a was-flag. It is placed before
            // the custom feelings and before every other fixed feeling.
            addEntry(new SubjectInputListItemEntry(getString(R.string.energetic__),
                baseModel.energeticValue()));
        }

        // Custom feelings come right after energetic, in the order getCustomFeelingNames returns
        // them.
        if (!baseModel.getCustomFeelingNames().isEmpty()) {
            for (String customFeelingName : baseModel.getCustomFeelingNames()) {
                // Each name must have a matching key in getCustomFeelingsMap, since the value
                // field is read from the lookup result without a check.
                addEntry(new SubjectInputListItemEntry(customFeelingName,
                  baseModel.getCustomFeelingsMap().get(customFeelingName).value));
            }
        }

        // Disgust
        if (baseModel.wasDisgust()) {
            // From here each fixed feeling follows one pattern, a flag test and then a row, and
            // screen order equals code order. For example, a log flagging only joy and sad, with
            // energetic unanswered and no custom feelings, shows the header, the overall row, then
            // joy and then sad.
            addEntry(new SubjectInputListItemEntry(getString(R.string.disgust__),
                baseModel.disgustValue()));
        }

        // Joy
        if (baseModel.wasJoy()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.joy__),
                baseModel.joyValue()));
        }

        // Sad
        if (baseModel.wasSad()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.sad__),
                baseModel.sadValue()));
        }

        // Hopeful
        if (baseModel.wasHopeful()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.hopefully__),
                baseModel.hopefulValue()));
        }

        // Cravings
        if (baseModel.wasCravings()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.cravings__),
                baseModel.cravingsValue()));
        }

        // Urges
        if (baseModel.wasUrges()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.urges__),
                baseModel.urgesValue()));
        }

        // Self-confidence
        if (baseModel.wasSelfConfidence()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.selfConfidence__),
                baseModel.selfConfidenceValue()));
        }

        // Self-hate
        if (baseModel.wasSelfHate()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.selfHate__),
                baseModel.selfHateValue()));
        }

        // Resentment
        if (baseModel.wasResentment()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.resentment__),
                baseModel.resentmentValue()));
        }

        // Paranoia
        if (baseModel.wasParanoia()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.paranoia__),
                baseModel.paranoiaValue()));
        }

        // Despair
        if (baseModel.wasDespair()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.despair__),
                baseModel.despairValue()));
        }

        // Guilt
        if (baseModel.wasGuilt()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.guilt__),
                baseModel.guiltValue()));
        }

        // Anxious
        if (baseModel.wasAnxious()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.anxious__),
                baseModel.anxiousValue()));
        }

        // Shame
        if (baseModel.wasShame()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.shame__),
                baseModel.shameValue()));
        }

        // Bored
        if (baseModel.wasBored()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.bored__),
                baseModel.boredValue()));
        }

        // Tired
        if (baseModel.wasTired()) {
            // Unlike most rows, the tired value comes from tiredValueWithSlept, which takes this
            // activity as a context.
            addEntry(new SubjectInputListItemEntry(getString(R.string.tired__),
                baseModel.tiredValueWithSlept(this)));
        }

        // Angry
        if (baseModel.wasAngry()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.angry__),
                baseModel.angryValue()));
        }

        // Irritable
        if (baseModel.wasIrritable()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.irritable__),
                baseModel.irritableValue()));
        }

        // In physical pain
        if (baseModel.wasInPhysicalPain()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.physical_pain__),
                baseModel.physicalPainValue()));
        }

        // Intrusive Thoughts
        if (baseModel.wasIntrusiveThoughts()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.intrusive_thoughts__),
                baseModel.intrusiveThoughtsValue()));
        }

        // Dizzy or Headache
        if (baseModel.wasDizzyHeadache()) {
            // The dizzy or headache value likewise takes this activity as a context.
            addEntry(new SubjectInputListItemEntry(getString(R.string.dizzy_or_headache__),
                baseModel.dizzyHeadacheValue(this)));
        }

        // Lonely
        if (baseModel.wasLonely()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.lonely__),
                baseModel.lonelyValue()));
        }

        // Happy
        if (baseModel.wasHappy()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.happy__),
                baseModel.happyValue()));
        }

        // Proud
        if (baseModel.wasProud()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.proud__),
                baseModel.proudValue()));
        }

        // Frustrated
        if (baseModel.wasFrustrated()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.frustrated__),
                baseModel.frustratedValue()));
        }

        // Excited
        if (baseModel.wasExcited()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.excited__),
                baseModel.excitedValue()));
        }

        // Stressed
        if (baseModel.wasStressed()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.stressed__),
                baseModel.stressedValue()));
        }

        // Motivated
        if (baseModel.wasMotivated()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.motivated__),
                baseModel.motivatedValue()));
        }

        // Numb
        if (baseModel.wasNumb()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.numb__),
                baseModel.numbValue()));
        }

        // Depressed
        if (baseModel.wasDepressed()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.depressed__),
                baseModel.depressedValue()));
        }

        // Grateful
        if (baseModel.wasGrateful()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.grateful__),
                baseModel.gratefulValue()));
        }

        // Loved
        if (baseModel.wasLoved()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.loved__),
                baseModel.lovedValue()));
        }

        // Impulsive
        if (baseModel.wasImpulsive()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.impulsive__),
                baseModel.impulsiveValue()));
        }

        // Satisfied
        if (baseModel.wasSatisfied()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.satisfied__),
                baseModel.satisfiedValue()));
        }

        // Fearful
        if (baseModel.wasFearful()) {
            addEntry(new SubjectInputListItemEntry(getString(R.string.fearful__),
                baseModel.fearfulValue()));
        }
    }

    /**
     * Thoughts are shown as a rich text block rather than as a label-and-value row.
     */
    private void sectionThoughts() {
        addEntry(new HeaderEntry(getString(R.string.thoughts)));

        // A log without thoughts still gets the section, showing a single dash so the header is
        // never left empty.
        String thoughtsStr = baseModel.hasThoughts() ? baseModel.thoughts() : "-";
        addEntry(new RichTextEntry(thoughtsStr));
    }

    @Override
    protected void addModelSections() {
        // This order sets the on-screen order of the three sections; custom questions come last
        // and may add nothing.
        sectionFeelings();
        sectionThoughts();
        sectionCustomQuestions();
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.feeling_log);
    }

    @Override
    protected String getHeaderText() {
        // Header shows the date string and the log's local time joined by a dash.
        return String.format("%s - %s", getDateStr(),BaseModelViewActivity.getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A positive result code carries the saved log's id, so RESULT_OK (-1) and RESULT_CANCELED
        // (0) leave the view unchanged, while 17 reloads log 17.
        if (requestCode == EDIT_REQUEST_CODE && resultCode > 0) {
            // The model is replaced before reloadSections so that the rebuilt rows read the edited
            // record.
            baseModel = new FeelingLog(app.db(), app.dbCryptoKey(), resultCode);
            reloadSections();
            wasEdited = true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.editButton.setOnClickListener(new OnSingleClickListener() {
            @Override public void onSingleClick(View view) {
                edit();
            }
        });
    }

    @Override
    protected String getDeleteEndpoint() {
        return "delete_meal_log";
    }
}
