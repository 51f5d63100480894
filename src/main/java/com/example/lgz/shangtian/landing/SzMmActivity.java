/*
 * Runs a password-setting step of registration, with two password fields, an invite code field and
 * an agreement checkbox. A Runnable reposts itself every 100 ms and calls register(), which
 * re-reads the fields and updates the clear icons, the hint texts and whether the submit button is
 * enabled. On submit, the first password is RSA-encrypted with an embedded public key. It is sent
 * with the other form fields and a signature made by QfpayUtil.sign to the register endpoint. An
 * openid extra from the launching intent adds an open_id field. Response code 0 shows a snackbar
 * and returns to DlActivity, and code 1 shows the server message in a popup.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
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
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.app.abby.tsnackbar.TSnackbar;
import com.example.lgz.shangtian.Bean.SzmmBean;
import com.example.lgz.shangtian.MyUtils.AutoUtils;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.RSAUtils;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.h5interaction.YhxyActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate, so none of them may be read
 * before that call.
 */
public class SzMmActivity extends AppCompatActivity {

    @BindView(R.id.szmm_quxiao_btn)
    ImageView szmmQuxiaoBtn;
    @BindView(R.id.szmm_szmm_edt)
    EditText szmmSzmmEdt;
    @BindView(R.id.szmm_deletate_img)
    ImageView szmmDeletateImg;
    @BindView(R.id.szmm_mingmi1_img)
    ImageView szmmMingmi1Img;
    @BindView(R.id.szmm_cuowu1_tv)
    TextView szmmCuowu1Tv;
    @BindView(R.id.szmm_zcsr_edt)
    EditText szmmZcsrEdt;
    @BindView(R.id.szmm_deletate2_img)
    ImageView szmmDeletate2Img;
    @BindView(R.id.szmm_mingmi2_img)
    ImageView szmmMingmi2Img;
    @BindView(R.id.szmm_cuowu2_tv)
    TextView szmmCuowu2Tv;
    @BindView(R.id.szmm_yaoqingma_edt)
    EditText szmmYaoqingmaEdt;
    @BindView(R.id.szmm_tongyi_checkbox)
    CheckBox szmmTongyiCheckbox;
    @BindView(R.id.szmm_yhxy_tv)
    TextView szmmYhxyTv;
    @BindView(R.id.szmm_smm_tv)
    TextView szmmSmmTv;
    @BindView(R.id.szmm_zc_btn)
    Button szmmZcBtn;
    /**
     * Reused for each navigation out of this screen: DlActivity on cancel, back or success, and
     * YhxyActivity for the agreement.
     */
    private Intent intent;
    /**
     * True while the first field masks its text; each tap on the first eye icon flips it and swaps
     * the icon.
     */
    private boolean isHideFirst = true;                      //眼睛开关
    private boolean isHideSecond = true;                     //再次输入框的眼睛开关
    private boolean isEnabled = false;
    /**
     * Static, so the value is shared by every instance of this activity; register() overwrites it
     * on each tick, so only the latest tick counts.
     */
    private static boolean success = true;                  //密码输入验证
    private static boolean success2 = true;                 //两次密码输入一致性验证
    /**
     * Mirrors the agreement checkbox and is the third condition for enabling the submit button.
     */
    private boolean success3 = false;                       //同意阅读协议是否选中
    private Intent intent2;
    private String openid;
    /**
     * Endpoint for both ordinary and third-party registration; only the body fields differ.
     */
    private String url = StringUtils.jiekouqianzui + "api/routine/register";
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Holds the fields that were signed for the last submit; the response callbacks log it.
     */
    private Map<String, Object> map;
    private String user_name;
    private String mm;
    private String mingwen;
    private String zcsr;
    private RSAPublicKey publicKey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sz_mm);
        AutoUtils.auto(this);
        ButterKnife.bind(this);
        // Starts the 100 ms polling loop that drives register(). It has to run after
        // ButterKnife.bind, because register() reads the bound views. Every path that leaves this
        // screen removes mRunnable first, and onDestroy does too, so the loop stops.
        mhandler.post(mRunnable);
        intent2 = getIntent();
        openid = intent2.getStringExtra("openid");
        user_name = intent2.getStringExtra("user_name");
        Log.d("szmm",user_name);

        sharedPreferencesHelper = new SharedPreferencesHelper(SzMmActivity.this, "anhua");
    }

    /**
     * Created during construction on the main thread, so Runnables posted here run on the UI
     * thread, where register() may touch views. A message with what == 1 would reschedule itself
     * every 100 ms.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                mhandler.removeMessages(1);
                mhandler.sendEmptyMessageDelayed(1, 100);
            }
        }
    };

    /**
     * Each run validates once and then re-posts itself. The checks therefore keep repeating about
     * every 100 ms until removeCallbacks(mRunnable) is called.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            register();
            mhandler.postDelayed(mRunnable, 100);
        }
    };

    /**
     * Ciphertext produced on submit and sent as user_pwd in the request body and the signed map.
     */
    private String jiami;
    /**
     * Key text handed to RSAUtils.getPublicKey when the submit button is clicked.
     */
    private String gongyao = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD6wHtkQ9avC/hCbqtfiPNNIsw7MpfY+rVs03Co0RlbK3yWRHF4yCO45qvCjug/6+xweeXFk78CzjgVRfU2gqmmSINOId5crqB3in0+pC36TCepw/OZ5V2Nnf1OCMJsS7unxDcbgE/U0CwfApld1AHvENkkNQbvcMh1bFfPHb959wIDAQAB";
    //定时检测输入内容，更新提示信息和按钮状态
    private void register() {
        // Both fields are re-read on each tick, so text typed, pasted or cleared is picked up
        // within about 100 ms without text watchers.
        mm = szmmSzmmEdt.getText().toString();
        zcsr = szmmZcsrEdt.getText().toString();
        //输入密码框中根据输入长度设置删除图片的显示与否
        if (!("".equals(mm))) {
            szmmDeletateImg.setEnabled(true);
            szmmDeletateImg.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.clear_icon));
        } else {
            szmmDeletateImg.setEnabled(false);
            szmmDeletateImg.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.baitu_icon));

        }
        //再次输入密码框中根据输入长度设置删除图片的显示与否
        if (!("".equals(zcsr))) {
            szmmDeletate2Img.setEnabled(true);
            szmmDeletate2Img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.clear_icon));
        } else {
            szmmDeletate2Img.setEnabled(false);
            szmmDeletate2Img.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.baitu_icon));
        }
        //密码输入验证
        if (StringUtils.isPassword(mm) || ("".equals(mm))) {
            if (StringUtils.isPassword(mm)) {
                szmmCuowu1Tv.setText("");
                szmmCuowu1Tv.setTextColor(Color.BLUE);
                success = true;
            } else if ("".equals(mm)) {
                szmmCuowu1Tv.setText("");
                szmmCuowu1Tv.setTextColor(Color.RED);
                success = false;
            }
        } else {
            szmmCuowu1Tv.setText("8-20位字符，不可以是纯数字或者纯字母");
            szmmCuowu1Tv.setTextColor(Color.RED);
            success = false;
        }

        //如果第一次输入密码正确，则再判断第二次输入的密码是否相同
        if (success) {
            if (("".equals(zcsr))) {
                szmmCuowu2Tv.setText("");
                success2 = false;
            } else if ((mm.equals(zcsr))) {
                szmmCuowu2Tv.setText("输入正确,两次密码填写一致");
                szmmCuowu2Tv.setTextColor(Color.BLUE);
                success2 = true;
            } else {
                szmmCuowu2Tv.setText("两次密码不一致");
                szmmCuowu2Tv.setTextColor(Color.RED);
                success2 = false;
            }
        } else if (!success) {
            szmmCuowu2Tv.setText("");
        }

        //同意阅读协议勾选框验证
        szmmTongyiCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    success3 = true;
                } else {
                    success3 = false;
                }
            }
        });

        // Follows this screen's checkbox, also when it was restored after a rotation.
        success3 = szmmTongyiCheckbox.isChecked();
        //三次验证完成后，设置密码按钮变为可以点击
        if (success && success2 && success3) {
            szmmZcBtn.setBackgroundColor(Color.parseColor("#4348A7"));
            szmmZcBtn.setEnabled(true);//设置可用
        } else {
            szmmZcBtn.setBackgroundColor(Color.parseColor("#7C7C7C"));
            szmmZcBtn.setEnabled(false);//设置不可以
        }

    }

    //设置密码成功提示
    private void snackb() {
        // Anchored to the window's decor view. In the success path it is shown just before this
        // activity finishes.
        TSnackbar snackbar = TSnackbar.make(getWindow().getDecorView(), "设置密码成功", 0);
        snackbar.setAlpha(220);
        snackbar.setPreDefinedStyle(3);
        snackbar.setIconRes(R.drawable.yesgezhong_icon);
        snackbar.setBackgroundColor(Color.WHITE);
        snackbar.setMessageTextColor(Color.parseColor("#383838"));
        snackbar.show();
    }


    @Override
    public void onBackPressed() {
        // Back goes to DlActivity and finishes, instead of the default back behaviour. Polling
        // stops first so register() does not keep re-posting itself.
        mhandler.removeCallbacks(mRunnable);
        intent = new Intent(this, DlActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Also stops polling when the activity is destroyed through any other route.
        mhandler.removeCallbacks(mRunnable);
    }

    @OnClick({R.id.szmm_deletate2_img, R.id.szmm_deletate_img, R.id.szmm_mingmi1_img, R.id.szmm_mingmi2_img, R.id.szmm_quxiao_btn, R.id.szmm_zc_btn,R.id.szmm_yhxy_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.szmm_deletate2_img:
                // Only clears the text; the next tick of register() swaps the clear icon to the
                // blank image and disables it.
                szmmZcsrEdt.setText("");
                break;
            case R.id.szmm_deletate_img:
                szmmSzmmEdt.setText("");
                break;
            case R.id.szmm_mingmi1_img:
                // HideReturnsTransformationMethod shows the characters as typed, and
                // PasswordTransformationMethod masks them. The icon is swapped to match the new
                // state.
                if (isHideFirst) {
                    HideReturnsTransformationMethod method = HideReturnsTransformationMethod.getInstance();
                    szmmSzmmEdt.setTransformationMethod(method);
                    szmmMingmi1Img.setBackgroundResource(R.drawable.mingmi_icon);
                    isHideFirst = false;
                } else {
                    PasswordTransformationMethod method = PasswordTransformationMethod.getInstance();
                    szmmSzmmEdt.setTransformationMethod(method);
                    szmmMingmi1Img.setBackgroundResource(R.drawable.mingmi2_icon);
                    isHideFirst = true;
                }
                // Changing the transformation method redraws the text; setting the selection to
                // its length keeps the cursor after the last character.
                int length = szmmSzmmEdt.getText().toString().length();
                szmmSzmmEdt.setSelection(length);
                break;
            case R.id.szmm_mingmi2_img:
                if (isHideSecond) {
                    HideReturnsTransformationMethod method2 = HideReturnsTransformationMethod.getInstance();
                    szmmZcsrEdt.setTransformationMethod(method2);
                    szmmMingmi2Img.setBackgroundResource(R.drawable.mingmi_icon);
                    isHideSecond = false;
                } else {
                    PasswordTransformationMethod method2 = PasswordTransformationMethod.getInstance();
                    szmmZcsrEdt.setTransformationMethod(method2);
                    szmmMingmi2Img.setBackgroundResource(R.drawable.mingmi2_icon);
                    isHideSecond = true;
                }
                // Same cursor handling as for the first field, applied to the confirmation field.
                int length2 = szmmZcsrEdt.getText().toString().length();
                szmmZcsrEdt.setSelection(length2);
                break;

            case R.id.szmm_yhxy_tv:
                // Opens the agreement page on top without finishing this activity, so polling
                // keeps running behind it.
                intent= new Intent(this,YhxyActivity.class);
                startActivity(intent);
                break;

            case R.id.szmm_quxiao_btn:
                // Cancel does the same as back: stop polling, open the login screen and finish.
                mhandler.removeCallbacks(mRunnable);
                intent = new Intent(this, DlActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.szmm_zc_btn:      //设置密码按钮监听
                //使用公钥对输入的明文密码进行加密
                String s = szmmSzmmEdt.getText().toString();
                try {
                    // gongyao is parsed into a key on every submit. jiami receives the encrypted
                    // text of the first password field, and mingwen keeps the plain text.
                    PublicKey publicKey = RSAUtils.getPublicKey(gongyao);
                    mingwen = s;
                    jiami = RSAUtils.encrypt1(s, publicKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Logs the ciphertext that will be sent.
                Log.d("rsass", jiami);

                // 判断是否第三方登录过来的数据
                if (openid == null) {
                    // The map holds the same fields as the request except jk3, which carries the
                    // signature QfpayUtil.sign computes from this map with
                    // StringUtils.jiekoujiawen. Keep the two lists in step when changing fields.
                    map = new HashMap<String, Object>();
                    map.put(StringUtils.jk1, "routine");
                    map.put(StringUtils.jk2, "register");
                    map.put(StringUtils.jk4, "api");
                    map.put("user_name", user_name);
                    map.put("user_pwd", jiami);
                    map.put("invite_code", szmmYaoqingmaEdt.getText().toString());
                    Log.d("szmmmmap", map.toString());
                    OkHttpUtils
                            .post()
                            .url(url)
                            .addParams(StringUtils.jk1, "routine")
                            .addParams(StringUtils.jk2, "register")
                            .addParams(StringUtils.jk3, QfpayUtil.sign(map, StringUtils.jiekoujiawen))
                            .addParams(StringUtils.jk4, "api")
                            .addParams("user_name", user_name)
                            .addParams("user_pwd", jiami)
                            .addParams("invite_code", szmmYaoqingmaEdt.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    // Network or transport failure: a toast only, and the form
                                    // stays filled so the user can retry.
                                    Toast.makeText(SzMmActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.d("ssss", map.toString());
                                    Log.d("szmm1", response);
                                    Gson gson = new Gson();
                                    // The body is parsed into SzmmBean. Code 0 means success and
                                    // code 1 means an error with a message; any other code leaves
                                    // the screen unchanged.
                                    SzmmBean szmmBean = gson.fromJson(response, SzmmBean.class);
                                    //这里是处理成功的代码
                                    if (szmmBean.getCode() == 0) {
                                        //设置密码成功后弹出成功提示
                                        snackb();
                                        //设置密码成功后返回登录页面
                                        mhandler.removeCallbacks(mRunnable);
                                        intent = new Intent(SzMmActivity.this, DlActivity.class);
                                        // The "wode" extra travels to DlActivity with the success
                                        // result.
                                        intent.putExtra("wode", "wode1");
                                        startActivity(intent);
                                        finish();
                                        //这里是请求错误，需要提示用户的代码
                                    } else if (szmmBean.getCode() == 1) {
                                        // gson.toJson of a String gives a quoted JSON string, and
                                        // the substring drops the two quotes. For example, msg abc
                                        // becomes "abc" and then abc. Characters that JSON escapes
                                        // stay escaped in the popup text.
                                        String s1=gson.toJson(szmmBean.getMsg().toString());
                                        String S2=s1.substring(1,s1.length()-1);
                                        //主要是利用PopupWindow，目的是为了获取焦点，事件处理
                                        popuinit(S2);
                                    }
                                }
                            });
                } else {       //第三方登录过来的注册数据

                    // Third-party path: the same fields as above plus open_id, in the map and in
                    // the request.
                    map = new HashMap<String, Object>();
                    map.put(StringUtils.jk1, "routine");
                    map.put(StringUtils.jk2, "register");
                    map.put(StringUtils.jk4, "api");
                    map.put("user_name", user_name);
                    map.put("user_pwd", jiami);
                    map.put("open_id", openid);
                    map.put("invite_code", szmmYaoqingmaEdt.getText().toString());
                    Log.d("szmmmmap", map.toString());
                    OkHttpUtils
                            .post()
                            .url(url)
                            .addParams(StringUtils.jk1, "routine")
                            .addParams(StringUtils.jk2, "register")
                            .addParams(StringUtils.jk3, QfpayUtil.sign(map, StringUtils.jiekoujiawen))
                            .addParams(StringUtils.jk4, "api")
                            .addParams("user_name", user_name)
                            .addParams("user_pwd", jiami)
                            .addParams("open_id", openid)
                            .addParams("invite_code", szmmYaoqingmaEdt.getText().toString())
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(SzMmActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.d("ssss", map.toString());
                                    Log.d("szmm1", response);
                                    Gson gson = new Gson();
                                    // Handled exactly as in the ordinary path, except for the
                                    // extra added to the intent on success.
                                    SzmmBean szmmBean = gson.fromJson(response, SzmmBean.class);
                                    //这里是处理成功的代码
                                    if (szmmBean.getCode() == 0) {
                                        //设置密码成功后弹出成功提示
                                        snackb();
                                        //设置密码成功后返回登录页面
                                        mhandler.removeCallbacks(mRunnable);
                                        intent = new Intent(SzMmActivity.this, DlActivity.class);
                                        intent.putExtra("wode", "wode1");
                                        // Only the third-party success adds "hua", which is the
                                        // one difference between the two intents sent to
                                        // DlActivity.
                                        intent.putExtra("hua", "hua");
                                        startActivity(intent);
                                        finish();
                                        //这里是请求错误，需要提示用户的代码
                                    } else if (szmmBean.getCode() == 1) {
                                        String s1=gson.toJson(szmmBean.getMsg().toString());
                                        String S2=s1.substring(1,s1.length()-1);
                                        //主要是利用PopupWindow，目的是为了获取焦点，事件处理
                                        popuinit(S2);
                                    }
                                }
                            });
                }

                break;
        }
    }

    //这里是请求错误，需要提示用户的数据，现在是弹出框信息
    private void popuinit(String s2) {
        // The prompt layout is inflated without a parent, and the activity window is dimmed to
        // alpha 0.2 while the popup is shown.
        View view = LayoutInflater.from(this).inflate(R.layout.my_popuptishi, null);
        backgroundAlpha(0.2f);
        TextView title = view.findViewById(R.id.ppts_title);
        Button ok = view.findViewById(R.id.ppts_OK);
        // The last argument makes the popup focusable, so it takes key and touch events before the
        // activity does.
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is set so that touches outside the popup can dismiss it.
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));  //透明背景
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        View parent = getWindow().getDecorView();
        title.setText(s2);
        // Runs on every dismissal, including an outside touch or the back key, and restores full
        // window alpha.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
                window.dismiss();
            }
        });
        // The OK button restores the alpha itself and dismisses the window, which also triggers
        // the dismiss listener above.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1.0f);
                window.dismiss();
            }
        });
        // Centred over the activity's decor view, with no offset.
        window.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * Sets the whole window's alpha: popuinit passes 0.2 to dim it and 1.0 to restore it.
     * FLAG_DIM_BEHIND is added on every call and is not cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

}
