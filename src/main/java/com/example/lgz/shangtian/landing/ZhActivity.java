/*
 * Lets the user enter a mobile number or an email and sends it with genre resetpwd to a message or
 * email endpoint, then passes the account on to DxYzActivity. From onCreate, a Runnable on
 * mhandler reruns register() every 300 ms, so the clear icon and the Next button track whether the
 * field is empty. Pressing Next stops that polling while a request is open. Each failure path
 * posts the Runnable again and re-enables Next, while success stops polling and finishes. Back and
 * the cancel image both return to DlActivity with the "wode" extra, unless that extra is empty.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.Bean.ZcBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import static com.example.lgz.shangtian.MyUtils.StringUtils.isEmail;
import static com.example.lgz.shangtian.MyUtils.StringUtils.isMobile;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jiekoujiawen;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jiekouqianzui;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jk1;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jk2;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jk3;
import static com.example.lgz.shangtian.MyUtils.StringUtils.jk4;

public class ZhActivity extends AppCompatActivity {

    @BindView(R.id.zh_quxiao_btn)
    ImageView zhQuxiaoBtn;
    @BindView(R.id.zh_edt)
    EditText zhEdt;
    @BindView(R.id.zh_next)
    Button zhNext;


    @BindView(R.id.zh_deletate_img)
    ImageView zhDeletateImg;
    /**
     * Reused for every outgoing navigation, so it only holds the last Intent built.
     */
    private Intent intent;
    /**
     * Endpoint for accounts that pass isMobile; url22 below is used for accounts that pass
     * isEmail.
     */
    private String url = jiekouqianzui+"api/routine/message";
    private String url22 = jiekouqianzui+"api/routine/email";
    private Boolean pdbol =true;
    private Intent intent2;
    /**
     * Taken from the starting Intent and forwarded to DlActivity by onBackPressed and the cancel
     * button. A missing extra makes it null, and the checks below treat null as non-empty.
     */
    private String wode="";
    /**
     * Main-thread handler that runs mRunnable. A message with what 1 drops any queued copy before
     * re-queuing itself 300 ms later, so at most one such message waits at a time.
     */
    private Handler mhandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what==1){
                removeMessages(1);
                sendEmptyMessageDelayed(1,300);
            }
        }
    };
    /**
     * Polls the input every 300 ms and reschedules itself until removeCallbacks is called; onDestroy
     * removes it at the latest.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            register();
            mhandler.postDelayed(mRunnable,300);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zh);
        ButterKnife.bind(this);
        // The first poll runs after onCreate returns and the views are bound, then every 300 ms.
        mhandler.post(mRunnable);

        intent2 = getIntent();
        wode = intent2.getStringExtra("wode");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the 300 ms loop so the Runnable no longer touches this Activity's views once it is
        // destroyed.
        mhandler.removeCallbacks(mRunnable);
    }

    /**
     * Empty text shows baitu_icon on a disabled clear image and a grey (#7C7C7C) disabled Next.
     * Any other text, even one space, shows clear_icon and a blue (#4348A7) enabled Next.
     */
    private void register() {
        String zh = zhEdt.getText().toString();
       if ("".equals(zh)){
           zhDeletateImg.setEnabled(false);
           zhDeletateImg.setImageResource(R.drawable.baitu_icon);
           Log.d("dele","cg");}else {
           zhDeletateImg.setEnabled(true);
           zhDeletateImg.setImageResource(R.drawable.clear_icon);
       }

        if (!"".equals(zh)){
            zhNext.setBackgroundColor(Color.parseColor("#4348A7"));
            zhNext.setEnabled(true);
        }else if ("".equals(zh)){
            zhNext.setBackgroundColor(Color.parseColor("#7C7C7C"));
            zhNext.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a non-empty wode reopens DlActivity; an empty one just finishes, returning to
        // whatever Activity is beneath in the back stack.
        if (!"".equals(wode)){
            intent = new Intent(this, DlActivity.class);
            intent.putExtra("wode",wode);
            startActivity(intent);}
        // Removed here as well as in onDestroy, because finish() does not run onDestroy at once.
        mhandler.removeCallbacks(mRunnable);
        finish();
    }

    @OnClick({R.id.zh_quxiao_btn,R.id.zh_next,R.id.zh_deletate_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.zh_deletate_img:
                // Clearing the text is enough, because the next poll greys out Next and the clear
                // image within 300 ms.
                zhEdt.setText("");
                break;
            case R.id.zh_quxiao_btn:
                if (!"".equals(wode)){
                    intent = new Intent(this, DlActivity.class);
                    intent.putExtra("wode",wode);
                    startActivity(intent);}
                mhandler.removeCallbacks(mRunnable);
                finish();
                break;
            case R.id.zh_next:
                // Polling stops first so register() cannot re-enable Next while the request is in
                // flight; together with disabling Next, this blocks a second send.
                mhandler.removeCallbacks(mRunnable);
                zhNext.setEnabled(false);
                final String zh = zhEdt.getText().toString();
                // Input that is neither a mobile number nor an email matches no branch below, so
                // no request is sent; polling restarts here.
                if (isMobile(zh)||isEmail(zh)){
                }else {
                    Toast.makeText(this, "账号输入格式不正确", Toast.LENGTH_SHORT).show();
                    mhandler.post(mRunnable);
                    zhNext.setEnabled(true);
                }
                if (isMobile(zh)){
                    // Holds the same fields as the posted parameters except the signature;
                    // QfpayUtil.sign turns it and jiekoujiawen into the jk3 value.
                    Map<String, Object> map = new HashMap<>();
                    map.put(jk1,"routine");
                    map.put(jk2,"message");
                    map.put(jk4,"api");
                    map.put("user_name",zh);
                    map.put("genre", "resetpwd");
                    OkHttpUtils.post().url(url)
                            .addParams("user_name",zh)
                            .addParams(jk1,"routine")
                            .addParams(jk2,"message")
                            .addParams(jk4,"api")
                            .addParams("genre","resetpwd")
                            .addParams(jk3,QfpayUtil.sign(map,jiekoujiawen))
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    // On network failure, polling restarts and Next is enabled
                                    // again so the user can retry.
                                    Toast.makeText(ZhActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    mhandler.post(mRunnable);
                                    zhNext.setEnabled(true);
                                }

                                @Override
                                public void onResponse(String response) {
                                    Gson gson = new Gson();
                                    ZcBean zcBean = gson.fromJson(response, ZcBean.class);
                                    // Code 0 moves on, and code 1 restarts polling and shows the
                                    // message. Any other code leaves Next disabled with polling
                                    // stopped.
                                    if (zcBean.getCode()==0){
                                        mhandler.removeCallbacks(mRunnable);
                                        intent = new Intent(ZhActivity.this, DxYzActivity.class);
                                        // The account is passed on under the extra key sjh1,
                                        // whether it is a mobile number or an email.
                                        intent.putExtra("sjh1", zh);
                                        Log.d("zh",zh);
                                        startActivity(intent);
                                        finish();
                                    }else if (zcBean.getCode()==1){
                                        mhandler.post(mRunnable);
                                        // Gson.toJson on a String yields a JSON string literal, so
                                        // a msg of abc shows in the popup as "abc", quotes
                                        // included.
                                        String s = gson.toJson(zcBean.getMsg().toString());
                                        popuinit(s);
                                        zhNext.setEnabled(true);
                                    }
                                }
                            });

                }else if (isEmail(zh)){
                    // The email branch signs its own map. Code 0 leads on as in the mobile branch,
                    // while code 1 restarts polling and re-enables Next without showing the
                    // message.
                    Map<String, Object> map = new HashMap<>();
                    map.put("controller","routine");
                    map.put("action","email");
                    map.put("model","api");
                    map.put("user_name",zh);
                    map.put("genre","resetpwd");
                    OkHttpUtils.post().url(url22)
                            .addParams(jk1,"routine")
                            .addParams(jk2,"email")
                            .addParams(jk3,QfpayUtil.sign(map,jiekoujiawen))
                            .addParams(jk4,"api")
                            .addParams("user_name",zh)
                            .addParams("genre","resetpwd")
                            .build()
                            .execute(new StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(ZhActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                    mhandler.post(mRunnable);
                                    zhNext.setEnabled(true);
                                }

                                @Override
                                public void onResponse(String response) {
                                    Log.d("dxyz", response);
                                    Gson gson = new Gson();
                                    ZcBean zcBean = gson.fromJson(response, ZcBean.class);
                                    if (zcBean.getCode()==0){
                                        mhandler.removeCallbacks(mRunnable);
                                        intent = new Intent(ZhActivity.this, DxYzActivity.class);
                                        intent.putExtra("sjh1", zh);
                                        startActivity(intent);
                                        finish();
                                    }else if (zcBean.getCode()==1){
                                        mhandler.post(mRunnable);
                                        zhNext.setEnabled(true);
                                    }
                                }
                            });
                }


                break;


         }
    }
/*
弹出框
 */

    private void popuinit(String s) {
        // Shows s in a centred popup and dims this Activity's window to alpha 0.2. Alpha returns
        // to 1 when the popup is closed by OK or by a tap outside it.
        View popupView = LayoutInflater.from(ZhActivity.this).inflate(R.layout.my_popuptishi, null);//获得布局文件布局View
        backgroundAlpha(0.2f);

        TextView ppts_title = popupView.findViewById(R.id.ppts_title);
        Button ppts_OK = popupView.findViewById(R.id.ppts_OK);

        final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);//建立窗口
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));// 背景设为透明
        popupWindow.setOutsideTouchable(true);//设置点击popupwindow外屏幕其它地方消失
        popupWindow.setTouchable(true);

        //设置Popuwindow显示位置（居中）
        View rootview = getWindow().getDecorView();//本Activity已显示的窗口View
        ppts_title.setText(s);

        //弹窗关闭时恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);

                popupWindow.dismiss();
            }
        });

        ppts_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        // Anchored to the decor view with zero offsets, so the popup sits in the middle of the
        // screen whichever view led to it.
        popupWindow.showAtLocation(rootview, Gravity.CENTER, 0, 0);
    }

    /**
     * 设置添加屏幕的背景透明度
     * *
     * @param bgAlpha 屏幕透明度0.0-1.0 1表示完全不透明
     */
    public void backgroundAlpha(float bgAlpha){
        // Changes the alpha of the Activity's own window, which fades everything on it.
        // FLAG_DIM_BEHIND is added on each call and is not cleared anywhere in this class.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }

}
