/*
 * Stores the logged-in user as fastjson JSON in the "user_sp" preferences file through SPUtil, and
 * caches the token and user name in memory. The same file also holds the last Wi‑Fi name and
 * password and a TCP ip and port. When the in-memory copy is empty, getToken and getUserName fall
 * back to parsing the stored JSON, and isLogined is true whenever a token is found in either
 * place. getUserFromNet refreshes the profile from the server and keeps the locally stored token
 * before saving.
 */
package com.welvirio.welvirio4android.helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.welvirio.welvirio4android.MyApplication;
import com.welvirio.welvirio4android.bean.UserEntity;
import com.welvirio.welvirio4android.http.HttpConstants;
import com.welvirio.welvirio4android.http.HttpHelper;
import com.welvirio.welvirio4android.http.HttpRequestCallback;
import com.welvirio.welvirio4android.http.RequestParams4Hop;
import com.welvirio.welvirio4android.utils.SPUtil;
import com.welvirio.welvirio4android.utils.ToastUtils;

public class UserHelper {

    private final static String USER_SP = "user_sp";
    private final static String USER_KEY = "user_key";
    private static volatile UserHelper instance;

    /**
     * In-memory copies set by saveUser and cleared by clearUser; an empty value means the stored
     * JSON must be read.
     */
    private String token;
    private String userName;

    private UserHelper() {
    }


    public static UserHelper getInstance() {
        if (instance == null) {
            synchronized (UserHelper.class) {
                if (instance == null) {
                    instance = new UserHelper();
                }
            }
        }
        return instance;
    }

    /**
     * With no cached token it reads and parses the stored JSON on each call, returns null when no
     * user is stored, and does not cache the result.
     */
    public String getToken() {
        if (!TextUtils.isEmpty(token)) {
            return token;
        }
        if (getUserEntity() == null) {
            return null;
        } else {
            return getUserEntity().userToken;
        }
    }

    /**
     * Unlike getToken, this caches the name read from storage, so later calls skip the parse.
     */
    public String getUserName() {
        if (TextUtils.isEmpty(userName)) {
            userName = getUserEntity().userName;
            return userName;
        } else {
            return userName;
        }
    }

    /**
     * Replaces both the in-memory fields and the stored JSON.
     */
    public void saveUser(UserEntity entity) {
        token = entity.userToken;
        userName = entity.userName;
        String userStr = JSON.toJSONString(entity);
        new SPUtil(MyApplication.getContext(), USER_SP)
                .putString(USER_KEY, userStr)
                .commit();
    }


    /**
     * SPUtil.clear is called on the same user_sp file that also holds the Wi‑Fi and ip/port
     * entries.
     */
    public void clearUser() {
        token = null;
        userName = null;
        new SPUtil(MyApplication.getContext(), USER_SP).clear();
    }

    /**
     * 每次登录的wifi要存
     */
    public void saveWifi(String name, String pwd) {
        new SPUtil(MyApplication.getContext(), USER_SP)
                .putString("wifi", name)
                .putString("wifipwd", pwd)
                .commit();
    }

    /**
     * Returns null when no Wi‑Fi name has been saved.
     */
    public String wifi() {
        return new SPUtil(MyApplication.getContext(), USER_SP)
                .getString("wifi", null);
    }

    /**
     * Returns null when no Wi‑Fi password has been saved.
     */
    public String wifipwd() {
        return new SPUtil(MyApplication.getContext(), USER_SP)
                .getString("wifipwd", null);
    }

    public void saveTcp(String ip, String port) {
        new SPUtil(MyApplication.getContext(), USER_SP)
                .putString("ip", ip)
                .putString("port", port)
                .commit();
    }

    /**
     * Returns null until saveTcp has stored an ip.
     */
    public String getIp() {
        return new SPUtil(MyApplication.getContext(), USER_SP)
                .getString("ip", null);
    }

    /**
     * Returns null until saveTcp has stored a port.
     */
    public String getPort() {
        return new SPUtil(MyApplication.getContext(), USER_SP)
                .getString("port", null);
    }


    /**
     * Parses a new UserEntity from storage on every call; returns null when nothing is stored or
     * the stored string is empty.
     */
    public UserEntity getUserEntity() {
        String json = new SPUtil(MyApplication.getContext(), USER_SP)
                .getString(USER_KEY, null);
        if (!TextUtils.isEmpty(json)) {
            return JSON.parseObject(json, UserEntity.class);
        } else {
            return null;
        }
    }

    /**
     * The user counts as logged in when a non-empty token is found, either cached in memory or in
     * the stored user.
     */
    public boolean isLogined() {
        return !TextUtils.isEmpty(getToken());
    }

    public void getUserFromNet(Context con, OnUserInfoBack infoBack) {
        String path = HttpConstants.USER_INFO;
        RequestParams4Hop params4Hop = new RequestParams4Hop();
        HttpHelper.getInstance().post(path, params4Hop, new HttpRequestCallback(UserEntity.class, "userInfo") {
            @Override
            public void onSuccess(Object data) {
                final UserEntity entity = (UserEntity) data;
                // The locally stored token is copied onto the fetched entity before saving, so
                // saveUser keeps that token whatever the response carries.
                UserEntity tokenEntity = UserHelper.this.getUserEntity();
                if (tokenEntity != null) {
                    entity.userToken = tokenEntity.userToken;
                }
                UserHelper.this.saveUser(entity);
                infoBack.onResponse(entity);
            }

            @Override
            public void onFail(int code, String msg) {
                // On failure the method only shows a toast and infoBack is never called, so
                // callers get no callback at all.
                ToastUtils.showShortToast(con, msg);
            }
        });
    }

}
