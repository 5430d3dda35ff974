/*
 * Holds the undealt cards, which Hand.fillHand draws from and returns to.
 */
package com.midalia.pokerodds;

import java.util.ArrayList;

// The cards not yet dealt, starting with all 52.
public class Deck {

	public ArrayList<Card> cards = new ArrayList<Card>(52);

	public Deck() {
		for (int rank = 0; rank < 13; rank++) {
			for (int suit = 0; suit < 4; suit++) {
				cards.add(new Card(rank, suit));
			}
		}
	}

	// take out the card of this rank and suit, if the deck still holds it
	public void removeSpecific(Card card) {
		// Matches on rank and suit rather than on the object, and does nothing when the card is
		// already gone.
		for (int i = 0; i < cards.size(); i++) {
			if (cards.get(i).rank == card.rank && cards.get(i).suit == card.suit) {
				cards.remove(i);
				return;
			}
		}
	}
}
