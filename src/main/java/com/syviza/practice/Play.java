package com.syviza.practice;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The Play class runs a game where the user speaks the word or phrase shown on screen
 * and is given a positive or negative response.
 */

public class Play extends Activity implements View.OnClickListener {
	private static final int VOICE_RECOGNITION_REQUEST_CODE = 1234;
	private ArrayList<String> arrCurrentWords = new ArrayList<String>();	//Stores the words the game is currently looking for
	private static final String[] arrEasyWords = {"DOG", "CAT", "TAXI", "PHONE", "HELP", "PLEASE", "HELLO", "GOODBYE", "YES", "NO"};
	private static final String[] arrHardWords = {"POLICE", "AIRPORT", "DINNER", "BREAKFAST", "LUNCH", "YESTERDAY", "TODAY", "TOMORROW", "BATHROOM", "SUBWAY"};
	private static final String[] arrPhrases = {"I WOULD LIKE THE BILL", "WHERE IS THE BATHROOM?", "WHAT TIME IS IT?",
		"HOW MUCH DOES IT COST?", "GOOD MORNING", "GOOD NIGHT", "MAY I ASK YOU A QUESTION?", "CAN YOU HELP ME?", "SEE YOU TOMORROW",
		"EXCUSE ME", "DO YOU MEAN YES?", "PLEASE WRITE IT DOWN", "PLEASE REPEAT", "I WILL GET IT FOR YOU", "YOU ARE WELCOME",
		"I'M SORRY", "I'M A TOURIST", "PLEASE SPEAK MORE SLOWLY", "WATCH OUT", "WHERE IS THIS HOTEL?", "WHERE IS THIS STREET?",
		"WHAT IS YOUR NAME?", "WHERE DO YOU WORK?", "WOULD YOU LIKE A DRINK?", "THANKS FOR EVERYTHING", "I WANT TO BUY THIS", "I DON'T FEEL WELL",
		"I WANT TO RENT A CAR", "HOW ARE YOU?", "I DO NOT UNDERSTAND", "DO YOU SPEAK ENGLISH?", "WOULD YOU LIKE FRIES WITH THAT?",
		"THANK YOU"};
	private static final String[] arrMsgGood = {"Good job", "Well done.", "Very good.", "Outstanding.", "Stellar.", "Right on.",
		"Faultless.", "On the nose.", "Right as rain.", "On the money.", "Impeccable.", "Flawless.", "Great job!", "Perfect!",
		"That's impressive.", "Excellent!", "Well played."};
	private static final String[] arrMsgBad = {"That's terrible", "Is that the best you can do?", "Not even close.", "That can't be right.",
		"You can do better.", "That's terrible!", "Incorrect.", "No dice.", "Quit mumbling."};
	private int intIndex = 0;		//Tracks list index of words
	private boolean bCorrect = false;  //Correct answer has been approved
	private int intAttempt = 1;		//Current attempt count for a guess
	private int intScore = 0;		//Total score
	private int intMissed = 0;		//Total words missed
	private int intCorrect = 0;		//Total words correct (use to progress to next word list)
	private ListView mList;			//List showing what the recognizer heard
	private MediaPlayer mp;
	private boolean bGameOver = false;		//Boolean for game over state
	private AlertDialog.Builder alert;		//Alert used to ask for nickname when user inserts new high score
	private String nickname;
	DBAdapter db;
	private SharedPreferences prefs;
	private boolean bSound = true;		//Game sound (Correct, Wrong)
	
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    this.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.play);

	    //Create database access
	    new DBAdapter(this);
	    
	    arrCurrentWords.addAll(Arrays.asList(arrEasyWords));
	    
		Button speakButton = (Button) findViewById(R.id.btn_speak);
		
		TextView txtBox = (TextView) findViewById(R.id.box);
	   mList = (ListView) findViewById(R.id.list);

	    // Check to see if a recognition activity is present
	    PackageManager pm = getPackageManager();
	    List<ResolveInfo> activities = pm.queryIntentActivities(
	            new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
	    if (activities.size() != 0) {
	        speakButton.setOnClickListener(this);
	        txtBox.setPadding(0, 35, 0, 0);
	        txtBox.setGravity(Gravity.CENTER);
	        txtBox.setTextColor(Color.BLUE);
	        txtBox.setTextSize(24);
	        intIndex = (int) (arrCurrentWords.size() * Math.random());	//Get random list index
	        txtBox.setText(arrCurrentWords.get(intIndex));					//Display random list index
	    } else {
	        speakButton.setEnabled(false);
	        TextView txtScore = (TextView) findViewById(R.id.score);
	        TextView txtStatus = (TextView) findViewById(R.id.status);
	        txtStatus.setText("Unable to Play");
	        txtScore.setText("     Voice Recognition not detected on this phone");
	    }
	    
	  //Create alert to request user nickname when they insert a new high score
	  alert = new AlertDialog.Builder(this);
      alert.setTitle("New High Score!");
      alert.setMessage("Please enter your name");
      // Set an EditText view to get user input 
      final EditText input = new EditText(this);
      
      //Set default value of input using nickname saved to prefs
      prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
      String strNickPref = prefs.getString("editTextPref", "Anonymous");
      
      input.setText(strNickPref);
      alert.setView(input);
      alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
		//Create new entry in dB for high score
		nickname = input.getText().toString();
		
		//Save to SharedPreferences
		SharedPreferences.Editor editor = prefs.edit();
		Log.d("Play", "adding nickname to prefs " + nickname);
		editor.putString("editTextPref", nickname);
		editor.commit();
		DBAdapter db = new DBAdapter(Play.this);
		
		SimpleDateFormat dateFormat = new SimpleDateFormat("EEE. MMM dd, yyyy");
		String insertTime = dateFormat.format(new Timestamp(System.currentTimeMillis()));
		
		db.open();
		db.insertScore(nickname, insertTime, intScore);
		db.close();
		
		if(intScore > 50) {
			//Send score to online database
			try {
				URL url = new URL("http://scores.example/english/score?nickname=" + URLEncoder.encode(nickname) + "&score=" + intScore);
				Log.i("Home", "url=" + url); 
				BufferedReader in = new BufferedReader(
	                    new InputStreamReader(
	                    url.openStream()));
				in.close();
	
			} catch (MalformedURLException e) {
				Log.i("Home", "malformedexception=" + e.getMessage());
			} catch (IOException e) {
				Log.i("Home", "ioexception=" + e.getMessage());
			}
		}
      }
      });
      
      //Get preference from settings
      bSound = prefs.getBoolean("checkboxPref", true);
      Log.d("Play", "sound = " + bSound);
	}
	

	/**
	 * Handle the click on the start recognition button.
	 */
	public void onClick(View v) {
		if (v.getId() == R.id.btn_speak) {
			TextView txtMessage = (TextView) findViewById(R.id.message);
			txtMessage.setText("");
			if(bGameOver == true) {		//Take user back to Start screen
				Intent myIntent = new Intent(Play.this, Home.class);
				startActivity(myIntent);
			} else if(bCorrect == true) { //Answer was correct, time for a new word
				Button speakButton = (Button) findViewById(R.id.btn_speak);
				nextWord();
				speakButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.speak));
				bCorrect = false;
			} else {	//New attempt, listen for recognized speech
				TextView txtScore = (TextView) findViewById(R.id.score);
				txtScore.setText("   Score: " + intScore + "     Attempt: " + intAttempt + "     Words Missed: " + intMissed);
				startVoiceRecognitionActivity();
			}
		}
	}
	
	/**
	 * Shows the next word for the user to respond to.  Adjusts difficulty of word list
	 * based on the user's progress.
	 */
	private void nextWord() {
		//No player exists when sound is off or no word was answered yet
		if (mp != null) mp.release();
		Button speakButton = (Button) findViewById(R.id.btn_speak);
		TextView txtBox = (TextView) findViewById(R.id.box);
		TextView txtScore = (TextView) findViewById(R.id.score);
		TextView txtStatus = (TextView) findViewById(R.id.status);
		TextView txtMessage = (TextView) findViewById(R.id.message);
		TextView txtHeard = (TextView) findViewById(R.id.heard);
		txtHeard.setText("");
		
		if(intCorrect == 2 && Arrays.asList(arrEasyWords).containsAll(arrCurrentWords)) {	//Increase difficulty of words after 2 correct, once
			arrCurrentWords.clear();
			arrCurrentWords.addAll(Arrays.asList(arrHardWords));
		} else if(intCorrect == 4 && Arrays.asList(arrHardWords).containsAll(arrCurrentWords)) {	//Add phrases after 4 correct, once
			arrCurrentWords.clear();
			arrCurrentWords.addAll(Arrays.asList(arrPhrases));
		}
		//If the current list is used up refill it with the phrases
		if(arrCurrentWords.size() == 0) arrCurrentWords.addAll(Arrays.asList(arrPhrases));
		
		//Create empty list
		ArrayList<String> matches = new ArrayList<String>();
		mList.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, matches));
		
		//Pick a new random word index and display word
		intIndex = (int) (arrCurrentWords.size() * Math.random()); //Get random list index
		txtStatus.setText("");
		txtBox.setText(arrCurrentWords.get(intIndex));				//Display random list index
		txtMessage.setText("Next: " + arrCurrentWords.get(intIndex));
		speakButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.speak));
		txtScore.setText("   Score: " + intScore + "     Attempt: " + intAttempt + "     Words Missed: " + intMissed);

	}

	/**
	 * Fire an intent to start the voice recognition activity.
	 */
	private void startVoiceRecognitionActivity() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_PROMPT, "Say \"" + arrCurrentWords.get(intIndex) + "\" into the phone");
		startActivityForResult(intent, VOICE_RECOGNITION_REQUEST_CODE);
	}

	/**
	 * Handle the results from the voice recognition activity.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		if (requestCode == VOICE_RECOGNITION_REQUEST_CODE
				&& resultCode == RESULT_OK) {
			// Fill the list view with the strings the recognizer thought it
			// could have heard
			TextView txtStatus = (TextView) findViewById(R.id.status);
			Button speakButton = (Button) findViewById(R.id.btn_speak);
			TextView txtScore = (TextView) findViewById(R.id.score);
			TextView txtMessage = (TextView) findViewById(R.id.message);
			TextView txtHeard = (TextView) findViewById(R.id.heard);
			ArrayList<String> matches = data
					.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
			mList.setAdapter(new ArrayAdapter<String>(this,
					android.R.layout.simple_list_item_1, matches));
			
			//Check matches list for correct answer
			for(int i = 0; i < matches.size(); i++) {
				txtHeard.setText(" I heard...");
				//Start checking matches against correct answer and display results
				String strCorrectWord = arrCurrentWords.get(intIndex).toLowerCase();
				strCorrectWord = strCorrectWord.replaceAll("\\?", "");
				if(strCorrectWord.equals(matches.get(i))) {
					txtStatus.setTextColor(Color.GREEN);
					txtStatus.setText("CORRECT");
					intCorrect++;	//Increase total number of correct guesses
					//Switch speech button to next word and move forward
					speakButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.next));
					int intMsgIndex = (int) (arrMsgGood.length * Math.random());
					txtMessage.setText(arrMsgGood[intMsgIndex]);
					if(bSound) {
						try{
							if (mp != null) mp.release();
							mp = MediaPlayer.create(this, R.raw.correct);
							mp.start();
						}catch(Exception e){e.printStackTrace();}
					}
					bCorrect = true;
					//Give 5 points for correct 1st attempt, 3 for 2nd, 1 otherwise
					if(intAttempt == 1) intScore+=5;
					else if(intAttempt == 2) intScore+=3;
					else intScore+=1;
					txtScore.setText("   Score: " + intScore + "     Attempt: " + intAttempt + "     Words Missed: " + intMissed);
					intAttempt = 1; //Reset to 1st attempt
					arrCurrentWords.remove(intIndex);
					break;	//One matching alternative is enough
				}
				else if(i == matches.size() - 1) {	//No alternative matched
					txtStatus.setTextColor(Color.RED);
					txtStatus.setText("WRONG");
					int intMsgIndex = (int) (arrMsgBad.length * Math.random());
					txtMessage.setText(arrMsgBad[intMsgIndex]);
					if(bSound) {
						try{
							if (mp != null) mp.release();
							mp = MediaPlayer.create(this, R.raw.wrong);
							mp.start();
						}catch(Exception e){e.printStackTrace();}
					}
					
					//Wrong, retry or place into wrong list and move forward
					if(intAttempt == 1) {
						txtScore.setText("   Score: " + intScore + "     Attempt: " + intAttempt + "     Words Missed: " + intMissed);
						intAttempt = 2;
						speakButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.retry));
					} else if(intAttempt == 2) {
						txtScore.setText("   Score: " + intScore + "     Attempt: " + intAttempt + "     Words Missed: " + intMissed);
						intAttempt = 3;
						speakButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.retry));
					} else {	//Word was missed
						intMissed++;
						txtStatus.setTextColor(Color.BLUE);
						txtStatus.setText("NEXT WORD");
						txtMessage.setText("");
						if(intMissed == 3) {		//Missed three times, game over
							txtScore.setText("   Score: " + intScore + "     Attempt: " + intAttempt + "     Words Missed: " + intMissed);

							txtStatus.setText("GAME OVER");
							Log.d("Play", "game over");
							
							//Check if user has achieved a top 10 score
							DBAdapter db = new DBAdapter(this);
							int intRank = 0;
							int intTopTenScore = 0;
							String strOldScore = "";
							if(intScore > 0) {
								Log.d("Play", "check high scores");
								db.open();
								Cursor c = db.getHighScores();
								if (c.moveToFirst()) {
									do {
										if(strOldScore.equals(c.getString(3)) == false) {
												intRank++;
												//If rank 10 then that is the score we need to compare to
												if(intRank == 10) {
													try {
														intTopTenScore = Integer.parseInt(c.getString(3));
													} catch (Exception e) {
														Log.e("Play", "error converting int" + e.getMessage());
													}
												}
										}
										strOldScore = c.getString(3);
									} while (c.moveToNext());
								}
							c.close();
							db.close();
							Log.i("Play", "toptenscore=" + intTopTenScore);
							//If top 10 score make new entry into database
							if(intScore >= intTopTenScore) {
								Log.e("Play", "add a new high score");

								txtMessage.setText("You made a High Score!");
								alert.show();
							}
							}
							bGameOver = true;
							speakButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.home));
						} else {
							Log.d("Wrong", " 3rd attempt intattempt=" + intAttempt);
							txtScore.setText("   Score: " + intScore + "     Attempt: " + intAttempt + "     Words Missed: " + intMissed);
							intAttempt = 1;
							arrCurrentWords.remove(intIndex);
							speakButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.next));
							bCorrect = true;
						}
					}
				}
			}
			
		}

		super.onActivityResult(requestCode, resultCode, data);
	}
}
