package com.example.xlhratingbar_lib;

import android.content.Context;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Stand-in for the XLHRatingBar library module, written from its callers in this app: a
 * horizontal row of five star ImageViews (children 0-4). The first countSelected stars are drawn
 * filled orange and are selected (View.isSelected()); the rest are grey. Tapping star i selects
 * i + 1 stars and reports i + 1 to the OnRatingChangeListener. The stars are drawn in code.
 */
public class XLHRatingBar extends LinearLayout {

    static final int STAR_COUNT = 5;
    private static final int COLOR_SELECTED = 0xFFFB802D;
    private static final int COLOR_UNSELECTED = 0xFFCCCCCC;

    /**
     * Told the new star count after a tap.
     */
    public interface OnRatingChangeListener {

        void onChange(int countSelected);
    }

    private OnRatingChangeListener onRatingChangeListener;

    public XLHRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        float density = context.getResources().getDisplayMetrics().density;
        int size = (int) (24 * density + 0.5f);
        int gap = (int) (4 * density + 0.5f);
        for (int i = 0; i < STAR_COUNT; i++) {
            final int count = i + 1;
            ImageView star = new ImageView(context);
            star.setPadding(gap / 2, 0, gap / 2, 0);
            star.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCountSelected(count);
                    if (onRatingChangeListener != null) {
                        onRatingChangeListener.onChange(count);
                    }
                }
            });
            addView(star, new LayoutParams(size + gap, size));
        }
        setCountSelected(0);
    }

    /**
     * Fills the first count stars (0 to 5; values outside are clamped). Does not call the
     * listener.
     */
    public void setCountSelected(int count) {
        for (int i = 0; i < STAR_COUNT; i++) {
            ImageView star = (ImageView) getChildAt(i);
            boolean selected = i < count;
            star.setSelected(selected);
            star.setImageDrawable(createStar(selected ? COLOR_SELECTED : COLOR_UNSELECTED));
        }
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.onRatingChangeListener = listener;
    }

    /**
     * A five-pointed star of the given color, on a 100 x 100 box scaled to the view.
     */
    private static ShapeDrawable createStar(int color) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double radius = i % 2 == 0 ? 50 : 20;
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float x = (float) (50 + radius * Math.cos(angle));
            float y = (float) (52 + radius * Math.sin(angle));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        ShapeDrawable drawable = new ShapeDrawable(new PathShape(path, 100, 100));
        drawable.getPaint().setColor(color);
        return drawable;
    }
}
