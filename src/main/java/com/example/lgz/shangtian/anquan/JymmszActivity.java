/*
 * Drives a screen that sets a payment password. Two password fields are re-checked every 300 ms by
 * register, and the confirm button is enabled only when the first passes StringUtils.JYPassword
 * and the second matches it. On confirm, the "type" extra picks the path. "1" RSA-encrypts the
 * password and posts it straight to setpaymentpsd. "0" first asks the server to send a code to the
 * phone or email in "sjh3", then opens a bottom popup where the code is checked through checkmsg
 * before the same encrypted save request is sent. Every request is signed by QfpayUtil.sign over a
 * map holding the values posted, and a successful save returns to AqZxActivity.
 */
package com.example.lgz.shangtian.anquan;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.Bean.DxyzBean;
import com.example.lgz.shangtian.Bean.SzmmBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.RSAUtils;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds the bound views plus the state that register recomputes and the click handlers and network
 * callbacks read. Everything here runs on the main thread: the polling runnable, the Handler
 * messages and the OkHttpUtils callbacks that show toasts and start activities.
 */
public class JymmszActivity extends AppCompatActivity {

    @BindView(R.id.jymm_toolbar)
    Toolbar jymmToolbar;
    @BindView(R.id.jymmsz_szmm_edt)
    EditText jymmszSzmmEdt;
    @BindView(R.id.jymmsz_szmm2_edt)
    EditText jymmszSzmm2Edt;
    @BindView(R.id.jymmsz_mingmi1_img)
    ImageView jymmszMingmi1Img;
    @BindView(R.id.jymmsz_mingmi2_img)
    ImageView jymmszMingmi2Img;
    /**
     * True while the matching field is masked; each eye-icon tap flips it and swaps both the
     * transformation method and the icon.
     */
    private boolean isHideFirst = true;
    private boolean isHideSecond = true;
    @BindView(R.id.jymmsz_queren_btn)
    Button jymmszQuerenBtn;
    @BindView(R.id.jymmsz_quxiao_btn)
    ImageView jymmszQuxiaoBtn;
    private Intent intent;
    /**
     * Latest text of the two fields, copied by register on every polling pass rather than by a
     * text listener.
     */
    private String mm;
    private String zcsr;
    private Boolean idBoolean;
    private Boolean userTokenBoolean;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Account id and token read from the "anhua" preferences in onCreate and read again just
     * before the popup path saves the password.
     */
    private String id;
    private String user_token;
    /**
     * Last RSA ciphertext of the password. Both save paths write and send it, so a failed
     * encryption leaves an older value in place.
     */
    private String jiami;
    /**
     * Both values come from the launching Intent: type chooses direct save ("1") or code
     * verification first ("0"), and sjh3 is the phone number or email that receives the code.
     */
    private String type;
    private String sjh3;
    private Intent receivedIntent;
    private String mingwen;
    private boolean isEnabled = false;
    /**
     * success means the first field passes the format check; success2 means the second field
     * equals a valid, non-empty first field. Both are rewritten on each register pass.
     */
    private boolean success = false;
    private boolean success2 = false;
    /**
     * Endpoints share the StringUtils.jiekouqianzui prefix: url saves the payment password, url2
     * requests an SMS code.
     */
    private String url = StringUtils.jiekouqianzui + "api/routine/setpaymentpsd";
    private String url2 = StringUtils.jiekouqianzui + "api/routine/message";
    @BindView(R.id.jymmsz_deletate_img)
    ImageView jymmszDeletateImg;
    @BindView(R.id.jymmsz_deletate2_img)
    ImageView jymmszDeletate2Img;
    @BindView(R.id.jymm_cuowu1_tv)
    TextView jymmCuowu1Tv;
    @BindView(R.id.jymm_cuowu2_tv)
    TextView jymmCuowu2Tv;
    /**
     * url22 requests an email code and urlpd checks the code typed in the popup.
     */
    private String url22 = StringUtils.jiekouqianzui + "api/routine/email";
    private String urlpd = StringUtils.jiekouqianzui + "api/routine/checkmsg";
    // 创建Handler对象
    private Handler mhandler = new Handler()
    {
        // Runnables given to post or postDelayed, such as mRunnable, run directly and never reach
        // this method. Only a message with what == 1 does, and it then reschedules itself every
        // second.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1)
            {
                // 结束延时任务
                removeMessages(1);
                // 每隔1秒执行一次
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set and ButterKnife bound before register runs, because register
        // reads and changes the bound views straight away.
        setContentView(R.layout.activity_jymmsz);
        ButterKnife.bind(this);
        register();
        // Starts the 300 ms validation poll. The first run happens on the next pass of the main
        // loop, after onCreate returns.
        mhandler.post(mRunnable);
        sharedPreferencesHelper = new SharedPreferencesHelper(
                this, "anhua");
        id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
        user_token = (String) sharedPreferencesHelper.getSharedPreference(
                "user_token", "");
        receivedIntent = getIntent();
        // Both extras are read without a default, and sjh3 is used later for masking and for
        // choosing between the SMS and email endpoints.
        sjh3 = receivedIntent.getStringExtra("sjh3");
        Log.d("sjh3", sjh3);
        type = receivedIntent.getStringExtra("type");
        Log.d("type", type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the poll. Otherwise mRunnable would keep re-posting itself
        // every 300 ms after the screen is gone.
        mhandler.removeCallbacks(mRunnable);
    }

    /**
     * Recomputes the whole form state from the two fields: clear-icon state, the two hint labels,
     * success, success2 and the confirm button. Example: if "123456" passes JYPassword and both
     * fields hold it, both labels turn blue and the button becomes enabled with colour #4348A7. If
     * the second field holds "12345", it shows "密码确认不一致" in red and the button goes grey and
     * disabled.
     */
    private void register() {
        mm = jymmszSzmmEdt.getText().toString();
        zcsr = jymmszSzmm2Edt.getText().toString();
        // The clear icon is enabled only when its field has text; otherwise it shows baitu_icon
        // and ignores taps.
        if ("".equals(mm)) {
            jymmszDeletateImg.setEnabled(false);
            jymmszDeletateImg.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.baitu_icon));
        } else {
            jymmszDeletateImg.setEnabled(true);
            jymmszDeletateImg.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.clear_icon));
        }
        if ("".equals(zcsr)) {
            jymmszDeletate2Img.setEnabled(false);
            jymmszDeletate2Img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.baitu_icon));
        } else {
            jymmszDeletate2Img.setEnabled(true);
            jymmszDeletate2Img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.clear_icon));
        }


        // An empty field and a field that fails JYPassword end in the same state, a blank label
        // and success false. Only a passing value shows "格式正确".
        if (StringUtils.JYPassword(mm) || "".equals(mm)) {
            if (StringUtils.JYPassword(mm)) {
                jymmCuowu1Tv.setText("格式正确");
                jymmCuowu1Tv.setTextColor(Color.BLUE);
                success = true;
            } else {
                if ("".equals(mm)) {
                    jymmCuowu1Tv.setText("");
                    jymmCuowu1Tv.setTextColor(Color.RED);
                    success = false;
                }
            }
        } else {
            jymmCuowu1Tv.setText("");
            jymmCuowu1Tv.setTextColor(Color.RED);
            success = false;
        }
        // The confirm field is judged only once the first field is valid. An empty confirm field
        // clears its label instead of reporting a mismatch.
        if (success) {
            if (!mm.equals(zcsr) || ("".equals(zcsr))) {

                if ("".equals(zcsr)) {
                    jymmCuowu2Tv.setText("");
                    success2 = false;

                } else {
                    jymmCuowu2Tv.setText("密码确认不一致");
                    jymmCuowu2Tv.setTextColor(Color.RED);
                    success2 = false;

                }
            } else {
                jymmCuowu2Tv.setText("密码设置正确");
                jymmCuowu2Tv.setTextColor(Color.BLUE);
                success2 = true;

            }
        } else if (!success) {
            jymmCuowu2Tv.setText("");

        }

        // The button is the only gate on submission, so a confirm tap always comes after a pass
        // where both checks held.
        if (success && success2) {
            jymmszQuerenBtn.setBackgroundColor(Color.parseColor("#4348A7"));
            jymmszQuerenBtn.setEnabled(true);
        } else {
            jymmszQuerenBtn.setBackgroundColor(Color.parseColor("#7C7C7C"));
            jymmszQuerenBtn.setEnabled(false);
        }

    }

    @OnClick({R.id.jymmsz_quxiao_btn, R.id.jymmsz_mingmi1_img, R.id.jymmsz_mingmi2_img, R.id.jymmsz_queren_btn, R.id.jymmsz_deletate_img, R.id.jymmsz_deletate2_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel opens AqZxActivity and finishes this screen, so Back from there does not
            // return here.
            case R.id.jymmsz_quxiao_btn:
                intent = new Intent(JymmszActivity.this, AqZxActivity.class);
                startActivity(intent);
                finish();
                break;
            // Switching the transformation method changes how the text is drawn, so the caret is
            // moved back to the end afterwards.
            case R.id.jymmsz_mingmi1_img:
                //点击前隐藏的话，点击后显示
                if (isHideFirst) {
                    HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod.getInstance();
                    jymmszSzmmEdt.setTransformationMethod(method1);  //显示密码
                    jymmszMingmi1Img.setBackgroundResource(R.drawable.mingmi_icon); //改变眼睛图标

                    isHideFirst = false;
                } else {
                    //点击前显示的话，点击后隐藏
                    PasswordTransformationMethod method2 = PasswordTransformationMethod.getInstance();
                    jymmszSzmmEdt.setTransformationMethod(method2);
                    jymmszMingmi1Img.setBackgroundResource(R.drawable.mingmi2_icon);

                    isHideFirst = true;
                }
                //光标移到末尾
                int index1 = jymmszSzmmEdt.getText().toString().length();
                jymmszSzmmEdt.setSelection(index1);
                break;
            case R.id.jymmsz_mingmi2_img:
                // Same toggle as above, applied to the confirm field and its own flag and icon.
                if (isHideSecond) {
                    HideReturnsTransformationMethod method1 = HideReturnsTransformationMethod.getInstance();
                    jymmszSzmm2Edt.setTransformationMethod(method1);
                    jymmszMingmi2Img.setBackgroundResource(R.drawable.mingmi_icon);
                    isHideSecond = false;
                } else {
                    PasswordTransformationMethod method2 = PasswordTransformationMethod.getInstance();
                    jymmszSzmm2Edt.setTransformationMethod(method2);
                    jymmszMingmi2Img.setBackgroundResource(R.drawable.mingmi2_icon);
                    isHideSecond = true;
                }
                int index2 = jymmszSzmm2Edt.getText().toString().length();
                jymmszSzmm2Edt.setSelection(index2);
                break;
            case R.id.jymmsz_queren_btn:
                Log.d("cw", "0");
                // Type "1" saves the password directly, with no verification code step.
                if (type.equals("1")) {
                    Log.d("cw", "1");
                    String pwd = jymmszSzmmEdt.getText().toString();
                    try {
                        // Only the RSA-encrypted form of the password is sent. If key parsing or
                        // encryption throws, jiami keeps its previous value (null on first use)
                        // and the request still goes out.
                        PublicKey publicKey = RSAUtils.getPublicKey(gongyao);
                        jiami = RSAUtils.encrypt1(pwd, publicKey);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The signed map holds the same keys and values as the posted parameters. If
                    // one list changes, the other must change with it or the signature will no
                    // longer match the request.
                    Map<String, Object> params = new HashMap<>();
                    params.put("user_token",user_token);
                    params.put("id",id);
                    params.put("payment_psd",jiami);
                    params.put(StringUtils.jk1,"routine");
                    params.put(StringUtils.jk2,"setpaymentpsd");
                    params.put(StringUtils.jk4,"api");
                    OkHttpUtils.post().url(url).addParams("user_token", user_token)
                            .addParams("id",id)
                            .addParams("payment_psd",jiami)
                            .addParams(StringUtils.jk1,"routine")
                            .addParams(StringUtils.jk2,"setpaymentpsd")
                            .addParams(StringUtils.jk4,"api")
                            .addParams(StringUtils.jk3,QfpayUtil.sign(params,StringUtils.jiekoujiawen))
                            .build().execute(new StringCallback() {
                        // A network failure shows a toast, and the user stays on this screen.
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(JymmszActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.d("wdrs",response);
                            SzmmBean bean =new Gson().fromJson(response,SzmmBean.class);
                            // Code 0 means the password was saved, so the screen moves on. Code 1
                            // shows "验证失败". Any other code leaves the screen unchanged with no
                            // message.
                            if (bean.getCode() == 0) {
                                intent = new Intent(JymmszActivity.this, AqZxActivity.class);
                                startActivity(intent);
                                finish();
                            } else if (bean.getCode() == 1) {
                                Toast.makeText(JymmszActivity.this, "验证失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                } else if (type.equals("0")) {
                    // A phone number goes to the SMS endpoint and an email to the email endpoint.
                    // If sjh3 is neither, no code request is sent, but the popup still opens
                    // below.
                    if (StringUtils.isMobile(sjh3)) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("controller", "routine");
                        params.put("action", "message");
                        params.put("model", "api");
                        params.put("user_name", sjh3);
                        OkHttpUtils.post().url(url2).addParams(StringUtils.jk1, "routine").
                                addParams(StringUtils.jk2, "message")
                                .addParams(StringUtils.jk3, QfpayUtil.sign(params, StringUtils.jiekoujiawen))
                                .addParams(StringUtils.jk4, "api")
                                .addParams("user_name", sjh3).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Toast.makeText(JymmszActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                // The reply is only logged; whether the code was really sent is
                                // not checked before the popup appears.
                                Log.d("dxyz", response);
                            }
                        });
                    } else if (StringUtils.isEmail(sjh3)) {
                        //邮件
                        Map<String, Object> params = new HashMap<>();
                        params.put("controller", "routine");
                        params.put("action", "email");
                        params.put("model", "api");
                        params.put("user_name", sjh3);
                        OkHttpUtils.post().url(url22).addParams(StringUtils.jk1, "routine").
                                addParams(StringUtils.jk2, "email")
                                .addParams(StringUtils.jk3, QfpayUtil.sign(params, StringUtils.jiekoujiawen))
                                .addParams(StringUtils.jk4, "api")
                                .addParams("user_name", sjh3).build().execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Toast.makeText(JymmszActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.d("dxyz", response);
                            }
                        });
                    }
                    // The popup opens as soon as the request is queued, without waiting for its
                    // response.
                    popuinit();
                }

                break;
            case R.id.jymmsz_deletate_img:
                jymmszSzmmEdt.setText("");
                break;
            case R.id.jymmsz_deletate2_img:
                jymmszSzmm2Edt.setText("");
                break;
        }
    }

    @SuppressLint("WrongConstant")
    private void popuinit() {
        View view = LayoutInflater.from(this).inflate(R.layout.my_popuwindow_view, null);
        //透明度
        backgroundAlpha(0.2f);
        TextView quxiaoBtn = view.findViewById(R.id.popup_quxiao_tv);
        TextView sjhTv = view.findViewById(R.id.popup_sjh_tv);
        Button querenBtn = view.findViewById(R.id.popup_queren_btn);
        // Declared final so the anonymous listeners and the countdown handler below can read these
        // views.
        final TextView popupedt = view.findViewById(R.id.popup_edt);
        final TextView cxfsbtn = view.findViewById(R.id.popup_cxfs_btn);

        // Each message lowers countSeconds by one, keeps resend disabled and schedules the next
        // message a second later. At 0 the count resets to 60 and resend is enabled again.
        // Example: the first message turns 60 into 59 at once, so the label reads 59 straight away
        // and resend becomes available about 60 s later. A countdown left from an earlier popup is
        // stopped first, so the new one starts again from 60.
        if (mCountHandler != null) mCountHandler.removeMessages(0);
        countSeconds = 60;
        // A new handler is made for each popup so the countdown updates that popup's resend
        // button; mCountHandler always refers to the newest one.
        mCountHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (countSeconds > 0) {
                    countSeconds--;
                    cxfsbtn.setTextColor(Color.parseColor("#BAC5CB"));
                    cxfsbtn.setText(countSeconds + "秒后重新获取验证码");
                    cxfsbtn.setEnabled(false);
                    //发送延时消息
                    mCountHandler.sendEmptyMessageDelayed(0, 1000);
                } else {
                    countSeconds = 60;
                    cxfsbtn.setText("重新发送");
                    cxfsbtn.setTextColor(Color.parseColor("#009AD9"));
                    cxfsbtn.setEnabled(true);
                }
            }

        };


        // popuinit is reached from a click on the main thread, so this runs at once and sends the
        // first countdown message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountHandler.sendEmptyMessage(0);
            }
        });


        // The last argument makes the popup focusable, so its edit field can take the keyboard and
        // a tap outside dismisses it.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        window.setOutsideTouchable(true); //设置外部可以点击
        window.setTouchable(true); //设置控件可以点击
        View anchorView = getWindow().getDecorView();
        // Dismissal by an outside tap or the Back key skips the cancel button, so the full window
        // alpha is restored here as well.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                window.dismiss();
            }
        });
        // Checks the typed code with checkmsg. Only when the reply code is 0 does it encrypt the
        // current password and post setpaymentpsd, and the screen moves on only when that second
        // reply is also code 0.
        querenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Map<String,Object> params=new HashMap<>();
                params.put(StringUtils.jk1,"routine");
                params.put(StringUtils.jk2,"checkmsg");
                params.put(StringUtils.jk4,"api");
                params.put("user_name",sjh3);
                params.put("verify_code",popupedt.getText().toString());

                OkHttpUtils.post().url(urlpd)
                        .addParams(StringUtils.jk1,"routine")
                        .addParams(StringUtils.jk2,"checkmsg")
                        .addParams(StringUtils.jk3,QfpayUtil.sign(params,StringUtils.jiekoujiawen))
                        .addParams(StringUtils.jk4,"api")
                        .addParams("user_name",sjh3)
                        .addParams("verify_code",popupedt.getText().toString())
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Toast.makeText(JymmszActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                DxyzBean dxyzBean= new Gson().fromJson(response,DxyzBean.class);
                                if(dxyzBean.getCode() == 0){

                                    // id and token are read again from preferences right before
                                    // the save request, rather than reusing the values from
                                    // onCreate.
                                    id=(String)sharedPreferencesHelper.getSharedPreference("id", "");
                                    user_token=(String)sharedPreferencesHelper.getSharedPreference("user_token", "");
                                    // The password is read when the code check succeeds, so the
                                    // request carries whatever the first field holds at that
                                    // moment.
                                    final String pwd=jymmszSzmmEdt.getText().toString();
                                    try {
                                        PublicKey publicKey = RSAUtils.getPublicKey(gongyao);
                                        mingwen=pwd;
                                        jiami = RSAUtils.encrypt1(pwd, publicKey);
                                    } catch (Exception e1) {
                                        e1.printStackTrace();
                                    }

                                    // As in the direct path, this map must match the posted fields
                                    // for QfpayUtil.sign to produce the signature that goes with
                                    // them.
                                    Map<String, Object> hashMap = new HashMap<>();
                                    hashMap.put("user_token",user_token);
                                    hashMap.put("id",id);
                                    hashMap.put("payment_psd",jiami);
                                    hashMap.put(StringUtils.jk1,"routine");
                                    hashMap.put(StringUtils.jk2,"setpaymentpsd");
                                    hashMap.put(StringUtils.jk4,"api");

                                    OkHttpUtils.post().url(url)
                                            .addParams("user_token",user_token)
                                            .addParams("id",id)
                                            .addParams("payment_psd",jiami)
                                            .addParams(StringUtils.jk1,"routine")
                                            .addParams(StringUtils.jk2,"setpaymentpsd")
                                            .addParams(StringUtils.jk4,"api")
                                            .addParams(StringUtils.jk3,QfpayUtil.sign(hashMap,StringUtils.jiekoujiawen))
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Request request, Exception e) {
                                                    Toast.makeText(JymmszActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                                }

                                                @Override
                                                public void onResponse(String response) {
                                                    SzmmBean xgslBean= new Gson().fromJson(response,SzmmBean.class);
                                                    // Code 0 shows "验证成功" and returns to AqZxActivity.
                                                    // Code 1 shows "验证失败" and keeps the popup open for
                                                    // another try.
                                                    if(xgslBean.getCode() == 0){
                                                        Toast.makeText(JymmszActivity.this,"验证成功",Toast.LENGTH_SHORT).show();
                                                        intent=new Intent(JymmszActivity.this,AqZxActivity.class);
                                                        startActivity(intent);
                                                        finish();
                                                    }else if(xgslBean.getCode() == 1){
                                                        Toast.makeText(JymmszActivity.this,"验证失败",Toast.LENGTH_SHORT).show();
                                                    }
                                                }
                                            });


                                }else if(dxyzBean.getCode() == 1){
                                    Toast.makeText(JymmszActivity.this,"验证失败",Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

            }
        });
        // Anything that is not a mobile number is masked as an email. The first two characters
        // before '@' stay and the rest of them become ****. Example: abcdef@x shows ab****@x, and
        // a@x shows a****@x.
        if (StringUtils.isMobile(sjh3)) {
            // A phone number is shown in the masked form StringUtils.phoneNoHide returns.
            sjhTv.setText(StringUtils.phoneNoHide(sjh3));
        } else {
            String email2 = sjh3.replaceFirst("^([^@]{0,2})[^@]*", "$1****");
            sjhTv.setText(email2);
        }

        // The second call replaces the mode set by the first, so only SOFT_INPUT_ADJUST_RESIZE
        // remains.
        window.setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED);
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // The popup is anchored to the decor view at the bottom edge, with zero offset.
        window.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);
        // Cancel restores the alpha before dismissing; the dismiss listener then restores it once
        // more, which has no further effect.
        quxiaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                window.dismiss();
            }
        });
        // Resend sends the same code request as the first send. It does not restart the countdown,
        // so the button stays enabled after a resend.
        cxfsbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isMobile(sjh3)) {
                    Map<String, Object> params = new HashMap<>();
                    params.put("controller", "routine");
                    params.put("action", "message");
                    params.put("model", "api");
                    params.put("user_name", sjh3);
                    OkHttpUtils.post().url(url2).addParams(StringUtils.jk1, "routine").
                            addParams(StringUtils.jk2, "message")
                            .addParams(StringUtils.jk3, QfpayUtil.sign(params, StringUtils.jiekoujiawen))
                            .addParams(StringUtils.jk4, "api")
                            .addParams("user_name", sjh3).build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(JymmszActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.d("dxyz", response);
                        }
                    });
                } else if (StringUtils.isEmail(sjh3)) {
                    //邮件
                    Map<String, Object> params = new HashMap<>();
                    params.put("controller", "routine");
                    params.put("action", "email");
                    params.put("model", "api");
                    params.put("user_name", sjh3);
                    OkHttpUtils.post().url(url22).addParams(StringUtils.jk1, "routine").
                            addParams(StringUtils.jk2, "email")
                            .addParams(StringUtils.jk3, QfpayUtil.sign(params, StringUtils.jiekoujiawen))
                            .addParams(StringUtils.jk4, "api")
                            .addParams("user_name", sjh3).build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {
                            Toast.makeText(JymmszActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response) {
                            Log.d("dxyz", response);
                        }
                    });
                }

            }
        });
    }

    /**
     * Sets the alpha of the whole activity window. popuinit passes 0.2 when the popup opens, and 1
     * is passed when it closes. FLAG_DIM_BEHIND is added on every call and never cleared.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    /**
     * Shared by every popup opened from this screen; it is reset to 60 when a popup opens and when
     * a countdown reaches 0.
     */
    private int countSeconds = 60;

    /**
     * Countdown handler of the most recently opened popup; popuinit replaces it, after removing
     * its pending messages.
     */
    private Handler mCountHandler;


    /**
     * Public key text given to RSAUtils.getPublicKey before each encryption; both save paths
     * encrypt the password with it.
     */
    private String gongyao = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCn3W5WTEMIFCimHt30MqR0bI5IUjeovGe9q10sg3vwLR6MstM/ZK58W5mIbQWJnbcWF7UESmjKLCRmiubMHfTaZvqV+Kvxx1CRrlKXvOLwcjaWMBVhgEwhBCVSnJTjyC3mylIXQmVcRjKpD7yV0TukZOKazt16XD7UOkheLMGQSwIDAQAB";


    // 每300毫秒刷新一次输入校验
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Polling instead of text listeners keeps the labels and button within 300 ms of the
            // typed text. The runnable re-posts itself on mhandler until onDestroy removes it.
            register();
            mhandler.postDelayed(mRunnable, 300);
        }
    };
}
