/*
 * Lists sub-waybill rows for unloading. The summary methods and two-layout binding match
 * SonBillAdapter, but full rows take their difference and colour from stored load/unload records
 * instead of counts alone. For each full row, getView calls TmsLoadUnload with the row's ewb
 * number, related task and scan type. The first returned record's next-site type and none-task
 * flag decide the difference column. The task-exists flag and storage status of all returned
 * records decide the colour. Because the lookup runs on every bind of a full row, its cost grows
 * with scrolling.
 */
package com.selderix.yunda_express.activity.business.load.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.activity.business.load.Bean.SonBillAdapterListBean;
import com.selderix.yunda_express.db.dbhelper.TmsLoadUnload;
import com.selderix.yunda_express.model.LoadUnloadDbModel;
import com.selderix.yunda_express.util.StringUtils;

import java.util.List;

public class UnloadSonBillAdapter extends BaseAdapter {

	private Context context;
	private List<SonBillAdapterListBean> adapterData;

	public UnloadSonBillAdapter(Context context, List<SonBillAdapterListBean> adapterData) {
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
	 * 计算指定单号的件数与已扫描数量之差
	 * @return 件数减已扫描数量；未找到该单号时返回 -1
	 */
	public int isScanComplete(String billNo) {
		int i;
		if (adapterData != null) {
			for (i = 0; i < adapterData.size(); i++) {
				// Only the first row with a matching ewb number is used; for example, piece "4"
				// and scan "1" return 3.
				if (adapterData.get(i).getEwbNo().equals(billNo)) {
					return Integer.parseInt(adapterData.get(i).getPiece()) -  Integer.parseInt(adapterData.get(i).getScanNum());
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
			// Rows with an empty piece are skipped; for example, pieces "3", "" and "2" give
			// "3/5".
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
		// An empty list returns "0/0" too. Otherwise the result is the row count, then the
		// out-stock piece summed over rows with a non-empty piece.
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
			// Only non-empty scan counts other than "0" are counted; for example, scans "2", "0"
			// and "3" give "2/5".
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
				// A row counts only when it has scans and its scan count is below its out-stock
				// piece.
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
		// Both layouts share one ViewHolder class, so a recycled view is reused only when its
		// holder has this layout's field (text7 here, text1 below); otherwise the row is inflated
		// again.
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

			SonBillAdapterListBean sonBillAdapterListBean = adapterData.get(position);
			// Records are fetched for this row alone. Only the first record decides the site-type
			// branch, while the colour loop below reads all of them.
			List<LoadUnloadDbModel> list = TmsLoadUnload.getInstance().findByEwbsListNoAndEwbNo(sonBillAdapterListBean.getEwbNo(), sonBillAdapterListBean.getRelevantTask(), sonBillAdapterListBean.getScanType());
			holder.text1.setText(sonBillAdapterListBean.getEwbNo());
			holder.text2.setText(sonBillAdapterListBean.getServiceType());
			holder.text3.setText(sonBillAdapterListBean.getPiece());
			holder.text4.setText(sonBillAdapterListBean.getOutStockPiece());
			holder.text5.setText(sonBillAdapterListBean.getScanNum());

			// count stays 0 when no records come back or when the site type matches neither "分拨"
			// nor "网点".
			int count = 0;
			//分拨网点的判断
			if (list.size() > 0 && StringUtils.getSiteType(list.get(0).getNextSiteCode()).equals("分拨")) {
				// Without none-task flag "1", count is out-stock minus scan; for example,
				// out-stock 5 and scan 3 give 2. With the flag, count is the absolute value of
				// piece minus scan, so piece 4 and scan 6 also give 2.
				if (!"1".equals(list.get(0).getIsNoneTask())) {
					//可装数与已装数的比较
					count = Integer.parseInt(sonBillAdapterListBean.getOutStockPiece()) - Integer.parseInt(sonBillAdapterListBean.getScanNum());
				} else {
					//应装数和已装数比较
					count = Integer.parseInt(sonBillAdapterListBean.getPiece()) - Integer.parseInt(sonBillAdapterListBean.getScanNum());
					// Taking the absolute value shows over-scans and under-scans as the same
					// positive gap.
					count = count < 0 ? -count : count;
				}
			} else if (list.size() > 0 && StringUtils.getSiteType(list.get(0).getNextSiteCode()).equals("网点")) {
				// The "网点" branch applies the same two rules as the "分拨" branch.
				if (!"1".equals(list.get(0).getIsNoneTask())) {
					count = Integer.parseInt(sonBillAdapterListBean.getOutStockPiece()) - Integer.parseInt(sonBillAdapterListBean.getScanNum());
				} else {
					count = Integer.parseInt(sonBillAdapterListBean.getPiece()) - Integer.parseInt(sonBillAdapterListBean.getScanNum());
					count = count < 0 ? -count : count;
				}
			}
			/**
			 * 判断卸车 子运单颜色
			 * 1.全部没有匹配的任务  黄色
			 * 2.有匹配的任务且状态均为 0/1/6  绿色
			 * 3.其他情况  红色
			 */
			int yesTaskCount = 0;
			int otherStatusCount = 0;
			int noTaskCount = 0;

			// Each record falls into exactly one bucket: task flag "1" with status 0, 1 or 6; task
			// flag "1" with any other status; or no task flag "1" at all.
			for (LoadUnloadDbModel tmsLoadUnload : list) {
				if (!TextUtils.isEmpty(tmsLoadUnload.getTaskIsExist()) && tmsLoadUnload.getTaskIsExist().equals("1")) {
					//有任务
					if (tmsLoadUnload.getStorageStatus().equals("0") || tmsLoadUnload.getStorageStatus().equals("1") || tmsLoadUnload.getStorageStatus().equals("6")) {
						yesTaskCount++;
					} else {
						otherStatusCount++;
					}
				} else {
					//没有匹配的任务
					noTaskCount++;
				}
			}

			holder.text6.setText(String.valueOf(count));

			// An empty record list also gives yellow, because 0 equals 0. Green needs at least one
			// tasked record and none with another status. For example, one tasked record with
			// status "1" plus one untasked record gives counts 1, 0 and 1 against a size of 2,
			// which is green.
			if (noTaskCount == list.size()) {
				holder.itemLayout.setBackgroundResource(R.color.yellow);
			} else if (yesTaskCount != 0 && otherStatusCount == 0) {
				holder.itemLayout.setBackgroundResource(R.color.DarkGreen);
			} else {
				holder.itemLayout.setBackgroundResource(R.color.DarkRed);
			}


			// This check runs last, so an unscanned row is white whatever the record buckets gave.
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
