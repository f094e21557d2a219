/*
 * Shows the online high-score page inside a WebView, with a progress dialog covering the screen
 * until the page has loaded. Options-menu entries and tab views start other activities. The
 * progress dialog is shared state: onCreate opens it, and both the page-finished callback and
 * onDestroy close it.
 */
package com.syviza.practice;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WorldScores extends Activity {
	
	private ProgressDialog myProgressDialog = null;
	private WebView webview;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.worldscores);
		// Must run after setContentView, because the tab views it looks up only exist once the
		// layout is inflated.
		setListeners();
		
		myProgressDialog = ProgressDialog.show(this, "Loading...",
				"Retrieving High Scores...", true);
		
		webview = (WebView) findViewById(R.id.webview);          
		webview.setBackgroundColor(Color.BLACK);
		webview.getSettings().setJavaScriptEnabled(false);
		// Skipping the cache makes each visit fetch fresh scores instead of showing an older copy.
		webview.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webview.setWebViewClient(new WebViewClient() {
			public void onPageFinished(WebView view, String url) {
				// Dismissed only here once loading ends, so the dialog stays up for the whole page
				// load.
				myProgressDialog.dismiss();
			}
		});  
		webview.loadUrl("http://scores.example/english/");	
		
	}
	@Override
	protected void onDestroy() {
		// Closes the dialog here too, so it does not outlive the activity if the page never
		// finished loading.
		myProgressDialog.dismiss();
		super.onDestroy();
	}
	@Override               
	public boolean onCreateOptionsMenu(Menu menu) {                       
		super.onCreateOptionsMenu(menu);                                
		// The item ids 0 and 1 given here are the values onOptionsItemSelected switches on, so the
		// two must stay in sync.
		menu.add(0, 0, 0, "Play").setIcon(R.drawable.icon);         
		menu.add(0, 1, 0, "Settings").setIcon(R.drawable.settings);         
		return true;                                                              
		}

	@Override          
	public boolean onOptionsItemSelected(MenuItem item)
	{                
		switch(item.getItemId())                      
		{                                                     
			case 0:
				Intent playIntent = new Intent(this, Home.class);
				startActivity(playIntent);
				break;
			case 1:  
				Intent settingsIntent = new Intent(this, Settings.class);
				startActivity(settingsIntent);
				break;                      
			}                                            
		// Returns true for any item, including ids with no matching case.
		return true;
		}
	
	  private void setListeners() {
	        
	        TextView tab1 = (TextView) findViewById(R.id.tab1);
	        tab1.setOnClickListener(onClickListener);
	        
	        TextView tab2 = (TextView) findViewById(R.id.tab2);
	        tab2.setOnClickListener(onClickListener);
	        
	        TextView tab3 = (TextView) findViewById(R.id.tab3);
	        tab3.setOnClickListener(onClickListener);
	    }
	  /** Tab Manager */
	    private View.OnClickListener onClickListener = new View.OnClickListener() {

	     public void onClick(View v) {

	          LinearLayout ll = (LinearLayout) findViewById(R.id.box_1);
	          switch(v.getId()) {
	          
	          case R.id.tab1:
	               // Empties the box_1 container before switching to the personal scores screen.
	               ll.removeAllViews();
	               
	               Intent myIntent = new Intent(WorldScores.this, MyScores.class); 
	               startActivity(myIntent); 
	               break;
	          case R.id.tab2:
	        	  Intent playIntent = new Intent(WorldScores.this, Home.class); 
	              startActivity(playIntent);	
	              break;
	          }
	          
	     }
	     
	    };

}
