/*
 * Holds the lock settings in a private preferences file and serves them through one instance per
 * application context. getInstance also puts a LockChecker into the checkers map, and
 * UnlockActivity looks it up there by class. The presence of the PIN key alone decides whether a
 * lock exists. clearLock removes that key together with the fingerprint flag and keeps the unlock
 * time.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the app lock: the PIN, whether a fingerprint also unlocks, and the time of the last
 * unlock ("pin__unlock_success_time"), in its own preferences.
 */
public class LockManager {
    private static final String PREFS_NAME = "pin__preferences";
    private static final String KEY_PIN = "pin__pin";
    private static final String KEY_FINGERPRINT = "pin__fingerprint_enabled";
    private static final String KEY_UNLOCK_TIME = "pin__unlock_success_time";

    private static LockManager instance;

    public final Map<Class<?>, Object> checkers = new HashMap<>();
    private final Context context;

    private LockManager(Context context) {
        this.context = context;
        checkers.put(LockChecker.class, new LockChecker());
    }

    /**
     * One manager per application.
     */
    public static synchronized LockManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The instance is rebuilt when a different application context arrives, so it only ever
        // holds an application context.
        if (instance == null || instance.context != app) {
            instance = new LockManager(app);
        }
        return instance;
    }

    public static boolean isLockEnabled(Context context) {
        return getInstance(context).getPreferences().contains(KEY_PIN);
    }

    public SharedPreferences getPreferences() {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void createPinLock(String pin) {
        getPreferences().edit().putString(KEY_PIN, pin).apply();
    }

    public boolean isPinCorrect(String pin) {
        // The method is called on the argument, so a null pin throws; with no PIN stored, the
        // comparison is false.
        return pin.equals(getPreferences().getString(KEY_PIN, null));
    }

    public void setFingerprintEnabled(boolean enabled) {
        getPreferences().edit().putBoolean(KEY_FINGERPRINT, enabled).apply();
    }

    public boolean isFingerprintEnabled() {
        return getPreferences().getBoolean(KEY_FINGERPRINT, false);
    }

    public void recordUnlock() {
        getPreferences().edit().putLong(KEY_UNLOCK_TIME, System.currentTimeMillis()).apply();
    }

    /**
     * Removes the PIN and the fingerprint, so a new lock has to be created.
     */
    public void clearLock() {
        getPreferences().edit().remove(KEY_PIN).remove(KEY_FINGERPRINT).apply();
    }
}
