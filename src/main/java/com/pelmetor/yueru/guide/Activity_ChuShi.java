/*
 * Runs a full-screen guide of four swipeable images and opens the splash screen when the start
 * button on the last page is tapped. onCreate stores the "login" flag before anything is shown,
 * then builds the pager pages and after them the indicator dots. initPoint sizes its dot array
 * from viewList, so initViewPager must run first. onPageSelected keeps the dots and the start
 * button in step with the page on screen.
 */
package com.pelmetor.yueru.guide;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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
import com.pelmetor.yueru.Activity_Splash;
import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;

import java.util.ArrayList;
import java.util.List;

public class Activity_ChuShi extends Activity implements ViewPager.OnPageChangeListener {

    private ViewPager viewpager;

    /**
     * Drawable ids for the pages; its length also decides which page is last and how many dots
     * onPageSelected walks over.
     */
    private int[] imageIdArray;

    private List<View> viewList;

    private Button start_btn;

    private ImageView iv_point;

    /**
     * One dot per page, indexed like the pager pages, so a page position picks its dot directly.
     */
    private ImageView[] ivPointArray;

    private ViewGroup vg;

    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws once content
        // has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_chushi);
        AppThreadLogin app = (AppThreadLogin) getApplication();
        app.addActivity(this);
        start_btn = (Button) findViewById(R.id.start_btn);
        sp = getSharedPreferences("login",MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // The flag is written as soon as the guide opens, not on the button press, so it is stored
        // even if the user leaves before the last page.
        editor.putString("login","used");
        //提交修改
        editor.commit();
        //引导页消失显示主页
        start_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Activity_ChuShi.this, Activity_Splash.class));
                // Finishing the guide keeps it off the back stack, so Back from the splash screen
                // does not return here.
                finish();
            }
        });

        initViewPager();
        initPoint();
    }

    /**
     * 初始化底部小圆点
     */
    private void initPoint() {
        vg = (ViewGroup) findViewById(R.id.llPoint);
        // Sized from viewList, which is null until initViewPager has run.
        ivPointArray = new ImageView[viewList.size()];

        for (int i = 0; i < viewList.size(); i++) {

            iv_point = new ImageView(this);
            iv_point.setLayoutParams(new ViewGroup.LayoutParams(
                    20, 20));
            iv_point.setPadding(20, 20, 20, 20);
            ivPointArray[i] = iv_point;
            if (i == 0) {
                //默认选中第一张图片
                iv_point.setBackgroundResource(R.drawable.icon_point_y);
            } else {
                iv_point.setBackgroundResource(R.drawable.icon_point_g);
            }

            // Dots are added in page order, so the first dot added matches page 0, which starts
            // selected.
            vg.addView(ivPointArray[i]);
        }
    }

    /**
     * 初始化viewpager
     */
    private void initViewPager() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        imageIdArray = new int[]{R.drawable.qidongyeone, R.drawable.qidongyetwo,
                R.drawable.qidongyethree, R.drawable.qidongyefour};

        viewList = new ArrayList<View>();// 将要分页显示的View装入数组中

        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        // 循环图片为每个页面创建一个ImageView
        for (int anImageIdArray : imageIdArray) {
            ImageView img = new ImageView(this);
            img.setLayoutParams(mParams);
            // Glide loads the drawable into the ImageView without blocking page creation.
            Glide.with(this).load(anImageIdArray).into(img);
            viewList.add(img);
        }
        viewpager.setAdapter(new ViewPagerAdapter(viewList));// 设置适配器
        viewpager.setOnPageChangeListener(this);// 设置监听
    }

    /**
     * 当滑动状态改变时调用
     */
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * 当当前页面被滑动时调用
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * 当新的页面被选中时调用
     */
    @Override
    //当前滑动的整体移动位置的下标，从0开始，最后一个结束
    public void onPageSelected(int selectItem) {

        // 设置底部小点选中状态
        for (int i = 0; i < imageIdArray.length; i++) {
            // The selected dot is painted yellow on every pass and every other dot grey, so
            // exactly one yellow dot remains; for selectItem 2 dots 0, 1 and 3 end grey and dot 2
            // yellow.
            ivPointArray[selectItem].setBackgroundResource(R.drawable.icon_point_y);
            if (selectItem != i) {
                ivPointArray[i].setBackgroundResource(R.drawable.icon_point_g);
            }
        }
        // 判断是否是最后一页，若是则显示按钮
        if (selectItem == imageIdArray.length - 1) {
            start_btn.setVisibility(View.VISIBLE);
        } else {
            start_btn.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        imageIdArray = null;
        viewList = null;
        super.onDestroy();
    }
}
