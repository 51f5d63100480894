/*
 * Shows one existing binding: the "title" extra goes into two labels and the "message" extra into
 * a third. The cancel button and the back key both start a new AqZxActivity and finish this
 * screen.
 */
package com.example.lgz.shangtian.anquan;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.R;

/**
 * 已绑定界面
 */
public class BdActivity extends AppCompatActivity {

    @BindView(R.id.bd_quxiao_btn)
    ImageView bdQuxiaoBtn;
    @BindView(R.id.bd_panduan_tv)
    TextView bdPanduanTv;
    @BindView(R.id.bd_tv)
    TextView bdTv;
    private Intent intent;
    @BindView(R.id.bd_panduan_tv2)
    TextView bdPanduanTv2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bd);
        ButterKnife.bind(this);

        intent=getIntent();
        // A missing extra is null, and setText(null) shows an empty label.
        String title= intent.getStringExtra("title");
        String message=intent.getStringExtra("message");
        bdPanduanTv.setText(title);
        bdPanduanTv2.setText(title);

        bdTv.setText(message);

    }

    @OnClick(R.id.bd_quxiao_btn)
    public void onViewClicked() {
        // A fresh AqZxActivity is started because the one that opened this screen finished itself;
        // its onCreate fetches the bindings again.
        intent=new Intent(BdActivity.this,AqZxActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        intent=new Intent(BdActivity.this,AqZxActivity.class);
        startActivity(intent);
        finish();
    }
}
