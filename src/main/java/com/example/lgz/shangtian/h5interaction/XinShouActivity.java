/*
 * Shows the product detail H5 page in a new-user mode, adding new_user=1 to the URL along with the
 * stored id, user_token and the product id from the intent's "id" extra. It handles the same
 * marker URLs as XiangqActivity: "++chongbi?" runs a signed payment-password check leading to
 * CbActivity or Jymmsz0Activity, "--login?" hands over to DlActivity and closes this screen, and
 * other URLs load in place. onCreate sets two WebViewClient objects; each call replaces the
 * previous client, so the one set last handles navigations. The cancel button goes back in WebView
 * history before finishing.
 */
package com.example.lgz.shangtian.h5interaction;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.Bean.SzmmBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.example.lgz.shangtian.anquan.Jymmsz0Activity;
import com.example.lgz.shangtian.landing.DlActivity;
import com.example.lgz.shangtian.wallet.CbActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class XinShouActivity extends AppCompatActivity {

    /**
     * Holds the intent that started the activity; the local intent2 variables in the response
     * callback are separate objects.
     */
    private Intent intent2;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @BindView(R.id.xinshou_web)
    WebView xinshouWeb;
    @BindView(R.id.xinshou_quxiao_btn)
    ImageView xinshouQuxiaoBtn;
    @BindView(R.id.xinshou_title)
    TextView xinshouTitle;
    @BindView(R.id.xinshou_toolbar)
    Toolbar xinshouToolbar;

    //标记页面内是否发生过跳转
    private Boolean pageLoaded = false;
    //判断有没有留存数据
    private String user_token = null;
    private String id = null;


    @BindView(R.id.xinshou_xiahua)
    TextView xinshouXiahua;
    private String url1 = StringUtils.jiekouqianzui + "api/routine/checkpaymentpsw";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xin_shou);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "anhua");
        // user_token is read only when both keys are stored; otherwise it stays null, and string
        // concatenation puts user_token=null in the page URL. id is read in every case, defaulting
        // to an empty string.
        if (sharedPreferencesHelper.contain("user_token")&&sharedPreferencesHelper.contain("id")){
            user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
        }
        id = (String) sharedPreferencesHelper.getSharedPreference("id", "");

        WebSettings settings = xinshouWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDefaultTextEncodingName("utf-8");

        //页面内跳转后,取消按钮先返回上一页
        xinshouWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);

                pageLoaded = true;
                // This replaces the debounced listener set by the view binding, so while it is in
                // place taps no longer reach onViewClicked.
                xinshouQuxiaoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only one goBack is made per navigation: afterwards pageLoaded is false,
                        // so the next tap finishes even if more history remains.
                        if (pageLoaded) {
                            xinshouWeb.goBack();
                            pageLoaded = false;
                        } else {
                            finish();
                        }
                    }
                });
                return true;
            }
        });
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Eight or more characters are cut to eight plus "...": ABCDEFGHIJ shows as
                // ABCDEFGH..., while a seven-character title is shown whole.
                if (title.length()>=8){
                    String substring = title.substring(0, 8);
                    xinshouTitle.setText(substring+"...");
                }else {
                    xinshouTitle.setText(title);
                }
            }
        };
        xinshouWeb.setWebChromeClient(webChromeClient);

        //接收传进来的产品id
        intent2 = getIntent();
        // The product id arrives under the "id" extra here, not the "product_id" key
        // XiangqActivity reads.
        String product_id = intent2.getStringExtra("id");
        xinshouWeb.loadUrl("https://app.service.example/api/financing/productDetails.html?id=" + id+"&user_token="+user_token+"&product_id=" + product_id + "&new_user=1");

        // This client replaces the earlier one, so each later navigation goes through the marker
        // checks below and pageLoaded is no longer set.
        xinshouWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                if (url.contains("++chongbi?")) {
                    //判断有无交易密码
                    final Map<String ,Object> map = new HashMap<>();
                    map.put(StringUtils.jk1,"routine");
                    map.put(StringUtils.jk2,"checkpaymentpsw");
                    map.put(StringUtils.jk4,"api");
                    map.put("id",id);
                    map.put("user_token",user_token);
                    // The request runs asynchronously: the method returns true at once and the
                    // WebView stays on the current page until a callback acts.
                    OkHttpUtils.post()
                            .url(url1)
                            .addParams(StringUtils.jk1,"routine")
                            .addParams(StringUtils.jk2,"checkpaymentpsw")
                            .addParams(StringUtils.jk4,"api")
                            .addParams("id",id)
                            .addParams("user_token",user_token)
                            .addParams(StringUtils.jk3, QfpayUtil.sign(map,StringUtils.jiekoujiawen))
                            .build()
                            .execute(new StringCallback() {

                                // A network failure shows a message.
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(XinShouActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String s) {
                                    Gson gson = new Gson();
                                    SzmmBean szmmBean = gson.fromJson(s, SzmmBean.class);
                                    Log.d("yunhu",s);
                                    // Code 0 opens CbActivity with the two ids, code 1 opens
                                    // Jymmsz0Activity, and other codes only log.
                                    if (szmmBean.getCode()==0){
                                        Log.d("h5_one", url);
                                        //截取url中的key  wallet_id  type_id
                                        String s1 = url.substring(url.indexOf("wallet_id="), url.indexOf("&type_id="));
                                        String wallet_id = s1.substring(10);
                                        String s2 = url.substring(url.indexOf("type_id="));
                                        String type_id = s2.substring(8);
                                        //传wallet_id  type_id给充币
                                        Intent intent2 = new Intent(XinShouActivity.this, CbActivity.class);
                                        intent2.putExtra("wallet_id", ""+wallet_id);
                                        intent2.putExtra("type_id", ""+type_id);
                                        startActivity(intent2);
                                    }else if (szmmBean.getCode()==1){
                                        Intent intent2 = new Intent(XinShouActivity.this, Jymmsz0Activity.class);
                                        startActivity(intent2);
                                    }
                                }
                            });
                    return true;
                }else if (url.contains("--login?")){
                    Log.d("h5_two", url);
                    Intent intent = new Intent(XinShouActivity.this, DlActivity.class);
                    intent.putExtra("wode","caifu");
                    startActivity(intent);
                    finish();
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    @OnClick(R.id.xinshou_quxiao_btn)
    public void onViewClicked() {
        // Reached through the binding's listener; pops one history entry per tap and finishes when
        // none is left.
        if (xinshouWeb.canGoBack()){
            xinshouWeb.goBack();
        }else {
            finish();
        }
    }
}
