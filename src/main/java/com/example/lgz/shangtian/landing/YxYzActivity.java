/*
 * Runs the screen where the user types the verification code sent to an email address, and runs a
 * resend countdown alongside it. When the SecurityCodeView reports that every digit is filled in,
 * inputComplete posts a signed check to the checkmsg endpoint. Code 0 moves on to SzMmActivity and
 * closes this screen; any other code shows a red error and empties the input. A Handler ticks the
 * countdown on yxzzTimeTv once a second. The countdown starts in onStart and can be restarted by
 * tapping the text once it is enabled again. The address arrives as the intent extra "sjh".
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.Bean.DxyzBean;
import com.example.lgz.shangtian.MyUtils.AutoUtils;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class YxYzActivity extends AppCompatActivity implements SecurityCodeView.InputCompleteListener
{
	@BindView(R.id.yxzz_quxiao_btn)
	ImageView yxzzQuxiaoBtn;
	@BindView(R.id.yxzz_edit_security_code)
	SecurityCodeView yxzzEditSecurityCode;
	@BindView(R.id.yxzz_time_tv)
	TextView yxzzTimeTv;
	@BindView(R.id.yxzz_cxsrts_tv)
	TextView yxzzCxsrtsTv;
	/**
	 * Seconds left in the countdown; the handler counts it down to 0 and then resets it to 60, and
	 * nothing else writes it.
	 */
	private int countSeconds=60;
	private String usersuccess;
	private String userinfomsg;
	private Intent intent;
	private String sjh;//收到验证码的邮箱
	private String url = StringUtils.jiekouqianzui + "api/routine/checkmsg";//验证码

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yx_yz);

		AutoUtils.auto(this);//屏幕适配

		ButterKnife.bind(this);
		// Sent to the server as user_name, paired with the typed code.
		sjh = getIntent().getStringExtra("sjh");

		setListener();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
		// countSeconds is not reset here, so coming back to the screen continues the countdown
		// from where it stood.
		startCountBack();
	}
	private void setListener()
	{
		yxzzEditSecurityCode.setInputCompleteListener(this);
	}
	/**
	 * 当输入完毕后，自动回调该方法：由服务器校验发到邮箱的验证码
	 */
	@Override
	public void inputComplete()
	{
		// Holds exactly the fields that are posted, except the signature (jk3), and QfpayUtil.sign
		// is computed over it. Any parameter added to the request must be added here too, or the
		// signature will not cover it.
		Map<String, Object> treeMap = new HashMap<>();
		treeMap.put(StringUtils.jk1,"routine");
		treeMap.put(StringUtils.jk2,"checkmsg");
		treeMap.put(StringUtils.jk4,"api");
		treeMap.put("user_name", sjh);
		treeMap.put("verify_code", yxzzEditSecurityCode.getEditContent());
		OkHttpUtils.post()
				.url(url)
				.addParams(StringUtils.jk1,"routine")
				.addParams(StringUtils.jk2,"checkmsg")
				.addParams(StringUtils.jk3,QfpayUtil.sign(treeMap,StringUtils.jiekoujiawen))
				.addParams(StringUtils.jk4,"api")
				.addParams("user_name", sjh)
				.addParams("verify_code", yxzzEditSecurityCode.getEditContent())
				.build()
				.execute(new StringCallback()
				{
					@Override
					public void onError(Request request, Exception e)
					{
						Toast.makeText(YxYzActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response)
					{
						DxyzBean data = new Gson().fromJson(response, DxyzBean.class);
						// Only code 0 counts as a correct code; every other value takes the retry
						// path.
						if(data.getCode() == 0)
						{
							intent=new Intent(YxYzActivity.this,SzMmActivity.class);
							startActivity(intent);
							finish();
						}
						else
						{
							yxzzCxsrtsTv.setText("验证码输入错误，请重新输入");
							yxzzCxsrtsTv.setTextColor(Color.RED);
							yxzzEditSecurityCode.clearEditText();
						}
					}
				});
	}

	/**
	 * 正式开始倒计时
	 */
	private void startCountBack()
	{
		runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				// Removing any pending tick first keeps a second call from starting a parallel
				// chain that would count down twice per second.
				mCountHandler.removeMessages(0);
				mCountHandler.sendEmptyMessage(0);
			}
		});
	}
	/**
	 * 退格键回调，此处不做处理
	 */
	@Override
	public void deleteContent(boolean deleteText)
	{

	}
	private Handler mCountHandler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			// Trace: the first message turns 60 into 59 and shows it, and each later tick comes
			// 1000 ms after the previous one. The tick that turns 1 into 0 shows 0 seconds. The
			// next tick finds 0, resets the count to 60 and enables the text, about 60 seconds
			// after the start. While the count runs the text is disabled, so it cannot be tapped.
			if (countSeconds > 0)
			{
				--countSeconds;
				yxzzTimeTv.setText(countSeconds+"秒后重新获取验证码");
				yxzzTimeTv.setEnabled(false);
				mCountHandler.sendEmptyMessageDelayed(0, 1000);
			}
			else
			{
				countSeconds = 60;
				yxzzTimeTv.setText("重新发送");
				yxzzTimeTv.setTextColor(Color.BLUE);
				yxzzTimeTv.setEnabled(true);
			}

		}
	};
	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops the pending tick so the chain stops and never touches views after the activity is
		// destroyed.
		mCountHandler.removeCallbacksAndMessages(null);
	}
	@OnClick({R.id.yxzz_quxiao_btn, R.id.yxzz_time_tv})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.yxzz_quxiao_btn:
				finish();
				break;
			case R.id.yxzz_time_tv:
				// Reachable only once the text is enabled, which is after the count has been reset
				// to 60, so a full countdown starts again.
				startCountBack();
				break;
		}
	}
}
