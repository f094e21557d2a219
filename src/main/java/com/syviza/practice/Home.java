/*
 * Start screen with no title bar. setListeners gives the play button and two tabs one shared
 * listener, which switches on the clicked view's id to start Play, MyScores or WorldScores.
 */
package com.syviza.practice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

/**
 * The Home class is the start screen: its play button starts a game and its tabs
 * open the local and the world scores.
 */
public class Home extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before setContentView, or Android throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.home);
		// Runs after setContentView because findViewById finds nothing before the layout is set.
		setListeners();
	}

	private void setListeners() {

		Button playButton = (Button) findViewById(R.id.playbutton);
		playButton.setOnClickListener(onClickListener);

		TextView tab1 = (TextView) findViewById(R.id.tab1);
		tab1.setOnClickListener(onClickListener);

		TextView tab3 = (TextView) findViewById(R.id.tab3);
		tab3.setOnClickListener(onClickListener);
	}

	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			// Each click starts a new activity and leaves this one on the back stack; any other id
			// does nothing.
			switch(v.getId()) {
			case R.id.playbutton:
				Intent playIntent = new Intent(Home.this, Play.class);
				startActivity(playIntent);
				break;
			case R.id.tab1:
				Intent myIntent = new Intent(Home.this, MyScores.class);
				startActivity(myIntent);
				break;
			case R.id.tab3:
				Intent worldIntent = new Intent(Home.this, WorldScores.class);
				startActivity(worldIntent);
				break;
			}
		}

	};

}
