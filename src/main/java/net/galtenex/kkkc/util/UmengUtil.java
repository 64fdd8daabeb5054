/*
 * Wraps the Umeng social SDK for sharing and OAuth login. share sends text and a link straight to
 * one platform, and adds a title and image unless that platform is QZONE. sharePlane opens a
 * picker limited to WEIXIN, WEIXIN_CIRCLE and QQ. auth starts OAuth verification. Default content
 * comes from the public static fields, which any caller may reassign before sharing. Results come
 * back through the two nested listeners, which hold the activity only weakly and show a toast only
 * while it is still reachable.
 */
package net.galtenex.kkkc.util;

import android.app.Activity;
import android.widget.Toast;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.utils.Log;

import java.lang.ref.WeakReference;
import java.util.Map;

public class UmengUtil {
    /**
     * 分享的文字
     */
    public static String SHARE_TEXT = "咖咖快车";
    /**
     * 分享后跳转的链接
     */
    public static String SHARE_TARGET_URL = "https://www.pgyer.com/YOUR_APP_ID";
    /**
     * 分享的标题
     */
    public static String SHARE_TITLE = "咖咖快车222";
    /**
     * 分享图片的链接
     */
    public static String SHARE_IMAGE_URL = "http://cdn.example/apk/icon.png";

    /**
     * direct share
     */
    public static void share(Activity activity, SHARE_MEDIA platform) {
        // Each call builds a fresh listener bound to the given activity, so the outcome toast
        // appears on the screen that started this share.
        ShareAction shareAction = new ShareAction(activity).setPlatform(platform)
                .withText(SHARE_TEXT)
                .withTargetUrl(SHARE_TARGET_URL)
                .setCallback(new MyUMShareListeren(activity));
        // QZONE gets only the text and target URL. Every other platform also gets SHARE_TITLE and
        // an image built from SHARE_IMAGE_URL.
        if (platform!=SHARE_MEDIA.QZONE){
            shareAction.withTitle(SHARE_TITLE)
                    .withMedia(new UMImage(activity, SHARE_IMAGE_URL));
        }
        // share() has to run after the optional title and media are attached, or those would not
        // go out with the request.
        shareAction.share();
    }

    /**
     * 默认显示微信和qq的分享面板
     */
    public static void sharePlane(Activity activity) {
        // Reads the static fields at call time, so reassigning them changes what later panels
        // share.
        sharePlane(activity, SHARE_TITLE, SHARE_TEXT, SHARE_IMAGE_URL, SHARE_TARGET_URL);
    }

    /**
     * 打开分享面板
     */
    public static void sharePlane(Activity activity, String title, String text, String imgUrl, String targetUrl) {
        // Only these three platforms appear in the panel, in this order.
        SHARE_MEDIA[] displaylist = new SHARE_MEDIA[]{
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.QQ
        };
        // Unlike share, the title and image are always attached here, and open() shows the picker
        // instead of sending at once.
        new ShareAction(activity).setDisplayList(displaylist)
                .withText(text)
                .withTitle(title)
                .withTargetUrl(targetUrl)
                .withMedia(new UMImage(activity, imgUrl))
                .setListenerList(new MyUMShareListeren(activity))
                .open();
    }


    /**
     * 执行授权登录
     */
    public static void auth(Activity activity, final SHARE_MEDIA platform) {
        // The activity is used both to get the API and as the verification context, with a new
        // listener per call.
        UMShareAPI mShareAPI = UMShareAPI.get(activity);
        mShareAPI.doOauthVerify(activity, platform, new MyUMAuthListeren(activity));
    }

    /**
     * Turns each auth outcome into a short toast. The data map given on completion is never read,
     * so no token reaches the caller from here.
     */
    private static class MyUMAuthListeren implements UMAuthListener {
        /**
         * The weak reference lets the activity be collected if it finishes before the SDK calls
         * back; the callbacks then skip the toast.
         */
        private WeakReference<Activity> reference;

        public MyUMAuthListeren(Activity activity) {
            super();
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "认证成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "认证失败", Toast.LENGTH_SHORT).show();
            }
            // The failure toast does not depend on t, while logging happens only when a throwable
            // is present.
            if (t != null) {
                t.printStackTrace();
                Log.e("throw", "throw: " + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "认证取消", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Share-side counterpart using the same weak-reference and toast pattern.
     */
    private static class MyUMShareListeren implements UMShareListener {
        private WeakReference<Activity> reference;

        public MyUMShareListeren(Activity activity) {
            super();
            reference = new WeakReference<Activity>(activity);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
            }
            if (t != null) {
                t.printStackTrace();
                Log.e("throw", "throw: " + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Activity activity = reference.get();
            if (activity != null) {
                Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
