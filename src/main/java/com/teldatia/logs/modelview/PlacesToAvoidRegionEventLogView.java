/*
 * Shows a places-to-avoid region event: its detail text, optionally the response the user gave
 * about being near the place, and a map of the region's circle. loadData finds that response
 * through the enter event: an enter event uses itself, and an exit event uses its linked enter
 * event. The response section is added only when one was found. The title comes from onCreate
 * through resetTitle, depending on whether the event is an enter or an exit.
 */
package com.teldatia.logs.modelview;

import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.PlacesToAvoidRegionEvent;
import com.teldatia.db.WhyNearOrAtPlaceToAvoid;

import java.util.ArrayList;

public class PlacesToAvoidRegionEventLogView extends BaseModelViewActivity<PlacesToAvoidRegionEvent> {

    /**
     * Set in loadData; stays null when no response is tied to the enter event, and then the
     * response section is skipped.
     */
    private WhyNearOrAtPlaceToAvoid mWhyNear;

    @Override
    protected void addModelSections() {
        addEntry(new RichTextEntry(getBaseModel().formattedDetail(this)));

        if(mWhyNear != null) {
            // One-item lists built with instance initializers; the label and the model are matched
            // by position.
            final ArrayList<String> responseLabels = new ArrayList<String>() {
                {
                    add(getString(R.string.auto_intervention_responses));
                }
            };

            final ArrayList<BaseModel> whyNearModels = new ArrayList<BaseModel>() {
                {
                    add(mWhyNear);
                }
            };

            addEntry(new BaseModelsDateViewEntry(this, responseLabels, whyNearModels));
        }

        // The map section comes last and draws the region's center and radius in meters.
        addEntry(new MapEntry(this, getBaseModel().regionCenterLatitude(), getBaseModel().regionCenterLongitude(),
                getBaseModel().regionRadiusMeters()));
    }

    @Override
    protected String getActivityTitle() {
        return null;
    }

    @Override
    protected String getHeaderText() {
        return String.format("%s - %s", getDateStr(), getTimeFormatter().format(getBaseModel().localtime()));
    }

    @Override
    protected String getDeleteEndpoint() {
        return null;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Exit events use their enter event, so both kinds of event show the same response.
        PlacesToAvoidRegionEvent enterEvent = null;
        if (baseModel.isEnterEvent()) {
            enterEvent = baseModel;
        } else {
            enterEvent = baseModel.getEnterEvent();
        }
        mWhyNear = WhyNearOrAtPlaceToAvoid.associatedWithEvent(app.db(), app.dbCryptoKey(),
                enterEvent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is picked after super.onCreate: entered or exited region, depending on the
        // event type.
        resetTitle(getString(getBaseModel().isEnterEvent() ? R.string.entered_region : R.string.exited_region));
    }
}
