/*
 * Runs the screen for withdrawing coins from one wallet. onCreate reads wallet_id and type_id from
 * the Intent and the session token and id from preferences, then getinternet fetches the wallet's
 * unit, available balance and minimum amount. The user enters an address (typed, scanned or
 * pasted) and an amount. The withdraw button asks the server to send a code by SMS or email, then
 * opens a bottom popup for that code and the payment password. The popup's confirm button posts
 * the RSA-encrypted password with the address, amount and code as a signed request. While the
 * activity lives, mRunnable mirrors the amount into the summary every second, and mCountHandler
 * runs the resend countdown inside the popup.
 */
package com.example.lgz.shangtian.wallet;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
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

import com.app.abby.tsnackbar.TSnackbar;
import com.example.lgz.shangtian.Bean.TibiBean;
import com.example.lgz.shangtian.Bean.ZcBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.RSAUtils;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.lmiot.androidtools_library.SDK.ZxingSdk;
import com.squareup.okhttp.Request;
import com.zhy.autolayout.AutoRelativeLayout;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * 提币
 */
public class TbActivity extends AppCompatActivity {

    @BindView(R.id.b_quxiao_btn)
    ImageView bQuxiaoBtn;
    @BindView(R.id.tb_tishi)
    TextView tbTishi;
    @BindView(R.id.tb_rv1)
    AutoRelativeLayout tbRv1;
    @BindView(R.id.tb_slnumber)
    TextView tbSlnumber;
    @BindView(R.id.tb_danwei)
    TextView tbDanwei;
    @BindView(R.id.tb_dzsl_tv)
    TextView tbDzslTv;
    @BindView(R.id.tb_all_btn)
    Button tbAllBtn;
    @BindView(R.id.tb_kymoney)
    TextView tbKymoney;
    @BindView(R.id.tb_kymoneydw)
    TextView tbKymoneydw;
    @BindView(R.id.tb_tbbtn)
    Button tbTbbtn;
    @BindView(R.id.tb_saomiao_img)
    ImageView tbSaomiaoImg;
    @BindView(R.id.tv_bottom)
    AutoRelativeLayout tvBottom;
    @BindView(R.id.tb_rv2)
    AutoRelativeLayout tbRv2;
    @BindView(R.id.tb_edt1)
    EditText tbEdt1;
    @BindView(R.id.tb_wuyongtv1)
    TextView tbWuyongtv1;
    @BindView(R.id.tb_xian)
    TextView tbXian;
    @BindView(R.id.tb_edt2)
    EditText tbEdt2;
    @BindView(R.id.tb_wuyongtv2)
    TextView tbWuyongtv2;
    private int REQUEST_CODE_SCAN=111;

    /**
     * Opened on the "anhua" preferences file; user_token, id, phone and mail are all read from it.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Intent intent;
    /**
     * Ids of the address field's context menu items. Menu.FIRST is 1, so they are 1, 2 and 3 and
     * match the cases in onContextItemSelected.
     */
    final int Menu_1 = Menu.FIRST;
    final int Menu_2 = Menu.FIRST + 1;
    final int Menu_3 = Menu.FIRST + 2;
    /**
     * Fetched the first time copy or paste runs, then reused.
     */
    private ClipboardManager mClipboard = null;

    /**
     * Read once in onCreate, and sent with every wallet request as well as fed into its signature.
     */
    private String user_token;
    private String id;
    /**
     * Both come from Intent extras, so they are null when the caller does not supply them.
     */
    private String wallet_id;
    private String type_id;
    /**
     * All four endpoints share the StringUtils prefix: wallet info, SMS code, email code and
     * withdrawal submit, in that order.
     */
    private String url = StringUtils.jiekouqianzui + "api/wallet/withdrawlist";
    private String url2 = StringUtils.jiekouqianzui + "api/routine/message";
    private String url22 = StringUtils.jiekouqianzui + "api/routine/email";
    private String urlwd=StringUtils.jiekouqianzui+"api/wallet/withdrawmoney";

    private Intent intent2;
    /**
     * Used to post mRunnable. Its what == 1 branch would reschedule message 1 every 1000 ms once
     * such a message arrived.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                removeMessages(1);
                sendEmptyMessageDelayed(1, 1000);
            }
        }
    };
    //公钥
    private String gongyao="MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCn3W5WTEMIFCimHt30MqR0bI5IUjeovGe9q10sg3vwLR6MstM/ZK58W5mIbQWJnbcWF7UESmjKLCRmiubMHfTaZvqV+Kvxx1CRrlKXvOLwcjaWMBVhgEwhBCVSnJTjyC3mylIXQmVcRjKpD7yV0TukZOKazt16XD7UOkheLMGQSwIDAQAB";
    /**
     * Kept as a field so the next popup can stop the previous countdown before it replaces this
     * handler.
     */
    private Handler mCountHandler;
    /**
     * Seconds left before "resend" is enabled again. It starts at 60 and drops by one on each
     * tick.
     */
    private int countSeconds=60;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tb);
        // Binding must come before anything below that touches the bound views, such as tbEdt2 or
        // tbEdt1.
        ButterKnife.bind(this);
        sharedPreferencesHelper=new SharedPreferencesHelper(this,"anhua");
        //接收传递数据
        intent2=getIntent();
        wallet_id = intent2.getStringExtra("wallet_id");
        type_id = intent2.getStringExtra("type_id");
        Log.d("w+t",wallet_id+"   "+type_id);
        // Both default to an empty string when they are absent, so the requests below still get
        // built with empty values.
        user_token= (String) sharedPreferencesHelper.getSharedPreference("user_token","");
        id= (String) sharedPreferencesHelper.getSharedPreference("id","");
        // Starts the once-a-second summary refresh; onDestroy removes it.
        mhandler.post(mRunnable);
        // Restricts the amount keyboard to digits and a decimal point; setPricePoint below then
        // caps the decimal places.
        tbEdt2.setInputType(InputType.TYPE_CLASS_NUMBER| InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Long-pressing the address field opens the copy/paste/select-all menu from
        // onCreateContextMenu.
        registerForContextMenu(tbEdt1);
        getinternet();//获取钱包数据 提币界面
        setPricePoint(tbEdt2);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The runnable reposts itself, so without this removal it would keep running on the main
        // looper after the activity is gone.
        mhandler.removeCallbacks(mRunnable);
    }

    /**
     * Loads withdrawal info for the current wallet. The parameters go into a map that
     * QfpayUtil.sign turns into the jk3 value. The same values are then added to the POST, so the
     * map and the request must stay in step.
     */
    private void getinternet() {

        Map<String, Object> signString = new HashMap<>();
        signString.put(StringUtils.jk1, "wallet");
        signString.put(StringUtils.jk2, "withdrawlist");
        signString.put(StringUtils.jk4, "api");
        signString.put("user_token", user_token);
        signString.put("id", id);
        signString.put("wallet_id", wallet_id);

        OkHttpUtils.post().url(url).addParams(StringUtils.jk1, "wallet").
                addParams(StringUtils.jk2, "withdrawlist").addParams(StringUtils.jk4, "api")
                .addParams("user_token", user_token).addParams("id", id).
                        addParams("wallet_id", wallet_id)
                .addParams(StringUtils.jk3, QfpayUtil.sign(signString, StringUtils.jiekoujiawen))
                .build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {
                Toast.makeText(TbActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onResponse(String response) {
                // Code 0 fills the labels, and code 1 disables the withdraw button. Any other code
                // leaves the screen as it was.
                TibiBean tibiBean=new Gson().fromJson(response, TibiBean.class);
                if(tibiBean.getCode()==0){
                tbKymoneydw.setText(tibiBean.getData().getType_name().toString());//单位
                tbDanwei.setText(tibiBean.getData().getType_name().toString());//单位
                // The available balance. The "all" button copies this label's text into the amount
                // field.
                tbKymoney.setText(tibiBean.getData().getCapital().toString());//可提币数量
                // The minimum appears only as a hint; nothing in this screen checks the entered
                // amount against it.
                tbEdt2.setHint("最小提币数量"+tibiBean.getData().getSingle_pen_min().toString());//最小提币数量
                tbTishi.setText(tibiBean.getData().getDescribe());//提示
                }else if(tibiBean.getCode()==1){
                    // With the button disabled, the SMS/email request and the popup cannot be
                    // reached.
                    tbTbbtn.setEnabled(false);
                }
            }
        });

    }


    /**
     * One handler for the close, withdraw, "all" and scan views, routed by view id.
     */
    @OnClick({R.id.b_quxiao_btn, R.id.tb_tbbtn, R.id.tb_all_btn,R.id.tb_saomiao_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.b_quxiao_btn:
                finish();
                break;
            case R.id.tb_all_btn:
                // Goes through tbEdt2's text watcher, so a balance with more than 8 decimals is
                // cut to 8.
                String str=tbKymoney.getText().toString();
                tbEdt2.setText(str);
                break;
            case R.id.tb_saomiao_img:
                    // The scanned text is shown in a toast and then replaces the address field.
                    ZxingSdk.startScan(this, new ZxingSdk.onResultLitener() {
                        @Override
                        public void result(String data) {
                            Toast.makeText(TbActivity.this,data.toString(),Toast.LENGTH_SHORT).show();
                            tbEdt1.setText(data.toString());
                        }
                    });
                break;
            case R.id.tb_tbbtn:
                // A stored non-empty phone selects SMS; otherwise the stored mail gets the code by
                // email. Either response is only logged.
                if(!"".equals(sharedPreferencesHelper.getSharedPreference("phone",""))) {
                    String sjh = (String) sharedPreferencesHelper.getSharedPreference("phone", "");
                    //发送短信
                    Log.d("dxyz", sjh);
                    Map<String, Object> signString1 = new HashMap<>();
                    signString1.put("controller", "routine");
                    signString1.put("action", "message");
                    signString1.put("model", "api");
                    signString1.put("user_name", sjh);
                    OkHttpUtils.post().url(url2).addParams(StringUtils.jk1, "routine").addParams(StringUtils.jk2, "message")
                            .addParams(StringUtils.jk3, QfpayUtil.sign(signString1, StringUtils.jiekoujiawen)).addParams(StringUtils.jk4, "api").addParams("user_name", sjh)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(TbActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.d("dxyz", response);
                                }
                            });
                }else {
                    //发送邮件
                    String mail = (String) sharedPreferencesHelper.getSharedPreference("mail", "");
                    Map<String, Object> signString = new HashMap<>();
                    signString.put("controller", "routine");
                    signString.put("action", "email");
                    signString.put("model", "api");
                    signString.put("user_name", mail);
                    OkHttpUtils.post().url(url22).addParams(StringUtils.jk1, "routine").addParams(StringUtils.jk2, "email")
                            .addParams(StringUtils.jk3, QfpayUtil.sign(signString, StringUtils.jiekoujiawen)).addParams(StringUtils.jk4, "api").addParams("user_name", mail)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(TbActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.d("dxyz1", response);
                                }
                            });
                }
                // The popup opens right after the code request is queued, without waiting for its
                // response, and it opens on both branches.
                popuinit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly rather than using the default back handling.
        finish();
    }

    /**
     * Builds and shows the confirmation popup. It masks the phone or mail, restarts the resend
     * countdown, and wires the confirm and resend buttons. Each call creates a new popup and a new
     * countdown handler.
     */
    @SuppressLint("WrongConstant")
    private void popuinit() {
        Log.d("tb",tbEdt2.getText().toString());
        // Inflated with no parent, because the PopupWindow becomes its container.
        View until_view = LayoutInflater.from(this).inflate(R.layout.my_popuptb, null);
        // Dims the activity window to 0.2 alpha; onDismiss sets it back to 1.
        backgroundAlpha(0.2f);
        final TextView sjh =until_view.findViewById(R.id.pptb_sjh);
        final TextView tbjey=until_view.findViewById(R.id.pptb_tbmoney);
        final TextView tbdwtv= until_view.findViewById(R.id.pptb_tbdanwei);
        // Amount and unit are copied when the popup opens; later edits to the activity's fields do
        // not update these labels.
        tbjey.setText(tbEdt2.getText().toString());//提币金额设置
        tbdwtv.setText(tbKymoneydw.getText().toString());//提币类型
        final EditText yzm_edt = until_view.findViewById(R.id.pptb_yzm_edt);
        final EditText jymm_edt = until_view.findViewById(R.id.ptb_jymm_edt);
        final Button sure_btn = until_view.findViewById(R.id.pptb_btn);
        final TextView cxfas = until_view.findViewById(R.id.pptb_cxfstv);

        View mulu = getWindow().getDecorView();

        // 创建一个PopuWidow对象
        final PopupWindow ppwindow = new PopupWindow(until_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The transparent background combined with outside touchability lets a tap outside dismiss
        // the popup, which runs onDismiss.
        ppwindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        ppwindow.setOutsideTouchable(true);
        ppwindow.setTouchable(true);
        ppwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                ppwindow.dismiss();
            }
        });
        //解决遮挡输入法
        ppwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // Each call sets the popup's soft-input mode, so this second value, ADJUST_RESIZE, is the
        // one in effect.
        ppwindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);   //设置SOFT_INPUT_ADJUST_RESIZE动态调节悬浮窗口
        // Anchored to the decor view at the bottom edge, spanning the full width.
        ppwindow.showAtLocation(mulu, Gravity.BOTTOM, 0, 0);
        // The phone or mail the code went to. It is also sent as user_name on confirm, and resend
        // uses its format to choose SMS or email.
        final String gfss;
        if(!"".equals(sharedPreferencesHelper.getSharedPreference("phone",""))) {
            gfss = (String) sharedPreferencesHelper.getSharedPreference("phone", "");
            sjh.setText(StringUtils.phoneNoHide(StringUtils.phoneNoHide(gfss)));
        }else {//邮箱
            gfss= (String) sharedPreferencesHelper.getSharedPreference("mail", "");
            String substring2 = gfss.replaceFirst("^([^@]{0,2})[^@]*", "$1****");
            Log.d("substring", gfss + "     " + substring2 + "     ");
            sjh.setText(substring2);
        }
        //短信或邮箱的验证码
        // A countdown left from an earlier popup is stopped first, so the new one starts from 60.
        if (mCountHandler != null) mCountHandler.removeMessages(0);
        // Reset here so a countdown that a previous popup left mid-way does not carry over.
        countSeconds = 60;
        mCountHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Each tick decrements and reschedules, so the label reads 59 down to 0. The tick
                // after 0 takes the else branch, which resets to 60 and re-enables resend.
                if (countSeconds > 0) {
                    countSeconds = countSeconds - 1;
                    cxfas.setTextColor(Color.parseColor("#BAC5CB"));
                    cxfas.setText(countSeconds + "秒后重新获取验证码");
                    cxfas.setEnabled(false);
                    // 消息循环调用 通过不停的发消息延时来操作
                    mCountHandler.sendEmptyMessageDelayed(0, 1100);
                }else {
                    countSeconds=60;
                    cxfas.setText("重新发送");
                    cxfas.setTextColor(Color.parseColor("#009AD9"));
                    cxfas.setEnabled(true);
                }

            }
        };
        // Sends the first tick at once. The handler was created on the UI thread, so its ticks run
        // there and may update views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCountHandler.sendEmptyMessage(0);
            }
        });
        //点击确定按钮
        sure_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //加密交易密码
                String rsawpassword = null;
                // The password is encrypted with the public key in gongyao. If either call throws,
                // the stack trace is printed and rsawpassword stays null.
                try {
                    PublicKey publicKey = RSAUtils.getPublicKey(gongyao);
                    rsawpassword = RSAUtils.encrypt1(jymm_edt.getText().toString(), publicKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This map must hold the same keys and values as the POST parameters below,
                // because the signature is computed from it.
                Map<String, Object> signString = new HashMap<>();
                signString.put(StringUtils.jk1, "wallet");
                signString.put(StringUtils.jk2, "withdrawmoney");
                signString.put(StringUtils.jk4, "api");
                signString.put("user_token", user_token);
                signString.put("id", id);
                signString.put("wallet_id", wallet_id);
                signString.put("type_id", type_id);
                // Address and amount are read from the activity fields at the moment of
                // confirming, not from the popup's labels.
                signString.put("wallet_address", tbEdt1.getText().toString());
                signString.put("price", tbEdt2.getText().toString());
                signString.put("payment_psd", rsawpassword);
                signString.put("user_name", gfss);
                signString.put("verify_code", yzm_edt.getText().toString());
                OkHttpUtils.post().url(urlwd).addParams(StringUtils.jk1, "wallet").
                        addParams(StringUtils.jk2, "withdrawmoney").addParams(StringUtils.jk4, "api")
                        .addParams("user_token", user_token).addParams("id", id).
                        addParams("wallet_id", wallet_id).
                        addParams("type_id",type_id).
                        addParams("wallet_address",tbEdt1.getText().toString()).
                        addParams("price",tbEdt2.getText().toString()).
                        addParams("payment_psd",rsawpassword).
                        addParams("user_name",gfss).
                        addParams("verify_code",yzm_edt.getText().toString()).
                        addParams(StringUtils.jk3, QfpayUtil.sign(signString, StringUtils.jiekoujiawen)).
                        build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(TbActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        Gson gson=new Gson();
                        ZcBean zcBean = gson.fromJson(response, ZcBean.class);
                        // Code 0 finishes the activity and shows a success snackbar on its decor
                        // view. Code 1 shows the message.
                        if(zcBean.getCode()==0){
                            finish();
                            TSnackbar.make(getWindow().getDecorView(), "提币成功", 0)
                                    .setText("提币成功 请耐心等候")
                                    .setMessageTextColor(Color.parseColor("#383838"))
                                    .setPreDefinedStyle(0)
                                    .setIconRes(R.drawable.yesgezhong_icon)
                                    .setBackgroundColor(Color.WHITE)
                                    .show();
                        }else if(zcBean.getCode()==1){
                          // toJson is applied to the message, so a plain string message appears
                          // wrapped in quotes, for example "error" shows as "\"error\"".
                          Toast.makeText(TbActivity.this,gson.toJson(zcBean.getMsg()),Toast.LENGTH_SHORT).show();
                        }

                    }
                });

            }
        });
        //重新发送
        cxfas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The channel is picked by the format of gfss. If StringUtils.isMobile and isEmail
                // both reject it, nothing is sent.
                if(StringUtils.isMobile(gfss)) {
                    //发送短信
                    Map<String, Object> signString1 = new HashMap<>();
                    signString1.put("controller", "routine");
                    signString1.put("action", "message");
                    signString1.put("model", "api");
                    signString1.put("user_name", gfss);
                    // Same SMS request as the withdraw button sends; only the target comes from
                    // gfss.
                    OkHttpUtils.post().url(url2).addParams(StringUtils.jk1, "routine").addParams(StringUtils.jk2, "message")
                            .addParams(StringUtils.jk3, QfpayUtil.sign(signString1, StringUtils.jiekoujiawen)).addParams(StringUtils.jk4, "api").addParams("user_name", gfss)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(TbActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.d("dxyz", response);
                                }
                            });
                }else if (StringUtils.isEmail(gfss)) {
                    //发送邮件
                    Map<String, Object> signString = new HashMap<>();
                    signString.put("controller", "routine");
                    signString.put("action", "email");
                    signString.put("model", "api");
                    signString.put("user_name", gfss);
                    // Same email request as the withdraw button sends; the response is only
                    // logged.
                    OkHttpUtils.post().url(url22).addParams(StringUtils.jk1, "routine").addParams(StringUtils.jk2, "email")
                            .addParams(StringUtils.jk3, QfpayUtil.sign(signString, StringUtils.jiekoujiawen)).addParams(StringUtils.jk4, "api")
                            .addParams("user_name", gfss)
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(TbActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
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
    /*设置添加屏幕的背景透明度
      * @param bgAlpha
      */
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window. FLAG_DIM_BEHIND is added on every call
        // and is not cleared here.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Labels are copy, paste and select all; the ids map them to the cases in
        // onContextItemSelected.
        menu.add(Menu.NONE, Menu_1, Menu.NONE, "复制");
        menu.add(Menu.NONE, Menu_2, Menu.NONE, "粘贴");
        menu.add(Menu.NONE, Menu_3, Menu.NONE, "全选");

    }

    /**
     * Copies the whole address field, not just the selected part.
     */
    private void copyFromEditText1() {
        // clipboard
        if (mClipboard == null) {
            mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        ClipData clip = ClipData.newPlainText("simple text", tbEdt1 .getText());
        mClipboard.setPrimaryClip(clip);
    }

    /**
     * Joins the text of every clipboard item into one string and puts it in the address field.
     * With an empty clipboard it shows "Clipboard is empty", then an empty toast, and clears the
     * field.
     */
    private void pasteToResult() {
        // clipboard
        String text = "";
        if (mClipboard == null) {
            mClipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        }
        if (!(mClipboard.hasPrimaryClip())) {
            Toast.makeText(this, "Clipboard is empty", Toast.LENGTH_SHORT)
                    .show();
        } else {
            ClipData cdata = mClipboard.getPrimaryClip();
            int count = cdata.getItemCount();
            for (int i = 0; i < count; i++) {
                ClipData.Item item = cdata.getItemAt(i);
                // coerceToText turns non-text items, such as URIs or intents, into text so they
                // can be appended.
                CharSequence str = item.coerceToText(this);
                text += str;

            }

        }
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
        tbEdt1.setText(text);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each case shows its toast first and then acts.
        switch (item.getItemId()) {
            case Menu_1:
                Toast.makeText(TbActivity.this, "复制文字成功", Toast.LENGTH_SHORT)
                        .show();
                copyFromEditText1();
                break;
            case Menu_2:
                Toast.makeText(TbActivity.this, "粘贴文字成功", Toast.LENGTH_SHORT)
                        .show();
                pasteToResult();
                break;
            case Menu_3:

                Toast.makeText(TbActivity.this, "全选文字成功", Toast.LENGTH_SHORT)
                        .show();
                // Selects all the text in the address field so the user can then copy or replace
                // it.
                tbEdt1.selectAll();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Refreshes the amount and unit summary every second from the input fields. An empty amount
     * shows the 8-decimal zero. Each run posts itself again, so it keeps going until onDestroy
     * removes it.
     */
    private Runnable mRunnable =  new Runnable(){
        @Override
        public void run() {
            if ("".equals(tbEdt2.getText().toString())){
                tbSlnumber.setText("0.00000000");
            }else {
                tbSlnumber.setText(tbEdt2.getText().toString());

            }
            tbDanwei.setText(tbKymoneydw.getText().toString());
            mhandler.postDelayed(this, 1000);
        }
    };

    /**
     * Adds a watcher that corrects the amount as it is typed: at most 8 decimals, a leading "."
     * becomes "0.", and a leading 0 can only be followed by ".". Each setText fires the watcher
     * again, but the corrected text passes every rule, so the re-entry stops.
     */
    public static void setPricePoint(final EditText editText){
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {
                    // Counts the characters after the point. For example, "1.123456789" has its
                    // point at index 1, and 11 - 1 - 1 = 9 > 8, so it is cut to index 10, giving
                    // "1.12345678".
                    if (s.length() - 1 - s.toString().indexOf(".") > 8) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 9);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // Only text that is exactly "." matches; it becomes "0." with the cursor at the
                // end.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(s.length());
                }

                // Text such as "05" is cut back to "0", while "0.5" is kept because its second
                // character is the point.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        // Returns because the text has just been replaced, and the setText call
                        // has already run the watcher on the new value.
                        return;
                    }
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
