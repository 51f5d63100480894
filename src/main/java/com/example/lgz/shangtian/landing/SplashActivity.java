/*
 * Shows the splash layout while asking the server whether an advertisement is on, then opens
 * GuanggaoActivity on code 0 or MainActivity otherwise. The request is signed the same way as in
 * GuanggaoActivity, and every outcome, answer or error, schedules the next screen on handler with
 * the same 2000 ms delay. Leaving early stops both the answer handling, through isFinishing, and
 * any screen already scheduled, through onDestroy.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.example.lgz.shangtian.Bean.GGbean;
import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class SplashActivity extends AppCompatActivity {

    /**
     * Same ad endpoint as GuanggaoActivity; this screen only reads its code, and GuanggaoActivity
     * asks again for the picture itself.
     */
    private String url = StringUtils.jiekouqianzui+"api/user/adsense";
    private boolean hasg=false;
    /**
     * One handler for all delayed screen changes, so onDestroy can cancel them with one call.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Must hold the same pairs as the posted parameters, because the signature is computed
        // from this map.
        Map<String,Object> map=new HashMap<>();
        map.put(StringUtils.jk1,"user");
        map.put(StringUtils.jk2,"adsense");
        map.put(StringUtils.jk4,"api");
        // Delay in milliseconds counted from when the answer or error arrives, not from onCreate:
        // a reply after 500 ms opens the next screen at about 2500 ms.
        final Integer time =2000;
        OkHttpUtils
                .post()
                .url(url)
                .addParams(StringUtils.jk1, "user")
                .addParams(StringUtils.jk2, "adsense")
                .addParams(StringUtils.jk4, "api")
                .addParams(StringUtils.jk3, QfpayUtil.sign(map, StringUtils.jiekoujiawen))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Left with back before the answer came: nothing opens (also below).
                        if (isFinishing()) return;
                        // A failed request still leads on to MainActivity after the same delay.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent=new Intent(SplashActivity.this, MainActivity.class);
                                intent.putExtra("tz","0");
                                startActivity(intent);
                                finish();
                            }
                        },time);

                    }

                    @Override
                    public void onResponse(String response) {
                        if (isFinishing()) return;
                        Log.d("resp",response);
                        Gson gson=new Gson();
                        GGbean gGbean = gson.fromJson(response, GGbean.class);
                        // Only on code 0 does GuanggaoActivity follow, which runs its own
                        // countdown before MainActivity.
                        if (gGbean.getCode()==0){
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    // No extras here; GuanggaoActivity adds "tz" itself when it
                                    // moves on.
                                    Intent	intent=new Intent(SplashActivity.this, GuanggaoActivity.class);
                                    startActivity(intent);
                                    finish();
                                }
                            },time);
                        }else {
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Intent intent=new Intent(SplashActivity.this, MainActivity.class);
                                    intent.putExtra("tz","0");
                                    startActivity(intent);
                                    finish();
                                }
                            },time);
                        }
                    }
                });
            }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so a later getIntent returns the newest one delivered to this
        // running instance.
        setIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The user left the splash (back): its pending screen must not open afterwards.
        handler.removeCallbacksAndMessages(null);
    }
}
