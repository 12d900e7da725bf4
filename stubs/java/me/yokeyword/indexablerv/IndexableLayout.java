// Stand-in for IndexableRecyclerView's IndexableLayout: a list grouped and sorted by pinyin initial, with index titles, a sticky title and a side letter bar.
package me.yokeyword.indexablerv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class IndexableLayout extends FrameLayout {
    private static final int TYPE_TITLE = Integer.MAX_VALUE;
    private static final int TYPE_CONTENT = Integer.MAX_VALUE - 1;
    private static final String INDEX_SIGN = "#";

    private final RecyclerView mRecy;
    private final IndexBar mBar;
    private final List<Row> mRows = new ArrayList<>();
    private final List<AbstractHeaderFooterAdapter> mHeaders = new ArrayList<>();
    private final List<AbstractHeaderFooterAdapter> mFooters = new ArrayList<>();
    private final Runnable mObserver = this::refresh;
    private IndexableAdapter mAdapter;
    private boolean mStickyEnable = true;
    private RecyclerView.ViewHolder mSticky;
    private String mStickyTitle;

    private static class Row {
        int type;
        String index;
        String pinyin = "";
        Object data;
        int original = -1;
        AbstractHeaderFooterAdapter owner;
    }

    public IndexableLayout(Context context) {
        this(context, null);
    }

    public IndexableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecy = new RecyclerView(context);
        mRecy.setLayoutManager(new LinearLayoutManager(context));
        mRecy.setAdapter(new RealAdapter());
        mRecy.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateSticky();
            }
        });
        addView(mRecy, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mBar = new IndexBar(context);
        addView(mBar, new LayoutParams(dp(24), LayoutParams.WRAP_CONTENT, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        mRecy.setLayoutManager(layoutManager);
    }

    public <T extends IndexableEntity> void setAdapter(IndexableAdapter<T> adapter) {
        mAdapter = adapter;
        adapter.mObserver = mObserver;
        if (mSticky != null) {
            removeView(mSticky.itemView);
            mSticky = null;
        }
        refresh();
    }

    public void setStickyEnable(boolean enable) {
        mStickyEnable = enable;
        updateSticky();
    }

    public <T> void addHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        adapter.mObserver = mObserver;
        mHeaders.add(adapter);
        refresh();
    }

    public <T> void removeHeaderAdapter(IndexableHeaderAdapter<T> adapter) {
        if (mHeaders.remove(adapter)) refresh();
    }

    public <T> void addFooterAdapter(IndexableFooterAdapter<T> adapter) {
        adapter.mObserver = mObserver;
        mFooters.add(adapter);
        refresh();
    }

    public <T> void removeFooterAdapter(IndexableFooterAdapter<T> adapter) {
        if (mFooters.remove(adapter)) refresh();
    }

    // rebuilds the rows: headers, then entities sorted by initial ("#" last) and pinyin under their titles, then footers
    private void refresh() {
        mRows.clear();
        for (AbstractHeaderFooterAdapter h : mHeaders) addExtraRows(h);
        List<String> letters = new ArrayList<>();
        if (mAdapter != null && mAdapter.mDatas != null) {
            List<Row> contents = new ArrayList<>();
            List<IndexableEntity> datas = mAdapter.mDatas;
            for (int i = 0; i < datas.size(); i++) {
                IndexableEntity entity = datas.get(i);
                Row row = new Row();
                row.type = TYPE_CONTENT;
                row.pinyin = pinyin(entity.getFieldIndexBy());
                char c = row.pinyin.isEmpty() ? ' ' : Character.toUpperCase(row.pinyin.charAt(0));
                row.index = c >= 'A' && c <= 'Z' ? String.valueOf(c) : INDEX_SIGN;
                row.data = entity;
                row.original = i;
                entity.setFieldPinyinIndexBy(row.pinyin);
                contents.add(row);
            }
            Collections.sort(contents, (a, b) -> {
                int c = sortKey(a.index).compareTo(sortKey(b.index));
                return c != 0 ? c : a.pinyin.compareTo(b.pinyin);
            });
            for (Row row : contents) {
                if (letters.isEmpty() || !letters.get(letters.size() - 1).equals(row.index)) {
                    letters.add(row.index);
                    mRows.add(title(row.index, null));
                }
                mRows.add(row);
            }
        }
        for (AbstractHeaderFooterAdapter f : mFooters) addExtraRows(f);
        mBar.mLetters = letters;
        mBar.requestLayout();
        mBar.invalidate();
        mRecy.getAdapter().notifyDataSetChanged();
        post(this::updateSticky);
    }

    private void addExtraRows(AbstractHeaderFooterAdapter adapter) {
        if (adapter.mIndexTitle != null) mRows.add(title(adapter.mIndexTitle, adapter));
        if (adapter.mDatas == null) return;
        for (Object item : adapter.mDatas) {
            Row row = new Row();
            row.type = adapter.getItemViewType();
            row.index = adapter.mIndex;
            row.data = item;
            row.owner = adapter;
            mRows.add(row);
        }
    }

    private static Row title(String index, AbstractHeaderFooterAdapter owner) {
        Row row = new Row();
        row.type = TYPE_TITLE;
        row.index = index;
        row.owner = owner;
        return row;
    }

    private static String sortKey(String index) {
        return INDEX_SIGN.equals(index) ? "{" : index;
    }

    private static String pinyin(String text) {
        if (text == null) return "";
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : text.trim().toCharArray()) {
            String[] py = null;
            try {
                py = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (Exception ignored) {
            }
            sb.append(py != null && py.length > 0 ? py[0] : String.valueOf(Character.toLowerCase(c)));
        }
        return sb.toString();
    }

    // the title of the group the first visible row belongs to stays on top, pushed up by the next title
    private void updateSticky() {
        View first = mRecy.getChildCount() > 0 ? mRecy.getChildAt(0) : null;
        int pos = first == null ? RecyclerView.NO_POSITION : mRecy.getChildAdapterPosition(first);
        Row row = pos >= 0 && pos < mRows.size() ? mRows.get(pos) : null;
        boolean show = mStickyEnable && mAdapter != null && row != null && row.owner == null;
        if (show && mSticky == null) {
            mSticky = mAdapter.onCreateTitleViewHolder(this);
            addView(mSticky.itemView, indexOfChild(mBar));
        }
        if (mSticky == null) return;
        mSticky.itemView.setVisibility(show ? VISIBLE : INVISIBLE);
        if (!show) return;
        if (!row.index.equals(mStickyTitle)) {
            mStickyTitle = row.index;
            mAdapter.onBindTitleViewHolder(mSticky, mStickyTitle);
        }
        float offset = 0;
        View next = mRecy.getChildCount() > 1 ? mRecy.getChildAt(1) : null;
        if (next != null && pos + 1 < mRows.size() && mRows.get(pos + 1).type == TYPE_TITLE) {
            offset = Math.min(0, next.getTop() - mSticky.itemView.getHeight());
        }
        mSticky.itemView.setTranslationY(offset);
    }

    private void scrollToLetter(String letter) {
        for (int i = 0; i < mRows.size(); i++) {
            Row row = mRows.get(i);
            if (row.type == TYPE_TITLE && row.owner == null && row.index.equals(letter)) {
                RecyclerView.LayoutManager lm = mRecy.getLayoutManager();
                if (lm instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) lm).scrollToPositionWithOffset(i, 0);
                } else {
                    mRecy.scrollToPosition(i);
                }
                post(this::updateSticky);
                return;
            }
        }
    }

    private int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private class RealAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return mRows.get(position).type;
        }

        @Override
        public int getItemCount() {
            return mRows.size();
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_TITLE) return mAdapter.onCreateTitleViewHolder(parent);
            if (viewType == TYPE_CONTENT) {
                RecyclerView.ViewHolder holder = mAdapter.onCreateContentViewHolder(parent);
                holder.itemView.setOnClickListener(v -> {
                    int pos = holder.getAdapterPosition();
                    if (pos == RecyclerView.NO_POSITION || mAdapter.mContentClickListener == null) return;
                    Row row = mRows.get(pos);
                    mAdapter.mContentClickListener.onItemClick(v, row.original, pos, row.data);
                });
                return holder;
            }
            for (Row row : mRows) {
                if (row.type != viewType) continue;
                RecyclerView.ViewHolder holder = row.owner.onCreateContentViewHolder(parent);
                if (row.owner instanceof IndexableHeaderAdapter && ((IndexableHeaderAdapter) row.owner).mHeaderClickListener != null) {
                    holder.itemView.setOnClickListener(v -> {
                        int pos = holder.getAdapterPosition();
                        if (pos == RecyclerView.NO_POSITION) return;
                        Row clicked = mRows.get(pos);
                        IndexableHeaderAdapter.OnItemHeaderClickListener listener = clicked.owner instanceof IndexableHeaderAdapter
                                ? ((IndexableHeaderAdapter) clicked.owner).mHeaderClickListener : null;
                        if (listener != null) listener.onItemClick(v, pos, clicked.data);
                    });
                }
                return holder;
            }
            throw new IllegalStateException("no adapter for view type " + viewType);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Row row = mRows.get(position);
            if (row.type == TYPE_TITLE) {
                mAdapter.onBindTitleViewHolder(holder, row.index);
            } else if (row.type == TYPE_CONTENT) {
                mAdapter.onBindContentViewHolder(holder, (IndexableEntity) row.data);
            } else {
                row.owner.onBindContentViewHolder(holder, row.data);
            }
        }
    }

    // the letters of the groups, top to bottom; touching one scrolls its group to the top
    private class IndexBar extends View {
        List<String> mLetters = new ArrayList<>();
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        IndexBar(Context context) {
            super(context);
            mPaint.setColor(Color.GRAY);
            mPaint.setTextAlign(Paint.Align.CENTER);
            mPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        }

        private float letterHeight() {
            return mLetters.isEmpty() ? 0 : (float) getHeight() / mLetters.size();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(dp(16) * mLetters.size(), heightMeasureSpec));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float h = letterHeight();
            for (int i = 0; i < mLetters.size(); i++) {
                canvas.drawText(mLetters.get(i), getWidth() / 2f, h * i + h * 0.75f, mPaint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (mLetters.isEmpty()) return false;
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
                int i = (int) (event.getY() / letterHeight());
                scrollToLetter(mLetters.get(Math.max(0, Math.min(mLetters.size() - 1, i))));
            }
            return true;
        }
    }
}
