/*
 * Result contract: onCheckvesionStart receives a non-null CheckversionBean, and onAccessTokenError
 * receives the request failure.
 */
package net.galtenex.kkkc.presenter.view;

import android.support.annotation.NonNull;

import net.galtenex.kkkc.model.entity.CheckversionBean;

public interface ICheckversionView {
    void onCheckvesionStart(@NonNull CheckversionBean checkversionBean);
    void onAccessTokenError(Throwable t);
}
