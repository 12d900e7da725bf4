/*
 * Fills an indexed, sectioned contact list. The base adapter asks for title holders, which show
 * each index heading, and content holders, which show one ContractEntity's name, department and
 * avatar next to a call button. Tapping the call button passes that entity's phone number to an
 * optional OnItemCallClickListener, which callers can set through the setter before or after rows
 * are bound.
 */
package com.eltavel.lib.byhim.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.ContractEntity;
import com.eltavel.lib.byhim.callback.OnItemCallClickListener;
import com.soldenia.common.Pretty;

import me.yokeyword.indexablerv.IndexableAdapter;

public class ContractListAdapter extends IndexableAdapter<ContractEntity> {

    /**
     * Context used for every inflation here, rather than the parent view's own context.
     */
    private Context mcontext;
    private OnItemCallClickListener onItemCallClickListener;

    public ContractListAdapter(Context context) {
        mcontext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.contract_index, parent, false);
        return new IndexVH(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mcontext).inflate(R.layout.contract_content, parent, false);
        return new ContractVH(view);
    }

    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {
        ((IndexVH) holder).index.setText(indexTitle);
    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContractEntity entity) {
        ((ContractVH) holder).vContractName.setText(entity.getDisplayName());
        ((ContractVH) holder).vContractDep.setText(entity.getHospitalDeptName());

        // The avatar loads from the entity's head image URL. The placeholder shows while it loads,
        // and the error drawable shows if the load fails.
        Pretty.create().loadImage(entity.getHeadImageUrl())
                .placeholder(R.drawable.ic_byh_comm_header)
                .err(R.drawable.ic_img_load_err)
                .into(((ContractVH) holder).vImageHead);

        ((ContractVH) holder).vImageCall.setOnClickListener(v -> {
            // The listener is read when the button is tapped, not when the row is bound, so one
            // set after binding still receives calls. The lambda is replaced on every bind, so a
            // recycled row always dials the entity it was bound to last.
            if (onItemCallClickListener != null){
                onItemCallClickListener.call(entity.getPhone());
            }
        });
    }

    /**
     * Holder for index heading rows, keeping the single TextView that shows the index title.
     */
    private class IndexVH extends RecyclerView.ViewHolder {
        TextView index;

        public IndexVH(View itemView) {
            super(itemView);
            index = itemView.findViewById(R.id.vContractIndex);
        }
    }

    /**
     * Holder that caches the four views of a contact row; the call icon is looked up by the id
     * vContractCall.
     */
    private class ContractVH extends RecyclerView.ViewHolder {

        ImageView vImageHead;
        TextView vContractName;
        TextView vContractDep;
        ImageView vImageCall;

        public ContractVH(View itemView) {
            super(itemView);
            vImageHead = itemView.findViewById(R.id.vImageHead);
            vContractName = itemView.findViewById(R.id.vContractName);
            vContractDep = itemView.findViewById(R.id.vContractDep);
            vImageCall = itemView.findViewById(R.id.vContractCall);
        }
    }

    public OnItemCallClickListener getOnItemCallClickListener() {
        return onItemCallClickListener;
    }

    public void setOnItemCallClickListener(OnItemCallClickListener onItemCallClickListener) {
        this.onItemCallClickListener = onItemCallClickListener;
    }
}
