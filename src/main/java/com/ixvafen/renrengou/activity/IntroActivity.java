/*
 * Runs a three-page image intro that advances on its own and then leads to LoginActivity. A
 * background thread ticks every two seconds and posts page moves to the UI thread until the last
 * page is reached, then opens LoginActivity itself. A leftward swipe of more than 120 px on the
 * last page can open it sooner. The flags isLooper and mayOpenLogin are shared by that thread, the
 * touch handler and onDestroy, and both launch paths record the intro as seen with
 * setIsIntro("yes").
 */
package com.ixvafen.renrengou.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvafen.renrengou.R;
import com.ixvafen.renrengou.adapter.BasePagerAdapter;
import com.ixvafen.renrengou.base.BaseApp;

import java.util.ArrayList;

public class IntroActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    private ViewPager viewPager;
    private Context context;
    /**
     * Drawable ids for the pages; its length sets how many pages and indicators are created.
     */
    private int[] images;
    public ImageView[] indicators = null;
    private boolean onLastPage = false;
    /**
     * Counts automatic advances and stops at 2, which with three images is the last page.
     */
    public int num = 0;
    ArrayList<View> views = new ArrayList<View>();
    /**
     * Keeps the ticker looping; it is cleared by the ticker's own final tick or by onDestroy.
     */
    private boolean isLooper = true;
    private boolean mayOpenLogin = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_activity_intro);
        context = this;
        images = new int[] {
                R.mipmap.pic_1,
                R.mipmap.pic_2,
                R.mipmap.pic_3,
        };
        initView();
    }

    private void initView() {
        viewPager = (ViewPager) findViewById(R.id.viewpage);
        LinearLayout indicatorLayout = (LinearLayout) findViewById(R.id.indicator);
        // One indicator per image; the loop below adds each page view and its indicator in the
        // same order.
        indicators = new ImageView[images.length];

        for (int i = 0; i < images.length; i++) {
            ImageView image = new ImageView(context);
            image.setBackgroundResource(images[i]);
            views.add(image);

            indicators[i] = new ImageView(context);

            indicatorLayout.addView(indicators[i]);
        }
        BasePagerAdapter adapter = new BasePagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        viewPager.setOnTouchListener(this);
        viewPager.setCurrentItem(0);
        // Tick trace: at about 2 s num goes 0→1 and page 1 shows, at about 4 s num goes 1→2 and
        // page 2 shows, and the third tick clears isLooper instead of moving. The update is only
        // posted, so the loop may sleep one more period before it sees the cleared flag.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isLooper) {
                    try {
                        Thread.sleep(2000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Page changes touch views, so they are posted to the main thread instead of
                    // being done on the ticker thread.
                    runOnUiThread(new Runnable() {    //主线程
                        @Override
                        public void run() {

                            if (num < 2) {
                                num++;
                                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
                            } else {
                                isLooper = false;
                            }
                        }
                    });
                }


                // mayOpenLogin is cleared by the swipe path and when the intro is left. That keeps this
                // path from opening LoginActivity a second time, or after the user left.
                if (!isLooper && mayOpenLogin) {

                    // The stored flag marks the intro as seen before LoginActivity opens.
                    BaseApp.getModel().setIsIntro("yes");
                    startActivity(new Intent(context, LoginActivity.class));
                    overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                    finish();
                }
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        // Leaving the intro ends the auto-advance, and its exit path then opens nothing.
        mayOpenLogin = false;
        isLooper = false;
        super.onDestroy();
    }

    public void onPageScrollStateChanged(int arg0) {
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPageSelected(int position) {
        // onLastPage is true only on the last page. onTouch checks it before acting on a swipe.
        onLastPage = position == indicators.length - 1 ? true : false;
        for (int i = 0; i < indicators.length; i++) {
        }
    }

    private float mLastX = -1;// 首先记录第一次落下的X坐标
    // 在onTouch事件里，当我松开手那一刻，如果指到最后一页，再进行滑动，则跳入下一页

    public boolean onTouch(View v, MotionEvent event) {
        // -1 means no start point has been recorded yet, so the first event of any kind seeds
        // mLastX.
        if (mLastX == -1)
            mLastX = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new press resets the start point, so the distance is measured from the
                // latest ACTION_DOWN.
                mLastX = event.getRawX();
                break;
            case MotionEvent.ACTION_UP:
                if (onLastPage == true) {
                    // 滑动到了最后一页
                    float distanceX = mLastX - event.getRawX();// 滑动的距离
                    if (distanceX > 120) {// 当滑动的距离大于120则跳入下一页
                        // Any current RongIM session is logged out before leaving for login.
                        if (io.rong.imkit.RongIM.getInstance() != null) {
                            io.rong.imkit.RongIM.getInstance().logout();
                        }
                        // This fires only while auto-advance is still running, and only once.
                        // Flipping mayOpenLogin stops the thread's exit path from repeating the launch.
                        if (isLooper && mayOpenLogin) {
                            mayOpenLogin = !mayOpenLogin;
                            BaseApp.getModel().setIsIntro("yes");
                            startActivity(new Intent(this, LoginActivity.class));
                            overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
                            finish();
                        }
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                break;
        }
        return super.onTouchEvent(event);
    }
}
