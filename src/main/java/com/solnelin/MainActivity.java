/*
 * onCreate wires the two buttons and starts RegisterGcm. onResume runs each time the screen
 * returns and shows the stored message, if there is one, in a dialog. RegisterGcm works off the
 * main thread: it gets an id from GoogleCloudMessaging and POSTs it as a form to BASE_URL plus
 * REGISTRATION_URL, only logging the result.
 */
package com.solnelin;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;

import com.apps.pushn.CustomeWebView;
import com.apps.pushn.GCM_Config;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The launcher screen: opens the tips and the more-apps list, shows a message stored by a type 2
 * push, and registers for push messages with the server.
 */
public class MainActivity extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Gettricks.class));
			}
		});
		findViewById(R.id.button2).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, Applist.class));
			}
		});
		// Runs on every onCreate, so each recreation of the activity sends another registration.
		new RegisterGcm().execute();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// GcmIntentService stores a type 2 message here; it is shown once, then cleared.
		SharedPreferences sp = getSharedPreferences("APP_CUSTOM", MODE_PRIVATE);
		final String title = sp.getString("title", null);
		// No title means nothing is stored; when present, message and link fall back to "-" if
		// absent.
		if (title == null) {
			return;
		}
		final String link = sp.getString("link", "-");
		AlertDialog.Builder dialog = new AlertDialog.Builder(this).setTitle(title)
				.setMessage(sp.getString("message", "-")).setNegativeButton(android.R.string.ok, null);
		// "-" marks no link: only a real link adds the Open button, which hands title and link to
		// CustomeWebView.
		if (!link.equals("-")) {
			dialog.setPositiveButton(R.string.open, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface d, int which) {
					Intent i = new Intent(MainActivity.this, CustomeWebView.class);
					i.putExtra("title", title);
					i.putExtra("link", link);
					startActivity(i);
				}
			});
		}
		dialog.show();
		// commit writes at once, so the next onResume finds no title even while this dialog is
		// still open.
		sp.edit().clear().commit();
	}

	private class RegisterGcm extends AsyncTask<Void, Void, Void> {
		@Override
		protected Void doInBackground(Void... params) {
			try {
				String regId = GoogleCloudMessaging.getInstance(MainActivity.this).register(GCM_Config.SENDER_ID);
				String form = "regId=" + URLEncoder.encode(regId, "UTF-8") + "&app_type="
						+ URLEncoder.encode(GCM_Config.APP_TYPE, "UTF-8");
				HttpURLConnection conn = (HttpURLConnection) new URL(GCM_Config.BASE_URL
						+ GCM_Config.REGISTRATION_URL).openConnection();
				// setDoOutput switches the request to POST; getResponseCode below sends it and
				// waits for the reply.
				conn.setDoOutput(true);
				conn.getOutputStream().write(form.getBytes("UTF-8"));
				Log.i("GCM", "registered " + regId + ": " + conn.getResponseCode());
				conn.disconnect();
			} catch (IOException e) {
				// A failure in register or in the POST is only logged; nothing retries it.
				Log.e("GCM", "registration failed", e);
			}
			return null;
		}
	}
}
