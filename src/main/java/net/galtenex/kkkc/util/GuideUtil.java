/*
 * A single shared instance lays full-screen guide images over an activity as a separate window.
 * initGuide stores the activity, its WindowManager and a new ImageView, then asks the main-looper
 * handler to add the view one second later. Each tap removes the current image and calls initGuide
 * again with the next drawable, until the last tap ends the guide. When isFirst is false,
 * initGuide does nothing.
 */
package net.galtenex.kkkc.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import net.galtenex.kkkc.R;

public class GuideUtil {

	private WindowManager windowManager;
	private Context context;
	private ImageView imgView;
	/**
	 * onClick calls instance.initGuide, so instance must stay non-null until the last tap sets it
	 * to null.
	 */
	private static GuideUtil instance = null;
	/**
	 * Nothing in this class sets this to false; only setFirst changes it.
	 */
	private boolean isFirst = true;
	private int symbol = 0;

	private GuideUtil() {

	}

	public static GuideUtil getInstance() {
		// The class lock stops two threads from each creating an instance.
		synchronized (GuideUtil.class) {
			if (null == instance) {
				instance = new GuideUtil();
			}
		}
		return instance;
	}

	public void initGuide(final Activity context, int drawableRourcesId) {
		if (isFirst) {
			this.context = context;
			windowManager = context.getWindowManager();
			// Each call replaces the field with a new view. onClick removes the old view before
			// calling initGuide, so removeView always gets the view that is showing.
			imgView = new ImageView(context);
			imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			imgView.setScaleType(ImageView.ScaleType.FIT_XY);
			imgView.setImageResource(drawableRourcesId);
			// The handler reads context, windowManager and imgView when message 1 arrives, about
			// 1000 ms later, so all three are set above first.
			handler.sendEmptyMessageDelayed(1, 1000);
			imgView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// symbol counts taps. Taps 1–4 remove the current image and queue guide2 to
					// guide5. The fifth tap removes it, resets symbol to 0 and drops the instance.
					switch (symbol) {
					case 0:
						windowManager.removeView(imgView);
						instance.initGuide(context, R.drawable.guide2);
						symbol = 1;
						break;
					case 1:
						windowManager.removeView(imgView);
						instance.initGuide(context, R.drawable.guide3);
						symbol = 2;
						break;
					case 2:
						windowManager.removeView(imgView);
						instance.initGuide(context, R.drawable.guide4);
						symbol = 3;
						break;
					case 3:
						windowManager.removeView(imgView);
						instance.initGuide(context, R.drawable.guide5);
						symbol = 4;
						break;
					case 4:
						windowManager.removeView(imgView);
						symbol = 0;
						// The guide is over: the next getInstance() starts afresh, and this one
						// lets the activity go.
						instance = null;
						break;
					}
				}
			});
		}
	}

	private Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				WindowManager.LayoutParams params = new WindowManager.LayoutParams();
				// TYPE_PHONE places the image in its own window, above the activity's windows.
				params.type = WindowManager.LayoutParams.TYPE_PHONE;
				params.format = PixelFormat.RGBA_8888;
				params.gravity = Gravity.TOP | Gravity.LEFT;
				// Combined with FIT_XY scaling, the full-screen width and height stretch the image
				// to cover the whole display.
				params.width = ScreenUtils.getScreenWidth(context);
				params.height = ScreenUtils.getScreenHeight(context);
				params.windowAnimations = R.style.view_anim;
				windowManager.addView(imgView, params);
				break;
			default:
				break;
			}
		};
	};

	public boolean isFirst() {
		return isFirst;
	}

	public void setFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}

}
