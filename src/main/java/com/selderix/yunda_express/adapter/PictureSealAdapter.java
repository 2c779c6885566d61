/*
 * Fills a photo grid: each cell decodes the image file at its path and shows it in the cell's
 * ImageView.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selderix.yunda_express.R;

import java.util.List;

/**
 * 封签照片网格：每格显示一张照片的缩略图（照片文件路径）。持有调用方的列表，不复制；
 * 删除照片由页面处理。
 */
public class PictureSealAdapter extends BaseAdapter {
    Context cxt;
    List<String> list;

    public PictureSealAdapter(Context cxt, List<String> list) {
        this.cxt = cxt;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list == null ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Recycled cells keep their layout, so only the bitmap below is replaced.
            convertView = LayoutInflater.from(cxt).inflate(R.layout.item_picture_seal, parent, false);
        }
        ImageView ivPicture = (ImageView) convertView.findViewById(R.id.ivPicture);
        // The file is decoded again on every bind. decodeFile returns null when the path cannot be
        // decoded, and setImageBitmap(null) then leaves the cell blank.
        ivPicture.setImageBitmap(BitmapFactory.decodeFile(list.get(position)));
        return convertView;
    }
}
