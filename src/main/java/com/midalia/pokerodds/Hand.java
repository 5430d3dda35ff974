/*
 * Deals random cards from a shared Deck into a hand's unknown slots and remembers them, so that
 * the next deal from that deck can return them first.
 */
package com.midalia.pokerodds;

import java.util.ArrayList;
import java.util.Random;

/**
 * A player's hole cards or the table cards, with the player's win, lose and tie counts and the
 * value of the last hand evaluated.
 */
public class Hand {

	static Random random = new Random();

	public ArrayList<Card> cards;
	public int win, lose, tie, value;
	// the cards this hand took out of deck on its last fillHand
	Deck deck;
	ArrayList<Card> drawn = new ArrayList<Card>();

	public Hand(Deck deck, int size) {
		this.deck = deck;
		cards = new ArrayList<Card>(size);
	}

	/**
	 * Gives each unknown card among the first size cards a random card taken out of deck. The
	 * cards drawn from the same deck last time go back into it first, so that the deck does not
	 * run out over many deals.
	 */
	public void fillHand(Deck deck, int size) {
		if (deck == this.deck) {
			deck.cards.addAll(drawn);
		}
		this.deck = deck;
		drawn.clear();
		for (int i = 0; i < size; i++) {
			// Only slots with rank -1 are dealt, and cards must already hold at least size
			// entries.
			if (cards.get(i).rank == -1) {
				// Random.nextInt throws when the deck is empty.
				Card card = deck.cards.remove(random.nextInt(deck.cards.size()));
				cards.set(i, card);
				drawn.add(card);
			}
		}
	}
}
