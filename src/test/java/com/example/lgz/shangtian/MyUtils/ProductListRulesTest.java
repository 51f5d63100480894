/*
 * Checks TimeTools' countdown format, and how MyAdapter labels product rows by status while the
 * main looper is advanced to drive the row timers.
 */
package com.example.lgz.shangtian.MyUtils;

import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.Screens;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ProductListRulesTest {

    @Test
    public void countdownTextIsTotalHoursMinutesSeconds() {
        // 90000 ms is 90 s, or 1 min 30 s, and 999 ms rounds down to zero. 90061000 ms is 25 h 1
        // min 1 s, so hours go past 24 without wrapping.
        assertEquals("00:01:30", TimeTools.getCountTimeByLong(90000));
        assertEquals("00:00:00", TimeTools.getCountTimeByLong(999));
        assertEquals("25:01:01", TimeTools.getCountTimeByLong(90061000));
    }

    @Test
    public void statusLabelsAndCountdownOfProductRows() {
        Gson gson = new Gson();
        // Gson reads the unquoted keys leniently. count_down is in seconds, since 90 shows as
        // 00:01:30 below.
        List<SOBEE_CfBean.DataBeanXX.FinancingBean.DataBean> products = Arrays.asList(
                gson.fromJson("{status:0,count_down:90}", SOBEE_CfBean.DataBeanXX.FinancingBean.DataBean.class),
                gson.fromJson("{status:0,count_down:0}", SOBEE_CfBean.DataBeanXX.FinancingBean.DataBean.class),
                gson.fromJson("{status:1}", SOBEE_CfBean.DataBeanXX.FinancingBean.DataBean.class),
                gson.fromJson("{status:3}", SOBEE_CfBean.DataBeanXX.FinancingBean.DataBean.class));
        MyAdapter adapter = new MyAdapter(products, RuntimeEnvironment.getApplication(), TimerItemUtil.getTimerItemList());
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView[] labels = new TextView[products.size()];
        // Each row gets its own holder, so every label keeps its own text for the checks that
        // follow.
        for (int i = 0; i < labels.length; i++) {
            MyAdapter.ViewHolder holder = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(holder, i);
            labels[i] = holder.itemView.findViewById(R.id.cfbofang_tv);
        }
        // Runs the first tick, after which a status 0 row shows its bracketed countdown in blue.
        Screens.idle(0);
        assertEquals("[即将开始  00:01:30]", labels[0].getText().toString());
        assertEquals(Color.parseColor("#56A1E8"), labels[0].getCurrentTextColor());
        Screens.idle(1000);
        assertEquals("[即将开始  00:01:29]", labels[0].getText().toString());
        // 91 s have now passed, more than the 90 s countdown, so the row shows a bare zero time;
        // the row that started at zero shows the same.
        Screens.idle(90000);
        assertEquals("00:00:00", labels[0].getText().toString());
        assertEquals("00:00:00", labels[1].getText().toString());
        // Status 1 reads "in progress" in green and status 3 reads "earning" in orange, both
        // without a countdown.
        assertEquals("[进行中]", labels[2].getText().toString());
        assertEquals(Color.parseColor("#68DB5C"), labels[2].getCurrentTextColor());
        assertEquals("[收益中]", labels[3].getText().toString());
        assertEquals(Color.parseColor("#FF9600"), labels[3].getCurrentTextColor());
    }
}
