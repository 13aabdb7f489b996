/*
 * Maps a list of log entries onto RecyclerView view types and asks a model loader for more data as
 * scrolling nears either end. An entry with an identifier gets its view type from the model the
 * loader holds for it. An entry without one gets its type from its sub type. The enum ordinal is
 * the integer RecyclerView sees, so subclasses turn it back into the enum with values()[i]. The
 * entry list is held by reference and replaced whole by replaceAll, which tells RecyclerView that
 * everything changed.
 */
package com.teldatia.logs;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.db.BaseModel;
import com.teldatia.db.BaseModelIdentifier;
import com.teldatia.logs.loader.BaseModelLoader;

import java.util.ArrayList;

public abstract class BaseLogAdapter<E extends LogAdapterEntry> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Ordinals of these constants are the view type integers passed to RecyclerView and read back
   * through values(), so reordering or inserting constants changes which number means which row
   * kind.
   */
  public enum LogViewType {
    ENTRY, LOGGING_GOAL_ENTRY, CLINICAL_GOAL, HEADER, EPCOT, UNUSED,
    MEAL_PHOTOS, COMMENT, EXERCISE, MEAL, MEAL_WITH_PHOTOS, UNLOADED, FOOT_CARE_CHECK_IN,
    BLOOD_GLUCOSE_LOG, MEDICATION_DOSE, STOOL_TRACKING_LOG, WATER_TRACKING_LOG, SLEEP_TRACKING_LOG,
    TRIGGERED_LOG, DAY_SCHEDULE_ACTIVITY, DAILY_HYGIENE_CHECKLIST, DYSFUNCTIONAL_THOUGHT_LOG,
    REFUSAL_LOG, ANGER_LOG, CRAVINGS_AND_URGES_LOG, FIVE_MINUTE_LOG, BEACON_MESSAGE,
    RP_DAILY_CHECK_IN, RELAPSE_WARNING_CHECK_IN, CONFIGURE
  }

  private Context mContext;
  private ArrayList<E> mEntries;
  private BaseModelLoader mLoader;

  public BaseLogAdapter(Context ctx, BaseModelLoader loader, ArrayList<E> entries) {
    this.mContext = ctx;
    this.mLoader = loader;
    this.mEntries = entries;
  }

  /**
   * A model type with no case here, such as ISOLATED_THOUGHTS, falls to ENTRY. An identifier the
   * loader has no model for yet gives UNLOADED, and so does an unlisted sub type.
   */
  private LogViewType getLogViewType(E e) {

    if (e.getIdentifier() != null) {
      BaseModel b = getModel(e.getIdentifier());
      if (b == null) {
        return LogViewType.UNLOADED;
      }
      switch (b.modelType()) {
        case COMMENTS: return LogViewType.COMMENT;
        case SD_EXERCISES: return LogViewType.EXERCISE;
        case MEDICATION_DOSE: return LogViewType.MEDICATION_DOSE;
        case STOOL_TRACKING_LOG: return LogViewType.STOOL_TRACKING_LOG;
        case WATER_LOG: return LogViewType.WATER_TRACKING_LOG;
        case TRIGGERED_LOG: return LogViewType.TRIGGERED_LOG;
        case SLEEP_TRACKING_LOG: return LogViewType.SLEEP_TRACKING_LOG;
        case DYSFUNCTIONAL_THOUGHT_LOG: return LogViewType.DYSFUNCTIONAL_THOUGHT_LOG;
        case ANGER_LOG: return LogViewType.ANGER_LOG;
        case REFUSAL_LOG: return LogViewType.REFUSAL_LOG;
        case CRAVINGS_AND_URGES_LOG: return LogViewType.CRAVINGS_AND_URGES_LOG;
        case FIVE_MINUTE_LOG: return LogViewType.FIVE_MINUTE_LOG;
        case BEACON_MESSAGE: return LogViewType.BEACON_MESSAGE;
        case DAY_SCHEDULE_CHECKLIST: return LogViewType.DAY_SCHEDULE_ACTIVITY;
        case DAILY_HYGIENE_CHECKLIST: return LogViewType.DAILY_HYGIENE_CHECKLIST;
        case RP_DAILY_CHECK_IN: return LogViewType.RP_DAILY_CHECK_IN;
        case RELAPSE_WARNINGS_CHECK_IN: return LogViewType.RELAPSE_WARNING_CHECK_IN;
        default: return LogViewType.ENTRY;
      }
    }

    switch (e.getSubType()) {
      case LOGGING_GOAL: return LogViewType.LOGGING_GOAL_ENTRY;
      case CLINICAL_GOAL: return LogViewType.CLINICAL_GOAL;
      case HEADER: return LogViewType.HEADER;
      case CONFIGURE: return LogViewType.CONFIGURE;
      default: return LogViewType.UNLOADED;
    }

  }

  protected Context getContext() {
    return mContext;
  }

  public ArrayList<E> getEntries() {
    return mEntries;
  }

  public E getItem(int i) {
    return mEntries.get(i);
  }

  @Override
  public int getItemCount() {
    return mEntries.size();
  }

  @Override
  public int getItemViewType(int i) {
    E entry = getItem(i);
    return getLogViewType(entry).ordinal();
  }

  protected BaseModelLoader getLoader() {
    return mLoader;
  }

  /**
   * A null result is what getLogViewType treats as a model not loaded yet.
   */
  protected BaseModel getModel(BaseModelIdentifier id) {
    return mLoader.getModelById(id);
  }

  protected String getString(@StringRes int id) {
    return mContext.getString(id);
  }

  /**
   * Covers a null list as well as an empty one, while getItemCount would throw on null.
   */
  public boolean isEmpty() {
    return mEntries == null || mEntries.isEmpty();
  }

  /**
   * Steps forward past rows with no identifier, such as headers, so the loader is asked about a
   * real model: with rows [header, header, log A] and position 0 it checks A. It stops at the last
   * index, so if no later row has an id the loader receives null.
   */
  public void onFirstVisibleItemChanged(int position) {
    LogAdapterEntry entry = getItem(position);
    while (position < getItemCount() - 1 && entry.getIdentifier() == null) {
      position++;
      entry = getItem(position);
    }
    if (mLoader.shouldFetchMoreUp(entry.getIdentifier())) {
      mLoader.fetchMoreUp();
    }
  }

  /**
   * Mirrors onFirstVisibleItemChanged, stepping backward to the nearest row with an identifier and
   * stopping at index 0.
   */
  public void onLastVisibleItemChanged(int position) {
    LogAdapterEntry entry = getItem(position);
    while (position > 0 && entry.getIdentifier() == null) {
      position--;
      entry = getItem(position);
    }
    if (mLoader.shouldFetchMore(entry.getIdentifier())) {
      mLoader.fetchMore();
    }
  }

  /**
   * Keeps the caller's list itself rather than a copy, and notifyDataSetChanged makes RecyclerView
   * rebind every row.
   */
  public void replaceAll(ArrayList<E> newEntries) {
    mEntries = newEntries;
    notifyDataSetChanged();
  }

}
