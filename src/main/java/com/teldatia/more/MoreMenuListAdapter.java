/*
 * Supplies the More menu rows to a RecyclerView. A fixed list of section headers and menu items is
 * built once, on first use, and bound to header or item holders through two view types. Item rows
 * get an annotation, which only ACCOUNT receives, based on the application's account status. They
 * also get a click listener that launches the item's intent for a result through the hosting
 * activity. The activity, the application and the row list are looked up lazily and cached for the
 * adapter's lifetime.
 */
package com.teldatia.more;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.teldatia.R;
import com.teldatia.misc.Application;
import com.teldatia.util.ContextUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreMenuListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<MoreMenuRowData> mRowData;
    private Activity mActivity;
    private Application mApp;

    public MoreMenuListAdapter(Context context) {
        mContext = context;
    }

    public Activity getActivity() {
        if (mActivity == null) {
            mActivity = ContextUtil.findActivity(getContext());
        }
        return mActivity;
    }

    /**
     * Returns an empty string rather than null, so recycled holders have their annotation cleared.
     * For ACCOUNT, status 1 gives the unverified-email text, status 0 the not-set-up text, and any
     * other value an empty string.
     */
    public String getAnnotation(MoreMenuItemType item) {
        String annotation = "";
        if (item != MoreMenuItemType.ACCOUNT) {
            return annotation;
        }

        if (getApp().accountStatus() == 1) {
            annotation = getContext().getString(R.string.uverified_email);
        }
        else if (getApp().accountStatus() == 0) {
            annotation = getContext().getString(R.string.not_setup);
        }
        return annotation;
    }

    public Application getApp() {
        if (mApp == null) {
            mApp = ContextUtil.getApp(getContext());
        }
        return mApp;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public int getItemCount() {
        return getRowData().size();
    }

    @Override
    public int getItemViewType(int position) {
        return getRowData().get(position).getRowType();
    }

    /**
     * The list is built once and cached, so the menu content never changes for this adapter; the
     * capacity is only a size hint. It holds 11 rows: headers at positions 0, 2, 4 and 7, and the
     * items LOGS at 1, MESSAGES at 3, SETTINGS at 5, ACCOUNT at 6, HELPLINE at 8, APP_SUPPORT at 9
     * and ABOUT at 10. Every item added here needs an icon and a title in MoreMenuItemType, or
     * binding throws.
     */
    public List<MoreMenuRowData> getRowData() {
        if (mRowData == null) {
            mRowData = new ArrayList<>(MoreMenuItemType.values().length + 3);

            mRowData.add(new MoreMenuRowData(R.string.more_section_title_data));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.LOGS));

            mRowData.add(new MoreMenuRowData(R.string.more_section_title_team));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.MESSAGES));

            mRowData.add(new MoreMenuRowData(R.string.more_section_title_personalize));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.SETTINGS));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.ACCOUNT));

            mRowData.add(new MoreMenuRowData(R.string.more_section_title_help_and_support));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.HELPLINE));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.APP_SUPPORT));
            mRowData.add(new MoreMenuRowData(MoreMenuItemType.ABOUT));

        }
        return mRowData;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final MoreMenuRowData rowData = getRowData().get(position);
        // The cast matches the holder created in onCreateViewHolder, because getItemViewType
        // reports 0 for headers and 1 for items from the same row.
        if (rowData.isSectionHeader) {
            ((MoreMenuSectionHeaderViewHolder)holder).bind(rowData.sectionResId);
        }
        else {
            MoreMenuItemViewHolder menuItem = (MoreMenuItemViewHolder) holder;
            menuItem.bind(rowData.itemType, getAnnotation(rowData.itemType));
            // Each bind sets a new listener that captures this row's data and replaces the
            // listener left by the holder's previous row.
            menuItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = rowData.itemType.getIntent(getContext());
                    // A null intent, as for GOALS or MEDICATION_TRACKER, shows a toast instead of
                    // starting anything.
                    if (intent == null) {
                        Toast.makeText(getContext(), "Not implemented yet", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // setFlags replaces any flags the enum set. Request code 1 is the code
                    // MoreMenuActivity.onActivityResult checks before forwarding to Account.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    getActivity().startActivityForResult(intent, 1);
                    // The enter and exit animations for this transition are both set to the
                    // R.anim.nothing resource.
                    getActivity().overridePendingTransition(R.anim.nothing, R.anim.nothing);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) { // Section header.
            return MoreMenuSectionHeaderViewHolder.createSectionHeader(getContext(), parent);
        }

        // Else it's a menu item.
        return MoreMenuItemViewHolder.createMenuItem(getContext(), parent);
    }

    /**
     * A non-static inner class, so each instance keeps a reference to the adapter. For headers
     * itemType stays null and for items sectionResId stays 0, so only the field matching
     * isSectionHeader means anything.
     */
    public class MoreMenuRowData {
        // Either a section header or a menu item with icon and title, optional annotation.
        boolean isSectionHeader;
        @StringRes int sectionResId;
        MoreMenuItemType itemType;

        int getRowType() {
            return isSectionHeader ? 0 : 1;
        }

        MoreMenuRowData(MoreMenuItemType item) {
            isSectionHeader = false;
            itemType = item;
        }

        MoreMenuRowData(int sectionResId) {
            isSectionHeader = true;
            this.sectionResId = sectionResId;
        }
    }
}
