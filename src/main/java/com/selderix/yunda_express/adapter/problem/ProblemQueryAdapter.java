/*
 * Shows ProblemListModel records in a RecyclerView, one item_problem_query row per record.
 * onCreateViewHolder inflates the row into a ProblemQueryViewHolder, whose constructor binds its
 * widgets. onBindViewHolder then copies the record's piece number, type, formatted creation time,
 * scan site, receive sites and description into those widgets. Tapping the photo button passes the
 * record's picture list to the ShowImageListener, if one was set through setShowImageListener.
 */
package com.selderix.yunda_express.adapter.problem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selderix.yunda_express.R;
import com.selderix.yunda_express.adapter.BaseRecyclerAdapter;
import com.selderix.yunda_express.model.problem.ProblemListModel;
import com.selderix.yunda_express.util.DateUtil;

import java.util.List;

public class ProblemQueryAdapter extends BaseRecyclerAdapter<BaseRecyclerAdapter.ViewHolder,ProblemListModel>{

    /**
     * Null until setShowImageListener is called, and photo taps do nothing while it is null.
     */
    private ShowImageListener mListener;


    public ProblemQueryAdapter(Context context, List<ProblemListModel> listData) {
        super(context, listData);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProblemQueryViewHolder(inflater.inflate(R.layout.item_problem_query,parent,false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Final so the click listener below can capture this row's record. Each bind installs a
        // new listener, so a reused row opens the pictures of its current record.
        final  ProblemListModel  data=listData.get(position);
        // The cast holds because onCreateViewHolder only creates ProblemQueryViewHolder.
        ProblemQueryViewHolder  itemHolder= (ProblemQueryViewHolder) holder;
        itemHolder.tvBarcode.setText(data.getPiecesNum());
        itemHolder.tvType.setText(data.getTypeName());
        itemHolder.tvTime.setText(DateUtil.parseTime(data.getCreatedTime()));
        itemHolder.tvSite.setText(data.getScanSite());
        // Site names are joined one per line with no trailing newline, e.g. sites A, B, C give
        // "A\nB\nC". A record without sites empties the field, which a reused row may still hold.
        if(data.getSite()!=null&&data.getSite().size()>0){
            StringBuilder  stringBuilder=new StringBuilder();
            for (int i = 0; i < data.getSite().size(); i++) {
                stringBuilder.append(data.getSite().get(i).getSiteName());
                if(i!=data.getSite().size()-1){
                    stringBuilder.append("\n");
                }
            }
            itemHolder.tvReceiveSite.setText(stringBuilder.toString());
        } else {
            itemHolder.tvReceiveSite.setText("");
        }
        itemHolder.tvRemark.setText(data.getDescribe());
        itemHolder.btnPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read when the button is tapped, not when the row is bound, so a listener set
                // after binding still receives taps.
                if(mListener!=null){
                    mListener.showImage(data.getProPic());
                }
            }
        });
    }

    public class ProblemQueryViewHolder extends BaseRecyclerAdapter.ViewHolder {
        TextView tvBarcode;
        TextView tvType;
        TextView tvTime;
        TextView tvSite;
        TextView tvReceiveSite;
        TextView tvRemark;
        Button  btnPhoto;
        /**
         * ButterKnife.bind fills the widget fields from itemView, and they stay null until it
         * runs.
         */
        public ProblemQueryViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    public void setShowImageListener(ShowImageListener listener){
        mListener=listener;
    }
    /**
     * Receives the tapped record's picture list, exactly as getProPic returns it.
     */
    public interface ShowImageListener{
        void showImage(List<String> listImg);
    }
}
