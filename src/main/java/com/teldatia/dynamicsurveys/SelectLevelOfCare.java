/*
 * Shows the surveys passed in as JSON as a tappable list and posts the text of the chosen one to
 * the server as a level of care. The list is built from surveyList in order, so a tapped position
 * indexes straight back into surveyList. The tap stores the text in levelOfCare, which
 * submitLevelOfCare reads and the retry path reuses. A successful post acknowledges the
 * survey_request notification and closes the screen.
 */
package com.teldatia.dynamicsurveys;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.SelectLevelOfCareBinding;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.dynamicsurveys.Survey;
import com.teldatia.jsonmapped.dynamicsurveys.Surveys;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SelectLevelOfCare extends RRNoDrawActivity {

    @InjectExtra("surveysJSON")
    private String surveysJSON;

    private SelectLevelOfCareBinding binding;
    private Surveys surveys;

    private String levelOfCare;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = SelectLevelOfCareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupActivity("");

        // setupActivity was given an empty title, which is replaced by the survey set's title, so
        // the parse has to happen before resetTitle.
        surveys = new SAMapper<Surveys>().fromJSON(surveysJSON, Surveys.class);
        resetTitle(surveys.title);

        // The array is sized from surveyList, so an empty survey list gives an empty list view
        // with nothing to tap.
        String[] displayStrings = new String[surveys.surveyList.size()];
        int index = 0;
        for (Survey survey : surveys.surveyList) {
            displayStrings[index++] = survey.text;
        }

        binding.listView.setAdapter(new ArrayAdapter<>(SelectLevelOfCare.this, R.layout.sa_simple_list_item_1, displayStrings));
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position matches the surveyList index because displayStrings was filled in
                // the same iteration order.
                Survey survey = surveys.surveyList.get(position);
                levelOfCare = survey.text;
                submitLevelOfCare();
            }
        });
    }

    private void submitLevelOfCare() {
        ObjectNode postData = new ObjectMapper().createObjectNode();
        postData.put("level_of_care", levelOfCare);
        // The request object is not kept; its outcome arrives only through setLevelOfCareHandler,
        // and the throbber stays visible until one of its callbacks hides it.
        new SAHTTPRequest<>("set_level_of_care", postData, setLevelOfCareHandler, 0, EmptyResponse.class, app);
        binding.throbberLayout.throbber.setVisibility(View.VISIBLE);
    }

    private SAHTTPDelegate<EmptyResponse> setLevelOfCareHandler = new SAHTTPDelegate<EmptyResponse>() {

        @Override
        public void requestFailed(FailureType failureType, String message, int httpResponseCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            // Retry calls submitLevelOfCare again, which rebuilds the body from the current
            // levelOfCare, so the same choice is resent.
            SelectLevelOfCare.this.genericNetworkFailureWithRetry(failureType, new FailureRetryHandler() {
                @Override
                public void retry() {
                    submitLevelOfCare();
                }
            });
        }

        @Override
        public void requestSuccess(EmptyResponse emptyResponse, int httpResponseCode) {
            binding.throbberLayout.throbber.setVisibility(View.GONE);
            app.notificationAckedType("survey_request");
            Toast.makeText(SelectLevelOfCare.this, "Thank you", Toast.LENGTH_LONG).show();
            // Even on success the result is RESULT_CANCELED with no data, so the caller cannot
            // tell from the result alone that a level was submitted.
            setResult(RESULT_CANCELED, null);
            SelectLevelOfCare.this.finish();
            SelectLevelOfCare.this.transitionPopVertical();
        };
    };

    /**
     * Any child result closes this screen too, whatever its request or result code, with no
     * transition animation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        finish();
        transitionNone();
    }

}
