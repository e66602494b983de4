/*
 * Recovery screen for a forgotten PIN: it shows the saved security question and attaches
 * ChangePasswordClickListener to the change-password text. The reset path is resetLock or
 * removeLockAndRecreate, which clears the current lock and opens LockCreationActivity under
 * request code 9372. Only a successful result from that activity opens CalculatorActivity and
 * closes this screen; any other outcome leaves the user here.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.activities.LockCreationActivity;
import zalrinex.photovault.videovault.calculatorvault.CalculatorActivity;
import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.ChangePasswordClickListener;
import unnamed.LockManager;
import unnamed.PreferenceHelper;

public class ForgetPassword extends AppCompatActivity {
    public TextView txtq;
    public EditText edtans;
    public TextView changepass;
    public AdView adViewb;
    public PreferenceHelper preferences;
    private static final String PIN_SECURITY_QUES = "security_question";

    /**
     * Static forwarder that lets code holding only a ForgetPassword reference start the reset.
     */
    public static void resetLock(ForgetPassword password) {
        password.removeLockAndRecreate();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        // Must run before any view field is used, because txtq, changepass and adViewb are filled
        // by the binding and are null until then.
        ButterKnife.bind(this);
        this.getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        preferences = new PreferenceHelper(this);
        adViewb.loadAd(new AdRequest.Builder().build());
        // The question is read from the same security_question key that the setup screen uses to
        // preselect its spinner.
        String question = preferences.getString(PIN_SECURITY_QUES);
        txtq.setText(question);

        changepass.setOnClickListener(new ChangePasswordClickListener(this));
    }

    public final void removeLockAndRecreate() {
        Toast.makeText(this, "Unlock success! Lock removed.", Toast.LENGTH_SHORT).show();
        // The old lock is cleared before creation starts, so the new lock replaces it.
        LockManager.getInstance(this).clearLock();
        // Request code 9372 must match the check in onActivityResult, or the success branch never
        // runs.
        startActivityForResult(
                new Intent(this, LockCreationActivity.class)
                        .putExtra("pin__allow_activity_exit", true),
                9372);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or a different request code is ignored, and this screen stays open.
        if (requestCode == 9372 && resultCode == RESULT_OK) {
            Toast.makeText(this, "Lock created!", Toast.LENGTH_SHORT).show();

            Intent intent = new Intent(this, CalculatorActivity.class);
            startActivity(intent);
            // Finishing here keeps Back from the calculator from returning to the recovery screen.
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back only closes the screen; the lock is left as it was.
        finish();
    }
}
