/*
 * Binds an indexable list of FriendsEntity rows for picking group chat members. Each row shows a
 * name, a hospital name, an avatar and a checkbox. The checkbox is set from the entity's
 * isSelected flag at bind time, and this adapter attaches no listener to it.
 */
package com.eltavel.lib.byhim.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.soldenia.common.Pretty;

import me.yokeyword.indexablerv.IndexableAdapter;

public class GroupChatAdapter extends IndexableAdapter<FriendsEntity> {

    /**
     * Context used to inflate both the heading and the row layouts.
     */
    private Context mContext;

    public GroupChatAdapter(Context context) {
        this.mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contract_index, parent, false);
        return new IndexTitle(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        // Rows use friends_content_item2, which must contain the checkbox_select id that
        // GroupChatVH looks up.
        View view = LayoutInflater.from(mContext).inflate(R.layout.friends_content_item2, parent, false);
        return new GroupChatVH(view);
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
        if (holder instanceof GroupChatVH) {
            ((GroupChatVH) holder).vContractName.setText(entity.getDisplayName());
            ((GroupChatVH) holder).vContractDep.setText(entity.getHosName());
            ((GroupChatVH) holder).vCheckBox.setChecked(entity.isSelected());

            // The avatar shows the default header while loading and the error drawable if the load
            // fails.
            Pretty.create()
                    .loadImage(entity.getHeadImageUrl())
                    .placeholder(R.drawable.ic_byh_comm_header)
                    .err(R.drawable.ic_img_load_err)
                    .into(((GroupChatVH) holder).vImageHead);
        }
    }


    /**
     * Holder that caches the avatar, name, hospital and checkbox views of one row.
     */
    private class GroupChatVH extends RecyclerView.ViewHolder {

        ImageView vImageHead;
        TextView vContractName;
        TextView vContractDep;
        CheckBox vCheckBox;

        public GroupChatVH(View itemView) {
            super(itemView);
            vImageHead = itemView.findViewById(R.id.vImageHead);
            vContractName = itemView.findViewById(R.id.vContractName);
            vContractDep = itemView.findViewById(R.id.vContractDep);
            vCheckBox = itemView.findViewById(R.id.checkbox_select);
        }
    }

    /**
     * Holder for index headings, reading the vContractIndex text view of contract_index.
     */
    private class IndexTitle extends RecyclerView.ViewHolder {
        TextView index;

        public IndexTitle(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.vContractIndex);
        }
    }
}
