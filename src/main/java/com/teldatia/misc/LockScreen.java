package com.teldatia.misc;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

// TODO(Step 7): the passcode screen. Until then it unlocks at once, so its callers go on.
public class LockScreen extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Application) getApplication()).unlocked = true;
        setResult(RESULT_OK);
        finish();
    }
}
