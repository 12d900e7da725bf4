/*
 * A view holder for notice rows whose one helper makes part of a message text clickable.
 */
package com.eltavel.lib.byhim.holder;

import android.text.Spannable;
import android.text.SpannableString;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.soldenia.common.text.TextClickableSpan;

public class MsgNoticeHolder extends BaseViewHolder {

    public MsgNoticeHolder(View view) {
        super(view);
    }

    public SpannableString setOnclickSpan(SpannableString spanString, String string, String clickTxt, View.OnClickListener itemListener) {
        // The span covers the first occurrence of clickTxt in string, so string must hold the same
        // text as spanString and must contain clickTxt.
        spanString.setSpan(new TextClickableSpan(0xff1c91ea,itemListener),string.indexOf(clickTxt),string.indexOf(clickTxt)+clickTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanString;
    }
}
