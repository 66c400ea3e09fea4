/*
 * Lets the user edit or delete custom rules on a working copy of Rule.customRules, writing it back
 * to that static list and to shared preferences only when the dialog's OK button is pressed. Each
 * row of the list has an edit button, which opens a second dialog that replaces the rule at that
 * position, and a delete button, which removes it from the copy at once. After each change the
 * list gets a new adapter over the current copy. Cancel restores the copy from the static list,
 * and so does binding the dialog view.
 */
package com.melvenia.kingscup.prefs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvenia.kingscup.GameActivity;
import com.melvenia.kingscup.R;
import com.melvenia.kingscup.game.Rule;

import java.util.ArrayList;

public class EditRulePreference extends DialogPreference {
    ListView ruleList;
    EditRuleAdapter listAdapter;
    Context context;
    Button deleteButton;
    Button editButton;
    /**
     * Working copy that every edit and deletion changes until commit. clear replaces the list
     * object instead of emptying it, so an adapter built over the old object no longer shows it;
     * this is why updateRuleListView always builds a new adapter.
     */
    private ArrayList<Rule> uncommittedRules;

    public EditRulePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.edit_rule_dialog);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);
        this.context = context;
        clear();
        // The adapter is built before any list view exists, because ruleList is only found once
        // the dialog view is bound.
        listAdapter = new EditRuleAdapter(context, uncommittedRules);
    }

    @Override
    protected void onBindDialogView(View view) {
        super.onBindDialogView(view);
        // Resets the copy on each opening, so edits left over from an earlier opening are dropped.
        clear();
        ruleList = (ListView) view.findViewById(R.id.edit_rule_list_view);
        ruleList.setAdapter(listAdapter);
        // Needed because clear just replaced uncommittedRules, so the adapter from the constructor
        // still holds the previous list.
        updateRuleListView();
    }

    @Override
    public void onClick(DialogInterface dialog, int which){
        if(which == DialogInterface.BUTTON_POSITIVE){
            commit();
            Toast.makeText(context, "Rules saved", Toast.LENGTH_SHORT).show();
        }
        else if (which == DialogInterface.BUTTON_NEGATIVE){
            clear();
            Toast.makeText(context, "Rules not saved", Toast.LENGTH_SHORT).show();
        }
        // Runs for either button; after cancel it shows the list that clear restored.
        updateRuleListView();
    }
    public void clear(){
        // Copies the static list so edits don't reach Rule.customRules until commit.
        uncommittedRules = new ArrayList<>(Rule.customRules);
    }
    public void updateRuleListView(){
        listAdapter = new EditRuleAdapter(context, uncommittedRules);
        ruleList.setAdapter(listAdapter);
    }
    public void commit(){
        // Copies again, so later edits to the working copy leave the committed list unchanged.
        Rule.customRules = new ArrayList<>(uncommittedRules);

        // Save preferences
        SharedPreferences settings = context.getSharedPreferences(GameActivity.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // All custom rules are stored as the single string from Rule.encodeCustomRules under
        // CUSTOM_RULES_KEY.
        editor.putString(GameActivity.CUSTOM_RULES_KEY, Rule.encodeCustomRules());
        editor.commit();
    }
    public void deleteRule(int position){
        // Removes by index, so later rules shift down by one; the caller must rebuild the list so
        // that rows bind to their new positions.
        uncommittedRules.remove(position);
    }
    public void buildEditDialog(final int index){
        AlertDialog.Builder alert = new AlertDialog.Builder(context);

        // A dialog is created here only to obtain a LayoutInflater; the dialog that is shown is
        // created again below.
        LayoutInflater inflater = alert.create().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.add_rule_dialog, null );
        alert.setView( dialogView );

        final EditText nameEditText = (EditText) dialogView.findViewById( R.id.rule_name_edit_text );
        nameEditText.setText(uncommittedRules.get(index).getName());
        final EditText descriptionEditText = (EditText) dialogView.findViewById( R.id.rule_description_edit_text );
        descriptionEditText.setText(uncommittedRules.get(index).getDescription());

        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String name = nameEditText.getText().toString();
                String description = descriptionEditText.getText().toString();
                // Replaces the rule in place, so it keeps its position; an empty field is stored
                // as an empty string.
                uncommittedRules.set(index, new Rule(name, description));
                updateRuleListView();
            }
        });
        alert.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // exit
            }
        });
        AlertDialog dialog = alert.create();
        dialog.show();
    }
    public class EditRuleAdapter extends ArrayAdapter<Rule> {

        public EditRuleAdapter(Context context, ArrayList<Rule> rules) {
            super(context, 0, rules);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Get the data item for this position
            Rule rule = getItem(position);
            String ruleName = rule.getName();
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.edit_rule_list_view, parent, false);
            }
            // Lookup view for data population
            TextView ruleNameTextView = (TextView) convertView.findViewById(R.id.edit_rule_rule_name);
            // Populate the data into the template view
            ruleNameTextView.setText(ruleName);
            // Lookup view for button population
            editButton = (Button) convertView.findViewById(R.id.edit_rule_edit_button);
            // apply onclick listener to buttons
            editButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the row is bound. Each deletion rebuilds the
                    // adapter and every row is bound again, so indexes stay in step: after
                    // deleting row 0 of three, the old row 1 is bound again as position 0.
                    buildEditDialog(position);
                }
            });
            deleteButton = (Button) convertView.findViewById(R.id.edit_rule_delete_button);
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Changes only the working copy; nothing is saved until OK is pressed on the
                    // outer dialog.
                    deleteRule(position);
                    updateRuleListView();
                }
            });
            // Return the completed view to render on screen
            return convertView;
        }

    }


}
