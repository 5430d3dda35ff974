/*
 * Checks hand7Eval by comparing scores rather than fixed numbers, for hands written as short
 * strings: category order, kickers, straights, and repeated pairs or trips.
 */
package com.midalia.pokerodds;

import static org.junit.Assert.*;

import java.util.ArrayList;

import org.junit.Test;

public class HandEvalTest {

	// the value of seven cards written as "As Kh Td 9c 2s 3s 4h"
	static int eval(String hand) {
		ArrayList<Card> cards = new ArrayList<Card>();
		for (String card : hand.split(" ")) {
			// The rank letters run from two to ace and the suit letters from club to spade, at the
			// same positions as Card's rank and suit.
			cards.add(new Card("23456789TJQKA".indexOf(card.charAt(0)), "cdhs".indexOf(card.charAt(1))));
		}
		return HandEval.hand7Eval(HandEval.encode(cards));
	}

	@Test
	public void categoriesRankFromHighCardToStraightFlush() {
		String[] ascending = {
				"Ks Qh 9d 7c 5s 3h 2d", // high card
				"2s 2h 4d 6c 8s Th Qd", // pair
				"2s 2h 3d 3c 5s 7h 9d", // two pairs
				"2s 2h 2d 4c 6s 8h Td", // three of a kind
				"As 2h 3d 4c 5s 9h Jd", // straight, the wheel
				"2s 4s 6s 8s Ts Qh Ad", // flush
				"2s 2h 2d 3c 3s 8h Td", // full house
				"2s 2h 2d 2c 4s 6h 8d", // four of a kind
				"As 2s 3s 4s 5s 9h Jd", // straight flush, the wheel
		};
		for (int i = 0; i < ascending.length; i++) {
			assertTrue(ascending[i], eval(ascending[i]) > 0);
			if (i > 0) {
				// Each hand must beat the one before it, so the list fixes the full category
				// order.
				assertTrue(ascending[i], eval(ascending[i]) > eval(ascending[i - 1]));
			}
		}
	}

	@Test
	public void kickersBreakTiesAndTheBestFiveCount() {
		// Both hands hold a pair of aces, and the king kicker beats the queen.
		assertTrue(eval("As Ah Kd 9c 7s 4h 2d") > eval("Ac Ad Qh 9c 7s 4h 2d"));
		// Both hands hold kings and eights, and the ace kicker beats the queen.
		assertTrue(eval("Ks Kh 8d 8c As 4h 2d") > eval("Kc Kd 8s 8h Qs 4h 2d"));
		// only the best five play: the sixth and seventh card make no difference
		assertEquals(eval("As Kh Qd Jc 9s 4h 2d"), eval("Ad Kc Qh Js 9c 3h 2s"));
		assertEquals(eval("As Ah Kd Kc Qs 3h 2d"), eval("Ad Ac Kh Ks Qh 4s 3d"));
	}

	@Test
	public void wheelIsTheLowestStraight() {
		// The six-high straight beats the wheel, which in turn beats three aces.
		assertTrue(eval("2s 3h 4d 5c 6s Jh Kd") > eval("As 2h 3d 4c 5s Jh Kd"));
		assertTrue(eval("As 2h 3d 4c 5s Jh Kd") > eval("As Ah Ad 4c 7s Jh Kd"));
		// an ace-high straight is the best, and a six-high beats the wheel within seven cards
		assertTrue(eval("Ts Jh Qd Kc As 2h 3d") > eval("9s Th Jd Qc Ks 2h 3d"));
		assertEquals(eval("2s 3h 4d 5c 6s Jh Kd"), eval("As 2h 3d 4c 5s 6h Kd"));
	}

	@Test
	public void bestTwoOfThreePairsAndBestFullHouse() {
		// the third pair's rank can still be the kicker
		assertEquals(eval("Ks Kh Qd Qc 5s 5h 2d"), eval("Kc Kd Qs Qh 5c 2h 3d"));
		// Both hands hold kings and queens, and the ace kicker beats the jack, so the fives play
		// in neither.
		assertTrue(eval("Ks Kh Qd Qc 5s 5h Ad") > eval("Kc Kd Qs Qh 5c 5d Jh"));
		// two threes of a kind make a full house of the higher over the lower
		assertEquals(eval("9s 9h 9d 4c 4s 4h 2d"), eval("9c 9d 9h 4d 4h Ks 2c"));
		// Nines full of fours beat eights full of aces because the three of a kind is compared
		// first.
		assertTrue(eval("9s 9h 9d 4c 4s 4h 2d") > eval("8s 8h 8d Ac As Kh Qd"));
	}
}
