/*
 * Feeds a ViewPager one ImageView per slider entry, built in code and loaded with Glide from the
 * entry's image URL. The app logo shows until the image loads. Pages are added to and removed from
 * the container here. The ImageView itself is the page key, which isViewFromObject compares by
 * identity.
 */
package com.oblalix.mobileApp.Adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.oblalix.mobileApp.Models.SliderUtils;
import com.oblalix.mobileApp.R;

import java.util.List;

/**
 * One banner image a page.
 */
public class SliderPagerAdapter extends PagerAdapter {

    private List<SliderUtils> sliderImg;
    private Context context;

    public SliderPagerAdapter(List<SliderUtils> sliderImg, Context context) {
        this.sliderImg = sliderImg;
        this.context = context;
    }

    @Override
    public int getCount() {
        return sliderImg.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // Glide loads asynchronously, so the page is added and returned before its image arrives.
        Glide.with(context).load(sliderImg.get(position).getSliderImageUrl()).placeholder(R.drawable.ic_app_logo).into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the same view that instantiateItem added, since that view was returned as the
        // page object.
        container.removeView((View) object);
    }
}
