/*
 * Fills the seven MarqueeTextView fields of a TaskDocListViewHolder from its row layout and clears
 * them again. bind looks each view up by id in source and casts it to MarqueeTextView. unbind sets
 * every field back to null. ButterKnife.bind in the holder's constructor finds this binder by the
 * holder's class name.
 */
package com.selderix.yunda_express.adapter.clearance;

import android.view.View;

import butterknife.ButterKnife;

import com.selderix.corelib.controls.MarqueeTextView;
import com.selderix.yunda_express.R;

public class TaskDocListAdapter$TaskDocListViewHolder$$ViewBinder<T extends TaskDocListAdapter.TaskDocListViewHolder> implements ButterKnife.ViewBinder<T> {
   @Override
   public void bind(ButterKnife.Finder finder, T target, Object source) {
      // A missing id or a view of another type makes the lookup fail, with the quoted field name
      // in the error.
      target.mtvDocId = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_docId, "field 'mtvDocId'"), R.id.mtv_docId, "field 'mtvDocId'");
      target.mtvProdTyp = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_prodTyp, "field 'mtvProdTyp'"), R.id.mtv_prodTyp, "field 'mtvProdTyp'");
      target.mtvPackTyp = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_packTyp, "field 'mtvPackTyp'"), R.id.mtv_packTyp, "field 'mtvPackTyp'");
      target.mtvSndSdocCnt = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_sndSdocCnt, "field 'mtvSndSdocCnt'"), R.id.mtv_sndSdocCnt, "field 'mtvSndSdocCnt'");
      target.mtvInvSdocCnt = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_invSdocCnt, "field 'mtvInvSdocCnt'"), R.id.mtv_invSdocCnt, "field 'mtvInvSdocCnt'");
      target.mtvScanCnt = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_scanCnt, "field 'mtvScanCnt'"), R.id.mtv_scanCnt, "field 'mtvScanCnt'");
      target.mtvDiff = (MarqueeTextView)finder.castView((View)finder.findRequiredView(source, R.id.mtv_diff, "field 'mtvDiff'"), R.id.mtv_diff, "field 'mtvDiff'");
   }

   @Override
   public void unbind(T target) {
      // After unbind the holder no longer keeps the row's views reachable.
      target.mtvDocId = null;
      target.mtvProdTyp = null;
      target.mtvPackTyp = null;
      target.mtvSndSdocCnt = null;
      target.mtvInvSdocCnt = null;
      target.mtvScanCnt = null;
      target.mtvDiff = null;
   }
}
