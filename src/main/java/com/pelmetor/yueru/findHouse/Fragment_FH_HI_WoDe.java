/*
 * Reads a roommate list and the current room number from the fragment arguments and hands both to
 * Adapter_FH_HI_WoDelv, which fills a MyListView. When the adapter reports an item click through
 * its Callback, the fragment opens another Activity_FH_HouseInfo for the clicked room, reusing the
 * lease type from the hosting activity's intent.
 */
package com.pelmetor.yueru.findHouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.RoomFriend;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_HI_WoDelv;
import com.pelmetor.yueru.util.MyListView;

import java.util.List;

//我的室友
public class Fragment_FH_HI_WoDe extends Fragment {
    /**
     * List view the adapter is attached to; set once in onCreateView.
     */
    private MyListView fg_fh_hi_wodeshiyou;
    private List<RoomFriend> roomFriendList;
    /**
     * Room number of the page this fragment sits on; given to the adapter alongside the roommate
     * list.
     */
    private String iRoomNo;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fragment must be created with arguments holding the List<RoomFriend> under
        // "houseinit" and the current room number under "iRoomNo".
        roomFriendList = (List<RoomFriend>) getArguments().getSerializable("houseinit");
        iRoomNo = getArguments().getString("iRoomNo");
        View view = inflater.inflate(R.layout.fragment_fh_hi_wodeshiyou, container, false);
        fg_fh_hi_wodeshiyou = (MyListView) view.findViewById(R.id.fg_fh_hi_wodeshiyou);
        // The adapter only reports the clicked view; the fragment chooses where to go, so
        // navigation changes belong here and not in the adapter.
        fg_fh_hi_wodeshiyou.setAdapter(new Adapter_FH_HI_WoDelv(roomFriendList, getActivity(), iRoomNo, new Adapter_FH_HI_WoDelv.Callback() {
            @Override
            public void onItemClick(View v) {
                // 查看同一套房里未出租的其他房间，tag为该房间编号
                Intent intent = new Intent(getActivity(), Activity_FH_HouseInfo.class);
                // toString() throws if the clicked view carries no tag, so every view passed to
                // onItemClick must have one.
                intent.putExtra("iRoomNo", v.getTag().toString());
                // 同一套房，租赁方式与当前房间相同
                intent.putExtra("type", getActivity().getIntent().getStringExtra("type"));
                // Each click starts a new detail screen on top of the current one, so the back
                // stack grows with every room opened this way.
                startActivity(intent);
            }
        }));
        return view;
    }
}
