package unnamed;

import android.view.View;
import android.widget.Toast;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.SetUpSecurityQuestion;

/**
 * Done on the security question screen: saves the chosen question and its answer, which the
 * change-password screen asks for later. An empty answer is refused.
 */
public class DoneClickListener implements View.OnClickListener {
    public static final String KEY_ANSWER = "security_answer";

    private final SetUpSecurityQuestion activity;

    public DoneClickListener(SetUpSecurityQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String answer = activity.etAnswer.getText().toString().trim();
        if (answer.isEmpty()) {
            Toast.makeText(activity, "Please enter an answer", Toast.LENGTH_SHORT).show();
            return;
        }
        SetUpSecurityQuestion.preferences.putString("security_question", activity.spinnerQuestion.getSelectedItem().toString());
        SetUpSecurityQuestion.preferences.putString(KEY_ANSWER, answer);
        Toast.makeText(activity, "Security question saved", Toast.LENGTH_SHORT).show();
        activity.finish();
    }
}
