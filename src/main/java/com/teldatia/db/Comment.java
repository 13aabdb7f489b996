package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.teldatia.R;
import com.teldatia.jsonmapped.WireComment;
import com.teldatia.misc.Application;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.node.NullNode;
import org.joda.time.DateTime;
import org.joda.time.base.AbstractInstant;

public class Comment extends BaseModel {
    private boolean unreadFlag;

	public static class SupporterCommentData {
		public Integer supporterId;
		public Integer messageCount = 0;
		public Integer unreadMessageCount = 0;
		public Integer lastMessageSecondsAgo = null;

		public SupporterCommentData(Integer supporterId) {
			this.supporterId = supporterId;
		}

		public void updateForComment(Comment comment) {
			messageCount++;
			unreadMessageCount = unreadMessageCount + (comment.unreadFlag() ? 1 : 0);

            Date now = new Date();
            Long secondsAgo = (now.getTime() - comment.getDate()) / 1000;
            if (lastMessageSecondsAgo == null || secondsAgo < lastMessageSecondsAgo) {
                lastMessageSecondsAgo = secondsAgo.intValue();
            }
		}
	}

    public Comment(DB db, String key, int owner_id, int caller_id, Date localtime, String associatedType, int associatedId) {
        super(db, key, ModelType.COMMENTS, owner_id, caller_id);
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        mLocaltime = localtime;
        mDate = dateFormat.format(localtime);
        mAssociatedId = associatedId;
        mAssociatedType = associatedType;
    }

    public Comment(Cursor cursor, DB db, String key) {
        super(cursor, db, key);
    }

    public static ArrayList<Comment> all(DB db, String key, boolean includeDelayed) {
        ArrayList<Comment> comments = new ArrayList<>();

        String model_type_constraint = " data_type = " + ModelType.COMMENTS.intValue();
        String query = String.format(Locale.US, "%s %s ORDER BY id", BaseModel.FROM_RECORD_WITH_COMMENT_EXTRAS_SQL, model_type_constraint);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, key);
            comment.setUnreadFlag(cursor.getInt(12) == 1, false);
            int delayedUntil = cursor.getInt(11);
            if (includeDelayed || delayedUntil < (System.currentTimeMillis() / 1000L)) {
                comments.add(comment);
            }
        }
        cursor.close();

        return filterReplacedComments(comments);
    }

    public static ArrayList<Comment> commentsByAssociated(String associatedType, int associatedId, DB db, String key, boolean includeDelayed) {
        ArrayList<Comment> comments = new ArrayList<>();
        String model_type_constraint = " data_type = " + ModelType.COMMENTS.intValue();
        String associated_constraint = " and associated_data_type = ? and associated_id = " + associatedId;
        String query = String.format(Locale.US, "%s %s%s ORDER BY id", BaseModel.FROM_RECORD_WITH_COMMENT_EXTRAS_SQL, model_type_constraint, associated_constraint);
        String[] params = new String[]{associatedType};
        Cursor cursor = db.getReadableDatabase().rawQuery(query, params);
        while(cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, key);
            comment.setUnreadFlag(cursor.getInt(12) == 1, false);
            int delayedUntil = cursor.getInt(11);
            if (includeDelayed || delayedUntil < (System.currentTimeMillis() / 1000L)) {
                comments.add(comment);
            }
        }
        cursor.close();

        return comments;
    }

    public static int countClinicalTeamCommentsExcludingDelayed(DB db, String key) {
        int count = 0;
        String type_constraint = " data_type = " + ModelType.COMMENTS.intValue();
        String delayed_constraint = " and delayed_until < " + System.currentTimeMillis() / 1000L;
        String options = " and is_replacement_flag = 0";
        String query = String.format(Locale.US, "%s %s%s%s", FROM_RECORD_WITH_COMMENT_EXTRAS_SQL, type_constraint, delayed_constraint, options);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            if (new Comment(cursor, db, key).sharedWithTreatmentTeam()) {
                count++;
            }
        }
        cursor.close();

        return count;
    }

    public static int countExcludingDelayed(DB db) {
        int count = 0;
        String query = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE data_type = %d and delayed_until < %d and is_replacement_flag = 0", ModelType.COMMENTS.intValue(), System.currentTimeMillis() / 1000L);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    public static Comment createFromResponseData(WireComment comment, DB db, String key) {
        Date localTime = new DateTime().minusSeconds(comment.created_seconds_ago).toDate();

		int associated_id = -1;
		String associated_type = null;
		if (comment.associated_type != null && comment.associated_id != null) {
			associated_id = comment.associated_id;
			associated_type = comment.associated_type;
		}

        Comment newComment = new Comment(db, key, comment.id, comment.patient_id, localTime, associated_type, associated_id);
        Map<String, Object> properties = new HashMap<>();
		properties.put("clinician_id", comment.clinician_id);
		properties.put("clinician_name", comment.clinician_name);
		properties.put("clinician_avatar_id", comment.clinician_avatar_id);
		properties.put("from_patient", comment.from_patient);
		properties.put("is_from_caller", comment.is_from_caller);
		properties.put("text", comment.text);
		properties.put("local_date", comment.local_date);
		properties.put("replaces_comment_id", comment.replaces_comment_id);
        properties.put("delay_show_patient_seconds", comment.delay_show_patient_seconds);
        properties.putAll(comment.getDict());

        newComment.bulkSetAttributes(properties);

        if (!newComment.saveToDB()) {
            return null;
        }

        if (newComment.replacesAnotherComment()) {
            setIsReplacementFlag(db, newComment.rrId());
        }

        return newComment;
    }

    public boolean isDummy() {
        return mOwnerId == -1 && mRrid == -1;
    }

    public int avatarId(Context context) {
        if (isFromPatient()) {
            return Application.getConf(context).getInt("patient_avatar_id", 3);
        }

		if (isFromSupporter()) {
			return supporterAvatarId();
		}

        return intValueForKey("clinician_avatar_id", 4);
    }

    public String authorName(Context context) {
        if (isFromCaller() || isFromPatient()) {
            return context.getString(R.string.you);
        }

		if (isFromSupporter()) {
			return supporterName();
		}

        return stringValueForKey("clinician_name", "");
    }

    public static ArrayList<Comment> filterReplacedComments(ArrayList<Comment> comments) {
        ArrayList<Comment> reversedComments = new ArrayList<>(comments);
        Collections.reverse(reversedComments);
        for (Comment comment : reversedComments) {
            if (comment.replacesAnotherComment()) {
                int rrId = comment.replacesCommentId();
                for (Comment original : comments) {
                    if (original.rrId() == rrId) {
                        if (!original.hasKey("already_replaced")) {
                            original.setText(comment.text());
                            original.setValue("already_replaced", true);
                            break;
                        }
                    }
                }
            }
        }

        ArrayList<Comment> finalComments = new ArrayList<>();
        for (Comment comment : comments) {
            if (!comment.replacesAnotherComment()) {
                finalComments.add(comment);
            }
        }

        return finalComments;
    }

    public static int unreadClinicalTeamCommentsCountExcludingDelayed(DB db, String key) {
        int count = 0;
        String type_constraint = " data_type = " + ModelType.COMMENTS.intValue();
        String delayed_constraint = " and delayed_until < " + System.currentTimeMillis() / 1000L;
        String options = " and unread_flag = 1 and is_replacement_flag = 0";
        String query = String.format(Locale.US, "%s %s%s%s", FROM_RECORD_WITH_COMMENT_EXTRAS_SQL, type_constraint, delayed_constraint, options);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            if (new Comment(cursor, db, key).sharedWithTreatmentTeam()) {
                count++;
            }
        }
        cursor.close();

        return count;
    }

    public static int unreadCountExcludingDelayed(DB db) {
        int count = 0;
        String query = String.format(Locale.US, "SELECT count(*) FROM rr_data WHERE data_type = %d and delayed_until < %d and unread_flag = 1 and is_replacement_flag = 0", ModelType.COMMENTS.intValue(), System.currentTimeMillis() / 1000L);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    public static int latestCommentId(DB db) {
        return BaseModel.latestIdByType(db, ModelType.COMMENTS);
    }

    public static void setIsReplacementFlag(DB db, int rrId) {
        String query = String.format(Locale.US, "UPDATE rr_data SET is_replacement_flag = 1 WHERE id = %d and data_type = %d", rrId, ModelType.COMMENTS.intValue());
        db.getWritableDatabase().execSQL(query);
    }

    public static void markCommentRead(DB db, int rrId) {
        String query = String.format(Locale.US, "UPDATE rr_data SET unread_flag = 0 WHERE id = %d and data_type = %d", rrId, ModelType.COMMENTS.intValue());
        db.getWritableDatabase().execSQL(query);
    }

    public static void markCommentsRead(DB db, ArrayList<Integer> rrIds) {
        String sqlRrIds = TextUtils.join(",", Collections.nCopies(rrIds.size(), "?"));
        String query = String.format(Locale.US, "UPDATE rr_data SET unread_flag = 0 WHERE id IN (" + sqlRrIds + ") and data_type = %d", ModelType.COMMENTS.intValue());
        db.getWritableDatabase().execSQL(query, rrIds.toArray());
    }

    public static void markAllReadExcludingDelayed(DB db) {
        String query = String.format(Locale.US, "UPDATE rr_data SET unread_flag = 0 WHERE data_type = %d and unread_flag = 1 and delayed_until < %d", ModelType.COMMENTS.intValue(), System.currentTimeMillis() / 1000L);
        db.getWritableDatabase().execSQL(query);
    }

    public static void setUnreadAndDelayUntil(DB db, int rrId, long time) {
        String query = String.format(Locale.US, "UPDATE rr_data SET unread_flag = 1, delayed_until = %d WHERE id = %d and data_type = %d", time, rrId, ModelType.COMMENTS.intValue());
        db.getWritableDatabase().execSQL(query);
    }

	public static Map<Integer, SupporterCommentData> supporterCommentData(DB db, String key, ArrayList<Integer> support_ids) {
		Map<Integer, SupporterCommentData> comment_data = new HashMap<>();
		for (Integer support_id : support_ids) {
			comment_data.put(support_id, new SupporterCommentData(support_id));
		}

        String model_type_constraint = " data_type = " + ModelType.COMMENTS.intValue();
		String options = " and is_replacement_flag = 0";
        String query = String.format(Locale.US, "%s %s%s ORDER BY id", BaseModel.FROM_RECORD_WITH_COMMENT_EXTRAS_SQL, model_type_constraint, options);
        Cursor cursor = db.getReadableDatabase().rawQuery(query, null);
        while (cursor.moveToNext()) {
            Comment comment = new Comment(cursor, db, key);
            comment.setUnreadFlag(cursor.getInt(12) == 1, false);

			if (comment.isFromSupporter() || comment_data.containsKey(comment.supporterId())) {
				comment_data.get(comment.supporterId()).updateForComment(comment);
			} else {
				ArrayList<Integer> shared_supporters = comment.sharedWithSupporterIds();
				for (Integer supporter_id : shared_supporters) {
					if (comment_data.containsKey(supporter_id)) {
						comment_data.get(supporter_id).updateForComment(comment);
					}
				}
			}
        }
        cursor.close();

		return comment_data;
	}

    public void setUnreadFlag(boolean unreadFlag, boolean markAsRead) {
        this.unreadFlag = unreadFlag;
        if (markAsRead) { markCommentRead(mDb, mRrid); }
    }

    public void setText(String text) {
        setValue("text", text);
    }

    public boolean unreadFlag() {
        return unreadFlag;
    }

    public boolean hasAssociated() {
        return (mAssociatedId > 0 && mAssociatedType != null && mAssociatedType.length() > 0);
    }

    public boolean isAssociatedAMealLog() {
        return hasAssociated() && mAssociatedType.equals("meal");
    }

    public boolean isAssociatedAGoalSetReview() {
        return hasAssociated() && mAssociatedType.equals("goal_set_review");
    }

    public boolean isAssociatedAThoughtLog() {
        return hasAssociated() && mAssociatedType.equals("thought");
    }

    public boolean isAssociatedAMedicationDose() {
        return hasAssociated() && mAssociatedType.equals("medication_dose");
    }

    public boolean isAssociatedATriggeredLog() {
        return hasAssociated() && mAssociatedType.equals("triggered_log");
    }

    public boolean isAssociatedAMealPhoto() {
        return hasAssociated() && mAssociatedType.equals("photo");
    }

    public boolean isAssociatedAStoolTrackingLog() {
        return hasAssociated() && mAssociatedType.equals("stool_tracking_log");
    }

    public boolean isAssociatedABloodGlucoseLog() {
        return hasAssociated() && mAssociatedType.equals("blood_glucose_log");
    }

    public boolean isAssociatedAEPCOT() {
        return hasAssociated() && mAssociatedType.equals("epcot");
    }

    public boolean isAssociatedASDExercise() {
        return hasAssociated() && mAssociatedType.equals("sd_exercise");
    }

    public boolean isAssociatedASleepTrackingLog() {
        return hasAssociated() && mAssociatedType.equals("sleep_tracking_log");
    }

	public boolean isAssociatedADiabetesFootCareCheckIn() {
		return hasAssociated() && mAssociatedType.equals("diabetes_foot_care_check_in");
	}

    public String text() {
        return stringValueForKey("text", "");
    }

	public boolean isFromPatient() {
		return isDummy() || booleanValueForKey("from_patient", false);
	}

	public boolean isFromSupporter() {
		return booleanValueForKey("from_supporter", false);
	}

    public boolean isFromCaller() {
        return isDummy() || booleanValueForKey("is_from_caller", false);
    }

	public String supporterName() {
		return stringValueForKey("supporter_name", null);
	}

	public int supporterId() {
		return intValueForKey("supporter_id", 0);
	}

	public int supporterAvatarId() {
		return intValueForKey("supporter_avatar_id", 4);
	}

	public boolean sharedWithSupporters() {
		return isFromSupporter() || !sharedWithSupporterIds().isEmpty();
	}

	public ArrayList<Integer> sharedWithSupporterIds() {
		return integerArrayListForKey("shared_with_supporter_ids", new ArrayList<Integer>());
	}

    public boolean sharedWithTreatmentTeam() {
        return booleanValueForKey("shared_with_treatment_team", true);
    }

    public boolean isAfter(Comment other) {
        return this.getDate() > other.getDate();
    }

    public boolean isBefore(Comment other) {
        return this.getDate() < other.getDate();
    }

    public boolean replacesAnotherComment() {
        Object id = valueForKey("replaces_comment_id");
        return !(id == null || id instanceof NullNode);
    }

    public int replacesCommentId() {
        return intValueForKey("replaces_comment_id", -1);
    }

    public boolean isImageAffirmation() {
        int affirmationId = intValueForKey("image_affirmation_id", -1);
        int imageWidth = intValueForKey("image_width", -1);
        int imageHeight = intValueForKey("image_height", -1);

        return affirmationId > 0 && imageWidth > 0 && imageHeight > 0;
    }

    public String imageAffirmationUrl() {
        if (!isImageAffirmation()) { return ""; }

        int affirmationId = intValueForKey("image_affirmation_id", -1);
        return String.format(Locale.US, "https://cdn.example/motivational_images/%d.jpeg", affirmationId);
    }

    public float imageAffirmationHeight() {
        return intValueForKey("image_height", -1);
    }

    public float imageAffirmationWidth() {
        return intValueForKey("image_width", -1);
    }
}
