/*
 * Backs a photo grid where each entry of a list of local image file paths becomes a tile, and the
 * last position is always drawn as an add-photo tile instead of a picture. getView inflates or
 * reuses a row, lets its ViewHolder choose between the add tile and a decoded bitmap, and then
 * attaches the adapter to the holder. Tapping a picture's cancel icon asks the hosting
 * TakePicturesActivity for a confirmation dialog. Confirming removes that path from the shared
 * list, refreshes the grid and deletes the file from disk.
 */
package com.selderix.yunda_express.adapter;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selderix.corelib.dialog.TwoButtonsDialogFragment;
import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.business.checkweight.TakePicturesActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public  class TakePicturesAdapter extends BaseAdapter {
	Context cxt;
	List<String> list;

	public TakePicturesAdapter(Context cxt, List<String> list) {
		this.cxt = cxt;
		this.list = list;
	}

	public List<String> getList() {
		return list;
	}

	/**
	 * Replaces the backing list and redraws. The list object itself is held, so removals made by
	 * the ViewHolder also change the caller's list.
	 */
	public void setList(List<String> list) {
		this.list = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list == null ? null : list.get(position);
	}

	/**
	 * Every row reports id 0, so ids cannot tell rows apart.
	 */
	@Override public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(cxt).inflate(R.layout.item_take_pictures_grid, parent, false);
			holder = new ViewHolder(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.updateItem(list.get(position), position);
		// The holder keeps the adapter so the delete callback can call notifyDataSetChanged. It is
		// set again on every bind.
		holder.adapter = this;
		return convertView;
	}

	class ViewHolder implements View.OnClickListener {
		TakePicturesAdapter adapter;
		View root;
		ImageView ivPicture;
		ImageView ivCancel;
		TextView tvText;
		String filepath;

		public ViewHolder(View convertView) {
			root = convertView;
			ivPicture = convertView.findViewById(R.id.ivPicture);
			ivCancel = convertView.findViewById(R.id.ivCancel);
			tvText = convertView.findViewById(R.id.tvText);
			ivCancel.setOnClickListener(this);
		}

		/**
		 * Picks the tile kind from the list size and the position. With one entry, that only tile
		 * is the first-photo add tile. With more entries, the last position is the continue-photo
		 * add tile and earlier positions show their file. Example: three entries give pictures at
		 * 0 and 1 and an add tile at 2.
		 */
		public void updateItem(String filepath, int position) {
			if (list == null) {
				list = new ArrayList<>();
				list.add("1");
			}
			if (list.size() == 1){
				ivCancel.setVisibility(View.GONE);
				ivPicture.setImageResource(R.drawable.ic_add);
				tvText.setText(cxt.getString(R.string.view_photo1));
			} else if (list.size() > 1 && position == list.size() - 1){
				ivCancel.setVisibility(View.GONE);
				ivPicture.setImageResource(R.drawable.ic_add);
				tvText.setText(cxt.getString(R.string.continue_photo));
			} else {
				// Only picture tiles record their path, which the cancel handler later removes and
				// deletes.
				this.filepath = filepath;
				ivCancel.setVisibility(View.VISIBLE);
				// 设置图片
				Bitmap bitmap = BitmapFactory.decodeFile(this.filepath);
				// decodeFile loads the full-size image, or returns null when the file cannot be
				// decoded, which leaves the view empty.
				ivPicture.setImageBitmap(bitmap);
				tvText.setText("");
			}

		}

		@Override public void onClick(View v) {
			switch (v.getId()) {
				// The context must be a TakePicturesActivity, or this cast fails.
				case R.id.ivCancel:
					((TakePicturesActivity)cxt).showDialog("删除", "确定要删除吗", "删除", "取消",
							new TwoButtonsDialogFragment.OnClickListener() {
								@Override
								public void onClick(DialogFragment dialog, View view, int button) {
									// Only the first button confirms. list.remove(Object) drops
									// the first entry equal to this holder's path, then the grid
									// redraws and the file is deleted; the boolean result of
									// delete is ignored.
									if (button == TwoButtonsDialogFragment.Which_Button0){
										list.remove(ViewHolder.this.filepath);
										ViewHolder.this.adapter.notifyDataSetChanged();
										// 删除本地照片
										File file = new File(filepath);
										file.delete();
									}
								}
							});
					break;
			}
		}
	}
}
