/*
 * Holds a 52-slot array of cards in which a null slot counts as a card no longer in the deck. The
 * deck is built either fresh and shuffled or from the text written by encode. drawCard and
 * kingsLeft both take the caller's count of cards drawn, and drawCard returns a card without
 * changing the array.
 */
package com.melvenia.kingscup.game;

import java.util.Random;
import java.util.Scanner;

public class Deck {
	private Card[] cards = new Card[52];
	private Random random = new Random();
		
	/**
	 * Number of random pair swaps made by each shuffle call.
	 */
	private static int SHUFFLEAMOUNT = 200;
	
	public Deck() {
		generateDeck();
		shuffle();
	}
	
	/**
	 * Reads the tokens encode writes: "-" leaves that slot null; otherwise a suit number and a
	 * rank number make one card, whose rule comes from Rule.currentRules at that moment. More than
	 * 52 entries run past the array and throw.
	 */
	public Deck(String encodedString) {
		Scanner s = new Scanner(encodedString);
		String nextToken;
		int count = 0;
		while (s.hasNext()) {
			nextToken = s.next();
			if (nextToken.equals("-")) {
				cards[count] = null;
			} else {
				int suitInt = Integer.parseInt(nextToken);
				int rankInt = Integer.parseInt(s.next());
				cards[count] = new Card(Card.suits[suitInt], Card.ranks[rankInt], Rule.currentRules[rankInt]);	
			}
			count ++;
		}
	}
	
	/**
	 * Starts at position cardsDrawn and, if that slot is empty, tries random positions until it
	 * finds a non-null one. The cardsLeft check keeps the loop from spinning forever on an empty
	 * deck. cardsDrawn must be within 0 to 51.
	 */
	public Card drawCard(int cardsDrawn) {
		int r = cardsDrawn;
		if (cardsLeft() != 0) {
			// Pick random positions until a card that is still in the deck is found
			while(cards[r] == null) {
				r = random.nextInt(cards.length);
			}
			return cards[r];
		} else {
			return null;
		}
	}
	
	private void generateDeck() {
		for (int i = 0; i < Card.suits.length; i ++) {
			for (int j = 0; j < Card.ranks.length; j ++) {
				// Lays the cards out suit by suit at index 13*i+j, so the TWO of HEARTS (i=1, j=0)
				// lands at 13.
				cards[(Card.ranks.length * i) + j] = new Card(Card.suits[i], Card.ranks[j], Rule.currentRules[j]);
			}
		}
	}
	
	public void printDeck() {
		for (int i = 0; i < cards.length; i ++) {
			System.out.println("Position: " + i + " is " + cards[i]);
		}
	}
	
	public void shuffle() {
		Card temp;
		int index1;
		int index2;
		// Swaps two random positions 200 times; the two positions may be the same, and null slots
		// move just like cards.
		for (int i = SHUFFLEAMOUNT; i > 0; i --) {
			index1 = random.nextInt(cards.length);
			index2 = random.nextInt(cards.length);
			temp = cards[index1];
			cards[index1] = cards[index2];
			cards[index2] = temp;
		}
	}
	
	public int cardsLeft() {
		int cardsLeft = 0;
		for (int i = 0; i < cards.length; i ++) {
			if (cards[i] != null) {
				cardsLeft ++;
			}
		}
		return cardsLeft;
	}
	
	public int kingsLeft(int cardsDrawn) {
		int kingsLeft = 0;
		// Counts kings only in slots after position cardsDrawn, so the slot at cardsDrawn and
		// every earlier slot are left out.
		for (int i = (cardsDrawn + 1); i < cards.length; i ++) {
			if (cards[i] != null) {
				if (cards[i].getRank()== Card.Rank.KING) {
					kingsLeft ++;
				}
			}
		}
		return kingsLeft;
	}
	
	public String encode() {
		String encodedString = "";
		// Writes each slot in order as " - " or " suit rank ", which is the format the string
		// constructor reads back; the extra spaces disappear under Scanner's whitespace splitting.
		for (int i = 0; i < cards.length; i ++) {
			if (cards[i] == null) {
				encodedString += " - ";
			} else {
				encodedString += " " + cards[i].encode() + " ";
			}
		}
		return encodedString;
	}

}
