/*
 * Wraps a stored used-substance log record: getters read its keyed answers, answered checks test
 * key presence, and the two formatted-detail builders turn answers into bold-headed, indented
 * lines. It also links the record to other data: attached triggered logs are loaded by ID through
 * TriggeredLog and cached on the instance, and plan voice recording UUIDs are mapped to .3gp paths
 * under the app's external files directory.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.misc.Application;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class UsedSubstanceLog extends BaseModel implements IsFormatted {
	/**
	 * Filled on the first attachedTriggerLogs call and never reset here, so later changes to
	 * attached_trigger_log_ids are not picked up by the same instance.
	 */
	private ArrayList<TriggeredLog> mAttachedTriggerLogs;
	
	public UsedSubstanceLog(DB dbHelper, String dbCryptoKey, int localId) {
		super(dbHelper, dbCryptoKey, ModelType.USED_SUBSTANCE_LOG, localId, true);
	}

	/**
	 * mDate holds localtime as yyyy-MM-dd in the default time zone; Locale.US keeps the digits
	 * ASCII.
	 */
	public UsedSubstanceLog(DB dbHelper, String dbCryptoKey, int localId, int associatedId, Date localtime) {
		super(dbHelper, dbCryptoKey, ModelType.USED_SUBSTANCE_LOG, localId, associatedId);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		mLocaltime = localtime;
		mDate = sdf.format(localtime);
	}
	
	/**
	 * @param cursor Must contain all the columns for a BaseModel along with all columns from the corresponding DB table.
	 */
	public UsedSubstanceLog(Cursor cursor, DB dbHelper, String dbCryptoKey) {
		super(cursor, dbHelper, dbCryptoKey);
	}
	
	/**
	 * Joins the external files directory, the UUID and a .3gp extension, so UUID abc gives
	 * <external files dir>/abc.3gp; no file is created or checked.
	 */
	public static String getPlanRecordingFilename(Context context, String audioUuid) {
		File outputDir = context.getExternalFilesDir(null);
		return new File(outputDir.getAbsolutePath() + "/" + audioUuid + ".3gp").getAbsolutePath();
	}
	
	/**
	 * Returns the latest used substance log, or null if there is none.
	 */
	public static UsedSubstanceLog latestUsedSubstanceLog(DB dbHelper, String dbCryptoKey) {
		int id = UsedSubstanceLog.latestUsedSubstanceLogId(dbHelper);
		
		// Zero or a negative ID means no such log, so null is returned.
		if (id > 0)
			return new UsedSubstanceLog(dbHelper, dbCryptoKey, id);
		else
			return null;
	}
	
	/**
	 * Returns the latest used substance log ID.
	 */
	public static int latestUsedSubstanceLogId(DB dbHelper) {
		return BaseModel.latestIdByType(dbHelper, ModelType.USED_SUBSTANCE_LOG);
	}
	
	/**
	 * Editing is allowed for every used-substance log, whatever the record holds.
	 */
	@Override
	public boolean allowsEdit() {
		return true;
	}
	
	/**
	 * Get a list of absolute filenames for the plan voice recordings associated with this log.
	 */
	public ArrayList<String> planRecordingFilenames(Context context) {
		ArrayList<String> filenames = new ArrayList<String>();
		// One path per stored UUID in stored order; the default empty list gives an empty result.
		for (String audioUuid : planVoiceRecordingUuids()) {
			filenames.add(UsedSubstanceLog.getPlanRecordingFilename(context, audioUuid));
		}
		
		return filenames;
	}

	/////////////////////////////////////////////////////
	// Misc methods
	
	@Override
	public CharSequence title(Context context) {
		return context.getString(R.string.used_substance);
	}

	/////////////////////////////////////////////////////
	// Getters and Setters
    
	public boolean answeredHasCommittedToPlan() {
		// These checks go through hasKey rather than the stored value, so a stored false still
		// counts as answered and formattedDetail prints No for it.
		return this.hasKey("has_committed_to_plan");
	}

	public boolean answeredHasDebrief() {
		return this.hasKey("has_debriefed_with_confidant");
	}
	
	public boolean answeredNotesAndThoughts() {
		return this.hasKey("notes_and_thoughts");
	}
	
    public ArrayList<Integer> attachedTriggerLogIds() {
    	return integerArrayListForKey("attached_trigger_log_ids", new ArrayList<Integer>());
    }
    
    public ArrayList<TriggeredLog> attachedTriggerLogs(Application app) {
    	// The first call loads through TriggeredLog.triggeredLogsWithIds in ID order; later calls
    	// return the cached list, ignoring the Application passed in.
    	if (mAttachedTriggerLogs == null) {
    		mAttachedTriggerLogs = TriggeredLog.triggeredLogsWithIds(attachedTriggerLogIds(), app.db(), app);
    	}

    	return mAttachedTriggerLogs;
    }

	@Override
    public CharSequence formattedDetail(Context context) {
        final MultilineFormatHelper formatHelper = new MultilineFormatHelper();

        // The substances section is always written, even for an empty value, so each later section
        // can add its blank separator unconditionally without ever producing a leading blank line.
        formatHelper.addBoldLine(context.getString(R.string.what_substances));
        formatHelper.addLine(whatSubstances(), "  ");
        
        if (!TextUtils.isEmpty(this.whoWith())) {
        	formatHelper.addBlankLine();
            formatHelper.addBoldLine(context.getString(R.string.who_with));
            formatHelper.addLine(whoWith(), "  ");
        }
        
        if (!TextUtils.isEmpty(this.location())) {
        	formatHelper.addBlankLine();
            formatHelper.addBoldLine(context.getString(R.string.location));
            formatHelper.addLine(location(), "  ");
        }

        // Debrief, plan and notes appear only when their key is present, with the stored boolean
        // shown as localized yes or no.
        if (this.answeredHasDebrief()) {
        	formatHelper.addBlankLine();
            formatHelper.addBoldLine(context.getString(R.string.did_debrief_with_a_confidant));
            formatHelper.addLine(hasDebriefed() ? context.getString(R.string.yes) : context.getString(R.string.no), "  ");        	
        }

        if (this.answeredHasCommittedToPlan()) {
        	formatHelper.addBlankLine();
            formatHelper.addBoldLine(context.getString(R.string.has_committed_to_a_plan));
            formatHelper.addLine(hasCommitedToPlan() ? context.getString(R.string.yes) : context.getString(R.string.no), "  ");        	
        }

        if (this.answeredNotesAndThoughts()) {
        	formatHelper.addBlankLine();
            formatHelper.addBoldLine(context.getString(R.string.thoughts));
            formatHelper.addLine(notesAndThoughts(), "  ");        	
        }
        
        return formatHelper.build();
    }
	
	/**
	 * Keeps only substances, who with and location, with the same layout as formattedDetail.
	 */
	@Override
    public CharSequence formattedDetailShort(Context context) {
        final MultilineFormatHelper formatHelper = new MultilineFormatHelper();

        formatHelper.addBoldLine(context.getString(R.string.what_substances));
        formatHelper.addLine(whatSubstances(), "  ");
        
        if (!TextUtils.isEmpty(this.whoWith())) {
        	formatHelper.addBlankLine();
            formatHelper.addBoldLine(context.getString(R.string.who_with));
            formatHelper.addLine(whoWith(), "  ");
        }
        
        if (!TextUtils.isEmpty(this.location())) {
        	formatHelper.addBlankLine();
            formatHelper.addBoldLine(context.getString(R.string.location));
            formatHelper.addLine(location(), "  ");
        }

        return formatHelper.build();
    }
	
	public boolean hasAttachedTriggerLogIds() {
		return hasKey("attached_trigger_log_ids");
	}
	
	public boolean hasCommitedToPlan() {
        return booleanValueForKey("has_committed_to_plan", false);
	}

	public boolean hasDebriefed() {
        return booleanValueForKey("has_debriefed_with_confidant", false);
	}

	public boolean hasPlanVoiceRecordingUuids() {
		return hasKey("plan_voice_recording_uuids");
	}

	public String location() {
		return this.stringValueForKey("location", "");
	}

	public String notesAndThoughts() {
		return this.stringValueForKey("notes_and_thoughts", "");
	}
	public ArrayList<String> planVoiceRecordingUuids() {
		return stringArrayListForKey("plan_voice_recording_uuids", new ArrayList<String>());
	}

	/**
	 * True only when daysBetweenEventAndLog returns a positive count.
	 */
	public boolean wasBacklog() {
		return daysBetweenEventAndLog() > 0;
	}
	
	public String whatSubstances() {
		return this.stringValueForKey("what_substances", "");
	}
	
	public String whoWith() {
		return this.stringValueForKey("who_with", "");
	}
	
}
