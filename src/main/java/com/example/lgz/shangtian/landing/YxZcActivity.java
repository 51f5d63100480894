/*
 * Lets the user enter an email address and asks the server to send a code to it. A Runnable
 * reposts itself every 300 ms and re-derives the state of the clear icon and the next button from
 * whether the field is empty. Tapping next stops that polling, checks the address and posts a
 * signed request to the email endpoint. Code 0 opens DxYzActivity with the address; code 1 shows
 * the server's message in a popup and resumes polling. The required extra "sjhbd" selects the
 * mode: "1" blanks three link texts and omits the genre parameter, while any other value sends
 * genre=register and makes cancel or back open DlActivity. Every path that leaves the screen
 * removes the Runnable.
 */
package com.example.lgz.shangtian.landing;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.lgz.shangtian.Bean.ZcBean;
import com.example.lgz.shangtian.MyUtils.QfpayUtil;
import com.example.lgz.shangtian.MyUtils.StringUtils;
import com.example.lgz.shangtian.R;
import com.google.gson.Gson;
import com.squareup.okhttp.Request;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

public class YxZcActivity extends AppCompatActivity
{

	@BindView(R.id.yxzc_sjh)
	EditText yxzcSjh_edt;
	@BindView(R.id.yxzc_next_btn)
	Button yxzcNextBtn;
	@BindView(R.id.yxzc_quxiao_btn)
	ImageView yxzcQuxiaoBtn;
	@BindView(R.id.yxzc_yyzh)
	TextView yxzcYyzh;
	@BindView(R.id.yxzc_yxzc_tv)
	TextView yxzcYxzcTv;
	@BindView(R.id.yxzc_denglu_tv)
	TextView yxzcDengluTv;
	@BindView(R.id.yxzc_deletate_img)
	ImageView yxzcDeletateImg;
	@BindView(R.id.yxzc_cuowu_tv)
	TextView yxzcCuowuTv;
	private String url = StringUtils.jiekouqianzui + "api/routine/email";
	/**
	 * Parameters that get signed; rebuilt before each request and read again by the register-mode
	 * response callback when it logs the signature.
	 */
	public static Map<String, Object> map;
	private String sjhbd;
	private Intent intent;
	private Intent intent2;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_yx_zc);

		ButterKnife.bind(this);

		// Polling starts only after ButterKnife.bind, because register reads the bound views on
		// its first run.
		mhandler.post(mRunnable);

		intent2 = getIntent();
		sjhbd = intent2.getStringExtra("sjhbd");
		Log.d("sjhbd", sjhbd);
		// The caller must supply the "sjhbd" extra; without it this equals call throws a
		// NullPointerException.
		if (sjhbd.equals("1"))
		{
			yxzcYyzh.setText("");
			yxzcYxzcTv.setText("");
			yxzcDengluTv.setText("");
		}
	}

	/**
	 * Runs mRunnable; a message with what 1 removes itself and resends itself each second.
	 */
	private Handler mhandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);

			if (msg.what == 1)
			{
				//将既有消息删除
				this.removeMessages(1);
				//继续发送消息
				this.sendEmptyMessageDelayed(1, 1000);
			}
		}
	};
	//启动定时线程
	private Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// Because this runs every 300 ms, typing the first character enables the next button
			// within 300 ms, and clearing the field disables it again.
			register();
			//延迟300毫秒再次启动定时线程
			mhandler.postDelayed(mRunnable, 300);
		}
	};

	private void register()
	{
		// No trimming is done, so a field holding only a space counts as non-empty and enables
		// both controls.
		String s = yxzcSjh_edt.getText().toString();

		if ("".equals(s))
		{
			yxzcDeletateImg.setEnabled(false);
			yxzcDeletateImg.setImageResource(R.drawable.baitu_icon);
			Log.d("dele", "cg");
		}
		else
		{
			yxzcDeletateImg.setEnabled(true);
			yxzcDeletateImg.setImageResource(R.drawable.clear_icon);
		}
		if (!"".equals(s))
		{
			yxzcNextBtn.setBackgroundColor(Color.parseColor("#4348A7"));
			yxzcNextBtn.setEnabled(true);
		}
		else if ("".equals(s)) {
			yxzcNextBtn.setBackgroundColor(Color.parseColor("#7C7C7C"));
			yxzcNextBtn.setEnabled(false);

		}

	}

	@OnClick({R.id.yxzc_quxiao_btn, R.id.yxzc_next_btn, R.id.yxzc_yxzc_tv, R.id.yxzc_denglu_tv, R.id.yxzc_deletate_img})
	public void onViewClicked(View view)
	{
		switch (view.getId())
		{
			case R.id.yxzc_deletate_img:
				// Only empties the field; the next polling pass disables the icon and the button.
				yxzcSjh_edt.setText("");
				break;
			case R.id.yxzc_quxiao_btn:
				// 不是绑定的
				if (!sjhbd.equals("1"))
				{
					intent = new Intent(this, DlActivity.class);
					intent.putExtra("wode", "wode");
					startActivity(intent);
				}
				// Polling is stopped before finishing so the Runnable does not keep touching this
				// activity's views.
				mhandler.removeCallbacks(mRunnable);
				finish();
				break;
			case R.id.yxzc_next_btn:
				//关闭定时任务
				mhandler.removeCallbacks(mRunnable);
				// 禁用按钮，防止多次点击
				yxzcNextBtn.setEnabled(false);
				//下一步
				final String sjh = yxzcSjh_edt.getText().toString();
				// Validates the trimmed text, so an empty field fails here too. Every failure path
				// reposts the Runnable and re-enables the button, undoing the two steps above.
				boolean b = StringUtils.isEmail(sjh.trim());
				if (!b)
				{
					// 启动定时线程
					mhandler.post(mRunnable);
					Toast.makeText(this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
					// 恢复按钮可点击状态。
					yxzcNextBtn.setEnabled(true);
				}
				else if ("".equals(sjh))
				{
					// 启动定时线程
					mhandler.post(mRunnable);
					Toast.makeText(this, "邮箱不能为空", Toast.LENGTH_SHORT).show();
					// 恢复按钮可点击状态。
					yxzcNextBtn.setEnabled(true);
				}
				else if (StringUtils.isEmail(sjh))
				{
					// Mode "1" sends no genre and passes the address to DxYzActivity under
					// "sjhbd"; any other mode sends genre=register and passes it under "sjh".
					if (sjhbd.equals("1"))
					{
						map = new HashMap<>();
						map.put("controller", "routine");
						map.put("action", "email");
						map.put("model", "api");
						// user_name is the raw, untrimmed field text, and the same text is posted
						// below, so the signature and the request match.
						map.put("user_name", yxzcSjh_edt.getText().toString());

						OkHttpUtils
								.post()
								.url(url)
								.addParams("controller", "routine")
								.addParams("action", "email")
								.addParams("token", QfpayUtil.sign(map, StringUtils.jiekoujiawen))
								.addParams("model", "api")
								.addParams("user_name", yxzcSjh_edt.getText().toString())
								.build()
								.execute(new StringCallback()
								{
									@Override
									public void onError(Request request, Exception e)
									{
										Toast.makeText(YxZcActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
										mhandler.post(mRunnable);
										yxzcNextBtn.setEnabled(true);
									}

									@Override
									public void onResponse(String response)
									{

										Gson gson = new Gson();

										ZcBean zcBean = gson.fromJson(response, ZcBean.class);
										Log.d("wori", response);

										// The screen is not finished on success, so polling stays
										// stopped and the button stays disabled if the user comes
										// back.
										if (zcBean.getCode() == 0)
										{

											intent = new Intent(YxZcActivity.this,DxYzActivity.class);
											intent.putExtra("sjhbd", yxzcSjh_edt.getText().toString());
											startActivity(intent);

										}
										else if (zcBean.getCode() == 1)
										{
											// 启动定时线程
											mhandler.post(mRunnable);
											// Serializing the message as JSON wraps it in quotes,
											// and the substring drops the first and last
											// characters. For example, hello becomes "hello" and
											// then hello again. Characters that Gson escapes stay
											// escaped.
											String s = gson.toJson(zcBean.getMsg().toString());
											String s1 = s.substring(1, s.length() - 1);

											popuinit(s1);
											// 恢复按钮可点击状态。
											yxzcNextBtn.setEnabled(true);
										}
									}
								});
					}
					else
					{
						map = new HashMap<>();
						map.put("controller", "routine");
						map.put("action", "email");
						map.put("model", "api");
						map.put("user_name", yxzcSjh_edt.getText().toString());
						// genre is put into the signed map as well as into the request, keeping
						// the two parameter sets identical.
						map.put("genre", "register");

						OkHttpUtils
								.post()
								.url(url)
								.addParams("controller", "routine")
								.addParams("action", "email")
								.addParams("token", QfpayUtil.sign(map, StringUtils.jiekoujiawen))
								.addParams("model", "api")
								.addParams("user_name", yxzcSjh_edt.getText().toString())
								.addParams("genre", "register")
								.build()
								.execute(new StringCallback()
								{
									@Override
									public void onError(Request request, Exception e)
									{
										Toast.makeText(YxZcActivity.this, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show();
										mhandler.post(mRunnable);
										yxzcNextBtn.setEnabled(true);
									}

									@Override
									public void onResponse(String response)
									{
										Log.d("response", response);
										Log.d("sjh", yxzcSjh_edt.getText().toString());
										// The signature is recomputed from the shared static map.
										Log.d("qqq", QfpayUtil.sign(map, StringUtils.jiekoujiawen));
										Log.d("qqqq", map.toString());

										Gson gson = new Gson();

										ZcBean zcBean = gson.fromJson(response, ZcBean.class);

										if (zcBean.getCode() == 0)
										{
											intent = new Intent(YxZcActivity.this,DxYzActivity.class);
											intent.putExtra("sjh", yxzcSjh_edt.getText().toString());
											startActivity(intent);
											Log.d("sjh", yxzcSjh_edt.getText().toString());
										}
										else if (zcBean.getCode() == 1)
										{
											// 启动定时线程
											mhandler.post(mRunnable);
											String s = gson.toJson(zcBean.getMsg().toString());
											String s1 = s.substring(1, s.length() - 1);

											popuinit(s1);
											// 恢复按钮可点击状态。
											yxzcNextBtn.setEnabled(true);
										}

									}
								});
					}


				}

				break;
			case R.id.yxzc_yxzc_tv:
				//邮箱注册
				mhandler.removeCallbacks(mRunnable);
				intent= new Intent(this,ZcActivity.class);
				// Hands ZcActivity the extras "sjhbd"="2" and "wode"; this screen stops polling
				// and closes.
				intent.putExtra("sjhbd","2");
				intent.putExtra("wode","wode");
				startActivity(intent);
				finish();
				break;
			case R.id.yxzc_denglu_tv:
				//登录
				mhandler.removeCallbacks(mRunnable);
				intent= new Intent(this,DlActivity.class);
				intent.putExtra("wode","wode");
				startActivity(intent);
				finish();
				break;
		}
	}

	@Override
	public void onBackPressed()
	{
		// 不是绑定的
		if (!sjhbd.equals("1"))
		{
			// Mirrors the cancel button, so back and cancel lead to the same place in both modes.
			intent = new Intent(this, DlActivity.class);
			intent.putExtra("wode", "wode");
			startActivity(intent);
		}
		mhandler.removeCallbacks(mRunnable);
		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Also covers destruction that does not go through cancel, back or the navigation taps.
		mhandler.removeCallbacks(mRunnable);
	}

	private void popuinit(String msg)
	{
		// Shows msg in a modal popup and dims the activity's window while it is open.
		View popuView = LayoutInflater.from(this).inflate(R.layout.my_popuptishi, null);
		// 设置背景
		backgroundAlpha(0.2f);

		TextView title = popuView.findViewById(R.id.ppts_title);
		Button ok = popuView.findViewById(R.id.ppts_OK);
		//初始化自定义特效窗体
		final PopupWindow window = new PopupWindow(popuView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 设置背景
		window.setBackgroundDrawable(getResources().getDrawable(android.R.color.transparent));
		// 点击外部可取消
		window.setOutsideTouchable(true);
		window.setTouchable(true);
		View parent = getWindow().getDecorView();
		title.setText(msg);
		// Restores full opacity whenever the popup closes, including by a touch outside it, not
		// only through the OK button.
		window.setOnDismissListener(new PopupWindow.OnDismissListener()
		{
			@Override
			public void onDismiss()
			{
				backgroundAlpha(1f);
				window.dismiss();
			}
		});
		ok.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				backgroundAlpha(1f);
				window.dismiss();
			}
		});
		// Centered over the decor view, which exists once the content view is set.
		window.showAtLocation(parent, Gravity.CENTER, 0, 0);
	}

	public void backgroundAlpha(float f)
	{
		// Sets the alpha of the whole activity window: 0.2 while the popup is shown and 1
		// afterwards. FLAG_DIM_BEHIND is added on each call and never cleared here.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.alpha = f;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setAttributes(lp);
	}
}
