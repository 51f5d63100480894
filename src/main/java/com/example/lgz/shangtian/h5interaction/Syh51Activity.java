/*
 * Shows a remote page in a WebView, puts the page title in the toolbar, and uses the close button
 * to step back through WebView history before leaving. onCreate reads the stored id and user_token
 * from the "anhua" preferences and configures the WebView. It installs clients that keep every
 * link inside the view, then loads the page with those two values and status=2 as query
 * parameters. The view fields are filled by ButterKnife.bind, so nothing may touch them before
 * that call.
 */
package com.example.lgz.shangtian.h5interaction;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.R;

public class Syh51Activity extends AppCompatActivity {
    @BindView(R.id.syh51_quxiao_btn)
    ImageView syh51QuxiaoBtn;
    @BindView(R.id.syh51_title)
    TextView syh51Title;
    @BindView(R.id.syh51_toolbar)
    Toolbar syh51Toolbar;
    @BindView(R.id.syh51_xiahua)
    TextView syh51Xiahua;
    @BindView(R.id.syh51_web)
    WebView syh51Web;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Boolean aBoolean = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_syh51);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "anhua");
        // Both lookups fall back to an empty string when the key is absent, so the URL below is
        // still built, just with that value blank.
        String id = (String) sharedPreferencesHelper.getSharedPreference("id","");
        String user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");

        WebSettings webSettings = syh51Web.getSettings();
        //开启JavaScript支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        //把所有内容放到webview中处理，不用系统浏览器
        //设置调试模式，仅在可调试的构建中为true
        syh51Web.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        // Loading the URL in the same view and returning true keeps navigation inside this WebView
        // instead of handing it to another app, and each step becomes history that onViewClicked
        // can walk back.
        syh51Web.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //当加载的网页需要重定向的时候就会回调这个函数告知我们应用程序是否需要接管webview并加载新页面
                view.loadUrl(url); // 使用当前的webview处理跳转
                return true;//true表示此事件在此处被处理，不需要再广播
            }
        });


        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // Titles of eight or more characters are cut to the first eight plus "...": a
                // ten-character title shows eight characters and the dots, and a title of exactly
                // eight characters also gains the dots.
                if (title.length() >= 8) {
                    String subTitle = title.substring(0, 8);
                    syh51Title.setText(subTitle + "...");
                } else {
                    syh51Title.setText(title);
                }
            }
        };
        syh51Web.setWebChromeClient(webChromeClient);
        //加载url,注意格式，缺少http或者https无法请求网页
        syh51Web.loadUrl("https://app.walletsite.example/api/wealth/income.html?id="+id+"&user_token="+user_token+"&status=2");

    }

    /**
     * Goes back while the WebView has history, otherwise closes the screen; reached through the
     * debounced listener set in Syh51Activity_ViewBinding.
     */
    @OnClick(R.id.syh51_quxiao_btn)
    public void onViewClicked() {
        if (syh51Web.canGoBack()) {
            syh51Web.goBack();
        } else {
            finish();
        }

    }
}
