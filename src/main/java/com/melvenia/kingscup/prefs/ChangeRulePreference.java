/*
 * Settings dialog that lists the thirteen ranks with their rules and lets the user pick a new rule
 * for each. It works on a private copy of Rule.currentRules until OK is pressed. Tapping a row
 * opens a chooser of all built-in and custom rule names, writes the choice into the copy and
 * rebuilds the list. OK copies the working array into Rule.currentRules and saves it encoded in
 * shared preferences, while Cancel discards the copy by cloning the current rules again.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvenia.kingscup.GameActivity;
import com.melvenia.kingscup.R;
import com.melvenia.kingscup.game.Card;
import com.melvenia.kingscup.game.Rule;

import java.util.ArrayList;

public class ChangeRulePreference extends DialogPreference {

    Context context;
    ChangeRuleAdapter listAdapter;
    TextView test;
    ListView ruleList;

    private Rule[] uncommittedRules;

    public ChangeRulePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDialogLayoutResource(R.layout.change_rule_dialog);
        setPositiveButtonText(android.R.string.ok);
        setNegativeButtonText(android.R.string.cancel);
        setDialogIcon(null);
        this.context = context;
        // Gives uncommittedRules a value before any dialog opens.
        clear();
    }

    @Override
    protected void onBindDialogView(View v) {
        super.onBindDialogView(v);
        // Copies the current rules again each time the dialog opens, so edits left from an earlier
        // dialog, and any changes made elsewhere, are picked up.
        clear();
        ArrayList<Assignment> list = createAssignments();
        listAdapter = new ChangeRuleAdapter(context, list);
        ruleList = (ListView) v.findViewById(R.id.change_rule_list_view);
        ruleList.setAdapter(listAdapter);
        ruleList.setOnItemClickListener(ruleListListener);

    }

    AdapterView.OnItemClickListener ruleListListener = new AdapterView.OnItemClickListener() {
        public void onItemClick(AdapterView<?> parent, View v, final int position, long id) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            // The row position equals the rank position because createAssignments adds the ranks
            // in order; the chooser lists built-in names and then custom names, the same order
            // setRule decodes.
            builder.setTitle("" + Card.ranks[position])
                    .setItems(Rule.getAllRulesAsString(), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            setRule(position, which);
                            updateRuleListView();
                        }
                    });
            final AlertDialog dialog = builder.create();
            dialog.show();
        }
    };

    @Override
    public void onClick(DialogInterface dialog, int which) {

        if (which == DialogInterface.BUTTON_POSITIVE) {
            commit();
            Toast.makeText(context, "Rules saved", Toast.LENGTH_SHORT)
                    .show();
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            clear();
            Toast.makeText(context, "Rules not saved", Toast.LENGTH_SHORT)
                    .show();
        }
        // Rebuilds the list from the working copy after either button; this depends on ruleList
        // having been set in onBindDialogView.
        updateRuleListView();
    }

    public void clear() {
        // clone gives a new array holding the same Rule objects, so changing slots in the copy
        // does not touch currentRules until commit.
        uncommittedRules = Rule.currentRules.clone();
    }

    /**
     * Turns a chooser position into a rule: a position below rules.length is a built-in rule, and
     * any other is an index into customRules. For example, with 14 built-ins, position 15 picks
     * customRules.get(1).
     */
    public void setRule(int rank, int rule) {
        if (rule < Rule.rules.length) {
            uncommittedRules[rank] = Rule.rules[rule];
        } else {
            uncommittedRules[rank] = Rule.customRules.get(rule - Rule.rules.length);
        }
    }

    public void updateRuleListView() {
        ArrayList<Assignment> assignments = createAssignments();
        // A new adapter is built on every refresh instead of updating the old one.
        listAdapter = new ChangeRuleAdapter(context, assignments);
        ruleList.setAdapter(listAdapter);

    }

    public ArrayList<Assignment> createAssignments() {
        ArrayList<Assignment> assignments = new ArrayList<>();
        // Assumes uncommittedRules has at least as many entries as Card.ranks (13).
        for (int i = 0; i < Card.ranks.length; i++) {
            assignments.add(new Assignment(uncommittedRules[i], Card.ranks[i]));
        }
        return assignments;
    }

    // Copy the rules from the uncommitted rules into the
    // currentRules array, also saves the changes so that they are
    // present when the application next loads
    public void commit() {
        // Cloned again so that later edits to uncommittedRules do not change the live table.
        Rule.currentRules = uncommittedRules.clone();

        SharedPreferences settings = context.getSharedPreferences(GameActivity.PREFS_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(GameActivity.CURRENT_RULES_KEY, Rule.encodeCurrentRules());
        editor.commit();
    }

    /**
     * Fills each change_rule_list_view row with a rule name and a rank, reusing convertView when
     * one is given.
     */
    public class ChangeRuleAdapter extends ArrayAdapter<Assignment> {
        public ChangeRuleAdapter(Context context, ArrayList<Assignment> assignments) {
            super(context, 0, assignments);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Assignment assignment = getItem(position);
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.change_rule_list_view, parent, false);
            }
            TextView ruleTV = (TextView) convertView.findViewById(R.id.rule);
            TextView rankTV = (TextView) convertView.findViewById(R.id.rank);
            ruleTV.setText(assignment.rule.toString());
            rankTV.setText("" + assignment.rank);
            return convertView;
        }
    }

    /**
     * One row of the list: a rank paired with the rule it would get on commit.
     */
    public class Assignment {
        public Rule rule;
        public Card.Rank rank;

        public Assignment(Rule rule, Card.Rank rank) {
            this.rule = rule;
            this.rank = rank;
        }
    }
}
