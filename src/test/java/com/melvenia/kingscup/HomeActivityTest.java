/*
 * Checks HomeActivity's three buttons and holds the helpers that GameActivityTest and
 * SettingsActivityTest share. launch builds the app from the manifest's launcher intent, saveGame
 * leaves the preferences a resume reads, and click and press tap a button and then settle the main
 * looper before results are read. click returns the next started intent, so null means the tap
 * opened a dialog or a toast rather than an activity.
 */
package com.melvenia.kingscup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.melvenia.kingscup.game.Deck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    /** Starts the app as its host does: the manifest's launcher activity. */
    static HomeActivity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // The intent comes from the package manager, so the next check also proves HomeActivity is
        // the manifest's launcher.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(HomeActivity.class.getName(), launch.getComponent().getClassName());
        // setup carries the activity through create, start and resume, so its buttons are laid out
        // and clickable.
        return Robolectric.buildActivity(HomeActivity.class, launch).setup().get();
    }

    /** Leaves a saved game in the "kings" preferences, as GameActivity.saveGameToPreferences does. */
    static void saveGame(String deck, int current, int max) {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so the values are in place before the activity under test reads
        // them.
        context.getSharedPreferences(GameActivity.PREFS_NAME, Context.MODE_PRIVATE).edit()
                .putString(GameActivity.DECK_KEY, deck)
                .putInt(GameActivity.CURRENT_CARD_KEY, current)
                .putInt(GameActivity.MAX_CARD_KEY, max)
                .commit();
    }

    /** Clicks a home button and returns the intent of the activity it started, or null. */
    static Intent click(HomeActivity home, int buttonId) {
        home.findViewById(buttonId).performClick();
        // Lets work the click posted to the main looper run before the started intent is read.
        settle();
        // Takes the intent off Robolectric's started-activity queue, so a later call does not see
        // it again; null when nothing was started.
        return shadowOf(home).getNextStartedActivity();
    }

    /** Runs what the main looper has due within a second: clicks, dialogs, layout and slides. */
    static void settle() {
        // The main looper is paused under Robolectric, so posted work runs only when this moves
        // its clock forward.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Presses a dialog button as a player does; its listener runs on the main looper. */
    static void press(AlertDialog dialog, int which) {
        // which is AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE, as the callers pass.
        dialog.getButton(which).performClick();
        settle();
    }

    @Test
    public void startShowsTheHomeButtons() {
        HomeActivity home = launch();
        assertEquals("New game", ((TextView) home.findViewById(R.id.new_game_button)).getText().toString());
        assertEquals("Resume game", ((TextView) home.findViewById(R.id.resume_game_button)).getText().toString());
        assertEquals("Settings", ((TextView) home.findViewById(R.id.settings_button)).getText().toString());
    }

    @Test
    public void newGameWithoutSavedGameStartsANewDeck() {
        Intent started = click(launch(), R.id.new_game_button);
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The default is false, so a missing extra also fails.
        assertTrue(started.getBooleanExtra(GameActivity.NEW_GAME, false));
    }

    @Test
    public void newGameOverASavedGameAsksFirst() {
        // A saved deck with current and max at 3 counts as a game in progress.
        saveGame(new Deck().encode(), 3, 3);
        HomeActivity home = launch();

        // With a game saved, New game starts nothing and asks for confirmation instead.
        assertNull(click(home, R.id.new_game_button));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(home.getString(R.string.new_game_text), shadowOf(dialog).getMessage().toString());
        // Cancelling keeps the saved game and starts no activity.
        press(dialog, AlertDialog.BUTTON_NEGATIVE);
        assertNull(shadowOf(home).getNextStartedActivity());

        assertNull(click(home, R.id.new_game_button));
        // Confirming starts GameActivity flagged as a new game.
        press((AlertDialog) ShadowAlertDialog.getLatestDialog(), AlertDialog.BUTTON_POSITIVE);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra(GameActivity.NEW_GAME, false));
    }

    @Test
    public void resumeOpensOnlyASavedGame() {
        HomeActivity home = launch();
        // With nothing saved, Resume starts nothing and shows a toast.
        assertNull(click(home, R.id.resume_game_button));
        assertEquals("No game to resume", ShadowToast.getTextOfLatestToast());

        saveGame(new Deck().encode(), 3, 3);
        Intent started = click(home, R.id.resume_game_button);
        assertEquals(GameActivity.class.getName(), started.getComponent().getClassName());
        // The default is true, so the check passes only when the extra is present and false.
        assertFalse(started.getBooleanExtra(GameActivity.NEW_GAME, true));
    }

    @Test
    public void settingsOpensRulesAndAboutHeaders() {
        HomeActivity home = launch();
        Intent started = click(home, R.id.settings_button);
        assertEquals(SettingsActivity.class.getName(), started.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started).setup().get();
        ListAdapter headers = settings.getListAdapter();
        // Rules comes first and About second; SettingsActivityTest opens them by these positions.
        assertEquals(2, headers.getCount());
        assertEquals("Rules", ((PreferenceActivity.Header) headers.getItem(0)).getTitle(settings.getResources()));
        assertEquals("About", ((PreferenceActivity.Header) headers.getItem(1)).getTitle(settings.getResources()));
    }
}
