package com.pelmetor.yueru.findHouse.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.youth.banner.Banner;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.util.MyGridView;
import com.pelmetor.yueru.util.MyListView;
import com.pelmetor.yueru.widget.GradationScrollView;

/**
 * Connects HouseDetailAct to its layout by looking up views by id and storing them in the
 * activity's fields. Each lookup is a required Butter Knife lookup, so a missing id or a view of
 * another class stops binding with an exception. No click listeners are set, so unbind only clears
 * the target and every field it filled.
 */
public class HouseDetailAct_ViewBinding implements Unbinder {
  private HouseDetailAct target;

  /**
   * Uses the window's decor view as the root, so ids are found anywhere in the activity's content.
   */
  @UiThread
  public HouseDetailAct_ViewBinding(HouseDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailAct_ViewBinding(HouseDetailAct target, View source) {
    this.target = target;

    // The share, favorite and other controls are bound here only as fields; any click handling
    // must be attached by the activity itself.
    target.act_fh_hi_btn_fenxiang = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_btn_fenxiang, "field 'act_fh_hi_btn_fenxiang'", ImageView.class);
    target.act_fh_hi_btn_back = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_btn_back, "field 'act_fh_hi_btn_back'", RelativeLayout.class);
    target.act_fh_hi_btn_shoucang = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_btn_shoucang, "field 'act_fh_hi_btn_shoucang'", ImageView.class);
    // The declared classes must match the layout. For example, the pay control must be a Button
    // and the two action rows must be LinearLayouts, or the cast fails while binding.
    target.act_fh_hi_btn_fukuan = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_btn_fukuan, "field 'act_fh_hi_btn_fukuan'", Button.class);
    target.act_fh_hi_btn_lianxiguanjia = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_btn_lianxiguanjia, "field 'act_fh_hi_btn_lianxiguanjia'", LinearLayout.class);
    target.act_fh_hi_btn_lijiqianyue = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_btn_lijiqianyue, "field 'act_fh_hi_btn_lijiqianyue'", LinearLayout.class);
    target.act_fh_hi_tv_name = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_name, "field 'act_fh_hi_tv_name'", TextView.class);
    target.act_fh_hi_tv_price = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_price, "field 'act_fh_hi_tv_price'", TextView.class);
    target.act_fh_hi_tv_mianji = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_mianji, "field 'act_fh_hi_tv_mianji'", TextView.class);
    target.act_fh_hi_tv_fengge = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_fengge, "field 'act_fh_hi_tv_fengge'", TextView.class);
    target.act_fh_hi_tv_jushi = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_jushi, "field 'act_fh_hi_tv_jushi'", TextView.class);
    target.act_fh_hi_tv_louceng = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_louceng, "field 'act_fh_hi_tv_louceng'", TextView.class);
    // These ids use a different naming style (tv_roomType) from their fields (tvRoomType); the
    // lookup goes by id, so only the id must match the layout.
    target.tvRoomType = Utils.findRequiredViewAsType(source, R.id.tv_roomType, "field 'tvRoomType'", TextView.class);
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_areaName, "field 'tvAreaName'", TextView.class);
    target.act_fh_hi_tv_chaoxiang = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_chaoxiang, "field 'act_fh_hi_tv_chaoxiang'", TextView.class);
    target.act_fh_hi_tv_bianhao = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_bianhao, "field 'act_fh_hi_tv_bianhao'", TextView.class);
    target.act_fh_hi_tv_ruzhuriqi = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_ruzhuriqi, "field 'act_fh_hi_tv_ruzhuriqi'", TextView.class);
    target.tv_tag = Utils.findRequiredViewAsType(source, R.id.tv_tag, "field 'tv_tag'", TextView.class);
    target.tv_window = Utils.findRequiredViewAsType(source, R.id.tv_window, "field 'tv_window'", TextView.class);
    target.tv_bathRoom = Utils.findRequiredViewAsType(source, R.id.tv_bathRoom, "field 'tv_bathRoom'", TextView.class);
    target.tv_balcony = Utils.findRequiredViewAsType(source, R.id.tv_balcony, "field 'tv_balcony'", TextView.class);
    target.act_fh_hi_tv_ads = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_tv_ads, "field 'act_fh_hi_tv_ads'", TextView.class);
    // The photo area is a Banner view from the com.youth.banner library, not an ImageView.
    target.act_fh_hi_img = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_img, "field 'act_fh_hi_img'", Banner.class);
    target.act_fh_hi_lijiqianyuetv = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_lijiqianyuetv, "field 'act_fh_hi_lijiqianyuetv'", TextView.class);
    // Although it is named like an image, this id must be a TextView in the layout.
    target.act_fh_hi_huxingimg = Utils.findRequiredViewAsType(source, R.id.act_fh_hi_huxingimg, "field 'act_fh_hi_huxingimg'", TextView.class);
    // The two grids and the list use the project's own MyGridView and MyListView classes, so the
    // layout must declare those exact classes.
    target.mgv_fang = Utils.findRequiredViewAsType(source, R.id.mgv_fang, "field 'mgv_fang'", MyGridView.class);
    target.mgv_gong = Utils.findRequiredViewAsType(source, R.id.mgv_gong, "field 'mgv_gong'", MyGridView.class);
    target.mlv_shiyou = Utils.findRequiredViewAsType(source, R.id.mlv_shiyou, "field 'mlv_shiyou'", MyListView.class);
    // The location map is a Baidu TextureMapView; binding only stores it, and the activity must
    // manage its lifecycle.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", TextureMapView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    // The scroll container must be the project's GradationScrollView class, together with the
    // title bar bound next.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", GradationScrollView.class);
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseDetailAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw before any field is touched.
    this.target = null;

    // Every field set in the constructor is reset to null here, so when a binding is added above,
    // its reset must also be added.
    target.act_fh_hi_btn_fenxiang = null;
    target.act_fh_hi_btn_back = null;
    target.act_fh_hi_btn_shoucang = null;
    target.act_fh_hi_btn_fukuan = null;
    target.act_fh_hi_btn_lianxiguanjia = null;
    target.act_fh_hi_btn_lijiqianyue = null;
    target.act_fh_hi_tv_name = null;
    target.act_fh_hi_tv_price = null;
    target.act_fh_hi_tv_mianji = null;
    target.act_fh_hi_tv_fengge = null;
    target.act_fh_hi_tv_jushi = null;
    target.act_fh_hi_tv_louceng = null;
    target.tvRoomType = null;
    target.tvAreaName = null;
    target.act_fh_hi_tv_chaoxiang = null;
    target.act_fh_hi_tv_bianhao = null;
    target.act_fh_hi_tv_ruzhuriqi = null;
    target.tv_tag = null;
    target.tv_window = null;
    target.tv_bathRoom = null;
    target.tv_balcony = null;
    target.act_fh_hi_tv_ads = null;
    target.act_fh_hi_img = null;
    target.act_fh_hi_lijiqianyuetv = null;
    target.act_fh_hi_huxingimg = null;
    target.mgv_fang = null;
    target.mgv_gong = null;
    target.mlv_shiyou = null;
    target.mapView = null;
    target.iv_back = null;
    target.scroll_view = null;
    target.rl_title = null;
  }
}
