/*
 * Reads the stored passcode once, when the screen is created, and compares every OK tap against
 * it. The caller starts this screen for a result and decides what RESULT_OK means.
 */
package lockscreen.gpaddy.com.exescarywallpapers.activityall;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.Toast;

import com.exescarywallpapers.lockscreen.R;

/**
 * The user types the current passcode to turn it off. A match finishes with RESULT_OK; a wrong
 * one is denied and the field is cleared.
 */
public class DisableDenyPass extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_disable_passcode);

        // Read once at creation, so a passcode changed elsewhere while this screen is open is not
        // seen. Null when none is stored.
        final String passcode = PreferenceManager.getDefaultSharedPreferences(this)
                .getString("passcode", null);
        final EditText passCodeEditText = findViewById(R.id.edtPassCode);
        findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The typed text is the receiver, so a null stored value makes every input a miss.
                // The screen can then only be left with Back, which gives RESULT_CANCELED.
                if (passCodeEditText.getText().toString().equals(passcode)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    Toast.makeText(DisableDenyPass.this, R.string.wrong_passcode, Toast.LENGTH_SHORT).show();
                    passCodeEditText.setText("");
                }
            }
        });
    }
}
