/*
 * Settings dialog in which the user types a new rule name and description; the rule is added to
 * Rule.customRules and the whole custom list is saved to shared preferences. onBindDialogView
 * finds the two text fields, and showDialog then replaces the OK button's handler so the dialog
 * stays open until both fields hold non-blank text. Cancel only shows a message.
 */
package com.melvenia.kingscup.prefs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.melvenia.kingscup.GameActivity;
import com.melvenia.kingscup.R;
import com.melvenia.kingscup.game.Rule;

public class AddRulePreference extends DialogPreference {

    private Context context;
    private EditText ruleNameEditText;
    private EditText ruleDescriptionEditText;

    /**
     * Lets the anonymous click listener below reach this preference, since "this" inside the
     * listener means the listener.
     */
    private DialogPreference dialogPreference = this;

    public AddRulePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.add_rule_dialog);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);
        this.context = context;

    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        // super.showDialog creates and binds the dialog view, so the fields are found here before
        // the OK handler set in showDialog can read them.
        initialiseViews(v);

    }

    public void initialiseViews(View rootView) {
        ruleNameEditText = (EditText) rootView.findViewById(R.id.rule_name_edit_text);
        ruleDescriptionEditText = (EditText) rootView.findViewById(R.id.rule_description_edit_text);

    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_NEGATIVE) {

                Toast.makeText(context, "Rule not added", Toast.LENGTH_SHORT)
                        .show();
        }
    }

    @Override
    protected void showDialog(Bundle state) {
        super.showDialog(state);


        // The handler is replaced only after super.showDialog has created the dialog. Because it
        // is replaced, the button no longer closes the dialog by default, so invalid input leaves
        // the dialog open.
        Button positiveButton = ((AlertDialog) getDialog()).getButton(AlertDialog.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // validate input

                if (ruleNameEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Please enter a name", Toast.LENGTH_SHORT).show();
                } else if (ruleDescriptionEditText.getText().toString().trim().equals("")) {
                    Toast.makeText(context, "Please enter a description", Toast.LENGTH_SHORT).show();
                }
                else {
                    addNewRule();
                    Toast.makeText(context, "Rule added", Toast.LENGTH_SHORT).show();
                    // The dialog has to be closed here because the replaced handler no longer
                    // closes it.
                    dialogPreference.getDialog().dismiss();
                }
            }
        });
    }
    public void addNewRule() {
        // Stores the text as typed, without trimming.
        String ruleName = ruleNameEditText.getText().toString();
        String ruleDescription = ruleDescriptionEditText.getText().toString();
        Rule toAdd = new Rule(ruleName, ruleDescription);
        Rule.customRules.add(toAdd);

        // Save preferences
        SharedPreferences settings = context.getSharedPreferences(GameActivity.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // Writes the whole encoded custom list, not just the new rule, so after the add the saved
        // value matches customRules; commit writes synchronously.
        editor.putString(GameActivity.CUSTOM_RULES_KEY, Rule.encodeCustomRules());
        editor.commit();

    }
}
