/*
 * Lets the user set known hole cards for 2 to 10 players and up to five community cards, then
 * estimates each player's win, tie and lose percentages by dealing random cards many times in a
 * background AsyncTask. Card choices go from cardDialog into insertPlayerCard or insertTableCard,
 * which store the card in playerHands or flop and flopList and set the button image. An unknown
 * card is Card(-1, -1) and shows the card back. cancelAndCheck replaces any running CheckTask with
 * a new one, which tallies results into the static players hands and posts percentages back on the
 * UI thread. onCreate must build the view arrays before onStart calls initialise(2), because
 * initialise writes into them.
 */
package com.midalia.pokerodds;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends Activity {

	// initialise images to map to each card
	static int cardback = R.drawable.b1fv;
	/**
	 * Indexed [rank][suit], so rank 0 is the two and rank 12 the ace, with suits in club, diamond,
	 * heart, spade order; spinner positions from Card.ranks and Card.suits are used directly as
	 * these indices, so the orders must match for the picture to match the label.
	 */
	static int[][] cardimages = {
			{ R.drawable.clubtwo, R.drawable.diamondtwo, R.drawable.hearttwo, R.drawable.spadetwo },
			{ R.drawable.clubthree, R.drawable.diamondthree, R.drawable.heartthree, R.drawable.spadethree },
			{ R.drawable.clubfour, R.drawable.diamondfour, R.drawable.heartfour, R.drawable.spadefour },
			{ R.drawable.clubfive, R.drawable.diamondfive, R.drawable.heartfive, R.drawable.spadefive },
			{ R.drawable.clubsix, R.drawable.diamondsix, R.drawable.heartsix, R.drawable.spadesix },
			{ R.drawable.clubseven, R.drawable.diamondseven, R.drawable.heartseven, R.drawable.spadeseven },
			{ R.drawable.clubeight, R.drawable.diamondeight, R.drawable.hearteight, R.drawable.spadeeight },
			{ R.drawable.clubnine, R.drawable.diamondnine, R.drawable.heartnine, R.drawable.spadenine },
			{ R.drawable.clubten, R.drawable.diamondten, R.drawable.heartten, R.drawable.spadeten },
			{ R.drawable.clubjack, R.drawable.diamondjack, R.drawable.heartjack,
					R.drawable.spadejack },
			{ R.drawable.clubqueen, R.drawable.diamondqueen, R.drawable.heartqueen,
					R.drawable.spadequeen },
			{ R.drawable.clubking, R.drawable.diamondking, R.drawable.heartking,
					R.drawable.spadeking },
			{ R.drawable.clubace, R.drawable.diamondace, R.drawable.heartace,
					R.drawable.spadeace } };

	// layouts for each player. Will be 1-10
	RelativeLayout[] playerlayouts;

	/**
	 * Community card buttons; the array index is the card's position in flop and flopList.
	 */
	ImageButton[] flopcards;
	/**
	 * Two hole card buttons per player panel, indexed [player][0 or 1].
	 */
	static ImageButton[][] playercards;
	/**
	 * Result views for all MAXPLAYERS panels; only the first playersno are written by the task.
	 */
	TextView[] playerwins;
	TextView[] playerties;
	TextView[] playerlosses;
	CheckBox[] playerfolded;
	TextView[] playernames;
	/**
	 * When checked, setting a card in cardDialog starts a new calculation at once.
	 */
	CheckBox auto;
	TextView handCount;

	Button calculate;
	/**
	 * Rebuilt at the start of every calculation, in both onPreExecute and doInBackground.
	 */
	public static Deck deck;
	/**
	 * Working community hand for the simulation; each batch overwrites it from flopList before
	 * drawing the unknown cards.
	 */
	public static Hand flop;
	/**
	 * The user's chosen community cards, which the simulation reads but does not change.
	 */
	static ArrayList<Card> flopList;
	/**
	 * The user's chosen hole cards, two per player, with Card(-1, -1) for unknown.
	 */
	static Hand[] playerHands;
	public static Card[][] p;
	/**
	 * Scratch seven-card hands rebuilt for every deal, which also carry the win, lose and tie
	 * tallies for the current run.
	 */
	public static Hand[] players;
	public static Hand temp;
	AdView adView;

	static int p1win = 0, p2win = 0, tie = 0;
	public static int playersno = 2;
	/**
	 * Number of player panels in the layout and the upper bound on the player count passed to
	 * initialise.
	 */
	final int MAXPLAYERS = 10;
	/**
	 * Target number of sampled deals per run; playersDialog only sets it to multiples of 1000.
	 */
	int HANDS = 20000;
	static int loops = 3;
	CheckTask checkTask;
	/**
	 * Set in doInBackground to the number of cards in play, two per player plus five, and lowered
	 * each time a known card is removed from the deck.
	 */
	public static int randoms = 0;
	public int rand1;
	public int rand2;

	/**
	 * Replaced by each new CheckTask's constructor.
	 */
	ProgressDialog progressBar = null;
	
	Context context = this;

	public MainActivity() {

	}

	// initialise function. Used to set up the hand and card arrays
	public void initialise(int amount) {
		// Resets the table for amount players: every hole and community card becomes unknown,
		// panels past amount are hidden and a new calculation starts, so all earlier card choices
		// are lost.
		playersno = amount;
		players = new Hand[amount];
		playerHands = new Hand[amount];

		for (int i = 0; i < amount; i++) {
			// create card and hands for each player
			players[i] = new Hand(deck, 2);
			// Two placeholders so players[i] starts with a hole card pair; each deal clears and
			// rebuilds it.
			players[i].cards.add(new Card(-1, -1));
			players[i].cards.add(new Card(-1, -1));
			playerHands[i] = new Hand(deck, 2);
			playerHands[i].cards.add(new Card(-1, -1));
			playerHands[i].cards.add(new Card(-1, -1));
			// insertPlayerCard uses set, so playerHands[i] must already hold two entries; the call
			// also shows the card back on the button.
			insertPlayerCard(i, 0, new Card(-1, -1));
			insertPlayerCard(i, 1, new Card(-1, -1));
			playerlayouts[i].setVisibility(RelativeLayout.VISIBLE);
		}
		// Only the first amount player panels are shown. amount must not exceed MAXPLAYERS, the size
		// of the view arrays built in onCreate.
		for (int j = amount; j < MAXPLAYERS; j++) {
			playerlayouts[j].setVisibility(RelativeLayout.GONE);
		}
		// Five placeholder slots in both flop and flopList give insertTableCard a position to set.
		flop = new Hand(deck, 5);
		flopList = new ArrayList<Card>();
		for (int a = 0; a < 5; a++) {
			flop.cards.add(new Card(-1, -1));
			flopList.add(new Card(-1, -1));
			insertTableCard(a, new Card(-1, -1));
		}
		// Runs even with every card unknown, in which case all cards are dealt at random.
		cancelAndCheck();

	}

	public void changeNo(int newamount) {
		// initialise also assigns playersno, so this matches calling initialise(newamount)
		// directly.
		playersno = newamount;
		initialise(newamount);
	}

	// each image button will hold a card image. Update each button with the
	// correct image
	public void insertPlayerCard(int player, int position, Card card) {
		// position must be 0 or 1; a rank of -1 marks the card as unknown.
		playerHands[player].cards.set(position, card);
		if (card.rank == -1) {
			playercards[player][position].setBackgroundResource(cardback);
		} else {
			// For example Card(12, 3) shows the spade ace.
			playercards[player][position].setBackgroundResource(cardimages[card.rank][card.suit]);
		}

	}
	
	public void insertTableCard(int position, Card card) {
		// flop is overwritten by the simulation on every batch, so flopList is the copy that keeps
		// the user's choice.
		flop.cards.set(position, card);
		flopList.set(position, card);
		if (card.rank == -1) {
			flopcards[position].setBackgroundResource(cardback);
		} else {
			flopcards[position].setBackgroundResource(cardimages[card.rank][card.suit]);
		}

	}

	/**
	 * Player seekbar progress p means p + 2 players, and hand seekbar progress p means (p + 1) *
	 * 1000 hands; pressing Set calls initialise, which clears all chosen cards.
	 */
	public void playersDialog() {
		LayoutInflater inflater = getLayoutInflater();
		// Create dialog
		final View dialoglayout = inflater.inflate(R.layout.dialog,
				(ViewGroup) getCurrentFocus());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Set Players and Hands");
		final SeekBar playersSeekbar = (SeekBar) dialoglayout.findViewById(R.id.number);
		// For example 4 players gives progress 2.
		playersSeekbar.setProgress(playersno - 2);
		final TextView playersText = (TextView) dialoglayout.findViewById(R.id.numbertext);
		playersText.setText("Amount of players: " + playersno);
		playersSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			public void onStartTrackingTouch(SeekBar arg0) {
			}

			public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
				playersText.setText("Amount of players: " + Integer.toString(progress + 2));
			}
		});
		final SeekBar handsSeekbar = (SeekBar) dialoglayout.findViewById(R.id.handnumber);
		// With HANDS at 20000 this sets progress 19.
		handsSeekbar.setProgress((HANDS / 1000) - 1);
		final TextView handsText = (TextView) dialoglayout.findViewById(R.id.handnumbertext);
		handsText.setText("Amount of hands: " + (HANDS));
		handsSeekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
			public void onStopTrackingTouch(SeekBar arg0) {
			}

			public void onStartTrackingTouch(SeekBar arg0) {
			}

			public void onProgressChanged(SeekBar arg0, int progress, boolean arg2) {
				handsText.setText("Amount of hands: " + Integer.toString((progress + 1) * 1000));
			}
		});
		builder.setView(dialoglayout)
				.setPositiveButton("Set", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// For example player progress 3 gives 5 players, and hand progress 9 gives
						// 10000 hands.
						int newplayers = playersSeekbar.getProgress() + 2;
						HANDS = (handsSeekbar.getProgress() + 1) * 1000;
						// Runs even when the player count is unchanged, so every card is reset and
						// a new calculation starts.
						initialise(newplayers);
						dialog.dismiss();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		builder.show();
	}

	/**
	 * player -1 means a community card at position 0 to 4; any other value is a player index with
	 * hole card position 0 or 1. The spinner positions become the new card's rank and suit.
	 */
	public void cardDialog(final int player, final int position) {

		LayoutInflater inflater = getLayoutInflater();
		final View dialoglayout = inflater.inflate(R.layout.carddialog,
				(ViewGroup) getCurrentFocus());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		final Spinner rankspinner = (Spinner) dialoglayout.findViewById(R.id.rankspinner);
		final Spinner suitspinner = (Spinner) dialoglayout.findViewById(R.id.suitspinner);
		final TextView taken = (TextView) dialoglayout.findViewById(R.id.cardUsed);
		taken.setVisibility(View.INVISIBLE);

		ArrayAdapter<String> rankArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, Card.ranks);
		ArrayAdapter<String> suitArrayAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, Card.suits);
		rankspinner.setAdapter(rankArrayAdapter);
		suitspinner.setAdapter(suitArrayAdapter);

		builder.setTitle("Select New Card");
		builder.setView(dialoglayout)
				.setPositiveButton("Set Card", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						if (player == -1) {
							insertTableCard(
									position,
									new Card(rankspinner.getSelectedItemPosition(), suitspinner.getSelectedItemPosition()));
						} else {
							insertPlayerCard(player, position,
									new Card(rankspinner.getSelectedItemPosition(), suitspinner.getSelectedItemPosition()));
						}
						// Without auto checked the new card waits until Calculate is pressed.
						if (auto.isChecked()) {
							cancelAndCheck();
						}
						dialog.dismiss();
					}
				})
				.setNeutralButton("Set to Unknown", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int id) {
						if (player == -1) {
							insertTableCard(position,
									new Card(-1, -1));
						} else {
							insertPlayerCard(player, position,
									new Card(-1, -1));
						}
						if (auto.isChecked()) {
							cancelAndCheck();
						}
						dialog.dismiss();
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		// Created and shown before the spinner listeners are attached, because those listeners
		// call dialog.getButton, which returns the buttons only once the dialog has been shown.
		final AlertDialog dialog = builder.create();

		dialog.show();

		// On each rank change, gathers all five community cards and both hole cards of every
		// active player and disables Set Card if the selected rank and suit are already in use.
		// Unknown cards hold -1 and never equal a spinner position.
		rankspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				ArrayList<Card> total = new ArrayList<Card>(playersno * 2 + 5);
				for (int i = 0; i < 5; i++) {
					total.add(flopList.get(i));
				}
				for (int i = 0; i < playersno; i++) {
					total.add(playerHands[i].cards.get(0));
					total.add(playerHands[i].cards.get(1));
				}
				for (Card c : total) {
					if ((c.rank == rankspinner.getSelectedItemPosition()) & (c.suit == suitspinner.getSelectedItemPosition())) {
						taken.setVisibility(View.VISIBLE);
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
						// The break keeps the button disabled; without it a later card that does
						// not match would enable the button again.
						break;
					} else {
						// Each non-matching card enables the button, so after the loop the state
						// shows whether any card matched.
						taken.setVisibility(View.INVISIBLE);
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
					}
				}
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

		// Same check as for the rank spinner, because changing either spinner changes the selected
		// card.
		suitspinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
				ArrayList<Card> total = new ArrayList<Card>(playersno * 2 + 5);
				for (int i = 0; i < 5; i++) {
					total.add(flopList.get(i));
				}
				for (int i = 0; i < playersno; i++) {
					total.add(playerHands[i].cards.get(0));
					total.add(playerHands[i].cards.get(1));
				}
				for (Card c : total) {
					if ((c.rank == rankspinner.getSelectedItemPosition()) & (c.suit == suitspinner.getSelectedItemPosition())) {
						taken.setVisibility(View.VISIBLE);
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(false);
						break;
					} else {
						taken.setVisibility(View.INVISIBLE);
						dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
					}
				}
			}

			public void onNothingSelected(AdapterView<?> parentView) {
			}

		});

	}

	// cancel any task currently executing and start calculations for odds
	public void cancelAndCheck() {
		if (checkTask != null) {
			// cancel(true) asks the old task to stop; its loops also poll isCancelled, so it stops
			// at the next check and, being cancelled, does not run onPostExecute.
			checkTask.cancel(true);
		}
		// An AsyncTask instance can execute only once, so every run needs a new task.
		checkTask = new CheckTask();
		checkTask.execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// All ten panels are looked up once here; initialise only hides or shows them.
		playerlayouts = new RelativeLayout[MAXPLAYERS];
		playernames = new TextView[MAXPLAYERS];
		playerwins = new TextView[MAXPLAYERS];
		playerties = new TextView[MAXPLAYERS];
		playerlosses = new TextView[MAXPLAYERS];
		playerfolded = new CheckBox[MAXPLAYERS];
		playerlayouts[0] = (RelativeLayout) findViewById(R.id.player1);
		playerlayouts[1] = (RelativeLayout) findViewById(R.id.player2);
		playerlayouts[2] = (RelativeLayout) findViewById(R.id.player3);
		playerlayouts[3] = (RelativeLayout) findViewById(R.id.player4);
		playerlayouts[4] = (RelativeLayout) findViewById(R.id.player5);
		playerlayouts[5] = (RelativeLayout) findViewById(R.id.player6);
		playerlayouts[6] = (RelativeLayout) findViewById(R.id.player7);
		playerlayouts[7] = (RelativeLayout) findViewById(R.id.player8);
		playerlayouts[8] = (RelativeLayout) findViewById(R.id.player9);
		playerlayouts[9] = (RelativeLayout) findViewById(R.id.player10);
		for (int i = 0; i < MAXPLAYERS; i++) {
			// Each panel uses the same child ids, so every lookup is scoped to that panel's
			// layout.
			playernames[i] = (TextView) playerlayouts[i].findViewById(R.id.Playerno);
			playerwins[i] = (TextView) playerlayouts[i].findViewById(R.id.Playerwin);
			playerties[i] = (TextView) playerlayouts[i].findViewById(R.id.Playertie);
			playerlosses[i] = (TextView) playerlayouts[i].findViewById(R.id.Playerloss);
			playerfolded[i] = (CheckBox) playerlayouts[i].findViewById(R.id.checkbox_folded);
			// The listener does nothing; the task reads the folded box state on every deal.
			playerfolded[i].setOnClickListener(new View.OnClickListener() {

				public void onClick(View arg0) {
				}
			});
			playernames[i].setText("Player " + (i + 1));
		}

		Button clear = (Button) findViewById(R.id.ClearButton);
		clear.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				// Keeps the current player count but resets every card to unknown.
				initialise(playersno);
			}
		});

		calculate = (Button) findViewById(R.id.CheckButton);
		calculate.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				cancelAndCheck();
			}
		});

		Button setPlayers = (Button) findViewById(R.id.PlayersButton);
		setPlayers.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				playersDialog();
			}
		});

		Button rate = (Button) findViewById(R.id.RateButton);
		rate.setOnClickListener(new View.OnClickListener() {

			public void onClick(View arg0) {
				String str = "https://play.google.com/store/apps/details?id=com.midalia.pokerodds";
				// Opens the app's store page through the view intent.
				startActivity(new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(str)));
			}
		});

		auto = (CheckBox) findViewById(R.id.checkbox_auto);
		// The listener does nothing; cardDialog reads the auto box state when a card is set.
		auto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
			}
		});

		flopcards = new ImageButton[5];
		flopcards[0] = (ImageButton) findViewById(R.id.CommCard1);
		flopcards[1] = (ImageButton) findViewById(R.id.CommCard2);
		flopcards[2] = (ImageButton) findViewById(R.id.CommCard3);
		flopcards[3] = (ImageButton) findViewById(R.id.CommCard4);
		flopcards[4] = (ImageButton) findViewById(R.id.CommCard5);
		for (int flopcard = 0; flopcard < 5; flopcard++) {
			// A final copy of the loop index is needed for the anonymous listener to capture.
			final int flopIndex = flopcard;
			flopcards[flopcard].setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					cardDialog(-1, flopIndex);
				}
			});

		}

		// initialise each player's hands and associate the buttons with the
		// hands

		playercards = new ImageButton[MAXPLAYERS][2];
		for (int j = 0; j < MAXPLAYERS; j++) {
			playercards[j][0] = (ImageButton) playerlayouts[j].findViewById(R.id.PlayerCard1);
			playercards[j][1] = (ImageButton) playerlayouts[j].findViewById(R.id.PlayerCard2);
			// A final copy of the panel index for the listeners below.
			final int playerIndex = j;
			playercards[j][0].setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					cardDialog(playerIndex, 0);
				}
			});

			playercards[j][1].setOnClickListener(new View.OnClickListener() {
				public void onClick(View arg0) {
					cardDialog(playerIndex, 1);
				}
			});

		}
		handCount = (TextView) findViewById(R.id.HandCount);
		// May be null if the layout has no ad view; onPostExecute checks for this.
		adView = (AdView) findViewById(R.id.adView);

	}

	@Override
	public void onStart() {
		super.onStart();
		// Paired with activityStop in onStop.
		EasyTracker.getInstance().activityStart(this);

		// Runs every time the activity starts again, so coming back to it resets to two players
		// with all cards unknown and starts a calculation.
		initialise(2);
		// Keeps the screen on while the activity's window is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	public void onStop() {
		EasyTracker.getInstance().activityStop(this);

		super.onStop();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.mainmenu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// Opens the same dialog as the Players button.
		case R.id.settings:
			playersDialog();
			return true;
		default:
			// Every other menu item is also reported as handled.
			return true;
		}
	}

	/**
	 * CheckTask Class. This is used to calculate hand odds. AsyncTask is
	 * required so that UI remains responsive and so that progress bar is shown
	 */
	private class CheckTask extends AsyncTask<Void, Integer, Void> {
		/**
		 * Number of deals sampled in this run; the UI callbacks read it for progress and the hand
		 * count.
		 */
		int progressBarStatus = 0;
		long startTime;

		public CheckTask() {
			// Built when the task is created in cancelAndCheck, which is only called from UI code,
			// and stored in the activity field.
			progressBar = new ProgressDialog(MainActivity.this);
		}

		@Override
		protected void onPreExecute() {
			progressBar.setMessage("Calculating...");
			progressBar.setCancelable(true);
			progressBar.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressBar.setProgress(0);
			progressBar.setMax(10000);
			progressBar.show();
			progressBarStatus = 0;

			// create a fresh deck
			deck = new Deck();

			// reset win/loss/tie counters for each player
			for (int i = 0; i < playersno; i++) {
				// Tallies are cleared so the percentages cover only this run.
				players[i].win = 0;
				players[i].lose = 0;
				players[i].tie = 0;
			}
			// Calculate stays disabled until onPostExecute enables it again.
			calculate.setEnabled(false);
		}

		/**
		 * Runs on the UI thread only when the run was not cancelled. For example, 9000 wins, 500
		 * ties and 10500 losses out of 20000 show as 45.00%, 2.50% and 52.50%.
		 */
		protected void onPostExecute(Void Result) {

			// calculate win/loss/tie percentages for each player
			for (int i = 0; i < playersno; i++) {
				// Folded players show N/A, though their tallies still change during the run.
				if (!playerfolded[i].isChecked()) {
					int total = players[i].win + players[i].lose + players[i].tie;
					float winpc = 100.f * players[i].win / (total);
					float losepc = 100.f * players[i].lose / (total);
					float tiepc = 100.f * players[i].tie / (total);
					NumberFormat formatter = new DecimalFormat("#0.00");
					playerwins[i].setText("Win: " + formatter.format(winpc) + "%");
					playerties[i].setText("Tie:   " + formatter.format(tiepc) + "%");
					playerlosses[i].setText("Lose: " + formatter.format(losepc) + "%");
					long endTime = System.currentTimeMillis();
					double deltaTime = (double) (endTime - startTime) / 1000;
					// For example 20000 hands in 4.0 seconds shows 5000 hands per second.
					handCount.setText(progressBarStatus + " hands checked in " + deltaTime
							+ " seconds, " + (int) (progressBarStatus / deltaTime) + " hands per second");
				} else {
					playerwins[i].setText("Win: N/A%");
					playerties[i].setText("Tie:  N/A%");
					playerlosses[i].setText("Lose: N/A%");
				}
			}
			calculate.setEnabled(true);
			// Refresh AdView
			if (adView != null) {
				// Asks for a new ad after each finished run.
				adView.loadAd(new AdRequest());
			}
			progressBar.dismiss();

			// send event to Google analytics
			EasyTracker.getTracker().sendEvent("Event", "Calculation", "Complete", null);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			// Runs on a worker thread and writes the shared tallies that the UI callbacks read.
			startTime = System.currentTimeMillis();

			randoms = (playersno * 2 + 5);
			// Known hole cards are taken out of the new deck once, before any deal.
			deck = new Deck();

			// remove all cards used from the whole deck
			for (int i = 0; i < playersno; i++) {
				if (!(playerHands[i].cards.get(0).rank == -1)) {
					deck.removeSpecific(playerHands[i].cards.get(0));
					randoms--;
				}
				if (!(playerHands[i].cards.get(1).rank == -1)) {
					deck.removeSpecific(playerHands[i].cards.get(1));
					randoms--;
				}
			}

			int x, y;
			// sample random deals until the requested number of hands is reached

			// flop, turn and river
			while (progressBarStatus < HANDS && !isCancelled()) {
				for (x = 0; x < 5; x++) {
					// Brings back the user's community choices, since the previous pass drew cards
					// into the unknown slots.
					flop.cards.set(x, flopList.get(x));
					if (flop.cards.get(x).rank != -1) {
						deck.removeSpecific(flop.cards.get(x));
						randoms--;
					}
				}
				// flop.fillHand is given the deck to complete the five community cards.
				flop.fillHand(deck, 5);

				// progressBarStatus only moves in steps of 25, so this posts every tenth pass (0,
				// 250, 500 and so on), the first before any tallies exist.
				if (progressBarStatus % 250 == 0) {
					publishProgress(progressBarStatus);
				}
				// All 25 deals in a batch share the community cards drawn just above; only the
				// players' unknown hole cards are dealt again for each deal.
				Collections.shuffle(deck.cards);
				for (x = 0; x < 25; x++) {
					// Counted before the cancel check, so a cancelled batch still counts that
					// deal.
					progressBarStatus++;

					// On cancel the current batch stops early, and the outer loop ends with it.
					if (isCancelled()) {
						break;
					}

					for (y = 0; y < playersno; y++) {
						if (!playerfolded[y].isChecked()) {
							// Rebuilds the seven cards: the chosen hole cards, placeholders
							// included, then fillHand with the deck, then the five community
							// cards.
							players[y].cards.clear();
							players[y].cards.addAll(playerHands[y].cards);
							players[y].fillHand(deck, 2);
							players[y].cards.addAll(flop.cards);
							// The comparisons below treat a larger value as the stronger hand and
							// equal values as a tie.
							players[y].value = HandEval.hand7Eval(HandEval.encode(players[y].cards));
						} else
							players[y].value = 0;
					}

					// determine which hands are highest and find the largest
					// value
					int largest = 0;
					for (int z = 0; z < players.length; z++) {
						if (players[z].value > largest) {
							largest = players[z].value;
						}

					}
					// amount counts how many players share the top value.
					int amount = 0;
					for (int z = 0; z < playersno; z++) {
						if (players[z].value == largest) {
							amount++;
						}

					}
					// win for a single player
					if (amount == 1) {
						for (int z = 0; z < playersno; z++) {
							if (players[z].value == largest) {
								players[z].win++;
							} else {
								players[z].lose++;
							}
						}
					}
					// draw between players
					else if (amount > 1) {
						for (int z = 0; z < playersno; z++) {
							if (players[z].value == largest) {
								players[z].tie++;
							} else {
								players[z].lose++;
							}
						}
					}
				}

			}
			// onPostExecute receives this null and does not use it.
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {

			progressBar.setProgress(progressBarStatus);
			// calculate win percentage for each player
			for (int i = 0; i < playersno; i++) {
				if (!playerfolded[i].isChecked()) {
					int total = players[i].win + players[i].lose + players[i].tie;
					float winpc = 100.f * players[i].win / (total);
					float losepc = 100.f * players[i].lose / (total);
					float tiepc = 100.f * players[i].tie / (total);
					NumberFormat formatter = new DecimalFormat("#0.00");
					playerwins[i].setText("Win: " + formatter.format(winpc) + "%");
					playerties[i].setText("Tie:   " + formatter.format(tiepc) + "%");
					playerlosses[i].setText("Lose: " + formatter.format(losepc) + "%");
					long endTime = System.currentTimeMillis();
					double deltaTime = (double) (endTime - startTime) / 1000;
					handCount.setText(progressBarStatus + " hands checked in " + deltaTime
							+ " seconds, " + (int) (progressBarStatus / deltaTime) + " hands per second");

				} else {
					playerwins[i].setText("Win: N/A%");
					playerties[i].setText("Tie:  N/A%");
					playerlosses[i].setText("Lose: N/A%");
				}
			}
		}
	}

	public Context getContext() {
		// context is set to this activity, so this returns the activity itself.
		return context;
	}

	public MainActivity getactivity() {
		return this;
	}

}
