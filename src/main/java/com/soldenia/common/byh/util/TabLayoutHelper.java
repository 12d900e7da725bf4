package com.soldenia.common.byh.util;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.graphics.drawable.DrawableWrapper;
import androidx.core.content.ContextCompat;

import com.eltavel.lib.byhim.R;
import com.google.android.material.tabs.TabLayout;

/**
 * TabLayout 样式：指示器、文字颜色、间距，每个 tab 换成自定义 view（标题 + 红点 iv_tab_red）
 */
public class TabLayoutHelper {

    private TabLayoutHelper(Builder b, float textSizeSp) {
        TabLayout tabLayout = b.tabLayout;
        Drawable indicator = b.indicatorDrawable != 0
                ? ContextCompat.getDrawable(tabLayout.getContext(), b.indicatorDrawable).mutate()
                : tabLayout.getTabSelectedIndicator();
        // 颜色由 TabLayout 着色到指示器上
        if (indicator != null) tabLayout.setSelectedTabIndicator(new CenterDrawable(indicator, b.indicatorWidth, b.indicatorMargin));
        if (b.indicatorColor != 0) tabLayout.setSelectedTabIndicatorColor(b.indicatorColor);
        if (b.indicatorHeight > 0) tabLayout.setSelectedTabIndicatorHeight(b.indicatorHeight);
        int normal = b.normalTextColor != 0 ? b.normalTextColor : b.tabTextColor;
        int selected = b.selectedTextColor != 0 ? b.selectedTextColor : b.tabTextColor;
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selected, normal});
        tabLayout.setTabTextColors(colors);
        LayoutInflater inflater = LayoutInflater.from(tabLayout.getContext());
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View custom = inflater.inflate(R.layout.byh_tab_item, tab.view, false);
            TextView title = custom.findViewById(R.id.tv_tab_title);
            title.setText(tab.getText());
            title.setTextColor(colors);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
            tab.setCustomView(custom);
            tab.view.setPadding(b.tabItemPadding, 0, b.tabItemPadding, 0);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) tab.view.getLayoutParams();
            lp.leftMargin = b.tabItemMarginLeft;
            lp.rightMargin = b.tabItemMarginRight;
            tab.view.setLayoutParams(lp);
        }
    }

    /** 指示器：给定宽度时居中画这么宽，否则左右各缩进 margin */
    private static class CenterDrawable extends DrawableWrapper {
        private final int width, margin;

        CenterDrawable(Drawable drawable, int width, int margin) {
            super(drawable);
            this.width = width;
            this.margin = margin;
        }

        @Override
        public void setBounds(int left, int top, int right, int bottom) {
            int center = (left + right) / 2;
            if (width > 0 && width < right - left) {
                left = center - width / 2;
                right = left + width;
            } else if (margin > 0 && 2 * margin < right - left) {
                left += margin;
                right -= margin;
            }
            super.setBounds(left, top, right, bottom);
        }
    }

    public static class Builder {
        private final TabLayout tabLayout;
        private int indicatorColor, indicatorDrawable, indicatorHeight, indicatorMargin, indicatorWidth;
        private int normalTextColor, selectedTextColor, tabTextColor;
        private int tabItemMarginLeft, tabItemMarginRight, tabItemPadding;

        public Builder(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        public Builder setIndicatorColor(int color) {
            indicatorColor = color;
            return this;
        }

        public Builder setIndicatorDrawable(int drawableRes) {
            indicatorDrawable = drawableRes;
            return this;
        }

        public Builder setIndicatorHeight(int px) {
            indicatorHeight = px;
            return this;
        }

        public Builder setIndicatorMargin(int px) {
            indicatorMargin = px;
            return this;
        }

        public Builder setIndicatorWith(int px) {
            indicatorWidth = px;
            return this;
        }

        public Builder setNormalTextColor(int color) {
            normalTextColor = color;
            return this;
        }

        public Builder setSelectedTextColor(int color) {
            selectedTextColor = color;
            return this;
        }

        public Builder setTabTextColor(int color) {
            tabTextColor = color;
            return this;
        }

        public Builder setTabItemMarginLeft(int px) {
            tabItemMarginLeft = px;
            return this;
        }

        public Builder setTabItemMarginRight(int px) {
            tabItemMarginRight = px;
            return this;
        }

        public Builder setTabItemPadding(int px) {
            tabItemPadding = px;
            return this;
        }

        public TabLayoutHelper build(float textSizeSp) {
            return new TabLayoutHelper(this, textSizeSp);
        }
    }
}
