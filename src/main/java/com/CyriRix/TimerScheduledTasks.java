/*
 * Runs a background refresh of stored RSS feeds and reports the outcome as a notification.
 * timerTasksQueue is the entry point: it checks and sets the shared just-update flag on
 * ApplicationConfig, then calls the helpers in a fixed order. For a full run it prunes old
 * articles, fills in missing charsets, refreshes the RSS library and then fetches articles; for a
 * single feed it does only the charset and article steps. Each helper catches its own exceptions
 * and returns an int status, which the caller ignores.
 */
package com.CyriRix;

import android.content.Context;

import com.CyriRix.Feed.BaseFeed;
import com.CyriRix.Feed.FeedList;
import com.CyriRix.Feed.RSSCharacterEncodingCommon;
import com.CyriRix.Feed.RSSNeedUpdateCommon;
import com.CyriRix.Feed.RSSParseCommon;
import com.CyriRix.Provider.ConProviderArticle;
import com.CyriRix.Provider.ConProviderRssLibrary;
import com.CyriRix.Provider.ConProviderRssList;
import com.CyriRix.Provider.DbTableRssList;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * RSS定时更新任务
 */
public class TimerScheduledTasks {
	/**
	 * 执行定时更新任务
	 * @param context
	 * @param longRssID 0 更新全部RSS，否则只更新该RSS
	 * @return 1 已执行；0 正在更新，未执行
	 */
	public static int timerTasksQueue(Context context, long longRssID){
		ApplicationConfig applicationConfig = (ApplicationConfig) context.getApplicationContext();
		// The flag is shared through the application context, so a second trigger during a run
		// returns 0 without doing any work.
		if(applicationConfig.getJustUpdate()){ 					// 正在更新则直接返回
			return 0;
		}
		else{ 	// 设置正在更新标志
			applicationConfig.setJustUpdate(true);  
			// 判断网络是否可用
			if(URLUtilCommon.isConnectInternet(context)){
				
				// 1、更新全部RSS
				if(longRssID == 0){
					// 1.1 删除过期文章
					timerDeleteArticle(context);
					// 1.2 获取RSS编码
					timerGetRssCharset(context);
					// 1.3 更新RSS库
					timerGetRssLibrary(context);
					// 1.4 更新RSS文章
					timerGetRssFeed(context, 0);
				}
				// 2、更新单个RSS
				else{
					// 2.1 获取RSS编码
					timerGetRssCharset(context);
					// 2.2 更新RSS文章
					timerGetRssFeed(context, longRssID);
				}
				
				NotificationCommon.showNotification(context, "Rss\u66f4\u65b0\u6210\u529f");
				// The count is increased only on the connected path.
				applicationConfig.setUpdateCount(); //更新次数累加
			}
			else{
				NotificationCommon.showNotification(context, "\u8fde\u63a5\u7f51\u7edc\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5");
			}
			// The flag is cleared only here; this is what lets the next call run.
			applicationConfig.setJustUpdate(false);
			return 1;
		}
	}
	
	/**
	 * 获取RSS的文章列表
	 * @param context
	 * @param longRssIDParm
	 * @return 1成功；0失败
	 */
	public static int timerGetRssFeed(Context context, long longRssIDParm){
		int intResult = 0;
		
		try{
			ConProviderRssList conProviderRssList = new ConProviderRssList(context);
			ConProviderArticle conProviderArticle = new ConProviderArticle(context);
			// Passing 0 returns every feed; any other ID restricts the list to that feed.
			List<Map<String, Object>> listRssListUrl = conProviderRssList.getRssListUrl(longRssIDParm);
			
			for(int i=0;i<listRssListUrl.size();i++){
				// Each feed has its own try block, so a bad row or a failed fetch skips only that
				// feed.
				try{
					long longRssID = Long.parseLong(listRssListUrl.get(i).get(DbTableRssList.ID).toString());
					String strRssUrl = listRssListUrl.get(i).get(DbTableRssList.RssUrl).toString();
					String strRssCharset = listRssListUrl.get(i).get(DbTableRssList.RssCharset).toString();
					
					String strRssSaveLink;
					// 取得RSS的最新链接
					strRssSaveLink = RSSNeedUpdateCommon.needUpdateRss(strRssUrl);
					// 最新链接已存在则不再更新
					if(strRssSaveLink.length()>0 && conProviderArticle.articleExists(longRssID, strRssSaveLink)){	
						continue;
					}
					else{
						BaseFeed baseFeed = RSSParseCommon.getFeed(strRssUrl, strRssCharset);
						// 解析失败则跳过
						if(baseFeed == null){
							continue;
						}
						else{
							FeedList listRssItem = baseFeed.getFeedList();	
							
							//写入当前RSS的文章列表
							for(int j=0;j<listRssItem.size();j++){
								Date dtmPubDate;
								try{
									// If the date can't be read, that item is skipped but the rest
									// of the feed is still written.
									dtmPubDate = URLUtilCommon.getDate(listRssItem.get(j).getDate());
								}
								catch(Exception e){
									continue;
								}
								try{
									//插入RSS文章
									conProviderArticle.insertArticle(
											longRssID, 
											listRssItem.get(j).getTitle(),
											listRssItem.get(j).getLink(), 
											listRssItem.get(j).getDescription(), 
											dtmPubDate.getTime()/1000);
								}
								catch(Exception e){
									continue;
								}
							}
							continue;
						}

					}
				}
				catch(Exception e){
					continue;
				}
			}
			
			// This is 1 even if every feed was skipped; 0 only means the provider or list lookup
			// threw.
			intResult = 1;
		}
		catch(Exception e){
			intResult = 0;
		}
		return intResult;
	}
	
	/**
	 * 删除过期文章
	 * @param context
	 * @return 1
	 */
	private static int timerDeleteArticle(Context context){
		int intResult = 0;
		try{
			ApplicationConfig applicationConfig = (ApplicationConfig) context.getApplicationContext();

			// The limit comes from the user's row setting and is applied separately to each feed.
			int intLimitRows = applicationConfig.getLimitRows();

			ConProviderRssList conProviderRssList = new ConProviderRssList(context);
			ConProviderArticle conProviderArticle = new ConProviderArticle(context);
			List<Map<String, Object>> listRssListUrl = conProviderRssList.getRssListUrl(0);
			
			for(int i=0;i<listRssListUrl.size();i++){
				// 按保留条数删除每个RSS的过期文章
				long longRssID = Long.parseLong(listRssListUrl.get(i).get(DbTableRssList.ID).toString());
				conProviderArticle.deleteExpiredArticle(longRssID, intLimitRows);
			}
			intResult = 1;
		}
		catch(Exception e){
			// Both paths return 1, so a failed prune never stops the update.
			intResult = 1;
		}
		return intResult;
	}
	
	/**
	 * 获取未指定编码的RSS的编码
	 * @param context
	 * @return 1成功；0失败
	 */
	private static int timerGetRssCharset(Context context){
		int intResult = 0;
		try{
			ConProviderRssList conProviderRssList = new ConProviderRssList(context);
			// Only feeds whose charset is still unset are returned, so each feed is detected once.
			List<Map<String, Object>> listRssListUrl = conProviderRssList.getRssListUnCharset();
			
			for(int i=0;i<listRssListUrl.size();i++){
				
				long longRssID = Long.parseLong(listRssListUrl.get(i).get(DbTableRssList.ID).toString());
				
				String strRssUrl = listRssListUrl.get(i).get(DbTableRssList.RssUrl).toString();
				String strRssCharset;
				strRssCharset = RSSCharacterEncodingCommon.getFileCharacterEncoding(strRssUrl);
				// 更新数据库
				conProviderRssList.updateRssListCharset(longRssID, strRssCharset);
			}
			intResult = 1;
		}
		catch(Exception e){
			// One failing URL ends the loop; the feeds after it keep no charset until a later run.
			intResult = 0;
		}
		return intResult;
	}
	
	/**
	 * 更新RSS库内容
	 * @param context
	 * @return 1
	 */
	private static int timerGetRssLibrary(Context context){
		int intResult = 0;
		try{
			ApplicationConfig applicationConfig = (ApplicationConfig) context.getApplicationContext();
			
			String strRssLibraryUrl = "http://feeds.example/NovaRssLibrary.xml";

			long longLibMarkLocal = applicationConfig.getLibraryLastUpdate();
			long longLibMarkCur;
			// 返回0表示RSS库无需更新
			longLibMarkCur  = RSSNeedUpdateCommon.needUpdateRss(strRssLibraryUrl, longLibMarkLocal);
			if(0 == longLibMarkCur){
				intResult = 1;
			}
			else{
				ConProviderRssLibrary conProviderRssLibrary = new ConProviderRssLibrary(context);

				BaseFeed baseFeed = RSSParseCommon.getFeed(strRssLibraryUrl, "UTF-8");
				if(baseFeed == null){
					intResult = 1;
				}
				else{		
					FeedList listRssLibrary = baseFeed.getFeedList();
					for(int i=0;i<listRssLibrary.size();i++){
						conProviderRssLibrary.insertRssLibrary(
								listRssLibrary.get(i).getTitle(), 
								listRssLibrary.get(i).getLink());
					}
					// The mark is saved only after every insert succeeds, so a failed run is
					// retried next time; setPreferences persists it.
					applicationConfig.setLibraryLastUpdate(longLibMarkCur);
					applicationConfig.setPreferences();
					intResult = 1;
				}
			}
		}
		catch(Exception e){
			intResult = 1;
		}
		return intResult;
	}
}
