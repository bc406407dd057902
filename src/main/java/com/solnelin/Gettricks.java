/*
 * Presents ten buttons, each opening Tipsdetails with the button's label as "name" and a matching
 * tip string resource as "tips". Every click first sends an analytics screen view naming the tip
 * number and starting a new session. It then calls loadInterstitial, which builds a fresh
 * interstitial ad whose listener shows it as soon as it loads. onCreate must fill AD_UNIT_ID
 * before any listener can run. The ten click handlers differ only in button, screen name and tip
 * resource.
 */
package com.solnelin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Gettricks extends ActionBarActivity {
		/**
		 * Bound in onCreate to button1 through button10. Each handler reads its own button's text
		 * at click time, so the label shown is the title passed on.
		 */
		Button t1;
		Button t2;
		Button t3;
		 Button t4;
		Button t5;
		Button t6;
		Button t7;
		Button t8;
		Button t9;
		Button t10;
		/**
		 * Static and read by loadInterstitial. onCreate fills it from resources before any button can be
		 * clicked.
		 */
		private static String AD_UNIT_ID ="";
		 

	    // Declare reference variables Interstitial Ads.
	    private InterstitialAd interstitialAds = null;
	    
		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			
				setContentView(R.layout.activity_gettricks);
				
				 AD_UNIT_ID = getResources().getString(R.string.adinterstial1);
					// The banner in the layout gets a default request with no targeting, loaded
					// once each time the activity is created.
					AdView mAdView = (AdView) findViewById(R.id.adView);
		
					AdRequest adRequest = new AdRequest.Builder().build();
					
			mAdView.loadAd(adRequest);
	
				// initiate variables
				 t1=(Button)findViewById(R.id.button1);
				 t2=(Button)findViewById(R.id.button2);
				 t3=(Button)findViewById(R.id.button3);
				 t4=(Button)findViewById(R.id.button4);
				 t5=(Button)findViewById(R.id.button5);
			     t6=(Button)findViewById(R.id.button6);
				 t7=(Button)findViewById(R.id.button7);
				 t8=(Button)findViewById(R.id.button8);
				 t9=(Button)findViewById(R.id.button9);
				 t10=(Button)findViewById(R.id.button10);
				
			
			
				//Go to tips 1
				t1.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						// The tracker comes from the application object, so the manifest's
						// application class must be AnalyticsSampleApp, or this cast throws
						// ClassCastException.
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 1");
						// setNewSession makes each opened tip start a new analytics session, not
						// only a new screen view.
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
				 
						// The ad request starts before the tips screen opens and loads
						// asynchronously, so the ad may appear after Tipsdetails is already
						// showing. A new ad is requested on every click.
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t1.getText().toString());
						// The tip text itself is sent, not its resource id, so Tipsdetails
						// receives a ready string.
						i.putExtra("tips", getString(R.string.tips1));
						startActivity(i);
						
					}
				});
				
				
				//Go to tips 2
				t2.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 2");
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
						// Same order as the first handler: track, request an ad, then open the tip
						// with its own label and tips2.
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t2.getText().toString());
					i.putExtra("tips", getString(R.string.tips2));
						startActivity(i);
						
					}
				});
				t3.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 3");
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
						// Tracking and the ad request again precede startActivity, here with
						// screen name "tips 3".
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t3.getText().toString());
						i.putExtra("tips", getString(R.string.tips3));
						startActivity(i);
						
					}
				});
				
				
				t4.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 4");
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
						// Handler for the fourth tip; only the button, screen name and tips4
						// resource differ from the first.
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t4.getText().toString());
						i.putExtra("tips", getString(R.string.tips4));
						startActivity(i);
						
					}
				});
				
				t5.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 5");
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
						// The screen name number and the string resource number match, here 5, so
						// analytics lines up with the tip shown.
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t5.getText().toString());
						i.putExtra("tips", getString(R.string.tips5));
						startActivity(i);
						
					}
				});
				
				
				t6.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 6");
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
						// Sixth handler, same steps, pairing button6 with tips6.
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t6.getText().toString());
						i.putExtra("tips", getString(R.string.tips6));
						startActivity(i);
						
					}
				});
				
				t7.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 7");
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
						// Seventh handler; each click again builds a fresh interstitial before
						// opening the tip.
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t7.getText().toString());
						i.putExtra("tips", getString(R.string.tips7));
						startActivity(i);
						
					}
				});
				
				
				t8.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 8");
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
						// Eighth handler, pairing button8 with the tips8 resource and screen name
						// "tips 8".
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t8.getText().toString());
						i.putExtra("tips", getString(R.string.tips8));
						startActivity(i);
						
					}
				});
				
				
				t9.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 9");
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
						// Ninth handler, identical in flow to the others.
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t9.getText().toString());
						i.putExtra("tips", getString(R.string.tips9));
						startActivity(i);
						
					}
				});
				
				
				t10.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						
						Tracker t = ((AnalyticsSampleApp) getApplication()).getTracker(
								AnalyticsSampleApp.TrackerName.APP_TRACKER);
						t.setScreenName("tips 10");
						t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
						// Last of the ten handlers; "tips 10" and tips10 follow the same numbering
						// as the rest.
						loadInterstitial();
						Intent i = new Intent(Gettricks.this,Tipsdetails.class);
						i.putExtra("name", t10.getText().toString());
						i.putExtra("tips", getString(R.string.tips10));
						startActivity(i);
						
					}
				});
			
			
			
			}

		/**
		 * Each call creates a new InterstitialAd and assigns it to interstitialAds.
		 * displayInterstitial then checks whatever ad that field holds when a load finishes.
		 */
		private void loadInterstitial() {
			
		
				 AdRequest adr = new AdRequest.Builder().build();
			    // Create an interstitial ad and load it.
			    interstitialAds = new InterstitialAd(this);

			    // Set the adListener.
			    interstitialAds.setAdListener(new AdListener() {
			        @Override
			        public void onAdLoaded() {
			            // Showing from onAdLoaded means the ad appears as soon as it is ready,
			            // with no separate trigger.
			            displayInterstitial();
			        }
			    });
			    // The unit id is set before loadAd, since the ads SDK needs it to make the
			    // request.
			    interstitialAds.setAdUnitId(AD_UNIT_ID);

			    // Load an ad.
			    interstitialAds.loadAd(adr);
			}
		
		
		
		/**
		 * Displays Google Interstitial Ads, if an Interstitial Ad is loaded.
		 */
		public void displayInterstitial() {
		    // If an Interstitial Ad is loaded, then show it otherwise do nothing.
		    if (interstitialAds.isLoaded()) {
		        // show runs only behind the isLoaded check, so an ad that has not finished loading
		        // is never shown.
		        interstitialAds.show();
		    }
		}	
		
	}
