/*
 * Shows a one-row list built from a fixed local record instead of a server reply, and sends each
 * of the row's three buttons to another screen. Everything is set up in initView, called from
 * onCreate. The record is added to the list before the adapter is created, so the adapter sees
 * exactly one row. The cleaning and repair buttons open their screens without extras, and the view
 * button passes the record's room number to the house info screen.
 */
package com.pelmetor.yueru.service;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;
import com.pelmetor.yueru.findHouse.Activity_FH_HouseInfo;

import java.util.ArrayList;
import java.util.List;

public class Activity_SR_BaoJieWeiXiu extends Activity{
    private ImageView act_sr_baojieweixiu_back;    //返回键
    private ListView act_sr_beojieweixiu_lv;     //ListView

    /**
     * Initialized at declaration so initView can add the single record. Row positions from the
     * adapter index into this list.
     */
    private List<HeTongZhangDanModel> heTongZhangDanModelList = new ArrayList<HeTongZhangDanModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_sr_baojieweixiu);
        //增加当前页到栈内并将该页出入
        AppThreadLogin app=(AppThreadLogin)getApplication();
        app.addActivity(Activity_SR_BaoJieWeiXiu.this);
        initView();
    }

    private void initView() {
        act_sr_baojieweixiu_back= (ImageView)findViewById(R.id.act_sr_baojieweixiu_back);
        act_sr_baojieweixiu_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        act_sr_beojieweixiu_lv = (ListView)findViewById(R.id.act_sr_beojieweixiu_lv);
        // Adds the one fixed record. This list never grows afterwards, so position 0 is the only
        // valid row.
        heTongZhangDanModelList.add(getData());
        final Adapter_SR_BaoJieWeiXiu adapter_heTongZhangDan = new Adapter_SR_BaoJieWeiXiu(getApplicationContext(), heTongZhangDanModelList);
        act_sr_beojieweixiu_lv.setAdapter(adapter_heTongZhangDan);

        adapter_heTongZhangDan.setOnClickListener(new Adapter_SR_BaoJieWeiXiu.MyClickListener() {
            @Override
            public void onBaoJie(BaseAdapter adapter, View view, int position) {
                // Opens the cleaning service screen with no extras; that screen loads its own
                // contract list from the server.
                Intent intentBaoJie = new Intent(getApplicationContext(), Activity_SR_BaoJieFuWu.class);
                startActivity(intentBaoJie);
            }

            @Override
            public void onWeiXiu(BaseAdapter adapter, View view, int position) {
                Intent intentWeiXiu = new Intent(getApplicationContext(),Activity_SR_Wodebaoxiu.class);
                startActivity(intentWeiXiu);
            }

            @Override
            public void onChaKan(BaseAdapter adapter, View view, int position) {
                Intent intent = new Intent(getApplicationContext(), Activity_FH_HouseInfo.class);
                // Only position 0 can occur, so this always passes the fixed record's room number
                // as "iRoomNo".
                intent.putExtra("iRoomNo",heTongZhangDanModelList.get(position).getIRoomNO());
                startActivity(intent);
            }
        });
    }

    /**
     * Builds the fixed record with a contract name, contract number, start and end dates, phone,
     * room number and pay mode. Only the room number is read by the click handler.
     */
    private HeTongZhangDanModel getData() {
        HeTongZhangDanModel heTongZhangDanModel = new HeTongZhangDanModel();
        heTongZhangDanModel.setFContractName("张三");
        heTongZhangDanModel.setFContractNo("YR6150023");
        heTongZhangDanModel.setFDate1("2015-06-15 00:00:00");
        heTongZhangDanModel.setFDate2("2015-12-14 00:00:00");
        heTongZhangDanModel.setFPhone("13000000000");
        heTongZhangDanModel.setIRoomNO("ZZ00000062D");
        heTongZhangDanModel.setPayModeInfo("季付");
        return heTongZhangDanModel;
    }
}
