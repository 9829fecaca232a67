/*
 * Backs the personal-centre screen. setInfo reads the cached user from UserSessionManager and
 * switches the header between a signed-in layout (sign state, grade, coin, nickname, avatar) and a
 * logged-out prompt. Bus subscriptions made in initView call setInfo again on "login", "logout"
 * and "change_info", and show the red dot on "set_red". Tapping the sign area sends a
 * SignPresenter request and a coin POST together; their results update the stored user and then
 * redraw the header. When the fragment is shown again, the coin count is refreshed from the
 * server.
 */
package com.melmetro.southernfarmers.ui.me;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melmetro.lib.common.tool.RxManager;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.api.HTTPUtil;
import com.melmetro.southernfarmers.base.BaseFragment;
import com.melmetro.southernfarmers.constants.UMengConstants;
import com.melmetro.southernfarmers.ui.me.ask.AskActivity;
import com.melmetro.southernfarmers.ui.me.collect.CollectActivity;
import com.melmetro.southernfarmers.ui.me.concern.ConcernActivity;
import com.melmetro.southernfarmers.ui.me.exchange.ExchangeActivity;
import com.melmetro.southernfarmers.ui.me.info.view.InfoActivity;
import com.melmetro.southernfarmers.ui.me.live.MyLiveActivity;
import com.melmetro.southernfarmers.ui.me.message.view.MessageActivity;
import com.melmetro.southernfarmers.ui.me.release.ReleaseActivity;
import com.melmetro.southernfarmers.ui.me.setting.SettingActivity;
import com.melmetro.southernfarmers.ui.me.share.ShareActivity;
import com.melmetro.southernfarmers.ui.me.sign.SignConstans;
import com.melmetro.southernfarmers.ui.me.sign.SignContract;
import com.melmetro.southernfarmers.ui.me.sign.SignPresenter;
import com.melmetro.southernfarmers.ui.me.sign.SignResult;
import com.melmetro.southernfarmers.ui.me.subscribe.SubscribeActivity;
import com.melmetro.southernfarmers.ui.me.tool.ToolActivity;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserConstants;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.utils.GlideHelper;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;

import butterknife.BindView;
import butterknife.OnClick;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Acts as the view side of the sign contract, so SignPresenter reports back through signSuccess,
 * signError and showError.
 */
public class MeFragment extends BaseFragment implements SignContract.SignView {

    /**
     * Whether the message red dot starts visible. It is set only through the one-argument
     * constructor, so the no-argument constructor leaves it false.
     */
    boolean showRed;
    @BindView(R.id.tvsign)
    TextView tvsign;
    @BindView(R.id.ll_sign)
    LinearLayout llSign;
    @BindView(R.id.ivSign)
    ImageView ivSign;
    @BindView(R.id.tvSignCount)
    TextView tvSignCount;
    @BindView(R.id.ivRed)
    ImageView ivRed;
    @BindView(R.id.tvTes)
    TextView tvTes;
    @BindView(R.id.tvLive)
    LinearLayout tvLive;
    @BindView(R.id.ll_grade)
    LinearLayout llGrade;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvGrade)
    TextView tvGrade;
    @BindView(R.id.tvCoin)
    TextView tvCoin;
    /**
     * Created in initView and cleared in onDestroyView, so event subscriptions last only as long
     * as the view.
     */
    RxManager rxManager;
    /**
     * Attached in initRxManager with this fragment as its view; sign results come back through
     * signSuccess.
     */
    SignPresenter signPresenter;

    /**
     * Keeps showRed in the field only; initView reads it to decide whether the red dot starts
     * visible.
     */
    public static MeFragment newInstance(boolean showRed) {
        return new MeFragment(showRed);
    }


    /**
     * Leaves showRed false, so the red dot stays hidden until a "set_red" event arrives.
     */
    public MeFragment() {
    }

    public MeFragment(boolean showRed) {
        this.showRed = showRed;
    }


    /**
     * setInfo runs before rxManager exists because it only reads the session and sets views. The
     * subscriptions come next, so later login changes redraw the header. The red dot is only made
     * visible here; when showRed is false the layout's own visibility is kept.
     */
    @Override
    public void initView() {
        setInfo();
        rxManager = new RxManager();
        initRxManager();
        if (showRed) {
            ivRed.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each handler redraws from the session and ignores the Object payload, so anything posting
     * these events must update UserSessionManager first. "set_red" only shows the dot; tapping the
     * message icon is what hides it again.
     */
    public void initRxManager() {
        signPresenter = new SignPresenter();
        signPresenter.attachV(mContext, this);
        rxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                setInfo();
            }
        });
        rxManager.on("logout", new Action1<Object>() {
            @Override
            public void call(Object o) {
                setInfo();
            }
        });
        rxManager.on("change_info", new Action1<Object>() {
            @Override
            public void call(Object o) {
                setInfo();
            }
        });
        rxManager.on("set_red", new Action1<Object>() {
            @Override
            public void call(Object o) {
                ivRed.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Clearing after super drops all four subscriptions, so no handler touches bound views
        // once they are gone.
        super.onDestroyView();
        rxManager.clear();
    }

    /**
     * Derives every header view from the stored user. Both branches set visibility explicitly
     * because the same views are reused across login and logout. Example: a user with sign count 5
     * who has not signed today sees the white sign button and the count text with the
     * not-signed-today note. A signed user sees the green bold label and no sign icon.
     */
    public void setInfo() {
        if (UserSessionManager.getInstance().hasUser()) {
            User u = UserSessionManager.getInstance().getUserInfo();
            // Compares against the HAVE_SIGN code; any other value falls through to the unsigned
            // branch.
            if (u.getIsSign() == UserConstants.IsSign.HAVE_SIGN.value()) {
                tvsign.setText("已签到");
                tvSignCount.setText("已签到" + u.getSignCount() + "天");
                llSign.setVisibility(View.VISIBLE);
                tvsign.setVisibility(View.VISIBLE);
                tvSignCount.setVisibility(View.VISIBLE);
                llGrade.setVisibility(View.VISIBLE);
                tvGrade.setVisibility(View.VISIBLE);
                llSign.setBackgroundResource(R.drawable.bg_signed_inbg);
                ivSign.setVisibility(View.GONE);
                tvsign.setTextColor(Color.parseColor("#00BA60"));
                tvsign.setTextSize(13);
                tvsign.setTypeface(tvsign.getTypeface(), Typeface.BOLD);
            } else {
                llGrade.setVisibility(View.VISIBLE);
                llSign.setVisibility(View.VISIBLE);
                tvSignCount.setVisibility(View.VISIBLE);
                tvsign.setVisibility(View.VISIBLE);
                ivSign.setVisibility(View.VISIBLE);
                tvGrade.setVisibility(View.VISIBLE);
                tvSignCount.setText("已签到" + u.getSignCount() + "天，今日未签到");
                tvsign.setText("签到");
                tvsign.setTextSize(13);
                llSign.setBackgroundResource(R.drawable.bg_sign_inbg);
                tvsign.setTextColor(Color.WHITE);
            }
            // Skips loading when the avatar is empty or is the literal text null, leaving the
            // image view unchanged.
            if (!TextUtils.isEmpty(u.getAvatar()) && !"null".equals(u.getAvatar())) {
                GlideHelper.showRoundImage(mContext, u.getAvatar(), ivHead, 100, false);
            }
            tvName.setText(u.getNickName());
            tvGrade.setText(String.valueOf(u.getGrade()));
            tvCoin.setText(String.valueOf(u.getCoin()));
            tvTes.setVisibility(View.GONE);
        } else {
            // Logged out: the default picture replaces any avatar a previous user left, and the
            // count and coin texts reset to 0.
            ivHead.setImageResource(R.drawable.icon_me_picture);
            tvName.setText("登录/注册 >");
            tvGrade.setVisibility(View.GONE);
            tvSignCount.setText("0");
            tvCoin.setText("0");
            tvSignCount.setVisibility(View.GONE);
            llSign.setVisibility(View.GONE);
            tvsign.setVisibility(View.GONE);
            llGrade.setVisibility(View.GONE);
            tvTes.setVisibility(View.VISIBLE);

        }
        // Set outside both branches, so the live entry follows the anchor flag even when no user
        // is stored. INVISIBLE keeps its space in the layout.
        tvLive.setVisibility(UserSessionManager.getInstance().isAnchor() ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_fragment_me;
    }

    /**
     * One handler covers every bound click. Most entries need a stored user and otherwise open the
     * login screen. Settings, messages, share and hotline open without that check.
     */
    @OnClick({R.id.ivMessage, R.id.tvName, R.id.tvExchange, R.id.tvSubscibe,
            R.id.tvConcern, R.id.tvShare, R.id.tvLive, R.id.tvRelease, R.id.tvAsk, R.id.tvCollect,
            R.id.tvTool, R.id.tvHotLine, R.id.ivHead, R.id.ivSetting, R.id.tvsign, R.id.ll_sign})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivSetting:
                startActivity(SettingActivity.createIntent(mContext));
                break;
            case R.id.tvsign:
            case R.id.ll_sign:
                // Starts two requests: the presenter sign call, whose result reaches signSuccess,
                // and signIn's coin POST, whose result updates the coin total.
                if (UserSessionManager.getInstance().hasUser()) {
                    signPresenter.sign(SignConstans.SignType.SIGN.value());
                    signIn();
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.ivHead:
                if (UserSessionManager.getInstance().hasUser()) {
                    startActivity(InfoActivity.createIntent(mContext));
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvRelease://发布
                if (UserSessionManager.getInstance().hasUser()) {
                    startActivity(ReleaseActivity.createIntent(mContext));
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.ivMessage://消息
                // Posts "clear_red" on the bus only when the dot was visible, then opens the
                // message screen in either case.
                if (ivRed.getVisibility() == View.VISIBLE) {
                    ivRed.setVisibility(View.GONE);
                    rxManager.post("clear_red", "");
                }
                startActivity(MessageActivity.createIntent(mContext));
                break;
            case R.id.tvName: //个人资料
                if (UserSessionManager.getInstance().hasUser()) {
                    startActivity(InfoActivity.createIntent(mContext));
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvExchange:
                if (UserSessionManager.getInstance().hasUser()) {
                    startActivity(ExchangeActivity.createIntent(mContext));
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvSubscibe:
                if (UserSessionManager.getInstance().hasUser()) {
                    startActivity(SubscribeActivity.createIntent(mContext));
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvConcern://我的关注
                if (UserSessionManager.getInstance().hasUser()) {
                    startActivity(ConcernActivity.createIntent(mContext));
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvShare://邀请好友
                startActivity(ShareActivity.createIntent(mContext));
                break;
            case R.id.tvLive://直播
                if (UserSessionManager.getInstance().hasUser()) {
                    // A logged-in user who is not an anchor gets no action here; setInfo also
                    // leaves the entry invisible for them.
                    if (UserSessionManager.getInstance().isAnchor()) {
                        startActivity(MyLiveActivity.createIntent(mContext));
                    }
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvCollect://我的收藏
                if (UserSessionManager.getInstance().hasUser()) {
                    startActivity(CollectActivity.createIntent(mContext));
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvAsk://我的提问
                if (UserSessionManager.getInstance().hasUser()) {
                    startActivity(AskActivity.createIntent(mContext));
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvTool://我的工具
                if (UserSessionManager.getInstance().hasUser()) {
                    startActivity(ToolActivity.createIntent(mContext));
                } else {
                    startActivity(LoginActivity.createIntent(mContext));
                }
                break;
            case R.id.tvHotLine://热线
                Uri uri = Uri.parse("tel:000-00000000");
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call, so no call permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void showError(Throwable e) {

    }

    @Override
    public void signSuccess(SignResult signResult) {
        showShortToast("已连续签到" + signResult.getSignCount() + "天");
        tvsign.setText("已签到");
        // Clears the label's own background; setInfo below changes only the container's
        // background, so this stays cleared.
        tvsign.setBackground(null);
        User user = UserSessionManager.getInstance().getUserInfo();
        user.setSignCount(signResult.getSignCount());
        user.setGrade(signResult.getGrade());
        user.setIsSign(UserConstants.IsSign.HAVE_SIGN.value());
        UserSessionManager.getInstance().saveUserInfo(user);
        setInfo();
        getUserInfo();
    }

    @Override
    public void signError(Throwable e) {

    }

    /**
     * Posts the userId and type "1" to /coin/save. On code 200, data is read as the new coin
     * total, stored in the session, and "change_info" is posted so the subscription calls setInfo.
     * Other codes are ignored, and parse errors are only printed.
     */
    private void signIn() {
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", UserSessionManager.getInstance().getUserId());
        map.put("type", "1");
        HTTPUtil.POST("/coin/save", map, new HTTPUtil.HttpCallBack() {
            @Override
            public void onError(Response response) {
                try {
                    // string() consumes the body, so it can be read only once in this callback.
                    Log.d(TAG, "onError: " + response.body().string());
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.d(TAG, "onFailure: " + request.toString());
                Log.d(TAG, "onFailure: " + e.getMessage());
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    String result = response.body().string();
                    Log.d(TAG, "onSuccess: " + result);
                    JSONObject jo = new JSONObject(result);
                    // A body without an integer code throws here; the catch below only prints it,
                    // and the stored coin stays unchanged.
                    int code = jo.getInt("code");
                    if (code == 200) {
                        int coin = jo.getInt("data");
                        UserSessionManager.getInstance().setUserCoinCount(coin);
                        rxManager.post("change_info", "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs a page event to the analytics service each time the fragment resumes.
        MobclickAgent.onEvent(mContext, UMengConstants.Name.My.value());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Called when the fragment is shown or hidden by a transaction, not on first creation.
        // Only the showing case refreshes; hiding only logs.
        super.onHiddenChanged(hidden);
        Log.d(TAG, "onHiddenChanged: " + hidden);
        if (!hidden) {
            getUserInfo();
        }
    }

    /**
     * Puts the user id in the path and keeps only data.coin from the response. Example: a body of
     * {"data":{"coin":40}} sets the session coin count to 40 and then redraws the header.
     */
    private void getUserInfo() {
        HTTPUtil.GET("/coin/getUserInfo/" + UserSessionManager.getInstance().getUserId(), new HTTPUtil.HttpCallBack() {
            @Override
            public void onError(Response response) {
                Log.d(TAG, "onError: " + response);
            }

            @Override
            public void onFailure(Request request, Exception e) {
                Log.d(TAG, "onFailure: " + request);
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    String result = response.body().string();
                    Log.d(TAG, "onSuccess: " + result);
                    JSONObject jObj = new JSONObject(result);
                    // A missing data object or coin field throws, and the catch only prints it, so
                    // the session keeps its previous coin value.
                    int coin = jObj.getJSONObject("data").getInt("coin");
                    UserSessionManager.getInstance().setUserCoinCount(coin);
                    // setInfo touches views, so it is posted to the main thread in case the
                    // callback runs on another thread.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            setInfo();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
