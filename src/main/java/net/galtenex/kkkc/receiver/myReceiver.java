/*
 * Sends JPush broadcasts by action. Registration is ignored, and custom messages and arriving
 * notifications are only printed. When the user opens a notification, its JSON extras choose the
 * screen: a status of "4" opens the order detail page for order_id, and any other status opens the
 * message list.
 */
package net.galtenex.kkkc.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import net.galtenex.kkkc.activity.OrderDetailedAty;
import net.galtenex.kkkc.activity.myMessageActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class myReceiver extends BroadcastReceiver {
	
	/**
	 * type and status are set each time a notification is opened. The orderId field is hidden by a
	 * local below and is never set in this method.
	 */
	String type,orderId,status;
	
	@Override
	public void onReceive(final Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			System.out.println("收到了自定义消息。消息内容是：" + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			
			String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);			
			String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);			
			System.out.println("收到了自定义消息@@消息内容是:" +message);
			System.out.println("收到了自定义消息@@消息extra是:" +extras);
			
		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			System.out.println("收到了通知");
			
		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			System.out.println("用户点击打开了通知");
			String content = bundle.getString(JPushInterface.EXTRA_EXTRA); //接受服务器发送的Json数据	
			Log.i("myReceiver", "===: content="+content);
			// A notification sent without extras starts nothing, as one missing a key.
			if (content == null) {
				return;
			}
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(content);
				// type is stored, but only status decides which activity starts.
				type=jsonObject.getString("type");
				String orderId=jsonObject.getString("order_id");
				status=jsonObject.getString("status");
		        Intent i;
		        if("4".equals(status)){
		        	i = new Intent(context,OrderDetailedAty.class);
		        	i.putExtra("from", "receiver");
		        	// order_id must be a decimal string, such as "1024", so that parseInt can turn
		        	// it into the int extra "orderId".
		        	i.putExtra("orderId", Integer.parseInt(orderId));
		        }else{
		        	i = new Intent(context, myMessageActivity.class);
		        }
		        // The Context a receiver gets is not an Activity, so startActivity needs
		        // FLAG_ACTIVITY_NEW_TASK here.
		        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
		        context.startActivity(i);	     		         
			}catch (JSONException e) {
				e.printStackTrace();
			}						
		}
	}
}
