/*
 * Robolectric tests for setting a security question and using its answer to replace a forgotten
 * lock. The saveQuestion helper and the first test drive SetUpSecurityQuestion: they pick a
 * spinner position, enter an answer and press done. They then check that a fresh
 * SetUpSecurityQuestion and ForgetPassword read the saved choice back. The other two tests create
 * a PIN lock with LockManager, save a question, then answer it in ForgetPassword. With the right
 * answer the lock is disabled and LockCreationActivity is started for a result; on RESULT_OK,
 * CalculatorActivity is started and ForgetPassword finishes.
 */
package zalrinex.photovault.videovault.calculatorvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.ForgetPassword;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.SetUpSecurityQuestion;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.activities.LockCreationActivity;

import unnamed.LockManager;

/**
 * Setting the security question, and changing the password by answering it.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityQuestionTest {

    /**
     * Saves a question the same way a user does, so later activities in the same test can read it;
     * position indexes R.array.array_question.
     */
    static void saveQuestion(int position, String answer) {
        SetUpSecurityQuestion setUp = Robolectric.buildActivity(SetUpSecurityQuestion.class).setup().get();
        setUp.spinnerQuestion.setSelection(position);
        setUp.etAnswer.setText(answer);
        setUp.donesecurity.performClick();
    }

    @Test
    public void questionAndAnswerAreSavedAndPreselected() {
        SetUpSecurityQuestion setUp = Robolectric.buildActivity(SetUpSecurityQuestion.class).setup().get();
        setUp.spinnerQuestion.setSelection(2);
        // With the answer still empty, done must only toast and leave the activity open.
        setUp.donesecurity.performClick();
        assertEquals("Please enter an answer", ShadowToast.getTextOfLatestToast());
        assertFalse(setUp.isFinishing());

        setUp.etAnswer.setText("pizza");
        // The keyboard's done action has to save just as the button does; the activity finishing
        // is the only sign of a save checked here.
        setUp.etAnswer.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertTrue(setUp.isFinishing());

        // A new instance must preselect position 2, so the choice has to outlive the activity that
        // saved it.
        SetUpSecurityQuestion next = Robolectric.buildActivity(SetUpSecurityQuestion.class).setup().get();
        assertEquals(2, next.spinnerQuestion.getSelectedItemPosition());
        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        // ForgetPassword shows the question's text, looked up in array_question at the saved
        // index.
        assertEquals(next.getResources().getStringArray(R.array.array_question)[2], forget.txtq.getText().toString());
    }

    @Test
    public void rightAnswerClearsTheLockAndCreatesANewOne() {
        // The PIN lock exists first, so the later assertFalse shows the right answer disabled it.
        LockManager.getInstance(RuntimeEnvironment.getApplication()).createPinLock("1234");
        saveQuestion(1, "Paris");
        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        forget.edtans.setText("Paris");
        forget.changepass.performClick();
        assertFalse(LockManager.isLockEnabled(forget));
        Intent creation = shadowOf(forget).getNextStartedActivityForResult().intent;
        assertEquals(LockCreationActivity.class.getName(), creation.getComponent().getClassName());

        // Feeding RESULT_OK back from the creation screen is what moves ForgetPassword on to the
        // calculator and finishes it.
        shadowOf(forget).receiveResult(creation, Activity.RESULT_OK, null);
        assertEquals(CalculatorActivity.class.getName(), shadowOf(forget).getNextStartedActivity().getComponent().getClassName());
        assertTrue(forget.isFinishing());
    }

    @Test
    public void wrongOrEmptyAnswerKeepsTheLock() {
        LockManager.getInstance(RuntimeEnvironment.getApplication()).createPinLock("1234");
        saveQuestion(1, "Paris");
        ForgetPassword forget = Robolectric.buildActivity(ForgetPassword.class).setup().get();
        // An empty answer is caught before any comparison, with its own toast.
        forget.changepass.performClick();
        assertEquals("Please enter your answer", ShadowToast.getTextOfLatestToast());
        forget.edtans.setText("Rome");
        forget.changepass.performClick();
        assertEquals("Wrong answer", ShadowToast.getTextOfLatestToast());
        assertTrue(LockManager.isLockEnabled(forget));
        // Null means neither the empty nor the wrong answer started lock creation.
        assertNull(shadowOf(forget).getNextStartedActivityForResult());
    }
}
