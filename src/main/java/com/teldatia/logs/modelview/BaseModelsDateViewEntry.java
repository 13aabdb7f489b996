/*
 * Shows up to two rows for a log entry, each with a label, a date-and-time line and a button that
 * starts the view intent BaseModelHelper builds for that row's model. findViews must run before
 * bind, because bind reads the three view lists that findViews fills from generated resource ids.
 * bind first hides every slot past the sizes of the names and models, then fills the rest. Names
 * and models are counted separately, so a slot can show a label with no date or button.
 */
package com.teldatia.logs.modelview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.IdRes;

import com.teldatia.R;
import com.teldatia.db.BaseModel;
import com.teldatia.helpers.BaseModelHelper;

import java.util.ArrayList;

public class BaseModelsDateViewEntry implements Entry {
    /**
     * Number of slots in the layout; each view list holds exactly this many views once findViews
     * has run. The names and models passed in must not exceed it, because bind indexes those lists
     * by the same positions.
     */
    private static int MAX_MODELS = 2;

    private Context mContext;
    private ArrayList<TextView> mNameTexts = new ArrayList<>();
    private ArrayList<Button> mViewButtons = new ArrayList<>();
    private ArrayList<TextView> mDateTexts = new ArrayList<>();

    private ArrayList<String> mNames;
    private ArrayList<BaseModel> mModels;

    public BaseModelsDateViewEntry(Context context, ArrayList<String> names, ArrayList<BaseModel> models) {
        mContext = context;
        mNames = names;
        mModels = models;
    }

    private Context getContext() {
        return mContext;
    }

    @IdRes
    private int getDateId(int index) {
        return getContext().getResources().getIdentifier(
                "date_" + index, "id", getContext().getPackageName());
    }

    @IdRes
    private int getNameId(int index) {
        return getContext().getResources().getIdentifier(
                "name_" + index, "id", getContext().getPackageName());
    }

    @IdRes
    private int getViewButtonId(int index) {
        return getContext().getResources().getIdentifier(
                "view_button_" + index, "id", getContext().getPackageName());
    }

    @Override
    public void bind() {
        // Visibility pass comes first: with one name and two models, slot 0 shows all three views,
        // while slot 1 hides its name but shows its button and date.
        for (int i = 0; i < MAX_MODELS; i++) {
            mNameTexts.get(i).setVisibility(mNames.size() > i ? View.VISIBLE : View.GONE);
            mViewButtons.get(i).setVisibility(mModels.size() > i ? View.VISIBLE : View.GONE);
            mDateTexts.get(i).setVisibility(mModels.size() > i ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < mNames.size(); i++) {
            mNameTexts.get(i).setText(mNames.get(i));
        }
        for (int i = 0; i < mModels.size(); i++) {
            BaseModel bm = mModels.get(i);
            mViewButtons.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent i = BaseModelHelper.getViewIntent(getContext(), bm);
                    getContext().startActivity(i);
                }
            });
            String dateTime = String.format("%s - %s", BaseModelViewActivity.getDateStr(getContext(), bm),
                    BaseModelViewActivity.getTimeFormatter().format(bm.localtime()));
            mDateTexts.get(i).setText(dateTime);
        }
    }

    @Override
    public void findViews(View view) {
        // Starts at 1 because the layout ids are numbered from 1, while the lists stay zero-based,
        // so list position 0 holds the view whose id is name_1.
        for (int i = 1; i <= MAX_MODELS; i++) {
            TextView nameText = view.findViewById(getNameId(i));
            mNameTexts.add(nameText);
            Button viewButton = view.findViewById(getViewButtonId(i));
            mViewButtons.add(viewButton);
            TextView dateText = view.findViewById(getDateId(i));
            mDateTexts.add(dateText);
        }
    }

    @Override
    public Type getType() {
        return Type.BM_DATE_VIEW;
    }

    @Override
    public int getLayout() {
        return R.layout.base_models_date_view_entry;
    }
}
