/*
 * Shows a multi-choice list of security questions and lets the user keep at most two checked. When
 * more than two are checked, the earliest pick is unchecked. selectedIndexes records the order of
 * checking and survives recreation through the saved instance state, while the Done handler reads
 * the ListView's own checked positions. Exactly two questions, with the email and the modal flag,
 * go on to the answers screen opened for a result. That screen's
 * ACCOUNT_AND_SECURITY_QUESTIONS_CREATED result is passed back up, and back is ignored meanwhile.
 */
package com.teldatia.account;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.ActivityAccountPickSecurityQuestionsBinding;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.util.analytics.RRAnalytics;

import java.util.ArrayList;

public class AccountPickSecurityQuestions extends RRNoDrawActivity {
    /**
     * Required extras; onCreate passes this array straight to the adapter and indexes it by list
     * position.
     */
    @InjectExtra("security_questions")                      protected String[] securityQuestions;
    @InjectExtra("email")                                   protected String email;
    @InjectExtra(optional=true,value="behaveAsModalFlow")   protected Boolean behaveAsModalFlow;

    private ActivityAccountPickSecurityQuestionsBinding binding;
    /**
     * List positions in the order they were checked, oldest first, used to find which one to
     * uncheck.
     */
    ArrayList<Integer> selectedIndexes = new ArrayList<>();

    @Override public String screenName() {
        return "PickSecurityQuestions";
    }


    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restored before the listener is attached, so the oldest-first order is kept across
        // recreation.
        if (savedInstanceState != null) {
            ArrayList<Integer> saved = savedInstanceState.getIntegerArrayList("selectedIndexes");
            if (saved != null) selectedIndexes = saved;
        }

        setContentView((binding = ActivityAccountPickSecurityQuestionsBinding.inflate(getLayoutInflater())).getRoot());
        setupActivity(getString(R.string.title_security_questions));

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.multi_choice_list_item, securityQuestions);
        binding.listView.setAdapter(adapter);
        binding.listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In multiple-choice mode the ListView has already toggled the item when this
                // listener runs, so this reads the new state.
                if (AccountPickSecurityQuestions.this.binding.listView.getCheckedItemPositions().get(position)) {
                    RRAnalytics.event(screenName(), "Toggled", "QuestionOn", RRAnalytics.valueStr1(securityQuestions[position]), "eiGh0eed");
                    // The contains check keeps duplicates out of the list.
                    if (!selectedIndexes.contains(position)) selectedIndexes.add(position);
                }
                else {
                    RRAnalytics.event(screenName(), "Toggled", "QuestionOff", RRAnalytics.valueStr1(securityQuestions[position]), "quua7HuH");
                    // The cast to Integer makes this remove by value; with a plain int it would
                    // remove the element at that index instead.
                    selectedIndexes.remove((Integer)position);
                }

                // keep at most two checked: drop the oldest selection
                if (selectedIndexes.size() > 2) {
                    // Example: with 0 and 3 checked, checking 5 gives [0, 3, 5]; 0 is removed and
                    // unchecked, leaving [3, 5].
                    int oldIndex = selectedIndexes.get(0);
                    selectedIndexes.remove(0);

                    AccountPickSecurityQuestions.this.binding.listView.setItemChecked(oldIndex, false);
                }
            }
        });

        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { doneClicked(); }
        });
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate can restore the oldest-first order after recreation.
        outState.putIntegerArrayList("selectedIndexes", selectedIndexes);
    }

    @Override
    public void onBackPressed() { // disable back button
    }



    // ---------------------------------------------------------------------------------------------
    // flow methods

    protected void doneClicked() {
        RRAnalytics.event(screenName(), "Clicked", "Done", "jo6To0mu");

        // The questions are collected in list order, not in the order they were checked: positions
        // 4 and 1 give question 1 first, then question 4.
        final SparseBooleanArray checked = binding.listView.getCheckedItemPositions();
        ArrayList<String> selectedQuestions = new ArrayList<>();
        for (int i = 0; i < securityQuestions.length; i++)
            if (checked.get(i))
                selectedQuestions.add(securityQuestions[i]);

        done(selectedQuestions);
    }


    private void done(ArrayList<String> selectedQuestions) {
        // Any count other than two is rejected with a toast and no navigation.
        if (selectedQuestions.size() != 2) {
            RRAnalytics.event(screenName(), "ValidationFailed", "TooFewSelected", "uu1jizaM");
            Toast.makeText(this, R.string.please_select_two_answers, Toast.LENGTH_SHORT).show();
            return;
        }

        // The target class comes from answersForSecurityQuestionsClass, which a subclass may
        // override.
        Intent intent = new Intent(this, answersForSecurityQuestionsClass());
        intent.putExtra("security_questions", new String[]{ selectedQuestions.get(0), selectedQuestions.get(1) });
        intent.putExtra("email", email);

        // The flag is passed on only when TRUE; otherwise the next screen gets no such extra.
        if (Boolean.TRUE.equals(behaveAsModalFlow)) // if modal flow
            intent.putExtra("behaveAsModalFlow", true);

        startActivityForResult(intent, 1);
        transitionPushHorizontal();
    }

    protected Class answersForSecurityQuestionsClass() {
        return AccountAnswersForSecurityQuestions.class;
    }


    // ----------------------------------------------------------------
    // event handlers

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // ACCOUNT_AND_SECURITY_QUESTIONS_CREATED: pass the result up and close this screen
        if (resultCode == AccountAnswersForSecurityQuestions.ACCOUNT_AND_SECURITY_QUESTIONS_CREATED) {
            // Any other result code leaves this screen open with its checked questions.
            setResult(resultCode, data);
            finish(); transitionNone();
        }
    }
}
