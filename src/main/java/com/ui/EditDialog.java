/*
 * Shows a centered, untitled dialog with a transparent window background, a title, one text field
 * and yes/no buttons, and hands the field's text to a caller-supplied listener when yes is tapped.
 * The constructor builds the whole view, so the chainable setters work right after construction
 * and before show(). Either button runs its optional listener and then dismisses.
 */
package com.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cd.youyuan.travel.R;

/**
 * 编辑对话框
 */
public class EditDialog extends Dialog implements  View.OnClickListener {

	private LinearLayout llEdit;
	private Activity mActivity;
	private OnEditDialogClickListener mEditListener;
	private OnDialogClickListener mNoListener;
	private TextView tvTitle;
	private EditText etHttp;
	private TextView tvNo;
	private TextView tvYes;
	
	/**
	 * The context must be an Activity, or the cast throws ClassCastException; back presses do not
	 * close the dialog, so the two buttons are the only way out.
	 */
	public EditDialog(Context context) {
		super(context);
		mActivity = (Activity) context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.CENTER);
		getWindow().setBackgroundDrawableResource(android.R.color.transparent);
		setContentView(getLayoutId());
		initView();
		setCancelable(false);
	}

	protected void initView() {
		
		llEdit = findViewById(R.id.ll_edit_dig);
		tvTitle = findViewById(R.id.tv_title);
		etHttp = findViewById(R.id.et_http);
		tvYes = findViewById(R.id.tv_yes);
		tvNo = findViewById(R.id.tv_no);
		
		tvYes.setOnClickListener(this);
		tvNo.setOnClickListener(this);
		
		tvYes.setClickable(true);
		tvNo.setClickable(true);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The text is read at tap time, so it reflects whatever the user typed over any value
		// given to setEditText.
		case R.id.tv_yes:
			if (mEditListener != null) {
				mEditListener.onClickEdit(v,etHttp.getText().toString());
			}
			dismiss();
			break;
		case R.id.tv_no:
			if (mNoListener != null) {
				mNoListener.onClick(v);
			}
			dismiss();
			break;
		}
	}

	public EditDialog setYesListener(OnEditDialogClickListener mListener) {
		this.mEditListener = mListener;
		return this;
	}
	
	public EditDialog setNolListener(OnDialogClickListener mListener) {
		this.mNoListener = mListener;
		return this;
	}
	
	public EditDialog setTitleText(String title) {
		tvTitle.setText(title);
		return this;
	}
	
	public EditDialog setEditText(String text) {
		etHttp.setText(text);
		return this;
	}

	/**
	 * Called from the constructor, so an override runs before subclass fields are set and must
	 * return a layout holding the same view ids that initView looks up.
	 */
	protected int getLayoutId() {
		return R.layout.dialog_edit;
	}

	public interface OnEditDialogClickListener {
		public void onClickEdit(View view,String edit);
	}
	
	public interface OnDialogClickListener {
		public void onClick(View view);
	}
}
