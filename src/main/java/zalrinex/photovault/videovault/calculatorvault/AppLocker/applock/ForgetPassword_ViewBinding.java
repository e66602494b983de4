/*
 * Looks up ForgetPassword's views by id in the inflated layout and assigns them to the activity's
 * public fields, so those fields cannot be private. Each lookup is required, so a missing id or a
 * view of another type throws during binding.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import zalrinex.photovault.videovault.calculatorvault.R;

public class ForgetPassword_ViewBinding implements Unbinder {
    /**
     * Nothing is released on unbind, so the activity's fields keep their views.
     */
    @Override
    public void unbind() {
    }

    public ForgetPassword_ViewBinding(ForgetPassword target, View source) {
        // lblans is looked up only so that its absence from the layout fails binding; it is not
        // stored.
        TextView lblans = Utils.findRequiredViewAsType(source, R.id.lblans, "field 'lblans'", TextView.class);
        target.txtq = Utils.findRequiredViewAsType(source, R.id.txtq, "field 'txtq'", TextView.class);
        target.edtans = Utils.findRequiredViewAsType(source, R.id.edtans, "field 'edtans'", EditText.class);
        target.changepass = Utils.findRequiredViewAsType(source, R.id.changepass, "field 'changepass'", TextView.class);
        target.adViewb = Utils.findRequiredViewAsType(source, R.id.adViewb, "field 'adViewb'", AdView.class);
    }
}
