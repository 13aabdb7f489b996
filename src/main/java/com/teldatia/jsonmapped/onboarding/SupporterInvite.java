/*
 * Describes an invitation for a supporter to link to a patient: identifiers, contact details, a
 * token, the invite state and the IDs of shared data. Jackson maps snake_case JSON keys onto the
 * public fields. The Parcelable half writes and reads every field in one fixed order so the invite
 * can be handed between Android components.
 */
package com.teldatia.jsonmapped.onboarding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import org.codehaus.jackson.annotate.JsonProperty;

public class SupporterInvite implements Parcelable {
    public Integer id;
    @JsonProperty("patient_id")
    public Integer patientId;
    @JsonProperty("patient_supporter_link_id")
    public Integer patientSupporterLinkId;
    public String relationship;
    public String token;
    public String name;
    public String email;
    @JsonProperty("phone_number")
    public String phoneNumber;

    @JsonProperty("invited_seconds_ago")
    public Integer invitedSecondsAgo;
    @JsonProperty("lookup_id")
    public String lookupId;
    /**
     * A null list stays null through the parcel, because writeStringList marks it and
     * createStringArrayList returns null for that mark, while an empty list comes back empty.
     */
    @JsonProperty("share_data_ids")
    public ArrayList<String> shareDataIds;
    @JsonProperty("patient_name")
    public String patientName;
    @JsonProperty("invite_state")
    public String inviteState;

    public static final Creator<SupporterInvite> CREATOR = new Creator<SupporterInvite>() {
        @Override
        public SupporterInvite createFromParcel(Parcel in) {
            return new SupporterInvite(in);
        }

        @Override
        public SupporterInvite[] newArray(int size) {
            return new SupporterInvite[size];
        }
    };

    public SupporterInvite() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each of the three leading Integer IDs uses a presence byte, 0 for null or 1 followed by
        // the int, so an absent ID is not read back as 0.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        if (patientId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(patientId);
        }
        if (patientSupporterLinkId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(patientSupporterLinkId);
        }
        dest.writeString(relationship);
        dest.writeString(token);
        dest.writeString(name);
        dest.writeString(email);
        dest.writeString(phoneNumber);
        // invitedSecondsAgo sits between the strings and uses the same presence-byte scheme, and
        // the constructor reads it at the same position.
        if (invitedSecondsAgo == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(invitedSecondsAgo);
        }
        dest.writeString(lookupId);
        dest.writeStringList(shareDataIds);
        dest.writeString(patientName);
        dest.writeString(inviteState);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Reordering or adding a field
     * on one side only shifts every later read and corrupts the rebuilt object.
     */
    protected SupporterInvite(Parcel in) {
        byte idTmp = in.readByte();
        id = idTmp == 0 ? null : in.readInt();
        byte patientIdTmp = in.readByte();
        patientId = patientIdTmp == 0 ? null : in.readInt();
        byte patientSupporterLinkIdTmp = in.readByte();
        patientSupporterLinkId = patientSupporterLinkIdTmp == 0 ? null : in.readInt();
        relationship = in.readString();
        token = in.readString();
        name = in.readString();
        email = in.readString();
        phoneNumber = in.readString();
        byte invitedSecondsAgoTmp = in.readByte();
        invitedSecondsAgo = invitedSecondsAgoTmp == 0 ? null : in.readInt();
        lookupId = in.readString();
        shareDataIds = in.createStringArrayList();
        patientName = in.readString();
        inviteState = in.readString();
    }
}
