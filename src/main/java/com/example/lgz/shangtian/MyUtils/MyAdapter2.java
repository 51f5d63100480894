/*
 * Binds a list of wallet holdings to zhensy_item rows, showing capital, frozen assets, currency
 * type name and a currency image for each entry. Tapping a row opens WdccActivity with that row's
 * wallet id as a string extra, but only when the id is nonzero.
 */
package com.example.lgz.shangtian.MyUtils;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.lgz.shangtian.Bean.MyccBean;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.h5interaction.WdccActivity;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.List;

public class MyAdapter2 extends RecyclerView.Adapter<MyAdapter2.ViewHolder> {
    private List<MyccBean.DataBean> mData;
    private Context context;

    @Override
    public MyAdapter2.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(context).inflate(R.layout.zhensy_item, parent, false);
        //实例化viewholder
        MyAdapter2.ViewHolder viewHolder = new MyAdapter2.ViewHolder(v);
        return viewHolder;
    }

    /**
     * Stores the holdings list and context; every bind and the item count read from this list.
     */
    public MyAdapter2(List<MyccBean.DataBean> mData, Context context) {
        this.mData = mData;
        this.context = context;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView,textView2,textView3;
        private AutoRelativeLayout rl;
        private ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            rl =itemView.findViewById(R.id.zhensy_rl);
            textView = itemView.findViewById(R.id.zhensy_bizhong_tv);
            textView2=itemView.findViewById(R.id.zhensy_dongjie);
            textView3=itemView.findViewById(R.id.zhensy_key);
            img = itemView.findViewById(R.id.zhensy_bizhong_img);
        }

    }

    //将数据附加到对应的item当中
    @Override
    public void onBindViewHolder(final MyAdapter2.ViewHolder holder, int position) {
        //绑定item
        holder.textView3.setText(mData.get(position).getCapital().toString());
        // Frozen assets become text through string concatenation, so a numeric value shows in its
        // default string form.
        holder.textView2.setText((mData.get(position).getFreeze_assets()+"").toString());
        holder.textView.setText(mData.get(position).getType_name().toString());
        Glide.with(context).load(mData.get(position).getPic().toString()).into(holder.img);
        // Read once at bind time and captured, as the int and its string form, by the click
        // listener below.
        final int wallet_id=mData.get(position).getWallet_id();
        final String wallet_ids=wallet_id+"";
        Log.d("wallet_ids",wallet_ids);
        holder.rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A wallet id of 0 makes the tap do nothing; any other value opens the detail
                // screen, e.g. 12 is sent as "12".
                if (wallet_id!=0) {

                    Intent intent = new Intent(context, WdccActivity.class);
                    intent.putExtra("wallet_id",wallet_ids );
                    context.startActivity(intent);

                }
            }
        });


    }
    //获取适配条目的个数

    @Override
    public int getItemCount() {
        // The row count is the size of the holdings list.
        return mData.size();
    }
}
