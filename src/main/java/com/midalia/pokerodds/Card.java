/*
 * A card is just two public ints copied in by the constructor, with no range check, so any pair,
 * including the unknown one, is stored as given.
 */
package com.midalia.pokerodds;

/**
 * A playing card. rank runs 0 (two) to 12 (ace) and suit 0 (club) to 3 (spade), the order of
 * MainActivity.cardimages; rank -1 with suit -1 is an unknown card.
 */
public class Card {

	// names shown in the card dialog's spinners, whose positions are used as rank and suit
	static String[] ranks = { "Two", "Three", "Four", "Five", "Six", "Seven", "Eight", "Nine", "Ten",
			"Jack", "Queen", "King", "Ace" };
	static String[] suits = { "Clubs", "Diamonds", "Hearts", "Spades" };

	public int rank;
	public int suit;

	public Card(int rank, int suit) {
		this.rank = rank;
		this.suit = suit;
	}
}
