/*
 * Lists sub-waybill rows for loading and computes count summaries over the same bean list it
 * displays. Piece, out-stock piece and scan count are held as strings and parsed to ints, so a
 * non-numeric value makes the parsing methods throw NumberFormatException. getView chooses between
 * two row layouts. A row with an empty ewb number and a non-empty hewb number gets a layout that
 * shows only the hewb number. Every other row gets a full layout with its counts and a colour set
 * from the scan-minus-out-stock difference.
 */
package com.selderix.yunda_express.activity.business.load.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;

import java.util.List;

public class SonBillAdapter extends BaseAdapter {

	private Context context;
	private List<SonBillAdapterListBean> adapterData;

	public SonBillAdapter(Context context, List<SonBillAdapterListBean> adapterData) {
		this.context = context;
		this.adapterData = adapterData;
	}

	@Override
	public int getCount() {
		return adapterData != null ? adapterData.size() : 0;
	}

	@Override
	public SonBillAdapterListBean getItem(int i) {
		// With no list, this returns a new bean rather than null.
		return adapterData != null ? adapterData.get(i) : new SonBillAdapterListBean();
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	/**
	 * 计算指定子单号的件数与已扫描数量之差
	 * @return 件数减已扫描数量；未找到该单号时返回 -1
	 */
	public int isScanComplete(String ewbNo) {
		int i;
		if (adapterData != null) {
			for (i = 0; i < adapterData.size(); i++) {
				// Only the first row with a matching ewb number is used; for example, piece "5"
				// and scan "3" return 2.
				if (adapterData.get(i).getEwbNo().equals(ewbNo)) {
					return Integer.parseInt(adapterData.get(i).getPiece()) - Integer.parseInt(adapterData.get(i).getScanNum());
				}
			}
		}
		return -1;
	}

	/**
	 * 获取集合中的子单数及件数
	 */
	public String getTotalCount() {
		if (adapterData == null) return "0/0";
		int totalCount = 0;
		for (int i = 0; i < adapterData.size(); i++) {
			// Rows with an empty piece string are skipped rather than parsed; for example, pieces
			// "3", "" and "2" give "3/5".
			if (!adapterData.get(i).getPiece().isEmpty()) {
				totalCount += Integer.parseInt(adapterData.get(i).getPiece());
			}
		}
		return adapterData.size() + "/" + totalCount;
	}

	/**
	 * 获取集合中的可安检子单数及件数
	 */
	public String getMergeCount() {
		// An empty list returns "0/0" as well. Otherwise the first part counts every row, while
		// the second part adds the out-stock piece of rows whose piece is non-empty.
		if (adapterData == null || adapterData.size() == 0) return "0/0";
		int totalScanCount = 0;
		for (int i = 0; i < adapterData.size(); i++) {
			if (!adapterData.get(i).getPiece().isEmpty()) {
				totalScanCount += Integer.parseInt(adapterData.get(i).getOutStockPiece());
			}
		}
		return adapterData.size() + "/" + totalScanCount;
	}


	//获取集合中已安检的子运单数及件数
	public String getTotalScanCount() {
		if (adapterData == null) return "0/0";
		int totalCount = 0;
		int totalScanCount = 0;
		for (int i = 0; i < adapterData.size(); i++) {
			String num = adapterData.get(i).getScanNum();
			// Only rows with a non-empty scan count other than "0" are counted; for example, scans
			// "2", "0" and "3" give "2/5".
			if (!num.isEmpty() && !"0".equals(num)) {
				totalScanCount += Integer.parseInt(num);
				totalCount++;
			}
		}
		return totalCount + "/" + totalScanCount;
	}

	//获取集合中未安检完成的子运单数
	public int getNotCompleteCount() {
		int notCompleteCount = 0;
		if (adapterData != null) {
			for (int i = 0; i < adapterData.size(); i++) {
				// Rows with no scans are ignored. A scanned row counts only when its scan count is
				// below its out-stock piece, for example 2 scanned against 5.
				if (Integer.parseInt(adapterData.get(i).getScanNum()) != 0) {
					if (Integer.parseInt(adapterData.get(i).getScanNum()) - Integer.parseInt(adapterData.get(i).getOutStockPiece()) < 0) {
						notCompleteCount++;
					}
				}

			}
		}

		return notCompleteCount;
	}

	@Override
	public View getView(int position, View view, ViewGroup viewGroup) {

		ViewHolder holder;
		// Both layouts share one ViewHolder class, so a recycled view is reused only if its holder
		// has the field this layout fills (text7 here, text1 in the other branch). Otherwise the
		// view is inflated again, so the wrong layout is never bound.
		if (adapterData.get(position).getEwbNo().isEmpty() && !adapterData.get(position).getHewbNo().isEmpty()) {
			if (view == null || ((ViewHolder) view.getTag()).text7 == null) {
				view = LayoutInflater.from(context).inflate(R.layout.item_sonbillonly, null);
				holder = new ViewHolder();
				holder.text7 = view.findViewById(R.id.sonbill_text7);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}

			holder.text7.setText(adapterData.get(position).getHewbNo());

		} else {

			if (view == null || ((ViewHolder) view.getTag()).text1 == null) {
				view = LayoutInflater.from(context).inflate(R.layout.item_sonbill, null);
				holder = new ViewHolder();

				holder.itemLayout = view.findViewById(R.id.sonbill_item);
				holder.text1 = view.findViewById(R.id.sonbill_text1);
				holder.text2 = view.findViewById(R.id.sonbill_text2);
				holder.text3 = view.findViewById(R.id.sonbill_text3);
				holder.text4 = view.findViewById(R.id.sonbill_text4);
				holder.text5 = view.findViewById(R.id.sonbill_text5);
				holder.text6 = view.findViewById(R.id.sonbill_text6);

				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			// The difference is scan minus out-stock piece. Zero gives green, a negative value
			// gives red (3 scanned of 5 gives -2) and a positive value gives yellow.
			int count = Integer.valueOf(adapterData.get(position).getScanNum()) - Integer.valueOf(adapterData.get(position).getOutStockPiece());

			holder.text1.setText(adapterData.get(position).getEwbNo());
			holder.text2.setText(adapterData.get(position).getServiceType());
			holder.text3.setText(adapterData.get(position).getPiece());
			holder.text4.setText(adapterData.get(position).getOutStockPiece());
			holder.text5.setText(adapterData.get(position).getScanNum());
			holder.text6.setText(String.valueOf((count)));
			if (count == 0) {
				holder.itemLayout.setBackgroundResource(R.color.DarkGreen);
			} else if (count < 0) {
				holder.itemLayout.setBackgroundResource(R.color.DarkRed);
			} else {
				holder.itemLayout.setBackgroundResource(R.color.yellow);
			}


			// This check runs last, so a row with no scans is white whatever colour the count
			// chose.
			if (Integer.valueOf(adapterData.get(position).getScanNum()) == 0) {
				holder.itemLayout.setBackgroundResource(R.color.white);
			}
		}
		return view;
	}

	class ViewHolder {
		View itemLayout;
		TextView text1, text2, text3, text4, text5, text6, text7;

	}

}
