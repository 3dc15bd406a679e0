/*
 * Immutable value holding one carousel entry: an image given either as a URL or as a drawable
 * resource id, an optional caption and an optional header map. Equality, hashing and the text form
 * cover all four fields, so items with equal fields compare and hash alike.
 */
package app.carousel;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CarouselItem {
    private final String imageUrl;
    private final Integer imageDrawable;
    private final String caption;
    private final Map headers;

    /**
     * Any argument may be null and none is checked; the header map reference is stored as given,
     * so later changes to that map show through this item.
     */
    public CarouselItem(
        String imageUrl,
        Integer imageDrawable,
        String caption,
        Map headers) {

        this.imageUrl = imageUrl;
        this.imageDrawable = imageDrawable;
        this.caption = caption;
        this.headers = headers;
    }

    /**
     * Drawable-based item: the URL and headers are left null.
     */
    public CarouselItem(Integer imageDrawable, String caption) {
        this(null, imageDrawable, caption, null);
    }

    public final String getCaption() {
        return this.caption;
    }

    public final Map getHeaders() {
        return this.headers;
    }

    public final Integer getImageDrawable() {
        return this.imageDrawable;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public boolean equals(Object other) {
        if (this == other)
            return true;

        if (!(other instanceof CarouselItem)) {
            return false;
        }

        CarouselItem otherItem = (CarouselItem) other;

        // Intrinsics.areEqual is a null-safe equals, so two null fields count as equal; headers
        // are compared by Map.equals, entry by entry.
        if (!Intrinsics.areEqual(this.imageUrl, otherItem.imageUrl)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.imageDrawable, otherItem.imageDrawable)) {
            return false;
        }

        if (!Intrinsics.areEqual(this.caption, otherItem.caption)) {
            return false;
        }

        return Intrinsics.areEqual(this.headers, otherItem.headers);
    }

    /**
     * Standard 31-multiplier fold over the four fields with null counted as 0; e.g. an item with
     * only caption "a" (hash 97) gives ((0*31+0)*31+97)*31+0 = 3007.
     */
    public int hashCode() {
        String text = this.imageUrl;
        int result = (text != null ? text.hashCode() : 0) * 31;
        Integer drawable = this.imageDrawable;
        result = (result + (drawable != null ? drawable.hashCode() : 0)) * 31;
        text = this.caption;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Map headerMap = this.headers;
        return result + (headerMap != null ? headerMap.hashCode() : 0);
    }

    public String toString() {
        return "CarouselItem(imageUrl=" + this.imageUrl
            + ", imageDrawable=" + this.imageDrawable
            + ", caption=" + this.caption
            + ", headers=" + this.headers + ")";
    }
}
