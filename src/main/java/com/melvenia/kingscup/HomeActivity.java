/*
 * Home screen whose three buttons open the game or the settings. A saved game counts as present
 * when the deck string under GameActivity's preference key is non-empty. In that case New Game
 * asks for confirmation first, and when there is no saved game Resume shows a toast instead. Both
 * game buttons start GameActivity with the NEW_GAME extra, set to true for a fresh deck and false
 * to load the saved one.
 */
package com.melvenia.kingscup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.melvenia.kingscup.game.Rule;

public class HomeActivity extends Activity {

    /**
     * Kept so the listener classes below can pass the activity where this would mean the listener.
     */
    Activity activity = this;

    private TextView newGameButton;
    private TextView resumeGameButton;
    private TextView settingsButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The rules that the settings saved are read back at start, so they stay in force.
        SharedPreferences settings = getSharedPreferences(GameActivity.PREFS_NAME, MODE_PRIVATE);
        Rule.setCustomRulesFromEncodedString(settings.getString(GameActivity.CUSTOM_RULES_KEY, ""));
        Rule.setCurrentRulesFromEncodedString(settings.getString(GameActivity.CURRENT_RULES_KEY, ""));

        initialiseViews();
    }

    private void initialiseViews() {
        newGameButton = (TextView) findViewById(R.id.new_game_button);
        resumeGameButton = (TextView) findViewById(R.id.resume_game_button);
        settingsButton = (TextView) findViewById(R.id.settings_button);

        newGameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                startNewGame();
            }
        });

        resumeGameButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (checkPreferencesForExistingGame()) {
                    resumeGame();
                } else {
                    Toast.makeText(v.getContext(), "No game to resume", Toast.LENGTH_LONG).show();
                }
            }
        });

        settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                openSettings();
            }
        });
    }

    private void startNewGame() {
        if (checkPreferencesForExistingGame()) {
            // A confirmed new game starts GameActivity with a fresh deck; the stored game is
            // replaced only when GameActivity later saves on stopping.
            AlertDialog alertDialog = new AlertDialog.Builder(activity)
                    .setMessage(R.string.new_game_text)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Intent gameIntent = new Intent(activity, GameActivity.class);
                            gameIntent.putExtra(GameActivity.NEW_GAME, true);
                            startActivity(gameIntent);
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel only dismisses the dialog and keeps the saved game.
                            return;
                        }
                    })
                    .create();
            alertDialog.show();
        } else {
            Intent gameIntent = new Intent(activity, GameActivity.class);
            gameIntent.putExtra(GameActivity.NEW_GAME, true);
            startActivity(gameIntent);
        }
    }

    private void resumeGame() {
        Intent gameIntent = new Intent(this, GameActivity.class);
        // false makes GameActivity load the deck, the indices and the rules from preferences
        // instead of dealing anew.
        gameIntent.putExtra(GameActivity.NEW_GAME, false);
        startActivity(gameIntent);
    }

    private void openSettings() {
        Intent settingsIntent = new Intent(this, SettingsActivity.class);
        startActivity(settingsIntent);
    }

    private boolean checkPreferencesForExistingGame() {
        SharedPreferences settings = getSharedPreferences(GameActivity.PREFS_NAME, MODE_PRIVATE);
        String deckString = settings.getString(GameActivity.DECK_KEY, "");
        // Only the deck entry is checked; the stored indices and rules play no part.
        return !deckString.equals("");
    }
}
