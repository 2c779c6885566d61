/*
 * Connects LoadNewSealingScanActivity to its layout. bind looks up five views by id, casts each to
 * its field type, stores it on the target, and wires the button and the photo image to the
 * target's onClick. findRequiredView fails when an id is missing from the layout, so every bound
 * field is set once bind returns. unbind clears the same five fields.
 */
package com.selderix.yunda_express.activity.business.load;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selderix.yunda_express.R;

public class LoadNewSealingScanActivity$$ViewBinder<T extends LoadNewSealingScanActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names and ids differ here: etSealing reads R.id.etSeal and lvSealingListView reads
    // R.id.lvEwbsListView.
    view = finder.findRequiredView(source, R.id.etSeal, "field 'etSealing'");
    target.etSealing = (EditText) finder.castView(view, R.id.etSeal, "field 'etSealing'");
    view = finder.findRequiredView(source, R.id.etEwbs, "field 'etEwbs'");
    target.etEwbs = (EditText) finder.castView(view, R.id.etEwbs, "field 'etEwbs'");
    view = finder.findRequiredView(source, R.id.lvEwbsListView, "field 'lvSealingListView'");
    target.lvSealingListView = (ListView) finder.castView(view, R.id.lvEwbsListView, "field 'lvSealingListView'");
    view = finder.findRequiredView(source, R.id.btn_error, "field 'button' and method 'onClick'");
    target.button = (Button) finder.castView(view, R.id.btn_error, "field 'button'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled.
    // Both listeners call the same onClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_takePhoto, "field 'imageView' and method 'onClick'");
    target.imageView = (ImageView) finder.castView(view, R.id.img_takePhoto, "field 'imageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.etSealing = null;
    target.etEwbs = null;
    target.lvSealingListView = null;
    target.button = null;
    target.imageView = null;
  }
}
