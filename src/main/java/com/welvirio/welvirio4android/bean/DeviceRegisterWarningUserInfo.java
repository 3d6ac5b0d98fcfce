/*
 * A Serializable user profile with name, company, phone and a password flag. userHasPassword is a
 * String, so compare it as text with "Y" or "N".
 */
package com.welvirio.welvirio4android.bean;

import java.io.Serializable;

public class DeviceRegisterWarningUserInfo implements Serializable {
    private static final long serialVersionUID = -8523910630683057692L;
    /**
     * 用户名
     **/
    public String userName;
    /**
     * 公司
     **/
    public String userCompany;
    /**
     * 手机号码
     **/
    public String userPhone;
    /**
     * 是否已设置密码  (Y已设置密码，N未设置密码)
     **/
    public String userHasPassword;

}
