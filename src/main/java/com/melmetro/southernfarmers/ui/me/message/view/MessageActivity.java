/*
 * Hosts two message-list tabs, system and personal, in a pager and keeps them locked until a user
 * session exists. When the view is built it records the current time under a preference key,
 * registers both tab fragments with the adapter and sets tab clickability from the session. A tap
 * on a locked tab opens the login screen, and a "login" event received through the RxManager
 * unlocks the tabs. The manager created in initView is cleared in onDestroy, so initView must have
 * run before the activity is destroyed.
 */
package com.melmetro.southernfarmers.ui.me.message.view;

import android.content.Context;
import android.content.Intent;

import com.melmetro.lib.common.tool.RxManager;
import com.melmetro.lib.view.PagerSlidingTabStrip;
import com.melmetro.southernfarmers.R;
import com.melmetro.southernfarmers.adapter.PageFragmentAdapter;
import com.melmetro.southernfarmers.base.ToolbarActivity;
import com.melmetro.southernfarmers.ui.me.message.fragment.PersonalMessageFragment;
import com.melmetro.southernfarmers.ui.me.message.fragment.SystemMessageFragment;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;
import com.melmetro.southernfarmers.ui.user.login.LoginActivity;
import com.melmetro.southernfarmers.widget.MessageViewPager;

import net.nashlegend.anypref.AnyPref;

import rx.functions.Action1;

// 我的消息
public class MessageActivity extends ToolbarActivity implements PagerSlidingTabStrip.OnNotClickListener {

    @Override
    protected void initToolbar() {
        super.initToolbar();
        tvTitle.setText("我的消息");
    }

    PagerSlidingTabStrip pageTab;
    MessageViewPager vpFragment;

    private PageFragmentAdapter mTabsAdapter;
    RxManager rxManager;

    public static Intent createIntent(Context context) {
        return new Intent(context, MessageActivity.class);
    }

    @Override
    public void initView() {
        super.initView();

        // Stores the current epoch milliseconds under "loop_time" and commits them to the default
        // preferences each time the view is initialised.
        AnyPref.getDefault().putLong("loop_time", System.currentTimeMillis()).commit();
        // The adapter is created only once and is tied to both the tab strip and the pager, which
        // is why it needs the two bound views.
        if (mTabsAdapter == null) {
            mTabsAdapter = new PageFragmentAdapter(getSupportFragmentManager(), pageTab, vpFragment);
            vpFragment.setAdapter(mTabsAdapter);
        }
        mTabsAdapter.addTab("系统消息", "system", SystemMessageFragment.class);
        mTabsAdapter.addTab("个人消息", "personal", PersonalMessageFragment.class);
        vpFragment.setOffscreenPageLimit(1);
        vpFragment.setScorll(false);

        // With no logged-in user the tabs are made unclickable, and taps are then routed to
        // notClick below.
        pageTab.setClick(UserSessionManager.getInstance().hasUser());
        pageTab.setNotClickListener(this);

        // 登陆监听
        rxManager = new RxManager();
        // A "login" event only enables the tabs. The tab fragments are not rebuilt here.
        rxManager.on("login", new Action1<Object>() {
            @Override
            public void call(Object o) {
                pageTab.setClick(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the "login" subscription so the callback cannot touch pageTab after destroy.
        rxManager.clear();
    }

    //TabTitle未登录时不可点击监听
    @Override
    public void notClick() {
        startActivity(LoginActivity.createIntent(mContext));
    }

    @Override
    public int getLayoutId() {
        return R.layout.me_activity_message;
    }
}
