/*
 * Shares web pages for invites, app download, live streams, news and course videos through the
 * UMeng social SDK. Each public method builds a UMWeb for a page under SHARE_URL with a title, a
 * description and a thumbnail. Every method hands it to share, which starts the ShareAction for
 * the chosen platform with the caller's listener. null ids and titles become "", and a missing
 * cover falls back to the launcher icon.
 */
package com.melmetro.southernfarmers.utils;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.constants.HttpConstants;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 类描述：分享（邀请码、下载、直播、资讯、课程视频）
 * <p>
 * Each share is a web page on the server (SHARE_URL + "share/..."), with a title, a description
 * and a thumbnail. The listener gets onStart, then onResult, onError or onCancel.
 */
public class ShareUtil {

    /**
     * Base for all share pages; each method adds a page name and its query.
     */
    private static final String SHARE_URL = HttpConstants.SERVICE_URL + "share/";

    /**
     * 分享邀请码
     */
    public static void shareInviteCode(Activity activity, String code, SHARE_MEDIA platform, UMShareListener listener) {
        // A null code still builds the link, with an empty code parameter.
        UMWeb web = new UMWeb(SHARE_URL + "invite.html?code=" + nullToEmpty(code));
        web.setTitle("邀请你加入" + appName(activity));
        web.setDescription("我的邀请码：" + nullToEmpty(code));
        // Invites, downloads and lives always use the launcher icon as the thumbnail.
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        share(activity, web, platform, listener);
    }

    /**
     * 分享应用下载页
     */
    public static void shareDownloadUrl(Activity activity, SHARE_MEDIA platform, UMShareListener listener) {
        UMWeb web = new UMWeb(SHARE_URL + "download.html");
        web.setTitle(appName(activity));
        web.setDescription("下载" + appName(activity));
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        share(activity, web, platform, listener);
    }

    /**
     * 分享直播
     */
    public static void shareLive(Activity activity, String liveId, String title, SHARE_MEDIA platform, UMShareListener listener) {
        UMWeb web = new UMWeb(SHARE_URL + "live.html?id=" + nullToEmpty(liveId));
        web.setTitle(nullToEmpty(title));
        web.setDescription(appName(activity) + "直播");
        web.setThumb(new UMImage(activity, R.mipmap.ic_launcher));
        share(activity, web, platform, listener);
    }

    /**
     * 分享资讯
     */
    public static void shareNews(Activity activity, String newsId, String title, String cover, SHARE_MEDIA platform, UMShareListener listener) {
        UMWeb web = new UMWeb(SHARE_URL + "news.html?id=" + nullToEmpty(newsId));
        web.setTitle(nullToEmpty(title));
        web.setDescription(appName(activity) + "资讯");
        // The news cover is used when given; thumb falls back to the icon otherwise.
        web.setThumb(thumb(activity, cover));
        share(activity, web, platform, listener);
    }

    /**
     * 分享课程视频
     */
    public static void shareVideo(Activity activity, String videoId, String url, String title, String cover, SHARE_MEDIA platform, UMShareListener listener) {
        // The video URL is itself a URL inside a query string, so Uri.encode escapes its ':', '/',
        // '?' and '&'. Without that, it would break the outer query.
        UMWeb web = new UMWeb(SHARE_URL + "course.html?id=" + nullToEmpty(videoId) + "&video=" + Uri.encode(nullToEmpty(url)));
        web.setTitle(nullToEmpty(title));
        web.setDescription(appName(activity) + "课程");
        web.setThumb(thumb(activity, cover));
        share(activity, web, platform, listener);
    }

    private static void share(Activity activity, UMWeb web, SHARE_MEDIA platform, UMShareListener listener) {
        // The listener gets the start and outcome callbacks; the platform decides which app opens.
        new ShareAction(activity)
                .setPlatform(platform)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    private static UMImage thumb(Activity activity, String cover) {
        // An empty or null cover uses the local launcher icon; otherwise the cover URL is loaded.
        return TextUtils.isEmpty(cover) ? new UMImage(activity, R.mipmap.ic_launcher) : new UMImage(activity, cover);
    }

    private static String appName(Activity activity) {
        // Titles and descriptions take the app's display name from resources.
        return activity.getString(R.string.app_name);
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
