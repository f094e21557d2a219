/*
 * Lists the scores saved on the phone. onCreate opens a DBAdapter and turns each row of
 * getHighScores into one string. It closes the cursor and the database, then hands the strings to
 * an ArrayAdapter. The layout's empty view shows while the list has no rows. tab2 and tab3 lead to
 * Home and WorldScores.
 */
package com.syviza.practice;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The MyScores class lists the high scores saved on this phone, highest first.
 */
public class MyScores extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.myscores);
		setListeners();

		ArrayList<String> scores = new ArrayList<String>();
		DBAdapter db = new DBAdapter(this);
		db.open();
		Cursor c = db.getHighScores();
		while (c.moveToNext()) {
			// Three spaces separate the fields. For example, a row of Ann, 55 and "Mon. Jan 01,
			// 2026" becomes "Ann   55   Mon. Jan 01, 2026".
			scores.add(c.getString(1) + "   " + c.getInt(3) + "   " + c.getString(2));
		}
		// The list keeps only the copied strings, so the cursor and the database can close before
		// the list is shown.
		c.close();
		db.close();

		ListView list = (ListView) findViewById(R.id.list);
		// With no rows the ListView hides itself and shows the empty view instead.
		list.setEmptyView(findViewById(R.id.empty));
		list.setAdapter(new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, scores));
	}

	private void setListeners() {

		TextView tab2 = (TextView) findViewById(R.id.tab2);
		tab2.setOnClickListener(onClickListener);

		TextView tab3 = (TextView) findViewById(R.id.tab3);
		tab3.setOnClickListener(onClickListener);
	}

	/** Tab Manager */
	private View.OnClickListener onClickListener = new View.OnClickListener() {

		public void onClick(View v) {
			switch(v.getId()) {
			// tab2 returns to Home rather than opening Play.
			case R.id.tab2:
				Intent playIntent = new Intent(MyScores.this, Home.class);
				startActivity(playIntent);
				break;
			case R.id.tab3:
				Intent worldIntent = new Intent(MyScores.this, WorldScores.class);
				startActivity(worldIntent);
				break;
			}
		}

	};

}
