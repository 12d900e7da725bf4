package com.soldenia.common.byh.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.eltavel.lib.byhim.R;
import com.soldenia.common.Pretty;

import java.util.ArrayList;

/**
 * 多图查看：extras "images"（地址列表）、"position"（先显示第几张）；点图片关闭
 */
public class MulitImageShowActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> images = getIntent().getStringArrayListExtra("images");
        if (images == null) images = new ArrayList<>();
        final ArrayList<String> urls = images;

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager pager = new ViewPager(this);
        pager.setId(View.generateViewId());
        TextView index = new TextView(this);
        index.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indexLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        indexLp.topMargin = 48;
        root.addView(pager);
        root.addView(index, indexLp);
        setContentView(root);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(container.getContext());
                imageView.setOnClickListener(v -> finish());
                container.addView(imageView);
                Pretty.create().loadImage(urls.get(position)).err(R.drawable.ic_img_load_err).into(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                index.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = Math.max(0, Math.min(getIntent().getIntExtra("position", 0), urls.size() - 1));
        pager.setCurrentItem(position, false);
        index.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
