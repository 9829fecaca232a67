/*
 * Holds the logged-in user as one process-wide instance, caching the User read from AnyPref under
 * "pref_user" and writing it back on each save. Login state is a separate boolean preference that
 * login() and logout() flip along with the push alias, so a stored user and the flag can disagree;
 * hasUser() needs both.
 */
package com.melmetro.southernfarmers.ui.user;

import com.melmetro.southernfarmers.utils.JPushUtil;

import net.nashlegend.anypref.AnyPref;

/**
 * 登录用户对象
 */

public class UserSessionManager {

    private User userInfo;
    private boolean isLoad = false;

    /**
     * Field initializers run before this body, so isLoad is still false here and getUserInfo()
     * reads the stored user once, then marks the cache loaded.
     */
    private UserSessionManager() {
        userInfo = getUserInfo();
    }

    public static UserSessionManager getInstance() {
        return UserSessionManager.UserSessionManagerInstance.mManager;
    }

    /**
     * 是否已登录
     *
     * @return True:已登录 False:未登录
     */
    public boolean hasUser() {
        return userInfo != null && AnyPref.getDefault().getBoolean("login_state", false);
    }

    /**
     * 是否是主播身份
     *
     * @return True:是主播身份 False:观众身份
     */
    public boolean isAnchor() {
        return userInfo != null && userInfo.isAnchor == 2;
    }

    /**
     * 获取登录用户信息
     *
     * @return 用户对象
     */
    public User getUserInfo() {
        // After the first load the cached value is returned even when it is null; the preference
        // is read again only after clearUserInfo() resets isLoad.
        if (isLoad) {
            return userInfo;
        }

        userInfo = AnyPref.get(User.class, "pref_user", true);
        isLoad = true;
        return userInfo;
    }

    /**
     * 获取用户ID
     *
     * @return 当前用户的ID，无用户时为空字符串
     */
    public String getUserId() {
        User userInfo = getUserInfo();
        if (userInfo == null) {
            return "";
        } else {
            return userInfo.getUserId();
        }
    }


    /**
     * 保存当前用户信息
     *
     * @param userInfo 当前用户信息
     */
    public void saveUserInfo(User userInfo) {
        this.userInfo = userInfo;
        isLoad = true;
        AnyPref.put(userInfo, "pref_user");
    }

    public void setUserCoinCount(int coin) {
        User userInfo = getUserInfo();
        userInfo.setCoin(coin);
        saveUserInfo(userInfo);
    }


    /**
     * 清除用户信息
     */
    public void clearUserInfo() {
        userInfo = null;
        // With isLoad reset, the next getUserInfo() reads the just-cleared preference again
        // instead of trusting the cache.
        isLoad = false;
        AnyPref.clear(User.class, "pref_user");
        AnyPref.getDefault().putString("password", "").commit();
        AnyPref.getDefault().putInt("third_type", -1).commit();
        AnyPref.getDefault().putString("open_id", "").commit();
    }

    /**
     * 注销
     */
    public void logout() {
        AnyPref.getDefault().putBoolean("login_state", false).commit();
        JPushUtil.clearAliasAndTags();
    }

    /**
     * 登录
     */
    public void login() {
        AnyPref.getDefault().putBoolean("login_state", true).commit();
        JPushUtil.setAliasAndTags();
    }

    /**
     * The JVM creates mManager when getInstance() first touches this holder class, giving lazy,
     * once-only construction without explicit locking.
     */
    private static class UserSessionManagerInstance {
        public static UserSessionManager mManager = new UserSessionManager();
    }
}
