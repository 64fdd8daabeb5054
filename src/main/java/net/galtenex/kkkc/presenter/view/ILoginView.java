/*
 * Result contract: onLoginStart receives a non-null User, and onAccessTokenError receives the
 * failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.User;

public interface ILoginView {
    void onLoginStart(@NonNull User user);
    void onAccessTokenError(Throwable t);
}
