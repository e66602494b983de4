/*
 * Runs a left-to-right calculator on BigDecimal with no operator precedence; onClick, pushEntry
 * and onEquals share the typed entry, the left operand and the pending operator. Each Button
 * anywhere under the keypad reaches onClick and is told apart by its label. When no PIN is stored,
 * onCreate starts lock creation for a result, and only RESULT_OK leads on to the security question
 * screen.
 */
package zalrinex.photovault.videovault.calculatorvault;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.math.BigDecimal;
import java.math.MathContext;

import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.SetUpSecurityQuestion;
import zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.activities.LockCreationActivity;

import unnamed.LockManager;

/**
 * The launcher screen: a working calculator that hides the vault. On first run it has the lock
 * created, then the security question set. `=` on an entry equal to the PIN opens the vault.
 */
public class CalculatorActivity extends AppCompatActivity implements View.OnClickListener {
    private static final int REQUEST_CREATE_LOCK = 9370;

    public TextView display;
    /** The number being typed; empty until a digit or point is pressed. */
    public String entry = "";
    /** The left operand, once an operator has been pressed. */
    public BigDecimal accumulator;
    public String operator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        display = findViewById(R.id.calc_display);
        wireKeys(findViewById(R.id.calc_keypad));
        if (!LockManager.isLockEnabled(this)) {
            startActivityForResult(new Intent(this, LockCreationActivity.class), REQUEST_CREATE_LOCK);
        }
    }

    /**
     * Recursive so that buttons nested in row layouts are reached; views that are neither buttons
     * nor groups are skipped.
     */
    private void wireKeys(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Button) {
                child.setOnClickListener(this);
            } else if (child instanceof ViewGroup) {
                wireKeys((ViewGroup) child);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CREATE_LOCK && resultCode == RESULT_OK) {
            startActivity(new Intent(this, SetUpSecurityQuestion.class));
        }
    }

    @Override
    public void onClick(View view) {
        String key = ((Button) view).getText().toString();
        switch (key) {
            case "C":
                entry = "";
                accumulator = null;
                operator = null;
                display.setText("0");
                break;
            case "+":
            case "-":
            case "x":
            case "/":
                // An operator pressed with nothing typed only replaces the pending operator;
                // before any number, accumulator is null and the press does nothing.
                if (!entry.isEmpty()) {
                    pushEntry();
                }
                if (accumulator != null) {
                    operator = key;
                    display.setText(format(accumulator) + " " + key);
                }
                break;
            case "=":
                onEquals();
                break;
            case ".":
                if (entry.contains(".")) {
                    break;
                }
                // Example: a point on an empty entry gives 0., and a second point in 3.5 is
                // ignored.
                entry = entry.isEmpty() ? "0." : entry + ".";
                display.setText(entry);
                break;
            default:
                entry += key;
                display.setText(entry);
        }
    }

    private void onEquals() {
        // The PIN check comes before arithmetic; a non-matching entry with no operator pending
        // leaves everything as it is.
        if (operator == null && LockManager.getInstance(this).isPinCorrect(entry)) {
            LockManager.getInstance(this).recordUnlock();
            entry = "";
            display.setText("0");
            startActivity(new Intent(this, MainActivity.class));
            return;
        }
        // Example: 2 + 3 = applies 3 to 2, giving 5, and clears the operator so that 5 is the next
        // left operand.
        if (operator != null && !entry.isEmpty()) {
            pushEntry();
            operator = null;
        }
    }

    /**
     * Applies the pending operator to the typed number, or takes the number as the left operand.
     */
    private void pushEntry() {
        BigDecimal value = new BigDecimal(entry);
        entry = "";
        try {
            // With no pending operator, the entry becomes the left operand. Example: 2 + 3 x gives
            // 5 at the x, then 4 = gives 20, left to right.
            accumulator = accumulator == null || operator == null ? value : calculate(accumulator, operator, value);
            display.setText(format(accumulator));
        } catch (ArithmeticException e) {
            accumulator = null;
            display.setText("Error");
        }
    }

    private static BigDecimal calculate(BigDecimal left, String operator, BigDecimal right) {
        switch (operator) {
            case "+":
                return left.add(right);
            case "-":
                return left.subtract(right);
            case "x":
                return left.multiply(right);
            default:
                // DECIMAL64 lets 1 / 3 return a rounded quotient instead of throwing; only
                // division by zero still raises ArithmeticException.
                return left.divide(right, MathContext.DECIMAL64);
        }
    }

    private static String format(BigDecimal value) {
        // Example: 5.000 prints as 5, and 1E+3 prints as 1000.
        return value.stripTrailingZeros().toPlainString();
    }
}
