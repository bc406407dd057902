/*
 * Handles each push intent the broadcast receiver hands over, on a worker thread. onHandleIntent
 * gets the message type from GoogleCloudMessaging and passes the extras to sendNotification, then
 * completes the wakeful intent. sendNotification fills any absent field with "-" and an absent
 * type with "1". By that numeric type it then builds a notification whose tap opens the main
 * screen, a web view or the app list, or it shows only a toast on the main thread. The Handler
 * made in onCreate carries that toast to the main thread, and the static NOTIFICATION_ID counter
 * gives each notification its own id.
 */
package com.apps.pushn;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;
import android.widget.Toast;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.solnelin.Applist;
import com.solnelin.MainActivity;
import com.solnelin.R;

public class GcmIntentService extends IntentService {
    
    public static final String TAG = "GCM Demo";
    NotificationCompat.Builder builder;
    private NotificationManager mNotificationManager;
    String mTitle;
    boolean toastOnly=false;
    Handler mHandler;
    TaskStackBuilder stackBuilder;
    /**
     * Incremented before each notify call, so the first notification gets id 2 and each later one
     * a new id instead of replacing the last. Being static, the count lasts as long as the
     * process.
     */
    public static int NOTIFICATION_ID = 1;
    SharedPreferences pref;
SharedPreferences.Editor edit;

    public GcmIntentService() {
        super("GcmIntentService");
        
    }

    
    @Override
    public void onCreate()
    {
        super.onCreate();
        // Made in onCreate, which runs on the main thread, so the handler is bound to that thread.
        // onHandleIntent runs on a worker thread, and a DisplayToast posted here runs where a
        // Toast can be shown.
        mHandler = new Handler();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
       
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The message type read from the intent lets the branches below tell send errors,
        // deleted-message notices and normal messages apart.
        String messageType = gcm.getMessageType(intent);
        
        try {
        if (!extras.isEmpty()) {
            // Send-error, deleted and message intents all reach sendNotification; one without a
            // "type" extra is handled as type 1.
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                sendNotification(extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                sendNotification(extras);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
            	sendNotification(extras);
                
                Log.i(TAG, "Received: " + extras.toString());
            }
        }
       
        } finally {
        // Reached on every path, including empty extras, other message types and a throw, so each
        // delivered intent is completed once.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
        }
    }

    private void sendNotification(Bundle msg) {
       // Reset for each message because the field outlives a type 4 call; otherwise it would keep
       // suppressing the notifications that follow.
       toastOnly=false;
       
       Log.e("BUNDLE", msg.toString());
    
       // Each absent key gets "-" so the builder and the concat below never see null. The bundle
       // is changed in place, so case 3 passes these defaults on to the web view.
       if(msg.getString("title") == null)
    	   
       {msg.putString("title", "-");}
       
       if(msg.getString("message") == null)
       
       {msg.putString("message", "-");}
       
       if(msg.getString("link") == null)
       
       {msg.putString("link", "-");}
       
       if(msg.getString("emotion") == null)
       
       {msg.putString("emotion", "-");}
       
       // A missing type (send-error and deleted-messages intents carry none) becomes 1, go to app.
       if(msg.getString("type") == null)
       
       {msg.putString("type", "1");}
       
       pref=getSharedPreferences("UPDATE_INSTANCE",
               Context.MODE_PRIVATE);
       
       edit=pref.edit();
       
        PendingIntent contentIntent=null;
        Intent backIntent=null;
        
       // type must be numeric, or parseInt throws. Values outside 1 to 5 match no case and leave
       // contentIntent null.
       switch(Integer.parseInt(msg.getString("type")))
       {
       
       case 1://go to app :)
       
    	
        backIntent = new Intent(getApplicationContext(),
        MainActivity.class);
        
        // The stack wraps the target activity in a PendingIntent with request code 0 and
        // FLAG_UPDATE_CURRENT. A newer pending intent for the same activity therefore replaces the
        // extras of an earlier one.
        stackBuilder = TaskStackBuilder.create(this);
    stackBuilder.addNextIntent(backIntent);
    contentIntent = stackBuilder.getPendingIntent(0,
          PendingIntent.FLAG_UPDATE_CURRENT);
       
    break;
       
    
    case 2://launch app and store the message for it :)
    	
      backIntent = new Intent(getApplicationContext(),
             MainActivity.class);
            
    	  // Fields go to the APP_CUSTOM preferences, not the intent. This local edit shadows the
    	  // field of the same name, and commit writes synchronously before the notification is
    	  // posted, so the values are stored by the time of a tap.
    	  SharedPreferences sp = getSharedPreferences("APP_CUSTOM",Context.MODE_PRIVATE);
  		SharedPreferences.Editor edit = sp.edit();
  		
  		 edit.putString("title",msg.getString("title"));
           edit.putString("emotion",msg.getString("emotion"));
           edit.putString("message",msg.getString("message"));
           edit.putString("link",msg.getString("link"));
           edit.commit();
           
           stackBuilder = TaskStackBuilder.create(this);
       stackBuilder.addNextIntent(backIntent);
       contentIntent = stackBuilder.getPendingIntent(0,
             PendingIntent.FLAG_UPDATE_CURRENT);
          
       break;
       
       case 3://go to a link :)
       
    	   // The whole bundle, "-" defaults included, becomes the activity's extras. Under
    	   // FLAG_UPDATE_CURRENT, tapping an older type 3 notification delivers the newest bundle.
    	   backIntent = new Intent(getApplicationContext(),CustomeWebView.class);
    	   backIntent.putExtras(msg);
    	    
    	      stackBuilder = TaskStackBuilder.create(this);
    	      stackBuilder.addNextIntent(backIntent);
    	    contentIntent = stackBuilder.getPendingIntent(0,
    	          PendingIntent.FLAG_UPDATE_CURRENT);
       
       break;
       
       case 4://just show a toast in background
          
        // Setting toastOnly skips the notification block below. The title is captured now because
        // the Runnable runs later, on the main thread.
        toastOnly=true;
    	   
    	   String t=msg.getString("title");
    	   mHandler.post(new DisplayToast(t));
       
       break;
       
       case 5://launch the app list
          
    	 backIntent = new Intent(getApplicationContext(),
                 Applist.class);
    	 
    	  stackBuilder = TaskStackBuilder.create(this);
    	      stackBuilder.addNextIntent(backIntent);
    	    contentIntent = stackBuilder.getPendingIntent(0,
    	          PendingIntent.FLAG_UPDATE_CURRENT);
            
       break;
       
       }
       
       
       
       if(!toastOnly)
       {
       
       mNotificationManager = (NotificationManager) this
               .getSystemService(Context.NOTIFICATION_SERVICE);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this);
        // The collapsed text joins title and message with no separator; for example, "Sale" and
        // "Today" give "SaleToday". The expanded big text shows only the message.
        mBuilder.setSmallIcon(R.drawable.ic_launcher)
        .setContentTitle(msg.getString("title"))
        
        .setStyle(new NotificationCompat.BigTextStyle()
        .bigText(msg.getString("message")))
        .setAutoCancel(true)
        .setContentText(msg.getString("title").concat(msg.getString("message")));
       
       // Together the two checks set the content intent for every type, 1 included. For a type
       // outside 1 to 5 it is null, so the notification has no tap action.
       if(Integer.parseInt(msg.getString("type"))!=1)
       {mBuilder.setContentIntent(contentIntent);}
       
       if(Integer.parseInt(msg.getString("type"))==1)
       {Log.e("hi", "call");
       mBuilder.setContentIntent(contentIntent);
       }
       
        // Every default flag: sound, vibration and lights.
        mBuilder.setDefaults(NotificationCompat.DEFAULT_ALL);
        mNotificationManager.notify(++NOTIFICATION_ID, mBuilder.build());
        
       }
    }
    
    @Override
	public void onDestroy(){
		super.onDestroy();
		stopForeground(true);
	}
    
    /**
     * Carries the title into a Runnable posted to mHandler, so the Toast is made on the main
     * thread with the service as its context.
     */
    private class DisplayToast implements Runnable
    {
        String mText;
        
        public DisplayToast(String text)
        {
            mText=text;
        }
        
        public void run()
        {
        	Toast.makeText(GcmIntentService.this,mText,Toast.LENGTH_LONG).show();
        }
    }

}
