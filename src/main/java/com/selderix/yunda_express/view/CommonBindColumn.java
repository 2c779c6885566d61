/*
 * Holds one table row's cell texts in column order and writes them into the TextViews of a row
 * holder from either table view, optionally setting the text color as well; the
 * DifferTitlesListView adapter also reads its fourth value to pick the row background.
 */
package com.selderix.yunda_express.view;

import com.selderix.yunda_express.YUNDAApplication;

import java.io.Serializable;

public class CommonBindColumn implements TitlesListView.BindColumn, DifferTitlesListView.BindColumn, Serializable {

	private static final long serialVersionUID = 1L;
	private String[] attrs;
	/**
	 * -1 means no color; mapping applies a color only when this is above zero, so 0 also leaves
	 * the text color alone.
	 */
	private int colorResources = -1;

	/**
	 * 绑定列字段赋值，多少列就有多少个字段
	 *
	 * @param colorCsId
	 *            字体颜色
	 * @param attrs
	 *            各列的值
	 */
	public CommonBindColumn(int colorCsId, String... attrs) {
		this.attrs = attrs;
		colorResources = colorCsId;
	}

	public CommonBindColumn(String... attrs) {
		this.attrs = attrs;
	}

	public int getColorResources() {
		return colorResources;
	}

	public void setColorResources(int colorResources) {
		this.colorResources = colorResources;
	}

	public String getAtIndex(int index) {
		if (attrs != null && index >= 0 && index < attrs.length)
			return attrs[index];
		else
			return null;
	}

	public int getCount() {
		// -1 rather than 0 separates a row built with a null array from one built with an empty
		// one.
		return attrs == null ? -1 : attrs.length;
	}

	@Override
	public void mapping(TitlesListView.ViewHolder holder) {
		if (attrs != null) {
			for (int j = 0; j < attrs.length; j++) {
				// The holder needs at least attrs.length cells, or get(j) throws; extra cells keep
				// whatever text a recycled row showed before.
				holder.colsPerRow.get(j).setText(attrs[j]);
				if (colorResources > 0) {
					holder.colsPerRow.get(j)
							.setTextColor(YUNDAApplication.getInstance().getResources().getColor(colorResources));
				}
			}
		}
	}

	@Override
	public void mapping(DifferTitlesListView.ViewHolder holder) {
		if (attrs != null) {
			for (int j = 0; j < attrs.length; j++) {
				holder.colsPerRow.get(j).setText(attrs[j]);
			}
		}
	}

}
