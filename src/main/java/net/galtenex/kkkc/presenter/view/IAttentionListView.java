/*
 * Result contract: onAgreeStart receives a non-null AttentionListBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.AttentionListBean;

public interface IAttentionListView {
    void onAgreeStart(@NonNull AttentionListBean attentionListBean);
    void onAccessTokenError(Throwable t);
}
