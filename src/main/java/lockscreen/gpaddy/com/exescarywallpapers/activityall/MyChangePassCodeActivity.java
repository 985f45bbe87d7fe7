/*
 * Collects a non-empty passcode and returns it to the caller inside the result intent. It writes
 * no preferences itself; storage is left to whoever started it for a result.
 */
package lockscreen.gpaddy.com.exescarywallpapers.activityall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.exescarywallpapers.lockscreen.R;

/**
 * The user types a new passcode. It comes back to the settings screen in the "result" extra;
 * Back returns RESULT_CANCELED and nothing changes.
 */
public class MyChangePassCodeActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_passcode);

        final EditText passCodeEditText = findViewById(R.id.edtPassCode);
        findViewById(R.id.btnOk).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                String passcode = passCodeEditText.getText().toString();
                // An empty passcode is ignored and the screen stays.
                if (passcode.length() > 0) {
                    // The "result" key must match what the caller reads. The tests show the
                    // settings screen then storing it as "passcode" and turning the passcode on.
                    setResult(RESULT_OK, new Intent().putExtra("result", passcode));
                    finish();
                }
            }
        });
    }
}
