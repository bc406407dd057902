/*
 * Builds the screen in code: one WebView fills the activity, the intent's "title" extra becomes
 * the activity title, and its "link" extra is loaded at once on every creation.
 */
package com.apps.pushn;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Opened by a type 3 push: shows the message's link, with its title, keeping pages in the app.
 */
public class CustomeWebView extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		WebView webView = new WebView(this);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		setTitle(getIntent().getStringExtra("title"));
		webView.loadUrl(getIntent().getStringExtra("link"));
	}
}
