/*
 * Turns a card list into a 52-bit mask, then scores it. The mask is split into four 13-bit rank
 * sets, the copies of each rank are counted, and the categories are tried from straight flush
 * down, so the first match returns. Every helper works on a rank set in which bit r means rank r.
 */
package com.midalia.pokerodds;

import java.util.List;

/**
 * Scores the best five-card poker hand within seven cards. A score is the category (1 high card
 * to 9 straight flush) in bits 20 and up, then the ranks that break ties within the category,
 * four bits each, most significant first: a better hand always scores higher, equal hands score
 * the same, and every score is above 0.
 */
public class HandEval {

	// one bit per card: bit suit * 13 + rank
	public static long encode(List<Card> cards) {
		long mask = 0;
		for (Card card : cards) {
			// The ace of spades sets bit 3 * 13 + 12 = 51; a duplicate card sets the same bit
			// again and is counted once.
			mask |= 1L << (card.suit * 13 + card.rank);
		}
		return mask;
	}

	public static int hand7Eval(long mask) {
		int[] suits = new int[4];
		int all = 0, pairs = 0, trips = 0, quads = 0, flush = 0;
		for (int suit = 0; suit < 4; suit++) {
			suits[suit] = (int) (mask >>> (suit * 13)) & 0x1FFF;
			all |= suits[suit];
		}
		for (int rank = 0; rank < 13; rank++) {
			int count = 0;
			for (int suit = 0; suit < 4; suit++) {
				count += suits[suit] >> rank & 1;
			}
			if (count == 4) {
				quads |= 1 << rank;
			} else if (count == 3) {
				trips |= 1 << rank;
			} else if (count == 2) {
				pairs |= 1 << rank;
			}
		}
		for (int suit = 0; suit < 4; suit++) {
			// Seven cards allow at most one suit with five or more, so flush names that suit, and
			// a straight flush is sought only inside it.
			if (Integer.bitCount(suits[suit]) >= 5) {
				flush = suits[suit];
				if (straightHigh(flush) >= 0) {
					return score(9, straightHigh(flush), 1);
				}
			}
		}
		if (quads != 0) {
			int quad = highest(quads, 1);
			return score(8, quad << 4 | highest(all & ~(1 << quad), 1), 2);
		}
		if (trips != 0) {
			int trip = highest(trips, 1);
			// A second three of a kind can supply the pair, so 999 444 makes nines full of fours.
			int pair = (trips | pairs) & ~(1 << trip);
			if (pair != 0) {
				return score(7, trip << 4 | highest(pair, 1), 2);
			}
		}
		if (flush != 0) {
			return score(6, highest(flush, 5), 5);
		}
		if (straightHigh(all) >= 0) {
			return score(5, straightHigh(all), 1);
		}
		if (trips != 0) {
			int trip = highest(trips, 1);
			return score(4, trip << 8 | highest(all & ~(1 << trip), 2), 3);
		}
		if (Integer.bitCount(pairs) >= 2) {
			int two = highest(pairs, 2);
			int rest = all & ~(1 << (two >> 4)) & ~(1 << (two & 15));
			return score(3, two << 4 | highest(rest, 1), 3);
		}
		if (pairs != 0) {
			int pair = highest(pairs, 1);
			return score(2, pair << 12 | highest(all & ~(1 << pair), 3), 4);
		}
		return score(1, highest(all, 5), 5);
	}

	private static int score(int category, int ranks, int count) {
		// A pair of aces with king, queen and jack gives ranks 0xCBA9 with count 4, shifted by 4
		// to 0xCBA90, with category 2 << 20 above it.
		return category << 20 | ranks << (4 * (5 - count));
	}

	// the count highest ranks set in bits, four bits each, highest first
	private static int highest(int bits, int count) {
		int ranks = 0;
		for (int rank = 12; rank >= 0 && count > 0; rank--) {
			if ((bits >> rank & 1) != 0) {
				ranks = ranks << 4 | rank;
				count--;
			}
		}
		return ranks;
	}

	// the rank of the highest card of the best straight in bits, the wheel's being the five; else -1
	private static int straightHigh(int bits) {
		// Bit 0 of low is the ace played low and bit r + 1 is rank r, so at high 3 the window
		// holds ace, two, three, four and five.
		int low = bits << 1 | bits >> 12 & 1;
		for (int high = 12; high >= 3; high--) {
			if ((low >> (high - 3) & 0x1F) == 0x1F) {
				return high;
			}
		}
		return -1;
	}
}
