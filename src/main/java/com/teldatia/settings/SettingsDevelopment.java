/*
 * Developer settings screen. It selects the backend through ServerSetting, stores a preference
 * flag for the non-prod box and offers a crash button. In the recovery-path flavor only, it also
 * shows buttons that call server endpoints to delete or time-shift recovery-path daily check-ins.
 * When the server accepts one of these calls, the tools remove local check-in rows (for the latest
 * one, only when the server returns its id), start a background sync and show a toast.
 */
package com.teldatia.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.teldatia.R;
import com.teldatia.databinding.SettingsDevelopmentBinding;
import com.teldatia.db.BaseModel;
import com.teldatia.db.RpDailyCheckIn;
import com.teldatia.helpers.ServerSetting;
import com.teldatia.jsonmapped.EmptyResponse;
import com.teldatia.jsonmapped.SAMapper;
import com.teldatia.misc.FlavorHelper;
import com.teldatia.misc.RRNoDrawActivity;
import com.teldatia.sahttp.SAHTTPDelegate;
import com.teldatia.sahttp.SAHTTPRequest;
import com.teldatia.util.OnSingleClickListener;

import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ObjectNode;

public class SettingsDevelopment extends RRNoDrawActivity {
	private SettingsDevelopmentBinding binding;
	private ServerSetting mServerSetting;

	/**
	 * Asks the server to delete every recovery-path check-in. On success, all local
	 * RP_DAILY_CHECK_IN rows and the has_lodged_a_rp_daily_checkin preference are removed, then a
	 * background sync runs.
	 */
	private void deleteAllRpCheckIns() {
		SAHTTPRequest<EmptyResponse> deleteAllRPCheckIns = new SAHTTPRequest<EmptyResponse>("recovery_path/delete_all_checkins", null, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestSuccess(EmptyResponse ignore, int code) {
				BaseModel.deleteWithType(BaseModel.ModelType.RP_DAILY_CHECK_IN, app.db());
				app.conf().edit().remove("has_lodged_a_rp_daily_checkin").apply();
				app.syncWithServerBackground();
				Toast.makeText(SettingsDevelopment.this, "Done", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int code) {
				// No UI
			}
		}, 1, EmptyResponse.class, app);

		// If successful will call requestSuccess and requestFailed otherwise.
	}

	/**
	 * Reply body for the delete-latest call; id is filled from the response and may be null.
	 */
	static class DeleteLatestCheckinResponse {
		public Integer id;
	}

	private void deleteLatestRpCheckIn() {
		SAHTTPRequest<DeleteLatestCheckinResponse> deleteLatestRPCheckin = new SAHTTPRequest<DeleteLatestCheckinResponse>("recovery_path/delete_latest_rp_checkin", null, new SAHTTPDelegate<DeleteLatestCheckinResponse>() {
			@Override
			public void requestSuccess(DeleteLatestCheckinResponse response, int code) {
				// With a null id, nothing local is removed and no sync starts, yet the Done toast
				// still shows.
				if(response.id != null) {
					BaseModel.deleteWithId(response.id, BaseModel.ModelType.RP_DAILY_CHECK_IN, app.db());
					// The lodged flag is cleared only when latestRpDailyCheckInId reports 0 after
					// this delete.
					if(RpDailyCheckIn.latestRpDailyCheckInId(app.db()) == 0) {
						app.conf().edit().remove("has_lodged_a_rp_daily_checkin").apply();
					}
					app.syncWithServerBackground();
				}

				Toast.makeText(SettingsDevelopment.this, "Done", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int code) {
				Toast.makeText(SettingsDevelopment.this, "Failed", Toast.LENGTH_SHORT).show();
			}
		}, 1, DeleteLatestCheckinResponse.class, app);

		// If successful will call requestSuccess and requestFailed otherwise.
	}

	/**
	 * Sends the shift amount as "hours"; for example, the 24 button sends hours=24. On success,
	 * all local check-in rows are dropped and a background sync is started.
	 */
	private void timeShiftRpCheckIns(int i) {
		ObjectMapper objectMapper = SAMapper.objectMapperInstance();
		ObjectNode body = objectMapper.createObjectNode();
		body.put("hours", i);

		SAHTTPRequest<EmptyResponse> timeShiftRPCheckins = new SAHTTPRequest<EmptyResponse>("recovery_path/time_shift_all_checkins", body, new SAHTTPDelegate<EmptyResponse>() {
			@Override
			public void requestSuccess(EmptyResponse ignore, int code) {
				BaseModel.deleteWithType(BaseModel.ModelType.RP_DAILY_CHECK_IN, app.db());
				app.syncWithServerBackground();
				Toast.makeText(SettingsDevelopment.this, "Done", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void requestFailed(SAHTTPDelegate.FailureType failureType, String message, int code) {
				// No UI
			}
		}, 1, EmptyResponse.class, app);

		// If successful will call requestSuccess and requestFailed otherwise.
	}

		@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SettingsDevelopmentBinding.inflate(getLayoutInflater());

		setContentView(binding.getRoot());
		setupActivity(getString(R.string.developer_settings));

		mServerSetting = new ServerSetting(this);

		// The radio button is preselected before the change listener is attached, so showing the
		// current server does not write the setting back.
		if(mServerSetting.isProd()) {
			binding.serverGroup.check(R.id.button_prod);
		} else if (mServerSetting.isDevelop()) {
			binding.serverGroup.check(R.id.button_develop);
		} else {
			binding.serverGroup.check(R.id.button_localhost);
		}

		binding.forceCrashButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Throws on the click handler with nothing to catch it, so a tap crashes the app.
				throw new RuntimeException("Test Crash");
			}
		});

		binding.serverGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// 0 = prod, 1 = develop, 2 = localhost
				int serverSetting = -1;
				if (i == R.id.button_localhost) {
					serverSetting = 2;
				} else if (i == R.id.button_develop) {
					serverSetting = 1;
				} else if (i == R.id.button_prod) {
					serverSetting = 0;
				}

				// The value stays -1 for an id outside the three buttons, and then nothing is
				// stored.
				if(serverSetting != -1)
					mServerSetting.setServerSetting(serverSetting);
			}
		});

		// Uses the same order as the server group: the current preference is shown first and the
		// listener attached after, so only user changes are written.
		if(app.conf().getBoolean("invisible_non_prod_easter_egg_box", false)) {
			binding.visiblyShowNonProdYesNo.check(R.id.visiblyShowNonProdYesNo_invisible);
		} else {
			binding.visiblyShowNonProdYesNo.check(R.id.visiblyShowNonProdYesNo_visible);
		}

		binding.visiblyShowNonProdYesNo.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int i) {
				// Stores true only for the invisible button; any other checked id stores false.
				app.conf().edit().putBoolean("invisible_non_prod_easter_egg_box", i == R.id.visiblyShowNonProdYesNo_invisible).apply();
			}
		});

		// Outside the recovery-path flavor the four check-in buttons are hidden. Their listeners
		// below are still attached, but hidden views cannot be tapped.
		if(!FlavorHelper.isRecoveryPath()) {
			binding.deleteAllRPCheckinsButton.setVisibility(View.GONE);
			binding.deleteLatestRPCheckinButton.setVisibility(View.GONE);
			binding.timeShiftRPCheckins24Button.setVisibility(View.GONE);
			binding.timeShiftRPCheckins6Button.setVisibility(View.GONE);
		}

		binding.deleteAllRPCheckinsButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				deleteAllRpCheckIns();
				}
		});

		binding.deleteLatestRPCheckinButton.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				deleteLatestRpCheckIn();
			}
		});

		binding.timeShiftRPCheckins24Button.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				timeShiftRpCheckIns(24);
				}
		});

		binding.timeShiftRPCheckins6Button.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				timeShiftRpCheckIns(6);
			}
		});
	}
}
