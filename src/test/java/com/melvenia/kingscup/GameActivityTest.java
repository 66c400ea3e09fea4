/*
 * Drives GameActivity under Robolectric the way a player does: it is opened from HomeActivity's
 * buttons, moved by touch swipes on the card, and checked through its text views and saved
 * preferences. resume first writes a deck with HomeActivityTest.saveGame and then clicks Resume,
 * so each game starts from a known card order. swipe and HomeActivityTest.settle are paired so
 * that each slide finishes before anything is read. Rule tables are static and shared with other
 * test classes, so they are reset before every test.
 */
package com.melvenia.kingscup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melvenia.kingscup.game.Card;
import com.melvenia.kingscup.game.Rule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Before
    public void restartRules() {
        // Cloning leaves defaultRules untouched when a test changes a rank in currentRules.
        Rule.currentRules = Rule.defaultRules.clone();
        Rule.customRules = new ArrayList<>();
    }

    /** Lifts the finger dx px from where it went down on the card, and lets the slide run. */
    static void swipe(GameActivity game, int dx) {
        View card = game.findViewById(R.id.linear_layout);
        long now = SystemClock.uptimeMillis();
        // Down and up share one timestamp and height, so the only movement is dx: positive moves
        // forward, negative browses back.
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 200, 300, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 200 + dx, 300, 0));
        // Runs the queued slide, so the card views hold the new card before any assertion.
        HomeActivityTest.settle();
    }

    static String text(GameActivity game, int id) {
        return ((TextView) game.findViewById(id)).getText().toString();
    }

    static ActivityController<GameActivity> open(Intent intent) {
        return Robolectric.buildActivity(GameActivity.class, intent).setup();
    }

    /** A saved game resumed from the home screen, on a deck of cards "suit rank" in this order. */
    static GameActivity resume(List<String> cards, int index) {
        // Current and max are both set to index, so play resumes on the furthest card drawn; -1
        // means none drawn, and the next swipe draws index 0.
        HomeActivityTest.saveGame(String.join(" ", cards), index, index);
        // Launches home, clicks Resume and builds GameActivity from the intent that click started.
        return open(HomeActivityTest.click(HomeActivityTest.launch(), R.id.resume_game_button)).get();
    }

    /** Every card in the order a new deck has before shuffling: suit by suit, TWO to ACE. */
    static List<String> orderedCards() {
        List<String> cards = new ArrayList<>();
        for (int suit = 0; suit < 4; suit++) {
            for (int rank = 0; rank < 13; rank++) {
                // Ranks run 0 for TWO to 12 for ACE, so the kings are "0 11" to "3 11".
                cards.add(suit + " " + rank);
            }
        }
        return cards;
    }

    @Test
    public void swipeRightDrawsTheNextCardWithItsRule() {
        GameActivity game = open(HomeActivityTest.click(HomeActivityTest.launch(), R.id.new_game_button)).get();
        // A new game's deck order is not known here, so the checks read whichever rank was drawn
        // and compare the views against that rank's rule.
        swipe(game, 51);

        // The card view shows the enum name, so valueOf parses it, and currentRules is indexed by
        // the rank's ordinal.
        Card.Rank rank = Card.Rank.valueOf(text(game, R.id.card_text_view));
        Rule rule = Rule.currentRules[rank.ordinal()];
        assertEquals(rank.toString(), text(game, R.id.card_text_view2));
        assertEquals(rule.getName(), text(game, R.id.rule_name_text_view));
        assertEquals(rule.getDescription(), text(game, R.id.rule_text_view));
        assertNotNull(((ImageView) game.findViewById(R.id.suit_image_view)).getDrawable());
        assertNotNull(((ImageView) game.findViewById(R.id.suit_image_view2)).getDrawable());
        assertEquals("51", text(game, R.id.cards_left_text_view));
        // The kings count drops to 3 only when the drawn card is a king.
        assertEquals(rank == Card.Rank.KING ? "3" : "4", text(game, R.id.kings_left_text_view));
    }

    @Test
    public void swipeLeftBrowsesBackAndTheButtonReturns() {
        GameActivity game = resume(orderedCards(), -1);
        View returnButton = game.findViewById(R.id.main_card_button);
        swipe(game, 60);
        // Going back from the first drawn card keeps TWO on screen, since there is no card before
        // index 0.
        swipe(game, -60);
        assertEquals("TWO", text(game, R.id.card_text_view));
        swipe(game, 60);
        swipe(game, 60);
        // After TWO, THREE and FOUR the view is on the furthest card drawn, where the return
        // button is off.
        assertFalse(returnButton.isEnabled());

        swipe(game, -50);
        assertEquals("THREE", text(game, R.id.card_text_view));
        assertTrue(returnButton.isEnabled());
        // Cards left follows cards drawn, not the card being viewed: 52 - 3 = 49 while THREE is
        // shown.
        assertEquals("49", text(game, R.id.cards_left_text_view));

        // The button jumps back to the furthest drawn card, FOUR.
        returnButton.performClick();
        HomeActivityTest.settle();
        assertEquals("FOUR", text(game, R.id.card_text_view));
        assertFalse(returnButton.isEnabled());
    }

    /** Draws the fourth king from the saved index, then touches the card once more. */
    static void drawTheFourthKingAndTouch(List<String> cards, int index) {
        // The swipe draws the card at index + 1, which each caller arranges to be the last
        // remaining king.
        GameActivity game = resume(cards, index);
        swipe(game, 60);
        assertEquals("KING", text(game, R.id.card_text_view));
        assertTrue(text(game, R.id.rule_text_view).startsWith("GAME OVER"));
        assertEquals("0", text(game, R.id.kings_left_text_view));

        // A touch after the game-over card finishes the activity and clears the saved deck.
        swipe(game, 60);
        assertTrue(game.isFinishing());
        assertEquals("", game.getSharedPreferences(GameActivity.PREFS_NAME, 0).getString(GameActivity.DECK_KEY, null));
    }

    @Test
    public void theFourthKingEndsTheGameOnTheNextTouch() {
        List<String> kings = List.of("0 11", "1 11", "2 11", "3 11");
        List<String> kingsFirst = orderedCards();
        kingsFirst.removeAll(kings);
        // Kings take positions 0 to 3; resuming at index 2 means three kings are drawn and the
        // next swipe draws the fourth.
        kingsFirst.addAll(0, kings);
        drawTheFourthKingAndTouch(kingsFirst, 2);

        List<String> kingLast = orderedCards();
        kingLast.remove("0 11");
        // One king moves to position 51; resuming at 50 leaves only that card to draw, and three
        // kings are already out.
        kingLast.add("0 11");
        drawTheFourthKingAndTouch(kingLast, 50);
    }

    @Test
    public void leavingSavesTheGameAndResumeBringsItBack() {
        ActivityController<GameActivity> controller =
                open(HomeActivityTest.click(HomeActivityTest.launch(), R.id.new_game_button));
        GameActivity game = controller.get();
        swipe(game, 60);
        swipe(game, 60);
        // Two cards drawn, then one step back, so the first card is viewed while the second is the
        // furthest.
        swipe(game, -60);
        String card = text(game, R.id.card_text_view);
        String rule = text(game, R.id.rule_name_text_view);
        // Pausing and stopping saves the game, which the Resume click below reads back.
        controller.pause().stop();

        GameActivity resumed = open(HomeActivityTest.click(HomeActivityTest.launch(), R.id.resume_game_button)).get();
        assertEquals(card, text(resumed, R.id.card_text_view));
        // Trimmed, as rule names restored from saved strings are compared without surrounding
        // spaces.
        assertEquals(rule, text(resumed, R.id.rule_name_text_view).trim());
        // 50 left, because both drawn cards count even though the first is on screen.
        assertEquals("50", text(resumed, R.id.cards_left_text_view));
    }
}
