/*
 * Formats article rows: it greys the titles of read articles and applies the configured article
 * text size. Read state comes from two sources, the Readed column of each row and positions marked
 * during this session through setReaded; a session mark takes precedence over the column.
 */
package com.CyriRix;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.CyriRix.Provider.DbTableArticle;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdapterArticleList extends SimpleAdapter{
	
	/**
	 * Keys are positions stored as strings; only the key's presence matters, not its value.
	 */
	private Map<String,Object> mmapReaded = new HashMap<String,Object>();
	private int mintTextSize;	
	private Context mcontext;
	private List<Map<String, Object>> mitems;

	public AdapterArticleList(Context context,
			List<Map<String, Object>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to); 
		
	    ApplicationConfig appConfig = (ApplicationConfig)context.getApplicationContext();
		mintTextSize = appConfig.getTextSizeArticle();
		
		mcontext = context;
		mitems = data;
	}	
	
	/**
	 * Marks a row as read so later getView calls grey it without reloading the data; repeating the
	 * call leaves the single entry in place.
	 */
	public void setReaded(int position){
		try{
			if(!mmapReaded.containsKey(String.valueOf(position)))
				mmapReaded.put(String.valueOf(position), 1);
		}catch(Exception ex){
			
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = super.getView(position, convertView, parent);
	    
	    try{	    	
	    	TextView tvTitle = ((TextView) view.findViewById(R.id.articlelistview_title));
	    
	    	//是否阅读过
	    	int intReaded;
	    	// A session mark wins; otherwise the row's Readed value is parsed, so "1" shows grey
	    	// and "0" gets the normal style.
	    	if(mmapReaded.containsKey(String.valueOf(position))){
	    		intReaded = 1;
	    	}else{
	    		intReaded = Integer.parseInt(mitems.get(position).get(DbTableArticle.Readed).toString());
	    	}
	    	
	    	if(intReaded == 1)
	    		tvTitle.setTextColor(Color.GRAY);
	    	else
	    		tvTitle.setTextAppearance(mcontext,R.style.TextAppearance_Small);
	    	
	    	//字体大小
	    	tvTitle.setTextSize(mintTextSize);
	    	
	    }catch(Exception ex){
	    	
	    }
	    
		
	    return view;
	}
}
