/*
 * Lists fifteen rows of fixed registration-message text, and tapping any row opens the patient
 * details screen. init builds the string list and an adapter whose convert fills every row with
 * the same title, time, description and visit time. It also turns the "@" name inside the
 * description into a clickable span that shows a toast.
 */
package com.eltavel.lib.byhim.fragment;

import android.content.Intent;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eltavel.lib.byhim.HuanZheDetailsActivity;
import com.eltavel.lib.byhim.R;
import com.eltavel.lib.byhim.holder.MsgNoticeHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.soldenia.common.base.kt.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class GuaHaoMsgListFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.im_list_fragment;
    }

    @Override
    public void init() {
        RecyclerView recyclerView = findViewById(rootView, R.id.recycler_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        List<String> dataList = new ArrayList<>();
        // Each of the fifteen entries is the same title string; only it is bound from the data,
        // the rest of each row is fixed text.
        for (int i=0; i<15; i++) {
            dataList.add("挂号消息");
        }
        BaseQuickAdapter baseQuickAdapter = new BaseQuickAdapter<String, MsgNoticeHolder>(R.layout.im_ghlist_item, dataList) {
            @Override
            protected void convert(MsgNoticeHolder helper, String item) {
                final String desc = "患者@王二，男，26岁，预约了您的挂号";
                helper.setText(R.id.gh_name, item);
                helper.setText(R.id.gh_time, "今天 10：56");
                helper.setText(R.id.gh_desc, desc);
                helper.setText(R.id.gh_jiuz_time, "就诊时间：2018-10-22 上午");
                // The span wraps the same desc string so that setOnclickSpan can find the "@" name
                // substring inside it.
                SpannableString spannableString = new SpannableString(desc);
                helper.setOnclickSpan(spannableString, desc, "@王二", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showShortToast("王二");
                    }
                });
                TextView textView = helper.itemView.findViewById(R.id.gh_desc);
                textView.setText(spannableString);
                // LinkMovementMethod lets the clickable span receive touches; without it the text
                // displays but tapping the name does nothing.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
        };
        baseQuickAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Every row starts the same activity with the fixed "MSG_JUMP_TYPE" extra of 5380,
                // whatever the position.
                startActivity(new Intent(getContext(), HuanZheDetailsActivity.class).putExtra("MSG_JUMP_TYPE", 5380));
            }
        });
        recyclerView.setAdapter(baseQuickAdapter);
    }
}
