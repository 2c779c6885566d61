/*
 * Connects TallySortActivity's layout to its fields and click handling. bind looks up each view by
 * resource id and casts it into the matching field. It also attaches debounced listeners that send
 * clicks on four buttons to the activity's single onClick, which switches on the view id. unbind
 * clears only the five fields it set; the click listeners stay on the views.
 */
package com.selderix.yunda_express.activity.business.sorting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.view.TitlesListView;

public class TallySortActivity$$ViewBinder<T extends TallySortActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is not in the inflated layout,
    // so every id looked up here must exist there.
    view = finder.findRequiredView(source, R.id.sorting_et, "field 'editText'");
    target.editText = finder.castView(view, R.id.sorting_et, "field 'editText'");
    view = finder.findRequiredView(source, R.id.sorting_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.sorting_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.collectNo, "field 'textView'");
    target.textView = finder.castView(view, R.id.collectNo, "field 'textView'");
    view = finder.findRequiredView(source, R.id.btnCargo, "field 'btnCargo' and method 'onClick'");
    target.btnCargo = finder.castView(view, R.id.btnCargo, "field 'btnCargo'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap on btnCargo
    // triggers one launch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wholeTips, "field 'tvYips'");
    target.tvYips = finder.castView(view, R.id.tv_wholeTips, "field 'tvYips'");
    // btnAdd, btnConfirm and btnBack get listeners but no field, which is why unbind has nothing
    // to clear for them.
    view = finder.findRequiredView(source, R.id.btnAdd, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnConfirm, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.editText = null;
    target.listView = null;
    target.textView = null;
    target.btnCargo = null;
    target.tvYips = null;
  }
}
