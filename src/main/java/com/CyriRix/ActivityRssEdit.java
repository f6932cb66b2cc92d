/*
 * Adds, edits or deletes one RSS feed, depending on a status extra of 1, 2 or 3, with the feed ID
 * also passed as a string extra. For edit and delete, onCreate loads the current title and URL
 * into the inputs. For add and edit, OK checks that both fields are filled, then inserts or
 * updates the feed and stays open with a confirmation. For delete, OK removes the feed and its
 * articles. Delete and Cancel both set the shared NeedUpdateUI flag and close.
 */
package com.CyriRix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.CyriRix.Provider.ConProviderArticle;
import com.CyriRix.Provider.ConProviderRssList;
import com.CyriRix.Provider.DbTableRssList;

import java.util.Map;

public class ActivityRssEdit extends Activity {
	//status 有三种状态， 1 –add 2 -edit 3 -delete
	private int intStatus;
	//RssID
	private long longRssID;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.rssedit);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		try {
			Bundle bundle = this.getIntent().getExtras();
			intStatus = Integer.parseInt(bundle.getString(DbTableRssList.Status));
			// The ID is parsed even for add, where it is unused, so the extra must still hold a
			// number or the buttons never get their listener.
			longRssID = Long.parseLong(bundle.getString(DbTableRssList.ID));

			TextView tvTitleBar = (TextView)findViewById(R.id.titlebar_title);
			switch (intStatus) {
				case 1:
					tvTitleBar.setText(R.string.rssedit_titlebar_title1);
					break;
				case 2:
					tvTitleBar.setText(R.string.rssedit_titlebar_title2);
					// Edit and delete prefill the inputs from the stored feed; add keeps the
					// layout's defaults.
					refreshUI();
					break;
				case 3:
					tvTitleBar.setText(R.string.rssedit_titlebar_title3);
					refreshUI();
					break;
				default:
					break;
			}
			
			findViewById(R.id.rssedit_btn_ok).setOnClickListener(clickHandler);
			findViewById(R.id.rssedit_btn_cancel).setOnClickListener(clickHandler);
		} catch (Exception exc) {
		} 
	}
	
	private void refreshUI() {
		try {
			ConProviderRssList ConProvider = new ConProviderRssList(ActivityRssEdit.this);
			Map<String, Object> mapRss = ConProvider.getRssById(longRssID);
			setInputValue(String.valueOf(mapRss.get(DbTableRssList.RssTitle)), String.valueOf(mapRss.get(DbTableRssList.RssUrl)));
		} catch (Exception exc) {
		}
	}
	
	private void addRss(String strTitle, String strUrl) {
		ConProviderRssList ConProvider = new ConProviderRssList(ActivityRssEdit.this);
		// A new feed is inserted with 0L as its third argument, where the library screen passes
		// the library row ID.
		ConProvider.insertRssList(strTitle, strUrl, 0L);
	}
	
	private void updateRss(String strTitle, String strUrl) {
		ConProviderRssList ConProvider = new ConProviderRssList(ActivityRssEdit.this);
		ConProvider.updateRssList(longRssID, strTitle, strUrl);
	}
	
	private void deleteRss() {
		ConProviderRssList ConProvider = new ConProviderRssList(ActivityRssEdit.this);
		ConProvider.deleteRssList(longRssID);
		//删除Rss要把Rss下面的所有文章也删除掉
		
		//删除文章
		ConProviderArticle ConProvider2 = new ConProviderArticle(ActivityRssEdit.this);
		// Articles are deleted by the feed ID, after the feed row itself.
		ConProvider2.deleteArticle(longRssID);
	}
	
	private void setInputValue(String strTitle, String strUrl) {
		EditText etTitle = (EditText)findViewById(R.id.rssedit_et_title);
		EditText etUrl = (EditText)findViewById(R.id.rssedit_et_url);
		etTitle.setText(strTitle);
		etUrl.setText(strUrl);
	}
	
	private void finishActivity() {
		ApplicationConfig appConfig = (ApplicationConfig)getApplicationContext();
		// The flag is set before finish, so the shared config already holds it when this screen
		// closes.
		appConfig.setNeedUpdateUI(1);
		finish();
	}
	
	private View.OnClickListener clickHandler = new View.OnClickListener() {
		public void onClick(View v) {
			String strTitle = "";
			String strUrl= "";
			// The label lets the empty-input checks leave the outer switch, which skips the save
			// step entirely.
			buttonSwitch:
			switch (v.getId()) {
				case R.id.rssedit_btn_ok:
					// Only add and edit read and check the inputs; for delete both strings stay
					// empty and are not used.
					switch (intStatus) {
						case 1:
						case 2:
							EditText etTitle = (EditText)findViewById(R.id.rssedit_et_title);
							EditText etUrl = (EditText)findViewById(R.id.rssedit_et_url);
							strTitle = etTitle.getText().toString();
							strUrl = etUrl.getText().toString();						
							// empty input: show a tip and skip saving
							if (strTitle.length()<=0) {
								CommonFunction.showAlertDialog(ActivityRssEdit.this, R.string.rssedit_tv_title, R.string.rssedit_tips_empty);
								// The labelled break leaves both switches, so nothing is saved
								// after the tip.
								break buttonSwitch;
							}
							if (strUrl.length()<=0) {
								CommonFunction.showAlertDialog(ActivityRssEdit.this, R.string.rssedit_tv_url, R.string.rssedit_tips_empty);
								break buttonSwitch;
							}						
							// This plain break only leaves the inner switch, so control goes on to
							// the save switch below.
							break;
						default:
							break;
					}
					
					switch (intStatus) {
						case 1:
							addRss(strTitle, strUrl);
							CommonFunction.showAlertDialog(ActivityRssEdit.this, R.string.rssedit_tips_ok);
							// Clears the inputs for the next entry and prefills the URL field with
							// its scheme.
							setInputValue("", "http://");
							break;
						case 2:
							updateRss(strTitle, strUrl);
							CommonFunction.showAlertDialog(ActivityRssEdit.this, R.string.rssedit_tips_ok);
							// After an edit the screen stays open and no flag is set; the flag is
							// set when the user leaves through Cancel.
							break;
						case 3:
							deleteRss();
							finishActivity();
							break;
						default:
							break;
					}
					break;
				case R.id.rssedit_btn_cancel:
					finishActivity();
					break; 
			}
		}
	};
}
