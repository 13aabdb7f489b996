/*
 * Maps BaseModel types to the activities that edit or display them and builds the launch intents.
 * getLogEntryClass serves edit intents, and getViewClass serves both view overloads: one takes a
 * loaded model, the other rebuilds an identifier from a type and numeric ID. Several types resolve
 * through FlavorConfig variant lookups, and any of these lookups can return null. View intents for
 * COMMENTS carry no identifier extra, while all other view intents carry one under
 * "baseModelIdentifier".
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.feelings.FeelingLogEntry;
import com.teldatia.fiveminute.FiveMinuteLogEntry;
import com.teldatia.logexercise.ExerciseLogEntry;
import com.teldatia.logs.modelview.DailyCheckInView;
import com.teldatia.logs.modelview.DysfunctionalThoughtLogView;
import com.teldatia.logs.modelview.FeelingsView;
import com.teldatia.logs.modelview.FiveMinuteLogView;
import com.teldatia.logs.modelview.GoalSetReviewView;
import com.teldatia.logs.modelview.MedicationDoseView;
import com.teldatia.logs.modelview.SDExerciseLogView;
import com.teldatia.logs.modelview.SleepTrackingLogView;
import com.teldatia.logs.modelview.StoolTrackingLogView;
import com.teldatia.logs.modelview.ThoughtView;
import com.teldatia.logs.modelview.TriggeredLogView;
import com.teldatia.logs.modelview.UsedSubstanceLogView;
import com.teldatia.logs.modelview.WaterLogView;
import com.teldatia.messages.TeamMessages;
import com.teldatia.misc.FlavorConfig;
import com.teldatia.misc.FlavorConfigInterface;
import com.teldatia.misc.LogThought;
import com.teldatia.programgoalsskills.ProgramGoalsReview;
import com.teldatia.sleep.SleepTrackingLogEntry;
import com.teldatia.stool.StoolTrackingLogEntry;
import com.teldatia.triggered.TriggeredLogEntry;
import com.teldatia.water.WaterTrackingLogEntry;

public class BaseModelHelper {
    /**
     * Log tag used when a view class cannot be found.
     */
    private static final String TAG = "BaseModelHelper";

    /**
     * Returns null when the model refuses editing; otherwise the target editor gets the model's
     * identifier under "editIdentifier".
     */
    public static Intent getEditIntent(Context from, BaseModel model) {
        if(!model.allowsEdit()) return null;

        Class<?> logEntryClass = getLogEntryClass(model.modelType());

        Intent intent = new Intent(from, logEntryClass);
        intent.putExtra("editIdentifier", model.identifier());
        return intent;
    }

    /**
     * Types not listed, COMMENTS among them, return null. Variant entries depend on what the
     * flavor configuration maps for that variant type.
     */
    private static Class<?> getLogEntryClass(BaseModel.ModelType modelType) {
        switch(modelType) {
            case MEDICATION_DOSE:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.MEDICATION_REMINDER);
            case USED_SUBSTANCE_LOG:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.USED_SUBSTANCE_LOG_ENTRY);
            case GOAL_SET_REVIEWS:
                return ProgramGoalsReview.class;
            case ISOLATED_THOUGHTS:
                return LogThought.class;
            case REFUSAL_LOG:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.REFUSAL_LOG_ENTRY);
            case WATER_LOG:
                return WaterTrackingLogEntry.class;
            case SLEEP_TRACKING_LOG:
                return SleepTrackingLogEntry.class;
            case STOOL_TRACKING_LOG:
                return StoolTrackingLogEntry.class;
            case FEELING_LOG:
                return FeelingLogEntry.class;
            case SD_EXERCISES:
                return ExerciseLogEntry.class;
            case FIVE_MINUTE_LOG:
                return FiveMinuteLogEntry.class;
            case TRIGGERED_LOG:
                return TriggeredLogEntry.class;
            case CRAVINGS_AND_URGES_LOG:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CRAVINGS_AND_URGES_LOG_ENTRY);
            default:
                return null;
        }
    }

    /**
     * Covers more types than the edit mapping, including COMMENTS, which opens TeamMessages. The
     * default branch logs the unmatched type's association string and returns null.
     */
    private static Class<?> getViewClass(BaseModel.ModelType modelType) {
        switch (modelType) {
            case COMMENTS:
                return TeamMessages.class;
            case ANGER_LOG:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.ANGER_LOG_VIEW);
            case BEACON_MESSAGE:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.BEACON_MESSAGE_LOG_VIEW);
            case CRAVINGS_AND_URGES_LOG:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.CRAVINGS_AND_URGES_LOG_VIEW);
            case DYSFUNCTIONAL_THOUGHT_LOG:
                return DysfunctionalThoughtLogView.class;
            case MEDICATION_DOSE:
                return MedicationDoseView.class;
            case PLACES_TO_AVOID_REGION_EVENT:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.PLACES_TO_AVOID_REGION_EVENT_LOG_VIEW);
            case WHY_NEAR_OR_AT_PLACE_TO_AVOID:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.WHY_NEAR_OR_AT_PLACE_LOG_VIEW);
            case USED_SUBSTANCE_LOG:
                return UsedSubstanceLogView.class;
            case ISOLATED_THOUGHTS:
                return ThoughtView.class;
            case GOAL_SET_REVIEWS:
                return GoalSetReviewView.class;
            case STOOL_TRACKING_LOG:
                return StoolTrackingLogView.class;
            case REFUSAL_LOG:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.REFUSAL_LOG_VIEW);
            case SLEEP_TRACKING_LOG:
                return SleepTrackingLogView.class;
            case WATER_LOG:
                return WaterLogView.class;
            case FEELING_LOG:
                return FeelingsView.class;
            case SUPPORT_MEETING_CHECK_IN:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.SUPPORT_MEETING_CHECK_IN_VIEW);
            case DAILY_HYGIENE_CHECKLIST:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.HYGIENE_CHECKLIST_VIEW);
            case DAY_SCHEDULE_CHECKLIST:
                return FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.DAY_SCHEDULE_CHECKLIST);
            case TRIGGERED_LOG:
                return TriggeredLogView.class;
            case SD_EXERCISES:
                return SDExerciseLogView.class;
            case FIVE_MINUTE_LOG:
                return FiveMinuteLogView.class;
            case RP_DAILY_CHECK_IN:
                return DailyCheckInView.class;
            default:
                Log.e(TAG, "View class not found for " + modelType.assocType());
                return null;
        }
    }

    public static Intent getViewIntent(Context from, BaseModel model) {
        // These never have views
        if(model.modelType() == BaseModel.ModelType.DELETED_LOGS) return null;

        Class<?> viewClass = getViewClass(model.modelType());
        // A null class, from an unmapped type or a flavor with no variant screen, gives a null
        // intent so callers can fall back.
        if(viewClass == null) return null;

        Intent intent = new Intent(from, viewClass);
        // Comment views open TeamMessages without an identifier; every other type passes the
        // model's own identifier.
        if(model.modelType() != BaseModel.ModelType.COMMENTS) intent.putExtra("baseModelIdentifier", model.identifier());

        return intent;
    }

    /**
     * For callers with only a type and numeric ID, such as a push payload. The identifier is
     * rebuilt from those two values, so an ID of -1 is passed through unchanged.
     */
    public static Intent getViewIntent(Context from, BaseModel.ModelType modelType, int modelId) {
        // These never have views
        if(modelType == BaseModel.ModelType.DELETED_LOGS) return null;

        Class<?> viewClass = getViewClass(modelType);
        if(viewClass == null) return null;

        Intent intent = new Intent(from, viewClass);
        // Same COMMENTS exception as the model-based overload: TeamMessages gets no identifier.
        if(modelType != BaseModel.ModelType.COMMENTS) {
            BaseModelIdentifier identifier = new BaseModelIdentifier(modelId, modelType);
            intent.putExtra("baseModelIdentifier", identifier);
        }

        return intent;
    }
}
