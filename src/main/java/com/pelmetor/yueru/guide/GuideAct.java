/*
 * Shows a fixed sequence of drawable images as swipeable full-screen pages with a row of indicator
 * dots, and leaves for Activity_Splash from the start button. onCreate sets up the window and
 * content view. initViews then builds one ImageView per entry in imageIds and hands them to the
 * ViewPager adapter, and initPoints builds one dot per page. initPoints must run after initViews
 * because it sizes its array from pageViews. The activity listens to its own pager, and
 * onPageSelected keeps the dot row and the start button in step with the current page.
 */
package com.pelmetor.yueru.guide;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.Activity_Splash;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen guide with one page per entry in imageIds. The start button shows only on the last
 * page, and it is the only way out to Activity_Splash.
 */
public class GuideAct extends Activity implements
        ViewPager.OnPageChangeListener {
    private ViewPager viewPager;
    private List<View> pageViews;
    private int[] imageIds;
    private Button startButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, because Android refuses feature
        // requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chushi);

        startButton = (Button) findViewById(R.id.start_btn);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(GuideAct.this,
                        Activity_Splash.class));
                // Finishing removes the guide from the back stack, so Back from Activity_Splash does not
                // return here.
                finish();
            }
        });
        initViews();
        initPoints();
    }

    private ViewGroup pointContainer;
    private ImageView[] pointViews;
    /**
     * Holds only the most recently created dot; every dot stays reachable through pointViews.
     */
    private ImageView pointView;

    private void initPoints() {
        pointContainer = (ViewGroup) findViewById(R.id.llPoint);
        pointViews = new ImageView[pageViews.size()];
        int length = pageViews.size();
        for (int i = 0; i < length; i++) {
            pointView = new ImageView(GuideAct.this);
            pointView.setLayoutParams(new android.view.ViewGroup.LayoutParams(20, 20));
            pointView.setPadding(20, 20, 20, 20);
            pointViews[i] = pointView;
            // The first page is shown at start, so only dot 0 gets the highlighted drawable; with
            // four images the row is one highlighted dot followed by three grey ones.
            if (i == 0) {
                pointView.setBackgroundResource(R.drawable.icon_point_y);
            } else {
                pointView.setBackgroundResource(R.drawable.icon_point_g);
            }
            pointContainer.addView(pointViews[i]);
        }
    }

    private void initViews() {
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        imageIds = new int[]{
                R.drawable.qidongyeone,
                R.drawable.qidongyetwo,
                R.drawable.qidongyethree,
                R.drawable.qidongyefour,
        };
        pageViews = new ArrayList<View>();

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        int length = imageIds.length;
        for (int i = 0; i < length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(layoutParams);
            // Glide.with on the activity ties each image load to this activity's lifecycle.
            Glide.with(GuideAct.this).load(imageIds[i])
                    .into(imageView);
            pageViews.add(imageView);
        }
        viewPager.setAdapter(new ViewPagerAdapter(pageViews));
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        int length = imageIds.length;
        // Each selection resets every dot: the selected one becomes highlighted and all others
        // grey, so a jump across several pages leaves no stale highlight.
        for (int i = 0; i < length; i++) {
            pointViews[position]
                    .setBackgroundResource(R.drawable.icon_point_y);
            if (position != i) {
                pointViews[i]
                        .setBackgroundResource(R.drawable.icon_point_g);
            }
        }
        // The last index is length minus one, so with four images only position 3 shows the
        // button; GONE on other pages also frees its space in the layout.
        if (position == imageIds.length - 1) {
            startButton.setVisibility(View.VISIBLE);
        } else {
            startButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        imageIds = null;
        pageViews = null;
        // Unregisters this activity from the pager, which holds it as a listener, before the
        // activity is torn down.
        viewPager.removeOnPageChangeListener(this);
        super.onDestroy();
    }
}
