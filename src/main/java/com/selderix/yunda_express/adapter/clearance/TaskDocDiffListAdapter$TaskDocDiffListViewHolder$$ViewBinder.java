/*
 * Fills the six MarqueeTextView fields of a TaskDocDiffListViewHolder from its row layout and
 * clears them again. bind looks each view up by id in source and casts it. unbind sets each field
 * back to null. ButterKnife.bind in the holder's constructor finds this binder by the holder's
 * class name.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.view.View;

import butterknife.ButterKnife;

import com.selderix.corelib.controls.MarqueeTextView;
import com.selderix.yunda_express.R;

public class TaskDocDiffListAdapter$TaskDocDiffListViewHolder$$ViewBinder<T extends TaskDocDiffListAdapter.TaskDocDiffListViewHolder> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // Each lookup fails if the id is missing from the row layout or the view is not a
      // MarqueeTextView; the quoted field name appears in that error.
      target.mtvDocId = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_docId, "field 'mtvDocId'"), R.id.mtv_docId, "field 'mtvDocId'");
      target.mtvProdTyp = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_prodTyp, "field 'mtvProdTyp'"), R.id.mtv_prodTyp, "field 'mtvProdTyp'");
      target.mtvPackTyp = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_packTyp, "field 'mtvPackTyp'"), R.id.mtv_packTyp, "field 'mtvPackTyp'");
      target.mtvLessCnt = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_lessCnt, "field 'mtvLessCnt'"), R.id.mtv_lessCnt, "field 'mtvLessCnt'");
      target.mtvScanCnt = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_scanCnt, "field 'mtvScanCnt'"), R.id.mtv_scanCnt, "field 'mtvScanCnt'");
      target.mtvDiffCnt = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_diffCnt, "field 'mtvDiffCnt'"), R.id.mtv_diffCnt, "field 'mtvDiffCnt'");
   }

   @Override
   public void unbind(T target) {
      // Clearing the fields drops the holder's references to the row's views.
      target.mtvDocId = null;
      target.mtvProdTyp = null;
      target.mtvPackTyp = null;
      target.mtvLessCnt = null;
      target.mtvScanCnt = null;
      target.mtvDiffCnt = null;
   }
}
