/*
 * Shows a list of apps fetched from a remote JSON endpoint. onCreate prepares the list view and an
 * empty apps list, then starts JSONParse. JSONParse shows a progress dialog the user cannot
 * cancel, downloads the text through JSONParser on a background thread, and then, on the main
 * thread, turns each array element into an ApplistData row for AppListAdapter.
 */
package com.solnelin;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.MenuItem;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class Applist extends ActionBarActivity {

private	ListView listView;
List<ApplistData> apps;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.appslist);
		
        // The up arrow is enabled only from Ice Cream Sandwich on, and onOptionsItemSelected
        // treats it as back by finishing the activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      	}
        listView = (ListView) findViewById(R.id.listView1);
       
        apps=new ArrayList<ApplistData>();
        
        new  JSONParse(Applist.this,  "http://apps.example/GamesApps/Candychrush/api/get_apps").execute();
		
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    if (item.getItemId() == android.R.id.home) finish();
	    return super.onOptionsItemSelected(item);
	}


 private class JSONParse extends AsyncTask<String, String,String > {
  private ProgressDialog pDialog;
  String url;
  Context context;
  
  public JSONParse(Context context,String url) {
	  this.context=context;
	
	  this.url=url;
   }
  
  @Override
  protected void onPreExecute() {
      super.onPreExecute();
      pDialog = new ProgressDialog(Applist.this);
      

      pDialog.setMessage("Getting Data ...");
      pDialog.setIndeterminate(false);
      pDialog.setCancelable(false);
      pDialog.show();
      
  }
  @Override
  protected String doInBackground(String... args) {
   JSONParser jParser = new JSONParser();

   // Getting JSON from URL
   String json = jParser.getJSONFromUrl(url);
   return json;
  }
  @Override
  protected void onPostExecute(String response) {
   
   // A response equal to the text "null" means no data and leaves the list empty. Any other text
   // must parse as a JSON array, or the exception is caught and logged.
   boolean noData=response.equals("null");
   try {
    if (!noData) {
    
     JSONArray jArray=new JSONArray(response);
     Log.e("length", String.valueOf(jArray.length()));
    
     for (int j = 0; j < jArray.length(); j++) {
     
     
    JSONObject json=jArray.getJSONObject(j);
    Log.e("length", String.valueOf(jArray.length()));
    // Every element needs name, imagelink and playstore as strings. One missing key throws
    // JSONException, which keeps the rows already added to apps but skips setting the adapter.
    apps.add(new ApplistData(json.getString("name"),json.getString("imagelink"),json.getString("playstore")));
     }
     // The scroll state is saved before the new adapter replaces the list's contents and restored
     // right after, so the position is kept.
     Parcelable state = listView.onSaveInstanceState();
    
     listView.setAdapter(new AppListAdapter(Applist.this,R.layout.app_row_item,apps));
     listView.onRestoreInstanceState(state);
     
    }
   } catch (JSONException e) {
    e.printStackTrace();
   } finally {
    // The dialog cannot be cancelled, so it is dismissed here on every path, with data or without.
    pDialog.dismiss();
   }
  }
 }

}
