/*
 * Feeds an indexable list of group members: the library asks for header rows and member rows, and
 * this adapter inflates and fills both. Header rows show the index string the library supplies.
 * Member rows show the display name, an avatar, and a checkbox that mirrors the entity's
 * isSelected flag; the department line is always hidden. Binding only reads selection state, so
 * whatever changes isSelected must refresh the list before the checkbox shows it.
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
import com.soldenia.common.Pretty;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;

import me.yokeyword.indexablerv.IndexableAdapter;

public class QuitGroupMemberAdapter extends IndexableAdapter<GroupMembersEntity> {

    /**
     * Used only to get a LayoutInflater for the two row layouts.
     */
    private Context mContext;

    public QuitGroupMemberAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contract_index, parent, false);
        return new IndexTitle(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.friends_content_item2, parent, false);
        return new GroupChatVH(view);
    }


    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        // The library hands over the base ViewHolder type, so the cast is guarded; a holder of
        // another type is left untouched.
        if (holder instanceof IndexTitle) {
            ((IndexTitle) holder).index.setText(indexTitle);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, GroupMembersEntity entity) {
        // Checked state is set on every bind, so a recycled row never keeps the previous member's
        // tick. The department view is hidden each time because this layout is shared with lists
        // that show it.
        if (holder instanceof GroupChatVH) {
            ((GroupChatVH) holder).vContractName.setText(entity.getDisplayName());
            ((GroupChatVH) holder).vContractDep.setVisibility(View.GONE);
            ((GroupChatVH) holder).vCheckBox.setChecked(entity.isSelected());
            // Shows the default header drawable while the avatar loads, and a separate error
            // drawable if the load fails.
            Pretty.create()
                    .loadImage(entity.getHeadImageUrl())
                    .placeholder(R.drawable.ic_byh_comm_header)
                    .err(R.drawable.ic_img_load_err)
                    .into(((GroupChatVH) holder).vImageHead);

        }
    }

    /**
     * Member row holder; it looks up its views once, when the row is created.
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
     * Header row holder; its single TextView takes the index string.
     */
    private class IndexTitle extends RecyclerView.ViewHolder {

        TextView index;

        public IndexTitle(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.vContractIndex);
        }
    }
}
