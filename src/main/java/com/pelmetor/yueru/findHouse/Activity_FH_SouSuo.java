/*
 * Lets the user search for houses by typed text, a saved history entry or a hot-search term, and
 * every search path opens Activity_FH_Houselist. History is one string under "resou" in the
 * "sousuo" preferences, with each term followed by a comma. onStart parses it into mlist, the
 * confirm button and click append to it, and the clear button wipes it. The chosen term goes into
 * "resou" in the "loginCookies" preferences before the list screen starts, and the intent itself
 * carries only an empty zoneId.
 */
package com.pelmetor.yueru.findHouse;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelmetor.yueru.AppThreadLogin;
import com.pelmetor.yueru.R;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_ReSou;
import com.pelmetor.yueru.findHouse.adp.Adapter_FH_ReSouLiShi;

import java.util.ArrayList;
import java.util.List;

/**
 * 房源搜索界面
 */
public class Activity_FH_SouSuo extends Activity implements Adapter_FH_ReSou.Callback
{
	private TextView act_yry_sousuo_clear;
	private ListView act_yry_sousuo_lishi;
	private ImageView act_yry_sousuo_back;
	private EditText act_yry_sousuo_ed;
	private TextView act_yry_sousuo_sure;
	private GridView act_yry_sousuo_gv;
	/**
	 * History store ("sousuo"), kept separate from sp, which holds the current search term.
	 */
	private SharedPreferences sharedPreferences;
	private Adapter_FH_ReSouLiShi adapter;
	private String lishis;
	private String[] lishi;
	private SharedPreferences sp;
	/**
	 * Hot-search terms, loaded once in initView and indexed by each grid item's view tag in click.
	 */
	private List<String> resoulist = new ArrayList<String>();
	/**
	 * Parsed history backing the list adapter, rebuilt on every onStart.
	 */
	private List<String> mlist = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_fh_resou);
		AppThreadLogin app = (AppThreadLogin) getApplication();
		app.addActivity(this);
		sp = getSharedPreferences("loginCookies", Activity.MODE_PRIVATE);
		
		// 历史搜索记录用SharedPreferences保存
		sharedPreferences = getSharedPreferences("sousuo", Activity.MODE_PRIVATE);
		initView();
	}

	@Override
	protected void onStart()
	{

		lishis = sharedPreferences.getString("resou", "");
		// With no stored history, mlist and the adapter stay as they were from the previous start.
		if (!lishis.equals(""))// 不为空
		{
			// 将字符串中的内容以,作为分隔符保存到数组中
			lishi = lishis.substring(0, lishis.length() - 1).split(",");
			// 将数组中的内容保存到集合中
			mlist.clear();
			// Trailing comma is stripped before splitting, e.g. "a,b," becomes "a,b" and then the
			// terms "a" and "b".
			for (String ss : lishi)
			{
				mlist.add(ss);
			}
			// A fresh adapter on each start lets terms appended before the list screen opened show
			// up when the user comes back.
			adapter = new Adapter_FH_ReSouLiShi(getApplicationContext(), mlist);
			act_yry_sousuo_lishi.setAdapter(adapter);

			//点击搜索记录进入房源列表界面
			act_yry_sousuo_lishi.setOnItemClickListener(new OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					Editor mEdit = sp.edit();
					mEdit.putString("resou", mlist.get(position));
					mEdit.commit();
					Intent intent2 = new Intent(getApplicationContext(), Activity_FH_Houselist.class);
					// 带上下拉框第一项
					intent2.putExtra("zoneId", "");
					startActivity(intent2);

				}
			});

		}
		super.onStart();
	}

	private void initView()
	{
		//清空搜索记录
		act_yry_sousuo_clear = (TextView) findViewById(R.id.act_yry_sousuo_clear);
		act_yry_sousuo_clear.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Editor mEdit1 = sharedPreferences.edit();
				// clear() removes every key in "sousuo", not only "resou".
				mEdit1.clear();
				mEdit1.commit();
				if(mlist != null)
				{
					mlist.clear();
				}
				// adapter stays null when onStart found no history, so there is nothing to
				// refresh.
				if(adapter != null)
				{
					adapter.notifyDataSetChanged();
				}
			}
		});
		//历史搜索记录listview
		act_yry_sousuo_lishi = (ListView) findViewById(R.id.act_yry_sousuo_lishi);
		//返回
		act_yry_sousuo_back = (ImageView) findViewById(R.id.act_yry_sousuo_back);
		act_yry_sousuo_back.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		//搜索
		act_yry_sousuo_ed = (EditText) findViewById(R.id.act_yry_sousuo_ed);
		act_yry_sousuo_sure = (TextView) findViewById(R.id.act_yry_sousuo_sure);
		act_yry_sousuo_gv = (GridView) findViewById(R.id.act_yry_sousuo_gv);
		// 从本地读取热搜数据
		loadArray(resoulist);

		// This local adapter hides the field, so the clear button never touches the grid.
		Adapter_FH_ReSou adapter = new Adapter_FH_ReSou(getApplicationContext(), resoulist, this);
		act_yry_sousuo_gv.setAdapter(adapter);
		act_yry_sousuo_sure.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{

				if (act_yry_sousuo_ed.getText().toString() != null && !act_yry_sousuo_ed.getText().toString().equals(""))
				{
					// Commas on both sides make this a whole-term match, e.g. stored "ab,c," and
					// input "b" test ",ab,c," for ",b,", find nothing, and "b" is appended.
					if (("," + sharedPreferences.getString("resou", "")).contains("," + act_yry_sousuo_ed.getText().toString() + ","))// 防止搜索记录出现重复项
					{

					}
					else
					{
						Editor mEdit1 = sharedPreferences.edit();
						// Appends in the same "term," format that onStart parses. The duplicate
						// check uses the stored history string.
						mEdit1.putString("resou", sharedPreferences.getString("resou", "") + act_yry_sousuo_ed.getText().toString() + ",");
						mEdit1.commit();
					}
					// The current term is written even when the history already had it.
					Editor mEdit = sp.edit();
					mEdit.putString("resou", act_yry_sousuo_ed.getText().toString());
					mEdit.commit();
					Intent intent2 = new Intent(getApplicationContext(), Activity_FH_Houselist.class);// 跳房源列表
					// 带上下拉框第一项
					intent2.putExtra("zoneId", "");
					startActivity(intent2);
				}
				else
				{
					//什么都不填点确认跳全行政区
					Intent intent2 = new Intent(getApplicationContext(), Activity_FH_Houselist.class);// 跳房源列表
					// 带上下拉框第一项
					intent2.putExtra("zoneId", "");
					// An empty search leaves the previous "resou" in loginCookies unchanged.
					startActivity(intent2);
				}
			}
		});
		act_yry_sousuo_lishi = (ListView) findViewById(R.id.act_yry_sousuo_lishi);

	}

	// 点击热搜项
	@Override
	public void click(View v)
	{
		// The tag is a position in resoulist. This duplicate check uses mlist, which reflects
		// history only as of the last onStart, unlike the string check behind the confirm button.
		if (mlist.contains(resoulist.get((Integer) v.getTag())))// 防止搜索记录出现重复项
		{

		}
		else
		{
			Editor mEdit1 = sharedPreferences.edit();
			mEdit1.putString("resou", sharedPreferences.getString("resou", "") + resoulist.get((Integer) v.getTag()) + ",");
			mEdit1.commit();
		}

		Editor mEdit = sp.edit();
		mEdit.putString("resou", resoulist.get((Integer) v.getTag()));
		mEdit.commit();
		Intent intent2 = new Intent(getApplicationContext(), Activity_FH_Houselist.class);// 跳房源列表
		// 带上下拉框第一项
		intent2.putExtra("zoneId", "");
		startActivity(intent2);

	}

	public void loadArray(List<String> list)
	{
		SharedPreferences mSharedPreference1 = getSharedPreferences("resouList", Activity.MODE_PRIVATE);
		list.clear();
		// A missing count reads as 0 and gives an empty list, and a missing "Status_i" entry is
		// added as null.
		int size = mSharedPreference1.getInt("Status_size", 0);
		for (int i = 0; i < size; i++)
		{
			list.add(mSharedPreference1.getString("Status_" + i, null));
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();
	}
}
