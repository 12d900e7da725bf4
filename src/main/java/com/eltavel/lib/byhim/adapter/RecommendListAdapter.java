/*
 * Shows recommended doctors in an indexable list that looks flat: header rows are hidden when
 * created and never bound. Each content row shows a rounded avatar, name, professional title,
 * hospital and department, and a flow of tag chips built from a comma-separated string. Tapping
 * the row's add button calls reqSendAddVertify, which builds a friend request from the logged-in
 * user's stored data and the doctor's entity. That method sends the request through ContractsModel
 * and shows a toast only when the response code is 200.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.module.impl.ContractsModel;
import com.eltavel.lib.byhim.utils.ChangeUtil;
import com.soldenia.common.Pretty;
import com.soldenia.common.base.ResponseBody;
import com.soldenia.common.byh.entity.ExpertInfoEntity;
import com.soldenia.common.byh.util.VertifyDataUtil;
import com.soldenia.common.widget.RxProgressObserver;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableAdapter;

public class RecommendListAdapter extends IndexableAdapter<FriendsEntity> {
    /**
     * Inflates rows and tag chips, and is passed to VertifyDataUtil and ChangeUtil when a friend
     * request is built.
     */
    private Context mContext;
    public RecommendListAdapter(Context context){
        mContext = context;
    }
    @Override
    public RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.contract_index, parent, false);
        return new IndexTitle(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.byhim_recommend_content_item, parent, false);
        return new FriendsVH(view);
    }

    /**
     * Left empty because IndexTitle hides every header row, so no index text is ever shown.
     */
    @Override
    public void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle) {

    }

    @SuppressLint("ResourceType")
    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, FriendsEntity entity) {
        if (holder instanceof FriendsVH){
            // Crops the avatar to the view and rounds its corners by 4 pixels; the placeholder and
            // the error image are the same drawable, so a failed load looks like no avatar.
            Pretty.create()
                    .loadImage(entity.getHeadImageUrl())
                    .transform(new RoundedCorners(4))
                    .centerCrop()
                    .placeholder(R.drawable.ic_byh_comm_header)
                    .err(R.drawable.ic_byh_comm_header).into(((FriendsVH) holder).headerIconView);
            ((FriendsVH) holder).docNameView.setText(entity.getDisplayName());
            ((FriendsVH) holder).docZhicView.setText(entity.getProfession());
            ((FriendsVH) holder).hosDescView.setText(entity.getRegHospitalName() + " " + entity.getStdSecondDeptName());
            ((FriendsVH) holder).addFriendView.setOnClickListener(new View.OnClickListener() {
                // A new listener is set on every bind and captures that bind's entity, so a
                // recycled row always sends the request for the doctor it shows now.
                @Override
                public void onClick(View v) {
                    reqSendAddVertify(entity);
                }
            });
            // typeNames is split on commas, so "A,B" becomes the two tags "A" and "B". An empty
            // string clears the tags, so a recycled row keeps none of its earlier ones.
            String typeNames = entity.getTypeNames();
            if (!TextUtils.isEmpty(typeNames)){
                String[] typeName = typeNames.split(",");
                // Arrays.asList gives a fixed-size list backed by the split array, which is enough
                // because TagAdapter only reads it.
                List<String> names = Arrays.asList(typeName);
                ((FriendsVH) holder).tagFlowLayout.setAdapter(new TagAdapter<String>(names) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        // Inflates a fresh label for each tag. Text is set only when the layout's
                        // root is a TextView; any other root is returned blank.
                        View view = LayoutInflater.from(mContext).inflate(R.layout.byhim_recommend_label_item, parent, false);
                        if (view instanceof TextView){
                            ((TextView) view).setText(s);
                        }
                        return view;
                    }
                });
            } else {
                ((FriendsVH) holder).tagFlowLayout.removeAllViews();
            }

        }
    }

    private class IndexTitle extends RecyclerView.ViewHolder {
        TextView index;
        public IndexTitle(View itemView) {
            super(itemView);
            // Hides the header as soon as it is created, so every index group runs straight into
            // its doctors with no visible letter.
            itemView.setVisibility(View.GONE);
            index = itemView.findViewById(R.id.vContractIndex);
        }
    }

    /**
     * Content row holder; each view is looked up once and reused on every rebind.
     */
    private class FriendsVH extends RecyclerView.ViewHolder {

        /**
         * 医生头像
         */
        public ImageView headerIconView;
        /**
         * 医生名字
         */
        public TextView docNameView;
        /**
         * 医生职称
         */
        public TextView docZhicView;
        /**
         * 医生所属医院描述
         */
        public TextView hosDescView;
        /**
         * 添加好友
         */
        public TextView addFriendView;
        /**
         * 医生标签
         */
        public TagFlowLayout tagFlowLayout;

        public FriendsVH(@NonNull View itemView) {
            super(itemView);
            headerIconView = itemView.findViewById(R.id.header_icon);
            docNameView = itemView.findViewById(R.id.doc_name);
            docZhicView = itemView.findViewById(R.id.doc_zhic);
            hosDescView = itemView.findViewById(R.id.hos_desc);
            addFriendView = itemView.findViewById(R.id.add);
            tagFlowLayout = itemView.findViewById(R.id.tag_flow_layout);
        }
    }

    /**
     * Builds and sends one friend request per tap. Its result is ignored, hence the CheckResult
     * suppression. The fixed "3" arguments and the empty string go to ContractsModel exactly as
     * written, and the last argument is the doctor entity turned into JSON by ChangeUtil.
     */
    @SuppressLint("CheckResult")
    private void reqSendAddVertify(FriendsEntity friendsEntity) {
        // Appending "" turns the stored login id into the string the request takes; a null id
        // becomes "null".
        String userId = VertifyDataUtil.getInstance(mContext).getLoginUserId() + "";
        ExpertInfoEntity.UserInfoVOBean userInfoVOBean = VertifyDataUtil.getInstance(mContext).getUserInfo();
        // Stays null when no user info is stored, so the request then carries no sender name.
        String name = null;
        if (userInfoVOBean != null) {
            name = userInfoVOBean.getName();
        }
        ContractsModel contractsModel = new ContractsModel();
        contractsModel.sendFriendValidate(userId,"3","3",friendsEntity.getDoctorId()+"","3","3","",name
                ,ChangeUtil.changeDetailInfoToJson(mContext,friendsEntity)).subscribe(new RxProgressObserver<ResponseBody>() {
            @Override
            public void onReqNext(ResponseBody responseBody) {
                // Any code other than 200 gives the user no feedback here.
                if(200 == responseBody.getCode()){
                    ToastUtils.showShort("成功发送好友申请");
                }
            }
        });
    }
}
