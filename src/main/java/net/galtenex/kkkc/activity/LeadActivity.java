/*
 * Pages through the strings of the lead_pages array with one centred text view per page, and
 * leaves only through the start button. The pager adapter builds each page when the pager asks for
 * it and removes it when the pager discards it. The flag written on start is what stops the lead
 * from being shown again.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;
import net.galtenex.kkkc.util.PreferenceUtil;

/**
 * First-run introduction, opened by SplashActivity while isFirstRunLead is unset. Its start button
 * marks the lead as seen and opens the login screen.
 */
public class LeadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead);
        // Final so the anonymous adapter can read it; the page count is its length, so an empty
        // array gives an empty pager.
        final String[] pages = getResources().getStringArray(R.array.lead_pages);
        ViewPager pager = (ViewPager) findViewById(R.id.lead_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity check is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                TextView page = new TextView(LeadActivity.this);
                page.setText(pages[position]);
                page.setTextSize(22);
                page.setGravity(Gravity.CENTER);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Without this removal, discarded pages would pile up in the container.
                container.removeView((View) object);
            }
        });
        findViewById(R.id.lead_start).setOnClickListener(this);
    }

    /**
     * Left empty because onCreate does all the view setup.
     */
    @Override
    public void initView() {

    }

    @Override
    public void viewClick(View v) {
        if (v.getId() == R.id.lead_start) {
            // Written before leaving, so a later launch skips the lead even if the user backs out
            // of login.
            PreferenceUtil.setEditB("isFirstRunLead", false, getBaseContext());
            startActivity(new Intent(this, LoginActivity.class));
            overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            // Finishing here keeps back on the login screen from returning to the lead.
            finish();
        }
    }
}
