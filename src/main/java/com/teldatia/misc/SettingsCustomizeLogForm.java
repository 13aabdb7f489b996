package com.teldatia.misc;

import android.os.Bundle;

import com.teldatia.R;

import java.util.ArrayList;

// TODO(Step 10): the list of feeling sections to switch on and off, built by the flavor's
// Configurator. Until then only the title shows.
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
        setContentView(R.layout.toolbar);
        setupActivity(getString(R.string.feelings));
    }
}
