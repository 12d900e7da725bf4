/*
 * A list-row view holder for friend applications that adds helpers on top of BaseViewHolder's view
 * lookup. They load a rounded avatar image, attach a click listener to a child view, and bind a
 * tag adapter to a flow layout.
 */
package com.eltavel.lib.byhim.holder;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltavel.lib.byhim.R;
import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.Pretty;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

public class FriendsApplyHolder extends BaseViewHolder {

    public FriendsApplyHolder(View view) {
        super(view);
    }


    /*
     * 加载图片
     * */
    @SuppressLint("ResourceType")
    public void setImageView(int viewId, String url) {
        // The same header drawable serves as both placeholder and error image, so a missing or
        // failing URL still shows a default avatar. The image is centre-cropped before its corners
        // are rounded.
        ImageView imageView = getView(viewId);
        Pretty.create().loadImage(url)
                .placeholder(R.drawable.ic_byh_comm_header)
                .centerCrop()
                .transform(new RoundedCorners(4))
                .err(R.drawable.ic_byh_comm_header)
                .into(imageView);
    }

    /*
     * item点击监听
     * */
    public void setOnItemViewClickListener(int itemId, View.OnClickListener onClickListener) {
        View itemView = getView(itemId);
        itemView.setOnClickListener(onClickListener);
    }

    /**
     * 加载标签
     * */
    public void setTagAdapter(int viewId, TagAdapter tagAdapter) {
        View view = getView(viewId);
        // Any view that is not a TagFlowLayout is silently ignored and receives no adapter.
        if (view instanceof TagFlowLayout) {
            TagFlowLayout tagFlowLayout = (TagFlowLayout) view;
            tagFlowLayout.setAdapter(tagAdapter);
        }
    }

}
