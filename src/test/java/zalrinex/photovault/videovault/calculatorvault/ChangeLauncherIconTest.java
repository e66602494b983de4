/*
 * Robolectric tests for ChangeLauncherIcon. A test picks an icon by clicking the cell whose label
 * matches, then asks PackageManager which launcher entry resolves and checks that only the chosen
 * cell shows its done mark. A second test checks that Back asks first, with the negative button
 * keeping the screen and the positive one finishing it, while the toolbar's home item finishes
 * without asking. The dialog and looper helpers come from PhotoVaultTest.
 */
package zalrinex.photovault.videovault.calculatorvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static zalrinex.photovault.videovault.calculatorvault.PhotoVaultTest.clickDialogButton;
import static zalrinex.photovault.videovault.calculatorvault.PhotoVaultTest.idle;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.List;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.changeicon.ChangeLauncherIcon;

/**
 * Swapping the launcher icon.
 */
@RunWith(RobolectricTestRunner.class)
public class ChangeLauncherIconTest {

    /**
     * Resolves MAIN with LAUNCHER inside the app's own package. The size check fails if an icon
     * change left two entries enabled or none, so the returned name is the one enabled launcher
     * activity.
     */
    private static String onlyLauncherEntry(ChangeLauncherIcon activity) {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(activity.getPackageName());
        List<ResolveInfo> entries = activity.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, entries.size());
        return entries.get(0).activityInfo.name;
    }

    /**
     * Scans only the grid's attached children, so the label must belong to a cell that is laid
     * out. idle drains the main looper so that work the click posted finishes before the caller
     * asserts.
     */
    private static void choose(ChangeLauncherIcon activity, String name) {
        RecyclerView grid = activity.laybackgrounds;
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (((TextView) cell.findViewById(R.id.textappname)).getText().toString().equals(name)) {
                cell.findViewById(R.id.ivWallpaper).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no icon " + name);
    }

    /**
     * findViewHolderForAdapterPosition returns null when no holder is bound at that position, and
     * this line would then throw, so the position must be one the grid has laid out.
     */
    private static boolean marked(ChangeLauncherIcon activity, int position) {
        View cell = activity.laybackgrounds.findViewHolderForAdapterPosition(position).itemView;
        return cell.findViewById(R.id.layDone).getVisibility() == View.VISIBLE;
    }

    @Test
    public void choosingAnIconEnablesOnlyItsLauncherEntryAndMarksIt() {
        ChangeLauncherIcon activity = Robolectric.buildActivity(ChangeLauncherIcon.class).setup().get();
        assertEquals(6, activity.laybackgrounds.getAdapter().getItemCount());

        choose(activity, "Music");
        // The "Music" cell is adapter position 2 and enables the entry at index 2 of
        // launcherActivityNames.
        assertEquals(ChangeLauncherIcon.launcherActivityNames[2], onlyLauncherEntry(activity));
        assertTrue(marked(activity, 2));
        assertFalse(marked(activity, 5));

        choose(activity, "AppLock");
        // "AppLock", position 5, maps back to CalculatorActivity, the entry LauncherTest expects
        // by default.
        assertEquals(CalculatorActivity.class.getName(), onlyLauncherEntry(activity));
        assertTrue(marked(activity, 5));
        assertFalse(marked(activity, 2));
    }

    @Test
    public void backAsksBeforeExitAndTheUpArrowFinishes() {
        ChangeLauncherIcon activity = Robolectric.buildActivity(ChangeLauncherIcon.class).setup().get();
        activity.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        clickDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());

        ChangeLauncherIcon other = Robolectric.buildActivity(ChangeLauncherIcon.class).setup().get();
        other.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(other.isFinishing());
    }
}
