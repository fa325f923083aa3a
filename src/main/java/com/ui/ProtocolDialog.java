/*
 * Shows an agreement dialog that back presses cannot close. Its message line links to the user
 * agreement and privacy policy pages, which open in PortraitWebViewActivity, and the sure and
 * cancel buttons go to separate optional listeners. When SystemUtils.isToutiaoChannel() is true, a
 * consent checkbox appears and sure only shows a toast until the box is ticked; otherwise sure
 * goes straight through. Views are looked up through the app's R class, while the dialog style
 * comes from the imported library R.
 */
package com.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.utils.PortraitWebViewActivity;
import com.utils.SystemUtils;

import org.cocos2dx.lib.R;

/**
 * 协议对话框
 */
public class ProtocolDialog extends Dialog implements  View.OnClickListener {

	private Activity mActivity;
	private TextView mTextTitle;
	private LinearLayout mLinearRoot;
	private TextView mTextMessage;
	private TextView mTextSure;
	private TextView mTextCancel;
	private TextView mTextItem;
	private LinearLayout mLinearButton;
	private CheckBox ckAgree;


	private OnDialogClickListener mSureListener;
	private OnDialogClickListener mCancelListener;

	/**
	 * The context must be an Activity: it is cast here and later used for the toast and for
	 * opening the web pages.
	 */
	public ProtocolDialog(Context context) {
		super(context,R.style.dialog);
		mActivity = (Activity) context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.CENTER);
		setContentView(getLayoutId());
		initView();
	}

	protected void initView() {
		setCancelable(false);
		ckAgree = findViewById(com.cd.youyuan.travel.R.id.ckAgree);
		// The same channel check runs again on each sure tap, so ticking the box is required only
		// when the box is shown.
		ckAgree.setVisibility(SystemUtils.isToutiaoChannel()?View.VISIBLE:View.GONE);
		mLinearButton = findViewById(com.cd.youyuan.travel.R.id.ll_button);
		mLinearRoot = findViewById(com.cd.youyuan.travel.R.id.ll_dialog);
		mTextTitle = findViewById(com.cd.youyuan.travel.R.id.tv_title);
		mTextMessage = findViewById(com.cd.youyuan.travel.R.id.tv_message);
		mTextSure = findViewById(com.cd.youyuan.travel.R.id.tv_sure);
		mTextCancel = findViewById(com.cd.youyuan.travel.R.id.tv_cancel);
		mTextItem = findViewById(com.cd.youyuan.travel.R.id.tv_item);

		mTextSure.setOnClickListener(this);
		mTextCancel.setOnClickListener(this);

		mTextSure.setClickable(true);
		mTextCancel.setClickable(true);

		SpannableStringBuilder builder = new SpannableStringBuilder("您可阅读《游缘用户协议》和《隐私政策》来了解详细的信息。");
		// Without LinkMovementMethod, the ClickableSpans would be drawn but would not respond to
		// taps.
		mTextItem.setMovementMethod (LinkMovementMethod.getInstance());

		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				PortraitWebViewActivity.showWebWithContext(mActivity,"http://app-web.example/1_youyuan_user.html");
			}
		};

		ClickableSpan clickableSpan2 = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				PortraitWebViewActivity.showWebWithContext(mActivity,"http://app-web.example/2_youyuan_private.html");
			}
		};

		// Offsets are UTF-16 indices into the sentence, with exclusive ends. 4 to 12 covers the
		// first bracketed title, characters 4 through 11, and 13 to 19 covers the second,
		// characters 13 through 18. Editing the sentence means recomputing all four ranges.
		builder.setSpan(clickableSpan,4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); 	//开始和结束
		builder.setSpan(clickableSpan2,13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		// The same ranges are drawn in blue so the link text stands out.
		builder.setSpan(new ForegroundColorSpan(0xff4183c4), 4, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(new ForegroundColorSpan(0xff4183c4), 13, 19, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		mTextItem.setText(builder);
	}

	public ProtocolDialog setSureListener(OnDialogClickListener mListener) {
		this.mSureListener = mListener;
		return this;
	}

	public ProtocolDialog setCancelListener(OnDialogClickListener mListener) {
		this.mCancelListener = mListener;
		return this;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case com.cd.youyuan.travel.R.id.tv_sure:
			// Returning here leaves the dialog open and skips the sure listener.
			if (SystemUtils.isToutiaoChannel()&&!ckAgree.isChecked())
			{
				Toast.makeText(mActivity,"请先同意用户协议和隐私政策",Toast.LENGTH_LONG).show();
				return;
			}
			if (mSureListener != null) {
				mSureListener.onClick(v);
			}
			dismiss();
			break;
		case com.cd.youyuan.travel.R.id.tv_cancel:
			if (mCancelListener != null) {
				mCancelListener.onClick(v);
			}
			dismiss();
			break;
		}
	}

	protected int getLayoutId() {
		return com.cd.youyuan.travel.R.layout.dialog_protocol;
	}

	public interface OnDialogClickListener {
		public void onClick(View view);
	}
}
