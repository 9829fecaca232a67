/*
 * Registers the push alias and tags with JPush, built from the signed-in user and the labels
 * stored in the local database. setAliasAndTags is the sign-in entry and sets the alias, then
 * defers to setTags. setTags rebuilds the full tag set whenever labels or the profile change.
 * clearAliasAndTags removes both on sign-out. The sequence numbers let the push callback tell
 * alias results from tag results.
 */
package com.melmetro.southernfarmers.utils;

import android.text.TextUtils;

import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.southernfarmers.base.App;
import com.melmetro.southernfarmers.ui.index.label.Label;
import com.melmetro.southernfarmers.ui.user.User;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * 类描述：推送别名和标签
 * <p>
 * Alias: the signed-in user's id. Tags: the ids of the followed labels, plus the user's identity
 * ("identity_9") and city ("city_&lt;code&gt;") when signed in.
 */
public class JPushUtil {

    //请求序号，回调中区分请求
    private static final int SEQUENCE_ALIAS = 1;
    /**
     * Shared by setTags and cleanTags, so their results come back under the same number.
     */
    private static final int SEQUENCE_TAGS = 2;

    /**
     * 登录后设置别名和标签
     */
    public static void setAliasAndTags() {
        String userId = UserSessionManager.getInstance().getUserId();
        // The alias is skipped when no user id is stored, but tags are still sent.
        if (!TextUtils.isEmpty(userId)) {
            JPushInterface.setAlias(App.mContext, SEQUENCE_ALIAS, userId);
        }
        setTags();
    }

    /**
     * 标签变化（关注的标签、个人资料）后重新设置标签
     */
    public static void setTags() {
        // LinkedHashSet drops duplicate ids while keeping the order in which they were added.
        Set<String> tags = new LinkedHashSet<>();
        List<Label> labels = DBUtil.getQueryAll(Label.class);
        // A null query result is treated as no followed labels.
        if (labels != null) {
            for (Label label : labels) {
                if (!TextUtils.isEmpty(label.getLabelId())) {
                    tags.add(label.getLabelId());
                }
            }
        }
        // Identity and city tags exist only for a signed-in user. When signed out, only label tags
        // are sent.
        if (UserSessionManager.getInstance().hasUser()) {
            User user = UserSessionManager.getInstance().getUserInfo();
            tags.add("identity_" + user.getIdentity());
            if (!TextUtils.isEmpty(user.getCityCode())) {
                tags.add("city_" + user.getCityCode());
            }
        }
        // setTags replaces the device's whole tag set, so every tag that should stay must be in
        // this set.
        JPushInterface.setTags(App.mContext, SEQUENCE_TAGS, tags);
    }

    /**
     * 退出登录后清除别名和标签
     */
    public static void clearAliasAndTags() {
        // Both requests use the same sequence numbers as the set calls.
        JPushInterface.deleteAlias(App.mContext, SEQUENCE_ALIAS);
        JPushInterface.cleanTags(App.mContext, SEQUENCE_TAGS);
    }
}
