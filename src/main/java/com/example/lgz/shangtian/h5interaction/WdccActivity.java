/*
 * Shows a remote page for the wallet named in the starting intent and turns two kinds of in-page
 * links into native screens after a server check. onCreate reads id and user_token from the
 * "anhua" preferences, takes wallet_id from the intent, and loads the page with all three as query
 * parameters. The WebViewClient loads ordinary links in place. For URLs containing "++chongbi?" or
 * "++tibi?" it posts a signed checkpaymentpsw request to url1 and, by the code in the reply, opens
 * CbActivity or TbActivity with the wallet_id and type_id cut from the URL, or Jymmsz0Activity.
 * The close button walks WebView history back before finishing.
 */
package com.example.lgz.shangtian.h5interaction;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.webkit.ValueCallback;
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
import com.example.lgz.shangtian.wallet.CbActivity;
import com.example.lgz.shangtian.wallet.TbActivity;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class WdccActivity extends AppCompatActivity {
    @BindView(R.id.wdcc_web)
    WebView wdccWeb;
    @BindView(R.id.wdcc_quxiao_btn)
    ImageView wdccQuxiaoBtn;
    @BindView(R.id.wdcc_title)
    TextView wdccTitle;
    @BindView(R.id.wdcc_toolbar)
    Toolbar wdccToolbar;
    @BindView(R.id.wdcc_xiahua)
    TextView wdccXiahua;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String id;
    private String user_token;
    private String wallet_ids;
    private Intent intent;
    /**
     * Endpoint used by both link checks, built from the shared prefix StringUtils.jiekouqianzui.
     */
    private String url1 = StringUtils.jiekouqianzui + "api/routine/checkpaymentpsw";
    private Boolean aBoolean=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wdcc);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "anhua");
        // Kept in fields rather than locals because the link handler sends them again in its
        // requests.
        id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
        user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
        WebSettings webSettings = wdccWeb.getSettings();
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        //设置可以打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowContentAccess(true);
        //这里是控制页面的放大缩小控件,SDK内置的，可以自己调节看效果
        webSettings.setBuiltInZoomControls(false);
        // Together these lay the page out at its viewport width and then zoom out so it fits the
        // screen width.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setDefaultTextEncodingName("utf-8");
        //把所有内容放到webview中处理，不用系统浏览器
        //设置调试模式，仅在可调试的构建中为true
        wdccWeb.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Eight or more characters become the first eight plus "...", so a
                // twelve-character title shows eight characters and the dots.
                if (title.length() >= 8) {
                    String subTitle = title.substring(0, 8);
                    wdccTitle.setText(subTitle + "...");
                } else {
                    wdccTitle.setText(title);
                }
            }
        };
        wdccWeb.setWebChromeClient(webChromeClient);
        //加载url,注意格式，缺少http或者https无法请求网页
        intent = getIntent();
        // Null if the intent carries no wallet_id extra, in which case string concatenation puts
        // the text null into the URL.
        wallet_ids = intent.getStringExtra("wallet_id");
        wdccWeb.loadUrl("https://app.walletsite.example/api/wallet/assetMine.html?id="+id+"&user_token="+user_token+"&wallet_id="+wallet_ids);

        wdccWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Matching is by substring anywhere in the URL, and "++chongbi?" is tested first,
                // so a URL containing both markers takes this branch.
                if (url.contains("++chongbi?")) {
                    Log.d("chong", url);
                    // The map repeats the form fields posted below, field for field except jk3;
                    // QfpayUtil.sign combines it with StringUtils.jiekoujiawen, and the result is
                    // sent as jk3.
                    final Map<String, Object> params = new HashMap<>();
                    params.put(StringUtils.jk1, "routine");
                    params.put(StringUtils.jk2, "checkpaymentpsw");
                    params.put(StringUtils.jk4, "api");
                    params.put("id", id);
                    params.put("user_token", user_token);
                    String jiami = QfpayUtil.sign(params, StringUtils.jiekoujiawen);
                    OkHttpUtils.post()
                            .url(url1)
                            .addParams(StringUtils.jk1, "routine")
                            .addParams(StringUtils.jk2, "checkpaymentpsw")
                            .addParams(StringUtils.jk4, "api")
                            .addParams("id", id)
                            .addParams("user_token", user_token)
                            .addParams(StringUtils.jk3, jiami)
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    // A failed request only shows a toast; the page stays where it
                                    // is because the link itself was never loaded.
                                    Toast.makeText(WdccActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    SzmmBean szmmBean = new Gson().fromJson(response, SzmmBean.class);
                                    Log.d("yunhu", response);
                                    // Code 0 opens CbActivity for the wallet and type named in the
                                    // link, code 1 opens Jymmsz0Activity, and any other code does
                                    // nothing.
                                    if (szmmBean.getCode() == 0) {
                                        // The link must hold wallet_id= before &type_id=, with
                                        // type_id as its last parameter, otherwise indexOf returns
                                        // -1 and substring throws. For
                                        // ...++chongbi?wallet_id=12&type_id=3 the first cut gives
                                        // wallet_id=12, and dropping its ten-character key leaves
                                        // 12; the second gives type_id=3, and dropping eight
                                        // characters leaves 3.
                                        String wallet_id = url.substring(url.indexOf("wallet_id="), url.indexOf("&type_id=")).substring(10);
                                        String type_id = url.substring(url.indexOf("type_id=")).substring(8);
                                        Intent intent = new Intent(WdccActivity.this, CbActivity.class);
                                        intent.putExtra("wallet_id", wallet_id);
                                        intent.putExtra("type_id", type_id);
                                        startActivity(intent);
                                    } else if (szmmBean.getCode() == 1) {
                                        Intent intent = new Intent(WdccActivity.this, Jymmsz0Activity.class);
                                        startActivity(intent);
                                    }

                                }
                            });
                } else if (url.contains("++tibi?")) {
                    // Same check and signature as the branch above; only the screen opened on code
                    // 0 differs, TbActivity instead of CbActivity.
                    Log.d("uuuuuurl", url);
                    final Map<String, Object> params = new HashMap<>();
                    params.put(StringUtils.jk1, "routine");
                    params.put(StringUtils.jk2, "checkpaymentpsw");
                    params.put(StringUtils.jk4, "api");
                    params.put("id", id);
                    params.put("user_token", user_token);
                    String jiami = QfpayUtil.sign(params, StringUtils.jiekoujiawen);
                    OkHttpUtils.post()
                            .url(url1)
                            .addParams(StringUtils.jk1, "routine")
                            .addParams(StringUtils.jk2, "checkpaymentpsw")
                            .addParams(StringUtils.jk4, "api")
                            .addParams("id", id)
                            .addParams("user_token", user_token)
                            .addParams(StringUtils.jk3, jiami)
                            .build()
                            .execute(new com.zhy.http.okhttp.callback.StringCallback() {
                                @Override
                                public void onError(Request request, Exception e) {
                                    Toast.makeText(WdccActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onResponse(String response) {
                                    SzmmBean szmmBean = new Gson().fromJson(response, SzmmBean.class);
                                    Log.d("yunhu", response);
                                    if (szmmBean.getCode() == 0) {
                                        Log.d("h5_one", url);
                                        // Parsed exactly as in the other branch, under the same
                                        // rule that type_id comes last.
                                        String wallet_id = url.substring(url.indexOf("wallet_id="), url.indexOf("&type_id=")).substring(10);
                                        String type_id = url.substring(url.indexOf("type_id=")).substring(8);
                                        Intent intent = new Intent(WdccActivity.this, TbActivity.class);
                                        intent.putExtra("wallet_id", wallet_id);
                                        intent.putExtra("type_id", type_id);
                                        startActivity(intent);
                                    } else if (szmmBean.getCode() == 1) {
                                        Intent intent = new Intent(WdccActivity.this, Jymmsz0Activity.class);
                                        startActivity(intent);
                                    }
                                }
                            });

                } else {
                    //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管webview并加载新页面
                    view.loadUrl(url); // 使用当前的webview处理跳转
                }
                // Returned for every URL, so the two marked links are never loaded into the page,
                // and other links load only through the loadUrl call above.
                return true;//true表示此事件在此处被处理，不需要再广播

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

            }

        });

        // The callback receives the script's result as a JSON-encoded string and only logs it.
        wdccWeb.evaluateJavascript("document.title()", new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                Log.d("va1", value);
            }
        });

    }

    /**
     * Goes back in WebView history while there is any, otherwise finishes; bound through
     * WdccActivity_ViewBinding with debouncing.
     */
    @OnClick(R.id.wdcc_quxiao_btn)
    public void onViewClicked() {
        if (wdccWeb.canGoBack()) {
            wdccWeb.goBack();
        } else {
            finish();
        }

    }
}
