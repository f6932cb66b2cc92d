/*
 * Static helpers that show a one-button alert, titled with the app name or a given title, and an
 * indeterminate progress dialog.
 */
package com.CyriRix;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;

//常用功能
public class CommonFunction {
	
	//显示对话框
	public static void showAlertDialog(Context context,String strMsg){
		// A null listener on OK means pressing it only dismisses the dialog.
		new AlertDialog.Builder(context)
		    .setTitle(R.string.app_name)
		    .setMessage(strMsg)		    	    	      
		    .setPositiveButton(R.string.dialog_button_ok,null)
		    .show();		 
	}
	
	/**
	 * These int overloads take string resource IDs instead of text.
	 */
	public static void showAlertDialog(Context context,int intMsg){
		new AlertDialog.Builder(context)
		    .setTitle(R.string.app_name)
		    .setMessage(intMsg)		    	    	      
		    .setPositiveButton(R.string.dialog_button_ok,null)
		    .show();		 
	}
	
	public static void showAlertDialog(Context context,String strTitle,String strMsg){
		new AlertDialog.Builder(context)
		    .setTitle(strTitle)
		    .setMessage(strMsg)		    	    	      
		    .setPositiveButton(R.string.dialog_button_ok,null)
		    .show();		 
	}
	
	public static void showAlertDialog(Context context,int intTitle,int intMsg){
		new AlertDialog.Builder(context)
		    .setTitle(intTitle)
		    .setMessage(intMsg)		    	    	      
		    .setPositiveButton(R.string.dialog_button_ok,null)
		    .show();		 
	}
	
	//显示进度窗口
	public static ProgressDialog showProgressDialog(Context context){
    	// Returns the dialog so the caller can dismiss it; it has an empty title and a fixed
    	// message.
    	return ProgressDialog.show(context,"","载入中,请稍等...",true);
	}
	
}
