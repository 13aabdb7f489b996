/*
 * Creates and binds row views for the log list, turning each view type ordinal back into a
 * LogViewType. onCreateViewHolder inflates a layout per type, and onBindViewHolder casts the
 * holder to the matching class, so both switches must agree on the holder class for each type.
 * Types missing from both get an empty holder that is never bound. Bound rows look up their model
 * through the loader by the entry's contentId and pass taps to OnActionListener.navigate. Generic
 * entry rows also request deletion on long press through promptForDelete, with a label chosen by
 * model type.
 */
package com.teldatia.logs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Comment;
import com.teldatia.db.WaterLog;
import com.teldatia.logs.loader.BaseModelLoader;
import com.teldatia.logs.viewholders.LogEntryViewHolder;
import com.teldatia.logs.viewholders.LogGoalEntryViewHolder;
import com.teldatia.logs.viewholders.LogHeaderViewHolder;
import com.teldatia.logs.viewholders.LogMessageViewHolder;
import com.teldatia.logs.viewholders.LogWaterViewHolder;
import com.teldatia.meditations.EmptyViewHolder;
import com.teldatia.misc.Application;

import java.util.ArrayList;

public class LogAdapter extends BaseLogAdapter<ViewLogs.Entry> {

  /**
   * The hosting screen supplies these callbacks; the adapter itself neither deletes nor navigates.
   */
  public interface OnActionListener {
    void promptForDelete(String statement, final int adapterPosition, final BaseModel logToDelete);
    void navigate(BaseModel model);
  }

  private LogView mLogView;
  private OnActionListener mOnActionListener;

  LogAdapter(Context ctx, ArrayList<ViewLogs.Entry> entries,
             BaseModelLoader loader, LogView view, OnActionListener listener) {
    super(ctx, loader, entries);
    mLogView = view;
    mOnActionListener = listener;
  }

  public LogView getLogView() {
    return mLogView;
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    // Recomputes the type for this position and maps the ordinal back to the enum, which only
    // works while LogViewType keeps its order.
    LogViewType viewType = LogViewType.values()[getItemViewType(position)];

    switch(viewType) {
      case HEADER:
        // Headers need only the entry's date string, so no model is looked up.
        LogHeaderViewHolder vh1 = (LogHeaderViewHolder) holder;
        vh1.bind(getContext(), getItem(position).dateStr);
        break;
      case LOGGING_GOAL_ENTRY:
        LogGoalEntryViewHolder vh2 = (LogGoalEntryViewHolder) holder;
        vh2.bind(getContext(), getItem(position));
        break;
      case COMMENT:
        LogMessageViewHolder vh3 = (LogMessageViewHolder)holder;
        // getLogViewType maps only COMMENTS models to COMMENT, and this cast to Comment relies on
        // that.
        final BaseModel baseModel3= getModel(getItem(position).contentId);
        vh3.bind(getContext(), (Comment) baseModel3);
        // The listener captures the model resolved during this bind.
        vh3.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mOnActionListener.navigate(baseModel3);
          }
        });
        break;
      case WATER_TRACKING_LOG:
        LogWaterViewHolder vh = (LogWaterViewHolder)holder;
        // The cast to WaterLog relies on getLogViewType mapping only WATER_LOG models to
        // WATER_TRACKING_LOG.
        final BaseModel baseModel= getModel(getItem(position).contentId);
        vh.bind(getContext(), (WaterLog) baseModel);
        vh.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            mOnActionListener.navigate(baseModel);
          }
        });
        break;
      // These types share LogEntryViewHolder and must match the list in onCreateViewHolder. A type
      // added only here would be cast from an EmptyViewHolder and throw ClassCastException. A type
      // added only there would never be bound.
      case ENTRY:
      case EXERCISE:
      case BLOOD_GLUCOSE_LOG:
      case MEDICATION_DOSE:
      case STOOL_TRACKING_LOG:
      case SLEEP_TRACKING_LOG:
      case FOOT_CARE_CHECK_IN:
      case DYSFUNCTIONAL_THOUGHT_LOG:
      case REFUSAL_LOG:
      case ANGER_LOG:
      case CRAVINGS_AND_URGES_LOG:
      case FIVE_MINUTE_LOG:
      case BEACON_MESSAGE:
      case TRIGGERED_LOG:
      case DAY_SCHEDULE_ACTIVITY:
      case RP_DAILY_CHECK_IN:
      case RELAPSE_WARNING_CHECK_IN:
      case DAILY_HYGIENE_CHECKLIST:
        final LogEntryViewHolder vh4 = (LogEntryViewHolder)holder;
        final BaseModel baseModel4= getModel(getItem(position).contentId);
        vh4.bind(getContext(), baseModel4, getLogView());
        vh4.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View v) {
            // The label names the kind of log in the delete prompt. A model type with no label
            // here, such as DAY_SCHEDULE_CHECKLIST or RP_DAILY_CHECK_IN, keeps it null, and the
            // long press is left unconsumed.
            String entryType = null;
            if (baseModel4.modelType() == BaseModel.ModelType.ISOLATED_THOUGHTS) {
              entryType = getString(R.string.type_thought_log);
            } else if (baseModel4.modelType() == BaseModel.ModelType.SD_EXERCISES) {
              entryType = getString(R.string.type_exercise_log);
            } else if (baseModel4.modelType() == BaseModel.ModelType.STOOL_TRACKING_LOG) {
              // The label comes from configuration with "Stool" as the default, so with no setting
              // it reads "Stool Log".
              entryType = Application.getConf(getContext()).getString("preferred_stool_terminology", "Stool") + " Log";
            } else if (baseModel4.modelType() == BaseModel.ModelType.MEDICATION_DOSE) {
              entryType = getString(R.string.medication_dose);
            } else if (baseModel4.modelType() == BaseModel.ModelType.SLEEP_TRACKING_LOG) {
              entryType = getString(R.string.type_sleep_tracking_log);
            } else if (baseModel4.modelType() == BaseModel.ModelType.TRIGGERED_LOG) {
              entryType = getString(R.string.triggered_log);
            } else if (baseModel4.modelType() == BaseModel.ModelType.DYSFUNCTIONAL_THOUGHT_LOG) {
              entryType = getString(R.string.dysfunctional_thought_log);
            } else if (baseModel4.modelType() == BaseModel.ModelType.ANGER_LOG) {
              entryType = getString(R.string.anger_log);
            } else if (baseModel4.modelType() == BaseModel.ModelType.FIVE_MINUTE_LOG) {
              entryType = getString(R.string.quick_journal_entry);
            } else if (baseModel4.modelType() == BaseModel.ModelType.REFUSAL_LOG) {
              entryType = getString(R.string.refusal_log);
            } else if (baseModel4.modelType() == BaseModel.ModelType.BEACON_MESSAGE) {
              entryType = getString(R.string.beacon_message);
            } else if (baseModel4.modelType() == BaseModel.ModelType.CRAVINGS_AND_URGES_LOG) {
              entryType = getString(R.string.cravings_and_urges_log);
            }

            if (entryType != null) {
              // The position is read when the press happens, not at bind time, so it reflects
              // inserts or removals since then; RecyclerView returns NO_POSITION if the row is
              // being removed.
              mOnActionListener.promptForDelete(entryType, holder.getAdapterPosition(), baseModel4);
              return true;
            } else {
              return false;
            }
          }
        });
        vh4.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            mOnActionListener.navigate(baseModel4);
          }
        });
        break;
      default:
        break;
    }
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

    // i is the ordinal produced by getItemViewType.
    LogViewType viewType = LogViewType.values()[i];
    Context ctx = getContext();

    switch(viewType) {
      case COMMENT:
        View view = LayoutInflater.from(ctx).inflate(R.layout.patient_activity_team_message_entry, viewGroup, false);
        return new LogMessageViewHolder(view);
      case HEADER:
        view = LayoutInflater.from(ctx).inflate(R.layout.patient_activity_header, viewGroup, false);
        return new LogHeaderViewHolder(view);
      case LOGGING_GOAL_ENTRY:
        view = LayoutInflater.from(ctx).inflate(R.layout.patient_activity_logging_goal_cell, viewGroup, false);
        return new LogGoalEntryViewHolder(view);
      case WATER_TRACKING_LOG:
        return new LogWaterViewHolder(LayoutInflater.from(ctx).inflate(R.layout.water_tracking_entry, viewGroup , false));
      case DYSFUNCTIONAL_THOUGHT_LOG:
      case REFUSAL_LOG:
      case ANGER_LOG:
      case CRAVINGS_AND_URGES_LOG:
      case FIVE_MINUTE_LOG:
      case BEACON_MESSAGE:
      case ENTRY:
      case EXERCISE:
      case BLOOD_GLUCOSE_LOG:
      case MEDICATION_DOSE:
      case STOOL_TRACKING_LOG:
      case SLEEP_TRACKING_LOG:
      case FOOT_CARE_CHECK_IN:
      case TRIGGERED_LOG:
      case DAY_SCHEDULE_ACTIVITY:
      case RP_DAILY_CHECK_IN:
      case RELAPSE_WARNING_CHECK_IN:
      case DAILY_HYGIENE_CHECKLIST:
        return new LogEntryViewHolder(LayoutInflater.from(ctx).inflate(R.layout.patient_activity_cell, viewGroup, false));
      default:
        // Every other type, including UNLOADED, CLINICAL_GOAL and CONFIGURE, gets an empty holder
        // that onBindViewHolder leaves untouched.
        return EmptyViewHolder.create(ctx, viewGroup);
    }
  }
}
