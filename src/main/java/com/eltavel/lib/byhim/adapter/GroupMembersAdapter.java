/*
 * Builds the tiles of a group member grid on a list adapter base class. Ordinary members, with
 * show type -1, show a name and an avatar. Two control tiles, with show types 13090 and 13091,
 * show add and remove icons. When tapped, these send the ordinary members, filtered and with
 * duplicates removed, to ImGroupChatActivity or ImQuitGroupMemberActivity. newView stores a holder
 * as the view's tag and bindView reads it back, so the two must agree on that tag.
 */
package com.eltavel.lib.byhim.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltavel.lib.byhim.ImGroupChatActivity;
import com.eltavel.lib.byhim.ImQuitGroupMemberActivity;
import com.eltavel.lib.byhim.R;
import com.soldenia.common.Pretty;
import com.soldenia.common.byh.entity.response.GroupMembersEntity;

import io.rong.common.RLog;
import io.rong.imkit.widget.adapter.BaseAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMembersAdapter extends BaseAdapter<GroupMembersEntity> {

    /**
     * Context used for inflation and for starting both member activities. Their intents add
     * FLAG_ACTIVITY_NEW_TASK, which lets this be a Context that is not an Activity.
     */
    private Context mContext;

    public GroupMembersAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Last list passed to addCollection. It is read when a control tile is tapped, so it reflects
     * whatever list was added most recently.
     */
    private List<GroupMembersEntity> mGroupMemBersList;

    @Override
    public void addCollection(Collection<GroupMembersEntity> data) {
        // Keeps the reference for filterGroupMembers. The cast requires a List; any other
        // Collection throws ClassCastException.
        this.mGroupMemBersList = (List<GroupMembersEntity>) data;
        super.addCollection(data);
    }

    /**
     * Returns null before any addCollection call. Otherwise it keeps only members with show type
     * -1, which drops the control tiles, and then removes repeated ids. For example, A(-1), B(-1),
     * A(-1) and add(13090) give A and B, in HashMap order.
     */
    private List<GroupMembersEntity> filterGroupMembers() {
        if (mGroupMemBersList == null) {
            return null;
        }
        List<GroupMembersEntity> entityList = new ArrayList<>();
        for(GroupMembersEntity groupMembersEntity : mGroupMemBersList){
            if (groupMembersEntity.getShowType() == -1){
                entityList.add(groupMembersEntity);
            }
        }

        entityList = filterSameFriend(entityList);
        return entityList;
    }

    /**
     * 过滤重复好友
     */
    private List<GroupMembersEntity> filterSameFriend(

            List<GroupMembersEntity> friendsEntityList) {

        // Entries are keyed by getRongCloudId, and the first entity seen for each id wins; later
        // duplicates are skipped. The result follows HashMap iteration order, not input order.
        Map<String, GroupMembersEntity> map = new HashMap<>();

        for (GroupMembersEntity entity : friendsEntityList) {

            if (!map.containsKey(entity.getRongCloudId())) {
                map.put(entity.getRongCloudId(), entity);
            }
        }

        List<GroupMembersEntity> list = new ArrayList<>();
        list.addAll(map.values());

        return list;
    }

    public void setOnClickMemberItemListener(ClickMemberItemListener listener) {
        this.onClickMemberItemListener = listener;
    }

    private ClickMemberItemListener onClickMemberItemListener;

    @Override
    protected View newView(Context context, final int position, ViewGroup parent) {
        // Inflates against the parent without attaching, then caches the two child views in a
        // holder stored as the view's tag.
        View view = LayoutInflater.from(mContext).inflate(R.layout.byhim_group_members_item, parent, false);
        final GroupMembersAdapter.GroupMembersHolder groupMembersHolder = new GroupMembersAdapter.GroupMembersHolder(view);
        groupMembersHolder.memberIcon = (ImageView) this.findViewById(view, R.id.member_header_icon);
        groupMembersHolder.memberNickName = (TextView) this.findViewById(view, R.id.member_nickname);
        view.setTag(groupMembersHolder);
        return view;
    }

    @SuppressLint("ResourceType")
    @Override
    protected void bindView(View v, int position, GroupMembersEntity data) {
        // Null items are skipped, so the recycled tile keeps showing whatever it showed last.
        if (data == null) {
            return;
        }
        GroupMembersHolder holder = (GroupMembersHolder) v.getTag();
        // A view with no holder tag gets one attached here, but this call then returns without
        // binding. The tile stays as it was until its next bind.
        if (holder == null) {
            RLog.e("GroupMembersAdapter", "view holder is null !");
            v.setTag(new GroupMembersHolder(v));
        } else {
            // The name is made visible again first, because control tiles hide it and a reused
            // view may still carry that state.
            holder.memberNickName.setVisibility(View.VISIBLE);

            switch (data.getShowType()) {
                case -1:
                    //普通群成员
                    holder.memberNickName.setText(data.getDisplayName());
                    Pretty.create()
                            .loadImage(data.getHeadImageUrl())
                            .placeholder(R.mipmap.logo_patient)
                            .into(holder.memberIcon);
                    // Checked at bind time, so a listener set later applies only to members bound
                    // after it. Without one, a reused tile's add or remove click is cleared.
                    if (onClickMemberItemListener != null) {
                        holder.memberIcon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                onClickMemberItemListener.clickItem(position, data);
                            }
                        });
                    } else {
                        holder.memberIcon.setOnClickListener(null);
                    }
                    break;
                case 13090:
                    //添加群成员
                    holder.memberNickName.setVisibility(View.GONE);
                    holder.memberIcon.setImageResource(R.drawable.ic_byhim_add);

                    holder.memberIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent addMemberIntent = new Intent(mContext, ImGroupChatActivity.class);
                            // The member list goes in as a Serializable extra; filterGroupMembers
                            // returns an ArrayList, or null when no collection has been added.
                            addMemberIntent.putExtra("GROUP_MEMBERS_KEY", (Serializable) filterGroupMembers());
                            // The jump-type and page-type numbers are passed unchanged for the
                            // started activity to read.
                            addMemberIntent.putExtra("MSG_JUMP_TYPE", 86393);
                            addMemberIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            addMemberIntent.putExtra("PAGE_TYPE", 4386);

                            mContext.startActivity(addMemberIntent);
                        }
                    });
                    break;
                case 13091:
                    //删除群成员
                    holder.memberNickName.setVisibility(View.GONE);
                    holder.memberIcon.setImageResource(R.drawable.ic_byhim_reduce);
                    holder.memberIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent quitGroupIntent = new Intent(mContext, ImQuitGroupMemberActivity.class);
                            quitGroupIntent.putExtra("GROUP_MEMBERS_KEY", (Serializable) filterGroupMembers());
                            quitGroupIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(quitGroupIntent);
                        }
                    });
                    break;
                // Any other show type leaves the tile as its previous bind left it.
                default:
                    break;
            }
        }
    }

    @Override
    public long getItemId(int position) {
        // The item id is the position, so ids shift whenever items are inserted or removed.
        return position;
    }

    /**
     * Holder of a tile's avatar and nickname views, kept in the view's tag.
     */
    class GroupMembersHolder {
        ImageView memberIcon;
        TextView memberNickName;

        public GroupMembersHolder(View view) {
            memberIcon = view.findViewById(R.id.member_header_icon);
            memberNickName = view.findViewById(R.id.member_nickname);
        }

    }

    /**
     * Callback for a tap on an ordinary member tile, giving its position and entity.
     */
    public interface ClickMemberItemListener {
        void clickItem(int position, GroupMembersEntity groupMembersEntity);
    }

}
