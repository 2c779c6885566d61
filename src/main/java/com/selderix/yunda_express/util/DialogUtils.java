/*
 * Builds modal dialogs from layout resources and routes button presses to small callback
 * interfaces. Each show method creates a non-cancelable AlertDialog in the MyDialog style, shows
 * it, then replaces its content with the inflated layout. It wires the left and right buttons to
 * onClickLeft and onClickRight and dismisses the dialog after the callback returns.
 * IInputDialogListener receives a string and IChooseFunctionDialogListener an integer choice.
 * Three methods also return the Dialog so callers can dismiss it themselves.
 */
package com.selderix.yunda_express.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selderix.yunda_express.R;

import java.io.File;

public class DialogUtils {
	
	//拍照输入框 
	public static void showImgDialog(Context ctx, final String imgPath, final IInputDialogListener listener) {
		RelativeLayout layout = (RelativeLayout) LayoutInflater.from(ctx).inflate(R.layout.dialog_takepicture, null);
		final Dialog dialog = new AlertDialog.Builder(ctx, R.style.MyDialog).create();
		dialog.setCancelable(false);
		dialog.show();
		// setContentView runs after show(), because AlertDialog installs its own content when
		// first shown and would replace a layout set earlier.
		dialog.setContentView(layout);
		// Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for text fields in the
		// swapped-in layout.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		final Button btnScan = (Button) layout.findViewById(R.id.btnScan);
		final Button btnExit = (Button) layout.findViewById(R.id.btnExit);
		ImageView img_face = (ImageView) layout.findViewById(R.id.img_face);
		
		// The image loads only for a non-empty path to an existing file; otherwise the view keeps
		// whatever the layout defines.
		if (!TextUtils.isEmpty(imgPath) && new File(imgPath).exists()) {
			Bitmap bitmap = BitmapFactory.decodeFile(imgPath);  
			img_face.setImageBitmap(bitmap);  
		}
		
		btnScan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String result ="";
				// The left button always reports an empty string.
				listener.onClickLeft(result);
				dialog.dismiss();
			}
		});
		
		btnExit.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClickRight();
				dialog.dismiss();
			}
		});
	}
	

	
	public static void showChooseFunctionDialog(Context ctx, String content, final IChooseFunctionDialogListener listener) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.dialog_billing, null);
		final Dialog dialog = new AlertDialog.Builder(ctx, R.style.MyDialog).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContentView(layout);
		TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
		Button btn_left = (Button) layout.findViewById(R.id.btn_left);
		Button btn_right = (Button) layout.findViewById(R.id.btn_right);
		final RadioButton rd_change = (RadioButton) layout.findViewById(R.id.rb_change);
		final RadioButton rd_upload = (RadioButton) layout.findViewById(R.id.rb_upload);
		final RadioButton rd_delet = (RadioButton) layout.findViewById(R.id.rb_delet);
		
		tv_content.setText(content);
		btn_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order, so result is 1, 2 or 3 for the first checked button and
				// 0 when none is checked.
				int result = 0;
				if(rd_change.isChecked()){
					result = 1;
				}else if(rd_upload.isChecked()){
					result = 2;
				}else if(rd_delet.isChecked()){
					result = 3;
				}
				listener.onClickLeft(result);
				dialog.dismiss();
			}
		});
		
		btn_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClickRight();
				dialog.dismiss();
			}
		});
	}
	
	
	public static Dialog showInputDialog(Context ctx, String content, final IInputDialogListener listener) {
		LinearLayout layout = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.dialog_input_editview, null);
		final Dialog dialog = new AlertDialog.Builder(ctx, R.style.MyDialog).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContentView(layout);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

		TextView tv_content = (TextView) layout.findViewById(R.id.tv_content);
		Button btn_left = (Button) layout.findViewById(R.id.btn_left);
		Button btn_right = (Button) layout.findViewById(R.id.btn_right);
		final EditText et_input = (EditText) layout.findViewById(R.id.et_password);
		tv_content.setText(content);
		btn_left.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The input is trimmed before it reaches the listener.
				String inputStr = et_input.getText().toString().trim();
				listener.onClickLeft(inputStr);
				dialog.dismiss();
			}
		});
		
		btn_right.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				listener.onClickRight();
				dialog.dismiss();
			}
		});
		
		return dialog;
	}
	

	public static Dialog showtwoButtonDialog(Context ctx,String content,final IInputDialogListener listener)
	{
		LinearLayout layout=(LinearLayout)LayoutInflater.from(ctx).inflate(R.layout.dialog_twobutton_editview, null);
		final Dialog dialog=new AlertDialog.Builder(ctx,R.style.MyDialog).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContentView(layout);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Button btn_left=(Button)layout.findViewById(R.id.btn_left);
		Button btn_right=(Button)layout.findViewById(R.id.btn_right);
		TextView tv_msg= (TextView) layout.findViewById(R.id.tv_msg); 
		// Empty or null content leaves the layout's default message in place.
		if (!TextUtils.isEmpty(content)) {
			tv_msg.setText(content);
			
		}
		btn_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Like the other confirm buttons here, the left button passes an empty string.
				listener.onClickLeft("");
				dialog.dismiss();
			}
		});
		
		btn_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onClickRight();
				dialog.dismiss();
				
			}
		});
		
		return dialog;
	}
	

	public static Dialog showToastDialog(Context ctx,String content,final IInputDialogListener listener)
	{
		LinearLayout layout=(LinearLayout)LayoutInflater.from(ctx).inflate(R.layout.dialog_twobutton_editview, null);
		final Dialog dialog=new AlertDialog.Builder(ctx,R.style.MyDialog).create();
		dialog.setCancelable(false);
		dialog.show();
		dialog.setContentView(layout);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		Button btn_left=(Button)layout.findViewById(R.id.btn_left);
		Button btn_right=(Button)layout.findViewById(R.id.btn_right);
		TextView tv_msg= (TextView) layout.findViewById(R.id.tv_msg);
		// content must not be null: unlike showtwoButtonDialog, it is set and compared without a
		// check.
		tv_msg.setText(content);
		tv_msg.setTextColor(Color.RED);
		// For this exact message the right button is hidden, leaving only the left one; any other
		// message relabels the buttons 是 and 否.
		if (content.equals("该加班车装载率小于70%，是否强行发车!!!")) {
			btn_right.setVisibility(View.GONE);
		}else {
			btn_left.setText("是");
			btn_right.setText("否");
		}
		btn_left.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onClickLeft("");
				dialog.dismiss();
			}
		});
		
		btn_right.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				listener.onClickRight();
				dialog.dismiss();
				
			}
		});
		
		return dialog;
	}
	
	/**
	 * Callback for the string-result dialogs; both methods are called before the dialog is
	 * dismissed.
	 */
	public interface IInputDialogListener {
		
		void onClickLeft(String result);		
		void onClickRight();
	}
	
	/**
	 * Callback for showChooseFunctionDialog; onClickLeft receives 0–3 according to the checked
	 * radio button.
	 */
	public interface IChooseFunctionDialogListener {
		
		void onClickLeft(int result);		
		void onClickRight();
	}
	
}
