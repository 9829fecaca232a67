/*
 * Shows one news item. The id from the intent drives a detail request, and the result fills a
 * WebView with built HTML, an expert list and the praise, collect and share buttons. Collect,
 * support and share presenters report back through the view callbacks here, and those callbacks
 * keep the button selection and the shared news object in step. Page images get a JavaScript click
 * hook that calls back into JavascriptInterface to open a preview. A handler posts a coin-save
 * request after five seconds unless onDestroy removes it first, and a successful share posts
 * another.
 */
package com.melmetro.southernfarmers.ui.index.icon.news.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.melmetro.lib.common.tool.TimeUtil;
import com.melmetro.lib.net.ApiException;
import com.melmetro.lib.view.ScrollListView;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.common.collect.CollectConstants;
import com.melmetro.southernfarmers.ui.common.collect.CollectContract;
import com.melmetro.southernfarmers.ui.common.collect.CollectPresenter;
import com.melmetro.southernfarmers.ui.common.score.ScoreResult;
import com.melmetro.southernfarmers.ui.common.share.ShareConstants;
import com.melmetro.southernfarmers.ui.common.share.ShareContract;
import com.melmetro.southernfarmers.ui.common.share.SharePresenter;
import com.melmetro.southernfarmers.ui.common.support.SupportConstants;
import com.melmetro.southernfarmers.ui.common.support.SupportContract;
import com.melmetro.southernfarmers.ui.common.support.SupportPresenter;
import com.melmetro.southernfarmers.ui.index.adapter.ExpertAdapter;
import com.melmetro.southernfarmers.ui.index.icon.expert.Expert;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.detail.ExpertDetailActivity;
import com.melmetro.southernfarmers.ui.index.icon.news.News;
import com.melmetro.southernfarmers.ui.index.icon.news.NewsDetailResult;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.utils.ShareUtil;
import com.melmetro.southernfarmers.widget.EditPopupWindow;
import com.melmetro.southernfarmers.widget.EmptyLayout;
import com.melmetro.southernfarmers.widget.IntegralToast;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.yongchun.library.view.ImageShowActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Implements four view contracts so that the detail, collect, support and share presenters can
 * each call back into this one screen.
 */
public class NewsDeatilActivity extends ToolbarActivity<NewsDetailPresenter> implements NewsDetailContract.NewsDetailView, CollectContract.CollectView, SupportContract.SupportView, ShareContract.ShareView {
    /**
     * These views are assigned by NewsDeatilActivity_ViewBinding and set back to null by its
     * unbind.
     */
    EmptyLayout errorLayout;
    WebView newsWebView;
    ScrollListView lvExpertList;
    LinearLayout llExpertList;
    ImageView btnNewsShare;
    ImageView btnNewsCollect;
    ImageView btnNewsPraise;
    ScrollView scrollView;

    /**
     * Read from the news_id extra and used for the detail request and for the collect, support,
     * share and coin-save requests.
     */
    String newsId;
    /**
     * Stays null until getNewsSuccess gets a result that has news. collectSuccess, supportSuccess
     * and shareNews dereference it, so they rely on that load having happened.
     */
    News news;
    List<Expert> expertList;
    private ExpertAdapter expertAdapter;
    // MVP层
    CollectPresenter collectPresenter;
    SupportPresenter supportPresenter;
    SharePresenter sharePresenter;
    // 积分提示框
    private IntegralToast integralToast;
    /**
     * Holds the five-second coin task and is kept so that onDestroy can cancel it.
     */
    private Handler delayedHandler;

    /**
     * The extra key must match the one initIntentValue reads back, or newsId comes out null.
     */
    public static Intent createIntent(Context context, String newsId) {
        Intent intent = new Intent(context, NewsDeatilActivity.class);
        intent.putExtra("news_id", newsId);
        return intent;
    }

    @Override
    protected void initIntentValue() {
        super.initIntentValue();
        newsId = getIntent().getStringExtra("news_id");
    }

    @Override
    public int getLayoutId() {
        return R.layout.icon_news_detail_activity;
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();

        tvTitle.setText("详情");
    }

    /**
     * Order matters here. The presenters and the adapter are created before getDetail is sent, so
     * its callbacks find them, and the JavaScript bridge is registered before any page loads.
     */
    @Override
    public void initView() {
        super.initView();

        // 设置错误页面
        errorLayout.setErrorType(EmptyLayout.NETWORK_LOADING);
        // The layout starts in the loading state, and a tap on it sends the same detail request
        // again.
        errorLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mPresenter.getDetail(newsId);
            }
        });
        collectPresenter = new CollectPresenter();
        collectPresenter.attachV(mContext, this);
        supportPresenter = new SupportPresenter();
        supportPresenter.attachV(mContext, this);
        sharePresenter = new SharePresenter();
        sharePresenter.attachV(mContext, this);
        expertAdapter = new ExpertAdapter(mContext);
        lvExpertList.setAdapter(expertAdapter);
        // Uses the adapter item at the tapped position, so positions index the list that
        // getNewsSuccess passed to setData.
        lvExpertList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mContext.startActivity(ExpertDetailActivity.createIntent(mContext, expertAdapter.getItem(position).getExpertId()));
            }
        });
        // 屏蔽缩放
        newsWebView.getSettings().setSupportZoom(false);
        newsWebView.getSettings().setBuiltInZoomControls(false);
        newsWebView.getSettings().setUseWideViewPort(false);
        newsWebView.getSettings().setLoadWithOverviewMode(false);
        // JavaScript must be on for the injected img click script. The bridge object is exposed to
        // the page as window.imagelistner, which is the name that script calls.
        newsWebView.getSettings().setJavaScriptEnabled(true);
        newsWebView.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        newsWebView.setWebViewClient(new MyWebViewClient());
        mPresenter.getDetail(newsId);
        // 倒计时5秒增加积分
        delayedHandler = new Handler();
        delayedHandler.postDelayed(runnable, 5000);
    }
    @Override
    public void showError(Throwable e) {
        showShortToast("积分增加失败");
    }

    /**
     * Flips the button from the state it had before the request and records the result on news: 1
     * for collected, 2 for not. For example, a selected button becomes unselected and isCollection
     * becomes 2.
     */
    @Override
    public void collectSuccess() {
        if (btnNewsCollect.isSelected()) {
            btnNewsCollect.setSelected(false);
            news.setIsCollection(2);
        } else {
            btnNewsCollect.setSelected(true);
            news.setIsCollection(1);
        }
    }

    @Override
    public void collectError(Throwable e) {
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void supportSuccess() {
        hideDialog();
        btnNewsPraise.setSelected(true);
        news.setIsPraise(1);
    }

    @Override
    public void supportError(Throwable e) {
        hideDialog();
        if (e instanceof ApiException) {
            showShortToast(((ApiException) e).getErrorMsg());
        } else {
            showShortToast("请求超时");
        }
    }

    @Override
    public void getNewsSuccess(NewsDetailResult newsDetailResult) {
        if (newsDetailResult == null || newsDetailResult.getNews() == null) {
            errorLayout.setErrorType(EmptyLayout.NODATA);
        }else {
            errorLayout.setErrorType(EmptyLayout.HIDE_LAYOUT);
            news = newsDetailResult.getNews();
            btnNewsPraise.setVisibility(View.VISIBLE);
            btnNewsCollect.setVisibility(View.VISIBLE);
            btnNewsShare.setVisibility(View.VISIBLE);
            // 点赞，收藏选项
            if (news.getIsPraise() == 1) {
                btnNewsPraise.setSelected(true);
            }
            if (news.getIsCollection() == 1) {
                btnNewsCollect.setSelected(true);
            }
            // 拼接新闻网页
            String html;
            if (news.getAuthor() != null && !TextUtils.isEmpty(news.getAuthor()))
                html = "<div style='font-weight:bold;padding-bottom:10px;font-size:18px'>" + htmlText(news.getTitle()) + "</div>"
                        + "<div style='float:left; text-align:left;padding-bottom:10px;padding-top:10px;font-weight:bold;font-size:14px'>来源：" + htmlText(news.getFrom()) + "</div>"
                        + "<div style='float:none; text-align:right;padding-bottom:10px;padding-top:10px;font-weight:bold;font-size:14px'>日期：" + TimeUtil.time2Date(news.getTime(), "yyyy-MM-dd") + "</div>"
                        + "<div style='float:left; text-align:left;padding-bottom:10px;padding-top:10px;font-weight:bold;font-size:14px'>作者：" + htmlText(news.getAuthor()) + "</div>"

                        + "<div style='clear:both'>" + news.getContent() + "</div>";
            else
                html = "<div style='font-weight:bold;padding-bottom:10px;font-size:18px'>" + htmlText(news.getTitle()) + "</div>"
                        + "<div style='float:left; text-align:left;padding-bottom:10px;padding-top:10px;font-weight:bold;font-size:14px'>来源：" + htmlText(news.getFrom()) + "</div>"
                        + "<div style='float:none; text-align:right;padding-bottom:10px;padding-top:10px;font-weight:bold;font-size:14px'>日期：" + TimeUtil.time2Date(news.getTime(), "yyyy-MM-dd") + "</div>"
                        + "<div style='clear:both'>" + news.getContent() + "</div>";

            // Wraps the body with the viewport and image rules from getHtmlData before loading it.
            loadData(newsWebView, getHtmlData(html));
            // 专家列表
            if (newsDetailResult.getExpertList() != null && newsDetailResult.getExpertList().size() > 0) {
                llExpertList.setVisibility(View.VISIBLE);
                expertList = newsDetailResult.getExpertList();
                expertAdapter.setData(expertList);
            }
            // 积分提示
            if(UserSessionManager.getInstance().hasUser() && newsDetailResult.getScore() != null){
                User currentUser = UserSessionManager.getInstance().getUserInfo();
                currentUser.setCoin(newsDetailResult.getScore().getScoreTotal());
                currentUser.setGrade(newsDetailResult.getScore().getLevel());
                UserSessionManager.getInstance().saveUserInfo(currentUser);
                integralToast = new IntegralToast(mContext, 800);
                integralToast.show(newsDetailResult.getScore().getMsg());
                // 通知更新相应的UI
                mPresenter.mRxManager.post("change_info","");
            }
        }

    }

    @Override
    public void shareSuccess(ScoreResult scoreResult) {
        if (UserSessionManager.getInstance().hasUser() && scoreResult.getScore() != null) {
            User currentUser = UserSessionManager.getInstance().getUserInfo();
            currentUser.setCoin(scoreResult.getScore().getScoreTotal());
            currentUser.setGrade(scoreResult.getScore().getLevel());
           integralToast = new IntegralToast(mContext, 800);
            integralToast.show(scoreResult.getScore().getMsg());
            UserSessionManager.getInstance().saveUserInfo(currentUser);
            // 通知更新相应的UI
            mPresenter.mRxManager.post("change_info","");
        }
    }

    @Override
    public void shareError(Throwable throwable) {
    }

    /**
     * String.valueOf turns a null value into the text null before escaping, so a missing field
     * still yields a string.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Passes the HTML as a string with a null base URL and null history URL, as text/html in
     * utf-8, so nothing is fetched.
     */
    protected void loadData(WebView webView, String htmlData) {
        webView.loadDataWithBaseURL(null, htmlData, "text/html", "utf-8", null);
    }

    /**
     * The viewport meta sets the width to the device and turns off user scaling. The img rule
     * shrinks wide images to the screen width, and the body handlers return false to block the
     * context menu and text selection.
     */
    protected String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head>";
        return head + "<body  oncontextmenu=\"return false\" onselectstart=\"return false\">" + bodyHTML + "</body></html>";
    }

    // 点击图片监听
    private void addImageClickListner() {
        // 这段js函数的功能就是，遍历所有的img几点，并添加onclick函数，函数的功能是在图片点击的时候调用本地java接口并传递url过去
        newsWebView.loadUrl("javascript:(function(){" +
                "var objs = document.getElementsByTagName(\"img\"); " +
                "for(var i=0;i<objs.length;i++)  " +
                "{    objs[i].onclick=function()" +
                "      {" +
                "          window.imagelistner.openImage(this.src);" +
                "      }" +
                "  }" +
                "})()");
    }

    /**
     * Collect sends the opposite of the button's current state, so an unselected button asks to
     * collect. Praise is sent only when the button is not yet selected and news has loaded, behind
     * a dialog that supportSuccess or supportError hides. With no logged-in user, both buttons
     * open the login screen instead.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNewsCollect:
                if (UserSessionManager.getInstance().hasUser()) {
                    collectPresenter.collect(CollectConstants.Type.NEWS.value(), newsId, !btnNewsCollect.isSelected());
                } else {
                    mContext.startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.btnNewsPraise:
                if (UserSessionManager.getInstance().hasUser()) {
                    if (!btnNewsPraise.isSelected() && news != null) {
                        showDialog("点赞中...");
                        supportPresenter.support(SupportConstants.Type.NEWS.value(), newsId);
                    }
                } else {
                    mContext.startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.btnNewsShare:
                showPopupWindow();
                break;
        }
    }

    /**
     * Shows the share popup at the bottom, anchored on the share button. Each of the four labels
     * maps to one SHARE_MEDIA constant, with tvMoment sending QZONE and tvFriend sending
     * WEIXIN_CIRCLE. The popup is passed along so that shareNews can dismiss it on success.
     */
    public void showPopupWindow() {
        View view = getLayoutInflater().inflate(R.layout.share_popup, null);
        final EditPopupWindow editPopupWindow = new EditPopupWindow(mContext, view);
        editPopupWindow.showAtLocation(btnNewsShare, Gravity.BOTTOM, 0, 0);
        TextView tvWechat = (TextView) view.findViewById(R.id.tvWechat);
        TextView tvFriend = (TextView) view.findViewById(R.id.tvFriend);
        TextView tvQQ = (TextView) view.findViewById(R.id.tvQQ);
        TextView tvMoment = (TextView) view.findViewById(R.id.tvMoment);
        // 分享点击事件
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareNews(SHARE_MEDIA.QQ, editPopupWindow);
            }
        });
        tvMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareNews(SHARE_MEDIA.QZONE, editPopupWindow);
            }
        });
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareNews(SHARE_MEDIA.WEIXIN, editPopupWindow);
            }
        });
        tvFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareNews(SHARE_MEDIA.WEIXIN_CIRCLE, editPopupWindow);
            }
        });
    }

    // 分享新闻
    public void shareNews(SHARE_MEDIA share_media, final EditPopupWindow editPopupWindow) {
        // Reads the id, title and cover from news, so the detail must have loaded. On success it
        // dismisses the popup, and for a logged-in user it both notifies the share presenter and
        // posts a coin-save request with type 15. Errors show the throwable's message, and cancel
        // does nothing.
        ShareUtil.shareNews(NewsDeatilActivity.this, news.getNewsId(), news.getTitle(), news.getCover(), share_media, new UMShareListener() {
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                editPopupWindow.dismiss();
                showShortToast("分享成功");
                // 加积分
                // 服务器
                if (UserSessionManager.getInstance().hasUser()) {
                    sharePresenter.shareSuccess(ShareConstants.ShareType.NEWS.value(),newsId);
                    HashMap<String, String> mMap = new HashMap<>();
                    mMap.put("userId", UserSessionManager.getInstance().getUserId());
                    mMap.put("type", "15");
                    mMap.put("contentId", newsId);
                    HTTPUtil.POST("/coin/save", mMap, new HTTPUtil.HttpCallBack() {
                        @Override
                        public void onSuccess(Response response) {
                            try {
                                // The response body can be read only once, so the text is kept in
                                // data for both the log and the parser.
                                String data = response.body().string();
                                Log.d(TAG, "onSuccess: " + data);
                                JSONObject jo = new JSONObject(data);
                                // Only code 200 updates the stored coin count, taken from the
                                // integer data field. For example, {"code":200,"data":35} stores
                                // 35. A body that fails to parse or lacks either key ends in the
                                // catch and is only logged.
                                if (jo.getInt("code") == 200) {
                                    JSONObject coineJo = jo;
                                    int coinCount = coineJo.getInt("data");
                                    UserSessionManager.getInstance().setUserCoinCount(coinCount);
                                    // 通知更新my信息界面
                                    mPresenter.mRxManager.post("change_info", "");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            // Failures are only logged, with no retry and no message to the user.
                            Log.d(TAG, "onFailure: " + request.toString());
                            Log.d(TAG, "onFailure: " + e.getMessage());
                        }

                        @Override
                        public void onError(Response response) {
                            try {
                                Log.d(TAG, "onError: " + response.body().string());
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                showShortToast("分享失败：" + throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }

            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result on to UMShareAPI after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * URL handling and errors fall through to the default WebViewClient behavior. Both page hooks
     * turn JavaScript back on, and onPageFinished injects the image click script after the HTML
     * has loaded, when the img elements exist.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageFinished(view, url);
            // html加载完成之后，添加监听图片的点击js函数
            if (newsWebView != null) {
                addImageClickListner();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            view.getSettings().setJavaScriptEnabled(true);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }


    @Override
    protected void onDestroy() {
        // Stops loading and turns off JavaScript before clearing and destroying the WebView. The
        // pending coin task is removed afterwards, so leaving within five seconds sends no
        // request.
        if (newsWebView != null) {
            newsWebView.stopLoading();
            newsWebView.getSettings().setJavaScriptEnabled(false);
            newsWebView.clearHistory();
            newsWebView.removeAllViews();
            newsWebView.destroy();
        }
        super.onDestroy();
        if (delayedHandler != null) {
            delayedHandler.removeCallbacks(runnable);
        }
    }

    // 定义一个供JavaScript调用的类
    public class JavascriptInterface {

        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        // 这个注解也不能省略
        @android.webkit.JavascriptInterface
        public void openImage(String img) {
            // Wraps the clicked image's src in a one-item list and opens the preview at index 0.
            ArrayList<String> list = new ArrayList<>();
            list.add(img);
            ImageShowActivity.startPreview(mContext, list, 0);
        }

        @android.webkit.JavascriptInterface
        public void login() {
            // Lets page script open the login screen; this page is then finished.
            startActivity(LoginActivity.createIntent(mContext));
            finish();
        }

        @android.webkit.JavascriptInterface
        public void closePage() {
            // Lets page script close this screen.
            finish();
        }
    }

    // 倒计时任务
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // 5秒内没有关闭界面，增加积分
            HashMap<String, String> mMap = new HashMap<>();
            // Builds the coin-save request with type 14 for this news and the session's user id.
            // It is sent once each time the runnable is posted.
            mMap.put("userId", UserSessionManager.getInstance().getUserId());
            mMap.put("type", "14");
            mMap.put("contentId", newsId);
            HTTPUtil.POST("/coin/save", mMap, new HTTPUtil.HttpCallBack() {

                @Override
                public void onSuccess(Response response) {
                    try {
                        String data = response.body().string();
                        Log.d(TAG, "onSuccess: " + data);
                        JSONObject jo = new JSONObject(data);
                        // Handled the same way as the share callback: code 200 stores data as the
                        // coin count and posts change_info, and any parse failure is only logged.
                        if (jo.getInt("code") == 200) {
                            JSONObject coineJo = jo;
                            int coinCount = coineJo.getInt("data");
                            UserSessionManager.getInstance().setUserCoinCount(coinCount);
                            // 通知更新my信息界面
                            mPresenter.mRxManager.post("change_info", "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onFailure(Request request, Exception e) {
                    Log.d(TAG, "onFailure: " + request.toString());
                    Log.d(TAG, "onFailure: " + e.getMessage());
                }

                @Override
                public void onError(Response response) {
                    try {
                        Log.d(TAG, "onError: " + response.body().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    };
}
