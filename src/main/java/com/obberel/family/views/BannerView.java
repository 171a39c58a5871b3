/*
 * Shows a looping image carousel with a row of radio-button dots below it. setData replaces the
 * pager's adapter and hands it the items. With two or more items the adapter reports
 * Integer.MAX_VALUE pages and maps each page to position % item count, so swiping seems endless in
 * both directions. The page-change listener turns the selected page back into an item index and
 * checks the matching dot. initViews must run before any other method, because they all read
 * pager, adapter, indicatorGroup or dotButtons; the constructors chain so that the three-argument
 * one calls it exactly once.
 */
package com.obberel.family.views;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.obberel.family.views.banner.XViewPager;
import com.obberel.family.views.banner.ZoomFrameLayout;
import com.obberel.qqtel.R;

import app.util2.ImageLoader;
import app.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends ZoomFrameLayout {

    /**
     * Supplies one slide: the URL its image is loaded from and the action run when that image is
     * tapped.
     */
    public interface BannerItem {

        String getImgUrl();

        void onClick();
    }

    public XViewPager pager;
    public BannerAdapter adapter;
    public RadioGroup indicatorGroup;
    /**
     * Dots made by createDot, in index order; updateDots reuses them only while the list length
     * equals the item count.
     */
    public List<RadioButton> dotButtons = null;
    public Context context;
    /**
     * Chains to the three-argument constructor, which already builds the views, so initViews is
     * not called twice.
     */
    public BannerView(Context context) {
        this(context, null);
        this.context=context;

    }

    public final void initViews() {

        dotButtons = new ArrayList<>();

        pager = new XViewPager(getContext(), null);
        this.addView(pager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        this.setClipChildren(false);

        indicatorGroup = new RadioGroup(getContext());

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorGroup.setGravity(Gravity.CENTER);
        indicatorGroup.setOrientation(RadioGroup.HORIZONTAL);
        this.addView(indicatorGroup, lp);

        // A first, empty adapter, so the pager has one before setData is called; with no items its
        // getCount is 0 and the banner is hidden.
        adapter = new BannerAdapter();

        pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Page positions run far past the item count, so the modulo turns them into an
                // item index. With 3 items, page 6145 maps to dot 1. Dot ids equal their indices,
                // so check selects that dot.
                indicatorGroup.check(position % adapter.getRealCount());
                Log.i("infos",(position % adapter.getRealCount())+"--onPageSelected--");
                // Re-adds the dots; when dotButtons already holds one per item the same buttons
                // come back, so the check made above is kept.
                updateDots(position % adapter.getRealCount());
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        pager.setAdapter(adapter);
    }

    public void startAutoScroll() {
        // With one item or none there is no other page, so auto play is not started.
        if (getCount() > 1) {
            pager.startAutoPlay();
        }
    }

    public void stopAutoScroll() {
        pager.stopAutoPlay();
    }

    public int getCount() {
        return adapter.getRealCount();
    }

    public BannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context=context;

    }

    public BannerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context=context;
        initViews();

    }

    /**
     * Clears the old adapter first, which also stops auto play, then builds a fresh one. The new
     * adapter is attached before setItems because setItems moves the pager to a page of this
     * adapter. resetDots follows so there is one dot per new item.
     */
    public void setData(java.util.List<? extends BannerItem> items) {

        if (adapter != null) {
            adapter.clearItems();
        }
        adapter = new BannerAdapter();
        pager.setAdapter(adapter);
        adapter.setItems(items);

        resetDots();

    }

    /**
     * Makes one dot whose view id is its index, so RadioGroup.check(index) selects it; the dot for
     * currentIndex starts checked. Both branches give the same 5 dp right margin. Each dot made is
     * also appended to dotButtons.
     */
    public final RadioButton createDot(int index, int currentIndex, int dotSize) {

        RadioButton dot = new RadioButton(getContext());
        dot.setButtonDrawable(R.drawable.point_selector);
        dot.setId(index);
        dot.setPadding(0, 0, 0, 0);
        if (index == currentIndex) {
            RadioGroup.LayoutParams lis = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lis.rightMargin = DensityUtils.dp2px(context, 5.0F);
            dot.setLayoutParams(lis);

            dot.setChecked(true);
        } else {
            RadioGroup.LayoutParams lis = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lis.rightMargin = DensityUtils.dp2px(context, 5.0F);
            dot.setLayoutParams(lis);

        }

        dotButtons.add(dot);
        return dot;
    }

    /**
     * 刷新小点
     */
    public final void resetDots() {
        // Clears both the group and dotButtons, so the dots are made anew for the current count
        // with the first one checked. This matches the pager's start page: with 4 items the pager
        // starts at 8192, and 8192 % 4 = 0.
        indicatorGroup.removeAllViews();
        dotButtons.clear();
        int count = adapter.getRealCount();
        // A single item or none shows no dots.
        if (count <= 1) {
            return;
        }
        // One fortieth of the screen width, e.g. 27 px on a 1080 px wide screen.
        int dotSize = getContext().getResources().getDisplayMetrics().widthPixels / 40;
        for (int i = 0; i < count; i++) {
            RadioButton dot = createDot(i, 0, dotSize);
            indicatorGroup.addView(dot);

        }
        // indicatorGroup was added with FrameLayout.LayoutParams, which extend MarginLayoutParams,
        // so this cast holds; the 18 dp bottom margin lifts the dots off the bottom edge.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) indicatorGroup.getLayoutParams();
        marginLayoutParams.bottomMargin = DensityUtils.dp2px(context, 18.0F);
    }

    /**
     * Unlike resetDots, this keeps dotButtons. When its size matches the item count those same
     * buttons are put back. Otherwise new ones are made with checkIdx checked, and createDot
     * appends each to dotButtons.
     */
    public final void updateDots(int checkIdx) {
        indicatorGroup.removeAllViews();
        int count = adapter.getRealCount();
        if (count <= 1) {
            return;
        }
        int dotSize = getContext().getResources().getDisplayMetrics().widthPixels / 40;
        for (int i = 0; i < count; i++) {

            RadioButton dot = dotButtons.size() == count ? dotButtons.get(i) : createDot(i, checkIdx, dotSize);
            indicatorGroup.addView(dot);
        }
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) indicatorGroup.getLayoutParams();
        marginLayoutParams.bottomMargin = DensityUtils.dp2px(context, 18.0F);
    }

    /**
     * Keeps the items and a same-length list of cached ImageViews, which instantiateItem fills on
     * first use.
     */
    public class BannerAdapter extends PagerAdapter {

        public List<BannerItem> items = new ArrayList<>();
        public List<ImageView> imageViews = new ArrayList<>();

        public void setItems(List<? extends BannerItem> items) {
            clearItems();
            this.items.addAll(items);
            int size = items.size();
            for (int i = 0; i < size; i++) {
                // One empty slot per item, so imageViews.set in instantiateItem always has an
                // index to write to.
                imageViews.add(null);
            }

            notifyDataSetChanged();

            if (getRealCount() > 1) {
                // Starts on a multiple of the count far from 0, so the user can swipe back as well
                // as forward. With 3 items that is page 6144, which maps to item 0.
                pager.setCurrentItem(2048 * getRealCount());
                startAutoScroll();
            } else {
                stopAutoScroll();
            }
        }

        public int getRealCount() {
            return items.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild every page on notifyDataSetChanged,
            // so new items show at once.
            return POSITION_NONE;
        }

        @Override
        public int getCount() {
            int count = getRealCount();
            if (count >= 2) {
                // Two or more items give an effectively endless page range for looping; one item
                // gives a single page that does not loop.
                return Integer.MAX_VALUE;
            }
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            int realIndex = position % getRealCount();

            ImageView imageView = imageViews.get(realIndex);
            final BannerItem item = items.get(realIndex);

            // A fresh view is made when the slot is empty or the cached view still has a parent.
            // The pager can hold several pages of the same item at once (with 2 items, pages 6 and
            // 8 both map to index 0), and one view cannot be added to two parents.
            if (imageView == null || imageView.getParent() instanceof ViewGroup) {
                imageView = new ImageView(getContext());
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.onClick();
                    }
                });
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageViews.set(realIndex, imageView);
            }

            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            String imgUrl = item.getImgUrl();


            // The image is loaded again every time the page is instantiated, whether the view was
            // cached or new.
            ImageLoader.load(context,imgUrl,imageView);

            return imageView;
        }

        @Override
        public void notifyDataSetChanged() {
            // Hides the whole banner while there is nothing to show.
            if (getCount() == 0) {
                BannerView.this.setVisibility(GONE);
            } else {
                BannerView.this.setVisibility(VISIBLE);
            }
            super.notifyDataSetChanged();
        }

        /**
         * Stops auto play too, so an emptied adapter does not keep paging.
         */
        public void clearItems() {
            items.clear();
            imageViews.clear();
            stopAutoScroll();
        }

    }

}
