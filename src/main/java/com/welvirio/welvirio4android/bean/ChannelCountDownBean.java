/*
 * Carries a relay countdown: its duration, the current and target relay status, and an int device
 * state.
 */
package com.welvirio.welvirio4android.bean;

public class ChannelCountDownBean {
    public String countdownDuration;
    public String relayCurrentStatus;
    public String relayTargetStatus;
    public int deviceState;
}
