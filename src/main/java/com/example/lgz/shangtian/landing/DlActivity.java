/*
 * Login screen that sends the account and an RSA-encrypted password to the login API, saves the
 * returned profile in shared preferences and opens MainActivity. A self-reposting runnable on
 * mhandler calls register() every 300 ms, keeping the clear icons and the login button in step
 * with the two text fields. Each path that starts another activity and finishes this one removes
 * that runnable first. The "wode" extra from the caller is either turned into a "tz" tab index for
 * MainActivity or passed on to the register and forgot-password screens, and a "hua" extra picks a
 * snackbar shown on arrival. A login answered with code 1 shows the server message in a centered
 * popup while backgroundAlpha dims the window behind it.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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

import cn.jpush.android.api.JPushInterface;

import com.app.abby.tsnackbar.TSnackbar;
import com.example.lgz.shangtian.Bean.DlBen;
import com.example.lgz.shangtian.MainActivity;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.RSAUtils;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.MyUtils.WxShareAndLoginUtils;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class DlActivity extends AppCompatActivity {


    /**
     * These fields are filled by DlActivity_ViewBinding when ButterKnife.bind runs in onCreate, so
     * they are null before that call.
     */
    @BindView(R.id.dl_quxiao_btn)
    TextView dlQuxiaoBtn;
    @BindView(R.id.dl_edt_zh)
    EditText dlEdtZh;
    @BindView(R.id.dl_deletate1_img)
    ImageView dlDeletate1Img;
    @BindView(R.id.dl_edt_mm)
    EditText dlEdtMm;
    @BindView(R.id.dl_deletate2_img)
    ImageView dlDeletate2Img;
    @BindView(R.id.dl_dl_btn)
    Button dlDlBtn;
    @BindView(R.id.dl_meiyong)
    TextView dlMeiyong;
    @BindView(R.id.dl_zc_btn)
    TextView dlZcBtn;
    @BindView(R.id.dl_wjmm_btn)
    TextView dlWjmmBtn;
    @BindView(R.id.dl_weixindenglu_img)
    ImageView dlWeixindengluImg;
    @BindView(R.id.dl_mingmi1_img)
    Button dlMingmiImg;
    @BindView(R.id.dl_cuowuts_tv)
    TextView dlCuowutsTv;
    /**
     * Store named "anhua": onCreate reads regId from it, and a successful login writes id, mail,
     * phone, user_token, payment_psd and login_type into it.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;


    /**
     * True while the password field masks its text; each press of dl_mingmi1_img flips it together
     * with the field's transformation and the button's icon.
     */
    private boolean isHideFirst = true;//默认是显示的按钮
    private boolean success = false;//是否用id   邮箱     手机号成功登录了的
    private String regid;
    /**
     * Full endpoint, made from the shared prefix in StringUtils.jiekouqianzui plus the login path;
     * it is logged once in onCreate.
     */
    private String url = StringUtils.jiekouqianzui+"api/routine/login";
    private Intent intent, intent2;
    /**
     * id through login_type hold the fields of the last code-0 login response just long enough to
     * register the push alias and copy them into preferences.
     */
    private int id;
    private String ed_zh, ed_mm;
    private String mail, phone, user_token, payment_psd, login_type;
    /**
     * Caller's "wode" extra, default "", used to choose MainActivity's tab and forwarded unchanged
     * to ZcActivity and ZhActivity.
     */
    private String wode = "";
    private String hua;


    private IWXAPI api;

    /**
     * Created during activity construction on the main thread, so messages and posted runnables
     * run on the main looper, where mRunnable may touch views.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 1:
                    removeMessages(1);
                    sendEmptyMessageDelayed(1,1000);
                    break;
            }


        }
    };
    /**
     * Key text that RSAUtils.getPublicKey turns into a public key on each login press; only the
     * password is encrypted with it.
     */
    private String gongyao = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD6wHtkQ9avC/hCbqtfiPNNIsw7MpfY+rVs03Co0RlbK3yWRHF4yCO45qvCjug/6+xweeXFk78CzjgVRfU2gqmmSINOId5crqB3in0+pC36TCepw/OZ5V2Nnf1OCMJsS7unxDcbgE/U0CwfApld1AHvENkkNQbvcMh1bFfPHb959wIDAQAB";
    /**
     * Polls register() every 300 ms so the clear icons and the login button follow the text
     * fields. It reposts itself, so it keeps running until removeCallbacks(mRunnable), which each
     * path leaving this screen calls first, and onDestroy calls too.
     */
    private Runnable mRunnable = new Runnable(){

        @Override
        public void run() {
            register();
            mhandler.postDelayed(mRunnable,300);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dl);
        ButterKnife.bind(this);

        sharedPreferencesHelper = new SharedPreferencesHelper(this,"anhua");
        // Push registration id stored under "regId"; when it is absent, "" is sent as
        // registration_id.
        regid = (String) sharedPreferencesHelper.getSharedPreference("regId", "");

        Log.d("url",url);
        intent2 = getIntent();
        // A missing "wode" keeps the field's "" (MainActivity then opens on tab 0).
        if (intent2.getStringExtra("wode") != null) {
            wode = intent2.getStringExtra("wode");
        }
        // Picks a one-off snackbar: "hua" shows the registration-success text, "xmg" the
        // password-changed text and "tui" the logged-out text; null or any other value shows
        // nothing.
        hua = intent2.getStringExtra("hua");
        if (hua!=null) {
            if (hua.equals("hua")){
                snackb("注册成功");
            }else if (hua.equals("xmg")) {
                snackb("修改密码成功");
            }else if (hua.equals("tui")){
                snackb("退出登录");
            }
        }
        // Starts the 300 ms polling loop. The posted runnable only runs after onCreate returns, so
        // the direct register() call below sets the icons and button before the first frame.
        mhandler.post(mRunnable);
        hintTitle();
        register();
        // Registers this app with the WeChat SDK under the same app id that the WeChat login click
        // uses.
        api = WXAPIFactory.createWXAPI(DlActivity.this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");

    }

    /**
     * 显示提示条
     */
    private void snackb(String i) {
        // Made on the decor view so it shows over the whole window; the calls that follow only set
        // its look.
        TSnackbar snackbar = TSnackbar.make(getWindow().getDecorView(), i, 0);
        snackbar.setAlpha(220);
        snackbar.setPreDefinedStyle(3);
        snackbar.setIconRes(R.drawable.yesgezhong_icon);
        snackbar.setBackgroundColor(Color.WHITE);
        snackbar.setMessageTextColor(Color.parseColor("#383838"));
        snackbar.show();
    }

    /**
     * Reads both fields, then shows each clear icon as disabled and blank while its field is empty
     * and as enabled with the clear image otherwise. The login button turns purple and enabled
     * when both fields hold text, and grey and disabled when both are empty. Because mRunnable
     * calls this every 300 ms, typing and the clear buttons take effect on these views without any
     * text listener.
     */
    private void register() {
        ed_zh = dlEdtZh.getText().toString();
        ed_mm = dlEdtMm.getText().toString();
        //判断左边是否为空   左
        if ("".equals(ed_zh)) {
            dlDeletate1Img.setEnabled(false);
            dlDeletate1Img.setImageResource(R.drawable.baitu_icon);
            Log.d("dele", "cg");
        } else {
            dlDeletate1Img.setEnabled(true);
            dlDeletate1Img.setImageResource(R.drawable.clear_icon);
        }
//左边密码是否为空
        if ("".equals(ed_mm)) {
            dlDeletate2Img.setEnabled(false);
            dlDeletate2Img.setImageResource(R.drawable.baitu_icon);
            Log.d("dele2", "cg2");
        } else {
            dlDeletate2Img.setEnabled(true);
            dlDeletate2Img.setImageResource(R.drawable.clear_icon);
        }
//按钮是否为可点击状态
        if (!"".equals(ed_zh) && !"".equals(ed_mm)) {
            dlDlBtn.setBackgroundColor(Color.parseColor("#5348D2"));
            dlDlBtn.setEnabled(true);
        } else if ("".equals(ed_zh) && "".equals(ed_mm)) {
            dlDlBtn.setBackgroundColor(Color.parseColor("#CFCFCF"));
            dlDlBtn.setEnabled(false);
        }
    }

    /**
     * One handler for the eight ids listed, wired by DlActivity_ViewBinding through debounced
     * listeners; the switch on the view id picks the action.
     */
    @OnClick({R.id.dl_quxiao_btn, R.id.dl_dl_btn, R.id.dl_zc_btn, R.id.dl_wjmm_btn, R.id.dl_weixindenglu_img, R.id.dl_mingmi1_img, R.id.dl_deletate2_img, R.id.dl_deletate1_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dl_quxiao_btn:
                mhandler.removeCallbacks(mRunnable);
                intent = new Intent();
                intent.setClass(DlActivity.this, MainActivity.class);
                // Picks the tab to open in MainActivity: "wode1" maps to 3, "caifu" to 1 and
                // anything else to 0. The same mapping is repeated after login and in
                // onBackPressed.
                if (wode.equals("wode1")) {
                    intent.putExtra("tz", "3");
                } else if (wode.equals("caifu")) {
                    intent.putExtra("tz", "1");
                } else {
                    intent.putExtra("tz", "0");
                }
                startActivity(intent);
                finish();
                break;
            case R.id.dl_dl_btn://登陆
                // The password leaves the device RSA-encrypted with gongyao. If encryption throws,
                // the stack trace is printed, password stays "" and the request is still sent with
                // that value.
                String rsa_mima = dlEdtMm.getText().toString();
                String password = "";
                try {
                    password = RSAUtils.encrypt1(rsa_mima, RSAUtils.getPublicKey(gongyao));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Repeats the request's parameters except the one under StringUtils.jk3, so
                // QfpayUtil.sign can compute that value over them with StringUtils.jiekoujiawen;
                // this map and the addParams calls must carry the same keys and values.
                Map<String ,Object> map = new HashMap<>();

                map.put(StringUtils.jk1,"routine");
                map.put(StringUtils.jk2,"login");
                map.put(StringUtils.jk4,"api");
                map.put("user_name",dlEdtZh.getText().toString());
                map.put("user_pwd",password);
                map.put("registration_id",regid);
                OkHttpUtils
                        .post()
                        .url(url)
                        .addParams(StringUtils.jk1,"routine")
                        .addParams(StringUtils.jk2,"login")
                        .addParams(StringUtils.jk4,"api")
                        .addParams(StringUtils.jk3, QfpayUtil.sign(map, StringUtils.jiekoujiawen))
                        .addParams("user_name", dlEdtZh.getText().toString())
                        .addParams("user_pwd",password)
                        .addParams("registration_id",regid)
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                Toast.makeText(DlActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.d("henfan", "" + response.length());
                                Gson gson = new Gson();
                                // Code 0 is success and code 1 a refusal with a message; any other
                                // code matches neither branch and nothing visible happens.
                                DlBen dlBen = gson.fromJson(response, DlBen.class);
                                if (dlBen.getCode() == 0) {
                                    id = dlBen.getData().getId();
                                    mail = dlBen.getData().getMail();
                                    phone = dlBen.getData().getPhone();
                                    user_token = dlBen.getData().getUser_token();
                                    payment_psd = dlBen.getData().getPayment_psd();
                                    login_type = dlBen.getData().getLogin_type();
                                    Log.d("zzdid", "" + id);
                                    // The numeric user id serves both as the request sequence
                                    // number and, as text, as the push alias, so pushes can be
                                    // addressed to this account.
                                    JPushInterface.setAlias(DlActivity.this, id, "" + id);//极光推送的别名
                                    sharedPreferencesHelper.put("id", "" + id);
                                    sharedPreferencesHelper.put("mail", mail);
                                    sharedPreferencesHelper.put("phone", phone);
                                    sharedPreferencesHelper.put("user_token", user_token);
                                    sharedPreferencesHelper.put("payment_psd", payment_psd);
                                    sharedPreferencesHelper.put("login_type", login_type + "");
                                    // These reads only feed the log line below.
                                    Object sf_id = sharedPreferencesHelper.getSharedPreference("id", "");
                                    Object sf_mail = sharedPreferencesHelper.getSharedPreference("mail", "");
                                    Object sf_phone = sharedPreferencesHelper.getSharedPreference("phone", "");
                                    Object sf_login_type = sharedPreferencesHelper.getSharedPreference("login_type", "");
                                    Log.d("即使存储数据的东西", "" + sf_id.toString().trim() + "   " + sf_mail.toString().trim() + "   " + sf_phone.toString().trim() + "    " + sf_login_type.toString().trim());
                                    intent = new Intent(DlActivity.this, MainActivity.class);
                                    if (wode.equals("wode1")) {
                                        intent.putExtra("tz", "3");
                                    } else if (wode.equals("caifu")) {
                                        intent.putExtra("tz", "1");
                                    } else {
                                        intent.putExtra("tz", "0");
                                    }
                                    // Polling is stopped before leaving, so the runnable does not
                                    // keep reposting for a finished activity.
                                    mhandler.removeCallbacks(mRunnable);
                                    startActivity(intent);
                                    finish();
                                } else if (dlBen.getCode() == 1) {
                                    // Gson writes the message as a JSON string literal, and the
                                    // substring removes its two quote marks. For example, abc
                                    // becomes "abc", which has length 5, and substring(1, 4) gives
                                    // abc again. Characters that Gson escapes stay escaped in the
                                    // popup.
                                    String msg = gson.toJson(dlBen.getMsg().toString());
                                    String ss = msg.substring(1, msg.length() - 1);
                                    Log.d("sss", msg);
                                    popuinit(ss);
                                }
                            }
                        });
                break;
            case R.id.dl_zc_btn://注册
                // The register screen gets the wode value to pass along and sjhbd "2"; this screen
                // then finishes and is no longer on the back stack.
                intent = new Intent(this, ZcActivity.class);
                intent.putExtra("wode", wode);
                intent.putExtra("sjhbd", "2");
                mhandler.removeCallbacks(mRunnable);
                startActivity(intent);
                finish();
                break;
            case R.id.dl_wjmm_btn://忘记密码
                intent = new Intent(this, ZhActivity.class);
                intent.putExtra("wode", wode);
                mhandler.removeCallbacks(mRunnable);
                startActivity(intent);
                finish();
                break;
            case R.id.dl_weixindenglu_img://微信登陆
                // Starts WeChat authorization through WxShareAndLoginUtils and also sends a
                // SendAuth request asking for user-info scope. WeChat returns the state value with
                // its reply. Polling stops here, but this screen stays open.
                WxShareAndLoginUtils.WxLogin(DlActivity.this);

                IWXAPI wxApi = WXAPIFactory.createWXAPI(DlActivity.this, "YOUR_WECHAT_APP_ID", true);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "app_wechat";
                wxApi.sendReq(req);
                mhandler.removeCallbacks(mRunnable);
                break;
            case R.id.dl_mingmi1_img:
                // On the first press the password becomes readable and the icon changes to
                // mingmi_icon; the next press masks it again with mingmi2_icon.
                if (isHideFirst) {
                    HideReturnsTransformationMethod instance = HideReturnsTransformationMethod.getInstance();//显示密码
                    dlEdtMm.setTransformationMethod(instance);
                    dlMingmiImg.setBackgroundResource(R.drawable.mingmi_icon);
                    isHideFirst = false;
                } else {
                    PasswordTransformationMethod instance = PasswordTransformationMethod.getInstance();//不显示密码
                    dlEdtMm.setTransformationMethod(instance);
                    dlMingmiImg.setBackgroundResource(R.drawable.mingmi2_icon);
                    isHideFirst = true;
                }
                // Swapping the transformation method moves the cursor, so it is put back at the
                // end of the text.
                int i = dlEdtMm.getText().toString().length();
                dlEdtMm.setSelection(i);
                break;
            case R.id.dl_deletate1_img:
                // After this the next poll sees an empty field and disables and blanks this icon
                // again.
                dlEdtZh.setText("");
                break;
            case R.id.dl_deletate2_img:
                    dlEdtMm.setText("");
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back never returns to the previous activity. It always opens
        // MainActivity on the tab chosen from wode and finishes this screen.
        mhandler.removeCallbacks(mRunnable);
        intent = new Intent();
        intent.setClass(DlActivity.this, MainActivity.class);
        if (wode.equals("wode1")) {
            intent.putExtra("tz", "3");
        } else if (wode.equals("caifu")) {
            intent.putExtra("tz", "1");
        } else {
            intent.putExtra("tz", "0");
        }
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Last guard against the self-reposting runnable outliving the activity, for example when
        // the system finishes it.
        mhandler.removeCallbacks(mRunnable);
    }

    /**
     * 弹出图层
     */
    private void popuinit(String msg) {
        // Inflates my_popuptishi, puts msg in ppts_title and shows it centered over this window
        // with the window alpha set to 0.2. Pressing OK or dismissing the popup in any other way
        // both set the alpha back to 1.
        View inflate = LayoutInflater.from(DlActivity.this).inflate(R.layout.my_popuptishi, null, false);
        View inflate2;
        backgroundAlpha(0.2f);
        TextView msgtv = inflate.findViewById(R.id.ppts_title);
        Button btn = inflate.findViewById(R.id.ppts_OK);
        // The last argument makes the popup focusable. With a transparent background and outside
        // touches enabled, a tap outside it dismisses it, and the dismiss listener then restores
        // full brightness.
        final PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        // This screen's own attached view, whose window the popup is shown over.
        inflate2 = getWindow().getDecorView();
        msgtv.setText(msg);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        popupWindow.showAtLocation(inflate2, Gravity.CENTER, 0, 0);//居中显示
    }

    /*
     *设置添加屏幕的背景透明度
     */
    public void backgroundAlpha(float bgAlpha) {
        // Applies bgAlpha, from 0 to 1, to this activity's window attributes; popuinit passes 0.2
        // when it opens the popup and 1 when the popup closes.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }


    private void hintTitle() {
    }
}
