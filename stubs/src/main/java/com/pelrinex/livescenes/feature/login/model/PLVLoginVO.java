// Stand-in for the live-streaming SDK's host login data (not served by any registry): what a
// streamer scene needs to open a channel.
package com.pelrinex.livescenes.feature.login.model;

import com.pelrinex.livescenes.config.PLVLiveChannelType;

public class PLVLoginVO {
    private final String channelId;
    private final String channelName;
    private final PLVLiveChannelType liveChannelTypeNew;
    private final boolean liveStatus;
    private final String isOnlyAudio;
    private final String interactUid;
    private final String teacherNickname;
    private final String teacherAvatar;
    private final String teacherActor;
    private final String role;
    private final String colinMicType;

    public PLVLoginVO(String channelId, String channelName, PLVLiveChannelType liveChannelTypeNew,
                      boolean liveStatus, String isOnlyAudio, String interactUid, String teacherNickname,
                      String teacherAvatar, String teacherActor, String role, String colinMicType) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.liveChannelTypeNew = liveChannelTypeNew;
        this.liveStatus = liveStatus;
        this.isOnlyAudio = isOnlyAudio;
        this.interactUid = interactUid;
        this.teacherNickname = teacherNickname;
        this.teacherAvatar = teacherAvatar;
        this.teacherActor = teacherActor;
        this.role = role;
        this.colinMicType = colinMicType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public PLVLiveChannelType getLiveChannelTypeNew() {
        return liveChannelTypeNew;
    }

    public boolean isLiveStatus() {
        return liveStatus;
    }

    public String getIsOnlyAudio() {
        return isOnlyAudio;
    }

    public String getInteractUid() {
        return interactUid;
    }

    public String getTeacherNickname() {
        return teacherNickname;
    }

    public String getTeacherAvatar() {
        return teacherAvatar;
    }

    public String getTeacherActor() {
        return teacherActor;
    }

    public String getRole() {
        return role;
    }

    public String getColinMicType() {
        return colinMicType;
    }
}
