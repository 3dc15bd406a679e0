package org.imaginativeworld.whynotimagecarousel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import app.carousel.CarouselItem;

/**
 * Stands in for the image carousel library's ImageCarousel (not served by any registry): a
 * horizontal scroller that shows one image per item, from its drawable.
 */
public class ImageCarousel extends FrameLayout {

    private final LinearLayout strip;

    public ImageCarousel(Context context) {
        this(context, null);
    }

    public ImageCarousel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageCarousel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        strip = new LinearLayout(context);
        scroller.addView(strip, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the shown images by the items' drawables (items without one are skipped). */
    public void setData(List<CarouselItem> items) {
        strip.removeAllViews();
        for (CarouselItem item : items) {
            if (item.getImageDrawable() == null) {
                continue;
            }
            ImageView image = new ImageView(getContext());
            image.setImageResource(item.getImageDrawable());
            image.setAdjustViewBounds(true);
            image.setContentDescription(item.getCaption());
            image.setPadding(4, 0, 4, 0);
            strip.addView(image, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
    }
}
