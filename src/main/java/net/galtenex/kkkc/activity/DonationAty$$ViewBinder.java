/*
 * Connects DonationAty to its layout: bind looks up eight views by resource id in the source,
 * casts each one to its field's type and stores it on the target. It also attaches click handlers
 * to four of those views, and all four forward to the target's single onClick. unbind clears the
 * same eight fields, so bind must run before any field is used and unbind only after the last use.
 */
package net.galtenex.kkkc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import net.galtenex.kkkc.R;

public class DonationAty$$ViewBinder<T extends DonationAty> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception when the id is absent from the source, so binding
        // stops at the first missing id. The description string is used in that message, and
        // castView uses it in the same way when the view has the wrong type.
        view = finder.findRequiredView(source, R.id.view_pager, "field 'view_pager'");
        target.view_pager = (ViewPager) finder.castView(view, R.id.view_pager, "field 'view_pager'");
        view = finder.findRequiredView(source, R.id.NewsTitle, "field 'newsTitle'");
        target.newsTitle = (TextView) finder.castView(view, R.id.NewsTitle, "field 'newsTitle'");
        view = finder.findRequiredView(source, R.id.dotgroup, "field 'll_dotGroup'");
        target.ll_dotGroup = (LinearLayout) finder.castView(view, R.id.dotgroup, "field 'll_dotGroup'");
        view = finder.findRequiredView(source, R.id.other_price, "field 'otherPrice'");
        target.otherPrice = (EditText) finder.castView(view, R.id.other_price, "field 'otherPrice'");
        // The preset amount buttons, the commit button and the close icon are each stored in a
        // field and also made clickable. Each listener passes the clicked view on, and onClick
        // tells the four apart by id.
        view = finder.findRequiredView(source, R.id.five_price, "field 'fivePrice' and method 'onClick'");
        target.fivePrice = (TextView) finder.castView(view, R.id.five_price, "field 'fivePrice'");
        // DebouncingOnClickListener forwards a tap to doClick but drops taps that arrive in quick
        // succession, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ten_price, "field 'tenPrice' and method 'onClick'");
        target.tenPrice = (TextView) finder.castView(view, R.id.ten_price, "field 'tenPrice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.price_commit, "field 'priceCommit' and method 'onClick'");
        target.priceCommit = (TextView) finder.castView(view, R.id.price_commit, "field 'priceCommit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
        target.close = (ImageView) finder.castView(view, R.id.close, "field 'close'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners set in bind stay on the
        // views.
        target.view_pager = null;
        target.newsTitle = null;
        target.ll_dotGroup = null;
        target.otherPrice = null;
        target.fivePrice = null;
        target.tenPrice = null;
        target.priceCommit = null;
        target.close = null;
    }
}
