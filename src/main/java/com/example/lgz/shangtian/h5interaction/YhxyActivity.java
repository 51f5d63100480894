/*
 * Shows a fixed agreement page in a JavaScript-enabled WebView and copies each page's title into
 * the title view. Links open in the same WebView, which builds up its back history. The close
 * button walks back through that history before it finishes the activity.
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

import com.example.lgz.shangtian.R;

public class YhxyActivity extends AppCompatActivity {

    @BindView(R.id.yhxy_quxiao_btn)
    ImageView yhxyQuxiaoBtn;
    @BindView(R.id.yhxy_title)
    TextView yhxyTitle;
    @BindView(R.id.yhxy_xiahua)
    TextView yhxyXiahua;
    @BindView(R.id.yhxy_web)
    WebView yhxyWeb;
    private Boolean flag = false;
    @BindView(R.id.yhxy_toolbar)
    Toolbar yhxyToolbar;

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yhxy);
        // Must run before any bound field is used, because it fills yhxyWeb, yhxyTitle and the
        // other fields from the layout.
        ButterKnife.bind(this);


        // 设置WebView属性，能够执行Javascript脚本

        WebSettings settings = yhxyWeb.getSettings ();
        settings.setJavaScriptEnabled (true);
        settings.setDefaultTextEncodingName ("utf-8");
        // Remote debugging is on only for debuggable builds, and this static setting applies to
        // every WebView in the process.
        yhxyWeb.setWebContentsDebuggingEnabled ((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebChromeClient wvcc = new WebChromeClient() {
            @Override
            public void onReceivedTitle (WebView view, String title) {
                super.onReceivedTitle (view, title);
                // The title view shows whatever title the page itself reports.
                yhxyTitle.setText (title);
            }
        };
        yhxyWeb.setWebChromeClient (wvcc);
        yhxyWeb.setWebViewClient (new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading (WebView view, String url) {

                view.loadUrl (url);
                // Returning true tells WebView this method has handled the URL, which it did by
                // loading it into the same view.
                return true;
            }
        });
        yhxyWeb.loadUrl("https://app.h5portal.example/api/agreement/agreements.html");
    }



    @OnClick(R.id.yhxy_quxiao_btn)
    public void onViewClicked() {
        // Each tap steps back one page, and the screen closes only when no history is left.
        if (yhxyWeb.canGoBack()){
            yhxyWeb.goBack ();
        }else {
            finish ();
        }
    }
}
