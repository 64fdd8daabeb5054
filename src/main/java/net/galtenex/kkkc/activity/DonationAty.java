/*
 * Shows a donation screen: an auto-rotating image banner with a caption and a row of dot
 * indicators, above a choice of two preset amounts or a typed amount. The chosen amount is kept in
 * the money string, which preset taps and the text watcher overwrite. Commit passes it, with the
 * order and driver ids from the launching intent, to InsurancePaymentAty, and close opens
 * EvaluateAty and ends this screen. curIndex ties the pager, dots and caption together: the page
 * listener updates it on each selection, and the background timer advances from it.
 */
package net.galtenex.kkkc.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import net.galtenex.kkkc.R;
import net.galtenex.kkkc.base.BaseActivity;

public class DonationAty extends BaseActivity {

    /**
     * Each banner page and each dot comes from one entry here. titles is indexed by the same page
     * position, so it needs at least as many entries as imgResIds.
     */
    private int[] imgResIds = {R.mipmap.end_stroke_banner, R.mipmap.end_stroke_banner, R.mipmap.end_stroke_banner, R.mipmap.end_stroke_banner, R.mipmap.end_stroke_banner};
    private String[] titles = {"12412515125", "fawfafawf", "13f1f12f211", "1251f1f12", "1t1f12f121"};
    @Bind(R.id.view_pager)
    ViewPager view_pager;
    @Bind(R.id.NewsTitle)
    TextView newsTitle;
    @Bind(R.id.dotgroup)
    LinearLayout ll_dotGroup;

    /**
     * Page index of the banner on screen, written by onPageSelected and read by the auto-scroll
     * task and initPoints. Starting at 0 marks the first dot and caption.
     */
    private int curIndex = 0;
    PicsAdapter picsAdapter;
    /**
     * Amount sent on commit; it stays "0" until a preset is tapped or text is typed.
     */
    String money = "0";
    int orderId = 0;
    int driver_id = 0;
    /** Turns the banner pages; shut down when the screen is destroyed. */
    private ScheduledExecutorService scheduledExecutorService;
    @Bind(R.id.other_price)
    EditText otherPrice;
    @Bind(R.id.five_price)
    TextView fivePrice;
    @Bind(R.id.ten_price)
    TextView tenPrice;
    @Bind(R.id.price_commit)
    TextView priceCommit;
    @Bind(R.id.close)
    ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_donation);
        // Binding has to come before the watcher is added, because the binder is what fills in
        // otherPrice.
        ButterKnife.bind(this);
        setTitle("捐款", "", false, 0, null);
        // Missing extras fall back to 0 and are forwarded unchanged to the next screen.
        orderId = getIntent().getIntExtra("orderId", 0);
        driver_id = getIntent().getIntExtra("driver_id", 0);
        otherPrice.addTextChangedListener(watcher);

        setViewPager();
    }

    @Override
    public void initView() {

    }

    private void setViewPager() {
        newsTitle = (TextView) findViewById(R.id.NewsTitle);

        //图片轮播控件
        view_pager = (ViewPager) findViewById(R.id.view_pager);
        //存放小圆点图片的控件
        ll_dotGroup = (LinearLayout) findViewById(R.id.dotgroup);
        picsAdapter = new PicsAdapter();
        picsAdapter.setData(imgResIds);
        view_pager.setAdapter(picsAdapter);
        view_pager.setOnPageChangeListener(new MyPageChangeListener());
        // The dot count equals the page count, so a dot exists at every page index.
        initPoints(imgResIds.length);

        //开始自动翻页
        startAutoScroll();
    }

    /**
     * 初始化小圆点
     *
     * @param count 小圆点数量
     */
    private
    void initPoints(int count) {
        for (int i = 0; i < count; i++) {
            //new 一个imageview
            ImageView iv = new ImageView(DonationAty.this);
            // These sizes are raw pixels, not dp.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(20, 20);
            //右边距为20px
            params.setMargins(0, 0, 20, 0);
            iv.setLayoutParams(params);
            iv.setImageResource(R.drawable.dot1);
            //将iv添加到布局中
            ll_dotGroup.addView(iv);
        }
        ((ImageView) ll_dotGroup.getChildAt(curIndex)).setImageResource(R.drawable.dot2);
        // Both the dot highlight above and this caption use curIndex, which is 0 here, so the
        // first page starts marked.
        newsTitle.setText(titles[curIndex]);
    }

    /**
     * 定时执行一个任务
     */
    private
    void startAutoScroll() {
        // A single thread runs the task, so page advances never overlap. The executor is kept in a
        // field so onDestroy can stop it.
        scheduledExecutorService = Executors.newSingleThreadScheduledExecutor();

        //延迟5秒后开始执行，之后每次间隔4秒执行
        scheduledExecutorService.scheduleWithFixedDelay(new ViewPagerTask(), 5, 4, TimeUnit.SECONDS);
    }

    class MyPageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Set true by a SETTLING state and set back to false by a DRAGGING state; the wrap-around
         * below only happens while it is false.
         */
        boolean dragging = false;

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // When the pager comes to rest with dragging false, it jumps from the last page to
                // page 0, or from page 0 to the last page. With five pages, that means index 4
                // goes to 0 and index 0 goes to 4.
                case ViewPager.SCROLL_STATE_IDLE:// 什么都没做。
                    // 这个就是最后一个页面，将位置设为0
                    if (view_pager.getCurrentItem() == view_pager.getAdapter().getCount() - 1 && !dragging) {
                        view_pager.setCurrentItem(0);
                    }
                    // 这个为第一个页面，将位置设置为getCount-1;
                    else if (view_pager.getCurrentItem() == 0 && !dragging) {
                        view_pager.setCurrentItem(view_pager.getAdapter().getCount() - 1);
                    }
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:// 正在滑动
                    dragging = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:// 正在滑动，且松开的时候
                    dragging = true;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // getChildAt returns null for an index outside the dot row, hence the null checks
            // before changing either image.
            ImageView curV = (ImageView) ll_dotGroup.getChildAt(position);
            ImageView oldV = (ImageView) ll_dotGroup.getChildAt(curIndex);
            if (curV != null) {
                curV.setImageResource(R.drawable.dot2);
            }
            if (oldV != null) {
                oldV.setImageResource(R.drawable.dot1);
            }
            // curIndex must be updated here, because the auto-scroll task computes the next page
            // from it.
            curIndex = position;
            newsTitle.setText(titles[curIndex]);

        }

    }

    class PicsAdapter extends PagerAdapter {
        /**
         * Pages are built once by setData and reused; the pager adds and removes these same
         * instances rather than creating new ones.
         */
        private List<ImageView> views = new ArrayList<ImageView>();

        @Override
        public int getCount() {
            return views == null ? 0 : views.size();
        }

        public void setData(int[] imgResIds) {
            // Each call appends one page per resource id, so a second call would double the page
            // count.
            for (int i = 0; i < imgResIds.length; ++i) {
                ImageView iv = new ImageView(DonationAty.this);
                ViewGroup.LayoutParams params =
                        new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT);
                iv.setLayoutParams(params);
                iv.setScaleType(ImageView.ScaleType.FIT_XY);
                iv.setImageResource(imgResIds[i]);
                views.add(iv);
            }
        }

        public Object getItem(int position) {
            // Positions at or past the end return null instead of throwing.
            return position < getCount() ? views.get(position) : null;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Identity comparison works because instantiateItem returns the page view itself as
            // its key.
            return view == object;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (position < views.size()) {
                container.removeView(views.get(position));
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // A page's list index is reported as its position; an object not in the list yields
            // -1, which equals POSITION_UNCHANGED.
            return views.indexOf(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A position past the list adds nothing and returns null as its key.
            if (position < views.size()) {
                ImageView imageView = views.get(position);
                ((ViewPager) container).addView(imageView);
                return views.get(position);
            } else {
                return null;
            }
        }

    }

    private class ViewPagerTask implements Runnable {


        @Override
        public void run() {

            // The task runs on the executor's background thread, but the pager must be changed on
            // the UI thread, so the page change is posted there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int count = picsAdapter.getCount();
                    // Advances one page and wraps with the modulo: with five pages, curIndex 4
                    // gives (4 + 1) % 5 = 0. count is five here, from imgResIds, so the division
                    // is never by zero.
                    view_pager.setCurrentItem((curIndex + 1) % count);
                }
            });

        }
    }


    private TextWatcher watcher = new TextWatcher() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // Empty text, such as after a preset tap clears the field, leaves money and the preset
            // styles as they are. Any typed text unmarks both presets and becomes the amount as
            // entered, without parsing.
            if (otherPrice.getText().toString().length() > 0) {
                fivePrice.setBackgroundResource(R.drawable.bg_rectangle_c2);
                tenPrice.setBackgroundResource(R.drawable.bg_rectangle_c2);
                tenPrice.setTextColor(Color.parseColor("#333333"));
                fivePrice.setTextColor(Color.parseColor("#333333"));
                money = otherPrice.getText().toString();

            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @OnClick({R.id.five_price, R.id.ten_price, R.id.price_commit, R.id.close})
    @Override
    public void onClick(View view) {
        // Each preset tap marks its own button, unmarks the other and clears the typed amount
        // before setting money. setText("") triggers the watcher, but with empty text it changes
        // nothing, so the preset value stands.
        switch (view.getId()) {
            case R.id.five_price: {
                fivePrice.setBackgroundResource(R.drawable.bg_rectangle_k2);
                tenPrice.setBackgroundResource(R.drawable.bg_rectangle_c2);
                otherPrice.setText("");
                fivePrice.setTextColor(Color.parseColor("#fb802d"));
                tenPrice.setTextColor(Color.parseColor("#333333"));
                money = "1";
                break;
            }
            case R.id.ten_price: {
                fivePrice.setBackgroundResource(R.drawable.bg_rectangle_c2);
                tenPrice.setBackgroundResource(R.drawable.bg_rectangle_k2);
                otherPrice.setText("");
                tenPrice.setTextColor(Color.parseColor("#fb802d"));
                fivePrice.setTextColor(Color.parseColor("#333333"));
                money = "5";
                break;
            }
            case R.id.price_commit: {
                // The payment screen receives the amount as a String extra named "price", along
                // with the two ids read in onCreate.
                Intent intent = new Intent(this, InsurancePaymentAty.class);
                intent.putExtra("from", "donation");
                intent.putExtra("price", money);
                intent.putExtra("orderId", orderId);
                intent.putExtra("driver_id", driver_id);
                startActivity(intent);
                break;
            }
            case R.id.close: {
                // Here the order id is put under the key "derderId". The screen is then finished,
                // so going back skips it.
                Intent intent = new Intent(this, EvaluateAty.class);
                intent.putExtra("from", "weizhifu");
                intent.putExtra("derderId", orderId);
                intent.putExtra("driver_id", driver_id);
                startActivity(intent);
                finish();
                finish();
                break;
            }

        }
    }

    @Override
    public void viewClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // shutdownNow cancels the repeating task, so no further page advances are scheduled after
        // the screen is destroyed.
        scheduledExecutorService.shutdownNow();
    }



}
