/*
 * Shows an invitation web page in a WebView, loaded with the id and user_token stored in the
 * "anhua" preferences, and turns certain page navigations into WeChat shares.
 * shouldOverrideUrlLoading intercepts every navigation. URLs carrying a share marker are parsed
 * into a title, description, image and link and passed to wechatShare; any other URL is loaded
 * into the same WebView. After each intercepted navigation, and after the cancel button steps
 * back, the page's "chuan" element decides whether the invite image is enabled and which icon it
 * shows. wechatShare builds the WeChat request first and sends it only once Glide has either
 * delivered or failed to load the thumbnail.
 */
package com.example.lgz.shangtian.h5interaction;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class YqfyActivity extends AppCompatActivity {

    /**
     * These fields are assigned directly by YqfyActivity_ViewBinding, so they must stay
     * non-private and are only usable after ButterKnife.bind in onCreate.
     */
    @BindView(R.id.yqfy_yqimg)
    ImageView yqfyYqimg;
    @BindView(R.id.yqfy_web)
    WebView yqfyWeb;
    @BindView(R.id.yq_toolbar)
    Toolbar yqToolbar;
    @BindView(R.id.yqyf_quxiao_btn)
    ImageView yqyfQuxiaoBtn;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private Boolean aBoolean=false;
    @BindView(R.id.yqyf_title)
    TextView yqyfTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yqfy);
        // Binding must follow setContentView: the binding looks each id up in the decor view and
        // throws if a view is not there yet.
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "anhua");
        // Both values default to an empty string when never stored and are appended to the start
        // URL below without encoding.
        String id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
        String user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
        WebSettings webSettings = yqfyWeb.getSettings();
        //支持JavaScript
        webSettings.setJavaScriptEnabled(true);
        //字符集
        webSettings.setDefaultTextEncodingName("utf-8");
        //调试版本开启远程调试
        yqfyWeb.setWebContentsDebuggingEnabled((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        WebChromeClient webChromeClient=new WebChromeClient(){
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                Log.d("yqfytitle",title);
                // Titles of 8 or more characters keep their first 8 and gain "...": "ABCDEFGHIJ"
                // shows as "ABCDEFGH...", and even exactly "ABCDEFGH" becomes "ABCDEFGH...".
                if(title.length()>=8){
                    String substring = title.substring(0, 8);
                    yqyfTitle.setText(substring+"...");
                }else {
                    yqyfTitle.setText(title);
                }
            }
        };
        yqfyWeb.setWebChromeClient(webChromeClient);
        yqfyWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The moments marker sends with flag 1, the timeline scene. The URL must contain
                // "title=", "&describe=", "&image", "image=", "&link=" and "link=" in that order,
                // otherwise an indexOf returns -1 and substring throws.
                if(url.contains("+++getmoments?")){
                    Log.d("urlfenxiang",url);
                    int start = url.indexOf("title=");
                    int end = url.indexOf("&describe=");
                    String s1 = url.substring(start, end);
                    String s = s1.substring(6);
                    // "cribe=" is searched instead of "describe=" because it is six characters
                    // long, so the same substring(6) strips it as for "title=" and "image=".
                    int start1 = url.indexOf("cribe=");
                    int end1 = url.indexOf("&image");
                    String s2 = url.substring(start1, end1);
                    String s3 = s2.substring(6);
                    int start2 = url.indexOf("image=");
                    int end2 = url.indexOf("&link=");
                    String s4 = url.substring(start2, end2);
                    String s5 = s4.substring(6);
                    // The link runs to the end of the URL, so it must be the last parameter and
                    // may carry its own "&" parameters.
                    int start3 = url.indexOf("link=");
                    String s6 = url.substring(start3);
                    String s7 = s6.substring(5);
                    String desc = null;
                    try {
                        // Any "%" not followed by two hex digits becomes "%25" so URLDecoder does
                        // not reject it: "50%off" becomes "50%25off" and decodes back to "50%off".
                        // Only the title and description are decoded; the image and link are
                        // passed on as received.
                        s = s.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        s = URLDecoder.decode(s, "utf-8");
                        desc = s3.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        desc = URLDecoder.decode(desc, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    wechatShare(1,s,desc,s5,s7);
                    Log.d("quanbu",s+"   "+desc+"    "+s5+"    "+s7+"    ");
                }else if(url.contains("+++getfriends?")){
                    int start = url.indexOf("title=");
                    int end = url.indexOf("&describe=");
                    String s1 = url.substring(start, end);
                    String s = s1.substring(6);
                    int start1 = url.indexOf("cribe=");
                    int end1 = url.indexOf("&image");
                    String s2 = url.substring(start1, end1);
                    String s3 = s2.substring(6);
                    int start2 = url.indexOf("image=");
                    int end2 = url.indexOf("&link=");
                    String s4 = url.substring(start2, end2);
                    String s5 = s4.substring(6);
                    int start3 = url.indexOf("link=");
                    String s6 = url.substring(start3);
                    String s7 = s6.substring(5);
                    String desc = null;
                    try {
                        s = s.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        s = URLDecoder.decode(s, "utf-8");
                        desc = s3.replaceAll("%(?![0-9a-fA-F]{2})", "%25");
                        desc = URLDecoder.decode(desc, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    wechatShare(0,s,desc,s5,s7);
                }else if(url.contains("sharewechat?")){//海报分享
                    Log.d("url1",url);
                    int start3 = url.indexOf("link=");
                    int end3=url.indexOf("id=")-1;
                    String substring = url.substring(start3, end3);
                    String s = substring.substring(5);
                    wechatShare(0,"分享海报","海报",s,s);
                }else if (url.contains("sharefriends?")){
                    Log.d("url1",url);
                    int start3 = url.indexOf("link=");
                    int end3=url.indexOf("id=")-1;
                    String substring = url.substring(start3, end3);
                    String s = substring.substring(5);
                    wechatShare(1,"分享海报","海报",s,s);
                }else {
                    view.loadUrl(url);
                }
                // The result comes back JSON-encoded, hence the comparison with the quoted string
                // "\"invite\"". That text disables the invite image and shows baitu_icon; any
                // other result re-enables it with titleyq_icon.
                view.evaluateJavascript("document.getElementById(\"chuan\").innerText", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        Log.d("yaqing",s);
                        if ("\"invite\"".equals(s)){
                            Log.d("1111","11111");
                            yqfyYqimg.setEnabled(false);
                            yqfyYqimg.setImageResource(R.drawable.baitu_icon);
                        }else {
                            yqfyYqimg.setEnabled(true);
                            yqfyYqimg.setImageResource(R.drawable.titleyq_icon);
                        }
                    }
                });
                                return true;
            }
        });
            // The first page load; every later navigation passes through the client above.
            yqfyWeb.loadUrl("https://app.invite-host.example/api/invitation/invite.html?id="+id+"&user_token="+user_token);
    }

    /**
     * path is the thumbnail image URL and Url is the page the card opens. The WeChat API object is
     * created and registered anew on each call.
     */
    private void wechatShare(final int flag, String title, String desc, final String path, final String Url) {//flag 0 分享给微信好友，其他分享到朋友圈
        //1.注册应用到微信
        final IWXAPI iwxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        //2.注册你的APPID
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");

        //3.初始化WXWebpageObject
        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        //分享的网页地址
        wxWebpageObject.webpageUrl = Url;
        //4.初始化一个WXMediaMessage，同时把wxWebpageObject传递进去
        final WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        //卡片的标题和描述
        msg.title = title;
        msg.description = desc;

        //5.然后是构建请求~~~
        final SendMessageToWX.Req req = new SendMessageToWX.Req();
        //这个transaction只是一个唯一标识
        req.transaction = String.valueOf(System.currentTimeMillis());
        //设置分享消息
        req.message = msg;
        //设置好友。scene 取值 0 和 1  0分享到好友，1分享到朋友圈
        req.scene = flag==0?SendMessageToWX.Req.WXSceneSession:SendMessageToWX.Req.WXSceneTimeline;
        //6.调起微信分享
        // The thumbnail is loaded asynchronously; the request is sent once Glide delivers the
        // bitmap, or without a thumbnail when the image fails to load.
        Glide.with(this)
                .load(path)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        Log.d("bitmap","进去了");
                        msg.setThumbImage(resource);
                        iwxapi.sendReq(req);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        iwxapi.sendReq(req);
                    }
                });
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//返回键：webview能后退时回到上一页
        // The back key first steps back through WebView history and consumes the event; with no
        // history left, the default handling runs.
        if(keyCode == KeyEvent.KEYCODE_BACK && yqfyWeb.canGoBack()) {
            yqfyWeb.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Both views reach this method through the click listeners set in YqfyActivity_ViewBinding.
     */
    @OnClick({R.id.yqyf_quxiao_btn, R.id.yqfy_yqimg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.yqyf_quxiao_btn:
                if (yqfyWeb.canGoBack()) { // 返回前一个页面
                    yqfyWeb.goBack();
                    // Repeats the "chuan" check used after intercepted navigations, so the invite
                    // image is refreshed after stepping back as well.
                    yqfyWeb.evaluateJavascript("document.getElementById(\"chuan\").innerText", new ValueCallback<String>() {
                        @Override
                        public void onReceiveValue(String s) {
                            Log.d("yaqing",s);
                            if ("\"invite\"".equals(s)){
                                Log.d("1111","11111");
                                yqfyYqimg.setEnabled(false);
                                yqfyYqimg.setImageResource(R.drawable.baitu_icon);
                            }else {
                                yqfyYqimg.setEnabled(true);
                                yqfyYqimg.setImageResource(R.drawable.titleyq_icon);
                            }
                        }
                    });
                } else {
                    // With no page history left, the cancel button closes the activity.
                    finish();
                }
                break;
            case R.id.yqfy_yqimg:
                // The invite image is disabled while the page reports "invite", so this opens
                // YqActivity only from other pages.
                startActivity(new Intent(this,YqActivity.class));
                break;
        }
    }
}
