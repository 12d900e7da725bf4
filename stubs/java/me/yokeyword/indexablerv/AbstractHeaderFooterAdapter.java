// Stand-in for IndexableRecyclerView's header/footer adapter base: rows of one view type above or below the index list.
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

abstract class AbstractHeaderFooterAdapter<T> {
    final String mIndex;
    final String mIndexTitle;
    final List<T> mDatas;
    Runnable mObserver;

    AbstractHeaderFooterAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        mDatas = datas;
    }

    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public void notifyDataSetChanged() {
        if (mObserver != null) mObserver.run();
    }
}
