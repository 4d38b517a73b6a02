/*
 * Shows the rooms of one shared unit as list rows. Each row is handled by whether its IRoomNO
 * equals currentRoomNo and whether its rental state is "4". Rows in state "4" show a sex icon and
 * a fixed status text in place of a price, while the other rows show a formatted monthly price.
 * Only rows that are neither the current room nor in state "4" reveal the check layout. That
 * layout is tagged with the room's IRoomNO and uses this adapter as its click listener, which
 * hands the clicked view to the Callback given at construction, so the callback can read the room
 * number from v.getTag().
 */
package com.pelmetor.yueru.findHouse.adp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenbevio.tools.utils.ToolsUtils;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.RoomFriend;

import java.util.ArrayList;
import java.util.List;

public class Adapter_FH_HI_WoDelv extends BaseAdapter implements View.OnClickListener{
    /**
     * The empty list is replaced by the constructor argument, which may be null. getCount and
     * getItem check for that case.
     */
    private List<RoomFriend> rooms=new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;
   /**
    * Each row's IRoomNO is compared to this value with equals. The matching row gets the "this
    * room" treatment and never shows the check layout.
    */
   private String currentRoomNo;
    /**
     * Receives every check-layout click through onClick, so it must be non-null by the time a
     * click arrives.
     */
    private Callback callback;

    public Adapter_FH_HI_WoDelv(List<RoomFriend> rooms, Context context,String currentRoomNo,Callback callback) {
        this.inflater = LayoutInflater.from(context);
        this.rooms = rooms;
        this.context=context;
        this.currentRoomNo=currentRoomNo;
this.callback=callback;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list simply shows nothing.
        return (rooms == null) ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int position) {
        return (rooms == null) ? 0 : rooms.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_fg_fh_hi_wodeshiyou, null);
            holder = new ViewHolder();
            holder.sexIcon = (ImageView) convertView.findViewById(R.id.item_act_fh_wodeshiyousex);
            holder.roomText = (TextView) convertView.findViewById(R.id.item_act_fh_wodeshiyoufangjian);
            holder.areaText = (TextView) convertView.findViewById(R.id.item_act_fh_wodeshiyoumianji);
            holder.priceText = (TextView) convertView.findViewById(R.id.item_act_fh_wodeshiyouprice);
            holder.thisRoomTag=(TextView)convertView.findViewById(R.id.tv_isThis);
            holder.checkLayout=(LinearLayout)convertView.findViewById(R.id.ll_check);
            holder.sexLayout=(LinearLayout)convertView.findViewById(R.id.ll_sex);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Calls equals on the row's IRoomNO, so that value must be non-null for every row. The
        // same holds for getRentalState just below.
        if(rooms.get(position).getIRoomNO().equals(currentRoomNo)){
            holder.checkLayout.setVisibility(View.GONE);
            // The rental state is compared as the string "4", not as a number.
            if(rooms.get(position).getRentalState().equals("4")){
                // Only sex "1" and "2" set an icon. Any other value shows no icon.
                holder.sexIcon.setBackgroundResource(0);
                if(!TextUtils.isEmpty(rooms.get(position).getSex())) {
                    if (rooms.get(position).getSex().equals("1")) {
                        holder.sexIcon.setBackgroundResource(R.drawable.nan);
                    } else if(rooms.get(position).getSex().equals("2")) {
                        holder.sexIcon.setBackgroundResource(R.drawable.nv);
                    }
                }
                // For the current room in state "4", the sex block is shown and the "this room"
                // tag is hidden. The price slot then holds a fixed occupied text in the muted
                // color.
                holder.sexLayout.setVisibility(View.VISIBLE);
                holder.thisRoomTag.setVisibility(View.GONE);

                holder.roomText.setText(rooms.get(position).getOrderNO()+"房间");
                // An empty or null area becomes "", so the cell reads just "m²" and never
                // "nullm²".
                holder.areaText.setText((TextUtils.isEmpty(rooms.get(position).getRoomArea())? "":rooms.get(position).getRoomArea()) + "m²");
                holder.priceText.setText("已入住");
                holder.priceText.setTextColor(context.getResources().getColor(R.color.ziti));
            }else{
                // For the current room in any other state, the "this room" tag is shown in place
                // of the sex block, together with the price.
                holder.thisRoomTag.setVisibility(View.VISIBLE);
                holder.sexLayout.setVisibility(View.GONE);
                holder.roomText.setText(rooms.get(position).getOrderNO()+"房间");
                holder.areaText.setText((TextUtils.isEmpty(rooms.get(position).getRoomArea())? "":rooms.get(position).getRoomArea()) + "m²");
                // Prefixing "" turns the price into a String before it is passed to
                // ToolsUtils.formatPrice, and "元/月" is then appended.
                holder.priceText.setText(ToolsUtils.formatPrice(""+rooms.get(position).getPrice()) + "元/月");
                holder.priceText.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        }else{
            // Rows other than the current one always hide the "this room" tag, whatever tag
            // visibility a recycled row still carries.
            holder.thisRoomTag.setVisibility(View.GONE);
            if(rooms.get(position).getRentalState().equals("4")){
                // The background is cleared before the sex checks because rows are recycled.
                // Without it, a row with no sex or an unknown sex would keep the previous row's
                // icon.
                holder.sexIcon.setBackgroundResource(0);
                if(!TextUtils.isEmpty(rooms.get(position).getSex())) {
                    if (rooms.get(position).getSex().equals("1")) {
                        holder.sexIcon.setBackgroundResource(R.drawable.nan);
                    } else if(rooms.get(position).getSex().equals("2")) {
                        holder.sexIcon.setBackgroundResource(R.drawable.nv);
                    }
                }
                holder.checkLayout.setVisibility(View.GONE);
                holder.sexLayout.setVisibility(View.VISIBLE);
                holder.roomText.setText(rooms.get(position).getOrderNO()+"房间");
                holder.areaText.setText((TextUtils.isEmpty(rooms.get(position).getRoomArea())? "":rooms.get(position).getRoomArea()) + "m²");
                holder.priceText.setText("已入住");
                holder.priceText.setTextColor(context.getResources().getColor(R.color.ziti));
            }else{
                // Only in this branch is the check layout visible and clickable.
                holder.checkLayout.setVisibility(View.VISIBLE);
                holder.sexLayout.setVisibility(View.GONE);
                holder.roomText.setText(rooms.get(position).getOrderNO()+"房间");
                holder.areaText.setText((TextUtils.isEmpty(rooms.get(position).getRoomArea())? "":rooms.get(position).getRoomArea()) + "m²");
                holder.priceText.setText(ToolsUtils.formatPrice(""+rooms.get(position).getPrice()) + "元/月");
                holder.priceText.setTextColor(context.getResources().getColor(R.color.main_color));
                // The listener is only attached here. A recycled row may keep it in other
                // branches, but every other branch sets the check layout to GONE, so no click can
                // reach it there.
                holder.checkLayout.setOnClickListener(this);
                // The tag is rewritten on each bind, so after recycling it always names the room
                // shown in that row.
                holder.checkLayout.setTag(rooms.get(position).getIRoomNO());
            }
        }


        return convertView;
    }
    @Override
    public void onClick(View v) {
        // Passes the view on unchanged. Which room was clicked is known only from the tag set in
        // getView.
        callback.onItemClick(v);
    }
    static class ViewHolder {
        private ImageView sexIcon;
        private TextView roomText;
        private TextView areaText;
        private TextView priceText;
        TextView thisRoomTag;
        LinearLayout checkLayout;
        LinearLayout sexLayout;
    }
    /**
     * Implemented by the caller to react to a tap on a room's check layout.
     */
    public interface Callback{
        public void onItemClick(View v);
    }
}
