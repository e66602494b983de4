/*
 * Checks that the app resolves exactly one launcher activity, CalculatorActivity, and that
 * starting it with that launcher intent shows "0" on the display. The test then lays the window's
 * decor view out at 480 by 800 pixels, draws it into a bitmap of the same size and writes the
 * result as a PNG. NATIVE graphics mode makes Robolectric draw real pixels into the canvas.
 */
package zalrinex.photovault.videovault.calculatorvault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start: the launcher intent opens the calculator. Also the README's start command,
 * which writes the screen to target/calculator.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherTest {

    @Test
    public void launcherIntentOpensTheCalculator() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> entries = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(launcher, 0);
        assertEquals(1, entries.size());
        String activityName = entries.get(0).activityInfo.name;
        assertEquals(CalculatorActivity.class.getName(), activityName);

        // setClassName turns the implicit launcher intent into one aimed at the resolved activity,
        // so the activity starts with the action and category a launcher sends.
        CalculatorActivity activity = Robolectric.buildActivity(CalculatorActivity.class,
                launcher.setClassName(launcher.getPackage(), activityName)).setup().get();
        TextView display = activity.findViewById(R.id.calc_display);
        assertEquals("0", display.getText().toString());

        View screen = activity.getWindow().getDecorView();
        // Measuring and laying out at exactly the bitmap's 480 by 800 makes the drawing fill the
        // bitmap, whatever size the test window was given.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must already exist
        // or FileOutputStream throws FileNotFoundException.
        File png = new File("target/calculator.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            assertTrue(bitmap.compress(Bitmap.CompressFormat.PNG, 100, out));
        }
    }
}
