/*
 * Result contract: onAgreeStart receives a non-null AttentionNumBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.AttentionNumBean;

public interface IAttentionNumView {
    void onAgreeStart(@NonNull AttentionNumBean attentionNumBean);
    void onAccessTokenError(Throwable t);
}
