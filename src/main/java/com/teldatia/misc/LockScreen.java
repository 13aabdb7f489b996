package com.teldatia.misc;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.teldatia.R;
import com.teldatia.binding.ExtraInjector;
import com.teldatia.binding.InjectExtra;
import com.teldatia.databinding.LockScreenBinding;

/**
 * Asks for the 4-digit passcode. The right code unlocks the app and closes the screen with
 * RESULT_OK; a wrong one is cleared and the incorrect message shows. Back leaves the app locked:
 * opened for EntryActivity (request 333) it returns ENTRY_BACK_RESULT_CODE, otherwise the task
 * goes to the background.
 */
public class LockScreen extends AppCompatActivity {
    @InjectExtra(optional = true, value = "cameFromEntryActivity")
    Boolean cameFromEntryActivity;
    private Application app;
    private LockScreenBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExtraInjector.bind(this);
        app = (Application) getApplication();
        binding = LockScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.toolbarLayout.toolbar);
        getSupportActionBar().setTitle(R.string.title_passcode);
        showCode("");
        binding.editText.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                codeChanged(s.toString());
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    private void showCode(String code) {
        ImageView[] chars = {binding.char1, binding.char2, binding.char3, binding.char4};
        for (int i = 0; i < chars.length; i++) {
            chars[i].setImageResource(i < code.length() ? android.R.drawable.radiobutton_on_background : android.R.drawable.radiobutton_off_background);
        }
    }

    private void codeChanged(String code) {
        showCode(code);
        if (code.length() < 4) {
            return;
        }
        if (code.equals(app.lockPasscode())) {
            app.unlocked = true;
            setResult(RESULT_OK);
            finish();
        } else {
            binding.incorrectMessage.setVisibility(View.VISIBLE);
            binding.editText.setText("");
        }
    }

    @Override
    public void onBackPressed() {
        if (Boolean.TRUE.equals(cameFromEntryActivity)) {
            setResult(EntryActivity.ENTRY_BACK_RESULT_CODE);
            finish();
        } else {
            moveTaskToBack(true);
        }
    }

    // The background timer runs here as on the other screens, so the screen under this one does
    // not lock again once the code is typed.
    @Override
    protected void onResume() {
        super.onResume();
        app.stopActivityTransitionTimer();
    }

    @Override
    protected void onPause() {
        super.onPause();
        app.startActivityTransitionTimer();
    }
}
