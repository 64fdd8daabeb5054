/*
 * Result contract: onSubmitStart receives a non-null SubmitBean, and onAccessTokenError receives
 * the failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.SubmitBean;

public interface ISubmitView {
    void onSubmitStart(@NonNull SubmitBean submitBean);
    void onAccessTokenError(Throwable t);
}
