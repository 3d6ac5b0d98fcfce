/*
 * Holds the server base address and the relative endpoint paths that HttpHelper appends to it for
 * every request. The base is read once, when the class is first loaded, from the api.host system
 * property, with a built-in fallback. Most paths are built from the api prefix, the VERSION
 * segment and a resource suffix.
 */
package com.welvirio.welvirio4android.http;

public class HttpConstants {
    /**
     * This is read during class initialization, so setting the property later in the same run has
     * no effect. The value must not end with a slash, because every path below starts with one.
     */
    public static final String HOST = System.getProperty("api.host", "http://api.vendor.example:8000");

    //上传单个文件
    public static final String UPLOAD_SINGLE = "/uploadSingle";
    /**
     * These two paths skip the api and VERSION prefix, so changing VERSION does not move them.
     */
    public static final String POST_JSON = "/user/postJson";

    /**
     * Every path built from VERSION is a compile-time constant that the compiler copies into
     * calling classes, so after changing it those callers must be recompiled too. For example,
     * with VERSION as shown, LOGIN resolves to /api/v1/auth/password/login.
     */
    public static final String VERSION = "/v1";
    //登陆
    public static final String LOGIN = "/api" + VERSION + "/auth/password/login";
    //登出
    public static final String LOGOUT = "/api" + VERSION + "/auth/logout";
    //用户信息
    public static final String USER_INFO = "/api" + VERSION + "/user/get";
    //控制相电
    public static final String DEVICE_PHASE_TOGGLE ="/api" + VERSION+ "/device/relay/switch";
    //未读消息数
    public static final String UNREAD_MESSAGE_NUM ="/api" + VERSION  + "/message/unread";
    /**
     * These share paths, like the other entries, are only path strings. Whether a path is sent as
     * a get, a post or a JSON post is chosen by the caller through HttpHelper.
     */
    public static final String DEVICE_LIST_MY_SHARED = "/api" + VERSION + "/share/list";
    public static final String UNCONFIGURED_DEVICE_COUNT = "/api" + VERSION +  "/device/not/configured/count";
    public static final String READ_MSG= "/api" + VERSION +  "/message/read/set";
    public static final String MSG_LIST= "/api" + VERSION +  "/message/list";
    public static final String DEVICE_SHARED_CANCEL= "/api" + VERSION +  "/share/cancel";
    public static final String DEVICE_SHARED_ACCEPT= "/api" + VERSION +  "/share/receive/accept";
    public static final String DEIVCE_SHARED_REFUSE= "/api" + VERSION +  "/share/receive/refuse";
    public static final String DEVICE_DEL= "/api" + VERSION +  "/device/delete";
    public static final String DEVICE_NAME_SETTING= "/api" + VERSION +  "/device/name/set";
    public static final String USER_NAME_MODIFICATION= "/api" + VERSION +  "/user/name/update";
    public static final String USER_COMPANY_MODIFICATION= "/api" + VERSION +  "/user/company/update";
    public static final String DEVICE_REGISTER= "/api" + VERSION +  "/device/basic/register";
    /**
     * DEVICE_STATUS_LOOP and DEVICE_STATE differ only by the monitor segment, so take care to pick
     * the right one.
     */
    public static final String DEVICE_STATUS_LOOP= "/api" + VERSION +  "/device/state";
    public static final String DEVICE_STATE= "/api" + VERSION +  "/monitor/device/state";
    public static final String VER_CODE4LOGIN= "/api" + VERSION +  "/auth/quick/login/code/get";
    public static final String LOGIN_BY_VERCODE= "/api" + VERSION +  "/auth/quick/login";
    public static final String DEVICE_INFO= "/api" + VERSION + "/device/info/get";
    public static final String ALARM_STATISTICS ="/api" + VERSION + "/statistics/alert";
    public static final String ELEC_STATISTICS ="/api" + VERSION + "/statistics/electric";
    public static final String ELEC_STATISTICS_SEARCH ="/api" + VERSION + "/statistics/device/list";
    /**
     * The timer and count-down paths sit under their own segments. The count-down ones use a
     * hyphen, which must be kept exactly when editing.
     */
    public static final String TIMER_LIST ="/api" + VERSION + "/timer/list";
    public static final String LAMP_LIST ="/api" + VERSION + "/lamp/list";
    public static final String DEVICE_LIMEN_SETTING_LIST ="/api" + VERSION + "/target/list";
    public static final String CHANNEL_LIST ="/api" + VERSION + "/device/relay/list";
    public static final String DEVICE_SHARE = "/api" + VERSION + "/share/add";
    public static final String DEVICE_UNSET_LIST = "/api" + VERSION + "/device/not/configured/list"; //未设置设备列表
    public static final String DEVICE_WARNING_LIST = "/api" + VERSION + "/warning/list"; //设备预警列表
    public static final String DEVICE_LIMEN_SETTING_SAVE = "/api" + VERSION + "/target/save";
    public static final String DEVICE_LAMP_SETTING_SAVE = "/api" + VERSION + "/lamp/save";
    public static final String TIMER_ADD = "/api" + VERSION + "/timer/save";
    public static final String TIMER_START = "/api" + VERSION + "/timer/start";
    public static final String TIMER_STOP = "/api" + VERSION + "/timer/stop";
    public static final String DELETE_TIMER = "/api" + VERSION + "/timer/delete";
    public static final String COUNT_DOWN_START = "/api" + VERSION + "/count-down/start";
    public static final String CHANNEL_COUNTDOWN_INFO = "/api" + VERSION +  "/count-down/get";
    public static final String COUNT_DOWN_CANCEL = "/api" + VERSION +  "/count-down/cancel";
    public static final String DEVICE_ALL_USER_SHARED = "/api" + VERSION + "/monitor/share/device/group/list";
    public static final String DEVICE_SHARED_LIST = "/api" + VERSION + "/monitor/share/device/list";
    public static final String DEVICE_SHARED_CLEAR = "";
    public static final String DEVICE_LIMEN_SPEC_SETTING = "/api" + VERSION + "/target/get";
    /**
     * SLAVER_DEVICE_LIST and DEVICE_MASTER_LIST_OF_GROUP both end in master/list, and the second
     * adds a group segment.
     */
    public static final String SLAVER_DEVICE_LIST = "/api" + VERSION + "/device/master/list";
    public static final String DEVICE_MASTER_LIST_OF_GROUP = "/api" + VERSION + "/device/group/master/list";
    public static final String DEVICE_SLAVER_SETTTING ="/api" + VERSION+"/device/member/set";
    public static final String DEVICE_OF_MASTER_INFO = "/api" + VERSION+"/device/master/detail";
    public static final String DEVICE_MONITOR_DETAIL_SPEC_INFO = "/api" + VERSION+"/device/metrics/monitor/detail";
    /**
     * Group paths appear under three segments: device/group, plain group, and monitor/group. Each
     * string must match the server route exactly.
     */
    public static final String DEVICE_GROUP_SETTING = "/api" + VERSION+"/device/group/set";
    public static final String DEVICE_GROUP_DEL = "/api" + VERSION+"/group/delete";
    public static final String DEVICE_GROUP_CREATEORUPDATE = "/api" + VERSION+"/group/save";
    public static final String DEVICE_GROUP_LIST ="/api" + VERSION+ "/monitor/group/list";
    public static final String DEVICE_DETAIL = "/api" + VERSION+"/device/detail";
    public static final String DEVICE_GROUP_LIST4_ADDING_DEVICE = "/api" + VERSION+"/group/list";
    public static final String DEVICE_MONITOR_LIST ="/api" + VERSION+"/monitor/all/device/list";
    public static final String DEVICE_MONITOR_QUERY ="/api" + VERSION+"/device/metrics/detail/list";
    /**
     * The forgot-password paths sit under password/forgot and the setting paths under
     * password/code. Each set has a get path and a validate path, and only the forgot set has a
     * reset path.
     */
    public static final String VER_CODE4_FORGET ="/api" + VERSION+"/password/forgot/code/get";
    public static final String VER_CODE4_FORGET_VALIDATE ="/api" + VERSION+"/password/forgot/code/validate";
    public static final String PWD_RESET4FORGET = "/api" + VERSION+ "/password/forgot/reset";
    public static final String VER_CDOE4_PWD_SETTING = "/api" + VERSION+"/password/code/get";
    public static final String VER_CODE4_PWD_SETTING_VALIDATE = "/api" + VERSION+"/password/code/validate";
    /**
     * Like every entry, these are joined to HOST with no separator, so a new path must start with
     * a slash.
     */
    public static final String DEVICE_CHANNEL_NAME_SETTING ="/api" + VERSION+"/device/channel/name/set";
    public static final String DEVICE_MODEL_INFO ="/api" + VERSION+"/device/model/get";
    public static final String DEVICE_MASTER_SETTING ="/api" + VERSION+"/device/master/set";
}
