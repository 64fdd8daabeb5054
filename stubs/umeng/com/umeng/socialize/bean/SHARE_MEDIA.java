package com.umeng.socialize.bean;

/**
 * Stand-in for the share vendor's list of platforms the app names.
 */
public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, QZONE
}
