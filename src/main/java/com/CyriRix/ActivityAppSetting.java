/*
 * Lets the user pick five settings from spinners and writes them back to the shared
 * ApplicationConfig. onCreate first calls initAdapter, which builds the option lists and turns
 * each stored value into a spinner position. refreshUI then binds the adapters and those
 * positions. spinnerListener keeps the positions current as the user picks. OK maps each position
 * back through its list to an integer, saves the preferences and sets the NeedUpdateUI flag before
 * closing; Cancel closes without writing anything.
 */
package com.CyriRix;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class ActivityAppSetting extends Activity {
	private ApplicationConfig mappConfig;
	/**
	 * Each value is an index into the matching option list, not the setting itself; initAdapter
	 * sets it from the config, spinnerListener updates it, and the OK handler reads it back.
	 */
	private int mposTimesUpdate, mposLimitRows, mposTextSizeRss, mposTextSizeArticle, mposTextSizeContent;
	private List<String> mlistTimesUpdate = new ArrayList<String>();
	private List<String> mlistLimitRows = new ArrayList<String>();
	/**
	 * One list and one adapter (madapterTextSize) serve all three text-size spinners, so the three
	 * share the same choices.
	 */
	private List<String> mlistTextSize = new ArrayList<String>();
	private ArrayAdapter<String> madapterTimesUpdate;
	private ArrayAdapter<String> madapterLimitRows;
	private ArrayAdapter<String> madapterTextSize;
		
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.appsetting);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		try {
			// The cast only works when the application object is an ApplicationConfig.
			mappConfig = (ApplicationConfig)getApplicationContext();
			// initAdapter must run before refreshUI, because refreshUI binds the adapters and
			// positions that initAdapter creates.
			initAdapter();	
			refreshUI();		
			findViewById(R.id.appsetting_btn_ok).setOnClickListener(clickHandler);
			findViewById(R.id.appsetting_btn_cancel).setOnClickListener(clickHandler);			
		} catch (Exception exc) {
		}
	}
	
	private void refreshUI() {
		try {
			//titlebar
			TextView tvTitleBar = (TextView)findViewById(R.id.titlebar_title);
			tvTitleBar.setText(R.string.appsetting_titlebar_title);
			
			
			//timesupdate
			Spinner mspinnerTimesUpdate = (Spinner)findViewById(R.id.appsetting_timesupdate);
			mspinnerTimesUpdate.setAdapter(madapterTimesUpdate);
			mspinnerTimesUpdate.setSelection(mposTimesUpdate);
			mspinnerTimesUpdate.setOnItemSelectedListener(spinnerListener);
			
			Spinner mspinnerLimitRows = (Spinner)findViewById(R.id.appsetting_limitrows);
			mspinnerLimitRows.setAdapter(madapterLimitRows);
			mspinnerLimitRows.setSelection(mposLimitRows);
			mspinnerLimitRows.setOnItemSelectedListener(spinnerListener);

			
			Spinner mspinnerTextSizeRss = (Spinner)findViewById(R.id.appsetting_textsizerss);
			mspinnerTextSizeRss.setAdapter(madapterTextSize);
			mspinnerTextSizeRss.setSelection(mposTextSizeRss);
			mspinnerTextSizeRss.setOnItemSelectedListener(spinnerListener);

			
			Spinner mspinnerTextSizeArticle = (Spinner)findViewById(R.id.appsetting_textsizearticle);
			mspinnerTextSizeArticle.setAdapter(madapterTextSize);
			mspinnerTextSizeArticle.setSelection(mposTextSizeArticle);
			mspinnerTextSizeArticle.setOnItemSelectedListener(spinnerListener);
			
			Spinner mspinnerTextSizeContent = (Spinner)findViewById(R.id.appsetting_textsizecontent);
			mspinnerTextSizeContent.setAdapter(madapterTextSize);
			mspinnerTextSizeContent.setSelection(mposTextSizeContent);
			mspinnerTextSizeContent.setOnItemSelectedListener(spinnerListener);
			
			
			//UpdateCount
			TextView tvUpdateCount = (TextView)findViewById(R.id.appsetting_updatecount);
			// The update count is only displayed here; nothing on this screen edits it.
			tvUpdateCount.setText(String.valueOf(mappConfig.getUpdateCount()));
		} catch (Exception exc) {
		}
	}	

	private void initAdapter() {
		try {
			int intTimesUpdate, intLimitRows, intTextSizeRss, intTextSizeArticle, intTextSizeContent;
			intTimesUpdate = mappConfig.getTimesUpdate();
			intLimitRows = mappConfig.getLimitRows();
			intTextSizeRss = mappConfig.getTextSizeRss();
			intTextSizeArticle = mappConfig.getTextSizeArticle();
			intTextSizeContent = mappConfig.getTextSizeContent();

			// The options are 1 to 12, so a stored value v sits at index v-1; for example, a
			// stored 3 selects "3" at position 2.
			for (int iTime=1; iTime <= 12; iTime++) {
				mlistTimesUpdate.add(String.valueOf(iTime));
			}
			mposTimesUpdate = intTimesUpdate-1;
			madapterTimesUpdate = new ArrayAdapter<String>(ActivityAppSetting.this, android.R.layout.simple_spinner_item, mlistTimesUpdate); 
			madapterTimesUpdate.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			
			// The options are 50, 100, 150 and 200, and the position counts options below the
			// stored value; for example, a stored 100 counts only 50, so the position is 1 and
			// "100" is selected.
			for (int iLimit=50; iLimit <= 200; iLimit = iLimit+50) {
				mlistLimitRows.add(String.valueOf(iLimit));
				if (iLimit < intLimitRows) {
					mposLimitRows++;
				}
			}
			madapterLimitRows = new ArrayAdapter<String>(ActivityAppSetting.this, android.R.layout.simple_spinner_item, mlistLimitRows); 
			madapterLimitRows.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);	
			
			// There are fifteen options from 16 to 30, and each of the three positions counts
			// sizes below its stored value, starting from the field default of 0; for example, a
			// stored 18 counts 16 and 17, which gives position 2 ("18").
			for (int iSize=16; iSize <= 30; iSize++) {
				mlistTextSize.add(String.valueOf(iSize));
				if (iSize < intTextSizeRss) {
					mposTextSizeRss++;
				}
				if (iSize < intTextSizeArticle) {
					mposTextSizeArticle++;
				}
				if (iSize < intTextSizeContent) {
					mposTextSizeContent++;
				}
			}
			madapterTextSize = new ArrayAdapter<String>(ActivityAppSetting.this, android.R.layout.simple_spinner_item, mlistTextSize); 
			madapterTextSize.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		} catch (Exception exc) {
		}
	}	

    /**
     * One listener serves all five spinners; the spinner's view ID decides which position field
     * takes the new index.
     */
    private AdapterView.OnItemSelectedListener spinnerListener = new AdapterView.OnItemSelectedListener() {
    	public void onItemSelected(AdapterView parent, View view, int position, long id) {
    		switch (parent.getId()) {
    			case R.id.appsetting_timesupdate:
    				mposTimesUpdate = position;
    				break;
    			case R.id.appsetting_limitrows:
    				mposLimitRows = position;
    				break;
    			case R.id.appsetting_textsizerss:
    				mposTextSizeRss = position;
    				break;
    			case R.id.appsetting_textsizearticle:
    				mposTextSizeArticle = position;
    				break;
       			case R.id.appsetting_textsizecontent:
       				mposTextSizeContent = position;
       				break;
    		}
    		parent.setVisibility(View.VISIBLE);
    	}
        public void onNothingSelected(AdapterView parent) {
        	parent.setVisibility(View.VISIBLE);
        }
    };
	
	private View.OnClickListener clickHandler = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.appsetting_btn_ok:
					// Each saved value is parsed back from the option string at the chosen
					// position; for example, limit-rows position 1 saves 100.
					mappConfig.setTimesUpdate(Integer.parseInt(mlistTimesUpdate.get(mposTimesUpdate)));
					mappConfig.setLimitRows(Integer.parseInt(mlistLimitRows.get(mposLimitRows)));
					mappConfig.setTextSizeRss(Integer.parseInt(mlistTextSize.get(mposTextSizeRss)));
					mappConfig.setTextSizeArticle(Integer.parseInt(mlistTextSize.get(mposTextSizeArticle)));
					mappConfig.setTextSizeContent(Integer.parseInt(mlistTextSize.get(mposTextSizeContent)));
					// setPreferences runs after all five setters, so it sees the new values.
					mappConfig.setPreferences();
					mappConfig.setNeedUpdateUI(1);
					// falls through: saving also closes the screen
				case R.id.appsetting_btn_cancel:
					// Cancel only closes; the config fields are left as they were.
					finish();
					break;
				default:
					break;
			}
		}
	};
}
