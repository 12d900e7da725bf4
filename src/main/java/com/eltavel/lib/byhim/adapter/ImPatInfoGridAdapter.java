/*
 * Shows a grid of images, one per URL string, each loaded into the grid_item ImageView of
 * im_patient_grid_item.
 */
package com.eltavel.lib.byhim.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.eltavel.lib.byhim.R;
import com.soldenia.common.Pretty;

import io.rong.imkit.widget.adapter.BaseAdapter;

public class ImPatInfoGridAdapter extends BaseAdapter<String> {

    private Context mContext;

    public ImPatInfoGridAdapter(Context context){
        super(context);
        this.mContext = context;
    }


    /**
     * Inflates with the adapter's own context rather than the one passed in.
     */
    protected View newView(Context context, int i, ViewGroup viewGroup){
        return LayoutInflater.from(mContext).inflate(R.layout.im_patient_grid_item, viewGroup, false);
    }

    @Override
    protected void bindView(View view, int i, String s) {
        ImageView gridItem = (ImageView) this.findViewById(view,R.id.grid_item);

        // Asks the loader to skip both the disk cache and the memory cache, so each bind requests
        // the image again instead of reusing a cached copy.
        Pretty.create()
                .loadImage(s)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .into(gridItem);
    }

    /**
     * The item id equals the position.
     */
    public long getItemId(int i) {
        return i;
    }
}
