/*
 * Lists ProblemRegisterReq records in a RecyclerView, showing only each record's doc id in an
 * item_problem_query_record row. onCreateViewHolder inflates the row into a
 * ProblemQueryRecordViewHolder, which binds tvBarcode in its constructor. onBindViewHolder sets
 * that text from the record at the given position.
 */
package com.selderix.yunda_express.adapter.problem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.model.problem.ProblemRegisterReq;

import java.util.List;

public class ProblemQueryRecordAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder,ProblemRegisterReq> {


    public ProblemQueryRecordAdapter(Context context, List<ProblemRegisterReq> listData) {
        super(context, listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProblemQueryRecordViewHolder(inflater.inflate(R.layout.item_problem_query_record,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder builds only this holder type.
        ProblemQueryRecordViewHolder  itemHolder= (ProblemQueryRecordViewHolder) holder;
        itemHolder.tvBarcode.setText(listData.get(position).getDoc_id());
    }

    public class ProblemQueryRecordViewHolder extends BaseRecyclerAdapter.ViewHolder {
        TextView tvBarcode;

        public ProblemQueryRecordViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
