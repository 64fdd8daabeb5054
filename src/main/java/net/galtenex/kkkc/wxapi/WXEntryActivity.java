/*
 * Adds nothing; all behavior comes from the inherited WXCallbackActivity.
 */
package net.galtenex.kkkc.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
