/*
 * Represents one playing card as a suit, a rank and the rule that rank carries, and converts it to
 * and from a two-number text form. The numbers are positions in the suits and ranks arrays. The
 * rule is looked up in Rule.currentRules by rank position, so a card keeps whichever rule was
 * current when it was built.
 */
package com.melvenia.kingscup.game;

import java.util.Arrays;
import java.util.Scanner;

public class Card {

	private Suit suit;
	private Rank rank;
	private Rule rule;
	
	/**
	 * The order of these two arrays sets the numbers used by encode and the string constructor;
	 * rank positions also index Rule.currentRules, so TWO reads currentRules[0] and ACE reads
	 * currentRules[12].
	 */
	public static Suit[] suits = {Suit.SPADE, Suit.HEARTS, Suit.DIAMONDS, Suit.CLUBS};
	public static Rank[] ranks = {Rank.TWO, Rank.THREE, Rank.FOUR, Rank.FIVE, Rank.SIX, Rank.SEVEN, Rank.EIGHT, Rank.NINE, Rank.TEN, Rank.JACK, Rank.QUEEN, Rank.KING, Rank.ACE };
	
	public static enum Suit {
		SPADE, HEARTS, DIAMONDS, CLUBS
	}
	
	public static enum Rank {
		TWO, THREE, FOUR, FIVE, SIX, SEVEN, EIGHT, NINE, TEN, JACK, QUEEN, KING, ACE		
	}
	
	public Card(Suit suit, Rank rank, Rule rule) {
		this.suit = suit;
		this.rank = rank;
		this.rule = rule;
	}
	
	/**
	 * Expects two whitespace-separated integers, suit position then rank position, as encode
	 * writes them; for example "1 11" gives KING of HEARTS with currentRules[11]. Missing tokens
	 * or out-of-range numbers throw.
	 */
	public Card(String encodedString) {	
		Scanner s = new Scanner(encodedString);
		int suitInt = Integer.parseInt(s.next());
		int rankInt = Integer.parseInt(s.next());
		suit = suits[suitInt];
		rank = ranks[rankInt];
		rule = Rule.currentRules[rankInt];
	}
	
	@Override
	public String toString(){
		return rank+ " of " + suit;
	}
	
	public Rule getRule() {
		return rule;
	}
	
	public Suit getSuit() {
		return suit;
	}
	
	public Rank getRank() {
		return rank;
	}
	
	public static String[] getRanksAsString() {
		String[] stringRanks = new String[ranks.length];
		for (int i = 0; i < stringRanks.length; i ++) {
			stringRanks[i] = "" + ranks[i];
		}
		return stringRanks;
	}
	
	public String encode() {
		// For example, QUEEN of CLUBS becomes "3 10", since CLUBS is at position 3 and QUEEN at
		// position 10.
		return Arrays.asList(suits).indexOf(suit) + " " + Arrays.asList(ranks).indexOf(rank);
	}
}
