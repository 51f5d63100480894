/*
 * Runs the verification-code screen for four flows, told apart by which one of the launch extras
 * "sjh" (registration), "sjh1" (forgot password), "sjhbd" (account binding) or "sjh3" is set.
 * onCreate takes that value as cd and picks the SMS or email send endpoint for resends, and
 * onStart starts a 60-second countdown on a Handler. When SecurityCodeView reports a full entry,
 * inputComplete posts cd and the code to the check endpoint, signed with QfpayUtil.sign. On
 * success it opens the next screen for the flow; for binding, that happens only after a second
 * signed request succeeds. Tapping the countdown label posts a new send request and restarts the
 * countdown.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.Bean.DxyzBean;
import com.example.lgz.shangtian.Bean.Zhanghaobd;
import com.example.lgz.shangtian.MyUtils.AutoUtils;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.anquan.AqZxActivity;
import com.example.lgz.shangtian.anquan.JymmszActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * Implementing SecurityCodeView.InputCompleteListener lets the code view call inputComplete and
 * deleteContent on this activity once setListener has registered it.
 */
public class DxYzActivity extends AppCompatActivity implements SecurityCodeView.InputCompleteListener {

    /**
     * Cancel button; its clicks reach onViewClicked through the binding class.
     */
    @BindView(R.id.dx_quxiao_btn)
    ImageView dxQuxiaoBtn;
    /**
     * Code entry view; it is cleared after a rejected code so the next full entry fires
     * inputComplete again.
     */
    @BindView(R.id.edit_security_code)
    SecurityCodeView editSecurityCode;
    /**
     * Shows the countdown and doubles as the resend button; the Handler keeps it disabled while
     * seconds remain, so taps only reach onViewClicked once the count has run out.
     */
    @BindView(R.id.dx_time_tv)
    TextView dxTimeTv;
    /**
     * Prompt line, turned red with an error text when the server rejects the entered code.
     */
    @BindView(R.id.dx_cxsrts_tv)
    TextView dxCxsrtsTv;
    /**
     * Optional extra; in the registration flow it is forwarded to SzMmActivity, and in the binding
     * flow its presence switches the request to type "3" with an open_id field.
     */
    private String openid;
    /**
     * Launch extras, at most one expected to be non-null; onCreate, inputComplete, onBackPressed
     * and onViewClicked each test the same null pattern to decide the flow, so a new flow must be
     * added to all four.
     */
    private String sjh;
    private String sjh1;
    private String sjh2;
    private String sjh3;
    private Intent intent2;
    /**
     * Next screen, built in the check callback; in the binding flow it is built before the binding
     * request and started only from that request's success callback.
     */
    private Intent intent;
    private String usersuccess;
    private String userinfomsg;
    /**
     * Created in the binding branch before the request is sent, because the request's success
     * callback writes the bound phone or mail back through this same helper.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Boolean userTokenFlag,idFlag;
    /**
     * Copied from whichever extra is set and sent as user_name in every request; it stays null
     * when no single extra is set.
     */
    private String cd;//判断接口的手机邮箱
    /**
     * Holds the very String instance of url2 or url22, which is what lets onViewClicked compare
     * with ==; it stays "" when the account passes neither isEmail nor isMobile, and then a resend
     * tap sends nothing.
     */
    private String urlzz="";
    private String url = StringUtils.jiekouqianzui + "api/routine/checkmsg";//验证码
    private String url2 = StringUtils.jiekouqianzui+"api/routine/message";//手机发送验证码
    private String url22=StringUtils.jiekouqianzui+"api/routine/email";//邮箱发送验证码
    /**
     * Used only by the binding flow, with type "1" for a mobile number, "2" for an email and "3"
     * when an openid came with the launch.
     */
    private String url3=StringUtils.jiekouqianzui+"api/routine/binding";//绑定账号

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the views up in the window's
        // decor view.
        setContentView(R.layout.activity_dx_yz);
        AutoUtils.auto(this);
        ButterKnife.bind(this);
        intent2 = getIntent();
        openid = intent2.getStringExtra("openid");
        sjh = intent2.getStringExtra("sjh");
        sjh1 = intent2.getStringExtra("sjh1");
        sjh2 = intent2.getStringExtra("sjhbd");
        sjh3 = intent2.getStringExtra("sjh3");

        //判断注册，忘记密码，跟其他页面跳转时的区分
        if (sjh == null && sjh1 != null &&sjh2 == null&&sjh3==null){
            //该页面是忘记密码跳转
            cd = sjh1;
            // Email is tested before mobile, so a value passing isEmail always gets the email
            // endpoint; a value passing neither test leaves urlzz at "".
            if (StringUtils.isEmail(sjh1)){
                urlzz =url22;
            }else if (StringUtils.isMobile(sjh1)){
                urlzz =url2;
            }
        }else if (sjh != null && sjh1 == null && sjh2==null&& sjh3==null){
            //该页面是注册跳转
            cd = sjh;
            if (StringUtils.isEmail(sjh)){
                Log.d("jinqu","没进去");
                urlzz =url22;
            }else if (StringUtils.isMobile(sjh)){
                Log.d("jinqu","进去了");
                urlzz =url2;
            }
        }else if (sjh==null&&sjh1==null&&sjh2!=null&&sjh3==null){
            //该页面是绑定账号跳转
            cd =sjh2;
            if (StringUtils.isEmail(sjh2)){
                urlzz =url22;
            }else if (StringUtils.isMobile(sjh2)){
                urlzz =url2;
            }
        }else if (sjh==null&&sjh1==null&&sjh2==null&&sjh3!=null){
            // Fourth flow: after a verified code it leads to JymmszActivity with type "1".
            cd =sjh3;
            if (StringUtils.isEmail(sjh3)){
                urlzz =url22;
            }else if (StringUtils.isMobile(sjh3)){
                urlzz =url2;
            }
        }
        Log.d("cd",cd);
        // Must follow ButterKnife.bind, since setListener dereferences editSecurityCode.
        setListener();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground; startCountBack drops the pending tick first, and
        // countSeconds is not reset, so coming back after 20 seconds continues from 40 with an
        // immediate tick to 39.
        startCountBack();
    }

    private void setListener() {

        //输入完成监听
        editSecurityCode.setInputCompleteListener(this);
    }

    //输入完成会调函数
    @Override
    public void inputComplete() {
        //校验验证码，成功后按来源页面跳转
        Map<String, Object> treeMap = new HashMap<>();
        treeMap.put(StringUtils.jk1,"routine");
        treeMap.put(StringUtils.jk2,"checkmsg");
        treeMap.put(StringUtils.jk4,"api");
        treeMap.put("user_name", cd);//发送验证码的地方
        // The entry is read separately for the map and the form; both reads happen before the
        // request goes out, so they see the same text.
        treeMap.put("verify_code", editSecurityCode.getEditContent());
        OkHttpUtils.post()
                .url(url)
                .addParams(StringUtils.jk1,"routine")
                .addParams(StringUtils.jk2,"checkmsg")
                .addParams(StringUtils.jk3,QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
                .addParams(StringUtils.jk4,"api")

                .addParams("user_name", cd)//发送验证码的地方
                .addParams("verify_code", editSecurityCode.getEditContent())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // A failed request leaves the entry and the countdown untouched.
                        Toast.makeText(DxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson = new Gson();
                        // Code 0 means the code matched and code 1 that it did not; any other code
                        // changes nothing on screen.
                        DxyzBean data = gson.fromJson(response, DxyzBean.class);
                        if (data.getCode() == 0) {
                            //按来源页面跳转
                                if (sjh==null&&sjh==null&&sjh2==null&&sjh3!=null){
                                    intent = new Intent(DxYzActivity.this,JymmszActivity.class);
                                    intent.putExtra("type","1");
                                    intent.putExtra("sjh3",sjh3);
                                    startActivity(intent);
                                    finish();
                                }else if (sjh == null && sjh1 != null &&sjh2==null&&sjh3==null){
                                    // Forgot-password flow: XgmmActivity receives the verified
                                    // account as user_name.
                                    intent = new Intent(DxYzActivity.this, XgmmActivity.class);
                                    intent.putExtra("type", "1");
                                    intent.putExtra("user_name",sjh1);
                                    startActivity(intent);
                                    finish();

                                }else if(sjh != null && sjh1 == null &&sjh2==null&& sjh3==null) {

                                    // Registration flow: SzMmActivity receives the account, plus
                                    // the openid when one came with the launch.
                                    intent = new Intent(DxYzActivity.this, SzMmActivity.class);
                                    //判断是否有openid在判断
                                    if(openid!=null){
                                        intent.putExtra("openid",openid);
                                        Log.d("openid11",openid);
                                    }
                                    intent.putExtra("type", "1");
                                    intent.putExtra("user_name",sjh);
                                    startActivity(intent);
                                    finish();
                                    Log.d("sjh",sjh);
                                }else if (sjh==null&&sjh1==null&&sjh2!=null&&sjh3==null){
                                    // Binding flow: the intent is only prepared here and started
                                    // after the binding request below succeeds.
                                    intent = new Intent(DxYzActivity.this,AqZxActivity.class);
                                    intent.putExtra("user_name",sjh2);

                                    sharedPreferencesHelper = new SharedPreferencesHelper(DxYzActivity.this,"anhua");
                                    // Token and id come from the "anhua" preferences and default
                                    // to "" when nothing is stored, in which case "" is sent and
                                    // signed.
                                    String userToken = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
                                    String uid = (String) sharedPreferencesHelper.getSharedPreference("id", "");
                                    // Mobile is tested first here, the reverse of onCreate; for
                                    // example an email account gives "2", and a value passing
                                    // neither test is sent as type "".
                                    String select ="";
                                    if (StringUtils.isMobile(sjh2)){
                                        select ="1";
                                    }else if (StringUtils.isEmail(sjh2)){
                                        select ="2";
                                    }
                                    // No openid means a plain phone or email binding; with an
                                    // openid the request takes the type "3" path below.
                                    if (openid==null){
                                        Log.d("op","进来了" + openid);
                                        Map<String, Object> treeMap = new HashMap<>();
                                        treeMap.put(StringUtils.jk1,"routine");
                                        treeMap.put(StringUtils.jk2,"binding");
                                        treeMap.put(StringUtils.jk4,"api");
                                        treeMap.put("id", uid);
                                        treeMap.put("user_token", userToken);
                                        treeMap.put("type", select);
                                        treeMap.put("user_name", cd);//发送验证码的地方
                                        treeMap.put("verify_code", editSecurityCode.getEditContent());
                                        // The code already checked above is sent again as
                                        // verify_code along with the account and the stored
                                        // credentials.
                                        OkHttpUtils.post()
                                                .url(url3)
                                                .addParams(StringUtils.jk1,"routine")
                                                .addParams(StringUtils.jk2,"binding")
                                                .addParams(StringUtils.jk4,"api")
                                                .addParams("id",uid )
                                                .addParams("user_token", userToken)
                                                .addParams("type", select)
                                                .addParams("user_name", cd)
                                                .addParams("verify_code", editSecurityCode.getEditContent())
                                                .addParams(StringUtils.jk3, QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Request request, Exception e) {
                                                        Toast.makeText(DxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onResponse(String response) {
                                                        Gson gson = new Gson();
                                                        // Only code 0 moves on; code 1 shows a failure toast
                                                        // and any other code leaves the screen as it is.
                                                        Zhanghaobd data = gson.fromJson(response,Zhanghaobd.class);
                                                        Log.d("resp", gson.toJson(data.getMsg()) );
                                                        if (data.getCode()==0){
                                                            Toast.makeText(DxYzActivity.this,"账号绑定成功",Toast.LENGTH_SHORT).show();
                                                            // The bound account goes where AqZxActivity reads it.
                                                            sharedPreferencesHelper.put(StringUtils.isMobile(sjh2) ? "phone" : "mail", sjh2);
                                                            // The stored phone or mail is written before
                                                            // AqZxActivity starts, so that screen finds it when
                                                            // it opens.
                                                            startActivity(intent);
                                                            finish();

                                                        }else if (data.getCode()==1){
                                                            Toast.makeText(DxYzActivity.this, "账号绑定失败",Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                    }else if (openid!=null){
                                        //该页代表于绑定微信跳转
                                        Map<String, Object> treeMap = new HashMap<>();
                                        treeMap.put(StringUtils.jk1,"routine");
                                        treeMap.put(StringUtils.jk2,"binding");
                                        treeMap.put(StringUtils.jk4,"api");
                                        treeMap.put("id", uid);
                                        treeMap.put("user_token", userToken);
                                        treeMap.put("type", "3");
                                        treeMap.put("user_name", cd);
                                        treeMap.put("open_id",openid);
                                        treeMap.put("verify_code", editSecurityCode.getEditContent());
                                        Log.d("ppid","进来了" + treeMap.toString() );
                                        OkHttpUtils.post()
                                                .url(url3)
                                                .addParams(StringUtils.jk1,"routine")
                                                .addParams(StringUtils.jk2,"binding")
                                                .addParams(StringUtils.jk4,"api")
                                                .addParams("id", uid)
                                                .addParams("user_token", userToken)
                                                .addParams("type", "3")
                                                .addParams("user_name", cd)
                                                .addParams("open_id", openid)
                                                .addParams("verify_code", editSecurityCode.getEditContent())
                                                .addParams(StringUtils.jk3, QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
                                                .build()
                                                .execute(new StringCallback() {
                                                    @Override
                                                    public void onError(Request request, Exception e) {
                                                        Toast.makeText(DxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                                    }

                                                    @Override
                                                    public void onResponse(String response) {
                                                        Gson gson = new Gson();
                                                        Zhanghaobd data = gson.fromJson(response,Zhanghaobd.class);
                                                        Log.d("resplll", gson.toJson(data.getMsg()));
                                                        if (data.getCode()==0){
                                                            Toast.makeText(DxYzActivity.this,"微信绑定成功",Toast.LENGTH_SHORT).show();
                                                            // Unlike the type "1"/"2" path, this success path
                                                            // writes nothing to the preferences before opening
                                                            // AqZxActivity.
                                                            startActivity(intent);
                                                            finish();

                                                        }else if (data.getCode()==1){
                                                            // On failure the server's msg is serialised back to
                                                            // JSON text and shown in the toast as is.
                                                            String json = gson.toJson(data.getMsg());
                                                            Toast.makeText(DxYzActivity.this, json, Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                });
                                    }
                                }
                        } else if (data.getCode() == 1) {
                            // Clearing the entry lets the user type a fresh code, which triggers
                            // another check when complete.
                            dxCxsrtsTv.setTextColor(Color.parseColor("#EB4C2D"));
                            dxCxsrtsTv.setText("验证码输入错误，请重试");
                            editSecurityCode.clearEditText();
                        }
                    }
                });
    }

    /**
     * Required by the listener interface; deletions in the code view need no handling here.
     */
    @Override
    public void deleteContent(boolean isDelete) {

    }

    //开始倒计时
    private void startCountBack() {
        // Both callers run on the main thread, where runOnUiThread executes the Runnable at once.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The handler was created on the main thread, so its messages update the views
                // there. A chain still running is removed first, so only one ticks.
                mCountHandler.removeMessages(0);
                mCountHandler.sendEmptyMessage(0);
            }
        });
    }

    /**
     * Decremented before it is shown, so from 60 the first tick reads 59; the tick that shows 0
     * schedules one more, which resets to 60 and re-enables resend about 60 seconds after the
     * start.
     */
    private int countSeconds = 60;
    /**
     * Only message what=0 is ever sent, which is why startCountBack can stop a running chain with
     * removeMessages(0).
     */
    private Handler mCountHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (countSeconds > 0) {
                --countSeconds;
                dxTimeTv.setTextColor(Color.parseColor("#BAC5CB"));
                dxTimeTv.setText(countSeconds + "秒后重新获取验证码");
                dxTimeTv.setEnabled(false);
                // Each tick schedules the next one second later, forming a chain that stops itself
                // once countSeconds reaches 0.
                mCountHandler.sendEmptyMessageDelayed(0, 1000);
            } else {
                countSeconds = 60;
                dxTimeTv.setText("重新发送");
                dxTimeTv.setTextColor(Color.parseColor("#009AD9"));
                dxTimeTv.setEnabled(true);
            }
        }
    };
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending tick so the chain neither keeps running nor touches the views of a
        // destroyed activity.
        mCountHandler.removeCallbacksAndMessages(null);
    }
    @Override
    public void onBackPressed() {
        //点手机返回键
        if (sjh==null&&sjh1==null&&sjh2!=null&&sjh3==null){
            intent = new Intent(DxYzActivity.this,AqZxActivity.class);
            startActivity(intent);
            finish();
        }else if (sjh==null&&sjh1==null&&sjh2==null&&sjh3!=null){
            intent = new Intent(DxYzActivity.this,AqZxActivity.class);
            startActivity(intent);
            finish();
        }else {
            finish();
        }
    }
    /**
     * Cancel mirrors the back key exactly; the countdown label resends the code.
     */
    @OnClick({R.id.dx_quxiao_btn, R.id.dx_time_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dx_quxiao_btn:
                //点击取消按钮
                if (sjh==null&&sjh1==null&&sjh2!=null&&sjh3==null){
                intent = new Intent(DxYzActivity.this,AqZxActivity.class);
                startActivity(intent);
                finish();
                }else if (sjh==null&&sjh1==null&&sjh2==null&&sjh3!=null){
                    intent = new Intent(DxYzActivity.this,AqZxActivity.class);
                    startActivity(intent);
                    finish();
                }else {

                    finish();
                }
                break;
            case R.id.dx_time_tv:
                //点击小字重新获取验证码
                if (sjh != null && sjh1 == null &&sjh2==null&& sjh3==null) {
                    //注册页跳转
                    if (this.urlzz==url2){
                        Map<String, Object> treeMap = new HashMap<String, Object>();
                        // The signed map here uses the literal keys controller, action and model,
                        // while the form uses the StringUtils field names for the same values.
                        treeMap.put("controller", "routine");
                        treeMap.put("action", "message");
                        treeMap.put("model", "api");
                        treeMap.put("user_name", cd);//发送验证码的地方
                        treeMap.put("genre", "register");
                        OkHttpUtils.post()
                                .url(urlzz)
                                .addParams(StringUtils.jk1,"routine")
                                .addParams(StringUtils.jk2,"message")
                                .addParams(StringUtils.jk3,QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
                                .addParams(StringUtils.jk4,"api")

                                .addParams("user_name", cd)//发送验证码的地方
                                .addParams("genre", "register")
                                .build()
                                .execute(new StringCallback() {
                                    // A resend failure shows a message, and the countdown below
                                    // still restarts.
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Toast.makeText(DxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        // Only the raw response is logged; a server-side rejection
                                        // of the resend is not shown to the user.
                                        Log.d("dxyz", response);
                                    }
                                });
                    }else if(this.urlzz==url22){
                        Map<String, Object> treeMap = new HashMap<String, Object>();
                        treeMap.put("controller", "routine");
                        treeMap.put("action", "email");
                        treeMap.put("model", "api");
                        treeMap.put("user_name", cd);//发送验证码的地方
                        treeMap.put("genre", "register");
                        OkHttpUtils.post()
                                .url(urlzz)
                                .addParams(StringUtils.jk1,"routine")
                                .addParams(StringUtils.jk2,"email")
                                .addParams(StringUtils.jk3,QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
                                .addParams(StringUtils.jk4,"api")

                                .addParams("user_name", cd)//发送验证码的地方
                                .addParams("genre", "register")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Toast.makeText(DxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.d("dxyz", urlzz);
                                        Log.d("dxyz", response);
                                    }
                                });
                    }
                } else if (sjh == null && sjh1 != null &&sjh2==null&&sjh3==null) {
                    //忘记密码页跳转
                    if (this.urlzz==url2){
                        Map<String, Object> treeMap = new HashMap<String, Object>();
                        treeMap.put("controller", "routine");
                        treeMap.put("action", "message");
                        treeMap.put("model", "api");
                        treeMap.put("user_name", cd);//发送验证码的地方
                        treeMap.put("genre", "resetpwd");
                        OkHttpUtils.post()
                                .url(urlzz)
                                .addParams(StringUtils.jk1,"routine")
                                .addParams(StringUtils.jk2,"message")
                                .addParams(StringUtils.jk3,QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
                                .addParams(StringUtils.jk4,"api")

                                .addParams("user_name", cd)//发送验证码的地方
                                .addParams("genre", "resetpwd")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Toast.makeText(DxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.d("dxyz", response);
                                    }
                                });
                    }else if (this.urlzz==url22){
                        Map<String, Object> treeMap = new HashMap<String, Object>();
                        treeMap.put("controller", "routine");
                        treeMap.put("action", "email");
                        treeMap.put("model", "api");
                        treeMap.put("user_name", cd);//发送验证码的地方
                        treeMap.put("genre", "resetpwd");
                        OkHttpUtils.post()
                                .url(urlzz)
                                .addParams(StringUtils.jk1,"routine")
                                .addParams(StringUtils.jk2,"email")
                                .addParams(StringUtils.jk3,QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
                                .addParams(StringUtils.jk4,"api")

                                .addParams("user_name", cd)//发送验证码的地方
                                .addParams("genre", "resetpwd")
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Toast.makeText(DxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.d("dxyz", urlzz);
                                        Log.d("dxyz", response);
                                    }
                                });
                    }
                }else {
                    // Covers the binding and sjh3 flows, and any launch where no single extra was
                    // set.
                    if (this.urlzz==url2){
                        Map<String, Object> treeMap = new HashMap<String, Object>();
                        treeMap.put("controller", "routine");
                        treeMap.put("action", "message");
                        treeMap.put("model", "api");
                        treeMap.put("user_name", cd);//发送验证码的地方
                        OkHttpUtils.post()
                                .url(urlzz)
                                .addParams(StringUtils.jk1,"routine")
                                .addParams(StringUtils.jk2,"message")
                                .addParams(StringUtils.jk3,QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
                                .addParams(StringUtils.jk4,"api")

                                .addParams("user_name", cd)//发送验证码的地方
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Toast.makeText(DxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.d("dxyz", response);
                                    }
                                });
                    }else if (this.urlzz==url22){
                        Map<String, Object> treeMap = new HashMap<String, Object>();
                        treeMap.put("controller", "routine");
                        treeMap.put("action", "email");
                        treeMap.put("model", "api");
                        treeMap.put("user_name", cd);//发送验证码的地方
                        OkHttpUtils.post()
                                .url(urlzz)
                                .addParams(StringUtils.jk1,"routine")
                                .addParams(StringUtils.jk2,"email")
                                .addParams(StringUtils.jk3,QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
                                .addParams(StringUtils.jk4,"api")

                                .addParams("user_name", cd)//发送验证码的地方
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Toast.makeText(DxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.d("dxyz", urlzz);
                                        Log.d("dxyz", response);
                                    }
                                });
                    }
                }
                //重新开始倒计时
                DxYzActivity.this.startCountBack();
                break;
            default:
                break;
        }
    }
}
