/*
 * Activity with two buttons. jy0Fangqi closes the screen. jy0Lksz asks the server to send a
 * verification code and, on a code 0 reply, opens DxYzActivity with the account and closes itself.
 * The account comes from the "anhua" preferences: the "phone" value if it is non-empty, otherwise
 * "mail", and that choice also picks the message or the email endpoint. onCreate builds the intent
 * and the preferences helper, and getit and its callbacks rely on both.
 */
package com.example.lgz.shangtian.anquan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.Bean.ZcBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.landing.DxYzActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class Jymmsz0Activity extends AppCompatActivity {


    /**
     * The phone branch of getit posts here and url22 takes the email branch; both share the
     * StringUtils.jiekouqianzui prefix.
     */
    private String url2 = StringUtils.jiekouqianzui + "api/routine/message";
    private String url22 = StringUtils.jiekouqianzui + "api/routine/email";
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Set by getit before each request and read again in its callbacks to fill the intent extra.
     */
    private String account;
    /**
     * Built once in onCreate; each successful reply puts the current account under "sjh3" before
     * starting it.
     */
    private Intent intent;

    @BindView(R.id.jy0_fangqi)
    TextView jy0Fangqi;
    @BindView(R.id.jy0_lksz)
    TextView jy0Lksz;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jymmsz0);
        ButterKnife.bind(this);
        intent = new Intent(Jymmsz0Activity.this, DxYzActivity.class);
        sharedPreferencesHelper = new SharedPreferencesHelper(Jymmsz0Activity.this, "anhua");
    }


    @OnClick({R.id.jy0_fangqi, R.id.jy0_lksz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.jy0_fangqi:

                //点击放弃的时候回到前一个界面
                this.finish();

                break;
            case R.id.jy0_lksz:
                // Disabled before the request so repeated taps don't send several codes. The code 0
                // and code 1 replies and a network error turn it back on.
                jy0Lksz.setEnabled(false);
                getit();
                //点击立刻设置的时候进入短信验证界面
                break;
        }
    }

    private void getit() {
        // A missing "phone" key yields the "" default, which sends control to the mail branch.
        account = (String) sharedPreferencesHelper.getSharedPreference("phone", "");
        if(!"".equals(account)) {
            // The signed map holds the same four values that are posted, so the token is computed
            // over exactly the non-token params.
            Map<String, Object> map = new HashMap<>();
            map.put("controller", "routine");
            map.put("action", "message");
            map.put("model", "api");
            map.put("user_name", account);

            OkHttpUtils.post()
                    .url(url2)
                    .addParams("controller", "routine")
                    .addParams("action", "message")
                    .addParams("token", QfpayUtil.sign(map, StringUtils.jiekoujiawen))
                    .addParams("model", "api")
                    .addParams("user_name", account)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(Jymmsz0Activity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            jy0Lksz.setEnabled(true);
                        }

                        @Override
                        public void onResponse(String s) {

                            // Gson maps the reply body onto ZcBean; only its code is checked.
                            ZcBean bean = new Gson().fromJson(s, ZcBean.class);
                            Log.d("zcBean", s);
                            // Code 0 means the code was sent: the account is forwarded, the
                            // verification screen starts and this one finishes.
                            if (bean.getCode() == 0) {
                                intent.putExtra("sjh3", account);
                                startActivity(intent);
                                finish();
                                jy0Lksz.setEnabled(true);

                            } else if (bean.getCode() == 1) {
                                Toast.makeText(Jymmsz0Activity.this, "发送短信验证码失败", Toast.LENGTH_SHORT).show();
                                jy0Lksz.setEnabled(true);
                            }
                        }
                    });
        }else {
            // The mail branch repeats the phone flow with action "email" and url22, and account
            // now holds the stored "mail" value.
            account = (String) sharedPreferencesHelper.getSharedPreference("mail", "");
            Log.d("woxikeng", account+"111");
            Map<String, Object> map = new HashMap<>();
            map.put("controller", "routine");
            map.put("action", "email");
            map.put("model", "api");
            // Again matches the posted params, so the signature covers the email request.
            map.put("user_name", account);

            OkHttpUtils.post()
                    .url(url22)
                    .addParams("controller", "routine")
                    .addParams("action", "email")
                    .addParams("token", QfpayUtil.sign(map, StringUtils.jiekoujiawen))
                    .addParams("model", "api")
                    .addParams("user_name", account)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(Jymmsz0Activity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            jy0Lksz.setEnabled(true);
                        }

                        @Override
                        public void onResponse(String s) {

                            ZcBean bean = new Gson().fromJson(s, ZcBean.class);
                            Log.d("zcBean", s);
                            if (bean.getCode() == 0) {
                                // The same "sjh3" key carries an email address here, so
                                // DxYzActivity receives either a phone or a mail account under one
                                // name.
                                intent.putExtra("sjh3", account);
                                startActivity(intent);
                                finish();
                                jy0Lksz.setEnabled(true);

                            } else if (bean.getCode() == 1) {
                                Toast.makeText(Jymmsz0Activity.this, "发送邮箱验证码失败", Toast.LENGTH_SHORT).show();
                                jy0Lksz.setEnabled(true);
                            }
                        }
                    });
        }
    }



    /**
     * 把弹框背景变暗
     * @param v
     */
    public void backgroundAlpha(float v) {
        // Window alpha runs from 0 (fully transparent) to 1 (opaque); for example, 0.5 makes the
        // window half transparent and 1 restores it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = v;
        // FLAG_DIM_BEHIND dims whatever lies behind this window, as set in its attributes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The changed attributes take effect only once they are written back with setAttributes.
        getWindow().setAttributes(lp);
    }
}
