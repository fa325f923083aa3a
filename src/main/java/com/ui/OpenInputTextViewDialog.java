/*
 * Asks the user for text in a centered dialog that neither back presses nor outside touches can
 * close, and hands the result to one listener. The constructor inflates the layout and wires the
 * buttons. show(...) then fills the title, preset text and hint, caps the length, displays the
 * dialog and raises the soft keyboard on the field. Sure passes the current text to the listener,
 * cancel only notifies it, and both dismiss.
 */
package com.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.cd.youyuan.travel.R;
import com.utils.Base64;

public class OpenInputTextViewDialog extends Dialog implements View.OnClickListener {

	private Activity mActivity;
	private TextView mTextTitle;
	private EditText mEdtContent;
	private TextView mTextSure;
	private TextView mTextCancel;
	private OnDialogClickListener onClickListener;

	/**
	 * The context must be an Activity, since it is cast without a check.
	 */
	public OpenInputTextViewDialog(Context context) {
		super(context,R.style.openinputtextviewdialog);
		mActivity = (Activity) context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setGravity(Gravity.CENTER);
		setContentView(R.layout.dialog_openinputtextview);
		initView();
	}

	protected void initView() {
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		mTextTitle = findViewById(R.id.tv_title);
		mEdtContent = findViewById(R.id.edt_content);
		mTextSure = findViewById(R.id.tv_sure);
		mTextCancel = findViewById(R.id.tv_cancel);

		mTextSure.setOnClickListener(this);
		mTextCancel.setOnClickListener(this);
	}


	/**
	 * Title, content and hint each pass through Base64.decodeSendStr before display. The length
	 * cap replaces any earlier filters, and because it is set after setText it limits later edits
	 * rather than the preset text; a cap of 0 or less blocks all typing.
	 */
	public void show(String title, String content, String hint,int edittextContentMaxLength) {
		mTextTitle.setText(Base64.decodeSendStr(title));
		mEdtContent.setText(Base64.decodeSendStr(content));
		mEdtContent.setHint(Base64.decodeSendStr(hint));
		mEdtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(edittextContentMaxLength)});
		super.show();
		mEdtContent.setFocusable(true);
		mEdtContent.setFocusableInTouchMode(true);
		// Puts the cursor after the preset text, so typing appends to it.
		mEdtContent.setSelection(mEdtContent.getText().length());
		mEdtContent.requestFocus();
		// The keyboard request is delayed 200 ms so the newly shown window can take focus first; a
		// request made at once can be ignored.
		mEdtContent.postDelayed(() -> {
            InputMethodManager inputManager = (InputMethodManager) mEdtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(mEdtContent, InputMethodManager.SHOW_IMPLICIT);
        }, 200);
	}


	public void setOnClickListener(OnDialogClickListener mListener) {
		this.onClickListener = mListener;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_sure:
			if (onClickListener != null) {
				onClickListener.onClickSure(mEdtContent.getText().toString());
			}
			dismiss();
			break;
		case R.id.tv_cancel:
			if (onClickListener != null) {
				onClickListener.onClickCancel();
			}
			dismiss();
			break;
		}
	}




	public interface OnDialogClickListener {
		public void onClickSure(String edtStr);
		public void onClickCancel();
	}
}
