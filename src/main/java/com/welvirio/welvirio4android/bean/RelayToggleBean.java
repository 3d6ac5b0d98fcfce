/*
 * Holds three relay status strings for relays 1 to 3. The countdown form in the class comment
 * matches ChannelCountDownBean's fields instead.
 */
package com.welvirio.welvirio4android.bean;

/**
 * 仅在mqtt推送消息中有
 * # {"relayStatus1":"0","relayStatus2":"1","relayStatus3":"0"} 开关
 * # {"relayTargetStatus":"1","relayCurrentStatus":"0","countdownDuration":"120"} 倒计时
 **/
public class RelayToggleBean {
    public String relayStatus1;
    public String relayStatus2;
    public String relayStatus3;
}
