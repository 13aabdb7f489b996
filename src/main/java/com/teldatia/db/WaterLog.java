/*
 * Represents one water log record and, on demand, the day of water logs it belongs to, with daily
 * totals split into amounts that count toward the goal and other fluids. loadLogsOnDay must run
 * before getLogsOnDay or either total getter, which otherwise throw IllegalStateException; the
 * totals are computed together from the loaded list and cached. clearLogsOnDay drops the list and
 * both totals so the next load queries again. Static helpers fetch the newest logs with a
 * bound-parameter query, or the logs on one date through BaseModel.modelsOnDate.
 */
package com.teldatia.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class WaterLog extends BaseModel {
	/**
	 * Null until loadLogsOnDay runs; the two Integer totals stay null until first computed, which
	 * the getters use as the not-yet-calculated marker.
	 */
	private List<WaterLog> mAllLogsOnDay;
	private Integer mDailyGoalAmount;
	private Integer mDailyOtherAmount;
	
	public WaterLog(DB dbHelper, String dbCryptoKey, int localId) {
		super(dbHelper, dbCryptoKey, ModelType.WATER_LOG, localId, true);
	}
	
	public WaterLog(DB dbHelper, String dbCryptoKey, int localId, int associatedId) {
		super(dbHelper, dbCryptoKey, ModelType.WATER_LOG, localId, associatedId);
	}
	
	public WaterLog(DB dbHelper, String dbCryptoKey, int localId, int associatedId, Date localtime) {
		super(dbHelper, dbCryptoKey, ModelType.WATER_LOG, localId, associatedId);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		mLocaltime = localtime;
		mDate = sdf.format(localtime);
	}
	
	/**
	 * mDate keeps the given string as is and mLocaltime is the start of that day in the default
	 * time zone; a string the pattern cannot parse throws ParseException.
	 */
	public WaterLog(DB dbHelper, String dbCryptoKey, int localId, int associatedId, String date) throws ParseException {
		super(dbHelper, dbCryptoKey, ModelType.WATER_LOG, localId, associatedId);
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
		mDate = date;
		mLocaltime = sdf.parse(date);
	}
	
	/**
	 * @param cursor Must contain all the columns for a BaseModel along with all columns from the corresponding DB table.
	 */
	public WaterLog(Cursor cursor, DB dbHelper, String dbCryptoKey) {
		super(cursor, dbHelper, dbCryptoKey);
	}
	
	private void calculateDailyAmounts() {
		// Both totals restart at zero, and a log with no counts_toward_goal key counts toward the
		// goal. For amounts 8 (counts), 12 (does not) and 16 (counts), the goal total is 24 and
		// the other total 12.
		mDailyOtherAmount = mDailyGoalAmount = 0;
		for (WaterLog waterLog : mAllLogsOnDay) {
			if (waterLog.countsTowardGoal())
				mDailyGoalAmount += waterLog.amount();
			else
				mDailyOtherAmount += waterLog.amount();
		}
	}

	/**
	 * Returns the most recent N records ordered by date, descending. The number of records returned will be
	 * <= N if there are fewer than N records.
	 */
	public static ArrayList<WaterLog> lastNLogs(int n, DB dbHelper, String cryptoKey) {
		ArrayList<WaterLog> logs = new ArrayList<WaterLog>(n);
		// associated_id <= 0 keeps only logs not tied to another record, and id DESC orders logs
		// sharing a localtime; type and limit go in through the ? placeholders.
		String query = String.format(Locale.US, "%s data_type = ? and associated_id <= 0 ORDER BY localtime DESC, id DESC LIMIT ?",
				BaseModel.FROM_RECORD_SQL);
		String[] params = { ModelType.WATER_LOG.toString(), Integer.toString(n) };
		
		final SQLiteDatabase db = dbHelper.getReadableDatabase();
		final Cursor cursor = db.rawQuery(query, params);
		while (cursor.moveToNext()) {
            final WaterLog waterLog = new WaterLog(cursor, dbHelper, cryptoKey);
            logs.add(waterLog);
        }
		
        cursor.close();
	    
		return logs;
	}
	
	public static int latestWaterLogId(DB dbHelper) {
		return BaseModel.latestIdByType(dbHelper, ModelType.WATER_LOG);
	}
	
	public static ArrayList<WaterLog> waterLogsOnDate(Date date, DB dbHelper, String dbCryptoKey) {
		return BaseModel.modelsOnDate(date, null, ModelType.WATER_LOG, dbHelper, dbCryptoKey);
	}
	
	/////////////////////////////////////////////////////
	// Getters and Setters
    
	public int amount() {
		return this.intValueForKey("amount", 0);
	}

	public String beverage() {
		return this.stringValueForKey("beverage", "");
	}

	public String container() {
		return this.stringValueForKey("container", "");
	}
	
    public boolean countsTowardGoal() {
        return this.booleanValueForKey("counts_toward_goal", true);
    }

    public void clearLogsOnDay() {
    	mAllLogsOnDay = null;
    	mDailyGoalAmount = null;
    	mDailyOtherAmount = null;
    }

	/**
	 * Returns the sum of the day's amounts that count toward the goal.
	 */
	public int getDailyAmountTowardsGoal() {
		// Either total getter fills both cached totals through calculateDailyAmounts, so the other
		// getter then returns its value without recomputing.
		if (mDailyGoalAmount != null)
			return mDailyGoalAmount;
		
		if (mAllLogsOnDay == null)
			throw new IllegalStateException("Logs for day not loaded");

		calculateDailyAmounts();
		
		return mDailyGoalAmount;
	}
	
	/**
	 * Returns sum of non-goal amounts.
	 */
	public int getDailyOtherFluids() {
		if (mDailyOtherAmount != null)
			return mDailyOtherAmount;
		
		if (mAllLogsOnDay == null)
			throw new IllegalStateException("Logs for day not loaded");

		calculateDailyAmounts();
		
		return mDailyOtherAmount;
	}

	public List<WaterLog> getLogsOnDay() {
		if (mAllLogsOnDay == null)
			throw new IllegalStateException("Logs for day not loaded");
		
		return mAllLogsOnDay;
	}

	public void loadLogsOnDay(DB dbHelper, String dbCryptoKey) {
		// A no-op once loaded, so the list stays as first fetched until clearLogsOnDay resets it.
		if (mAllLogsOnDay != null)
			return;
		
		mAllLogsOnDay = waterLogsOnDate(mLocaltime, dbHelper, dbCryptoKey);
	}
	
}
