/*
 * Drives the whole activity under Robolectric. The tests tap cards and buttons and answer dialogs.
 * They then idle the main looper until the background calculation enables Calculate again, and
 * read the odds from the text views. Hands, table and deck sit in MainActivity's static fields,
 * which the tests read directly. Each helper does one step, so the tests chain them: choose opens
 * the card dialog, answer presses a button, and board fills the table and calculates.
 */
package com.midalia.pokerodds;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// the app as Android starts it, its first calculation ended
	static MainActivity start() throws InterruptedException {
		// setup() takes the activity through create, start and resume, and that starts the first
		// calculation.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		finish(activity);
		return activity;
	}

	// waits for the running calculation to end and its results to be shown
	static void finish(MainActivity activity) throws InterruptedException {
		// Polls up to 3000 times at 20 ms, about a minute, while Calculate stays disabled. Each
		// idle runs what the background task posted to the UI thread, including its results.
		for (int i = 0; i < 3000 && !activity.calculate.isEnabled(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue("calculation ended", activity.calculate.isEnabled());
	}

	static void calculate(MainActivity activity) throws InterruptedException {
		activity.calculate.performClick();
		// The click must disable Calculate at once; otherwise finish could return before any work
		// ran.
		assertFalse(activity.calculate.isEnabled());
		finish(activity);
	}

	// the hands that a calculation has dealt so far
	static int hands(AsyncTask<?, ?, ?> task) throws Exception {
		// Reads the private progressBarStatus counter of the task's own class by reflection;
		// getDeclaredField would not find it if a superclass declared it.
		Field field = task.getClass().getDeclaredField("progressBarStatus");
		field.setAccessible(true);
		return field.getInt(task);
	}

	// taps a card and chooses rank and suit in the dialog that opens
	static AlertDialog choose(View card, int rank, int suit) {
		card.performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Checking the title makes a wrong or stale dialog fail here rather than at a later
		// lookup.
		assertEquals("Select New Card", shadowOf(dialog).getTitle());
		((Spinner) dialog.findViewById(R.id.rankspinner)).setSelection(rank);
		((Spinner) dialog.findViewById(R.id.suitspinner)).setSelection(suit);
		// Idling lets the spinners' selection listeners run, and these update the in-use warning
		// and the OK button.
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}

	static void answer(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static int image(View card) {
		return shadowOf(card.getBackground()).getCreatedFromResId();
	}

	// the share that a "Win: 81.20%" line shows
	static float share(TextView line) {
		String text = line.getText().toString();
		// Takes the text between the colon and the final percent sign: "Win: 81.20%" gives 81.2,
		// and the padding in "Tie:   100.00%" is trimmed away.
		return Float.parseFloat(text.substring(text.indexOf(':') + 1, text.length() - 1).trim());
	}

	static void acesAgainstKings(MainActivity activity) {
		// Rank 12 is the ace and rank 11 the king, and suits 3 and 2 are spades and hearts, so
		// player 0 holds two aces and player 1 two kings.
		activity.insertPlayerCard(0, 0, new Card(12, 3));
		activity.insertPlayerCard(0, 1, new Card(12, 2));
		activity.insertPlayerCard(1, 0, new Card(11, 3));
		activity.insertPlayerCard(1, 1, new Card(11, 2));
	}

	// sets the five table cards, each as { rank, suit }, and calculates
	static void board(MainActivity activity, int[][] cards) throws InterruptedException {
		for (int i = 0; i < 5; i++) {
			activity.insertTableCard(i, new Card(cards[i][0], cards[i][1]));
		}
		calculate(activity);
	}

	@Test
	public void startShowsTwoPlayersAndTheirOdds() throws Exception {
		MainActivity activity = start();
		// The first dialog shown is the progress dialog, and it must be closed once the
		// calculation ends.
		Dialog progress = ShadowDialog.getShownDialogs().get(0);
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		for (int i = 0; i < 10; i++) {
			assertEquals(i < 2 ? View.VISIBLE : View.GONE, activity.playerlayouts[i].getVisibility());
		}
		for (int i = 0; i < 5; i++) {
			assertEquals(R.drawable.b1fv, image(activity.flopcards[i]));
		}
		for (int i = 0; i < 2; i++) {
			assertEquals(R.drawable.b1fv, image(activity.playercards[i][0]));
			assertEquals(R.drawable.b1fv, image(activity.playercards[i][1]));
			// The shares are shown to two places, so the three of them sum to 100 only within
			// 0.02.
			assertEquals(100, share(activity.playerwins[i]) + share(activity.playerties[i])
					+ share(activity.playerlosses[i]), 0.02);
		}
		assertEquals(share(activity.playerwins[0]), share(activity.playerlosses[1]), 0.001);
		assertTrue(activity.handCount.getText().toString().startsWith("20000 hands checked in "));
	}

	@Test
	public void cardDialogSetsUnsetsAndRefusesACardInUse() throws Exception {
		MainActivity activity = start();
		View card = activity.playercards[1][0];
		// Sets player 1's first card to the ace of spades.
		answer(choose(card, 12, 3), DialogInterface.BUTTON_POSITIVE);
		assertEquals(12, MainActivity.playerHands[1].cards.get(0).rank);
		assertEquals(3, MainActivity.playerHands[1].cards.get(0).suit);
		assertEquals(R.drawable.spadeace, image(card));

		answer(choose(card, 0, 0), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(R.drawable.spadeace, image(card));

		// The ace of spades is now in use, so choosing it for a table card shows the warning and
		// disables OK until the suit changes to hearts.
		AlertDialog dialog = choose(activity.flopcards[2], 12, 3);
		assertEquals(View.VISIBLE, dialog.findViewById(R.id.cardUsed).getVisibility());
		assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		((Spinner) dialog.findViewById(R.id.suitspinner)).setSelection(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.INVISIBLE, dialog.findViewById(R.id.cardUsed).getVisibility());
		answer(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(R.drawable.heartace, image(activity.flopcards[2]));
		assertEquals(12, MainActivity.flopList.get(2).rank);

		// The neutral button resets the card to unknown, with rank -1 and the card-back image.
		answer(choose(card, 0, 0), DialogInterface.BUTTON_NEUTRAL);
		assertEquals(-1, MainActivity.playerHands[1].cards.get(0).rank);
		assertEquals(R.drawable.b1fv, image(card));
	}

	@Test
	public void autoRecalculatesOnACardChangeOnlyWhenChecked() throws Exception {
		MainActivity activity = start();
		AsyncTask<?, ?, ?> task = activity.checkTask;
		answer(choose(activity.flopcards[0], 5, 1), DialogInterface.BUTTON_POSITIVE);
		// Auto is off, so a card change starts no new task.
		assertSame(task, activity.checkTask);

		// Ticks auto, so the next card change replaces checkTask.
		activity.auto.performClick();
		answer(choose(activity.flopcards[1], 6, 1), DialogInterface.BUTTON_POSITIVE);
		assertNotSame(task, activity.checkTask);
		finish(activity);

		// a calculation that cancelAndCheck replaces, as a card change does, stops dealing
		// though hands remain
		activity.HANDS = 1000000;
		activity.calculate.performClick();
		task = activity.checkTask;
		// Spins until the first batch is counted, so the cancel is sure to hit a running deal.
		while (hands(task) == 0) {
			Thread.sleep(1);
		}
		activity.cancelAndCheck();
		int dealt = hands(task);
		// Lowers the count so that the replacement task ends soon and finish can return.
		activity.HANDS = dealt + 20000;
		finish(activity);
		// The old task may complete the batch of 25 it was in, but it deals no more after that.
		assertTrue(hands(task) <= dealt + 25);
	}

	@Test
	public void clearAndCalculateStartNewCalculations() throws Exception {
		MainActivity activity = start();
		AsyncTask<?, ?, ?> task = activity.checkTask;
		calculate(activity);
		assertNotSame(task, activity.checkTask);

		activity.insertTableCard(4, new Card(3, 2));
		activity.insertPlayerCard(0, 1, new Card(4, 2));
		task = activity.checkTask;
		// Clear starts a new calculation and also resets the two cards set above to unknown.
		activity.findViewById(R.id.ClearButton).performClick();
		assertNotSame(task, activity.checkTask);
		finish(activity);
		assertEquals(-1, MainActivity.flopList.get(4).rank);
		assertEquals(R.drawable.b1fv, image(activity.flopcards[4]));
		assertEquals(-1, MainActivity.playerHands[0].cards.get(1).rank);
		assertEquals(R.drawable.b1fv, image(activity.playercards[0][1]));
	}

	@Test
	public void playersDialogSetsPlayersAndHands() throws Exception {
		MainActivity activity = start();
		// The settings menu item opens a dialog with the same players slider.
		shadowOf(activity).clickMenuItem(R.id.settings);
		Dialog dialog = ShadowDialog.getLatestDialog();
		((SeekBar) dialog.findViewById(R.id.number)).setProgress(6);
		// Cancel discards the slider move, so the third player stays hidden.
		answer(dialog, DialogInterface.BUTTON_NEGATIVE);
		assertEquals(View.GONE, activity.playerlayouts[2].getVisibility());

		activity.findViewById(R.id.PlayersButton).performClick();
		dialog = ShadowDialog.getLatestDialog();
		TextView players = (TextView) dialog.findViewById(R.id.numbertext);
		TextView hands = (TextView) dialog.findViewById(R.id.handnumbertext);
		assertEquals("Amount of players: 2", players.getText().toString());
		assertEquals("Amount of hands: 20000", hands.getText().toString());
		((SeekBar) dialog.findViewById(R.id.number)).setProgress(8);
		((SeekBar) dialog.findViewById(R.id.handnumber)).setProgress(4);
		assertEquals("Amount of players: 10", players.getText().toString());
		assertEquals("Amount of hands: 5000", hands.getText().toString());
		answer(dialog, DialogInterface.BUTTON_POSITIVE);
		finish(activity);
		for (int i = 0; i < 10; i++) {
			assertEquals(View.VISIBLE, activity.playerlayouts[i].getVisibility());
			// After OK, all ten players show, and each of their second cards is unknown.
			assertEquals(R.drawable.b1fv, image(activity.playercards[i][1]));
		}
		assertTrue(activity.handCount.getText().toString().startsWith("5000 hands checked in "));
	}

	@Test
	public void oddsOfAcesAgainstKings() throws Exception {
		MainActivity activity = start();
		acesAgainstKings(activity);
		// a batch of 25 hands shares one board, so 20000 hands are 800 boards
		calculate(activity);
		// Aces against kings win about 81.5%, and the margin of 5 allows for only 800 random
		// boards.
		assertEquals(81.5, share(activity.playerwins[0]), 5);
		assertEquals(18, share(activity.playerlosses[0]), 5);
		assertTrue(share(activity.playerties[0]) < 2);

		// fully known: the aces win every hand, then both play a straight on the board
		board(activity, new int[][] { { 0, 0 }, { 5, 1 }, { 7, 2 }, { 9, 3 }, { 2, 0 } });
		assertEquals("Win: 100.00%", activity.playerwins[0].getText().toString());
		assertEquals("Lose: 100.00%", activity.playerlosses[1].getText().toString());
		// With ten to ace on the board, both players' best hand is the same straight.
		board(activity, new int[][] { { 8, 0 }, { 9, 3 }, { 10, 2 }, { 11, 1 }, { 12, 0 } });
		assertEquals("Tie:   100.00%", activity.playerties[0].getText().toString());
		assertEquals("Tie:   100.00%", activity.playerties[1].getText().toString());
	}

	@Test
	public void foldedPlayerIsLeftOut() throws Exception {
		MainActivity activity = start();
		// initialise starts a new calculation for three players, and it has to end before the
		// cards change.
		activity.initialise(3);
		finish(activity);
		acesAgainstKings(activity);
		activity.playerfolded[2].performClick();
		calculate(activity);
		// A folded player's shares read N/A, and the aces' odds stay those of a heads-up game.
		assertEquals("Win: N/A%", activity.playerwins[2].getText().toString());
		assertEquals(81.5, share(activity.playerwins[0]), 5);
	}

	@Test
	public void dealNeverHoldsACardTwice() throws Exception {
		MainActivity activity = start();
		activity.initialise(10);
		finish(activity);
		// a known second card with the first unknown
		activity.insertPlayerCard(0, 1, new Card(12, 3));
		calculate(activity);
		HashSet<Integer> seen = new HashSet<Integer>();
		// After the deal, the deck, the table and the ten hands together must hold each of the 52
		// cards exactly once; rank * 4 + suit gives every card a distinct key from 0 to 51.
		for (Card card : MainActivity.deck.cards) {
			assertTrue(seen.add(card.rank * 4 + card.suit));
		}
		for (Card card : MainActivity.flop.cards) {
			assertTrue(seen.add(card.rank * 4 + card.suit));
		}
		for (Hand hand : MainActivity.players) {
			assertTrue(seen.add(hand.cards.get(0).rank * 4 + hand.cards.get(0).suit));
			assertTrue(seen.add(hand.cards.get(1).rank * 4 + hand.cards.get(1).suit));
		}
		assertEquals(52, seen.size());
	}

	@Test
	public void rateOpensTheStorePage() throws Exception {
		MainActivity activity = start();
		activity.findViewById(R.id.RateButton).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		// Rate must fire a view intent for the app's store listing.
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.midalia.pokerodds",
				intent.getDataString());
	}
}
