/*
 * Shows recommended contacts below a notice header that says there are no contacts yet, in the
 * indexable list from BaseIndexFriendsFragment. At most three recommendations are listed. A footer
 * links to the full list when there are more, and a retry footer replaces it after an error. init
 * builds the adapter, turns off sticky index headers and swaps the base header for the notice
 * header. refreshRecoViews rebuilds the displayed list from mMorePersonList, and onError swaps in
 * the retry footer, whose click calls reqRecommendList again. Each footer loader removes earlier
 * footer instances before adding its own, so stale footers do not pile up.
 */
package com.eltavel.lib.byhim.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavel.lib.byhim.FrameContrActivity;
import com.eltavel.lib.byhim.FrameContractsActivity;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.adapter.RecommendListAdapter;
import com.eltavel.lib.byhim.bean.FriendsEntity;
import com.eltavel.lib.byhim.event.ImEvent;
import com.eltavel.lib.byhim.provider.ImStatusDispatch;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.yokeyword.indexablerv.IndexableFooterAdapter;
import me.yokeyword.indexablerv.IndexableHeaderAdapter;

import org.greenrobot.eventbus.EventBus;

public class IndexBarRecomFragment extends BaseIndexFriendsFragment {

    private RecommendListAdapter mRecommendListAdapter;

    private IndexableFooterAdapter mMoreFootAdapter;

    private List<FriendsEntity> mFriendsList = new ArrayList<>();

    private IndexableHeaderAdapter mNoticeHeaderAdapter;

    private IndexableFooterAdapter mErrNetAdapter;

    public static IndexBarRecomFragment getInstance() {
        return new IndexBarRecomFragment();
    }

    @Override
    public void init() {
        super.init();
        initAdapter();
        // Sticky index headers are turned off for this list.
        mFriendsCycleView.setStickyEnable(false);
        loadNofriendsNoticeView();
    }

    private void loadNofriendsNoticeView() {
        // Takes away the base class's header, then any earlier notice header, so repeated calls
        // leave just one notice.
        mFriendsCycleView.removeHeaderAdapter(mFriendsHeaderAdapter);

        if (mNoticeHeaderAdapter != null)
            mFriendsCycleView.removeHeaderAdapter(mNoticeHeaderAdapter);

        // A header with index "H" and a single text item, bound into the notice layout by the
        // holder below.
        mNoticeHeaderAdapter = new IndexableHeaderAdapter<String>("H", null, Arrays.asList("还没有联系人呢，试试添加几个吧")) {
            @Override
            public int getItemViewType() {
                // Each header or footer adapter here returns its own view type: 1 here, and 256
                // and 257 for the footers.
                return 1;
            }

            @Override
            public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.byhim_nofriend_notice_layout, parent, false);
                return new NoticeHolder(view);
            }

            @Override
            public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
                if (holder instanceof NoticeHolder) {
                    ((NoticeHolder) holder).noticeView.setText(entity);
                }
            }

            class NoticeHolder extends RecyclerView.ViewHolder {
                public TextView noticeView;

                public NoticeHolder(@NonNull View itemView) {
                    super(itemView);
                    noticeView = itemView.findViewById(R.id.notice_msg);
                }
            }
        };
        mFriendsCycleView.addHeaderAdapter(mNoticeHeaderAdapter);
        addHeaderView();
    }

    private void initAdapter() {
        // The null guard keeps the adapter and click listener from being set up again. The item
        // arrives untyped in the lambda, hence the cast to FriendsEntity.
        if (mRecommendListAdapter == null) {
            mRecommendListAdapter = new RecommendListAdapter(getContext());
            mFriendsCycleView.setAdapter(mRecommendListAdapter);
            mRecommendListAdapter.setOnItemContentClickListener((v, originalPosition, currentPosition, item) -> {
                FriendsEntity entity = (FriendsEntity) item;
                // Same jump as in the friends list: the activity starts only as the callback
                // passed to ImStatusDispatch.dispatchStatus.
                ImStatusDispatch.getInstance(getContext()).dispatchStatus(true, () -> startActivity(new Intent(getContext(), FrameContractsActivity.class).putExtra("MSG_JUMP_TYPE", 5394).putExtra("IM_DOCTOR_ID", entity.getDoctorId())));
            });

            mFriendsCycleView.setAdapter(mRecommendListAdapter);
        }
    }

    @Override
    public void refreshRecoViews() {
        // The base class refresh runs first, then the recommendation adapter is refilled.
        super.refreshRecoViews();
        refreshAdapter();
    }

    private void refreshAdapter() {
        // Removes the retry footer so that a refresh after an error no longer shows it.
        if (mErrNetAdapter != null)
            mFriendsCycleView.removeFooterAdapter(mErrNetAdapter);
        // Each refresh starts mFriendsList afresh from mMorePersonList, so earlier entries never
        // stay in front.
        mFriendsList = new ArrayList<>(mMorePersonList);
        // Show only the first three recommendations, the rest via "check more"
        if (mFriendsList != null && mFriendsList.size() > 3) {
            // The view covers only the first three entries of the copy. For example, five people
            // show three plus a "check more" footer. With three or fewer, all are shown and this
            // method adds no footer.
            mFriendsList = mFriendsList.subList(0, 3);
            loadCheckMoreFriends();
        }
        mRecommendListAdapter.setDatas(mFriendsList);
        mRecommendListAdapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String msg) {
        // The base class handles the error first, then the retry footer is shown.
        super.onError(msg);
        loadErrNetView();
    }

    private void loadErrNetView() {
        // Both footers are removed so the retry footer ends up as the only footer.
        if (mMoreFootAdapter != null)
            mFriendsCycleView.removeFooterAdapter(mMoreFootAdapter);
        if (mErrNetAdapter != null)
            mFriendsCycleView.removeFooterAdapter(mErrNetAdapter);

        mErrNetAdapter = new IndexableFooterAdapter<String>(null, null, Arrays.asList("点击重试")) {
            @Override
            public int getItemViewType() {
                return 257;
            }

            @Override
            public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
                View netErrView = LayoutInflater.from(getContext()).inflate(R.layout.im_net_err_include, parent, false);

                // The click handler is attached once, when the view is created, and requests the
                // recommendation list again.
                netErrView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        reqRecommendList();
                    }
                });
                return new ErrNetHolder(netErrView);
            }

            @Override
            public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
                if (holder instanceof ErrNetHolder) {
                    ((ErrNetHolder) holder).netDesc.setText(entity);
                }
            }

            class ErrNetHolder extends RecyclerView.ViewHolder {
                private TextView netDesc;

                public ErrNetHolder(@NonNull View itemView) {
                    super(itemView);
                    netDesc = itemView.findViewById(R.id.net_desc);
                }
            }
        };
        mFriendsCycleView.addFooterAdapter(mErrNetAdapter);
    }

    private void loadCheckMoreFriends() {
        // Drops the earlier "check more" footer so each call leaves exactly one.
        if (mMoreFootAdapter != null)
            mFriendsCycleView.removeFooterAdapter(mMoreFootAdapter);

        mMoreFootAdapter = new IndexableFooterAdapter<String>(null, null, Arrays.asList("查看更多推荐好友")) {
            @Override
            public int getItemViewType() {
                return 256;
            }

            @Override
            public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
                View moreView = LayoutInflater.from(getContext()).inflate(R.layout.byhim_check_more_friends, parent, false);
                return new MoreHolder(moreView);
            }

            @Override
            public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
                if (holder instanceof MoreHolder) {
                    ((MoreHolder) holder).checkMoreView.setText(entity);
                    ((MoreHolder) holder).checkMoreView.setOnClickListener((v) -> {
                        startActivity(new Intent(getContext(), FrameContrActivity.class).putExtra("MSG_JUMP_TYPE", 86401));
                        EventBus.getDefault().postSticky(new ImEvent.RecommendInfoEvent(mMorePersonList));
                    });
                }
            }

            class MoreHolder extends RecyclerView.ViewHolder {
                public TextView checkMoreView;

                public MoreHolder(@NonNull View itemView) {
                    super(itemView);
                    checkMoreView = itemView.findViewById(R.id.check_more_members);
                }
            }
        };
        mFriendsCycleView.addFooterAdapter(mMoreFootAdapter);
    }
}
