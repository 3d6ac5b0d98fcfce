/*
 * Holds a user's name, phone, company, token, id and password-set flag, and renders them as text
 * with toString.
 */
package com.welvirio.welvirio4android.bean;

public class UserEntity {
    /**
     * 用户名
     **/
    public String userName;
    /**
     * 手机号码
     **/
    public String userPhone;
    /**
     * 公司
     **/
    public String userCompany;
    /**
     * 用户token
     **/
    public String userToken;
    /**
     * 用户编号
     */
    public String userId;
    //Y 已设置密码、 N 未设置
    public String userHasPassword;

    @Override
    public String toString() {
        // Builds the text by plain concatenation, so null fields print as null. userToken is
        // included but userId is not.
        return "UserEntity{" +
                "userName='" + userName + '\'' +
                ", userPhone='" + userPhone + '\'' +
                ", userCompany='" + userCompany + '\'' +
                ", userToken='" + userToken + '\'' +
                ", userHasPassword='" + userHasPassword + '\'' +
                '}';
    }
}
