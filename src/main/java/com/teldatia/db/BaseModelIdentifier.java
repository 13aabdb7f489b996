/*
 * Identifies one stored record by its rr id and model type, so two identifiers for the same record
 * are equal and hash alike. It is moved through a Parcel as two ints, the id and the type's int
 * value, and CREATOR rebuilds it by reading them back in that same order through
 * ModelType.fromInt.
 */
package com.teldatia.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Names one record by type and id; passed between screens as an Intent extra and used as a map key.
 */
public class BaseModelIdentifier implements Parcelable {
    private final int mRrId;
    private final BaseModel.ModelType mModelType;

    public BaseModelIdentifier(int rrId, BaseModel.ModelType modelType) {
        mRrId = rrId;
        mModelType = modelType;
    }

    public int rrId() {
        return mRrId;
    }

    public BaseModel.ModelType modelType() {
        return mModelType;
    }

    public String assocType() {
        return mModelType.assocType();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BaseModelIdentifier && ((BaseModelIdentifier) o).mRrId == mRrId
                && ((BaseModelIdentifier) o).mModelType == mModelType;
    }

    @Override
    public int hashCode() {
        // Builds the hash from both fields that equals compares, so identifiers that are equal
        // always hash the same, as map keys need.
        return 31 * mModelType.hashCode() + mRrId;
    }

    @Override
    public String toString() {
        // Renders as the type's assocType, a colon, then the id; for id 7 that is "<assocType>:7".
        return mModelType.assocType() + ":" + mRrId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, id then type, must match the read order in createFromParcel.
        dest.writeInt(mRrId);
        dest.writeInt(mModelType.intValue());
    }

    public static final Creator<BaseModelIdentifier> CREATOR = new Creator<BaseModelIdentifier>() {
        @Override
        public BaseModelIdentifier createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first readInt yields the id and the
            // second yields the type value.
            return new BaseModelIdentifier(in.readInt(), BaseModel.ModelType.fromInt(in.readInt()));
        }

        @Override
        public BaseModelIdentifier[] newArray(int size) {
            return new BaseModelIdentifier[size];
        }
    };
}
