/*
 * Routes the keyboard's done action on the answer field through the same checks and save as the
 * Done button.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.SetUpSecurityQuestion;

/**
 * The keyboard's done action on the answer does what the Done button does.
 */
public class AnswerEditorActionListener implements TextView.OnEditorActionListener {
    private final SetUpSecurityQuestion activity;

    public AnswerEditorActionListener(SetUpSecurityQuestion activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        if (actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        // A new DoneClickListener per action matches a tap on the button, since it keeps nothing
        // but the activity.
        new DoneClickListener(activity).onClick(view);
        return true;
    }
}
