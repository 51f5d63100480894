/*
 * Shows a phone-number screen that checks the input every 300 ms to switch the clear icon and the
 * Next button on or off. On Next it validates the number and posts a signed request to the message
 * endpoint. The sjhbd extra picks the flow: "1" empties three text views, stops cancel and back
 * from reopening DlActivity, and sends no genre. Any other value adds genre=register. On code 0 it
 * opens DxYzActivity and finishes; on code 1 it shows the server message in a popup and resumes
 * checking. Every path that finishes the activity removes the polling runnable first.
 */
package com.example.lgz.shangtian.landing;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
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

import com.example.lgz.shangtian.Bean.ZcBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class ZcActivity extends AppCompatActivity {

    /**
     * Both request variants post to this one endpoint, built from the shared prefix.
     */
    private String url=StringUtils.jiekouqianzui+"api/routine/message";
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Static and rebuilt on each Next attempt; it holds every posted field except token, because
     * QfpayUtil.sign computes the token from these pairs alone.
     */
    public static Map<String,Object> map;
    /**
     * Reused for whichever screen is opened next; intent2 is the one that started this screen.
     */
    private Intent intent;
    private Intent intent2;
    private String sjhbd="";//判断是否有手机号
    /**
     * Sent back to DlActivity on cancel and back.
     */
    private String wode="";
    /**
     * Null when the extra is absent; it is forwarded to DxYzActivity only when non-null.
     */
    private String openid;

    @BindView(R.id.zc_quxiao_btn)
    ImageView zcQuxiaoBtn;
    @BindView(R.id.zc_shouji_text)
    TextView zcShoujiText;
    @BindView(R.id.zc_guoji_tv)
    TextView zcGuojiTv;
    @BindView(R.id.zc_sjh)
    EditText zcSjh_edt;
    @BindView(R.id.zc_next_btn)
    Button zcNextBtn;
    @BindView(R.id.zc_yxzc_tv)
    TextView zcYxzcTv;
    @BindView(R.id.zc_denglu_tv)
    TextView zcDengluTv;
    @BindView(R.id.zc_yiyou_tv)
    TextView zcYiyouTv;
    @BindView(R.id.zc_deletate_img)
    ImageView zcDeletateImg;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zc);
        ButterKnife.bind(this);

        // The posted runnable runs only after onCreate returns, so the views bound just above
        // already exist by the first check.
        mhandler.post(mRunnable);  //run方法
        sharedPreferencesHelper=new SharedPreferencesHelper(this,"anhua");
        intent2=getIntent();
        sjhbd = intent2.getStringExtra("sjhbd");
        wode = intent2.getStringExtra("wode");
        openid = intent2.getStringExtra("openid");
        // With "1" the three text views are emptied, so their click targets show no text.
        if (sjhbd.equals("1")){
            zcYiyouTv.setText("");
            zcYxzcTv.setText("");
            zcDengluTv.setText("");
        }
    }

    //这里是判断网络是否打开
    public boolean isOnline() {
        // With no active network getActiveNetworkInfo returns null; the && short-circuits on that,
        // so isConnected is never called on null.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo network = cm.getActiveNetworkInfo();
        boolean isConnect = network!=null;

        return isConnect && network.isConnected();
    }


    //消息1每隔一秒重新发送一次
    private Handler mhandler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch(msg.what ) {
                case 1:
                    removeMessages(1);
                    sendEmptyMessageDelayed(1, 1000);  //1秒后再次发送
                    break;
            }
        }
    };
    //每300毫秒检查一次输入框
    private Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            // The runnable posts itself again after each check, so it keeps running until
            // removeCallbacks(mRunnable) is called.
            register();
            mhandler.postDelayed(mRunnable,300);  //执行mrunnable方法
        }
    };
    //这里是判断输入框是否为空
    private void register() {

        // Only emptiness is checked here; the number's format is checked only when Next is
        // pressed. For example, "123" enables Next here, and the click then rejects it with a
        // toast.
        String zcsjh=zcSjh_edt.getText().toString();
        if ("".equals(zcsjh)){
            Log.d("chengle","关了");
            // When the field is empty the clear icon is disabled and shown blank, so clearing
            // cannot fire on empty text.
            zcDeletateImg.setEnabled(false);
            zcDeletateImg.setImageResource(R.drawable.baitu_icon);
        }else {
            Log.d("chengle","开了");
            zcDeletateImg.setEnabled(true);
            zcDeletateImg.setImageResource(R.drawable.clear_icon);
        }
        //通过判断手机号 来给注册按钮设置颜色
        if (!"".equals(zcsjh)) {
            zcNextBtn.setBackgroundColor(Color.parseColor("#4348A7"));
            zcNextBtn.setEnabled(true);
        } else if ("".equals(zcsjh)) {
            zcNextBtn.setBackgroundColor(Color.parseColor("#7C7C7C"));
            zcNextBtn.setEnabled(false);
        }

    }

    @OnClick({R.id.zc_yxzc_tv, R.id.zc_denglu_tv, R.id.zc_next_btn, R.id.zc_quxiao_btn,R.id.zc_deletate_img})
    public void onViewClicked(View view) {
        // All five bound views share this handler; the view id picks the action.
        switch (view.getId()) {
            case R.id.zc_deletate_img:
                Log.d("edd","edd");
                // Emptying the text makes the next polling tick disable both the clear icon and
                // Next.
                zcSjh_edt.setText("");
                break;
            case R.id.zc_quxiao_btn:
                // Cancel reopens DlActivity, carrying wode, only when sjhbd is not "1". Polling
                // stops in both cases before finishing.
                if (!sjhbd.equals("1")) {
                    intent = new Intent(ZcActivity.this, DlActivity.class);
                    intent.putExtra("wode", wode);
                    startActivity(intent);
                }
                mhandler.removeCallbacks(mRunnable);
                this.finish();
                break;
            case R.id.zc_yxzc_tv:
                mhandler.removeCallbacks(mRunnable);
                // Sends "2" as sjhbd to YxZcActivity, whatever value this screen received.
                intent=new Intent(ZcActivity.this,YxZcActivity.class);
                intent.putExtra("sjhbd", "2");
                startActivity(intent);
                finish();
                break;
            case R.id.zc_denglu_tv:
                mhandler.removeCallbacks(mRunnable);
                intent = new Intent(ZcActivity.this, DlActivity.class);
                // Sends the literal string "wode" here, while cancel and back forward the received
                // wode value.
                intent.putExtra("wode", "wode");
                startActivity(intent);
                finish();
                break;
            case R.id.zc_next_btn: //短信验证
             // Polling stops and Next is greyed and disabled while the request is prepared and
             // sent. Each rejection or network error re-posts the loop, and the next tick restores
             // the button's state from the text.
             mhandler.removeCallbacks(mRunnable);
//                判断手机号是否正确、是否为空
                zcNextBtn.setEnabled(false);
                // The grey value is the same one register() uses for the empty-field state.
                zcNextBtn.setBackgroundColor(Color.parseColor("#7C7C7C"));
                String  phone=zcSjh_edt.getText().toString();
                    if (!StringUtils.isMobile(phone)) {
                        mhandler.post(mRunnable);  //run方法
                        zcNextBtn.setEnabled(true);
                        Toast.makeText(ZcActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                        return;
                    }else if("".equals(phone)) {
                        mhandler.post(mRunnable);
                        zcNextBtn.setEnabled(true);
                        Toast.makeText(ZcActivity.this, "账号不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }else if (StringUtils.isMobile(phone)) {
                    if (sjhbd.equals("1")) {  //判断是否有手机号
                        // This branch's map and request leave out genre; the token covers only
                        // what is put in the map, so a parameter added to the request but not here
                        // is not part of the signature.
                        map=new HashMap<>();
                        map.put("controller","routine");
                        map.put("action","message");
                        map.put("model","api");
                        map.put("user_name",zcSjh_edt.getText().toString());

                        OkHttpUtils
                                .post()
                                .url(url)
                                .addParams("controller","routine")
                                .addParams("action","message")
                                .addParams("token",QfpayUtil.sign(map,StringUtils.jiekoujiawen))
                                .addParams("model","api")
                                .addParams("user_name",  zcSjh_edt.getText().toString())
                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Toast.makeText(ZcActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                        mhandler.post(mRunnable);
                                        zcNextBtn.setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        // Only codes 0 and 1 are handled. Any other code runs
                                        // neither branch, so polling stays stopped and Next stays
                                        // greyed.
                                        Gson gson=new Gson();
                                        ZcBean zcBean= gson.fromJson(response, ZcBean.class);
                                        if (zcBean.getCode()==0) {

                                            intent = new Intent(ZcActivity.this, DxYzActivity.class);
                                            // The number goes to DxYzActivity under key "sjhbd" in
                                            // this branch and under "sjh" in the register branch.
                                            intent.putExtra("sjhbd", zcSjh_edt.getText().toString());
                                            if (openid!=null){
                                                intent.putExtra("openid",openid);
                                            }
                                            startActivity(intent);
                                            finish();
                                        } else  if (zcBean.getCode()==1){
                                            // Gson serializes a String as a quoted JSON string, so
                                            // msg abc becomes "abc", and the substring drops the
                                            // first and last characters, the quotes. JSON escapes
                                            // stay in the text, for example a newline appears as
                                            // the two characters \n.
                                            String json = gson.toJson(zcBean.getMsg().toString());
                                            String substring=json.substring(1, json.length() -1);
                                           // The popup does not block this; polling is reposted at
                                           // once and resumes driving Next's state.
                                           popuinit(substring);
                                            mhandler.post(mRunnable);
                                            zcNextBtn.setEnabled(true);
                                        }
                                    }
                                });
                    } else {  //如果没有手机号就先注册

                        map=new HashMap<>();
                        map.put("controller","routine");
                        map.put("action","message");
                        map.put("model","api");
                        map.put("user_name",zcSjh_edt.getText().toString());
                        // genre=register is the only parameter that differs between the branches,
                        // and it goes into the signed map as well as the request.
                        map.put("genre", "register");
                        OkHttpUtils
                                .post()
                                .url(url)
                                .addParams("controller","routine")
                                .addParams("action","message")
                                .addParams("token",QfpayUtil.sign(map,StringUtils.jiekoujiawen))
                                .addParams("model","api")
                                .addParams("user_name",  zcSjh_edt.getText().toString())
                                .addParams("genre", "register")

                                .build()
                                .execute(new StringCallback() {
                                    @Override
                                    public void onError(Request request, Exception e) {
                                        Toast.makeText(ZcActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                        mhandler.post(mRunnable);
                                        zcNextBtn.setEnabled(true);
                                    }

                                    @Override
                                    public void onResponse(String response) {
                                        Gson gson=new Gson();
                                        ZcBean zcBean= gson.fromJson(response, ZcBean.class);
                                        if (zcBean.getCode()==0) {

                                            intent = new Intent(ZcActivity.this, DxYzActivity.class);
                                            // The key here is "sjh", unlike the "sjhbd" key used
                                            // in the other branch.
                                            intent.putExtra("sjh", zcSjh_edt.getText().toString());
                                            if (openid!=null){
                                                intent.putExtra("openid",openid);
                                            }
                                            startActivity(intent);
                                            finish();
                                        } else  if (zcBean.getCode()==1){
                                            String json = gson.toJson(zcBean.getMsg().toString());
                                            String substring=json.substring(1, json.length() -1);
                                            popuinit(substring);
                                            mhandler.post(mRunnable);
                                            zcNextBtn.setEnabled(true);
                                        }
                                    }
                                });
                    }
                    }
                break;

        } }

    @Override
    public void onBackPressed() {
        // Does the same as cancel: it reopens DlActivity only when sjhbd is not "1", then stops
        // polling and finishes.
        if (!sjhbd.equals("1")){
        intent=new Intent(ZcActivity.this, DlActivity.class);
        intent.putExtra("wode",wode);
        startActivity(intent);}
        mhandler.removeCallbacks(mRunnable);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers destruction that skips the click and back paths. Without it the self-reposting
        // runnable would keep running against this activity's views after it is gone.
        mhandler.removeCallbacks(mRunnable);
    }
    //弹出信息提示框
    private void popuinit(String json) {
        // Inflated with a null parent, so the popup's size comes from the WRAP_CONTENT values
        // given to the PopupWindow below.
        View view = LayoutInflater.from(ZcActivity.this).inflate(R.layout.my_popuptishi, null);
        // Sets the whole window's alpha to 0.2 while the popup is open; the OK button and the
        // dismiss listener both set it back to 1.
        backgroundAlpha(0.2f);
        TextView textView= view.findViewById(R.id.ppts_title);
        Button button= view.findViewById(R.id.ppts_OK);
        // Focusable, so the popup takes touches and the back key. Outside touch dismisses it,
        // which PopupWindow supports only when a background drawable is set, hence the transparent
        // one.
        PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        View rootView=getWindow().getDecorView();
        textView.setText(json);
        //OK按钮的点击事件
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                backgroundAlpha(1f);
                // dismiss also fires the dismiss listener below, so alpha is set back to 1 a
                // second time.
                popupWindow.dismiss();
            }
        });
        // Runs however the popup closes, including an outside tap or back, so the window never
        // stays at 0.2 alpha.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                popupWindow.dismiss();
            }
        });
        // Centered over the activity's decor view.
        popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
    }
    //设置窗口背景的透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the activity's own window. FLAG_DIM_BEHIND is added on every call,
        // including the restoring call with 1, and nothing shown here clears it.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
