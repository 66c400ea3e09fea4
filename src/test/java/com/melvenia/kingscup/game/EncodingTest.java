/*
 * Round-trips a deck and both rule tables through their encoded strings, using plain JUnit without
 * Android.
 */
package com.melvenia.kingscup.game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;

public class EncodingTest {

    @Test
    public void deckAndRulesComeBackFromTheirSavedStrings() {
        Deck deck = new Deck();
        // A deck is checked by re-encoding its decoded string and comparing the two strings.
        assertEquals(deck.encode(), new Deck(deck.encode()).encode());

        Rule custom = new Rule("Left hand", "Drink with your left hand only.");
        Rule.customRules = new ArrayList<>();
        Rule.customRules.add(custom);
        Rule.currentRules = Rule.defaultRules.clone();
        // Index 12 is ACE, so only that rank holds the custom rule.
        Rule.currentRules[12] = custom;
        String currentRules = Rule.encodeCurrentRules();
        String customRules = Rule.encodeCustomRules();

        // Resetting before decoding means the custom rule on ACE can only come back from the saved
        // string.
        Rule.currentRules = Rule.defaultRules.clone();
        Rule.setCurrentRulesFromEncodedString(currentRules);
        Rule.setCustomRulesFromEncodedString(customRules);
        // Ranks 0 to 11 must come back with their default names and descriptions, compared
        // trimmed.
        for (int i = 0; i < 12; i++) {
            assertEquals(Rule.defaultRules[i].getName(), Rule.currentRules[i].getName().trim());
            assertEquals(Rule.defaultRules[i].getDescription(), Rule.currentRules[i].getDescription().trim());
        }
        assertEquals("Left hand", Rule.currentRules[12].getName().trim());
        assertEquals(1, Rule.customRules.size());
        assertEquals("Drink with your left hand only.", Rule.customRules.get(0).getDescription().trim());
    }
}
