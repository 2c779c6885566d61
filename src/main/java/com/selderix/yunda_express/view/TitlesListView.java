/*
 * Shows a table that scrolls sideways as a whole. setTitles inflates one button per column into
 * the header row, and the inner ListView's adapter builds each row as a horizontal LinearLayout
 * with one TextView per header button, each sized to that button's measured width and height. Rows
 * are BindColumn records whose mapping writes into the ViewHolder's cells, and lookups by column
 * cast them to CommonBindColumn. The list is single-choice, and remove keeps the check on the same
 * record. An optional status column colours the rows whose cell equals a given value.
 */
package com.selderix.yunda_express.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.YUNDAApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * A horizontally scrolling table: a header row of buttons above a ListView. Each row cell is sized
 * to the matching header button, and cells are filled through BindColumn. Every record is a
 * CommonBindColumn.
 */
public class TitlesListView extends HorizontalScrollView implements AdapterView.OnItemClickListener {

	private AdapterView.OnItemClickListener onItemClickListener;

	private LinearLayout llTitles;
	private ListView lv;
	private List<Title> titleList;
	/**
	 * Header buttons in the order added over every setTitles call; their count fixes how many
	 * cells a new row gets, and their measured sizes fix the cell sizes.
	 */
	private List<Button> titles;

	/**
	 * Null until the first set or add; the adapter then reports no rows.
	 */
	private List<BindColumn> records;

	private TitlesListViewAdapter adapter;

	// 行状态：第statusCol列的值为statusValue时，该行背景为statusColor；-1 表示未设置
	private int statusCol = -1;
	private int statusColor;
	private String statusValue;

	public TitlesListView(Context context, AttributeSet attrs,
								int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public TitlesListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TitlesListView(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {
		setOverScrollMode(View.OVER_SCROLL_NEVER);
		// Inflating with this as root attaches the layout to this view; the header row and the
		// list must be found before onInitListView sets the adapter.
		View view_main = LayoutInflater.from(context).inflate(
				R.layout.view_titleslistview, this);
		llTitles = (LinearLayout) view_main.findViewById(R.id.llTitles);
		lv = (ListView) view_main.findViewById(R.id.lv);
		onInitListView();
	}

	/**
	 * 表头撑满屏幕：强制设置一行的最小宽度就是屏幕的宽度
	 */
	public void onInitTitlePanel4Full() {
		// With weighted titles, a header at least one screen wide lets the weights stretch the
		// columns to fill it, and the rows follow through the measured button widths.
		llTitles.setMinimumWidth(getScreenWidth());
	}

	/**
	 * 获得屏幕宽度
	 **/
	public int getScreenWidth() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) YUNDAApplication.getInstance()
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		return dm.widthPixels;
	}

	/**
	 * 返回绑定提示该控件的按钮控件Id列表，即标题列表
	 **/
	public List<Title> getTitleList() {
		return titleList;
	}

	private void onInitListView() {

		adapter = new TitlesListViewAdapter();
		lv.setAdapter(adapter);
		// 单选：getChoicePostion/setItemChecked 依赖选择模式，需要多选的页面通过getLv()改为多选
		lv.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		lv.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	public ListView getLv() {
		return lv;
	}

	/**
	 * 绑定提示该控件的按钮控件的列表，每次调用都会追加表头
	 */
	public void setTitles(List<Title> titleList) {
		// Only the latest list is kept here, but buttons from earlier calls stay in the header and
		// in titles; a null list keeps the existing header and only clears titleList.
		this.titleList = titleList;
		if (titleList != null) {
			LayoutInflater inflater = LayoutInflater.from(getContext());
			if (titles == null) {
				titles = new LinkedList<Button>();
			}
			for (int i = 0; i < titleList.size(); i++) {
				Button view_title_titleslistview = (Button) inflater.inflate(
						R.layout.view_title_titleslistview, llTitles, false);
				view_title_titleslistview.setText(titleList.get(i).getName());
				LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_title_titleslistview
						.getLayoutParams();
				// The width is in pixels as the Title holds it, and the weight is used as given;
				// row cells later copy the button's measured size, not these values.
				layoutParams.width = titleList.get(i).getWidth();
				layoutParams.weight = titleList.get(i).getWeight();
				view_title_titleslistview.setLayoutParams(layoutParams);
				titles.add(view_title_titleslistview);
				llTitles.addView(view_title_titleslistview);
			}
		}
	}

	/**
	 * 绑定每列的字段，多少个子模版就有多少字段
	 */
	public void setRecords(List<BindColumn> records) {
		if (records != null) {
			// The caller's list is kept itself, not copied, so later adds and clears here change
			// that list too; a null list is ignored.
			this.records = records;
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 获取绑定的每列的字段
	 */
	public List<BindColumn> getRecords() {
		return records;
	}

	/**
	 * 添加每列的字段
	 */
	public void addRecord(BindColumn values) {
		if (values != null) {
			if (records == null) {
				records = new ArrayList<BindColumn>();
			}
			// A single record goes on top (index 0), while addRecord1 appends at the end.
			records.add(0, values);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 添加一行至列表末尾
	 */
	public void addRecord1(BindColumn values) {
		if (values != null) {
			if (records == null) {
				records = new ArrayList<BindColumn>();
			}
			records.add(values);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 以多个行替换列表的全部数据（查询、筛选结果）
	 */
	public void addRecords(List<BindColumn> fields) {
		if (fields != null) {
			if (records == null) {
				records = new ArrayList<BindColumn>();
			}
			// The existing list is reused, cleared and then refilled with fields, so a caller
			// holding the list from setRecords sees the new rows.
			records.clear();
			records.addAll(fields);
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * 清除每列的数据记录
	 */
	public void clear() {
		if (records != null) {
			records.clear();
			adapter.notifyDataSetChanged();
		}
	}

	public void remove(int position) {
		if (records != null && position >= 0 && position < records.size()) {
			// The checked position is read before removal so it can be shifted: with row 3
			// checked, removing row 1 moves row 3's record to index 2, which is then checked
			// again. Removing the checked row itself leaves nothing checked.
			int checked = lv.getCheckedItemPosition();
			lv.setItemChecked(position, false);
			records.remove(position);
			adapter.notifyDataSetChanged();
			if (checked != ListView.INVALID_POSITION && checked > position) {
				lv.setItemChecked(checked - 1, true);
			}
		}
	}

	public int getChoicePostion() {
		return lv.getCheckedItemPosition();
	}

	/**
	 * 获取第position行第i列的值
	 */
	public String getItemValOfI(int i, int position) {
		// The row must be a CommonBindColumn, or the cast throws.
		return ((CommonBindColumn) records.get(position)).getAtIndex(i);
	}

	/**
	 * 获取选中行第i列的值
	 */
	public String getItemValOfI(int i) {
		// Uses the single checked row; with none checked, the position is INVALID_POSITION (-1)
		// and the list lookup throws.
		return getItemValOfI(i, getChoicePostion());
	}

	/**
	 * 按状态列给行着色：第col列的值等于value的行，背景为colorRes
	 */
	public void setRowStatusList(int col, int colorRes, int value) {
		this.statusCol = col;
		this.statusColor = colorRes;
		// The value is compared as text, so 1 matches a cell reading "1"; colorRes is a colour
		// resource id, resolved when each row is bound.
		this.statusValue = String.valueOf(value);
		adapter.notifyDataSetChanged();
	}

	public void setItemChecked(int position, boolean value) {
		lv.setItemChecked(position, value);
	}

	/**
	 * 设置子项的点击事件监听
	 */
	public void setOnItemClickListener(AdapterView.OnItemClickListener l) {
		if (l != null) {
			this.onItemClickListener = l;
			// The view registers itself and forwards the clicks; a null argument is ignored, so an
			// earlier listener stays.
			lv.setOnItemClickListener(this);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (onItemClickListener != null) {
			onItemClickListener.onItemClick(parent, view, position, id);
		}
	}

	public int getCount() {
		return lv.getCount();
	}

	public Object getItemAtPosition(int position) {
		return lv.getItemAtPosition(position);
	}

	/**
	 * 定义绑定自定义的接口类，字段的顺序由表头控件的顺序决定只由实现该接口才能够排除java的运行时接受异常
	 */
	public interface BindColumn {
		/**
		 * 绑定每一列的实体字段名称
		 */
		public void mapping(ViewHolder holder);
	}

	private class TitlesListViewAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return records == null ? 0 : records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Cells are set up only when the row is first created. Recycled rows reuse them.
			if (convertView == null) {
				LinearLayout temp = new LinearLayout(getContext());// 用来存放每个item的布局；
				convertView = temp;
				AbsListView.LayoutParams params = new AbsListView.LayoutParams(
						android.view.ViewGroup.LayoutParams.MATCH_PARENT,
						android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
				temp.setLayoutParams(params);
				temp.setOrientation(LinearLayout.HORIZONTAL);
				temp.setGravity(Gravity.CENTER_VERTICAL);

				// 避免多列之间的互动，阻止子View的获取焦点；
				temp.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

				ViewHolder viewHolder = new ViewHolder();
				convertView.setTag(viewHolder);
				// 根据表头信息加载各组件
				if (titles != null) {
					LayoutInflater inflater = LayoutInflater
							.from(getContext());
					// 将表头控件顺序放置到设备列表中，以决定放置数据的顺序
					for (int i = 0; i < titles.size(); i++) {
						TextView text_unit = (TextView) inflater.inflate(
								R.layout.view_unit, temp, false);
						// 设置文本溢出处理
						text_unit.setEllipsize(TextUtils.TruncateAt.END);
						viewHolder.colsPerRow.add(text_unit);
						temp.addView(text_unit);
					}
				}
			}
			ViewHolder viewHolder = (ViewHolder) convertView.getTag();

			// 根据表头信息进行设置
			if (titles != null) {
				for (int i = 0; i < titles.size(); i++) {
					// Sizes are copied on every bind, so rows follow the header buttons' latest
					// measurement; before the header is measured, the sizes are 0.
					adjustForColumn(titles.get(i),
							viewHolder.colsPerRow.get(i));
				}
			}
			// 行状态着色，每次绑定都重设，避免复用的行带着旧颜色
			if (statusCol >= 0) {
				// A null cell never equals statusValue, so its row stays transparent.
				if (statusValue.equals(((CommonBindColumn) getItem(position)).getAtIndex(statusCol))) {
					convertView.setBackgroundColor(getResources().getColor(statusColor));
				} else {
					convertView.setBackgroundColor(Color.TRANSPARENT);
				}
			}
			// mapping fills colsPerRow in header order, and the record decides what goes in each
			// cell.
			viewHolder.setValuesForItem((BindColumn) getItem(position));
			return convertView;
		}

		/**
		 * 根据表头调整子项控件的大小
		 */
		private void adjustForColumn(final View unit, TextView temp) {
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) temp
					.getLayoutParams();
			params.width = unit.getMeasuredWidth();
			// 这里可以修正一些误差，但也可能导致在布局过程中高度过小导致内容不完整
			params.height = unit.getMeasuredHeight();
			temp.setGravity(Gravity.CENTER);
			params.gravity = Gravity.CENTER_HORIZONTAL;
			temp.setLayoutParams(params);
		}
	}

	public static class Title implements Serializable {
		private static final long serialVersionUID = 1L;
		private String name;// 名称
		private int width;// 宽度
		private float weight;// 权重

		/**
		 * 创建一个表头名称+长度
		 */
		public Title(String name, int width, float weight) {
			this.name = name;
			// The dp width is converted once here; setWidth stores its argument as pixels,
			// unchanged.
			this.width = dip2px(width);
			this.weight = weight;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getWidth() {
			return width;
		}

		public void setWidth(int width) {
			this.width = width;
		}

		public float getWeight() {
			return weight;
		}

		public void setWeight(float weight) {
			this.weight = weight;
		}

		// 根据手机的分辨率从 dp 的单位 转成为 px(像素)
		public static int dip2px(float dpValue) {
			final float scale = YUNDAApplication.getInstance().getResources()
					.getDisplayMetrics().density;
			// Adding 0.5 before the cast rounds to the nearest pixel: 100 dp at density 1.5 gives
			// 150.5, cast to 150, and at density 2.0 gives 200.5, cast to 200.
			return (int) (dpValue * scale + 0.5f);
		}
	}

	/**
	 * 行对应类的view容器，包含列的个数，可以得到
	 */
	public static class ViewHolder {
		/**
		 * One TextView per header button, in header order, added when the row is created.
		 */
		public List<TextView> colsPerRow = new LinkedList<TextView>();

		/**
		 * Private, so only code in TitlesListView creates holders.
		 */
		private ViewHolder() {
		}

		/**
		 * 绑定值至视图容器来初始化，可以得到和colsPerRow一样多值
		 */
		public void setValuesForItem(BindColumn mColumns2) {
			mColumns2.mapping(this);
		}
	}

}
