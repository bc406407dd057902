/*
 * Shows a name and tip text passed in through the launching Intent, with a banner ad, and offers
 * back, share and rate buttons. Each button first sends an analytics screen hit, then requests an
 * interstitial that shows itself once loaded, and then does its own action: close the screen, open
 * a share chooser, or open this app's store page. The ad unit id set in onCreate is the state
 * shared with loadInterstitial.
 */
package com.solnelin;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class Tipsdetails extends ActionBarActivity {
	/**
	 * Static, so all instances share it; it holds the interstitial unit id read by
	 * loadInterstitial.
	 */
	private static String AD_UNIT_ID = "";
	Button shareButton,rateButton,backButton;
	String name,tips;
	TextView nameView,tipsView;
	/**
	 * Replaced by a new instance on each loadInterstitial call, and displayInterstitial works on
	 * whichever instance is current.
	 */
	private InterstitialAd interstitialAds = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tipsdetails);
		// The field is static and reassigned here on every create; loadInterstitial() reads it, so it must
		// be set before any button can be pressed.
		AD_UNIT_ID = getResources().getString(R.string.adinterstial1);
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		Intent i=getIntent();
	    // Both extras are read by key; if one is absent, getStringExtra returns null.
	    name = i.getStringExtra("name");
		tips=i.getStringExtra("tips");
		nameView=(TextView)findViewById(R.id.textView1);
		tipsView=(TextView)findViewById(R.id.textView2);
		nameView.setText(name);
		tipsView.setText(tips);
		
		shareButton=(Button)findViewById(R.id.button1);
		rateButton=(Button)findViewById(R.id.button2);
		backButton=(Button)findViewById(R.id.button3);
		backButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The cast needs the app's Application class to be AnalyticsSampleApp, or it
				// throws ClassCastException.
				Tracker t = ((AnalyticsSampleApp) Tipsdetails.this.getApplication())
						.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
				t.setScreenName("final back");
				t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
				// loadInterstitial only starts a request and returns, so finish runs before any ad
				// has loaded.
				loadInterstitial();
				Tipsdetails.this.finish();
			}
		});
		shareButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Tracker t = ((AnalyticsSampleApp) Tipsdetails.this.getApplication())
						.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
				t.setScreenName("final share");
				t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
				loadInterstitial();
				Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			    sharingIntent.setType("text/plain");
				// The text is the name, a blank line, the tip, a blank line, a download prompt and
				// a store web link built from getPackageName(), so the link follows the package;
				// for com.solnelin it ends in id=com.solnelin.
				String shareBody=nameView.getText()+"\n"+"\n"+tipsView.getText()+"\n"+"\n"+" Download Now To get All tips , see Below link "+"\n"+"\n"+" https://play.google.com/store/apps/details?id="+getPackageName();
				sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Get Candy Crush Unlimited Lives and Guide");
			   sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
			   startActivity(Intent.createChooser(sharingIntent, "Share via"));
			}
		});
		rateButton.setOnClickListener(new View.OnClickListener() {	
			@Override
			public void onClick(View v) {
				Tracker t = ((AnalyticsSampleApp) Tipsdetails.this.getApplication())
						.getTracker(AnalyticsSampleApp.TrackerName.APP_TRACKER);
				t.setScreenName("final rete");
				t.send(new HitBuilders.AppViewBuilder().setNewSession().build());
				loadInterstitial();
				Intent intent2 = new Intent(android.content.Intent.ACTION_VIEW);
				// The market scheme opens the installed store app; the catch below handles its
				// absence.
				intent2.setData(Uri.parse("market://details?id="
						+ getPackageName()));
				try {
					startActivity(intent2);
				} catch (ActivityNotFoundException e) {
					// No store app: open the same page on the web.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
							+ getPackageName())));
				}
			}
		});
	
	
	
	}
	/**
	 * Each call builds a fresh request and ad; the listener shows the ad as soon as it loads.
	 */
	private void loadInterstitial() {
		AdRequest adr = new AdRequest.Builder().build();
		interstitialAds = new InterstitialAd(Tipsdetails.this);
		interstitialAds.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {				
				displayInterstitial();
			}
		});
		interstitialAds.setAdUnitId(AD_UNIT_ID);
		interstitialAds.loadAd(adr);
	}
	public void displayInterstitial() {
		// The guard means an ad that is not yet loaded is skipped silently.
		if (interstitialAds.isLoaded()) {
			interstitialAds.show();
		}
	}
	
}
