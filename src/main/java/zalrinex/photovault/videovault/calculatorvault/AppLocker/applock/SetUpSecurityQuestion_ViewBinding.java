/*
 * Binds SetUpSecurityQuestion's views by id into its public fields. Every lookup is required, so a
 * missing id or a view of the wrong type throws during ButterKnife.bind.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.ads.AdView;

import zalrinex.photovault.videovault.calculatorvault.R;

public class SetUpSecurityQuestion_ViewBinding implements Unbinder {
    /**
     * unbind clears nothing, so the activity's fields keep referencing their views after
     * unbinding.
     */
    @Override
    public void unbind() {
    }

    public SetUpSecurityQuestion_ViewBinding(SetUpSecurityQuestion target, View source) {
        // The toolbar is fetched only so that its absence from the layout fails binding; it is
        // never assigned to the activity.
        Toolbar toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.spinnerQuestion = Utils.findRequiredViewAsType(source, R.id.spinner_question, "field 'spinnerQuestion'", Spinner.class);
        target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
        target.donesecurity = Utils.findRequiredViewAsType(source, R.id.donesecurity, "field 'donesecurity'", TextView.class);
        target.adViewb = Utils.findRequiredViewAsType(source, R.id.adViewb, "field 'adViewb'", AdView.class);
    }
}
