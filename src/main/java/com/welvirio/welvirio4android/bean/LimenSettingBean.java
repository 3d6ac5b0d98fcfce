package com.welvirio.welvirio4android.bean;

/*
* {
        "targetCatagory": "较大1",
        "targetName": "温度1"
      }*/
public class LimenSettingBean {
    /**
     * As the sample above shows, both fields are plain text labels.
     */
    public String targetCatagory;
    public String targetName;
}
