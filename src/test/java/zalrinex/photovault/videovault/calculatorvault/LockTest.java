/*
 * Robolectric tests for the PIN lock across LockCreationActivity, CalculatorActivity, MainActivity
 * and UnlockActivity. Helpers type a PIN and press continue, press calculator keys by finding the
 * button whose text equals each character, and store a PIN directly through LockManager. The tests
 * follow the flow in order. The first calculator start asks for a lock, and a PIN must be entered
 * twice alike. The calculator opens MainActivity only when the PIN is typed and = is pressed.
 * MainActivity asks to unlock again when the stored unlock time is six minutes old. The
 * fingerprint cases enrol a fingerprint through Robolectric's shadow.
 */
package zalrinex.photovault.videovault.calculatorvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.SetUpSecurityQuestion;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.activities.LockCreationActivity;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.activities.UnlockActivity;

import unnamed.LockManager;

/**
 * Creating the lock, the calculator gate and re-locking.
 */
@RunWith(RobolectricTestRunner.class)
public class LockTest {

    /**
     * One call is one submission. Creation needs two calls with the same PIN: after the first the
     * lock is still disabled, and after the second it is enabled.
     */
    static void enterPin(Activity activity, String pin) {
        ((EditText) activity.findViewById(R.id.pin__input)).setText(pin);
        activity.findViewById(R.id.pin__action_continue).performClick();
    }

    /**
     * Each character must be the exact text of a calculator button, such as "x" for multiply and
     * "C" for clear. For any other character findKey returns null and performClick throws
     * NullPointerException.
     */
    static void press(View root, String keys) {
        for (char key : keys.toCharArray()) {
            findKey((ViewGroup) root, String.valueOf(key)).performClick();
        }
    }

    /**
     * Depth-first search that returns the first Button whose text equals text. Leaves that are not
     * buttons are skipped, and a subtree with no match yields null, so the loop goes on to the
     * next sibling.
     */
    private static View findKey(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            View found = child instanceof Button ? (((Button) child).getText().toString().equals(text) ? child : null)
                    : child instanceof ViewGroup ? findKey((ViewGroup) child, text) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Stores the PIN through LockManager so a test starts with the lock already enabled, without
     * driving LockCreationActivity.
     */
    static void createPin(String pin) {
        LockManager.getInstance(RuntimeEnvironment.getApplication()).createPinLock(pin);
    }

    @Test
    public void firstRunCreatesThePinThenAsksTheSecurityQuestion() {
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        // With no lock stored, the calculator's first start launches lock creation for a result.
        Intent creation = shadowOf(calculator).getNextStartedActivityForResult().intent;
        assertEquals(LockCreationActivity.class.getName(), creation.getComponent().getClassName());

        LockCreationActivity lockCreation = Robolectric.buildActivity(LockCreationActivity.class, creation).setup().get();
        enterPin(lockCreation, "2468");
        assertFalse(LockManager.isLockEnabled(calculator));
        enterPin(lockCreation, "2468");
        assertTrue(LockManager.isLockEnabled(calculator));
        assertTrue(lockCreation.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(lockCreation).getResultCode());

        // Handing RESULT_OK back to the calculator moves the flow on to setting up the security
        // question.
        shadowOf(calculator).receiveResult(creation, Activity.RESULT_OK, null);
        assertEquals(SetUpSecurityQuestion.class.getName(),
                shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void mismatchedOrShortPinIsRefused() {
        LockCreationActivity lockCreation = Robolectric.buildActivity(LockCreationActivity.class).setup().get();
        // Worked trace. The two-digit "12" must be refused without counting as a first entry. If
        // it counted, 1111 would mismatch and reset, 2222 would become the first entry, 3333 would
        // mismatch, and the final 3333 would only be a first entry, so no lock would be created.
        // As it is, 1111 then 2222 mismatch and reset, and 3333 twice creates the lock.
        enterPin(lockCreation, "12");
        enterPin(lockCreation, "1111");
        enterPin(lockCreation, "2222");
        assertEquals(lockCreation.getString(R.string.applock__toast_pin_mismatch), ShadowToast.getTextOfLatestToast());
        assertFalse(LockManager.isLockEnabled(lockCreation));
        // Started over: the next two matching entries create the lock.
        enterPin(lockCreation, "3333");
        enterPin(lockCreation, "3333");
        assertTrue(LockManager.getInstance(lockCreation).isPinCorrect("3333"));
    }

    /**
     * Makes the shadow FingerprintManager report hardware and one enrolled fingerprint, so the
     * lock screens offer fingerprint. The returned shadow lets a test fire a successful scan.
     */
    private static ShadowFingerprintManager enrolFingerprint() {
        ShadowFingerprintManager fingerprints = Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        return fingerprints;
    }

    @Test
    public void enrolledFingerprintIsOfferedFirstThenPinCreationFollows() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowFingerprintManager fingerprints = enrolFingerprint();
        LockCreationActivity lockCreation = Robolectric.buildActivity(LockCreationActivity.class).setup().get();
        // With a fingerprint enrolled, creation shows the fingerprint option first and keeps the
        // PIN input hidden until a scan succeeds.
        assertEquals(View.VISIBLE, lockCreation.findViewById(R.id.pin__create_option_fingerprint).getVisibility());
        assertEquals(View.GONE, lockCreation.findViewById(R.id.pin__input).getVisibility());

        lockCreation.findViewById(R.id.pin__create_option_fingerprint).performClick();
        fingerprints.authenticationSucceeds();
        assertTrue(LockManager.getInstance(context).isFingerprintEnabled());
        assertEquals(View.VISIBLE, lockCreation.findViewById(R.id.pin__input).getVisibility());
        enterPin(lockCreation, "1357");
        enterPin(lockCreation, "1357");
        assertTrue(LockManager.isLockEnabled(context));
    }

    @Test
    public void calculatorComputesAndOpensTheVaultOnThePin() {
        createPin("1234");
        CalculatorActivity calculator = Robolectric.buildActivity(CalculatorActivity.class).setup().get();
        assertNull(shadowOf(calculator).getNextStartedActivity());
        View root = calculator.findViewById(android.R.id.content);
        TextView display = calculator.findViewById(R.id.calc_display);
        // Worked example: "12+3x2=" gives 30, so the calculator applies operators left to right,
        // as (12+3)x2, and not multiplication first, which would give 18.
        press(root, "12+3x2=");
        assertEquals("30", display.getText().toString());
        // C clears before each expression. 7/2 keeps its fraction as 3.5, and 1/0 shows "Error";
        // neither result opens the vault.
        press(root, "C7/2=");
        assertEquals("3.5", display.getText().toString());
        press(root, "C1/0=");
        assertEquals("Error", display.getText().toString());
        assertNull(shadowOf(calculator).getNextStartedActivity());

        // Typing the stored PIN as a number and pressing = opens MainActivity and writes
        // pin__unlock_success_time, the value the relock check reads.
        press(root, "C1234=");
        assertEquals(MainActivity.class.getName(), shadowOf(calculator).getNextStartedActivity().getComponent().getClassName());
        long unlocked = LockManager.getInstance(calculator).getPreferences().getLong("pin__unlock_success_time", 0);
        assertTrue(System.currentTimeMillis() - unlocked < 60_000);
    }

    @Test
    public void mainActivityRelocksAfterTheConfiguredMinutes() {
        createPin("1234");
        // Backdating the last unlock by six minutes makes MainActivity ask for the PIN on start,
        // so the relock interval must be shorter than six minutes for this test to hold.
        LockManager.getInstance(RuntimeEnvironment.getApplication()).getPreferences().edit()
                .putLong("pin__unlock_success_time", System.currentTimeMillis() - 6 * 60_000).apply();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent unlockIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(UnlockActivity.class.getName(), unlockIntent.getComponent().getClassName());

        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class, unlockIntent).setup().get();
        // The unlock request from MainActivity allows leaving, so Back on that screen cancels
        // instead of being refused.
        assertTrue(unlockIntent.getBooleanExtra("pin__allow_activity_exit", false));
        // A wrong PIN only shows a toast and keeps the unlock screen open for another try.
        enterPin(unlock, "9999");
        assertEquals(unlock.getString(R.string.applock__toast_wrong_pin), ShadowToast.getTextOfLatestToast());
        assertFalse(unlock.isFinishing());
        enterPin(unlock, "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());

        // MainActivity stays open on RESULT_OK; on RESULT_CANCELED it finishes, as
        // cancelledUnlockClosesTheLockedScreen shows.
        shadowOf(main).receiveResult(unlockIntent, Activity.RESULT_OK, null);
        assertFalse(main.isFinishing());

        // Unlocked just now: the main screen asks no more.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // Started activities were cleared first, so a null here means this new MainActivity
        // started nothing, because the unlock just recorded is recent.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void enrolledFingerprintAlsoUnlocks() {
        createPin("1234");
        // Fingerprint unlock needs both LockManager's flag and an enrolled fingerprint. A
        // successful scan then finishes UnlockActivity with RESULT_OK without a PIN being typed.
        LockManager.getInstance(RuntimeEnvironment.getApplication()).setFingerprintEnabled(true);
        ShadowFingerprintManager fingerprints = enrolFingerprint();
        UnlockActivity unlock = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        fingerprints.authenticationSucceeds();
        assertTrue(unlock.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(unlock).getResultCode());
    }

    @Test
    public void cancelledUnlockClosesTheLockedScreen() {
        createPin("1234");
        // createPin records no unlock time, so MainActivity asks to unlock as soon as it starts.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent unlockIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        shadowOf(main).receiveResult(unlockIntent, Activity.RESULT_CANCELED, null);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backOnTheUnlockScreenCancelsOnlyWhenAllowed() {
        // Without the pin__allow_activity_exit extra, Back is refused with a toast and the screen
        // stays, so the locked screen cannot be left by backing out.
        UnlockActivity blocked = Robolectric.buildActivity(UnlockActivity.class).setup().get();
        blocked.onBackPressed();
        assertFalse(blocked.isFinishing());
        assertEquals(blocked.getString(R.string.applock__toast_unlock_required), ShadowToast.getTextOfLatestToast());

        UnlockActivity allowed = Robolectric.buildActivity(UnlockActivity.class,
                new Intent().putExtra("pin__allow_activity_exit", true)).setup().get();
        allowed.onBackPressed();
        assertTrue(allowed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(allowed).getResultCode());
    }
}
