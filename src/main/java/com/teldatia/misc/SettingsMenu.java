/*
 * Shows the settings list built for the current app flavor and opens the matching settings screen
 * when a row is tapped. Rows come from FlavorConfig's SettingsMenuBuilder and are drawn by the
 * inner Adapter. The adapter shows a live On/Off value for the passcode row and the hosting region
 * for the compliance-region row. The passcode and region screens are started for a result; on
 * return the list is redrawn, and then either a confirmation dialog is shown or a region result is
 * passed back to this screen's caller.
 */
package com.teldatia.misc;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.teldatia.R;
import com.teldatia.databinding.SettingsMenuBinding;
import com.teldatia.settings.SettingsComplianceRegion;
import com.teldatia.settings.SettingsNotificationPreferences;
import com.teldatia.util.LogWrapper;
import com.teldatia.util.OnSingleItemClickListener;

import java.util.ArrayList;

public class SettingsMenu extends RRNoDrawActivity {
	private ArrayList<Entry> entries = null;
	private Adapter adapter = null;

	private SettingsMenuBinding binding;

	/**
	 * Supplies the menu rows. It is called once per onCreate with this activity as context, and
	 * the returned list is shared by the adapter and the click handler.
	 */
	public interface SettingsMenuBuilder {
		ArrayList<Entry> buildSettingsMenuEntries(Context context);
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Redraws every row first, so the passcode On/Off and region values reflect any change
		// made on the screen just closed.
		adapter.notifyDataSetChanged();
		// Result NEEDS_ACCOUNT_RESPONSE_CODE from the region screen is passed on to this screen's caller,
		// and this screen closes without animation.
		if (requestCode == SettingsComplianceRegion.REQUEST_CODE && resultCode == SettingsComplianceRegion.NEEDS_ACCOUNT_RESPONSE_CODE) {
			setResult(SettingsComplianceRegion.NEEDS_ACCOUNT_RESPONSE_CODE);
			finish();
			transitionNone();
		}
		else if (requestCode == 44 && resultCode == 444) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setCancelable(true);
			builder.setMessage(getString(R.string.password_now_required));
			builder.setTitle(getString(R.string.passcode_enabled));
			builder.setPositiveButton(getString(R.string.ok), null);
			AlertDialog alert = builder.create();
			safeShowDialog(alert);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SettingsMenuBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.title_settings));

		entries = FlavorConfig.getInstance().getSettingsMenuBuilder().buildSettingsMenuEntries(this);
		adapter = new Adapter(this, R.layout.more_tab, entries);
		binding.menuList.setAdapter(adapter);
		binding.menuList.setOnItemClickListener(new OnSingleItemClickListener() {
			@Override
			public void onSingleItemClick(AdapterView<?> parent, View view, int position, long id) {
				LogWrapper.i("WHAT", "HAPPENED");
				// The position indexes the same list given to the adapter, so rows and entries
				// stay aligned.
				Entry e = entries.get(position);
				switch(e.getEntryId()) {
					case LOGGING_AND_TRACKING:
						// This case returns instead of breaking. It applies both push transitions
						// and skips the horizontal transition after the switch that every other
						// case gets.
						Intent logTrackingIntent = new Intent(SettingsMenu.this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.LOGGING_AND_TRACKING));
						startActivity(logTrackingIntent);
						transitionPushVertical();
						transitionPushHorizontal();
						return;
					case WALLPAPERS:
						Intent wallpapersIntent = new Intent(SettingsMenu.this, SettingsWallpapers.class);
						wallpapersIntent.putExtra("day", Integer.valueOf(6));
						startActivity(wallpapersIntent);
						break;
					case NOTIFICATIONS:
						Intent notificationsIntent = new Intent(SettingsMenu.this, SettingsNotificationPreferences.class);
						startActivity(notificationsIntent);
						break;
					case PASSCODE:
						Intent passcodeIntent = new Intent(SettingsMenu.this, SettingsLockScreen.class);
						// Started with request code 44 so onActivityResult can recognise the
						// passcode screen's result.
						startActivityForResult(passcodeIntent, 44);
						break;
					case COMPLIANCE_REGION:
						Intent complianceRegionIntent = new Intent(SettingsMenu.this, SettingsComplianceRegion.class);
						startActivityForResult(complianceRegionIntent, SettingsComplianceRegion.REQUEST_CODE);
						break;
					case REMINDER_TIMES:
						startActivity(new Intent(SettingsMenu.this, FlavorConfig.getInstance().getVariantClass(FlavorConfigInterface.VariantType.SETTINGS_REMINDER_TIMES)));
						break;
				}
				transitionPushHorizontal();
			}
		});
	}

	// --------------------------------------------------------------------------------------
	// Private

	private class Adapter extends ArrayAdapter<Entry> {
		private ArrayList<Entry> entries;

		public Adapter(Context context, int textViewResourceId, ArrayList<Entry> entries) {
			super(context, textViewResourceId, entries);
			this.entries = entries;
		}

		@NonNull
		@Override
		public View getView(int position, View convertView, @NonNull ViewGroup parent) {
			View v = convertView;
			// Recycled rows are reused as they are; only a fresh row is inflated, from
			// settings_menu_entry.
			if (v == null) {
				LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				v = vi.inflate(R.layout.settings_menu_entry, parent, false);
			}
			Entry e = entries.get(position);
			if (e != null) {
				TextView value = v.findViewById(R.id.value);
				TextView label = v.findViewById(R.id.label);
				ImageView icon = v.findViewById(R.id.icon);
				// A negative icon id keeps the icon's space but hides it. Only a positive id loads
				// a drawable, so zero leaves the icon visible with no new image set.
				icon.setVisibility(e.getIconRes() < 0 ? View.INVISIBLE : View.VISIBLE);
				if (e.getIconRes() > 0) {
					icon.setImageDrawable(getResources().getDrawable(e.getIconRes()));
				}
				if (value != null) {
					// Visibility is reset before the branch because a recycled row may have hidden
					// it for an entry without a value.
					value.setVisibility(View.VISIBLE);
					if (e.getEntryId() == EntryId.PASSCODE) {
						value.setText(app.hasPasscodeLock() ? R.string.on : R.string.off);
					}
					else if (e.getEntryId() == EntryId.COMPLIANCE_REGION) {
						value.setText((app.useEuropeHosting()) ? getString(R.string.region_europe) : getString(R.string.region_non_europe));
					}
					else {
						value.setText("");
						value.setVisibility(View.GONE);
					}
				}
				if (label != null) {
					label.setText(e.getLabel());
				}
			}
			return v;
		}
	}

	public enum EntryId {
		LOGGING_AND_TRACKING, NOTIFICATIONS, WALLPAPERS, PASSCODE, COMPLIANCE_REGION, REMINDER_TIMES
	}

	public static class Entry {
		private EntryId entryId;
		private int label;
		/**
		 * The label holds a string resource id and the icon a drawable id; the -1 default is
		 * always replaced by the constructor's argument.
		 */
		private int iconRes = -1;

		public Entry(EntryId entryId, int label, int iconRes) {
			this.label = label;
			this.entryId = entryId;
			this.iconRes = iconRes;
		}

		public EntryId getEntryId() { return entryId; }
		public int getIconRes() {
			return iconRes;
		}
		public int getLabel() {
			return label;
		}
	}
}
