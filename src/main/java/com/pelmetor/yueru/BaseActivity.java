package com.pelmetor.yueru;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends FragmentActivity{
    public String cookies;
private List<Activity>activityList=new ArrayList<Activity>();

    public void setLog(String tag,String str,int level){
       if(level<=Log.DEBUG){
           if(str.isEmpty()) {
               Log.e(tag, "信息为空");
           }
           else {
               Log.i(tag, str);
           }
       }
    }

    public void setToast(Context context,String string){
        Toast.makeText(context,string,Toast.LENGTH_SHORT).show();
    }
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityList.add(this);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        activityList.remove(this);
    }
}
