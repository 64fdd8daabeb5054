/*
 * Two-string contract; AttentionListPresenter reuses it for page and type.
 */
package net.galtenex.kkkc.presenter.contract;

public interface IFeedbackPresenter {
    void feedbookAsyncTask(String text, String phone);
}
