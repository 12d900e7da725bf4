/*
 * Binds an indexable friends list. Index headings use the shared contract_index layout, and each
 * FriendsEntity row shows a display name, a hospital name, an avatar and an optional label. A long
 * press on a row is passed, together with the row view and its entity, to the listener set through
 * setItemContentLongClickListener. Both bind methods check the holder type before casting and skip
 * holders of other kinds.
 */
package com.eltavel.lib.byhim.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.soldenia.common.Pretty;

import me.yokeyword.indexablerv.IndexableAdapter;

public class FriendsListAdapter extends IndexableAdapter<FriendsEntity> {


    /**
     * Context used to inflate both row layouts.
     */
    private Context mContext;

    /**
     * 设置列表item内容的长点击事件
     */

    private OnItemContentLongClickListener listener;

    /**
     * The listener can be set or replaced at any time, because rows read it when long-pressed, not
     * when bound.
     */
    public void setItemContentLongClickListener(OnItemContentLongClickListener l) {
        this.listener = l;
    }


    public FriendsListAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contract_index, parent, false);
        return new IndexTitle(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.friends_content_item, parent, false);
        return new FriendsVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        if (holder instanceof IndexTitle) {
            ((IndexTitle) holder).index.setText(indexTitle);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FriendsEntity entity) {
        if (holder instanceof FriendsVH) {
            ((FriendsVH) holder).vContractName.setText(entity.getDisplayName());
            ((FriendsVH) holder).vContractDep.setText(entity.getHosName());

            // The avatar shows the default header drawable both while loading and when the load
            // fails.
            Pretty.create()
                    .loadImage(entity.getHeadImageUrl())
                    .placeholder(R.drawable.ic_byh_comm_header)
                    .err(R.drawable.ic_byh_comm_header)
                    .into(((FriendsVH) holder).vImageHead);

            // The entity's type only decides whether the label shows. A null or empty type hides
            // it, and any other value shows the same fixed label text, not the type itself.
            String labelName = entity.getType();
            if (TextUtils.isEmpty(labelName)) {
                ((FriendsVH) holder).labelView.setVisibility(View.GONE);
            } else {
                ((FriendsVH) holder).labelView.setVisibility(View.VISIBLE);
                ((FriendsVH) holder).labelView.setText("同事");
            }

            // Returns true even when no listener is set, so every long press on a row is consumed.
            holder.itemView.setOnLongClickListener(v -> {
                if (listener != null) {
                    listener.onLongClick(holder.itemView, entity);
                }
                return true;
            });

        }
    }

    private class IndexTitle extends RecyclerView.ViewHolder {
        TextView index;

        public IndexTitle(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.vContractIndex);
        }
    }

    /**
     * Holder that caches the avatar, name, hospital and label views of one friend row.
     */
    private class FriendsVH extends RecyclerView.ViewHolder {

        ImageView vImageHead;
        TextView vContractName;
        TextView vContractDep;
        TextView labelView;

        public FriendsVH(View itemView) {
            super(itemView);
            vImageHead = itemView.findViewById(R.id.vImageHead);
            vContractName = itemView.findViewById(R.id.vContractName);
            vContractDep = itemView.findViewById(R.id.vContractDep);
            labelView = itemView.findViewById(R.id.label);
        }
    }

    /**
     * Callback for a long press on a friend row; it receives the row view and the entity bound to
     * it.
     */
    public interface OnItemContentLongClickListener {
        void onLongClick(View v, FriendsEntity friends);
    }

}
