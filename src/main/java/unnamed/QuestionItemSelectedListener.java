/*
 * Moves the keyboard focus to the security question screen's answer field each time the spinner
 * reports a pick, so the answer can be typed next.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.SetUpSecurityQuestion;

/**
 * Once a question is picked, the answer field takes the focus.
 */
public class QuestionItemSelectedListener implements AdapterView.OnItemSelectedListener {
    private final SetUpSecurityQuestion activity;

    public QuestionItemSelectedListener(SetUpSecurityQuestion activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        activity.etAnswer.requestFocus();
    }

    /**
     * When nothing is selected, the focus stays where it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
