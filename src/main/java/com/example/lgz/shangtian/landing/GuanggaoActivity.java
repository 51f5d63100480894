/*
 * Shows a full-screen advertisement with a seconds countdown, then moves on to MainActivity.
 * onCreate starts the countdown at once and, in parallel, posts a signed request for the ad; an
 * answer with code 0 replaces the picture and the link. The countdown and both click handlers
 * share mRunnable on mhandler, and each path removes it before leaving, so one next screen opens.
 * Tapping the picture opens the ad link in Ggaoh5Activity; tapping the counter skips straight to
 * MainActivity.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.lgz.shangtian.Bean.GGbean;
import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.h5interaction.Ggaoh5Activity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class GuanggaoActivity extends AppCompatActivity {


    @BindView(R.id.guanggao_img)
    ImageView guanggaoImg;
    @BindView(R.id.guanggao_timetv)
    TextView guanggaoTimetv;


    /**
     * Same endpoint that SplashActivity queries.
     */
    private String url = StringUtils.jiekouqianzui+"api/user/adsense";
    /**
     * Link opened when the picture is tapped; it stays as is unless the ad request answers with
     * code 0.
     */
    private String imgurl="https://app.adsite.example/api/about/activity.html";
    private Intent intent;
    /**
     * Seconds left; only mRunnable changes it.
     */
    private Integer time=3;
    private  Handler mhandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                this.removeMessages(1);
               this.sendEmptyMessageDelayed(1,1000);
            }
        }
    };
    // Counts the ad down once per second, then opens the main screen
    Runnable mRunnable =new Runnable() {
        @Override
        public void run(){
            // Each pass decrements before showing, so the label never shows the starting value:
            // from 3 it reads 2, 1, 0, and the fourth pass, about three seconds after the first,
            // finds 0 and leaves.
            if(time>0){
                time--;
                guanggaoTimetv.setText("广告剩余 "+ String.valueOf(time) +"秒");
                mhandler.postDelayed(mRunnable,1000);
            } else {
                mhandler.removeCallbacks(mRunnable);
                Intent intent = new Intent(GuanggaoActivity.this, MainActivity.class);
                // Every path from this screen and from SplashActivity into MainActivity sends the
                // same "tz" value "0".
                intent.putExtra("tz", "0");
                startActivity(intent);
                finish(); }

        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guanggao);
         ButterKnife.bind(this);
        // The countdown starts before the request goes out, so the screen still moves on when the
        // server never answers.
        mhandler.post(mRunnable);
        // The signature is computed over the same three name/value pairs that are posted below, so
        // a new parameter must be added to both the map and the request.
        Map<String, Object> map = new HashMap<>();
        map.put(StringUtils.jk1, "user");
        map.put(StringUtils.jk2, "adsense");
        map.put(StringUtils.jk4, "api");
        OkHttpUtils.post().url(url).addParams(StringUtils.jk1, "user")
                .addParams(StringUtils.jk2, "adsense")
                .addParams(StringUtils.jk4, "api")
                .addParams(StringUtils.jk3, QfpayUtil.sign(map, StringUtils.jiekoujiawen))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        GGbean gGbean = gson.fromJson(response, GGbean.class);
                        // Any other code leaves the default link and the image view unchanged.
                        if (gGbean.getCode() == 0) {
                            imgurl=gGbean.getData().getAndroid().getUrl();
                            // Loaded through the application: an answer that arrives after the
                            // countdown closed this screen must not start a load for it (that throws).
                            Glide.with(getApplicationContext()).load(gGbean.getData().getAndroid().getPic()).asBitmap().into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    BitmapDrawable drawable = new BitmapDrawable(resource);
                                    // setBackground exists only from API 16 (JELLY_BEAN); on older
                                    // devices the picture is loaded but not shown.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        guanggaoImg.setBackground(drawable);
                                    }
                                }
                            });

                        }
                    }
                });
    }

    @OnClick({R.id.guanggao_img, R.id.guanggao_timetv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.guanggao_img:
                // Stopping the countdown first keeps it from opening MainActivity on top of the ad
                // page.
                mhandler.removeCallbacks(mRunnable);
                intent = new Intent(GuanggaoActivity.this, Ggaoh5Activity.class);
                // Either the default link or the one from the ad answer, depending on whether an
                // answer with code 0 arrived before the tap.
                intent.putExtra("url", imgurl);
                startActivity(intent);
                finish();
                break;
            case R.id.guanggao_timetv:
                // Tapping the counter skips the rest of the countdown and goes where its end would
                // go.
                mhandler.removeCallbacks(mRunnable);
                Intent intent = new Intent(GuanggaoActivity.this, MainActivity.class);
                intent.putExtra("tz", "0");
                startActivity(intent);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Back leaves while the countdown runs: it must not open MainActivity afterwards.
        mhandler.removeCallbacks(mRunnable);
    }
}
