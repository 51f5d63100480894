/*
 * Shows an order list H5 page in a WebView, passing the id and user_token stored in the "anhua"
 * preferences as query parameters of the page URL. onCreate binds the views, reads both values,
 * configures the WebView and loads the page. Every link the page follows is loaded in the same
 * WebView, and each page title is copied into the toolbar title. The cancel button walks back
 * through the WebView history and finishes the activity once there is nothing left to go back to.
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

public class WdddActivity extends AppCompatActivity {

    @BindView(R.id.wddd_web)
    WebView wdddWeb;
    @BindView(R.id.wddd_quxiao_btn)
    ImageView wdddQuxiaoBtn;
    @BindView(R.id.wddd_title)
    TextView wdddTitle;
    @BindView(R.id.wddd_toolbar)
    Toolbar wdddToolbar;
    @BindView(R.id.wddd_xiahua)
    TextView wdddXiahua;

    private Boolean pageLoaded = false;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wddd);
        ButterKnife.bind(this);
        //获取id和token
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "anhua");
        // Missing keys read as empty strings, so the page still loads, with id= and user_token=
        // left blank.
        String id1 = (String) sharedPreferencesHelper.getSharedPreference("id", "");
        String user_token1 = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");

        WebSettings settings = wdddWeb.getSettings();
                settings.setJavaScriptEnabled(true);
                settings.setJavaScriptCanOpenWindowsAutomatically(true);
                settings.setDefaultTextEncodingName("utf-8");
        settings.setJavaScriptEnabled(true);
        // Remote WebView debugging is on only when the app is flagged debuggable; the call is
        // static, so it covers every WebView in the process.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        wdddWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps each navigation inside this
                // WebView instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                wdddTitle.setText(title);
            }
        };
        wdddWeb.setWebChromeClient(webChromeClient);
        //加载网页,传id和user_token给h5
        wdddWeb.loadUrl("https://app.service.example/api/order/orders.html?id=" +id1+"&user_token="+user_token1);
    }

    @OnClick(R.id.wddd_quxiao_btn)
    public void onViewClicked() {
        // Each tap pops one history entry, and the activity closes only once no earlier page
        // remains.
        if (wdddWeb.canGoBack()){
            wdddWeb.goBack();
        }else {
            finish();
        }

    }
}
