package com.teldatia.meditations;

import android.content.DialogInterface;
import android.os.Bundle;

import com.teldatia.R;
import com.teldatia.jsonmapped.PackagedMeditation;
import com.teldatia.misc.RRNoDrawActivity;

// TODO(Step 18): the assigned meditations list. Until then only the title shows.
public class Meditations extends RRNoDrawActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.meditations));
    }

    public interface OnAssignedMeditationClickListener {
        // onDismissListener is to be called when whatever the click opened closes
        void onClick(AssignedMeditationRowData rowData, DialogInterface.OnDismissListener onDismissListener);
    }

    public interface OnEditMeditationListener {
        void onEdit(MeditationVideoData data);

        void onDelete(String ref);
    }

    public static class AssignedMeditationRowData {
        private final PackagedMeditation mPackagedMeditation;

        public AssignedMeditationRowData(PackagedMeditation packagedMeditation) {
            mPackagedMeditation = packagedMeditation;
        }

        public PackagedMeditation getPackagedMediation() {
            return mPackagedMeditation;
        }
    }
}
