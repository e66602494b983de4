/*
 * Reuses the lock creation layout with the unlock description and gives two routes to onUnlocked.
 * One is the continue button, which compares the typed text with the stored PIN. The other is a
 * fingerprint listener, started in onCreate when the fingerprint is both enabled in the settings
 * and usable on the device. Back leaves the screen only when the starting intent sets
 * pin__allow_activity_exit.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.activities;

import android.os.Bundle;
import android.os.CancellationSignal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.LockChecker;
import unnamed.LockManager;

/**
 * Asks for the PIN, or an enrolled fingerprint, before a lockable screen shows again. A right
 * PIN or touch records the unlock time and finishes with RESULT_OK.
 */
public class UnlockActivity extends AppCompatActivity {
    public EditText pinInput;
    private CancellationSignal fingerprintSignal;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.applock__activity_lock_creation);
        ((TextView) findViewById(R.id.pin__description)).setText(R.string.applock__description_unlock);
        pinInput = findViewById(R.id.pin__input);
        findViewById(R.id.pin__action_continue).setOnClickListener(v -> {
            if (LockManager.getInstance(this).isPinCorrect(pinInput.getText().toString())) {
                onUnlocked();
            } else {
                // A wrong entry is cleared so the next try starts from an empty field.
                pinInput.setText("");
                Toast.makeText(this, R.string.applock__toast_wrong_pin, Toast.LENGTH_SHORT).show();
            }
        });
        LockManager lockManager = LockManager.getInstance(this);
        if (lockManager.isFingerprintEnabled()
                && ((LockChecker) lockManager.checkers.get(LockChecker.class)).isFingerprintAvailable(this)) {
            fingerprintSignal = new CancellationSignal();
            LockChecker.authenticate(this, fingerprintSignal, this::onUnlocked);
        }
    }

    private void onUnlocked() {
        // The signal is null when the fingerprint listener never started; cancelling it stops the
        // sensor listening after a PIN unlock.
        if (fingerprintSignal != null) {
            fingerprintSignal.cancel();
        }
        LockManager.getInstance(this).recordUnlock();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        if (getIntent().getBooleanExtra("pin__allow_activity_exit", false)) {
            setResult(RESULT_CANCELED);
            finish();
        } else {
            Toast.makeText(this, getString(R.string.applock__toast_unlock_required), Toast.LENGTH_LONG).show();
        }
    }
}
