/*
 * Callback that receives the user entity once getUserFromNet has fetched and saved it.
 */
package com.welvirio.welvirio4android.helper;

import com.welvirio.welvirio4android.bean.UserEntity;

public interface OnUserInfoBack{
        void onResponse(UserEntity userEntity);
    }
