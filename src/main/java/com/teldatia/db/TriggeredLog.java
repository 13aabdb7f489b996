/*
 * Reads one kind of stored record, a triggered log, and turns its keyed answers into typed values
 * and display text. Static finders either run a SQL query built on BaseModel.FROM_RECORD_SQL and
 * wrap each cursor row, or load records by local ID through the BaseModel constructors and
 * loadById. Each getter reads one key through the inherited value lookups with a fallback default,
 * and each answered check decides whether that key counts as filled in. formattedDetail and
 * formattedDetailShort chain those checks and getters into a MultilineFormatHelper, writing a bold
 * heading and indented lines for each answered section they cover, in a fixed order.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.Application;
import com.teldatia.triggered.ModelFeeling;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.type.TypeReference;

/**
 * Fills the IsFormatted contract through title and the two formatted-detail builders, which read
 * only the getters below.
 */
public class TriggeredLog extends BaseModel implements IsFormatted {
	/**
	 * Opens the stored triggered log with this local ID.
	 */
	public TriggeredLog(DB dbHelper, String dbCryptoKey, int localId) {
		super(dbHelper, dbCryptoKey, ModelType.TRIGGERED_LOG, localId, true);
	}
	
	/**
	 * Creates a log tied to associatedId and stamped with localtime; mDate is that moment as
	 * yyyy-MM-dd in the default time zone, with Locale.US so the digits stay ASCII under any
	 * device locale.
	 */
	public TriggeredLog(DB dbHelper, String dbCryptoKey, int localId, int associatedId, Date localtime) {
		super(dbHelper, dbCryptoKey, ModelType.TRIGGERED_LOG, localId, associatedId);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		mLocaltime = localtime;
		mDate = sdf.format(localtime);
	}
	
	/**
	 * @param cursor Must contain all the columns for a BaseModel along with all columns from the corresponding DB table.
	 */
	public TriggeredLog(Cursor cursor, DB dbHelper, String dbCryptoKey) {
		super(cursor, dbHelper, dbCryptoKey);
	}
	
	/**
	 * Returns the latest N triggered logs. The latest is determined by most recent
	 * localtime.
	 */
	public static ArrayList<TriggeredLog> latestLogs(DB dbHelper, String dbCryptoKey, int n) {
		ArrayList<TriggeredLog> logs = new ArrayList<TriggeredLog>();
		// Appends the type filter, a newest-first sort and the row limit to FROM_RECORD_SQL; with
		// n = 5 the tail reads data_type = <type value> ORDER BY localtime DESC limit 5, and
		// Locale.US keeps %d from producing non-ASCII digits.
		String query = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d",
				BaseModel.FROM_RECORD_SQL,
				ModelType.TRIGGERED_LOG.intValue(),
				n);
		
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final Cursor cursor = db.rawQuery(query, null);
		// Each row becomes a TriggeredLog through the cursor constructor, so the list keeps the
		// query's newest-first order; no matching rows gives an empty list, not null.
		while (cursor.moveToNext()) {
            final TriggeredLog triggeredLog = new TriggeredLog(cursor, dbHelper, dbCryptoKey);
            logs.add(triggeredLog);
        }
		
        // Closed only after the loop, since the cursor constructor reads from the cursor's current
        // row.
        cursor.close();
        
        return logs;
	}
	
	/**
	 * Returns the latest triggered log, or null if there is none.
	 */
	public static TriggeredLog latestTriggeredLog(DB dbHelper, String dbCryptoKey) {
		int id = TriggeredLog.latestTriggeredLogId(dbHelper);
		
		// An ID of zero or below is treated as no log, so null is returned instead of loading a
		// record.
		if (id > 0)
			return new TriggeredLog(dbHelper, dbCryptoKey, id);
		else
			return null;
	}
	
	/**
	 * Returns the latest triggered log ID.
	 */
	public static int latestTriggeredLogId(DB dbHelper) {
		return BaseModel.latestIdByType(dbHelper, ModelType.TRIGGERED_LOG);
	}
	
	/**
	 * Same as the ID constructor, but the crypto key comes from the Application; nothing here
	 * checks that the ID exists.
	 */
	public static TriggeredLog triggeredLogWithId(int localId, DB dbHelper, Application app) {
		return new TriggeredLog(dbHelper, app.dbCryptoKey(), localId); 
	}
	
	/**
	 * Creates an ArrayList with TriggeredLog models for the given IDs. (Preserves order.)
	 */
	public static ArrayList<TriggeredLog> triggeredLogsWithIds(ArrayList<Integer> ids, DB db, Application app) {
		ArrayList<TriggeredLog> logs = new ArrayList<TriggeredLog>();
		// One loadById call per ID in list order, so the result lines up index for index with ids,
		// and a repeated ID yields a separately loaded copy.
		for (Integer id : ids) {
			BaseModelIdentifier identifier = new BaseModelIdentifier(id, ModelType.TRIGGERED_LOG);
			TriggeredLog triggeredLog = (TriggeredLog) BaseModel.loadById(identifier, db, app.dbCryptoKey());
			logs.add(triggeredLog);
		}
		
		return logs;
	}
	
	/////////////////////////////////////////////////////
	// Misc methods
	
	@Override
	public ArrayList<Integer> logEntryIconResources() {
		ArrayList<Integer> iconResources = new ArrayList<Integer>();
		// Only a log that still needs saving to the server gets the cloud-off icon; otherwise the
		// list is empty.
		if (this.needsSaveToServer()) {
			iconResources.add(R.drawable.ic_cloud_off_black_60dp);
		}

		return iconResources;
	}

	@Override
	public CharSequence title(Context context) {
		return context.getString(R.string.triggered_log);
	}
	
	/////////////////////////////////////////////////////
	// Getters and Setters
    
	public String activity() {
		return this.stringValueForKey("activity", "");
	}

	/**
	 * String answers count as answered when their getter returns non-empty; the other checks only
	 * need valueForKey to be non-null, so a stored false or 0 still counts as answered.
	 */
	public boolean answeredActivity() {
		return !activity().isEmpty();
	}
	
	/**
	 * A present but empty urge list counts as unanswered, which keeps formattedDetail from
	 * printing a heading with no lines under it; the same holds for factors and feelings below.
	 */
	public boolean answeredBehaviorUrges() {
		return valueForKey("behavior_urges") != null && behaviorUrges().size() > 0;
	}

	public boolean answeredChallengedNegativeThinking0to10() {
		return valueForKey("challenged_negative_thinking_0_to_10") != null;
	}
	
	public boolean answeredContributingFactors() {
		return valueForKey("contributing_factors") != null && contributingFactors().size() > 0;
	}

	public boolean answeredContributingFeelings() {
		return valueForKey("contributing_feelings") != null && contributingFeelings().size() > 0;
	}

	public boolean answeredDidTriggerWin() {
		return valueForKey("did_trigger_win") != null;
	}

	public boolean answeredDidTrySkill() {
		return valueForKey("did_try_skill") != null;
	}

	public boolean answeredLocation() {
		return !location().isEmpty();
	}

	public boolean answeredNotesAndThoughts() {
		return !notesAndThoughts().isEmpty();
	}
	
	public boolean answeredStillFeelingTriggered() {
		return valueForKey("still_feeling_triggered") != null;
	}

	public boolean answeredTriggerStrength1to10() {
		return valueForKey("trigger_strength_1_to_10") != null;
	}

	public boolean answeredWhoWith() {
		return !whoWith().isEmpty();
	}
	
	public boolean answeredWhoWithMulti() {
		// With no stored key whoWithMulti returns null, and the first test stops there before
		// isEmpty is reached.
		return whoWithMulti() != null && !whoWithMulti().isEmpty();
	}
	
	public ArrayList<String> behaviorUrges() {
		return stringArrayListForKey("behavior_urges", new ArrayList<String>());
	}

	/**
	 * -1 lies outside the 0 to 10 scale, so it marks a missing answer; formattedDetail checks
	 * answeredChallengedNegativeThinking0to10 first, so the default never prints.
	 */
	public int challengedNegativeThinking0to10() {
		return intValueForKey("challenged_negative_thinking_0_to_10", -1);
	}
	
    public ArrayList<String> contributingFactors() {
        return stringArrayListForKey("contributing_factors", new ArrayList<String>());
    }
	
    public ArrayList<ModelFeeling> contributingFeelings() {
    	// The stored list holds plain deserialized objects, not ModelFeeling, so it is converted
    	// below; a missing or empty list returns a fresh empty list without any JSON work.
    	ArrayList<Object> contribFeelingsStrList = objectArrayListForKey("contributing_feelings", new ArrayList<Object>());
		if (contribFeelingsStrList == null || contribFeelingsStrList.isEmpty())
			return new ArrayList<ModelFeeling>();
		
		// Round-trip through JSON to turn the stored objects into ModelFeeling instances
		String rawJSON = new SAMapper<ArrayList<Object>>().toJSON(contribFeelingsStrList);
		
    	// The anonymous TypeReference subclass keeps the generic element type at runtime, letting
    	// Jackson build ModelFeeling elements despite type erasure.
    	TypeReference<ArrayList<ModelFeeling>> typeRef = new TypeReference<ArrayList<ModelFeeling>>() {};
		ArrayList<ModelFeeling> feelingsBack = new SAMapper<ArrayList<ModelFeeling>>().fromJSON(rawJSON, typeRef);
		
		// Callers always get a list, never null, even when fromJSON yields null.
		if (feelingsBack == null) {
			return new ArrayList<ModelFeeling>();
		}
		
		return feelingsBack;
    }
	
	public boolean didTriggerWin() {
        return booleanValueForKey("did_trigger_win", false);
	}
	
	public boolean didTrySkill() {
        return booleanValueForKey("did_try_skill", false);
	}
	
	/**
	 * Returns -1 whenever is_edited_log is false or absent, even if an edit_of_triggered_log_id
	 * value is stored, so only edited logs expose the ID.
	 */
	int editOfTriggeredLogId() {
		if (!isEditedLog())
			return -1;
		
		return intValueForKey("edit_of_triggered_log_id", -1);
	}
	
	/**
	 * Sections follow a fixed order; addBlankLineIfNotEmpty separates sections without putting a
	 * blank line before the first one written, so a log with no trigger name starts directly at
	 * its next answered section.
	 */
	@Override
    public CharSequence formattedDetail(Context context) {
        final MultilineFormatHelper formatHelper = new MultilineFormatHelper();
		
        if (hasTriggerName()) {
        	formatHelper.addBoldLine(context.getString(R.string.trigger_name));
        	formatHelper.addLine(triggerName(), "  ");
        }
        
        if (answeredContributingFactors()) {
        	formatHelper.addBlankLineIfNotEmpty();
        	formatHelper.addBoldLine(context.getString(R.string.contributing_factors));
        	for (String cf : contributingFactors())
        		formatHelper.addLine(cf, "  ");
        }
        
        if (answeredWhoWith()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	        formatHelper.addBoldLine(context.getString(R.string.trigger_who_with));
            formatHelper.addLine(whoWith(), "  ");
        }

        // When both who_with and who_with_multi are answered, two sections print under the same
        // heading. Each entry prints as name (relationship), so name A with relationship B gives A
        // (B); an entry with only a name prints the name, and one without a name is skipped.
        if (answeredWhoWithMulti()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	        formatHelper.addBoldLine(context.getString(R.string.trigger_who_with));
            for (Map<String, Object> whoWithDict : whoWithMulti()) {
                if (whoWithDict.get("name") != null
                		&& whoWithDict.get("relationship") != null) {

                	formatHelper.addLine(
                		String.format("%s (%s)", whoWithDict.get("name"), whoWithDict.get("relationship")));
                } else if (whoWithDict.get("name") != null) {
                	String name = (String) whoWithDict.get("name");
                	formatHelper.addLine(name);
                }
            }
        }
        
        if (answeredActivity()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	        formatHelper.addBoldLine(context.getString(R.string.trigger_activity));
            formatHelper.addLine(activity(), "  ");
        }
        
        if (answeredLocation()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	        formatHelper.addBoldLine(context.getString(R.string.trigger_location));
            formatHelper.addLine(location(), "  ");
        }

        if (answeredContributingFeelings()) {
        	formatHelper.addBlankLineIfNotEmpty();
        	formatHelper.addBoldLine(context.getString(R.string.contributing_feelings));
        	// Each feeling prints its displayName with its tickName in parentheses.
        	for (ModelFeeling cf : contributingFeelings())
        		formatHelper.addLine(String.format("%s (%s)", cf.displayName, cf.tickName), "  ");
        }

        if (answeredBehaviorUrges()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	        formatHelper.addBoldLine(context.getString(R.string.trigger_behavior_urges));
            for (String behaviorUrge: behaviorUrges())
            	formatHelper.addLine(behaviorUrge, "  ");
        }
        
        if (answeredTriggerStrength1to10()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	     	formatHelper.addBoldLine(context.getString(R.string.trigger_strength));
        	// Prints the stored integer as plain ASCII digits; the answered check keeps the -1
        	// default from showing.
        	formatHelper.addLine(String.format(Locale.US, "%d", triggerStrength1to10()), "  ");
        }
        
        if (answeredChallengedNegativeThinking0to10()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	     	formatHelper.addBoldLine(context.getString(R.string.challenged_negative_thinking));
        	formatHelper.addLine(String.format(Locale.US, "%d", challengedNegativeThinking0to10()), "  ");
        }
        
        if (answeredDidTriggerWin()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	     	formatHelper.addBoldLine(context.getString(R.string.did_trigger_win));
        	// The stored boolean maps to the localized yes or no string; an absent key never
        	// reaches here because of the answered check.
        	formatHelper.addLine(didTriggerWin() ? context.getString(R.string.yes) : context.getString(R.string.no), "  ");   		
        }

        if (answeredDidTrySkill()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	     	formatHelper.addBoldLine(context.getString(R.string.did_try_coping_skill));
        	formatHelper.addLine(didTrySkill() ? context.getString(R.string.yes) : context.getString(R.string.no), "  ");   		
        }

        if (answeredNotesAndThoughts()) {
        	formatHelper.addBlankLineIfNotEmpty();
            formatHelper.addBoldLine(context.getString(R.string.thoughts));
            formatHelper.addLine(notesAndThoughts(), "  ");        	
        }
        
        return formatHelper.build();
	}
	
	/**
	 * Compact variant keeping trigger name, contributing factors, behavior urges, trigger strength
	 * and the trigger-win answer, in the same order and layout as formattedDetail.
	 */
	@Override
    public CharSequence formattedDetailShort(Context context) {
        final MultilineFormatHelper formatHelper = new MultilineFormatHelper();
		
        if (hasTriggerName()) {
        	formatHelper.addBoldLine(context.getString(R.string.trigger_name));
        	formatHelper.addLine(triggerName(), "  ");
        }

        if (answeredContributingFactors()) {
        	formatHelper.addBlankLineIfNotEmpty();
        	formatHelper.addBoldLine(context.getString(R.string.contributing_factors));
        	for (String cf : contributingFactors())
        		formatHelper.addLine(cf, "  ");
        }
        
        if (answeredBehaviorUrges()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	        formatHelper.addBoldLine(context.getString(R.string.trigger_behavior_urges));
            for (String behaviorUrge: behaviorUrges())
            	formatHelper.addLine(behaviorUrge, "  ");
        }
        
        if (answeredTriggerStrength1to10()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	     	formatHelper.addBoldLine(context.getString(R.string.trigger_strength));
        	formatHelper.addLine(String.format(Locale.US, "%d", triggerStrength1to10()), "  ");
        }
        
        if (answeredDidTriggerWin()) {
        	formatHelper.addBlankLineIfNotEmpty();
   	     	formatHelper.addBoldLine(context.getString(R.string.did_trigger_win));
        	formatHelper.addLine(didTriggerWin() ? context.getString(R.string.yes) : context.getString(R.string.no), "  ");   		
        }
        
        return formatHelper.build();
	}
	
	public boolean hasTriggerName() {
		return !triggerName().isEmpty();
	}

	/**
	 * Package-private like editOfTriggeredLogId; a missing key reads as not edited.
	 */
	boolean isEditedLog() {
        return booleanValueForKey("is_edited_log", false);
	}

	public String location() {
		return stringValueForKey("location", "");
	}
	
	public String notesAndThoughts() {
		return stringValueForKey("notes_and_thoughts", "");
	}
	
	public boolean stillFeelingTriggered() {
        return booleanValueForKey("still_feeling_triggered", false);
	}
	
	public String triggerName() {
		return stringValueForKey("trigger_name", "");
	}
	
	public int triggerStrength1to10() {
		return intValueForKey("trigger_strength_1_to_10", -1);
	}

	/**
	 * True only when daysBetweenEventAndLog returns a positive count; zero or below gives false.
	 */
	public boolean wasBacklog() {
		return daysBetweenEventAndLog() > 0;
	}
	
	public String whoWith() {
		return this.stringValueForKey("who_with", "");
	}
	
	/**
	 * Unchecked cast of whatever valueForKey returns, including null for a missing key, which is
	 * why answeredWhoWithMulti tests for null before isEmpty.
	 */
	@SuppressWarnings("unchecked")
	public ArrayList<Map<String, Object>> whoWithMulti() {
		return (ArrayList<Map<String, Object>>) valueForKey("who_with_multi");
	}
   
}
