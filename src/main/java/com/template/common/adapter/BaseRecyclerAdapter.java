/*
 * Base adapter for single-layout lists. Items live in mDatas, and each row is inflated from
 * getItemLayoutId and filled by the subclass's onBindView. One row-click listener is read at click
 * time, so it may be set before or after rows exist. updateData replaces the list and addAll
 * appends to it; both redraw every row through notifyDataSetChanged.
 */
package com.template.common.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerHolder> {
    protected Context mContext;
    /**
     * Starts empty, so getItemCount returns 0 until data arrives.
     */
    protected List<T> mDatas = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public BaseRecyclerAdapter(Context context) {
        mContext = context;
    }

    /**
     * Returns the live list, not a copy; edits through it appear only after a notify call.
     */
    public List<T> getDatas() {
        return mDatas;
    }

    /**
     * Copies the list, so a caller may keep changing its own list afterwards.
     */
    public void updateData(List<T> data) {
        mDatas = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Appends to the current list. ArrayList.addAll throws NullPointerException for a null
     * argument.
     */
    public void addAll(List<T> data) {
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Receives the adapter position being bound; getItemCount bounds it by mDatas.size().
     */
    protected abstract void onBindView(BaseRecyclerHolder holder, int position);

    protected abstract int getItemLayoutId();

    @NonNull
    @Override
    public BaseRecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final BaseRecyclerHolder holder = new BaseRecyclerHolder(
                LayoutInflater.from(mContext).inflate(getItemLayoutId(), parent, false));
        // One listener is attached per holder when it is created. The position is read only at
        // click time because the holder is later rebound to other rows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getBindingAdapterPosition();
                // A holder that no longer maps to a row, for example right after a data reset,
                // reports NO_POSITION. Such clicks are dropped.
                if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerHolder holder, int position) {
        onBindView(holder, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
