/*
 * Shows a wallet's deposit screen. On creation it posts a signed request built from the wallet and
 * type ids in the launching intent plus the stored user token and id, then fills the QR image,
 * wallet address and text block from the JSON reply. The reply arrives asynchronously, so the
 * address kept for copying (fztv) is set only after a successful response. Clicks reach
 * onViewClicked, which closes the screen, saves the QR view's drawing cache through saveBitmap, or
 * copies fztv to the clipboard.
 */
package com.example.lgz.shangtian.wallet;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.example.lgz.shangtian.Bean.CbBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.SharedPreferencesHelper;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CbActivity extends AppCompatActivity {

    @BindView(R.id.cb_quxiao_btn)
    ImageView cbQuxiaoBtn;
    @BindView(R.id.cb_erweima)
    ImageView cbErweima;
    @BindView(R.id.cb_bcerweima)
    Button cbBcerweima;
    @BindView(R.id.cb_walletdz)
    TextView cbWalletdz;
    @BindView(R.id.cb_bcwallet)
    Button cbBcwallet;
    @BindView(R.id.cb_lotsof_tv)
    TextView cbLotsofTv;
    /**
     * Opened in onCreate before getinert runs, since getinert reads the user token and id from it.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String url = StringUtils.jiekouqianzui + "api/wallet/chargemoney";
    private Intent intent2;
    /**
     * Stays null until a reply with code 0 arrives, so copy() before then puts null into the clip.
     */
    private String fztv = null;
    private Intent intent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cb);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "anhua");
        //wallet_id
        intent2 = getIntent();
        getinert();
        // This replaces the DebouncingOnClickListener that ButterKnife.bind installed on the same
        // view, because a View holds one click listener; either path ends in finish().
        cbQuxiaoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    //加载界面数据
    private void getinert() {
        // Both extras must be present in the launching intent: getStringExtra returns null for a
        // missing key and toString then throws.
        String wallet_id = intent2.getStringExtra("wallet_id").toString();
        String type_id = intent2.getStringExtra("type_id").toString();
        String user_token = (String) sharedPreferencesHelper.getSharedPreference("user_token", "");
        String user_id = (String) sharedPreferencesHelper.getSharedPreference("id", "");
        //生成签名
        Map<String, Object> params = new HashMap<>();
        // The map holds every posted field except the signature itself, so the signature covers
        // all other posted values.
        params.put(StringUtils.jk1, "wallet");
        params.put(StringUtils.jk2, "chargemoney");
        params.put(StringUtils.jk4, "api");
        params.put("user_token", user_token);
        params.put("wallet_id", wallet_id);
        params.put("type_id", type_id);
        params.put("id", user_id);

        //对所有数据参数进行签名
        String sign = QfpayUtil.sign(params, StringUtils.jiekoujiawen);
        Log.d("all2", sign);
        // The POST repeats each signed key/value pair and adds the signature under
        // StringUtils.jk3; a field added or changed here needs the same change in params so the
        // signature is computed over what is actually sent.
        OkHttpUtils
                .post()
                .url(url)
                .addParams(StringUtils.jk1, "wallet")
                .addParams(StringUtils.jk2, "chargemoney")
                .addParams(StringUtils.jk4, "api")
                .addParams("user_token", user_token)
                .addParams("wallet_id", wallet_id)
                .addParams("type_id", type_id)
                .addParams("id", user_id)
                .addParams(StringUtils.jk3, QfpayUtil.sign(params, StringUtils.jiekoujiawen))
                .build()
                .execute(new StringCallback() {
                    // Network errors show a toast; the screen keeps its empty layout.
                    @Override
                    public void onError(Request request, Exception e) {
                        Toast.makeText(CbActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response) {
                        // The whole reply is parsed as CbBean; its data is read only when code is
                        // 0.
                        Gson gson = new Gson();
                        Log.d("c1", response);
                        CbBean cbBean = gson.fromJson(response, CbBean.class);
                        Log.d("c2", gson.toJson(cbBean.getMsg()));
                        // Any non-zero code leaves the views and fztv unchanged.
                        if (cbBean.getCode() == 0) {
                            String erweiam = cbBean.getData().getQrcode();//二维码的url
                            String cbwallet = cbBean.getData().getWallet_address();
                            // Glide loads the QR image asynchronously, so the save button captures
                            // whatever cbErweima shows at click time.
                            Glide.with(CbActivity.this)
                                    .load(erweiam)
                                    .into(cbErweima);
                            // fztv is read back from the TextView right after setText, so the
                            // copied text matches the address on screen.
                            cbWalletdz.setText(cbwallet);
                            //这是复制的值
                            fztv = cbWalletdz.getText().toString();
                            cbLotsofTv.setText(cbBean.getData().getCopywrite());
                        } else {
                            cbBean.getCode();
                        }
                    }
                });
    }

    //保存二维码到本地
    public void saveBitmap(Bitmap bm, String picName) {
        String app_path;
        // The directory depends on Build.BRAND: one brand gets DCIM/Camera, every other device
        // DCIM, both under the external storage root.
        if (android.os.Build.BRAND.equals("Xiaomi")) { // 小米手机
            app_path = Environment.getExternalStorageDirectory()
                    .getPath() + "/DCIM/Camera/" + picName;
        } else {
            app_path = Environment.getExternalStorageDirectory()
                    .getPath() + "/DCIM/" + picName;
        }
        File file = new File(app_path);
        // Deleting first means a save within the same second as an earlier one, which yields the
        // same name, overwrites it.
        if (file.exists()) {
            file.delete();
        }
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            // compress returns false when encoding fails, which skips the success branch and
            // reaches the failure toast.
            boolean b = bm.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.flush();
            fos.close();
            // The gallery insert, the toast and the scan happen only when encoding succeeded.
            if (b) {
                //其次把文件插入到系统图库
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), picName, null);
                Toast.makeText(this, "保存二维码到本地成功", Toast.LENGTH_SHORT).show();
                // 最后通知图库更新
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + app_path));
                sendBroadcast(intent);
                // Returning here keeps the failure toast below from also showing.
                return;
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when compress returned false or opening, writing or closing the stream threw.
        Toast.makeText(this, "保存二维码到本地失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * 复制功能
     */
    public void copy(Context mContext) {
        // 得到剪贴板管理器
        ClipboardManager cmb = (ClipboardManager) mContext
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText("Label", fztv));
        Toast.makeText(this, "复制地址成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Receives clicks from the three views given debouncing listeners in CbActivity_ViewBinding.
     */
    @OnClick({R.id.cb_quxiao_btn, R.id.cb_bcerweima, R.id.cb_bcwallet})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_quxiao_btn:
                CbActivity.this.finish();
                break;
            //获取二维码图片并保存到本地
            case R.id.cb_bcerweima:
                // With the drawing cache on, getDrawingCache returns a bitmap of the ImageView's
                // current content, which createBitmap turns into the image to save.
                cbErweima.setDrawingCacheEnabled(true);//可以存储
                Bitmap bmp = Bitmap.createBitmap(cbErweima.getDrawingCache());
                // The name is the current time as 14 digits in yyyyMMddHHmmss order, followed by
                // ".JPEG".
                String createTime = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                saveBitmap(bmp, createTime + ".JPEG");
                break;
            case R.id.cb_bcwallet:
                copy(this);
                break;

        }
    }
}
