package com.pelmetor.yueru.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类,默认使用butterknife框架
 */
public abstract class BaseFrg extends Fragment {

    /**
     * Cached across view recreation. Once set, later onCreateView calls return it instead of
     * inflating again.
     */
    protected View rootView;
    public Activity activity;
    public Unbinder unbinder;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Returns the same rootView on every call, so createView runs only once per fragment
     * instance; ButterKnife.bind runs on every call, as onDestroyView unbinds.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //防止重复添加View
        if (rootView == null) {
            rootView = createView(inflater);
        }
        unbinder = ButterKnife.bind(this, rootView);//注册butterknife
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so subclasses can already use the bound views here.
        initData(savedInstanceState);
    }


    /**
     * 返回Fragment的View
     *
     * @param inflater LayoutInflater
     * @return View
     */
    public abstract View createView(LayoutInflater inflater);

    /**
     * 数据处理
     */
    public abstract void initData(Bundle savedInstanceState);


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cached view is detached here because it is returned again later. Adding a view that
        // still has a parent throws IllegalStateException.
        if (rootView != null) {
            //需要先移除父View
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        if (unbinder != null) {//不为空，取消绑定
            unbinder.unbind();
        }
    }




    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host context must be an Activity, or this cast throws ClassCastException.
        activity = (Activity) context;
    }


    /**
     * 打开Activity
     *
     * @param clazz 要打开的Activity
     */
    public void openActivity(Class<?> clazz) {
        openActivity(clazz, null);
    }

    /**
     * 打开Activity
     *
     * @param clazz  要打开的Activity
     * @param bundle 传递的数据
     */
    public void openActivity(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getContext(), clazz);
        // A null bundle starts the activity without extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }
}
