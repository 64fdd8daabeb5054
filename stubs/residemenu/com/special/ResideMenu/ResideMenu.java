package com.special.ResideMenu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Stand-in for the SpecialCyCi ResideMenu library (custom-layout form), written from its callers
 * in this app: a FrameLayout that attachToActivity puts into the activity's decor view, holding
 * the left and/or right menu views (inflated from the layouts given to the constructor) under the
 * activity's content.
 * <p>
 * openMenu(direction) shows that menu (VISIBLE) and slides the content aside by
 * {@link #CONTENT_SHIFT} of the width; closeMenu() slides it back and hides the menu (GONE). Both
 * call the OnMenuListener. While a menu is open, a tap on the shifted content closes it. A
 * horizontal swipe opens the menu on the side it moves away from (swipe right opens the left
 * menu) unless that direction was disabled; a swipe back closes it.
 */
public class ResideMenu extends FrameLayout {

    public static final int DIRECTION_LEFT = 0;
    public static final int DIRECTION_RIGHT = 1;

    /** swipeDirection result for a swipe that closes the open menu. */
    private static final int SWIPE_CLOSE = 2;

    /** Part of the width the content moves aside while a menu is open. */
    static final float CONTENT_SHIFT = 0.7f;

    /**
     * Told when a menu opens or closes.
     */
    public interface OnMenuListener {

        void openMenu();

        void closeMenu();
    }

    private final View leftMenuView;
    private final View rightMenuView;
    private View contentView;
    private OnMenuListener menuListener;
    private boolean leftSwipeDisabled;
    private boolean rightSwipeDisabled;
    /** The open menu's direction, or -1 while closed. */
    private int openDirection = -1;

    private final int touchSlop;
    private float downX;
    private float downY;
    /** True once the current gesture was taken by this layout (a swipe or a tap to close). */
    private boolean handlingGesture;

    /**
     * @param leftMenuLayout layout resource of the left menu, or -1 for none
     * @param rightMenuLayout layout resource of the right menu, or -1 for none
     */
    public ResideMenu(Context context, int leftMenuLayout, int rightMenuLayout) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        LayoutInflater inflater = LayoutInflater.from(context);
        leftMenuView = inflateMenu(inflater, leftMenuLayout);
        rightMenuView = inflateMenu(inflater, rightMenuLayout);
    }

    private View inflateMenu(LayoutInflater inflater, int layout) {
        if (layout == -1) {
            return null;
        }
        View view = inflater.inflate(layout, this, false);
        view.setVisibility(View.GONE);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    /**
     * The inflated left menu, or null if none was given.
     */
    public View getLeftMenuView() {
        return leftMenuView;
    }

    /**
     * Stops swipes from opening the menu of this direction (openMenu still works).
     */
    public void setSwipeDirectionDisable(int direction) {
        if (direction == DIRECTION_LEFT) {
            leftSwipeDisabled = true;
        } else if (direction == DIRECTION_RIGHT) {
            rightSwipeDisabled = true;
        }
    }

    /**
     * Background behind the menus, from a drawable or color resource.
     */
    public void setBackground(int resource) {
        setBackgroundResource(resource);
    }

    public void setMenuListener(OnMenuListener menuListener) {
        this.menuListener = menuListener;
    }

    /**
     * Moves the activity's content (the decor view's first child) into this layout, above the
     * menus, and puts this layout in the decor view in its place. Attaching a new menu to an
     * activity that already has one replaces the old one.
     */
    public void attachToActivity(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        if (content instanceof ResideMenu) {
            ResideMenu old = (ResideMenu) content;
            content = old.contentView;
            old.removeView(content);
            content.setTranslationX(0);
        }
        contentView = content;
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        decor.addView(this, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows the menu of the given direction and moves the content aside.
     */
    public void openMenu(int direction) {
        View menu = direction == DIRECTION_LEFT ? leftMenuView : rightMenuView;
        if (menu == null || contentView == null) {
            return;
        }
        if (openDirection != -1 && openDirection != direction) {
            hideMenus();
        }
        menu.setVisibility(View.VISIBLE);
        float shift = getWidth() * CONTENT_SHIFT;
        contentView.setTranslationX(direction == DIRECTION_LEFT ? shift : -shift);
        openDirection = direction;
        if (menuListener != null) {
            menuListener.openMenu();
        }
    }

    /**
     * Moves the content back and hides the menu.
     */
    public void closeMenu() {
        if (openDirection == -1) {
            return;
        }
        hideMenus();
        if (menuListener != null) {
            menuListener.closeMenu();
        }
    }

    private void hideMenus() {
        if (contentView != null) {
            contentView.setTranslationX(0);
        }
        if (leftMenuView != null) {
            leftMenuView.setVisibility(View.GONE);
        }
        if (rightMenuView != null) {
            rightMenuView.setVisibility(View.GONE);
        }
        openDirection = -1;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Keeps an open menu's content shift in step with the width (openMenu may run before
        // the first layout, when the width is still 0).
        if (openDirection != -1 && contentView != null) {
            float shift = w * CONTENT_SHIFT;
            contentView.setTranslationX(openDirection == DIRECTION_LEFT ? shift : -shift);
        }
    }

    /** True if (x, y) lies on the shifted content of an open menu. */
    private boolean isOnContent(float x) {
        float left = contentView.getTranslationX();
        return x >= left && x < left + getWidth();
    }

    /**
     * True if a horizontal move of (dx, dy) is a swipe this layout acts on.
     */
    private boolean isSwipe(float dx, float dy) {
        return Math.abs(dx) > touchSlop * 2 && Math.abs(dx) > Math.abs(dy) * 2 && swipeDirection(dx) != -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                // While a menu is open, a touch on the content only closes the menu.
                handlingGesture = openDirection != -1 && contentView != null && isOnContent(downX);
                return handlingGesture;
            case MotionEvent.ACTION_MOVE:
                if (isSwipe(ev.getX() - downX, ev.getY() - downY)) {
                    handlingGesture = true;
                }
                return handlingGesture;
            default:
                return false;
        }
    }

    /**
     * What a horizontal swipe of dx does: the direction of the menu it opens, DIRECTION_LEFT /
     * DIRECTION_RIGHT, SWIPE_CLOSE to close the open menu, or -1 for nothing.
     */
    private int swipeDirection(float dx) {
        if (openDirection == DIRECTION_LEFT) {
            return dx < 0 ? SWIPE_CLOSE : -1;
        }
        if (openDirection == DIRECTION_RIGHT) {
            return dx > 0 ? SWIPE_CLOSE : -1;
        }
        if (dx > 0 && leftMenuView != null && !leftSwipeDisabled) {
            return DIRECTION_LEFT;
        }
        if (dx < 0 && rightMenuView != null && !rightSwipeDisabled) {
            return DIRECTION_RIGHT;
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child took the touch; keep following it for a swipe.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!handlingGesture && isSwipe(ev.getX() - downX, ev.getY() - downY)) {
                    handlingGesture = true;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (handlingGesture) {
                    handlingGesture = false;
                    float dx = ev.getX() - downX;
                    int action = Math.abs(dx) > touchSlop ? swipeDirection(dx) : SWIPE_CLOSE;
                    if (action == SWIPE_CLOSE) {
                        closeMenu();
                    } else if (action != -1) {
                        openMenu(action);
                    }
                }
                return true;
            default:
                handlingGesture = false;
                return true;
        }
    }
}
