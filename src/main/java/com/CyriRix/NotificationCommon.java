/*
 * Posts a status-bar notification with a custom layout that shows the given text. Tapping it opens
 * ActivityRssList and clears the notification, and it plays the default sound.
 */
package com.CyriRix;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

//显示Notification
public class NotificationCommon {
    public static void showNotification(Context mcontext, String strTips) {
    	NotificationManager notificationManager =  
			(NotificationManager)mcontext
			.getSystemService(Context.NOTIFICATION_SERVICE);  
   
		// Takes the icon, ticker text and current time as the event time.
		Notification notification = new Notification(  
			R.drawable.icon,  
			"Notification", System.currentTimeMillis());  
		
		RemoteViews remoteViews = new RemoteViews(  
			mcontext.getPackageName(),  
			R.layout.notification);  
		
		remoteViews.setTextViewText(R.id.notification_tips, strTips);  
		notification.contentView = remoteViews; //把该RemoteViews显示在状态条上。   
       
        //设置点击Notification之后打开的新页面。   
		Intent intent = new Intent(mcontext, ActivityRssList.class);  
		PendingIntent contentIntent =  
			PendingIntent.getActivity(mcontext, 0, intent, 0);  
		notification.contentIntent = contentIntent;   
		  
        //点击后自动清除Notification。   
		notification.flags |= Notification.FLAG_AUTO_CANCEL;  
       
        //设置蜂鸣。   
		notification.defaults |= Notification.DEFAULT_SOUND;  
		
		//由通知管理器来显示该通知   
		notificationManager.notify(1, notification);  
    }
}
