/*
 * Lists the user's active contracts and routes each row's actions to other screens. loadContracts
 * posts only the login key, removes every contract whose Fstatus is not 1, and gives the remaining
 * list to Adapter_HeTongZhangDan. The adapter's click listener receives row positions and opens
 * screens for the agreement, bills, utilities, handover and room. Most of these pass the
 * contract's FContractNo or room number. A TextView serves as the ListView's empty view, and its
 * text changes on error or when no contracts are left.
 */
package com.pelmetor.yueru.service.act;

import android.os.Bundle;
import android.content.Intent;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.service.Activity_SR_Zhangdanxiangqing;
import com.pelmetor.yueru.base.BaseActivity;
import com.pelmetor.yueru.entity.HeTongZhangDanModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.findHouse.act.DZHouseDetailAct;
import com.pelmetor.yueru.findHouse.act.HouseDetailAct;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.http.manager.YueRuManager;
import com.pelmetor.yueru.service.adp.Adapter_HeTongZhangDan;
import com.pelmetor.yueru.util.MyToastUtils;
import com.pelmetor.yueru.util.UrlUtil;
import com.pelmetor.yueru.util.YrUtils;
import com.pelmetor.yueru.yueruyu.act.Activity_YRY_HouseInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Activity_SR_Hetongzhangdan extends BaseActivity {

    /**
     * The ListView shows this view instead of rows while it has no adapter or the adapter has zero
     * items.
     */
    TextView emptyView;
    ListView listView;

    /**
     * After filtering, holds only contracts with Fstatus 1, and listener positions index into this
     * filtered list.
     */
    List<HeTongZhangDanModel> contracts;
    /**
     * Positions in the unfiltered response, collected in ascending order so the reverse loop below
     * can remove them safely.
     */
    List<Integer> invalidIndexes=new ArrayList<>();

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_sr_hetongzhangdan);
    }

    @Override
    public void init(Bundle savedInstanceState) {
        setTopTitle("合同账单");
        initViews();

    }



    private void initViews() {
        emptyView = (TextView) findViewById(R.id.act_sr_hetongzhangdantv);
        listView = (ListView) findViewById(R.id.act_sr_hetongzhangdanlv);
        listView.setEmptyView(emptyView);

        loadContracts();
    }


    public void loadContracts() {
        Map<String, String> params = new HashMap<>();
        params.put("LoginKey", YrUtils.getSignId(this));

        YueRuManager.getInstance().post(UrlUtil.getContractDataUrl(), params, new ResultCallback<ResultModel<HeTongZhangDanModel>>() {
            @Override
            public void onError(String code, String msg) {
                MyToastUtils.showShortToast(getApplicationContext(), msg);
                // The error text replaces the layout's default text in the empty view, which stays
                // visible because no adapter is set.
                emptyView.setText("暂无数据");
                listView.setEmptyView(emptyView);
            }

            @Override
            public void onResponse(ResultModel<HeTongZhangDanModel> response) {
                contracts = response.getRows();

                // For example, statuses [1, 0, 1, 2] collect indexes [1, 3].
                for (int i = 0; i < contracts.size(); i++) {
                    if (contracts.get(i).getFstatus()!=1){
                        invalidIndexes.add(i);
                    }
                }
                
                // remove from the back so earlier removals don't shift later indexes
                for (int i=invalidIndexes.size()-1;i>=0;i--){
                    // The (int) cast selects remove(int index); without it, remove(Object) would
                    // look for an Integer element and remove nothing. Removing 3 and then 1 from
                    // [a, b, c, d] leaves [a, c].
                    contracts.remove((int) invalidIndexes.get(i));
                }
                
                
                // The adapter and the listener below share the same filtered list object, so a
                // position maps to the same contract in both.
                Adapter_HeTongZhangDan adapter = new Adapter_HeTongZhangDan(Activity_SR_Hetongzhangdan.this, contracts);

                listView.setAdapter(adapter);
                // The text changes only when every contract was filtered out or the response was
                // empty; otherwise the rows cover the empty view.
                if (contracts.size() == 0)
                    emptyView.setText("暂无合同，无数据");

                adapter.setClickListener(new Adapter_HeTongZhangDan.MyClickListener() {
                    @Override
                    public void onAgreementClick(BaseAdapter adapter, View v, int myPosition) {
                        // The agreement screen gets no extras, so it is not told which contract
                        // was tapped.
                        Intent intent = new Intent(getApplicationContext(), Activity_SR_ZuFangXieYi.class);
                        startActivity(intent);
                    }

                    @Override
                    public void onBillClick(BaseAdapter adapter, View v, int myPosition) {
                        Intent intent = new Intent(getApplicationContext(), Activity_SR_Zhangdanxiangqing.class);
                        // Both the bill screen and the two screens below receive the contract
                        // number under the key "FContractNo".
                        intent.putExtra("FContractNo", contracts.get(myPosition).getFContractNo());
                        startActivity(intent);
                    }

                    @Override
                    public void onUtilitiesClick(BaseAdapter adapter, View v, int myPosition) {
                            Intent intent = new Intent(getApplicationContext(), Activity_SR_ShuiDianRanQi.class);
                            intent.putExtra("FContractNo", contracts.get(myPosition).getFContractNo());
                            startActivity(intent);
                    }

                    @Override
                    public void onHandoverClick(BaseAdapter adapter, View v, int myPosition) {

                            Intent intent = new Intent(getApplicationContext(), Activity_SR_WuPinJiaoGe.class);
                            intent.putExtra("FContractNo", contracts.get(myPosition).getFContractNo());
                            startActivity(intent);
                    }

                    @Override
                    public void onRoomViewClick(BaseAdapter adapter, View v, int myPosition) {
                        // SignType 8 and 9 both open DZHouseDetailAct and differ only in the
                        // "type" extra. Any other SignType is routed by room number: one
                        // containing "-" goes to Activity_YRY_HouseInfo and any other to
                        // HouseDetailAct. For example, SignType 3 with room "12-3" opens
                        // Activity_YRY_HouseInfo.
                        if (contracts.get(myPosition).getSignType() == 8) {
                            //短租合同
                            Intent intent = new Intent(getApplicationContext(), DZHouseDetailAct.class);
                            intent.putExtra("iRoomNo", contracts.get(myPosition).getIRoomNO());
                            intent.putExtra("type", "duanzu");

                            startActivity(intent);
                        } else if (contracts.get(myPosition).getSignType() == 9) {
                            //月租合同
                            Intent intent = new Intent(getApplicationContext(), DZHouseDetailAct.class);
                            intent.putExtra("iRoomNo", contracts.get(myPosition).getIRoomNO());
                            intent.putExtra("type", "yuezu");
                            startActivity(intent);
                        } else if (contracts.get(myPosition).getIRoomNO().contains("-")) {
                            Intent intent = new Intent(getApplicationContext(), Activity_YRY_HouseInfo.class);
                            intent.putExtra("iRoomNo", contracts.get(myPosition).getIRoomNO());
                            startActivity(intent);
                        } else {
                            Intent intent = new Intent(getApplicationContext(), HouseDetailAct.class);
                            intent.putExtra("iRoomNo", contracts.get(myPosition).getIRoomNO());
                            startActivity(intent);
                        }

                    }
                });


            }
        });
    }
}
