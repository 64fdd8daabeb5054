/*
 * Builder for one share request: the setters keep the fields, and share() sends them through
 * Android's share chooser, then queues one callback per listener on the main looper. onResult here
 * only means the chooser started, not that anything was shared.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the share vendor's share request (its platforms' services can't be had). It keeps
 * the platform, text, title and link (not the image). share() hands the title, text and link to
 * Android's own share sheet (an ACTION_SEND chooser started from the activity) and then reports
 * onResult to the listeners, later, on the main looper (onError if no app can take the text).
 * open() shows a list of the display platforms in a dialog; choosing one shares to it like share().
 */
public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private String title;
    private String targetUrl;
    private SHARE_MEDIA[] displayList = new SHARE_MEDIA[0];
    private List<UMShareListener> listeners = new ArrayList<>();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /**
     * The image is ignored here, unlike the vendor's library, which attaches it to the share.
     */
    public ShareAction withMedia(UMImage media) {
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        listeners = new ArrayList<>();
        listeners.add(listener);
        return this;
    }

    public ShareAction setListenerList(UMShareListener... listeners) {
        this.listeners = new ArrayList<>(Arrays.asList(listeners));
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        displayList = platforms;
        return this;
    }

    public void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (title != null) {
            send.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        String body = text == null ? "" : text;
        if (targetUrl != null) {
            body = body.isEmpty() ? targetUrl : body + "\n" + targetUrl;
        }
        send.putExtra(Intent.EXTRA_TEXT, body);
        Throwable error = null;
        try {
            activity.startActivity(Intent.createChooser(send, title));
        } catch (ActivityNotFoundException e) {
            error = e;
        }
        report(platform, error);
    }

    public void open() {
        String[] names = new String[displayList.length];
        for (int i = 0; i < displayList.length; i++) {
            names[i] = nameOf(displayList[i]);
        }
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setPlatform(displayList[which]);
                        share();
                    }
                })
                .show();
    }

    private void report(final SHARE_MEDIA platform, final Throwable error) {
        // The listener list is copied, so a later setCallback or setListenerList does not change
        // who hears this result.
        final List<UMShareListener> targets = new ArrayList<>(listeners);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (UMShareListener listener : targets) {
                    if (listener == null) {
                        continue;
                    }
                    if (error == null) {
                        listener.onResult(platform);
                    } else {
                        listener.onError(platform, error);
                    }
                }
            }
        });
    }

    private static String nameOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
                return "微信";
            case WEIXIN_CIRCLE:
                return "微信朋友圈";
            case QQ:
                return "QQ";
            default:
                return "QQ空间";
        }
    }
}
