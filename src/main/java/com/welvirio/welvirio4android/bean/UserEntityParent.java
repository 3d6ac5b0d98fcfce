package com.welvirio.welvirio4android.bean;

/**
 * user 接口返回值  总格式
 **/

public class UserEntityParent {

    /**
     * Top-level response shape; the user data sits one level down in user.
     */
    public UserEntity user;
}
