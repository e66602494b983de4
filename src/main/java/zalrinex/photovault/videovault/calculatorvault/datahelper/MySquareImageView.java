/*
 * An image view that sets its measured height equal to its measured width, so it is always square
 * and sized by the width its parent allows; a 120 px wide measure yields 120 x 120.
 */
package zalrinex.photovault.videovault.calculatorvault.datahelper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MySquareImageView extends AppCompatImageView {
    public MySquareImageView(Context context) {
        super(context, null, 0);
    }

    public MySquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public MySquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
