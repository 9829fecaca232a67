/*
 * Hosts the app's bottom-tab home screen and keeps background work running while it lives.
 * initView attaches the sign, label, loop and version presenters, restores a saved login from
 * stored credentials, then starts three chains of requests. Each chain's success or error callback
 * posts the next request to loopHandler after LOOP_TIME. Tabs are fragments created on first use
 * and afterwards only hidden or shown, with showFragment tracking the visible one. Results from
 * the points-mall screen come back through onActivityResult and are routed by jumpForType to a tab
 * or another screen.
 */
package com.melmetro.southernfarmers.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.melmetro.lib.common.tool.AppUtils;
import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.lib.common.tool.StringUtils;
import com.melmetro.lib.common.tool.VersionUtils;
import com.melmetro.lib.view.dialog.DialogHelp;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.base.BaseFragment;
import com.melmetro.southernfarmers.base.PublicParams;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.ai.view.AIFragment;
import com.melmetro.southernfarmers.ui.ask.view.AskFragment;
import com.melmetro.southernfarmers.ui.common.loop.Loop;
import com.melmetro.southernfarmers.ui.common.loop.LoopContract;
import com.melmetro.southernfarmers.ui.common.loop.LoopPresenter;
import com.melmetro.southernfarmers.ui.common.type.Type;
import com.melmetro.southernfarmers.ui.common.version.VersionInfo;
import com.melmetro.southernfarmers.ui.common.version.view.CheckVersionContract;
import com.melmetro.southernfarmers.ui.common.version.view.CheckVersionPresenter;
import com.melmetro.southernfarmers.ui.common.version.view.CheckVersionService;
import com.melmetro.southernfarmers.ui.course.view.CourseActivity;
import com.melmetro.southernfarmers.ui.exchange.view.ExchangeFragment;
import com.melmetro.southernfarmers.ui.index.chnnel.Icon;
import com.melmetro.southernfarmers.ui.index.icon.IconConstants;
import com.melmetro.southernfarmers.ui.index.icon.expert.view.type.ExpertTypeActivity;
import com.melmetro.southernfarmers.ui.index.icon.live.view.LivesFragments;
import com.melmetro.southernfarmers.ui.index.icon.tabs.TabsNewsActivity;
import com.melmetro.southernfarmers.ui.index.label.Label;
import com.melmetro.southernfarmers.ui.index.label.view.LabelContract;
import com.melmetro.southernfarmers.ui.index.label.view.LabelPresenter;
import com.melmetro.southernfarmers.ui.index.view.IndexFragment;
import com.melmetro.southernfarmers.ui.me.MeFragment;
import com.melmetro.southernfarmers.ui.me.info.view.InfoActivity;
import com.melmetro.southernfarmers.ui.me.setting.reword.RewordPointActivity;
import com.melmetro.southernfarmers.ui.me.sign.SignConstans;
import com.melmetro.southernfarmers.ui.me.sign.SignContract;
import com.melmetro.southernfarmers.ui.me.sign.SignPresenter;
import com.melmetro.southernfarmers.ui.me.sign.SignResult;
import com.melmetro.southernfarmers.ui.pointsMall.RNActivity;
import com.melmetro.southernfarmers.ui.shortVideo.ShortVideoFragment;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserConstants;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.ui.user.login.LoginContract;
import com.melmetro.southernfarmers.ui.user.login.LoginPresenter;
import com.melmetro.southernfarmers.utils.ModeSelectionDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.nashlegend.anypref.AnyPref;

import rx.functions.Action1;

/**
 * 主页
 */
public class MainActivity extends ToolbarActivity<LoginPresenter> implements IndexFragment.CourseIconInterface,
        LoginContract.LoginView,
        LoopContract.LoopView,
        LabelContract.LabelView,
        SignContract.SignView,
        CheckVersionContract.CheckVersionView {
    /**
     * Home tab view; initView clicks it so the app opens on the home fragment.
     */
    TextView              tvIndex;
    /**
     * Red-dot badge, shown by loopSuccess when the server reports a notice and hidden again by the
     * clear_red event.
     */
    ImageView             ivRed;
    private ExchangeFragment eFragment;
    /**
     * Tab view currently marked selected; changeTabStatus compares against it so a repeated tap on
     * the same tab leaves the selection untouched.
     */
    private View             selectTab           = null;
    private AIFragment          aiFragment;
    private AskFragment         askFragment;
    private MeFragment          meFragment;
    /**
     * Fragment currently visible in fragmentContainer; replaceFragment hides it before showing the
     * next one and then replaces it, so only one tab fragment is visible at a time.
     */
    private BaseFragment        showFragment;
    private IndexFragment       iFragment;
    private LivesFragments      livesFragment;
    private ShortVideoFragment shortVideoFragment;
    SignPresenter  signPresenter;
    LabelPresenter labelPresenter;
    LoopPresenter  loopPresenter;
    CheckVersionPresenter checkVersionPresenter;
    /**
     * Request payload for the icon poll: one map per NEWS or TABS icon holding its iconId and
     * iconTime, rebuilt from the database on every poll.
     */
    List<Map>             loopIconList = new ArrayList<>();
    /**
     * Set by the first back press and cleared 2500 ms later; a second press while it is true
     * finishes the activity.
     */
    boolean isExit = false;
    /**
     * 1000 * 60 * 3 = 180000 ms, the three-minute delay between polls for sign status, icon counts
     * and version checks.
     */
    private static final int LOOP_TIME = 1000 * 60 * 3;
    /**
     * Runs every scheduled poll; onDestroy removes all of its pending callbacks, which ends all
     * three polling chains at once.
     */
    private final Handler loopHandler = new Handler();
    /**
     * Whether the red-dot notice is active; AIFragment and MeFragment receive its value only when
     * they are first created.
     */
    boolean showRed = false;
    /**
     * Becomes true after the optional update dialog has been shown once, so later version polls in
     * this activity do not show it again.
     */
    boolean showVersion = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, MainActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        // Simulates a tap on the home tab, so the first fragment is created through the same path
        // a user tap takes.
        tvIndex.performClick();
        signPresenter = new SignPresenter();
        // Presenters are attached before any request is sent below, because every response arrives
        // through this activity's view callbacks.
        signPresenter.attachV(mContext, this);
        labelPresenter = new LabelPresenter();
        labelPresenter.attachV(mContext,this);
        loopPresenter = new LoopPresenter();
        loopPresenter.attachV(mContext,this);
        checkVersionPresenter = new CheckVersionPresenter();
        checkVersionPresenter.attachV(mContext,this);
        //检查是否已登录
        if (UserSessionManager.getInstance().hasUser()) {
            User user = UserSessionManager.getInstance().getUserInfo();
            String password = AnyPref.getDefault().getString("password", "");
            int thirdType = AnyPref.getDefault().getInt("third_type", -1);
            String open_id = AnyPref.getDefault().getString("open_id", "");
            if (!TextUtils.isEmpty(password)) {//账号密码登录
                mPresenter.login(user.getAccount(), password);
            } else if (!TextUtils.isEmpty(open_id) && thirdType != -1) {//第三方登录
                mPresenter.thirdLogin(open_id, thirdType);
            } else {
                showShortToast("登录凭证已过期");
                UserSessionManager.getInstance().clearUserInfo();
                UserSessionManager.getInstance().logout();
                // Broadcasts the logout so that subscribers elsewhere can reset their state before
                // the login screen appears.
                mPresenter.mRxManager.post("logout", "");
                startActivity(LoginActivity.createIntent(mContext));
            }
        }
        // Starts the three polling chains; each later reschedules itself from its own response
        // callbacks.
        checkVersionPresenter.checkVersion();
        loopIcon();
        initRxManager();
    }

    /**
     * 轮询接口
     */
    private void loopIcon() {
        loopIconList.clear();
        List<Icon> iconList = DBUtil.getQueryAll(Icon.class);
        // With no stored icons the list stays empty, and the poll still goes out so that notices
        // are checked.
        if (iconList.size() > 0) {
            for (int i = 0; i < iconList.size(); i++) {
                if (iconList.get(i).getType() == IconConstants.IconType.NEWS.value() ||
                        iconList.get(i).getType() == IconConstants.IconType.TABS.value()) {
                    Map map = new HashMap();
                    map.put("iconId", iconList.get(i).getIconId());
                    map.put("iconTime", iconList.get(i).getIconTime());
                    loopIconList.add(map);
                }
            }
        }
        loopPresenter.loop(AnyPref.getDefault().getLong("loop_time", 0), loopIconList);
    }

    /**
     * Subscribes to app-wide events on the loop presenter's RxManager; onDestroy clears these
     * subscriptions.
     */
    private void initRxManager() {
        loopPresenter.mRxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                signPresenter.sign(SignConstans.SignType.QUERY.value());
                if (!TextUtils.isEmpty(UserSessionManager.getInstance().getUserInfo().getLabel())) {
                    labelPresenter.getLabels();
                } else {
                    labelPresenter.setMyLabel(PublicParams.getLocalLabel());
                }
            }
        });
        loopPresenter.mRxManager.on("clear_red", new Action1<Object>() {
            @Override
            public void call(Object o) {
                ivRed.setVisibility(View.GONE);
                showRed = false;
            }
        });
    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the event subscriptions and every pending poll, so no callback runs on this
        // activity after it is destroyed.
        loopPresenter.mRxManager.clear();
        loopHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Shows a tab fragment by hiding the current one and then adding the given fragment (isAdd
     * true, first use) or showing it again (isAdd false), so each fragment's state survives tab
     * switches. Passing isAdd true for a fragment that is already added would attach it a second
     * time.
     */
    public void replaceFragment(BaseFragment fragment, boolean isAdd) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (showFragment != null) {
            transaction.hide(showFragment);
        }

        if (isAdd) {
            transaction.add(R.id.fragmentContainer, fragment);
        } else {
            transaction.show(fragment);
        }
        // Each switch is put on the back stack; onBackPressed does not call super, so the back key
        // never pops these entries.
        transaction.addToBackStack(null);
        transaction.commit();

        showFragment = fragment;
    }

    /**
     * Only moves the selected state between tab views; the caller decides which fragment to show.
     */
    public void changeTabStatus(View tabView) {
        if (tabView == selectTab) {
            return;
        }
        if (selectTab != null) {
            selectTab.setSelected(false);
        }
        selectTab = tabView;
        tabView.setSelected(true);
    }

    /**
     * Handles the bottom-tab taps. For each tab the fragment is created and added on first use and
     * merely shown afterwards, with the matching field holding it for reuse.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvAI: {
                changeTabStatus(v);
                if (eFragment == null) {
                    eFragment = ExchangeFragment.newInstance();
                    replaceFragment(eFragment, true);
                } else {
                    replaceFragment(eFragment, false);
                }
                changeTabStatus(v);
                // The dialog's choice picks the fragment: "post" shows the exchange fragment, and
                // any other mode needs a logged-in user before the AI fragment is shown, otherwise
                // the login screen opens and the tab stays as it is.
                ModeSelectionDialog.show(this, selectMode -> {
                    if (selectMode.equals("post")) {
                        if (eFragment == null) {
                            eFragment = ExchangeFragment.newInstance();
                            replaceFragment(eFragment, true);
                        } else {
                            replaceFragment(eFragment, false);
                        }
                    } else {
                        if (!UserSessionManager.getInstance().hasUser()) {
                            startActivity(LoginActivity.createIntent(mContext));
                            return;
                        }
                        if (aiFragment == null) {
                            aiFragment = AIFragment.newInstance(showRed);
                            replaceFragment(aiFragment, true);
                        } else {
                            replaceFragment(aiFragment, false);
                        }
                    }
                });
                break;
            }
            case R.id.tvIndex:
                changeTabStatus(v);//首页
                if (iFragment == null) {
                    iFragment = IndexFragment.newInstance(this);
                    replaceFragment(iFragment, true);
                    // onResume is called directly right after the add, which is committed
                    // asynchronously, so it runs before the fragment's view exists.
                    iFragment.onResume();
                } else {
                    replaceFragment(iFragment, false);
                }
                break;
            case R.id.tvLives:
                changeTabStatus(v);
                if (livesFragment == null) {
                    livesFragment = LivesFragments.newInstance();
                    replaceFragment(livesFragment, true);
                } else {
                    replaceFragment(livesFragment, false);
                }
                break;
            case R.id.tvShortVideo:
                changeTabStatus(v);
                if (shortVideoFragment == null) {
                    shortVideoFragment = ShortVideoFragment.newInstance();
                    replaceFragment(shortVideoFragment, true);
                    shortVideoFragment.onResume();
                } else {
                    // A tap on the short-video tab while it is already visible refreshes its data;
                    // from another tab it is only shown again.
                    if (shortVideoFragment.isVisible())
                        shortVideoFragment.refreshData();
                    replaceFragment(shortVideoFragment, false);
                }
                break;
            case R.id.tvMe:
                changeTabStatus(v);
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance(showRed);
                    replaceFragment(meFragment, true);
                } else {
                    replaceFragment(meFragment, false);
                }
                break;
            default:
        }
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2500 ms exit. The first press shows a toast and arms isExit, and a
        // delayed task disarms it.
        if (isExit) {
            finish();
        } else {
            showLongToast("再按一次退出应用");
            isExit = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2500);
        }
    }

    @Override
    public void toCourseActivity() {
        startActivity(CourseActivity.createIntent(this));
    }

    @Override
    public void showError(Throwable e) {

    }

    /**
     * A server status of not signed while the cached user still says signed means a new day has
     * started, so the cached user is set to not signed, saved, and "change_info" is posted so
     * other screens refresh.
     */
    @Override
    public void signSuccess(SignResult signResult) {
        if (UserSessionManager.getInstance().hasUser()) {
            User user = UserSessionManager.getInstance().getUserInfo();
            // Non-short-circuit & evaluates both comparisons; the result is the same as && because
            // neither has side effects.
            boolean signStatus = (signResult.getStatus() ==
                    UserConstants.IsSign.NO_SIGN.value()) & (user.getIsSign() ==
                    UserConstants.IsSign.HAVE_SIGN.value());
            if (signStatus) {
                user.setIsSign(UserConstants.IsSign.NO_SIGN.value());
                UserSessionManager.getInstance().saveUserInfo(user);
                mPresenter.mRxManager.post("change_info", "");
            }
            //3分钟轮询
            loopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    signPresenter.sign(SignConstans.SignType.QUERY.value());
                }
            }, LOOP_TIME);
        }
    }

    @Override
    public void signError(Throwable e) {
        // A failed query is retried after the same three minutes, but only while a user is logged
        // in.
        if (UserSessionManager.getInstance().hasUser()) {//3分钟轮询
            loopHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    signPresenter.sign(SignConstans.SignType.QUERY.value());
                }
            }, LOOP_TIME);
        }
    }

    @Override
    public void success(User user) {
        UserSessionManager.getInstance().saveUserInfo(user);
        UserSessionManager.getInstance().login();
        mPresenter.mRxManager.post("login", "");
    }

    @Override
    public void loginError(Throwable e) {
        showShortToast("登录凭证已过期");
        UserSessionManager.getInstance().clearUserInfo();
        UserSessionManager.getInstance().logout();
        mPresenter.mRxManager.post("logout", "");
        startActivity(LoginActivity.createIntent(mContext));

    }

    @Override
    public void thirdLoginSuccess(User user) {
        UserSessionManager.getInstance().saveUserInfo(user);
        UserSessionManager.getInstance().login();
        mPresenter.mRxManager.post("login", "");
    }

    @Override
    public void thirdLoginError(Throwable e) {
        showShortToast("登录凭证已过期");
        UserSessionManager.getInstance().clearUserInfo();
        UserSessionManager.getInstance().logout();
        mPresenter.mRxManager.post("logout", "");
        startActivity(LoginActivity.createIntent(mContext));
    }

    @Override
    public void loopSuccess(Loop loop) {
        if (loop.getNotice() == 1) {
            showRed = true;
            ivRed.setVisibility(View.VISIBLE);
            mPresenter.mRxManager.post("set_red", "");
        }
        //更新icon中的count
        List<Icon> iconList = DBUtil.getQueryAll(Icon.class);
        boolean updateIconCount = false;
        for (int i = 0; i < iconList.size(); i++) {
            for (int j = 0; j < loop.getIconCountList().size(); j++) {
                if (iconList.get(i).getIconId().equals(loop.getIconCountList().get(j).getIconId())) {
                    if (iconList.get(i).getCount() != loop.getIconCountList().get(j).getCount()) {
                        Log.d(TAG, "loopSuccess: ++++++++++++++" + (loop.getIconCountList().get(j).getCount()));
                        iconList.get(i).setCount(loop.getIconCountList().get(j).getCount());
                        DBUtil.update(iconList.get(i));
                        updateIconCount = true;
                    }
                }
            }
        }
        if(updateIconCount){
            loopPresenter.mRxManager.post("set_icon_red","");
        }
        //3分钟轮询
        loopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loopIcon();
            }
        }, LOOP_TIME);
    }

    @Override
    public void getLabelSuccess(List<Type> typeList, List<Label> labelData) {
        List<Label> labels = new ArrayList<>();
        for (Label label : labelData) {
            if (label.getIsAttention() != 1 && label.getLevel() != 1) {
                continue;
            }
            if (label.getIsAttention() == 1 && label.getLevel() == 1) {
                labels.add(label);
            }
        }
        DBUtil.deleteAll(Label.class);
        DBUtil.insertAll(labels);
        mPresenter.mRxManager.post("change_label", "");
    }

    @Override
    public void getLabelError() {

    }

    @Override
    public void loopError(Throwable e) {
        //3分钟轮询
        loopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loopIcon();
            }
        }, LOOP_TIME);
    }

    @Override
    public void setLabelSuccess() {

    }

    @Override
    public void setLabelError(Throwable e) {

    }

    /**
     * 版本检查
     */
    @Override
    public void checkVersionSuccess(VersionInfo versionInfo) {
        if (versionInfo != null) {
            String packageName = mContext.getPackageName();
            String version = AppUtils.getAppVersionName(mContext, packageName);
            String maxVersion = versionInfo.getMaxVersion();
            String minVersion = versionInfo.getMinVersion();
            String description = versionInfo.getDescription();
            String downUrl = versionInfo.getDownloadUrl();
            if (!TextUtils.isEmpty(StringUtils.formatNullString(downUrl)) &&
                    !TextUtils.isEmpty(StringUtils.formatNullString(maxVersion)) &&
                    !TextUtils.isEmpty(StringUtils.formatNullString(minVersion))) {
                if (VersionUtils.versionComparison(maxVersion, version) > 0) {
                    if (VersionUtils.versionComparison(minVersion, version) > 0) {
                        DialogHelp.getConfirmDialog(mContext, getString(R.string.version_update),
                                getString(R.string.msg_version_update, maxVersion, description),
                                getString(R.string.action_update_version_positive),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Confirming starts the download service with the URL and
                                        // target version, then closes this activity.
                                        showShortToast("正在更新,可在状态栏中查看更新进度");
                                        startService(CheckVersionService.createService(mContext,
                                                downUrl, maxVersion));
                                        finish();
                                    }
                                }).setCancelable(false).show();
                    } else {
                        if(!showVersion) {
                            DialogHelp.getConfirmDialog(mContext, getString(R.string.version_update),
                                    getString(R.string.msg_version_update, maxVersion, description),
                                    getString(R.string.action_update_version_positive),
                                    getString(R.string.action_update_version_negative),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            showShortToast("正在更新,可在状态栏中查看更新进度");
                                            startService(CheckVersionService.createService(mContext,
                                                    downUrl, maxVersion));
                                            finish();
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                        }
                                    }).setCancelable(false).show();
                            showVersion = true;
                        }
                        //3分钟轮询
                        loopHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                checkVersionPresenter.checkVersion();
                            }
                        }, LOOP_TIME);
                    }
                }
            }
        }
    }

    @Override
    public void checkVersionError(Throwable e) {
        //3分钟轮询
        loopHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkVersionPresenter.checkVersion();
            }
        }, LOOP_TIME);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return;
        }
        for (Fragment fragment : fragments) {
            if (fragment != null) {
                fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the points-mall screen are handled; their jumpType extra defaults to
        // 0, which matches no case in jumpForType, so nothing happens.
        switch (requestCode) {
            case RNActivity.JUMP_RN_RESULT:
                if (data != null) {
                    int jumpType = data.getIntExtra("jumpType", 0);
                    jumpForType(jumpType);
                }
                break;
        }
    }

    /**
     * Maps a jump code to a destination. Codes 1, 2, 3, 6, 9, 11 and 12 select and show a tab with
     * the same create-or-show logic as onClick; 2 and 3 also open the info screen, and 16 goes
     * through onClick as a tap on the lives tab. Codes -1, 5, 13, 14 and 15 open other screens.
     */
    private void jumpForType(int jumpXyType) {
        switch (jumpXyType) {
            case -1:
                startActivity(RewordPointActivity.createIntent(mContext));
                break;
            case 1:
                changeTabStatus(findViewById(R.id.tvMe));
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance(showRed);
                    replaceFragment(meFragment, true);
                } else {
                    replaceFragment(meFragment, false);
                }
                break;
            case 2:
            case 3:
                changeTabStatus(findViewById(R.id.tvMe));
                if (meFragment == null) {
                    meFragment = MeFragment.newInstance(showRed);
                    replaceFragment(meFragment, true);
                } else {
                    replaceFragment(meFragment, false);
                }
                startActivity(InfoActivity.createIntent(mContext));
                break;
            case 5:
                startActivity(ExpertTypeActivity.createIntent(mContext, "农业专家"));
                break;
                //跳转短视频频道
            case 6:
            case 9:
            case 11:
                changeTabStatus(findViewById(R.id.tvShortVideo));
                if (shortVideoFragment == null) {
                    shortVideoFragment = ShortVideoFragment.newInstance();
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("isJump", true);
                    // Only a newly created fragment gets the isJump argument; an existing one is
                    // shown again and then release is called on it.
                    shortVideoFragment.setArguments(bundle);
                    replaceFragment(shortVideoFragment, true);
                    shortVideoFragment.onResume();
                } else {
                    if (shortVideoFragment.isVisible())
                        shortVideoFragment.refreshData();
                    replaceFragment(shortVideoFragment, false);
                    shortVideoFragment.release();
                }
                break;
            case 12:
                changeTabStatus(findViewById(R.id.tvShortVideo));
                if (shortVideoFragment == null) {
                    shortVideoFragment = ShortVideoFragment.newInstance();
                    replaceFragment(shortVideoFragment, true);
                    shortVideoFragment.onResume();
                } else {
                    if (shortVideoFragment.isVisible())
                        shortVideoFragment.refreshData();
                    replaceFragment(shortVideoFragment, false);
                }
                break;
            case 13://直接跳转到课程界面
                toCourseActivity();
                break;
            case 14:
            case 15:
                // Looks through icons stored with show "0" and opens the tab-news screen for the
                // first one named "农业服务"; if none match, nothing opens.
                List<Icon> iconList = DBUtil.getQueryByWhere(Icon.class, "show", "0");
                if (iconList != null) {
                    for (Icon icon : iconList) {
                        if ("农业服务".equals(icon.getName())) {
                            mContext.startActivity(TabsNewsActivity.createIntent(mContext,
                                    icon.getName(), icon.getIconValue()));
                            break;
                        }
                    }
                }
                break;
            case 16:
                onClick(findViewById(R.id.tvLives));
                break;
        }
    }
}
