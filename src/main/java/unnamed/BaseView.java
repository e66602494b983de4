package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * Base of the custom views that inflate their own layout: reads the XML attributes, inflates
 * getLayoutResource() into itself, binds the subclass's views with ButterKnife, then calls
 * initViews.
 */
public abstract class BaseView extends FrameLayout {

    public BaseView(Context context) {
        this(context, null);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            readAttributes(attrs);
        }
        inflate(context, getLayoutResource(), this);
        ButterKnife.bind(this);
        initViews();
    }

    public abstract int getLayoutResource();

    public abstract void initViews();

    public void readAttributes(AttributeSet attrs) {
    }
}
