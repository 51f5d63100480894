/*
 * Binds a list of financing products to cf_item rows: each row shows a status label, name, annual
 * yield, term, minimum investment, currency type, a progress bar and a picture, and tapping it
 * opens XiangqActivity with the product id. Rows with status 0 get a CountDownTimer, held by their
 * ViewHolder, that rewrites the status text every second. Each such timer also goes into
 * countDownMap, so cancelAllTimers can stop every running countdown at once.
 */
package com.example.lgz.shangtian.MyUtils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.h5interaction.XiangqActivity;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.ViewHolder> {
    private List<SOBEE_CfBean.DataBeanXX.FinancingBean.DataBean> mData;
    private Context context;
    private List<TimerItem> mDatas;
    private long count_down;
    /**
     * Timers keyed by the hash code of the holder's status TextView; a recycled holder keeps its
     * TextView, so rebinding it replaces its entry instead of adding one.
     */
    private SparseArray<CountDownTimer> countDownMap;

    @Override
    public MyAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(context).inflate(R.layout.cf_item, parent, false);
        //实例化viewholder
        MyAdapter.ViewHolder viewHolder = new MyAdapter.ViewHolder(v);
        return viewHolder;
    }

    /**
     * The list drives every bind and getItemCount, so changes to it appear only after the adapter
     * is notified.
     */
    public MyAdapter(List<SOBEE_CfBean.DataBeanXX.FinancingBean.DataBean> mData, Context context, List<TimerItem> timerItems) {
        this.mData = mData;
        this.context = context;
        this.countDownMap = new SparseArray<>();
    }

    /**
     * 取消所有计时器
     */
    public void cancelAllTimers() {
        if (countDownMap == null) {
            return;
        }
        Log.e("TAG", "size :  " + countDownMap.size());
        int size = countDownMap.size();
        // Cancels each stored timer but leaves the entries in the map.
        for (int i = 0; i < size; i++) {
            CountDownTimer countDownTimer = countDownMap.get(countDownMap.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView textView, textView2, textView4, textView5, textView6, textView7, textView8, textView9, textView10;
        private ImageView img;
        private GoodProgressView zzHorizontalProgressBar;
        private RelativeLayout re;
        /**
         * Timer for the row this holder currently shows, kept so the next bind of the recycled
         * holder can cancel it.
         */
        public CountDownTimer countDownTimer;

            public ViewHolder(View itemView) {
                super(itemView);
                textView = itemView.findViewById(R.id.cfbofang_tv);
                textView2 = itemView.findViewById(R.id.cfsyiten_title1);
                textView4 = itemView.findViewById(R.id.cfwuyong1_tv);
                textView5 = itemView.findViewById(R.id.cfwuyong2_tv);
                textView6 = itemView.findViewById(R.id.cfwuyong3_tv);
                textView7 = itemView.findViewById(R.id.cfyy_tv1);
                textView8 = itemView.findViewById(R.id.cfyy_tv2);
                textView9 = itemView.findViewById(R.id.cfyy_tv3);
                textView10 = itemView.findViewById(R.id.cf_bizhong);
                img = itemView.findViewById(R.id.cfbofang_img);
                re = itemView.findViewById(R.id.cfsyitem_1);
                zzHorizontalProgressBar = itemView.findViewById(R.id.cfpgs);
            }
    }

    //将数据附加到对应的item当中
    @Override
    public void onBindViewHolder(final MyAdapter.ViewHolder holder, int position) {
        //如果有定时器这时候就取消
        if (holder.countDownTimer != null) {
            // Holders are reused across positions, so the old row's countdown must stop first or
            // two timers would write to the same TextView.
            holder.countDownTimer.cancel();
        }
        //绑定holder和对应的item倒计时状态的状态将开售和剩余时间关联
        if (mData.get(position).getStatus() == 0) {
            //倒计时毫秒值
            count_down = mData.get(position).getCount_down()*1000L;
            //空集合创建
            mDatas = new ArrayList<TimerItem>();
            //判断倒计时是否结束
            if (count_down > 0) {
                //创建倒计时
                holder.countDownTimer = new CountDownTimer(count_down, 1000) {
                    //每秒显示剩余时间
                    @Override
                    public void onTick(long milliSec) {
                        // count_down arrives in seconds and is multiplied by 1000L in long
                        // arithmetic, e.g. 90 gives 90000 ms, so this fires about once per second
                        // with the remaining time formatted by TimeTools.
                        holder.textView.setText("[即将开始  " + TimeTools.getCountTimeByLong(milliSec) + "]");
                    }
                    //倒计时结束显示00:00:00
                    @Override
                    public void onFinish() {
                        // Shows zero time when the countdown runs out.
                        holder.textView.setText("00:00:00");
                    }
                }.start();
                //启动
                //将计时器放到计时器集合中
                countDownMap.put(holder.textView.hashCode(), holder.countDownTimer);
            } else {
                // Reached when count_down * 1000 is not positive.
                holder.textView.setText("00:00:00");
            }
            //开售字体蓝色
            holder.textView.setTextColor(Color.parseColor("#56A1E8"));
        }
        else if (mData.get(position).getStatus() == 1) {
            //进行中绿色
            holder.textView.setText("[进行中]");
            // Status 1 is shown in green and status 3 in orange; statuses 4 and 5 set only the
            // text, and status 2 matches no branch.
            holder.textView.setTextColor(Color.parseColor("#68DB5C"));
        }
        else if (mData.get(position).getStatus() == 3) {
            //收益中橙色
            holder.textView.setText("[收益中]");
            holder.textView.setTextColor(Color.parseColor("#FF9600"));
        }
        else if (mData.get(position).getStatus() == 4) {
            holder.textView.setText("[返回4]");
        } else if (mData.get(position).getStatus() == 5) {
            holder.textView.setText("[返回5]");
        }
        // Captions 4 to 6 are fixed text; 7 to 9 hold the values, turned into strings by appending
        // an empty string.
        holder.textView2.setText(mData.get(position).getProduct_name());
        holder.textView4.setText("年化收益率");
        holder.textView5.setText("理财期限");
        holder.textView6.setText("起投金额");
        holder.textView7.setText(mData.get(position).getInterest_rate() + "");
        holder.textView8.setText(mData.get(position).getCycle() + "");
        holder.textView9.setText(mData.get(position).getBegin_ether() + "");
        holder.textView10.setText(mData.get(position).getType_name());
        Log.d("prg", mData.get(position).getProgress_bar() + "");
        // A value above 100 becomes its own maximum, so the bar shows full, e.g. 150 gives 150 of
        // 150; values up to 100 are drawn out of 100, e.g. 40 of 100.
        int max = mData.get(position).getProgress_bar();
        if (max > 100) {
            holder.zzHorizontalProgressBar.setMax(max);
            holder.zzHorizontalProgressBar.setProgressValue(mData.get(position).getProgress_bar());
        } else {
            holder.zzHorizontalProgressBar.setMax(100);
            holder.zzHorizontalProgressBar.setProgressValue(mData.get(position).getProgress_bar());
        }
        Glide.with(context).load(mData.get(position).getPic()).into(holder.img);
        // Copied into a final local so the click listener captures this row's id at bind time; it
        // is sent as a string extra named product_id.
        final int id = mData.get(position).getId();
        holder.re.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, XiangqActivity.class);
                intent.putExtra("product_id", id + "");
                context.startActivity(intent);
            }
        });
    }

    //获取适配条目的个数

    @Override
    public int getItemCount() {
        // The row count follows the product list's size.
        return mData.size();
    }
}
