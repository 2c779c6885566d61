/*
 * Base for RecyclerView adapters that show a list of items of type P in holders of type T. It
 * keeps the context, an inflater made from that context and the backing list that subclasses
 * render. add replaces the list contents in place, clear empties the list, and both notify the
 * view. Each holder built on ViewHolder forwards item clicks, as the adapter position, to the
 * listener set through setOnItemClickListener.
 */
package com.selderix.yunda_express.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import java.util.List;

public abstract class BaseRecyclerAdapter<T extends BaseRecyclerAdapter.ViewHolder,P>
        extends RecyclerView.Adapter {
    protected Context context;

    protected List<P> listData;

    protected OnRecyclerItemClickListener onItemClickListener;
    protected LayoutInflater inflater;

    public BaseRecyclerAdapter(Context context, List<P> lsData) {
        this.context = context;
        this.listData = lsData;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces rather than appends: the old contents are cleared first. A null or empty argument
     * leaves the list untouched, and so does a null backing list.
     */
    public void add(List<P> data) {
        if (data == null || data.size() == 0) {
            return;
        }
        if (listData != null) {
            listData.clear();
            listData.addAll(data);
            notifyDataSetChanged();
        }

    }

    public void clear() {
        // Returning early on an empty list avoids a redraw when nothing would change.
        if (listData == null || listData.size() == 0) {
            return;
        }
        listData.clear();
        notifyDataSetChanged();
    }

    public P getItem(int index) {
        return listData.get(index);
    }

    @Override
    public int getItemCount() {
        return listData != null ? listData.size() : 0;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
            // The click listener is attached once per holder and reads the position at click time,
            // so it stays correct after the holder is rebound to another item.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the item
                        // is no longer in the adapter, and that value is passed on as is.
                        onItemClickListener.onItemClick(getAdapterPosition());
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(int position);
    }

}
