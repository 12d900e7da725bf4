/*
 * Supplies the header rows shown above an indexable friends list. Each FriendsHeader sets an icon,
 * a name, and whether a member count and an avatar pile appear. Callers pass a count and a list of
 * avatar URLs to updateHeaderUrl, which stores them in fields and asks for a rebind. The next bind
 * of a header flagged to show images writes the count and uses up the URLs. All such headers share
 * these fields, so the first one bound after an update gets the new avatars.
 */
package com.eltavel.lib.byhim.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.FriendsHeader;
import com.soldenia.common.Pretty;
import com.soldenia.common.byh.widget.PileLayout;

import java.util.List;

import me.yokeyword.indexablerv.IndexableHeaderAdapter;

public class FriendsHeaderAdapter extends IndexableHeaderAdapter<FriendsHeader> {
    private static final String TAG = "FriendsHeaderAdapter";

    /**
     * Pending avatar URLs. updateHeaderUrl sets them, and they go back to null once a bind has
     * drawn them.
     */
    private List<String> mHeaderUrls;
    /**
     * Member count shown in personNum; it stays 0 until updateHeaderUrl is first called.
     */
    private int mDataSize;
    /**
     * Holder of the most recent header bound with images shown.
     */
    private FriendsHeaderHolder mFriendHolder;
    private Context mContext;

    public FriendsHeaderAdapter(Context context, String index, String indexTitle, List<FriendsHeader> datas) {
        super(index, indexTitle, datas);
        this.mContext = context;
    }

    @Override
    public int getItemViewType() {
        // Every header row reports view type 0.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.im_friends_header_view, null);

        return new FriendsHeaderHolder(view);
    }

    private void setDataSize(int size){
        this.mDataSize = size;
    }

    private void setHeaderUrls(List<String> mHeaderUrls) {
        this.mHeaderUrls = mHeaderUrls;
    }

    /**
     * Stores the count and URL list, then rebinds. The next bind that shows images puts these
     * avatars in place of the earlier ones.
     */
    public void updateHeaderUrl(int size, List<String> headerUrls){
        setDataSize(size);
        setHeaderUrls(headerUrls);
        notifyDataSetChanged();
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FriendsHeader entity) {
        if (holder instanceof FriendsHeaderHolder){


            ((FriendsHeaderHolder) holder).headerIcon.setImageResource(entity.getImgDrawable());
            ((FriendsHeaderHolder) holder).headerName.setText(entity.getName());

            if (entity.isShowImgs()) {
                Log.i(TAG, "onBindContentViewHolder: debug11111");
                mFriendHolder = (FriendsHeaderHolder) holder;
                ((FriendsHeaderHolder) holder).imgsLayout.setVisibility(View.VISIBLE);
                ((FriendsHeaderHolder) holder).personNum.setVisibility(View.VISIBLE);


                // A count above 9999 gets a plus sign after the full number. For example, 12000
                // shows as "12000+", while 9999 shows as "9999".
                if (mDataSize > 9999){
                    mFriendHolder.personNum.setText(mDataSize + "+");
                }else{
                    mFriendHolder.personNum.setText(mDataSize + "");
                }



                // Null means no new URLs since the last such bind, and the pile is left unchanged.
                if (mHeaderUrls != null) {
                    // Earlier avatars are cleared first, so each update replaces the pile instead
                    // of adding to it.
                    mFriendHolder.pileLayout.removeAllViews();
                    for (String url : mHeaderUrls) {
                        Log.i(TAG, "bindImgsToViews: url=>"+url);

                        LayoutInflater layoutInflater =LayoutInflater.from(mContext);
                        // Each avatar view is inflated against the pile to get its layout params,
                        // but it is attached only by the addView below.
                        ImageView imageView = (ImageView) layoutInflater.inflate(R.layout.byhim_friend_img_pies_layout, mFriendHolder.pileLayout, false);
                        // The placeholder and the error drawable are the same, so a failed avatar
                        // load looks like one still loading.
                        Pretty.create()
                                .loadImage(url)
                                .bitmapTransform(2)
                                .placeholder(R.drawable.ic_header_img)
                                .err(R.drawable.ic_header_img)
                                .into(imageView);

                        mFriendHolder.pileLayout.addView(imageView);
                    }
                    mHeaderUrls = null;
                }
            }else{
                ((FriendsHeaderHolder) holder).imgsLayout.setVisibility(View.GONE);
                ((FriendsHeaderHolder) holder).personNum.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Holder that caches the header icon, the name, the image block, the pile inside that block
     * and the count text.
     */
    static class FriendsHeaderHolder extends RecyclerView.ViewHolder{

        public ImageView headerIcon;
        public TextView headerName;
        public View imgsLayout;
        public PileLayout pileLayout;
        public TextView personNum;

        public FriendsHeaderHolder(View itemView) {
            super(itemView);
            headerIcon = itemView.findViewById(R.id.img_header);
            headerName = itemView.findViewById(R.id.name_header);
            imgsLayout = itemView.findViewById(R.id.imgs_layout);
            pileLayout = itemView.findViewById(R.id.pielayout);
            personNum = itemView.findViewById(R.id.p_num);

        }
    }
}
