package com.viterbi.common.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Stand-in for the maker's base library (com.viterbi.common): a list adapter over one item
 * layout. Subclasses bind each item in onBindItem; a tap on an item reaches the listener.
 */
public abstract class BaseRecylerAdapter<T> extends RecyclerView.Adapter<BaseRecylerAdapter.ViewHolder> {
    protected final Context context;
    protected List<T> mDatas;
    private final int layoutId;
    private OnItemClickLitener mOnItemClickLitener;

    public interface OnItemClickLitener {
        void onItemClick(View view, int position, Object item);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public <V extends View> V getView(int id) {
            return itemView.findViewById(id);
        }
    }

    public BaseRecylerAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.mDatas = datas;
        this.layoutId = layoutId;
    }

    public void setOnItemClickLitener(OnItemClickLitener listener) {
        mOnItemClickLitener = listener;
    }

    protected abstract void onBindItem(ViewHolder holder, int position, T item);

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        T item = mDatas.get(position);
        onBindItem(holder, position, item);
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickLitener != null) {
                mOnItemClickLitener.onItemClick(v, holder.getBindingAdapterPosition(), item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }
}
