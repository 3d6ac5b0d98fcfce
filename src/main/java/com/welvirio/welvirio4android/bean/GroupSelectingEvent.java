/*
 * Carries the id of a selected group, which the constructor sets.
 */
package com.welvirio.welvirio4android.bean;

public class GroupSelectingEvent {
    public String groupId;

    public GroupSelectingEvent(String groupId) {
        this.groupId = groupId;
    }
}
