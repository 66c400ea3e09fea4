/*
 * Shows a deck's cards one at a time on a card view that the player swipes. A right swipe steps
 * forward and a left swipe steps back, and each step plays an animation: the card slides out, the
 * rank, suit and rule texts are swapped, and the card slides back in. currentIndex is the card on
 * screen and maxIndex is the furthest card reached; both are -1 before the first draw. The counts
 * of cards and kings left follow maxIndex, so stepping back does not change them. The deck, both
 * indices and the encoded rules are written to the shared preferences that HomeActivity reads, and
 * they are cleared when the player releases a touch after the last king is shown.
 */
package com.melvenia.kingscup;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melvenia.kingscup.game.Card;
import com.melvenia.kingscup.game.Deck;
import com.melvenia.kingscup.game.Rule;

public class GameActivity extends Activity {

    /**
     * Intent extra read in onCreate; when it is absent it counts as true, so a plain start deals a
     * fresh deck.
     */
    public final static String NEW_GAME = "new";

    private Deck deck;
    /**
     * Index of the card on screen; -1 means nothing has been drawn yet, and onCreate fills the
     * views from a saved game only when it is 0 or more.
     */
    private int currentIndex = -1;
    /**
     * Highest index reached; swiping back lowers currentIndex but never this, and the return
     * button jumps back to it.
     */
    private int maxIndex = -1;

    private Card currentCard;

    private ImageView suitView;
    private ImageView suitView2;
    private TextView cardTextView;
    private TextView cardTextView2;
    private TextView ruleTextView;
    private TextView ruleNameTextView;
    private TextView returnToMainButton;
    private TextView cardsLeftTextView;
    private TextView kingsLeftTextView;
    private LinearLayout linearLayout;

    private Drawable cardBackground;
    private Drawable cardBackgroundStart;

    /**
     * Preference file and keys shared with HomeActivity, which checks DECK_KEY for a saved game
     * and reads both rule keys at start.
     */
    public static final String PREFS_NAME = "kings";
    public static final String DECK_KEY = "deck";
    public static final String CURRENT_CARD_KEY = "currentcard";
    public static final String MAX_CARD_KEY = "maxcard";
    public static final String CURRENT_RULES_KEY = "currentrules";
    public static final String CUSTOM_RULES_KEY = "customrules";
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final long ANIMATION_SPEED = 250; //milli seconds
    /**
     * Horizontal pixel offset that each slide of the card covers.
     */
    public static final long ANIMATION_DISTANCE = 1500;
    /**
     * Minimum horizontal travel in pixels between press and release for a swipe to count; shorter
     * moves draw nothing.
     */
    public static final long MOVE_THRESHOLD = 50;

    /**
     * X position where the current touch began, compared with the release position to find the
     * swipe direction.
     */
    private float dragStartX;
    private float moveX;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        importDrawables();
        initialiseViews();

        // A fresh deck leaves both indices at -1, so the view keeps its start background until the
        // first swipe.
        if (getIntent().getBooleanExtra(NEW_GAME, true)) {
            deck = new Deck();
        } else {
            loadGameFromPreferences();
            // The card background appears only when maxIndex is not -1, so a saved game with no
            // draws still looks unstarted.
            setCardGraphic();

            if (currentIndex >= 0) {
                setupCard();
                setCardsAndKingsLeft();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A finished game is saved only while the screen stays open, so that onRestart reloads
        // it; once the screen closes, it is saved only while kingsLeft is non-zero at both the
        // shown and the furthest index, and otherwise the stored state is left as it was.
        if (!isFinishing() || (deck.kingsLeft(currentIndex) != 0 && deck.kingsLeft(maxIndex) != 0)) {
            saveGameToPreferences();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Only the deck, the indices and the rules are reloaded here; the views keep what they
        // last showed.
        loadGameFromPreferences();
    }

    private void importDrawables() {
        cardBackground = getResources().getDrawable(R.drawable.card);
        cardBackgroundStart = getResources().getDrawable(R.drawable.card_start);
    }

    private void initialiseViews() {
        initialiseLinearLayout();

        returnToMainButton = (TextView) findViewById(R.id.main_card_button);
        returnToMainButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // When the furthest card is already shown, the tap does nothing.
                if (currentIndex != maxIndex) {
                    currentIndex = maxIndex;
                    v.setEnabled(false);
                    // Slides right like a forward swipe and never shows the game-over text.
                    setCard(deck.drawCard(currentIndex), linearLayout, RIGHT, false);
                }
            }
        });

        cardTextView = (TextView) findViewById(R.id.card_text_view);
        cardTextView2 = (TextView) findViewById(R.id.card_text_view2);
        ruleTextView = (TextView) findViewById(R.id.rule_text_view);
        ruleNameTextView = (TextView) findViewById(R.id.rule_name_text_view);
        cardsLeftTextView = (TextView) findViewById(R.id.cards_left_text_view);
        kingsLeftTextView = (TextView) findViewById(R.id.kings_left_text_view);

        suitView = (ImageView) findViewById(R.id.suit_image_view);
        suitView2 = (ImageView) findViewById(R.id.suit_image_view2);

        ruleNameTextView.setVisibility(View.INVISIBLE);
    }

    private void initialiseLinearLayout() {
        linearLayout = (LinearLayout) findViewById(R.id.linear_layout);
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent ev) {
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    dragStartX = ev.getX();
                    moveX = dragStartX;
                } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {

                } else if (ev.getAction() == MotionEvent.ACTION_UP) {
                    // With no kings left, the saved game is cleared before the activity closes, so
                    // Resume on the home screen finds nothing, and no further card is drawn.
                    if (deck.kingsLeft(currentIndex) == 0) {
                        clearGameFromPreferences();
                        finish();
                        return false;
                    }
                    int direction;
                    // Example: press at x=100 and release at x=200 gives 100 < 150, a forward
                    // step; release at x=120 passes neither test, so nothing happens.
                    if (dragStartX < ev.getX() - MOVE_THRESHOLD) {
                        currentIndex++;
                        direction = RIGHT;
                    } else if (dragStartX >= ev.getX() + MOVE_THRESHOLD && currentIndex > 0) {
                        currentIndex--;
                        direction = LEFT;
                    } else {
                        return false;
                    }

                    // maxIndex only grows, so the counts and the return button track the furthest
                    // card reached.
                    maxIndex = Math.max(currentIndex, maxIndex);
                    returnToMainButton.setEnabled(currentIndex != maxIndex);
                    currentCard = deck.drawCard(currentIndex);

                    // The game-over text replaces the rule once no kings are left at the furthest
                    // card, or once the index passes 51, the last position that the cards-left
                    // count allows for.
                    if(deck.kingsLeft(maxIndex) == 0 || currentIndex > 51){
                        setCard(currentCard, v, direction, true);
                    } else {
                        setCard(currentCard, v, direction, false);
                    }
                }
                // Returning false leaves the event to the view's own touch handling, which keeps
                // the gesture's later events coming while the view is clickable.
                return false;
            }
        });

        // An empty click listener makes the layout clickable, so its own touch handling claims
        // ACTION_DOWN and the ACTION_UP of the same gesture still reaches the touch listener
        // above.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
            }
        });
    }

    /**
     * Shows the same suit icon in both corners; a suit that matches none of the four leaves the
     * previous icons in place.
     */
    private void setSuit(Card.Suit suit) {
        if (suit == Card.Suit.CLUBS) {
            suitView.setImageResource(R.drawable.ic_clubs_small);
            suitView2.setImageResource(R.drawable.ic_clubs_small);
        }
        if (suit == Card.Suit.HEARTS) {
            suitView.setImageResource(R.drawable.ic_hearts_small);
            suitView2.setImageResource(R.drawable.ic_hearts_small);
        }
        if (suit == Card.Suit.SPADE) {
            suitView.setImageResource(R.drawable.ic_spade_small);
            suitView2.setImageResource(R.drawable.ic_spade_small);
        }
        if (suit == Card.Suit.DIAMONDS) {
            suitView.setImageResource(R.drawable.ic_diamond_small);
            suitView2.setImageResource(R.drawable.ic_diamond_small);
        }
    }

    /**
     * Fills the views straight from currentIndex with no animation, for a game opened from
     * preferences; it always shows the rule description, even after the last king.
     */
    private void setupCard() {
        currentCard = deck.drawCard(currentIndex);
        ruleTextView.setText(currentCard.getRule().getDescription());
        cardTextView.setText("" + currentCard.getRank());
        cardTextView2.setText("" + currentCard.getRank());
        ruleNameTextView.setText(currentCard.getRule().getName());

        setSuit(currentCard.getSuit());
        setCardsAndKingsLeft();
    }

    /**
     * Runs in two halves: the card view slides out in the given direction over ANIMATION_SPEED ms
     * at a steady pace, then the texts and suit are swapped and it slides back in from the other
     * side, slowing down. endGame replaces only the rule description; the rank, rule name and suit
     * still come from card.
     */
    private void setCard(final Card card, final View button, final int direction, final boolean endGame) {
        // While it is not clickable, the view stops taking new touch gestures, so no second swipe
        // can start before the slide-in begins.
        button.setClickable(false);
        Animation animation;

        if (direction == RIGHT) {
            // A right swipe moves the card 1500 px off the right edge.
            animation = new TranslateAnimation(0, ANIMATION_DISTANCE, 0, 0);
        } else {
            animation = new TranslateAnimation(0, -ANIMATION_DISTANCE, 0, 0);
        }

        animation.setInterpolator(new LinearInterpolator());
        animation.setRepeatCount(0);
        animation.setDuration(ANIMATION_SPEED);
        animation.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ruleNameTextView.setVisibility(View.VISIBLE);
                setCardGraphic();

                Animation animation2;
                if (direction == RIGHT) {
                    // The card comes in from 1500 px off the opposite side and ends at rest.
                    animation2 = new TranslateAnimation(-ANIMATION_DISTANCE, 0, 0, 0);
                } else {
                    animation2 = new TranslateAnimation(ANIMATION_DISTANCE, 0, 0, 0);
                }

                animation2.setInterpolator(new DecelerateInterpolator());
                animation2.setRepeatCount(0);
                animation2.setDuration(ANIMATION_SPEED);

                if(endGame){
                    ruleTextView.setText("GAME OVER \n Drink the vessel!");
                } else {
                    ruleTextView.setText(card.getRule().getDescription());
                }
                cardTextView.setText("" + card.getRank());
                cardTextView2.setText("" + card.getRank());
                ruleNameTextView.setText(card.getRule().getName());

                linearLayout.startAnimation(animation2);
                setSuit(card.getSuit());
                setCardsAndKingsLeft();
                button.setClickable(true);
            }

            public void onAnimationRepeat(Animation animation) {
            }
        });

        linearLayout.startAnimation(animation);
    }

    public void clearGameFromPreferences() {
        // Clears the saved game from preferences
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // An empty deck string is what HomeActivity reads as no saved game; the saved rules are
        // left in place.
        editor.putString(DECK_KEY, "");
        editor.putInt(CURRENT_CARD_KEY, -1);
        editor.putInt(MAX_CARD_KEY, -1);
        // commit writes synchronously, so the cleared state is stored before finish() closes the
        // screen.
        editor.commit();
    }

    public void saveGameToPreferences() {
        // Saves game to preferences
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        // The current and custom rules are stored with the deck, and loadGameFromPreferences sets
        // them again before it rebuilds the deck.
        editor.putString(CURRENT_RULES_KEY, Rule.encodeCurrentRules());
        editor.putString(CUSTOM_RULES_KEY, Rule.encodeCustomRules());

        editor.putString(DECK_KEY, deck.encode());

        editor.putInt(CURRENT_CARD_KEY, currentIndex);
        editor.putInt(MAX_CARD_KEY, maxIndex);

        editor.commit();
    }

    public void loadGameFromPreferences() {
        // Restore preferences
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);

        String customRuleString = settings.getString(CUSTOM_RULES_KEY, "");
        Rule.setCustomRulesFromEncodedString(customRuleString);
        String currentRuleString = settings.getString(CURRENT_RULES_KEY, "");
        Rule.setCurrentRulesFromEncodedString(currentRuleString);
        String deckString = settings.getString(DECK_KEY, "");
        // An empty or missing deck string gives a fresh deck; missing indices default to -1, as in
        // a new game.
        if (deckString.equals("")) {
            deck = new Deck();
        } else {
            deck = new Deck(deckString);
        }
        currentIndex = settings.getInt(CURRENT_CARD_KEY, -1);
        maxIndex = settings.getInt(MAX_CARD_KEY, -1);
    }

    public void setCardsAndKingsLeft() {
        // Example: maxIndex -1 gives 52, the first card (index 0) gives 51, and index 51 gives 0.
        cardsLeftTextView.setText("" + (51 - maxIndex));
        kingsLeftTextView.setText("" + deck.kingsLeft(maxIndex));
    }

    @Override
    public void onBackPressed() {
        // finish() marks the activity as finishing, so onStop then saves only under its kings-left
        // condition.
        finish();
    }

    private void setCardGraphic() {
        // Before any card is drawn, the layout keeps its start background.
        if (maxIndex != -1) {
            linearLayout.setBackgroundDrawable(cardBackground);
        }

        ruleNameTextView.setVisibility(View.VISIBLE);
    }
}
