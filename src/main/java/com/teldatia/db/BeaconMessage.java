/*
 * Represents a beacon message record of type BEACON_MESSAGE that holds a suggested message body
 * and selected recipients, plus the actual body and recipients when those are stored.
 * formattedDetail prefers the actual values and falls back to the suggested or selected ones,
 * formattedMessageDetail shows only the body, and formattedDetailShort always shows the suggested
 * body and selected recipients through MultilineFormatHelper. Recipient data stored as generic
 * lists is turned into Relationship objects before it is formatted.
 */
package com.teldatia.db;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;

import com.teldatia.R;
import com.teldatia.helpers.MultilineFormatHelper;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.relationships.Relationship;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;

import org.codehaus.jackson.type.TypeReference;

public class BeaconMessage extends BaseModel implements IsFormatted {
    /**
     * mDate keeps only the day part of localtime as yyyy-MM-dd in the default time zone.
     */
    public BeaconMessage(DB db, String currentUserId, int id, int patientId, Date localtime) {
        super(db, currentUserId, ModelType.BEACON_MESSAGE, id, patientId);
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        this.mLocaltime = localtime;
        this.mDate = formatter.format(localtime);
    }

    public BeaconMessage(DB db, String currentUserId, int id) {
        super(db, currentUserId, ModelType.BEACON_MESSAGE, id, true);
    }

    public BeaconMessage(Cursor cursor, DB db, String currentUserId) {
        super(cursor, db, currentUserId);
    }

    /**
     * Returns null when latestIdByType gives no id above zero for this type.
     */
    public static BeaconMessage latestBeaconMessage(DB db, String currentUserId) {
        BeaconMessage result = null;
        int latestId = latestBeaconMessageId(db);
        if (latestId > 0) {
            result = new BeaconMessage(db, currentUserId, latestId);
        }
        return result;
    }

    public static int latestBeaconMessageId(DB db) {
        return BaseModel.latestIdByType(db, ModelType.BEACON_MESSAGE);
    }

    /**
     * Returns at most n messages, newest localtime first; the cursor is closed after the rows are
     * read.
     */
    public static ArrayList<BeaconMessage> latestMessages(DB db, String currentUserId, int n) {
        ArrayList<BeaconMessage> filledList = new ArrayList<>();
        String sql = String.format(Locale.US, "%s data_type = %d ORDER BY localtime DESC limit %d", FROM_RECORD_SQL, ModelType.BEACON_MESSAGE.intValue(), n);
        Cursor cursor = db.getReadableDatabase().rawQuery(sql, null);
        while (cursor.moveToNext()) {
            filledList.add(new BeaconMessage(cursor, db, currentUserId));
        }
        cursor.close();
        return filledList;
    }

    // Reports
    // -------

    @Override
    public CharSequence formattedDetail(Context context) {
        // Builds a body section and a recipients section separated by an empty entry, which the
        // newline join turns into a blank line; the list is never empty because a body section is
        // always added.
        ArrayList<SpannableString> components = new ArrayList<>();
        SpannableString empty = new SpannableString("");

        if (hasActualMessageBody()) {
            components.add(boldLine(context.getString(R.string.message)));
            components.add(empty);
            components.add(normalLineNoIndent(actualMessageBody()));
        } else {
            components.add(boldLine(context.getString(R.string.suggested_message)));
            components.add(empty);
            components.add(normalLineNoIndent(suggestedMessageBody()));
            components.add(empty);
            components.add(normalLineNoIndent(context.getString(R.string.may_have_been_edited)));
        }

        components.add(empty);
        // Actual recipients win when the key holds a non-empty list; otherwise the selected
        // recipients are listed, followed by an extra blank entry.
        if (hasActualRecipients()) {
            components.add(boldLine(context.getString(R.string.recipients)));
            components.add(empty);
            ArrayList<Relationship> currentRecipients = actualRecipients();
            addRecipientLines(components, currentRecipients);

        } else {
            components.add(boldLine(context.getString(R.string.selected_recipients)));
            components.add(empty);
            ArrayList<Relationship> currentRecipients = selectedRecipients();
            addRecipientLines(components, currentRecipients);
            components.add(empty);
        }

        if (components.isEmpty()) {
            return new SpannableString("");
        } else {
            // Joins entries with newlines through TextUtils.concat, which keeps the bold spans;
            // the entries A, empty, B become A, a blank line, then B.
            CharSequence result = components.get(0);
            for (int i = 1; i < components.size(); i++) {
                result = CharSequence.class.cast(TextUtils.concat(result, new SpannableString("\n"), components.get(i)));
            }
            return result;
        }
    }

    @Override
    public CharSequence formattedDetailShort(Context context) {
        // Always uses the suggested body and selected recipients, even when actual values exist,
        // and follows each heading with a bold indented note that it may have changed before
        // sending.
        MultilineFormatHelper mfh = new MultilineFormatHelper();
        mfh.addBoldLine(context.getString(R.string.suggested_message));
        mfh.addBoldLine(context.getString(R.string.may_have_been_edited_before_sending), "  ");
        mfh.addBlankLine();
        mfh.addLine(suggestedMessageBody());
        mfh.addBlankLine();

        mfh.addBoldLine(context.getString(R.string.selected_recipients));
        mfh.addBoldLine(context.getString(R.string.may_have_been_changed_before_sending), "  ");
        mfh.addBlankLine();
        for (Relationship rel : selectedRecipients()) {
            // A missing name or relationship becomes an empty string here, giving lines such as "-
            // name ()".
            String name = rel.name != null ? rel.name : "";
            String relType = rel.relationship != null ? rel.relationship : "";
            mfh.addLine(String.format("- %s (%s)", name, relType));
        }
        mfh.addBlankLine();

        return mfh.build();
    }

    /**
     * Body-only variant of formattedDetail; in the suggested case the edit note is bold here,
     * while formattedDetail shows it as plain text.
     */
    public CharSequence formattedMessageDetail(Context context) {
        ArrayList<CharSequence> components = new ArrayList<>();
        SpannableString empty = new SpannableString("");

        if (hasActualMessageBody()) {
            components.add(boldLine(context.getString(R.string.message)));
            components.add(empty);
            components.add(normalLineNoIndent(actualMessageBody()));
        } else {
            components.add(boldLine(context.getString(R.string.suggested_message)));
            components.add(empty);
            components.add(normalLineNoIndent(suggestedMessageBody()));
            components.add(empty);
            components.add(boldLine(context.getString(R.string.may_have_been_edited)));
        }

        if (components.isEmpty()) {
            return new SpannableString("");
        } else {
            CharSequence result = components.get(0);
            for (int i = 1; i < components.size(); i++) {
                result = CharSequence.class.cast(TextUtils.concat(result, new SpannableString("\n"), components.get(i)));
            }
            return result;
        }
    }

    /**
     * Sets any null name or relationship on the passed Relationship objects to "?" before
     * formatting, so the objects themselves are changed; both recipient getters build new objects
     * on every call.
     */
    void addRecipientLines(ArrayList<SpannableString> components, ArrayList<Relationship> currentRecipients) {
        for (Relationship recipient : currentRecipients) {
            if (recipient.name == null) { recipient.name = "?"; }
            if (recipient.relationship == null) { recipient.relationship = "?"; }
            components.add(normalLine(String.format("- %s (%s)", recipient.name, recipient.relationship)));
        }
    }

    private SpannableString boldLine(String text) {
        SpannableString result = new SpannableString(text);
        StyleSpan bs = new StyleSpan(Typeface.BOLD);
        result.setSpan(bs, 0, text.length(), 0);
        return result;
    }

    private SpannableString normalLine(String text) {
        return new SpannableString(String.format("  %s", text));
    }

    private SpannableString normalLineNoIndent(String text) {
        return new SpannableString(text);
    }

    @Override
    public CharSequence title(Context context) { return context.getString(R.string.beacon_message); }

    // Methods
    // -------

    public boolean hasActualMessageBody() { return !actualMessageBody().isEmpty(); }
    /**
     * The null check on the raw value comes first, so a missing key returns false without any
     * conversion.
     */
    public boolean hasActualRecipients() { return valueForKey("actual_recipients") != null && !actualRecipients().isEmpty(); }
    /**
     * Wraps each stored map in a new Relationship on every call; the result is empty when the key
     * is missing or does not hold a list.
     */
    public ArrayList<Relationship> selectedRecipients() {
        ArrayList<Relationship> recipients = new ArrayList<>();
        ArrayList<LinkedHashMap<String, Object>> maps = selectedRecipientsListOfMap();
        for (LinkedHashMap<String, Object> map : maps) {
            recipients.add(new Relationship(map));
        }
        return recipients;
    }

    @SuppressWarnings("unchecked")
    public ArrayList<LinkedHashMap<String, Object>> selectedRecipientsListOfMap() {
        Object value = valueForKey("selected_recipients");
        if (value instanceof ArrayList) {
            return (ArrayList<LinkedHashMap<String, Object>>)value;
        } else {
            return new ArrayList<>();
        }
    }

    // Properties
    // ----------

    public String actualMessageBody() { return stringValueForKey("actual_message_body", ""); }

    @SuppressWarnings("unchecked")
    public ArrayList<Relationship> actualRecipients() {
        // Raw cast; a stored value of another type throws ClassCastException.
        ArrayList actualRecipients = (ArrayList) valueForKey("actual_recipients");
        if (actualRecipients == null) {
            return new ArrayList<Relationship>();
        } else {
            // Round-trips the raw list through JSON so the stored elements come back as typed
            // Relationship objects; the anonymous TypeReference passes the generic element type to
            // Jackson.
            String json = new SAMapper<ArrayList<Relationship>>().toJSON(actualRecipients);
            return new SAMapper<ArrayList<Relationship>>().fromJSON(json, new TypeReference<ArrayList<Relationship>>() {
            });
        }
    }

    public String suggestedMessageBody() { return stringValueForKey("suggested_message_body", ""); }
}
