package unnamed;

import android.view.View;
import android.widget.Toast;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.ForgetPassword;

/**
 * Checks the answer to the security question: the right one clears the lock so a new one can be
 * made; a wrong or empty one keeps it.
 */
public class ChangePasswordClickListener implements View.OnClickListener {
    private final ForgetPassword activity;

    public ChangePasswordClickListener(ForgetPassword activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String answer = activity.edtans.getText().toString().trim();
        if (answer.isEmpty()) {
            Toast.makeText(activity, "Please enter your answer", Toast.LENGTH_SHORT).show();
        } else if (answer.equals(activity.preferences.getString(DoneClickListener.KEY_ANSWER))) {
            ForgetPassword.resetLock(activity);
        } else {
            Toast.makeText(activity, "Wrong answer", Toast.LENGTH_SHORT).show();
        }
    }
}
