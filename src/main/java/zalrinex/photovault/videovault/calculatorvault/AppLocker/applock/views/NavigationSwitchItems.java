/*
 * Builds one menu row from XML attributes. readAttributes copies the icon, tint, text colour, two
 * texts and a switch flag into fields. initViews later applies those fields to the four child
 * views that NavigationSwitchItems_ViewBinding assigns, so both must have run first or it would
 * read defaults and null views. setChecked, setText2 and setOnCheckedChangeListener let a parent
 * such as NavigationMenu change the row after it is built.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.BaseView;

public class NavigationSwitchItems extends BaseView {
    public ImageView navIcon;
    public SwitchCompat navSwitch;
    public TextView navText1;
    public TextView navText2;
    /**
     * -1 marks an absent icon; any other value is used as a drawable resource id.
     */
    public int iconResId = -1;
    public boolean showSwitch = false;
    public String text1 = "";
    public String text2;
    /**
     * iconTint and textColor hold colour resource ids rather than colours; initViews resolves them
     * with getColor and skips them at -1.
     */
    public int iconTint = 0;
    public int textColor = 0;

    public NavigationSwitchItems(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutResource() {
        return R.layout.item_navigation;
    }

    @Override
    public void readAttributes(AttributeSet attrs) {
        // Indices below follow the order of the attribute array.
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, new int[]{R.attr.navIcon, R.attr.navShowSwitchBtn, R.attr.navText, R.attr.navText2, R.attr.navTintColor, R.attr.navTextColor}, 0, 0);
        try {
            this.iconResId = typedArray.getResourceId(0, -1);
            // getString returns null when the attribute is absent, and setText in initViews then
            // shows an empty label.
            this.text1 = typedArray.getString(2);
            // Colours are read as resource ids with -1 as the default, so a literal colour in XML,
            // which has no resource id, leaves the field at -1 and the colour is not applied.
            this.textColor = typedArray.getResourceId(5, -1);
            this.iconTint = typedArray.getResourceId(4, -1);
            this.showSwitch = typedArray.getBoolean(1, false);
            this.text2 = typedArray.getString(3);
        } finally {
            // recycle sits in finally so the array is released even if a read throws.
            typedArray.recycle();
        }
    }

    @Override
    public void initViews() {
        if (this.iconResId != -1) {
            this.navIcon.setImageDrawable(getResources().getDrawable(this.iconResId));
        } else {
            this.navIcon.setVisibility(View.GONE);
        }
        if (this.iconTint != -1) {
            this.navIcon.setColorFilter(getResources().getColor(this.iconTint));
        }

        if (this.textColor != -1) {
            this.navText1.setTextColor(getResources().getColor(this.textColor));
            this.navText2.setTextColor(getResources().getColor(this.textColor));
        }
        // The switch is only ever made visible here, never hidden, so without the flag it keeps
        // the visibility set in the layout.
        if (this.showSwitch) {
            this.navSwitch.setVisibility(View.VISIBLE);
        }
        this.navText1.setText(this.text1);
        // Null or empty text2 hides the second line.
        this.navText2.setVisibility(!TextUtils.isEmpty(this.text2) ? View.VISIBLE : View.GONE);
        this.navText2.setText(this.text2);
    }

    public void setChecked(boolean checked) {
        // When the state actually changes, SwitchCompat also calls any listener set through
        // setOnCheckedChangeListener.
        this.navSwitch.setChecked(checked);
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        super.setOnClickListener(l);
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.navSwitch.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setText2(String text2) {
        // Uses the same rule as initViews, so null or empty text hides the second line.
        this.navText2.setVisibility(TextUtils.isEmpty(text2) ? View.GONE : View.VISIBLE);
        this.navText2.setText(text2);
    }
}
