/*
 * Shows one article whose ID arrives as a string extra. refreshUI loads the row and fills the
 * title bar, the URL and the HTML-rendered body at the configured content text size. It sets the
 * shared NeedUpdateUI flag when the row's Readed value is still "0".
 */
package com.CyriRix;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.CyriRix.Provider.ConProviderArticle;
import com.CyriRix.Provider.DbTableArticle;

import java.util.Map;

public class ActivityArticleContent extends Activity {
	
	private long longArticleID;
	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.articlecontent);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.titlebar);
		try {
			Bundle bundle = this.getIntent().getExtras();
			longArticleID = Long.parseLong(bundle.getString(DbTableArticle.ID));
			refreshUI();						
		} catch (Exception exc) {
		}    
	}
	
	private void refreshUI() {
		try {
			ConProviderArticle ConProvider = new ConProviderArticle(ActivityArticleContent.this);
			Map<String, Object> mapArticle = ConProvider.getArticleById(longArticleID);
			
			//文章标题 
			TextView tvTitleBar = (TextView)findViewById(R.id.titlebar_title);
			// String.valueOf turns a missing key into the text "null" instead of throwing.
			tvTitleBar.setText(String.valueOf(mapArticle.get(DbTableArticle.ArticleTitle)));
			
			//文章Url
			TextView tvArticleUrl = (TextView)findViewById(R.id.articlecontent_url);
			tvArticleUrl.setText(String.valueOf(mapArticle.get(DbTableArticle.ArticleUrl)));

			//文章内容
			TextView tvArticleContent = (TextView)findViewById(R.id.articlecontent_content);
			ApplicationConfig appConfig = (ApplicationConfig)getApplicationContext();
			tvArticleContent.setTextSize(appConfig.getTextSizeContent());
			// Html.fromHtml renders the stored HTML markup as styled text in a plain TextView.
			tvArticleContent.setText(Html.fromHtml(String.valueOf(mapArticle.get(DbTableArticle.ArticleContent))));

			//文章状态变为已读后，通知刷新Rss未读数等
			if ("0".equals(mapArticle.get(DbTableArticle.Readed).toString())) {
				appConfig.setNeedUpdateUI(1);
			}				
		} catch (Exception exc) {
		}
	}		
}
