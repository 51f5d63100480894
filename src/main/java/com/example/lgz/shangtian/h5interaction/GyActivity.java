/*
 * Displays a fixed about page in a portrait-only WebView, with JavaScript on and every link
 * followed in the same view. The page's HTML title is copied unchanged into the toolbar title as
 * it arrives. The cancel button steps back through the WebView history and finishes the activity
 * when there is nothing left to go back to.
 */
package com.example.lgz.shangtian.h5interaction;

import android.content.pm.ActivityInfo;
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

import com.example.lgz.shangtian.R;

public class GyActivity extends AppCompatActivity {
    @BindView(R.id.web_gy)
    WebView webGy;
    @BindView(R.id.gy_quxiao_btn)
    ImageView gyQuxiaoBtn;
    @BindView(R.id.gy_title)
    TextView gyTitle;
    @BindView(R.id.gy_toolbar)
    Toolbar gyToolbar;
    @BindView(R.id.gy_xiahua)
    TextView gyXiahua;
    private Boolean loaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_gy);
        ButterKnife.bind(this);
        WebSettings webSettings = webGy.getSettings();
        //打开js支持
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("utf-8");//utf-8
        //覆盖WebView默认通过第三方或者是系统浏览器打开网页的行为，使网页用WebView打开
        webGy.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true stops the link from being handed to
                // another app.
                view.loadUrl(url);
                return true;
            }
        });
        // Remote debugging of this page is enabled only when the application info carries the
        // debuggable flag.
        WebView.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                //获取到HTML加载的标题
                gyTitle.setText(title);
            }
        };
        webGy.setWebChromeClient(webChromeClient);
        webGy.loadUrl("https://debug.appvendor.example/api/about/abouts.html");
    }
    @OnClick(R.id.gy_quxiao_btn)
    public void onViewClicked() {
        // Back first uses up the WebView history, and the activity is finished only when no
        // history is left.
        if (webGy.canGoBack()){
            webGy.goBack();
        }else {
            finish();
        }
    }
}
