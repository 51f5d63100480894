/*
 * Drives a screen where the user types a new password twice and submits it to the changepassword
 * endpoint. A Runnable reposted every 300 ms through mhandler re-reads both fields. On each run it
 * updates the clear icons, the validation messages and the success/success2 flags that enable the
 * confirm button, and every exit path removes it first. On confirm, the first field is
 * RSA-encrypted with the key built from gongyao and sent with user_name from the launching Intent,
 * plus a QfpayUtil signature over the same parameters. A code of 0 in the JSON reply returns to
 * DlActivity, and a code of 1 shows the message in a popup.
 */
package com.example.lgz.shangtian.landing;

import android.app.ActionBar;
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
import com.example.lgz.shangtian.Bean.XgmmBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.RSAUtils;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.security.PublicKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

public class XgmmActivity extends AppCompatActivity {
    /**
     * True while the matching field masks its text; each eye icon flips its flag and the field's
     * transformation together.
     */
    private boolean isHideFirst = true, isHideSecond = true;
    /**
     * intent carries navigation to DlActivity; intent2 holds the launching Intent, read on confirm
     * for user_name.
     */
    private Intent intent,intent2;
    @BindView(R.id.xgmm_quxiao_btn)
    ImageView xgmmQuxiaoBtn;
    @BindView(R.id.xgmm_sgmm_edt)
    EditText xgmmSgmmEdt;
    @BindView(R.id.xmgg_deletate_img)
    ImageView xmggDeletateImg;
    @BindView(R.id.xgmm_mingmi1_img)
    ImageView xgmmMingmi1Img;
    @BindView(R.id.xgmm_cuowu1_tv)
    TextView xgmmCuowu1Tv;
    @BindView(R.id.xgmm_qrmm_edt)
    EditText xgmmQrmmEdt;
    @BindView(R.id.xmgg_deletate2_img)
    ImageView xmggDeletate2Img;
    @BindView(R.id.xgmm_mingmi2_img)
    ImageView xgmmMingmi2Img;
    @BindView(R.id.xgmm_cuowu2_tv)
    TextView xgmmCuowu2Tv;
    @BindView(R.id.xgmm_queren_btn)
    Button xgmmQuerenBtn;
    private boolean isEnabled=false;
    /**
     * success means the first field is non-empty and passes StringUtils.isPassword; success2 means
     * the second field is non-empty and equals the first. register() overwrites both on every
     * poll.
     */
    private boolean success = false, success2 = false;
    /**
     * jiami holds the encrypted password sent as user_pwd; url joins the StringUtils.jiekouqianzui
     * prefix with the endpoint path.
     */
    private String mingwen,jiami, url = StringUtils.jiekouqianzui+"api/routine/changepassword";
    /**
     * Created in a field initializer during activity construction, so it uses the main looper and
     * the Runnable posted to it runs on the thread that owns the views.
     */
    private Handler mhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // Removing any pending message 1 before re-sending keeps at most one delayed
                    // copy queued.
                    this.removeMessages(1);//先删除消息
                    //300ms轮询一次
                    this.sendEmptyMessageDelayed(1, 300);
                    break;
            }
        }
    };
    /**
     * Base64 key text parsed by RSAUtils.getPublicKey each time confirm is pressed.
     */
    private String gongyao = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQD6wHtkQ9avC/hCbqtfiPNNIsw7MpfY+rVs03Co0RlbK3yWRHF4yCO45qvCjug/6+xweeXFk78CzjgVRfU2gqmmSINOId5crqB3in0+pC36TCepw/OZ5V2Nnf1OCMJsS7unxDcbgE/U0CwfApld1AHvENkkNQbvcMh1bFfPHb959wIDAQAB";
    private RSAPublicKey publicKey;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xgmm);
        // Binding must come before the first post, because register() reads the bound fields on
        // its very first run.
        ButterKnife.bind(this);
        // post queues the first run after onCreate returns, and from then on the Runnable keeps
        // itself alive.
        mhandler.post(mRunnable);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops polling so register() no longer runs against a destroyed activity's views.
        mhandler.removeCallbacks(mRunnable);
    }

    /**
     * Calls register() and then reposts itself 300 ms later, so a keystroke shows up in the icons
     * and messages within about 300 ms until the callback is removed.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            register();
            mhandler.postDelayed(mRunnable, 300);

        }
    };

    /**
     * Rebuilds all of the screen's derived state from the two field texts on each call; apart from
     * the two flags it writes, it keeps nothing between calls.
     */
    private void register() {
        String sgmm = xgmmSgmmEdt.getText().toString();
        String qrmm = xgmmQrmmEdt.getText().toString();
        //根据输入内容切换清空按钮
        if ("".equals(sgmm)) {
            xmggDeletateImg.setEnabled(false);
            xmggDeletateImg.setImageDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.baitu_icon));
        }else {
            xmggDeletateImg.setEnabled(true);
            xmggDeletateImg.setImageDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.clear_icon));
        }
        if ("".equals(qrmm)){
            xmggDeletate2Img.setEnabled(false);
            xmggDeletate2Img.setImageDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.baitu_icon));
        }else {
            xmggDeletate2Img.setEnabled(true);
            xmggDeletate2Img.setImageDrawable(ContextCompat.getDrawable(this.getApplicationContext(), R.drawable.clear_icon));
        }

        //校验密码格式并提示
        if (!StringUtils.isPassword(sgmm.trim()) && !"".equals(sgmm)) {
            xgmmCuowu1Tv.setText("8-20位字符，不可以是纯数字");
            xgmmCuowu1Tv.setTextColor(Color.RED);
            success = false;

        } else if ("".equals(sgmm)) {
            xgmmCuowu1Tv.setText("");
            xgmmCuowu1Tv.setTextColor(Color.RED);
            success = false;

        } else {
            xgmmCuowu1Tv.setText("格式正确");
            xgmmCuowu1Tv.setTextColor(Color.BLUE);
            success = true;
        }
        // The second field is judged only once the first is valid. For example, "abcd1234" then
        // "abcd123" gives the mismatch message and success2 false. When the first is invalid, only
        // the message is cleared, and the button stays off because success is false.
        if (success) {
            if (sgmm.equals(qrmm) && !"".equals(qrmm)) {
                xgmmCuowu2Tv.setText("输入正确,两次密码填写一致");
                xgmmCuowu2Tv.setTextColor(Color.BLUE);
                success2 = true;
            } else if ("".equals(qrmm)) {
                xgmmCuowu2Tv.setText("");
                success2 = false;
            } else {
                xgmmCuowu2Tv.setText("两次密码不一致");
                xgmmCuowu2Tv.setTextColor(Color.RED);
                success2 = false;
            }
        } else if (!success) {
            xgmmCuowu2Tv.setText("");
        }
        //控制确认按钮
        if (success && success2) {
            // The button is lit and clickable only when both flags are true; any other case greys
            // it out and disables it.
            xgmmQuerenBtn.setBackgroundColor(Color.parseColor("#4348A7"));//添加高亮
            xgmmQuerenBtn.setEnabled(true);//设置可点击
        } else {
            xgmmQuerenBtn.setBackgroundColor(Color.parseColor("#7C7C7C"));//去除高亮
            xgmmQuerenBtn.setEnabled(false);//设置不可点击
        }
    }
    /**
     * Shows the success notice on the decor view just before the activity finishes and returns to
     * DlActivity.
     */
    private void snackb() {
        TSnackbar snackbar= TSnackbar.make(getWindow().getDecorView(),"设置密码成功",0);
        snackbar.setAlpha(220);
        snackbar.setPreDefinedStyle(3);
        snackbar.setIconRes(R.drawable.yesgezhong_icon);
        snackbar.setBackgroundColor(Color.parseColor("#ffffff"));
        snackbar.setMessageTextColor(Color.parseColor("#383838"));
        snackbar.show();
    }
    //拦截系统返回键处理
    @Override
    public void onBackPressed() {
        // Back always goes to DlActivity rather than the previous screen, and polling is stopped
        // first.
        mhandler.removeCallbacks(mRunnable);
        intent=new Intent(this,DlActivity.class);
        startActivity(intent);
        finish();
    }
    /**
     * One handler serves all six ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.xgmm_quxiao_btn,R.id.xmgg_deletate_img,R.id.xgmm_mingmi1_img,
            R.id.xmgg_deletate2_img,R.id.xgmm_mingmi2_img,R.id.xgmm_queren_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xgmm_quxiao_btn:
                mhandler.removeCallbacks(mRunnable);
                intent=new Intent(XgmmActivity.this,DlActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.xmgg_deletate_img:
                // Only the text is cleared; the next poll then disables the clear icon and resets
                // the messages and the button.
                xgmmSgmmEdt.setText("");
                break;
            case R.id.xgmm_mingmi1_img:
                // The first tap reveals the text and switches the icon to mingmi_icon; the next
                // tap masks it again with mingmi2_icon.
                if (isHideFirst) {
                    HideReturnsTransformationMethod hideMethod = HideReturnsTransformationMethod.getInstance();
                    xgmmSgmmEdt.setTransformationMethod(hideMethod);
                    xgmmMingmi1Img.setBackgroundResource(R.drawable.mingmi_icon);
                    isHideFirst = false;
                } else {
                    PasswordTransformationMethod hideMethod = PasswordTransformationMethod.getInstance();
                    xgmmSgmmEdt.setTransformationMethod(hideMethod);
                    xgmmMingmi1Img.setBackgroundResource(R.drawable.mingmi2_icon);
                    isHideFirst = true;
                }
                // Moves the cursor back to the end of the text after the transformation changes.
                int len1 = xgmmSgmmEdt.getText().toString().length();
                xgmmSgmmEdt.setSelection(len1);
                break;
            case R.id.xmgg_deletate2_img:
                xgmmQrmmEdt.setText("");
                break;
            case R.id.xgmm_mingmi2_img:
                if (isHideSecond) {
                    HideReturnsTransformationMethod hideMethod = HideReturnsTransformationMethod.getInstance();
                    xgmmQrmmEdt.setTransformationMethod(hideMethod);
                    xgmmMingmi2Img.setBackgroundResource(R.drawable.mingmi_icon);
                    isHideSecond = false;
                } else {
                    PasswordTransformationMethod hideMethod = PasswordTransformationMethod.getInstance();
                    xgmmQrmmEdt.setTransformationMethod(hideMethod);
                    xgmmMingmi2Img.setBackgroundResource(R.drawable.mingmi2_icon);
                    isHideSecond = true;
                }
                int len2 = xgmmQrmmEdt.getText().toString().length();
                xgmmQrmmEdt.setSelection(len2);
                break;
            case R.id.xgmm_queren_btn://确认重置密码
                // The launching screen is expected to supply the account as the user_name extra.
                intent2=getIntent();
                String sgmm = xgmmSgmmEdt.getText().toString();
                try {
                    // The key is rebuilt from gongyao on every confirm; the plain text is stored
                    // in mingwen and the ciphertext in jiami.
                    PublicKey publicKey=RSAUtils.getPublicKey(gongyao);
                    mingwen=sgmm;
                    jiami= RSAUtils.encrypt1(sgmm,publicKey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String user_name=intent2.getStringExtra("user_name");
                // QfpayUtil.sign sees only this map, so it must hold the same keys and values as
                // the form fields added below, except the signature itself.
                Map<String, Object> params = new HashMap<>();
                params.put("user_name",user_name);
                params.put("user_pwd",jiami);
                params.put(StringUtils.jk1,"routine");
                params.put(StringUtils.jk2,"changepassword");
                params.put(StringUtils.jk4,"api");
                OkHttpUtils
                        .post()
                        .url(url)
                        .addParams(StringUtils.jk4,"api")
                        .addParams(StringUtils.jk2,"changepassword")
                        .addParams(StringUtils.jk1,"routine")
                        .addParams("user_pwd", jiami)
                        .addParams("user_name",user_name)
                        .addParams(StringUtils.jk3, QfpayUtil.sign(params, StringUtils.jiekoujiawen))
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Request request, Exception e) {
                                // A network failure only shows a toast; the form stays filled and
                                // polling keeps running, so the user can press confirm again.
                                Toast.makeText(XgmmActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response) {
                                Log.d("jiadeba",response);
                                Gson gson=new Gson();
                                // Code 0 leaves for DlActivity, code 1 shows the server message;
                                // any other code changes nothing on screen.
                                XgmmBean xgmmBean=gson.fromJson(response,XgmmBean.class);
                                if (xgmmBean.getCode()==0){
                                    // Polling stops before navigating, matching the other exit
                                    // paths.
                                    mhandler.removeCallbacks(mRunnable);
                                    snackb();
                                    intent = new Intent(XgmmActivity.this, DlActivity.class);
                                    // DlActivity is started with the wode and hua extras so it can
                                    // tell it was reached after a password change.
                                    intent.putExtra("wode","wode1");
                                    intent.putExtra("hua","xmg");
                                    startActivity(intent);
                                    finish();
                                }else if (xgmmBean.getCode()==1){
                                    // Gson's toJson on a String yields a JSON string literal, so a
                                    // message abc is shown as "abc" with the quotes.
                                    String str=gson.toJson(xgmmBean.getMsg().toString());
                                    popuinit(str);
                                }

                            }
                        });
                break;
        }
    }
    /**
     * Shows str in a centered popup and dims the activity to alpha 0.2 until the OK button or any
     * other dismissal restores it to 1.
     */
    private void popuinit(String str) {
        View shouye = LayoutInflater.from(XgmmActivity.this).inflate(R.layout.my_popuptishi, null);//初始化View
        backgroundAlpha(0.2f);
        TextView tv = shouye.findViewById(R.id.ppts_title);
        Button btn=shouye.findViewById(R.id.ppts_OK);
        // Passing true makes the popup focusable, and the transparent background lets outside
        // touches dismiss it.
        final PopupWindow window = new PopupWindow(shouye, ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT, true);
        window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
        window.setOutsideTouchable(true);
        window.setTouchable(true);
        View shouye1=getWindow().getDecorView();

        tv.setText(str);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                backgroundAlpha(1f);
                window.dismiss();
            }
        });
        // Restores full alpha on every dismissal path, such as an outside tap or back, not only on
        // OK.
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {//添加pop窗口关闭事件
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
                window.dismiss();
            }
        });
        window.showAtLocation(shouye1, Gravity.CENTER, 0, 0);
    }
    /**
     * Sets the whole window's alpha; 0.2f dims it behind the popup and 1f restores it.
     * FLAG_DIM_BEHIND is added on each call and never cleared here.
     */
    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getWindow().setAttributes(lp);
    }
}
