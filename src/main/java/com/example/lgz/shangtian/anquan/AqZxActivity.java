/*
 * Shows the account security screen. On creation it reads the stored token, id, phone and mail
 * from the "anhua" preferences and posts a signed request to the mybind endpoint. It turns the
 * returned phone, mail, open_id and payment_psd flags into bound/unbound labels. The flags stay in
 * fields and drive onViewClicked, where each of the four rows opens either a binding flow or a
 * screen showing the existing binding. Until that response arrives the int flags keep their
 * default of 0, so an early tap behaves as if nothing were bound.
 */
package com.example.lgz.shangtian.anquan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.Bean.AqzxbdcxBean;
import com.example.lgz.shangtian.Bean.ZcBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.MyUtils.WxShareAndLoginUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.landing.DxYzActivity;
import com.example.lgz.shangtian.landing.YxZcActivity;
import com.example.lgz.shangtian.landing.ZcActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * 安全中心页面
 */
public class AqZxActivity extends AppCompatActivity {
    /**
     * Endpoint queried by getokhttp; the same route is also named in the signed parameters, so
     * both must change together.
     */
    private String url=StringUtils.jiekouqianzui+"api/routine/mybind";
    @BindView(R.id.aqzx_rv1)
    AutoRelativeLayout aqzxRv1;
    @BindView(R.id.aqzx_rv2)
    AutoRelativeLayout aqzxRv2;
    @BindView(R.id.aqzx_rv3)
    AutoRelativeLayout aqzxRv3;
    @BindView(R.id.aq_zx_toolbar)
    Toolbar aqZxToolbar;
    @BindView(R.id.aqzx_sjh_tv)
    TextView aqzxSjhTv;
    @BindView(R.id.aqzx_sjh_tv2)
    TextView aqzxSjhTv2;
    @BindView(R.id.aqzx_sjh_tv3)
    TextView aqzxSjhTv3;
    @BindView(R.id.aqzx_rv4)
    AutoRelativeLayout aqzxRv4;
    @BindView(R.id.aqzx_sjh_tv4)
    TextView aqzxSjhTv4;
    @BindView(R.id.aqzx_quxiao_btn)
    ImageView aqzxQuxiaoBtn;
    @BindView(R.id.xiahua)
    TextView xiahua;
    @BindView(R.id.aqzx_bd1)
    TextView aqzxBd1;
    @BindView(R.id.aqzx_bd2)
    TextView aqzxBd2;
    @BindView(R.id.aqzx_bd3)
    TextView aqzxBd3;
    @BindView(R.id.aqzx_bd4)
    TextView aqzxBd4;
    @BindView(R.id.aqzx_fuhao_img)
    ImageView aqzxFuhaoImg;
    @BindView(R.id.aqzx_fuhao_img2)
    ImageView aqzxFuhaoImg2;
    @BindView(R.id.aqzx_fuhao_img3)
    ImageView aqzxFuhaoImg3;
    @BindView(R.id.aqzx_fuhao_img4)
    ImageView aqzxFuhaoImg4;
    /**
     * Shared by every branch of onViewClicked; the payment-password callbacks read it after the
     * network reply, so it must still be the DxYzActivity intent built before the request was
     * sent.
     */
    private Intent intent;
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * The first four are filled from preferences in getokhttp; maskedPhone is only set when the
     * server reports phone==1, and it is what BdActivity displays for the phone row.
     */
    private String user_token,id,phonesp,mailsp,maskedPhone ;
    /**
     * url2 asks the server to send an SMS code and url22 an email code; only the payment-password
     * row uses them.
     */
    private String url2=StringUtils.jiekouqianzui+"api/routine/message";
    private String url22=StringUtils.jiekouqianzui+"api/routine/email";
    /**
     * Copied from the mybind response: 0 means not bound or not set, 1 means bound or set; any
     * other value leaves the label unchanged and makes the matching row do nothing when tapped.
     */
    private int phone,mail,open_id,payment_psd;
    private Boolean idBoolean,userTokenBoolean;
    private String phoneBound;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aq_zx);
        ButterKnife.bind(this);

        // Must run after ButterKnife.bind, because its callback writes to the bound aqzxBd labels.
        getokhttp();
    }

    /**
     * 判断绑定的账号
     */
    private void getokhttp() {
        // Missing keys come back as empty strings and are sent to the server as they are.
        sharedPreferencesHelper= new SharedPreferencesHelper(this, "anhua");
        user_token= (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
        id= (String) sharedPreferencesHelper.getSharedPreference("id", "");

        mailsp= (String) sharedPreferencesHelper.getSharedPreference("mail", "");
        phonesp= (String) sharedPreferencesHelper.getSharedPreference("phone", "");

        // QfpayUtil.sign builds the jk3 value from this map and the key StringUtils.jiekoujiawen;
        // it mirrors every posted parameter except the signature itself, so a parameter added to
        // the request below should be added here too.
        Map<String,Object> params=new HashMap<>();
        params.put(StringUtils.jk1,"routine");
        params.put(StringUtils.jk2,"mybind");
        params.put(StringUtils.jk4,"api");
        params.put("user_token",user_token);
        params.put("id",id);

        OkHttpUtils.post().url(url)
                .addParams(StringUtils.jk1,"routine")
                .addParams(StringUtils.jk2,"mybind")
                .addParams(StringUtils.jk4,"api")
                .addParams(StringUtils.jk3,QfpayUtil.sign(params,StringUtils.jiekoujiawen))
                .addParams("user_token",user_token)
                .addParams("id",id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        // Only a toast is shown; labels keep their layout text and the flags stay
                        // 0.
                        Toast.makeText(AqZxActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onResponse(String response) {
                        AqzxbdcxBean aqzxbdcxBean=new Gson().fromJson(response, AqzxbdcxBean.class);
                        // Only code 0 updates anything; any other code leaves labels and flags as
                        // they were.
                        if (aqzxbdcxBean.getCode()==0){
                            phone=aqzxbdcxBean.getData().getPhone();
                            mail=aqzxbdcxBean.getData().getMail();
                            open_id=aqzxbdcxBean.getData().getOpen_id();
                            payment_psd=aqzxbdcxBean.getData().getPayment_psd();

                            if (phone==0){
                                aqzxBd1.setText("未绑定");
                            }else if (phone==1){
                                // The stored phone number is masked once here for display in
                                // BdActivity; "phone_bd" is saved as the string "true", not as a
                                // boolean.
                                phoneBound = phonesp;
                                maskedPhone = StringUtils.phoneNoHide(phonesp);//手机号脱敏处理
                                aqzxBd1.setText("已绑定");
                                sharedPreferencesHelper.put("phone_bd","true");
                            }

                            if (mail==0){
                                aqzxBd2.setText("未绑定");
                            }else if (mail==1){
                                aqzxBd2.setText("已绑定");
                            }

                            if (open_id==0){
                                aqzxBd3.setText("未绑定");
                            }else if (open_id==1){
                                aqzxBd3.setText("已绑定");
                            }

                            if (payment_psd==0){
                                aqzxBd4.setText("未设置");
                            }else if (payment_psd==1){
                                aqzxBd4.setText("已设置");
                            }

                        }

                    }
                });

    }

    /**
     * Every branch depends on the flags fetched in getokhttp. The bound phone and email branches
     * finish this screen because BdActivity starts a fresh one when it closes, while the unbound
     * branches leave it on the back stack.
     */
    @OnClick({R.id.aqzx_quxiao_btn, R.id.aqzx_rv1, R.id.aqzx_rv2, R.id.aqzx_rv3, R.id.aqzx_rv4})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.aqzx_quxiao_btn:
                finish();
                break;
            case R.id.aqzx_rv1:
                if (phone==0){
                    intent=new Intent(AqZxActivity.this,ZcActivity.class);
                    intent.putExtra("sjhbd","1");
                    startActivity(intent);
                }else if (phone==1){
                    intent=new Intent(AqZxActivity.this,BdActivity.class);
                    intent.putExtra("title","手机号码");
                    intent.putExtra("message",maskedPhone);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.aqzx_rv2:
                if (mail==0){
                    intent=new Intent(AqZxActivity.this,YxZcActivity.class);
                    intent.putExtra("sjhbd","1");
                    startActivity(intent);
                }else if (mail==1){
                    intent=new Intent(AqZxActivity.this,BdActivity.class);
                    intent.putExtra("title","邮箱");
                    intent.putExtra("message",mailsp);
                    startActivity(intent);
                    finish();
                }
                break;
            case R.id.aqzx_rv3:

                // Before authorization starts, "weixinbd" is set to the bound phone number when
                // phone==1, or to the string "false" otherwise.
                if (open_id==0){
                    if (phone==1){
                        sharedPreferencesHelper.put("weixinbd",phonesp);
                    }else sharedPreferencesHelper.put("weixinbd","false");

                    WxShareAndLoginUtils.WxLogin(this);

                    IWXAPI api;
                    //APP_ID 替换为你的应用从官方网站申请到的合法appId
                    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
                    // 将应用的appId注册到微信
                    api.registerApp("YOUR_WECHAT_APP_ID");

                    final SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";//应用授权作用域
                    req.state = "app_wechat";//用于保持请求和回调的状态，授权请求或原样带回。
                    api.sendReq(req);
                    // Finishing right after sending means this screen never receives the
                    // authorization result.
                    finish();
                }else if (open_id==1){
                    // Changing an existing WeChat binding is not offered; a notice popup is the
                    // only response.
                    popuinit("暂未开放微信变更功能");
                }
                break;
            case R.id.aqzx_rv4:
                if (payment_psd==0){
                    // Disabled while a verification code is being requested so that a second tap
                    // cannot send another one; the callbacks re-enable it on error and on codes 0
                    // and 1.
                    aqzxRv4.setEnabled(false);
                    intent=new Intent(AqZxActivity.this,DxYzActivity.class);
                    // Email is chosen only when the phone is unbound and the mail is bound; every
                    // other case, including neither being bound, sends an SMS to phonesp. Example:
                    // phone=0, mail=1 goes to email; phone=1, mail=1 goes to SMS.
                    if (phone==0&&mail==1){
                        // Unlike the mybind call, this request names the parameters controller,
                        // action and model directly and sends the signature under "token"; the map
                        // must match these posted values.
                        Map<String,Object> params=new HashMap<>();
                        params.put("controller","routine");
                        params.put("action","email");
                        params.put("model","api");
                        params.put("user_name",mailsp);
                        OkHttpUtils.post().url(url22)
                                .addParams("controller","routine")
                                .addParams("action","email")
                                .addParams("token",QfpayUtil.sign(params,StringUtils.jiekoujiawen))//签名
                                .addParams("model","api")
                                .addParams("user_name",mailsp)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        aqzxRv4.setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Log.d("yxd",response);
                                        ZcBean zcBean=new Gson().fromJson(response, ZcBean.class);
                                        if (zcBean.getCode()==0){
                                            // The address that received the code goes to
                                            // DxYzActivity under "sjh3".
                                            intent.putExtra("sjh3",mailsp);
                                            startActivity(intent);
                                            finish();
                                            aqzxRv4.setEnabled(true);
                                        }else if (zcBean.getCode()==1){
                                            Toast.makeText(AqZxActivity.this,"发送邮箱验证码失败",Toast.LENGTH_SHORT).show();
                                            aqzxRv4.setEnabled(true);
                                        }

                                    }
                                });
                    }else {

                        // Same shape as the email request, but it posts to url2 with action
                        // "message" and uses the stored phone number as user_name.
                        Map<String,Object> params=new HashMap<>();
                        params.put("controller","routine");
                        params.put("action","message");
                        params.put("model","api");
                        params.put("user_name",phonesp);
                        OkHttpUtils.post().url(url2)
                                .addParams("controller","routine")
                                .addParams("action","message")
                                .addParams("token",QfpayUtil.sign(params,StringUtils.jiekoujiawen))//签名
                                .addParams("model","api")
                                .addParams("user_name",phonesp)
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        aqzxRv4.setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        ZcBean zcBean=new Gson().fromJson(response, ZcBean.class);
                                        if (zcBean.getCode()==0){
                                            intent.putExtra("sjh3",phonesp);
                                            startActivity(intent);
                                            finish();
                                            aqzxRv4.setEnabled(true);
                                        }else if (zcBean.getCode()==1){
                                            Toast.makeText(AqZxActivity.this,"发送验证码失败",Toast.LENGTH_SHORT).show();
                                            aqzxRv4.setEnabled(true);
                                        }

                                    }
                                });
                    }


                }else if (payment_psd==1){
                    // With a payment password already set, no code is requested; "sjh3" is chosen
                    // by the same phone/mail rule as above, and "type" is "0".
                    intent=new Intent(AqZxActivity.this,JymmszActivity.class);
                    if (phone==0&&mail==1){
                        intent.putExtra("sjh3",mailsp);
                    }else intent.putExtra("sjh3",phonesp);

                    intent.putExtra("type","0");
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * 弹窗
     */
    private void popuinit(String s) {
        // Inflated with a null parent, so the XML root's layout params are ignored and the size
        // comes from the WRAP_CONTENT values given to the PopupWindow.
        final View popuV = LayoutInflater.from(this).inflate(R.layout.my_popuptishi, null);
        // The activity window is faded to alpha 0.2 while the popup is shown; both the OK button
        // and the dismiss listener set it back to 1.
        backgroundAlpha(0.2f);//设置有透明度
        final TextView ppts_title= popuV.findViewById(R.id.ppts_title);
        Button ppts_OK= popuV.findViewById(R.id.ppts_OK);

        // The last argument makes the popup focusable, so the back key and outside touches dismiss
        // it and trigger the dismiss listener.
        final PopupWindow popupWindow = new PopupWindow(popuV, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);//可以点击
        final View rootView = getWindow().getDecorView();

        ppts_title.setText(s);
        // Dismissing here also runs the dismiss listener below, which repeats the alpha reset.
        ppts_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });

        //当弹出的popuWindow窗口消失的时候监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Covers dismissals that do not go through OK, such as an outside touch or the
                // back key.
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });

        popupWindow.showAtLocation(rootView, Gravity.CENTER,0,0);

    }

    /**
     * 弹窗
     * 添加黑色半透明背景
     *
     */
    public void backgroundAlpha(float bgAlpha)
    {
        // Alpha here is the opacity of the whole activity window (0 transparent, 1 opaque).
        // FLAG_DIM_BEHIND is added on every call and never cleared in this class.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
