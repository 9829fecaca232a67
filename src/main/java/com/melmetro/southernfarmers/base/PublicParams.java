package com.melmetro.southernfarmers.base;

import android.content.Context;

import com.melmetro.lib.common.tool.AppUtils;
import com.melmetro.lib.common.tool.DBUtil;
import com.melmetro.southernfarmers.ui.index.label.Label;
import com.melmetro.southernfarmers.ui.user.UserSessionManager;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：公共请求参数
 * <p>
 * createParams() builds a new map on every call: "platform" ("android"), "version" (the app's
 * version name) and "token", which identifies the caller to the server: the signed-in user's
 * userId, "" for a guest.
 */
public class PublicParams {

    private Context mContext;

    public PublicParams(Context context) {
        this.mContext = context;
    }

    public Map<String, String> createParams() {
        Context context = mContext != null ? mContext : App.mContext;
        Map<String, String> params = new LinkedHashMap<>();
        params.put("platform", "android");
        params.put("version", context == null ? "" : AppUtils.getAppVersionName(context, context.getPackageName()));
        String token = UserSessionManager.getInstance().hasUser() ? UserSessionManager.getInstance().getUserId() : "";
        params.put("token", token == null ? "" : token);
        return params;
    }

    /**
     * 本地保存的标签（游客选择的标签），labelId以逗号连接，没有时为空字符串
     */
    public static String getLocalLabel() {
        List<Label> labels = DBUtil.getQueryAll(Label.class);
        StringBuilder builder = new StringBuilder();
        if (labels != null) {
            for (Label label : labels) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(label.getLabelId());
            }
        }
        return builder.toString();
    }
}
