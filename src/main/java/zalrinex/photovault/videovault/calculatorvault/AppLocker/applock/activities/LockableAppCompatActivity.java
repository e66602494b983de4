/*
 * Base activity that asks for an unlock on resume. After each onPostResume it checks whether a
 * lock is enabled and whether more than the configured number of minutes has passed since the last
 * successful unlock. If both hold, it starts UnlockActivity with request 9371, and a cancelled
 * unlock finishes this activity with RESULT_CANCELED.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.activities;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.concurrent.TimeUnit;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.LockManager;

/**
 * Make it code reusable for all AppCompatActivities that required authentication
 */
public class LockableAppCompatActivity extends AppCompatActivity {

    @Override
    public void onPostResume() {
        super.onPostResume();
        // The grace period is a resource value in minutes, converted to milliseconds so it can be
        // compared with the clock.
        long millis = TimeUnit.MINUTES.toMillis(
                getResources().getInteger(R.integer.applock__activity_lock_reenable_minutes));

        // With 5 minutes configured, millis is 300000, and an unlock stored 400000 ms ago gives
        // 400000 > 300000, so it locks. With no stored time, the default 0 makes the elapsed time
        // the full current epoch time, which also locks.
        boolean isLocked = LockManager.isLockEnabled(this) && millis < System.currentTimeMillis() -
                LockManager.getInstance(this).getPreferences().getLong("pin__unlock_success_time", 0L);

        if (isLocked) {
            // The resource flag is passed to UnlockActivity as pin__allow_activity_exit.
            boolean exitAllowed = getResources().getBoolean(R.bool.applock__unlock_activity_return_allowed);
            startActivityForResult(new Intent(this, UnlockActivity.class)
                            .putExtra("pin__allow_activity_exit", exitAllowed),
                    9371);
        }
    }

    /**
     * Reports the cancellation to whoever started this activity, then closes it.
     */
    public void finishWithCancel() {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a cancelled unlock is handled; any other result leaves the activity open.
        if (requestCode == 9371 && resultCode == RESULT_CANCELED) {
            finishWithCancel();
        }
    }
}
