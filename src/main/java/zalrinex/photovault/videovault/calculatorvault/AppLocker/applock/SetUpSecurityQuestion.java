/*
 * Screen for choosing a security question and typing its answer. onCreate binds the views, loads a
 * banner ad, creates the shared PreferenceHelper and then calls init. init fills the spinner from
 * the array_question resource and preselects the question saved earlier. Saving and input handling
 * are passed to DoneClickListener, AnswerEditorActionListener and QuestionItemSelectedListener,
 * each given this activity so it can read the public fields.
 */
package zalrinex.photovault.videovault.calculatorvault.AppLocker.applock;

import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import zalrinex.photovault.videovault.calculatorvault.R;

import unnamed.AnswerEditorActionListener;
import unnamed.DoneClickListener;
import unnamed.PreferenceHelper;
import unnamed.QuestionItemSelectedListener;

public class SetUpSecurityQuestion extends AppCompatActivity {

    public Spinner spinnerQuestion;

    public EditText etAnswer;
    /**
     * Static, so each onCreate replaces it, and any code reading SetUpSecurityQuestion.preferences
     * sees the latest instance.
     */
    public static PreferenceHelper preferences;
    public TextView donesecurity;
    public AdView adViewb;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_set_up_security_question);
        ButterKnife.bind(this);
        adViewb.loadAd(new AdRequest.Builder().build());

        this.getSharedPreferences("lock_pref", Context.MODE_PRIVATE);
        preferences = new PreferenceHelper(this);

        // init must follow ButterKnife.bind, because it uses spinnerQuestion and etAnswer.
        init();
        donesecurity.setOnClickListener(new DoneClickListener(this));
    }

    public void init() {
        ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item,
                getResources().getStringArray(R.array.array_question));

        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerQuestion.setAdapter(spinnerArrayAdapter);

        // getPosition returns -1 when the saved question is not in the array, for example when no
        // question has been saved yet.
        int position = ((ArrayAdapter) spinnerQuestion.getAdapter()).getPosition(PreferenceHelper.getString(getApplicationContext(), "security_question"));
        spinnerQuestion.setSelection(position);
        // Listeners are attached after the adapter and the initial selection are in place.
        etAnswer.setOnEditorActionListener(new AnswerEditorActionListener(this));
        spinnerQuestion.setOnItemSelectedListener(new QuestionItemSelectedListener(this));
    }



}
