/*
 * Shows a product detail H5 page for the product id passed in the intent, together with the stored
 * id and user_token, and reacts to marker URLs the page navigates to. A URL containing
 * "++chongbi?" triggers a signed POST that checks the user's payment password; the response code
 * picks between CbActivity, given wallet and type ids cut from that URL, and Jymmsz0Activity. A
 * URL containing "--login?" opens DlActivity and closes this screen, and any other URL loads in
 * the same WebView. The cancel button goes back through WebView history before finishing.
 */
package com.example.lgz.shangtian.h5interaction;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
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

//产品详情H5界面
public class XiangqActivity extends AppCompatActivity {

    private SharedPreferencesHelper sharedPreferencesHelper;
    @BindView(R.id.xiangq_web)
    WebView xiangqWeb;
    @BindView(R.id.xiangq_quxiao_btn)
    ImageView xiangqQuxiaoBtn;
    @BindView(R.id.xiangq_title)
    TextView xiangqTitle;
    @BindView(R.id.xiangq_toolbar)
    Toolbar xiangqToolbar;
    @BindView(R.id.xiangq_xiahua)
    TextView xiangqXiahua;

    private Boolean pageLoaded = false;
    //判断用户是否设置交易密码
    private String url1 = StringUtils.jiekouqianzui+"api/routine/checkpaymentpsw";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiangq);
        ButterKnife.bind(this);
        // The caller passes the product id under the "product_id" key; it reaches the page as the
        // product_id query parameter.
        String product_id = getIntent().getStringExtra("product_id");
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "anhua");
        // id and user_token are final because the URL handler below reads them; missing keys give
        // empty strings.
        final String id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
        final String user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");

        //设置webView
        WebSettings settings = xiangqWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        //允许js自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");

        Log.d("lgzz", product_id);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles of eight or more characters keep their first eight and get "..."
                // appended: ABCDEFGHIJ shows as ABCDEFGH..., an eight-character title also gains
                // "...", and a seven-character one is shown whole.
                if (title.length()>=8){
                    String substring = title.substring(0, 8);
                    xiangqTitle.setText(substring+"...");
                }else {
                    xiangqTitle.setText(title);
                }
            }
        };
        xiangqWeb.setWebChromeClient(webChromeClient);


        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        //加载h5
        xiangqWeb.loadUrl("https://app.service.example/api/financing/productDetails.html?id="+id+"&user_token="+user_token+"&product_id="+product_id);

        //接收h5传回来的url
        xiangqWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                //拦截h5返回的url
                if (url.contains("++chongbi?")){
                    //判断是否有交易密码,有的话跳到充币界面,没有的话跳到设置交易密码的界面
                    Map<String ,Object> map = new HashMap<>();
                    map.put(StringUtils.jk1,"routine");
                    map.put(StringUtils.jk2,"checkpaymentpsw");
                    map.put(StringUtils.jk4,"api");
                    map.put("id",id);
                    map.put("user_token",user_token);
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
                                // A network failure leaves the user on this page with a message.
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(XiangqActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String s) {
                                    Gson gson = new Gson();
                                    SzmmBean szmmBean = gson.fromJson(s, SzmmBean.class);
                                    Log.d("yunhu",s);
                                    // Code 0 opens CbActivity, code 1 opens Jymmsz0Activity, and
                                    // any other code does nothing beyond the log line.
                                    if (szmmBean.getCode()==0){
                                        Log.d("h5_one", url);
                                        //截取url中的key  wallet_id  type_id
                                        String s1 = url.substring(url.indexOf("wallet_id="), url.indexOf("&type_id="));
                                        String wallet_id = s1.substring(10);
                                        // Everything after the first type_id= becomes the type id
                                        // with its 8 characters dropped, so ...&type_id=3 gives 3;
                                        // any further parameters would stay in that value.
                                        String s2 = url.substring(url.indexOf("type_id="));
                                        String type_id = s2.substring(8);
                                        //传wallet_id  type_id给充币
                                        Intent intent2 = new Intent(XiangqActivity.this, CbActivity.class);
                                        intent2.putExtra("wallet_id", ""+wallet_id);
                                        intent2.putExtra("type_id", ""+type_id);
                                        startActivity(intent2);
                                    }else if (szmmBean.getCode()==1){
                                        Intent intent2 = new Intent(XiangqActivity.this, Jymmsz0Activity.class);
                                        startActivity(intent2);
                                    }
                                }
                            });
                    return true;
                }else if (url.contains("--login?")){
                    Log.d("h5_two", url);
                    Intent intent = new Intent(XiangqActivity.this, DlActivity.class);
                    intent.putExtra("wode","caifu");
                    startActivity(intent);
                    finish();
                } else {
                    // Any other URL loads inside this WebView, so the page flow stays in the app.
                    view.loadUrl(url);
                }
                return true;
            }
        });
    }

    //取消按钮监听
    @OnClick(R.id.xiangq_quxiao_btn)
    public void onViewClicked() {
        // One history entry is popped per tap, and the activity finishes only when none is left.
        if (xiangqWeb.canGoBack()){
            xiangqWeb.goBack();
        }else {
            finish();
        }
    }
}
