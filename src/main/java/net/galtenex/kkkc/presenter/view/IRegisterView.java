/*
 * Result contract: onRegisterStart receives a non-null RegisterBeanCompleted, and
 * onAccessTokenError receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.RegisterBeanCompleted;

public interface IRegisterView {
    void onRegisterStart(@NonNull RegisterBeanCompleted registerBean);
    void onAccessTokenError(Throwable t);
}
