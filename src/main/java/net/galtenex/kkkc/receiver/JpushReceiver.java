/*
 * Handles JPush broadcasts: it reads the JSON extras and the alert text from the intent, and keeps
 * the JSON's "type" value in a field. When a notification arrives, a type of "2" posts the
 * message's msg_desc string on the default EventBus. Every arriving notification is then
 * rebroadcast as a "system_message" intent carrying its title and the raw JSON. The fields nm,
 * type, content and msg live on the receiver instance, so values set by one call stay there for
 * the next call on the same instance.
 */
package net.galtenex.kkkc.receiver;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class JpushReceiver extends BroadcastReceiver{ 
	  private static final String TAG = "TalkReceiver"; 
	  private NotificationManager nm; 
	  /**
	   * Starts as "" and is replaced only when the extras parse, so a missing extra or a failed
	   * parse leaves the previous value in place.
	   */
	  private String type="";
	  private String content;
	  private Notification nf;
	  private String msg;
	  
	 
	  @Override 
	    public void onReceive(Context context, Intent intent) { 
		 nf = new Notification(); 
		 nf.flags |= Notification.FLAG_AUTO_CANCEL; 
		 nf.flags |= Notification.FLAG_SHOW_LIGHTS; 
		 nf.flags |= Notification.FLAG_INSISTENT; 
		 nf.defaults = Notification.DEFAULT_ALL; 
		 nf.defaults = Notification.DEFAULT_SOUND; 
	 	 // The NotificationManager is looked up once per receiver instance and reused on later
	 	 // calls.
	 	 if(nm==null){
	 		 nm=(NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE); 
	 	 } 
	 		 
	     Bundle bundle = intent.getExtras(); 
	     content = bundle.getString(JPushInterface.EXTRA_EXTRA); 	 
	     msg = bundle.getString(JPushInterface.EXTRA_ALERT);
	     if(content!=null){
	 	     try {  
	 				// getString throws JSONException when the "type" key is absent; the catch only
	 				// prints it, so type keeps its old value.
	 				type= new JSONObject(content).getString("type");
	 					
	 			} catch (JSONException e) {
	 					e.printStackTrace();															
	 			}	
	     } 
	 	     KeyguardManager km= (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE); 
	 	     if(km.inKeyguardRestrictedInputMode()){ 
	 	   
	 	    } 
	 	       
	 	    if(JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())){ 
	 	       if(type!=null){
	 	    	   // Only type "2" reads order_id and msg_desc. If either key is missing, the
	 	    	   // exception stops the post. The plain String is posted, so subscribers get it
	 	    	   // by the String event type.
	 	    	   if(type.equals("2")){
	 	 	         JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(content);
							String orderId=jsonObject.getString("order_id");
					    	String msg_desc=jsonObject.getString("msg_desc");				    
					    	EventBus.getDefault().post(msg_desc);	
						} catch (JSONException e) {
							e.printStackTrace();
						}	 
	 	    	   }
	 	       } 	 
				String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE); 
				// This local hides the content field and reads the same extra again.
				String content = bundle.getString(JPushInterface.EXTRA_EXTRA); 
				
				// Every received notification is rebroadcast here, whatever its type.
				Intent intentSM = new Intent("system_message");
				intentSM.putExtra("title", title);
				intentSM.putExtra("content", content);
				context.sendBroadcast(intentSM);
			
 	     } 
 	      
 	    if(JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())){ 
	    } 
	 		
	}
}
