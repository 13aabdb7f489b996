package com.teldatia.jsonmapped;

import android.os.Parcel;

/**
 * A meditation packaged for the patient. It carries the same keys as Meditation and parcels the
 * same way.
 */
public class PackagedMeditation extends Meditation {

    public PackagedMeditation() {
    }

    protected PackagedMeditation(Parcel in) {
        super(in);
    }

    public static final Creator<PackagedMeditation> CREATOR = new Creator<PackagedMeditation>() {
        @Override
        public PackagedMeditation createFromParcel(Parcel in) {
            return new PackagedMeditation(in);
        }

        @Override
        public PackagedMeditation[] newArray(int size) {
            return new PackagedMeditation[size];
        }
    };
}
