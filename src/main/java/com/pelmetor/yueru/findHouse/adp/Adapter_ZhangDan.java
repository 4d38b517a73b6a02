/*
 * Lists the payment schedule of a lease, one row per QianYueZhangDanModel, showing the period
 * number, the planned date and the amount due. Only the first row also shows a note label and a
 * fixed text that breaks down what the first payment is made of. All later rows hide both.
 */
package com.pelmetor.yueru.findHouse.adp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelmetor.yueru.R;
import com.pelmetor.yueru.entity.QianYueZhangDanModel;

import java.util.List;

public class Adapter_ZhangDan extends BaseAdapter {
    private LayoutInflater inflater;
    private List<QianYueZhangDanModel> models;
    private Context context;


    /**
     * Leaves every field null. getCount and getView only work on an adapter built with the other
     * constructor.
     */
    public Adapter_ZhangDan(){}
    public Adapter_ZhangDan(Context context,List<QianYueZhangDanModel> models){
        this.context=context;
        this.inflater=LayoutInflater.from(context);
        this.models=models;
    }


    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        return models.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            convertView=inflater.inflate(R.layout.item_act_sr_zhangdanlv,null);
            holder.periodText=(TextView)convertView.findViewById(R.id.act_sr_zhangdanqici);
            holder.dateText=(TextView)convertView.findViewById(R.id.act_sr_zhangdanfukuanriqi);
            holder.amountText=(TextView)convertView.findViewById(R.id.act_sr_zhangdanyingfujine);
            holder.noteText=(TextView)convertView.findViewById(R.id.act_sr_zhangdanshuoming);
            holder.noteLabel=(TextView)convertView.findViewById(R.id.shuoming);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // Wraps the entry id in "第…期", so FEntryID 3 shows as "第3期".
        holder.periodText.setText("第"+models.get(position).getFEntryID()+"期");
        // Keeps only the first ten characters, which is the date part of a "yyyy-MM-dd HH:mm:ss"
        // value. Shorter strings throw StringIndexOutOfBoundsException, and a null date throws
        // NullPointerException.
        holder.dateText.setText(models.get(position).getPlanDate().substring(0,10));
        // Prefixing "" makes a String, because a bare int passed to setText would be read as a
        // string resource id.
        holder.amountText.setText(""+models.get(position).getPayAmount());
        // The fixed breakdown text is set on every row, but the visibility check below means only
        // row 0 shows it.
        holder.noteText.setText("首期租金+服务费+押金+水电押金-优惠金额");
        // Visibility is set in both branches because a recycled view may come from row 0. Without
        // the else branch, later rows could show the note.
        if(position==0){
            holder.noteText.setVisibility(View.VISIBLE);
            holder.noteLabel.setVisibility(View.VISIBLE);
        }else {
            holder.noteText.setVisibility(View.GONE);
            holder.noteLabel.setVisibility(View.GONE);
        }

        return convertView;
    }
    static class ViewHolder {
        private TextView periodText;
        private TextView dateText;
        private TextView amountText;
        private TextView noteText;
        private TextView noteLabel;
    }
}
