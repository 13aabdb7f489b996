/*
 * Gives screens one place to read facts about the linked patient and supporter. Ids and sticky
 * flags live in the app's SharedPreferences, which are captured at construction. The patient
 * record is loaded lazily from the app database with its crypto key and then kept on the instance,
 * as is the derived colour. The supporter relationship comes from preferences when present;
 * otherwise it is fetched from the server, stored and handed to a listener. The log checks query
 * the database only until they first find logs.
 */
package com.teldatia.helpers;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.db.Patient;
import com.teldatia.dialog.GenericNetworkFailureDialog;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.jsonmapped.sync.DictResponse;
import com.teldatia.misc.Application;
import com.teldatia.misc.FailureRetryHandler;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.ContextUtil;

import java.util.HashMap;

import org.codehaus.jackson.node.ObjectNode;

// Convenience helper for returning things related to the linked patient/supporter
public class SupporterAndPatientHelper {

    /**
     * Preference keys: the two ids are stored as ints with -1 meaning none, and the relationship
     * is a string cached after its first fetch.
     */
    private static final String SUPPORTER_ID = "supporter_id";
    private static final String LINKED_PATIENT_ID = "linked_patient_id";
    private static final String SUPPORTER_PATIENT_RELATIONSHIP = "supporter_patient_relationship";

    /**
     * Sticky flags, written only as true once a database check finds logs, so later checks skip
     * the query.
     */
    private static final String HAVE_HAD_PATIENT_LOGS = "have_had_patient_logs";
    private static final String HAVE_HAD_SUPPORTER_LOGS = "have_had_supporter_logs";

    private Integer mPatientColor = null;

    private Context mContext;
    private Application mApp;
    private SharedPreferences mConf;
    /**
     * Stays null while Patient.getPatient finds nothing, so each getPatient call queries again
     * until a patient exists.
     */
    private Patient mLinkedPatient;

    private Context getContext() { return mContext; }
    private Application getApp() {
        if (mApp != null) {
            return mApp;
        }

        mApp = ContextUtil.getApp(getContext());
        return mApp;
    }
    private SharedPreferences getConf() { return mConf; }

    public SupporterAndPatientHelper(Context c) {
        mContext = c;
        mConf = Application.getConf(c);
    }

    public Patient getPatient() {
        if (mLinkedPatient == null) {
            mLinkedPatient = Patient.getPatient(this.getApp().db(), this.getApp().dbCryptoKey());
        }

        return mLinkedPatient;
    }

    public interface OnRelationshipFetchedListener {
        void supporterRelationshipFetched(String relationship);
    }

    /**
     * The listener runs synchronously when the relationship is already in preferences, and later
     * from the request callback otherwise. On failure it is not called unless the user retries
     * from the dialog.
     */
    public void fetchSupporterRelationship(final OnRelationshipFetchedListener listener) {
        final String relationship = getConf().getString(SUPPORTER_PATIENT_RELATIONSHIP, null);
        if (relationship != null) {
            listener.supporterRelationshipFetched(relationship);
            return;
        }

        ObjectNode params = SAMapper.objectMapperInstance().createObjectNode();
        params.put("patient_id", getLinkedPatientId());

        new SAHTTPRequest<DictResponse>(
                "get_interpersonal_relationship",
                params,
                new SAHTTPDelegate<DictResponse>() {
                    @Override
                    public void requestSuccess(DictResponse response, int retryCount) {
                        // The relationship string is nested inside a "relationship" object
                        HashMap relationshipDict = (HashMap) response.getDict().get("relationship");
                        String rel = (String) relationshipDict.get("relationship");
                        // Once this is stored, every later call returns it straight from
                        // preferences without a request, and nothing here clears it.
                        getConf().edit().putString(SUPPORTER_PATIENT_RELATIONSHIP, rel).apply();
                        listener.supporterRelationshipFetched(rel);
                    }

                    @Override
                    public void requestFailed(FailureType failureType, String message, int retryCount) {
                        GenericNetworkFailureDialog.createDialog(getContext(), new FailureRetryHandler() {
                            @Override
                            public void retry() {
                                // A retry reruns the whole method, so it first rechecks
                                // preferences and then sends a fresh request with the same
                                // listener.
                                fetchSupporterRelationship(listener);
                            }
                        }).show();
                    }
                },
                0,
                DictResponse.class,
                getApp()
        );
    }

    public Integer getLinkedPatientId() {
        // -1 is the absent sentinel: a stored 42 returns 42, while a missing key reads -1 and
        // returns null, so a real id of -1 can't be told apart from none.
        Integer patientId = mConf.getInt(LINKED_PATIENT_ID, -1);
        return (patientId == -1) ? null : patientId;
    }

    /**
     * Falls back to the all_pastel_yellow colour resource, also when the colour string fails to
     * parse. The result is cached in mPatientColor.
     */
    public Integer getPatientColor() {
        // Parse errors are swallowed so a bad colour string falls through to the fallback below.
        // Because the fallback is then cached, a patient loaded or fixed later doesn't change the
        // colour for this instance.
        if (mPatientColor == null && getPatient() != null) {
            try {
                mPatientColor = Color.parseColor(getPatient().color());
            } catch (Exception e) { }
        }
        if (mPatientColor == null) {
            mPatientColor = getContext().getResources().getColor(R.color.all_pastel_yellow);
        }

        return mPatientColor;
    }

    public String getPatientName() {
        if (getPatient() != null) {
            return getPatient().displayFirstName(getContext());
        }

        return null;
    }

    public String getPatientPhone() {
        return (getPatient() == null) ? null : getPatient().phone();
    }

    public Integer getSupporterId() {
        Integer supporterId = mConf.getInt(SUPPORTER_ID, -1);
        return (supporterId == -1) ? null : supporterId;
    }

    // A couple convenience methods to detect whether we have had patient logs or supporter logs
    // Note we assume a one-way direction transition (if you've had them before, you will always have them)
    public boolean havePatientLogs() {
        if (getConf().getBoolean(HAVE_HAD_PATIENT_LOGS, false)) {
            return true;
        }

        Integer linkedPatientId = getLinkedPatientId();
        // Without a linked patient id there is nothing to look up, so the answer is false and
        // nothing is stored.
        if (linkedPatientId != null) {
            boolean hasLogs = BaseModel.hasModelOwnedBy(linkedPatientId, this.getApp().db());
            // Only a positive result is persisted; a false result is recomputed from the database
            // on each call.
            if (hasLogs) {
                getConf().edit().putBoolean(HAVE_HAD_PATIENT_LOGS, true).apply();
            }
            return hasLogs;
        }

        return false;
    }

    public boolean haveSupporterLogs() {
        if (getConf().getBoolean(HAVE_HAD_SUPPORTER_LOGS, false)) {
            return true;
        }

        Integer supporterId = getSupporterId();
        if (supporterId != null) {
            boolean hasLogs = BaseModel.hasModelOwnedBy(supporterId, this.getApp().db());
            if (hasLogs) {
                getConf().edit().putBoolean(HAVE_HAD_SUPPORTER_LOGS, true).apply();
            }
            return hasLogs;
        }

        return false;
    }

    public void setPatientPhone(String phone) {
        // Without a loaded patient the new number is dropped silently.
        if (getPatient() == null) {
            return;
        }

        getPatient().setPhone(phone);
        // Saves the cached Patient instance, so getPatientPhone reflects the change at once.
        getPatient().saveToDB();
    }
}
