package com.teldatia.misc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.teldatia.R;
import com.teldatia.customfeeling.AddCustomFeelingActivity;
import com.teldatia.customfeeling.CustomFeelingManager;
import com.teldatia.jsonmapped.CustomFeelingDefinition;

import java.util.ArrayList;

/**
 * The feeling sections the feeling log offers, as the flavor's Configurator lists them, each
 * switched on or off by its "full_form_enable_" + key + "Section" flag; a change is uploaded by the
 * next notifications poll. Below them the custom feelings, each opening its editor, and a button
 * to add one.
 */
public class SettingsCustomizeLogForm extends RRNoDrawActivity {

    /**
     * Appends the screen's rows, in display order.
     */
    public interface Configurator {
        void configureLogSettings(ArrayList<AbstractEntry> entries);
    }

    public static abstract class AbstractEntry {
        final String mTitle;

        AbstractEntry(String title) {
            mTitle = title;
        }
    }

    public static class HeadingEntry extends AbstractEntry {
        public HeadingEntry(String title) {
            super(title);
        }
    }

    /**
     * A section that can be switched on or off; key names the section.
     */
    public static class SettingEntry extends AbstractEntry {
        final String mKey;

        public SettingEntry(String title, String key) {
            super(title);
            mKey = key;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_customize_log_form);
        setupActivity(getString(R.string.feelings));
        findViewById(R.id.add_custom_feeling_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettingsCustomizeLogForm.this, AddCustomFeelingActivity.class));
                transitionPushHorizontal();
            }
        });
    }

    /**
     * Rebuilt on each resume, so a custom feeling added or edited meanwhile shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ViewGroup rows = findViewById(R.id.entries);
        rows.removeAllViews();
        ArrayList<AbstractEntry> entries = new ArrayList<>();
        FlavorConfig.getInstance().getLogSettingsConfigurator(app).configureLogSettings(entries);
        for (AbstractEntry entry : entries) {
            if (entry instanceof SettingEntry) {
                final String confKey = "full_form_enable_" + ((SettingEntry) entry).mKey + "Section";
                CheckBox checkBox = new CheckBox(this);
                checkBox.setText(entry.mTitle);
                checkBox.setChecked(app.conf().getBoolean(confKey, false));
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        app.conf().edit().putBoolean(confKey, isChecked)
                                .putBoolean("has_unsaved_log_config_changes", true).apply();
                    }
                });
                rows.addView(checkBox);
            } else {
                TextView heading = new TextView(this);
                heading.setText(entry.mTitle);
                rows.addView(heading);
            }
        }
        for (final CustomFeelingDefinition defn : new CustomFeelingManager(app.conf()).getCustomFeelingDefns()) {
            TextView row = new TextView(this);
            row.setText(defn.name);
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(SettingsCustomizeLogForm.this, AddCustomFeelingActivity.class);
                    intent.putExtra("customFeelingDefinition", defn);
                    startActivity(intent);
                    transitionPushVertical();
                }
            });
            rows.addView(row);
        }
    }
}
