/*
 * Binds feed rows through SimpleAdapter's usual column-to-view mapping, then sets each row's title
 * view to the RSS text size the application config held when the adapter was built.
 */
package com.CyriRix;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import java.util.List;
import java.util.Map;

/**
 * Feed list rows, with titles at the RSS text size from the settings.
 */
public class AdapterRssList extends SimpleAdapter{
	
	/**
	 * Read once in the constructor, so a changed setting only shows in a newly built adapter.
	 */
	private int mintTextSize;

	public AdapterRssList(Context context,
			List<Map<String, Object>> data, int resource, String[] from,
			int[] to) {
		super(context, data, resource, from, to); 
		
	    ApplicationConfig appConfig = (ApplicationConfig)context.getApplicationContext();
		mintTextSize = appConfig.getTextSizeRss();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The size is applied on every call, recycled views included, so no row keeps an older
		// size.
		View view = super.getView(position, convertView, parent);
		((TextView) view.findViewById(R.id.rsslistview_title)).setTextSize(mintTextSize);
	    return view;
	}
}
