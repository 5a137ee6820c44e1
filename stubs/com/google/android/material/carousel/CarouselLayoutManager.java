// Stand-in for com.google.android.material.carousel.CarouselLayoutManager: a horizontal layout
// for the RecyclerView stand-in.
package com.google.android.material.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;

public class CarouselLayoutManager extends LinearLayoutManager {
    public int refreshCount;

    public CarouselLayoutManager() {
        super(0);
    }

    /** The library's deferred refresh of its keylines. */
    public final void k1() {
        this.refreshCount++;
    }
}
