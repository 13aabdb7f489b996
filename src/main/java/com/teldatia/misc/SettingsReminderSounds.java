/*
 * Lets the user pick the reminder sound, or none, from a radio group. The saved choice is read
 * from app.conf() under notification_sound_id to check the matching button. Each later change
 * plays the chosen sound once as a preview and stores its number, with -1 meaning off.
 */
package com.teldatia.misc;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.RadioGroup;

import com.teldatia.R;
import com.teldatia.databinding.SettingsReminderSoundsBinding;

public class SettingsReminderSounds extends RRNoDrawActivityWithHomeAction {
	private SettingsReminderSoundsBinding binding;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = SettingsReminderSoundsBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());
		setupActivity(getString(R.string.title_reminder_sounds));

		// A missing value defaults to -1 and checks Off; a stored value outside -1 to 5 checks no
		// button.
		int mediaId = app.conf().getInt("notification_sound_id", -1);
		switch (mediaId) {
			case -1:
				binding.reminderSoundOff.setChecked(true);
				break;
			case 0:
				binding.reminderSound0.setChecked(true);
				break;
			case 1:
				binding.reminderSound1.setChecked(true);
				break;
			case 2:
				binding.reminderSound2.setChecked(true);
				break;
			case 3:
				binding.reminderSound3.setChecked(true);
				break;
			case 4:
				binding.reminderSound4.setChecked(true);
				break;
			case 5:
				binding.reminderSound5.setChecked(true);
				break;
		}

		// Attached after the initial check above, so opening the screen neither plays a sound nor
		// rewrites the setting.
		binding.reminderSoundOpts.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int mediaId = -1;
				int mediaRawId = -1;
				// Any checked id not listed, including Off, keeps both values at -1, so nothing
				// plays and -1 is stored.
				switch (checkedId) {
					case R.id.reminderSound0:
						mediaId = 0;
						mediaRawId = R.raw.alert_0;
						break;
					case R.id.reminderSound1:
						mediaId = 1;
						mediaRawId = R.raw.alert_1;
						break;
					case R.id.reminderSound2:
						mediaId = 2;
						mediaRawId = R.raw.alert_2;
						break;
					case R.id.reminderSound3:
						mediaId = 3;
						mediaRawId = R.raw.alert_3;
						break;
					case R.id.reminderSound4:
						mediaId = 4;
						mediaRawId = R.raw.alert_4;
						break;
					case R.id.reminderSound5:
						mediaId = 5;
						mediaRawId = R.raw.alert_5;
						break;
				}
				if (mediaRawId >= 0) {
					try {
						// create returns null when the player can't be prepared, in which case
						// nothing plays; otherwise the player releases itself when playback
						// completes.
						MediaPlayer mp = MediaPlayer.create(SettingsReminderSounds.this, mediaRawId);
						if (mp != null) {
							mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
								public void onCompletion(MediaPlayer player) {
									player.release();
								}
							});
							mp.start();
						}
					} catch (NullPointerException e) {
						e.printStackTrace();
					}
				}
				SharedPreferences.Editor edit = app.conf().edit();
				edit.putInt("notification_sound_id", mediaId);
				edit.apply();
			}
		});
	}
}
