package com.apps.pushn;

public class GCM_Config {

	//specify your gcm sender id
	public static final String APP_TYPE ="Soda Candy Chrus Unlimited";
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	public static final String BASE_URL="http://apps.example/GamesApps/Candychrush/GCM_CAT/";
	//used for registering gcm id with our php server
	public static final String REGISTRATION_URL = "registerGCM.php";
	
}
