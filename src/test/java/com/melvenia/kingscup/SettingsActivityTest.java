/*
 * Drives the Rules and About settings screens through their dialogs and checks both the static
 * Rule tables and the strings saved in GameActivity's preferences. The helpers build on each
 * other: openScreen taps a header, tap opens a preference row's dialog, chooseRule and
 * editAndDelete work inside those dialogs, and HomeActivityTest.press confirms or cancels. The
 * tests expect OK to change memory and saved strings together, and Cancel to leave both as they
 * were.
 */
package com.melvenia.kingscup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.DialogPreference;
import android.preference.PreferenceFragment;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.melvenia.kingscup.game.Rule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {

    /**
     * Positions of the Rules screen's rows; tap uses the same number for the list row and for
     * getPreference, so rows and preferences must stay in step.
     */
    static final int CHANGE = 0, DEFAULT = 1, ADD = 2, EDIT = 3;
    /**
     * Index of KING in currentRules, counting TWO as 0.
     */
    static final int KING = 11;

    @Before
    public void restart() {
        // The Rule tables are static, so this clears what earlier tests left behind.
        Rule.currentRules = Rule.defaultRules.clone();
        Rule.customRules = new ArrayList<>();
    }

    /** Opens Settings from the home screen and taps the header at that position. */
    static PreferenceFragment openScreen(int header) {
        Intent intent = HomeActivityTest.click(HomeActivityTest.launch(), R.id.settings_button);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();
        // Header 0 is Rules and 1 is About.
        shadowOf(settings.getListView()).performItemClick(header);
        HomeActivityTest.settle();
        // The tapped header's fragment is the only one the manager holds.
        return (PreferenceFragment) settings.getFragmentManager().getFragments().get(0);
    }

    /** Taps the preference row at that position and returns the dialog it opens. */
    static AlertDialog tap(PreferenceFragment screen, int row) {
        ListView rows = screen.getView().findViewById(android.R.id.list);
        shadowOf(rows).performItemClick(row);
        HomeActivityTest.settle();
        // A DialogPreference creates its dialog when its row is clicked, so it exists once the tap
        // has settled.
        return (AlertDialog) ((DialogPreference) screen.getPreferenceScreen().getPreference(row)).getDialog();
    }

    /** In Change rules, taps the rank's row and picks the rule of that name from the chooser. */
    static void chooseRule(AlertDialog changeDialog, int rank, String ruleName) {
        // The change dialog lists one row per rank, so the row position is the rank index.
        shadowOf((ListView) changeDialog.findViewById(R.id.change_rule_list_view)).performItemClick(rank);
        ShadowAlertDialog chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // The chooser lists rule names; picking by name keeps the test independent of their order.
        chooser.clickOnItem(Arrays.asList(chooser.getItems()).indexOf(ruleName));
        HomeActivityTest.settle();
    }

    static String saved(String key) {
        // The null default tells an unwritten key apart from any saved value.
        return RuntimeEnvironment.getApplication().getSharedPreferences(GameActivity.PREFS_NAME, 0).getString(key, null);
    }

    static void addRule(PreferenceFragment rules, String name, String description) {
        AlertDialog dialog = tap(rules, ADD);
        ((EditText) dialog.findViewById(R.id.rule_name_edit_text)).setText(name);
        ((EditText) dialog.findViewById(R.id.rule_description_edit_text)).setText(description);
        HomeActivityTest.press(dialog, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void changeRulesSavesOnOkAndDropsOnCancel() {
        PreferenceFragment rules = openScreen(0);
        AlertDialog dialog = tap(rules, CHANGE);
        chooseRule(dialog, KING, "Nominate 2");
        // OK puts Nominate 2 on KING and saves the encoded rules in the same step.
        HomeActivityTest.press(dialog, AlertDialog.BUTTON_POSITIVE);
        assertSame(Rule.nominateTwo, Rule.currentRules[KING]);
        assertEquals(Rule.encodeCurrentRules(), saved(GameActivity.CURRENT_RULES_KEY));

        String before = saved(GameActivity.CURRENT_RULES_KEY);
        dialog = tap(rules, CHANGE);
        chooseRule(dialog, KING, "Waterfall");
        // Choosing Waterfall and then cancelling leaves Nominate 2 on KING and the saved string
        // unchanged.
        HomeActivityTest.press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertSame(Rule.nominateTwo, Rule.currentRules[KING]);
        assertEquals(before, saved(GameActivity.CURRENT_RULES_KEY));
    }

    @Test
    public void defaultRulesResetsEveryRank() {
        PreferenceFragment rules = openScreen(0);
        // Changed directly, so the reset has something to undo.
        Rule.currentRules[KING] = Rule.mate;
        HomeActivityTest.press(tap(rules, DEFAULT), AlertDialog.BUTTON_POSITIVE);
        assertArrayEquals(Rule.defaultRules, Rule.currentRules);
        assertEquals(Rule.encodeCurrentRules(), saved(GameActivity.CURRENT_RULES_KEY));
    }

    @Test
    public void addRuleRefusesAnEmptyNameAndSavesAFullRule() {
        PreferenceFragment rules = openScreen(0);
        addRule(rules, "", "Drink twice.");
        // The Add dialog is fetched again from its preference to see whether it stayed open.
        AlertDialog dialog = (AlertDialog) ((DialogPreference) rules.getPreferenceScreen().getPreference(ADD)).getDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please enter a name", ShadowToast.getTextOfLatestToast());
        assertTrue(Rule.customRules.isEmpty());
        // Cancel closes the dialog left open by the refused save.
        HomeActivityTest.press(dialog, AlertDialog.BUTTON_NEGATIVE);

        addRule(rules, "Left hand", "Drink with your left hand only.");
        assertEquals("Left hand", Rule.customRules.get(0).getName());
        assertEquals(Rule.encodeCustomRules(), saved(GameActivity.CUSTOM_RULES_KEY));
    }

    /** In Edit custom rules, renames the first rule, deletes the rule at that row, then presses the button. */
    static void editAndDelete(PreferenceFragment rules, String newName, int deleteRow, int button) {
        AlertDialog dialog = tap(rules, EDIT);
        ListView list = (ListView) dialog.findViewById(R.id.edit_rule_list_view);
        // The edit button on the first row opens a nested dialog for that rule.
        list.getChildAt(0).findViewById(R.id.edit_rule_edit_button).performClick();
        AlertDialog editDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) editDialog.findViewById(R.id.rule_name_edit_text)).setText(newName);
        HomeActivityTest.press(editDialog, AlertDialog.BUTTON_POSITIVE);
        // Deletes from the list as it stands after the rename.
        list.getChildAt(deleteRow).findViewById(R.id.edit_rule_delete_button).performClick();
        HomeActivityTest.press(dialog, button);
    }

    @Test
    public void editRulesSavesOnOkAndDropsOnCancel() {
        PreferenceFragment rules = openScreen(0);
        Rule.customRules.add(new Rule("Left hand", "Drink with your left hand only."));
        Rule.customRules.add(new Rule("Pirate", "Talk like a pirate."));

        // Left hand becomes Right hand and Pirate, at row 1, is deleted; OK keeps one rule and
        // saves it.
        editAndDelete(rules, "Right hand", 1, AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, Rule.customRules.size());
        assertEquals("Right hand", Rule.customRules.get(0).getName());
        assertEquals(Rule.encodeCustomRules(), saved(GameActivity.CUSTOM_RULES_KEY));

        // Renaming to Left foot and deleting row 0 are both dropped by Cancel, so the saved rule
        // stays Right hand.
        editAndDelete(rules, "Left foot", 0, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Right hand", Rule.customRules.get(0).getName());
        assertEquals(Rule.encodeCustomRules(), saved(GameActivity.CUSTOM_RULES_KEY));
    }

    @Test
    public void aboutOpensItsDialog() {
        // The About screen has a single row, at position 0.
        AlertDialog dialog = tap(openScreen(1), 0);
        assertTrue(dialog.isShowing());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.about_dialog_text),
                ((TextView) shadowOf(dialog).getView()).getText().toString());
    }

    @Test
    public void savedRulesComeBackAfterARestart() {
        PreferenceFragment rules = openScreen(0);
        // The name and description hold dashes and periods, which must come back unchanged after
        // the restart.
        addRule(rules, "Left - right", "Drink with your left hand . Then your right.");
        AlertDialog dialog = tap(rules, CHANGE);
        chooseRule(dialog, KING, "Left - right");
        HomeActivityTest.press(dialog, AlertDialog.BUTTON_POSITIVE);

        // Clearing the statics stands in for a new process; launching home must read the rules
        // back from preferences.
        restart();
        HomeActivityTest.launch();
        assertEquals("Left - right", Rule.customRules.get(0).getName().trim());
        assertEquals("Left - right", Rule.currentRules[KING].getName().trim());
        assertEquals("Drink with your left hand . Then your right.", Rule.currentRules[KING].getDescription().trim());
        // Ranks that were never changed come back with their default rule.
        assertEquals(Rule.defaultRules[0].getName(), Rule.currentRules[0].getName().trim());
    }
}
