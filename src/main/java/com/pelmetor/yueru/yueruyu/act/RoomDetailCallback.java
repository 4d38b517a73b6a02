/*
 * Applies the room detail reply to the activity. It copies the sign text and flag, and turns the
 * untyped room info and picture list into typed objects through a Gson round trip. It then fills
 * the collect icon, the picture banner, every text view, the sign button and the facility grid.
 * The progress dialog started in loadRoomDetail is cancelled on error and at the end of a
 * successful reply.
 */
package com.pelmetor.yueru.yueruyu.act;

import android.widget.SimpleAdapter;

import com.fenbevio.tools.utils.MyToastUtils;
import com.fenbevio.tools.utils.ToolsUtils;
import com.google.gson.Gson;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.PicsListModel;
import com.pelmetor.yueru.entity.ResultModel;
import com.pelmetor.yueru.entity.YRYRoomInfo;
import com.pelmetor.yueru.entity.YRYRoomModel;
import com.pelmetor.yueru.http.callback.ResultCallback;
import com.pelmetor.yueru.util.GsonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class RoomDetailCallback extends ResultCallback<ResultModel<YRYRoomModel>> {
    private final Activity_YRY_HouseInfo activity;
    RoomDetailCallback(Activity_YRY_HouseInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String msg) {
        activity.dialogCancel();
        MyToastUtils.showToast(activity.getApplicationContext(), msg);
    }

    @Override
    public void onResponse(ResultModel<YRYRoomModel> model) {


        Gson gson = new Gson();
        YRYRoomModel objectData = model.getObjectData();
        //签约显示的内容和是否显示
        activity.signText = objectData.getRoomSignText();
        activity.roomSigned = objectData.isRoomSign();
        boolean collected = objectData.isCollection();
        Object vRoomInfo = objectData.getVRoomInfo();
        // vRoomInfo arrives as a plain Object, so it is written back to JSON and read again as
        // YRYRoomInfo; the picture list below goes through the same round trip.
        String json = gson.toJson(vRoomInfo);
        activity.roomInfo = gson.fromJson(json, YRYRoomInfo.class);

        // 管家名和电话
        activity.receiveManName = activity.roomInfo.getReceiveManName();
        activity.receiveManMobile = activity.roomInfo.getReceiveManMobile();
        // 是否收藏
        if (collected) {
            activity.collected = true;
            activity.collectButton.setBackgroundResource(R.drawable.like1);
        } else {
            activity.collectButton.setBackgroundResource(R.drawable.like);
        }

        // 图片,填充加载图片
        List<PicsListModel> picsList = GsonUtils.GsonToList(gson.toJson(objectData.getPicList()),
                new PicListTypeToken(this));
        int listSize = picsList.size();
        for (int j = 0; j < listSize; j++) {
            // Picture URLs are appended in reply order to picUrls, which both this banner and the
            // picture popup read.
            activity.picUrls.add(picsList.get(j).getPicUrl());
        }
        
        if (activity.picUrls.isEmpty()) {
            // With no pictures, the banner shows the placeholder as its background.
            activity.banner.setBackgroundResource(R.mipmap.housing_details_perch);
        }

        //设置轮播器
        activity.banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
        //设置图片加载器，图片轮播效果
        activity.banner.setImageLoader(new RoomBannerImageLoader(this));
        //设置图片网址或地址 的集合
        activity.banner.setImages(activity.picUrls);
        //设置轮播的动画效果
        activity.banner.setBannerAnimation(Transformer.Default);
        //设置轮播是否启动自动播放
        activity.banner.isAutoPlay(true);
        //设置轮播图的时间间隔
        activity.banner.setDelayTime(5000);
        //设置指示器的位置（图片以内，左中右）( 小圆点）
        activity.banner.setIndicatorGravity(BannerConfig.CENTER);
        //轮播banner的构建 ,上面设置方法要在banner构建之前完成 ，构建完成开始轮播
        activity.banner.start();
        // 房间名称
        activity.tvName.setText(activity.roomInfo.getCommName() + activity.roomInfo.getBuildingNO() + "/"
                + activity.roomInfo.getUnitNO() + "/" + activity.roomInfo.getOrderNO() + "房间");

        activity.tvPrice.setText(ToolsUtils.formatPrice("" + activity.roomInfo.getPrice()));
        // The area gets a square-metre suffix, so 25 becomes 25m².
        activity.tvArea.setText(activity.roomInfo.getRoomArea() + "m\u00B2");

        activity.tvLivingRoom.setText(activity.roomInfo.getUnitInfo());
        activity.tvStyle.setText(activity.roomInfo.getStyleCodeInfo());
        // The floor reads as current over total; for example, floor 5 of 18 gives 5/18层.
        activity.tvFloor.setText(activity.roomInfo.getFloorNO()+"/"+activity.roomInfo.getFloorNum()+"层");
        activity.tvTowards.setText(activity.roomInfo.getTowards());
        activity.tvRoomNo.setText(activity.roomInfo.getIRoomNO());
        // Rental state "2" shows 立即入住, "1" or "3" show the planned check-in date, and any other
        // value shows 已出租; getRentalState must not return null.
        if (activity.roomInfo.getRentalState().equals("2")) {
            activity.tvCheckinDate.setText("立即入住");
        } else if (activity.roomInfo.getRentalState().equals("1") || activity.roomInfo.getRentalState().equals("3")) {
            // substring(0, 10) needs a date string of at least 10 characters.
            activity.tvCheckinDate.setText(activity.roomInfo.getPlanCheckinDate().substring(0, 10));
        } else {
            activity.tvCheckinDate.setText("已出租");
        }
        activity.tvContract.setText(activity.signText);

        if (activity.roomSigned) {
            activity.signButton.setEnabled(true);
        } else {
            activity.signButton.setEnabled(false);
        }

        // A comma-separated list; for example, "床,衣柜,空调" gives three facility entries in that
        // order.
        String baiscConfig = activity.roomInfo.getBaiscConfig();
        activity.facilityItems = new ArrayList<Map<String, Object>>();
        // 按逗号拆分
        String[] split = baiscConfig.split(",");
        // 填充房间设施
        activity.buildFacilities(split, split.length);
        // SimpleAdapter maps each item's "img" value to the icon view and its "name" to the text
        // view of the grid cell.
        SimpleAdapter adapter = new SimpleAdapter(activity.getApplicationContext(), activity.facilityItems, R.layout.item_fg_fh_hi_fangjiansheshi,
                new String[]{"img", "name"},
                new int[]{R.id.item_fg_fh_hi_fangjian_iv, R.id.item_fg_fh_hi_fangjian_tv});
        activity.facilitiesGrid.setAdapter(adapter);

        activity.dialogCancel();
    }
}
