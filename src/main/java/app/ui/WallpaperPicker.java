/*
 * Maps wallpaper indices to image Uris and offers a dialog to pick one. Valid indices are
 * wallpaperRange; -99 asks for a random index. getWallpaperUri loads the Uri through
 * wallpaperLoader, or returns null when wallpapers are disabled or the index is out of range.
 * WallpaperDialog fills a two-column grid with every index, loads each thumbnail through the image
 * engine, and gives each cell a WallpaperClickListener that saves the choice. About 50 ms after
 * filling the grid, it selects the stored index.
 */
package app.ui;

import android.app.Activity;
import config.AppConfig;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.VerticalGridView;

import appnovatica.tv.R;

import app.core2.NetworkUtils;
import app.grid.GridPresenter;
import w2.ImageEngine;
import w2.ImageEngineProvider;
import g3.ImageRequest;
import app.image.size.Dimension;
import app.image.size.Size;
import app.image.size.SizeResolver;
import app.image.view.ViewRequests;
import app.ranges.IntProgression;
import app.ranges.IntRangeIterator;
import app.ranges.MathUtils;
import app.settings.AppSettings;
import app.tasks2.BaseDialog;

import java.util.ArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioCache;

public final class WallpaperPicker {
    /**
     * Inclusive 0..188 with step 1, so 189 indices; config is sized by the same last - first + 1
     * count.
     */
    public static final IntProgression wallpaperRange = new IntProgression(0, 188, 1);
    /** The wallpaper set: one image per index of wallpaperRange. */
    public static final AppConfig config = new AppConfig(wallpaperRange.last - wallpaperRange.first + 1);
    public static final Dialog2 wallpaperLoader = new Dialog2(2);
    public static final boolean wallpapersAvailable = !StudioCache.wallpapersDisabled;
    /** wallpapersAvailable under the name that the radio screen's backdrop reads. */
    public static final boolean enabled = wallpapersAvailable;
    /** Whether the wallpaper settings show (wallpapersAvailable), under the name that their visibility test reads. */
    public static final Boolean DEFAULT = wallpapersAvailable;

    /**
     * Shows indices one-based, so 0 gives "1" and 188 gives "189"; -1 gives the "no" string and
     * -99 the random-choice string.
     */
    public static String labelFor(int index) {
        if (index != -99) {
            return index != -1 ? String.valueOf(index + 1) : BaseApplication.AppAccess.get().getString(R.string.no);
        } else {
            return BaseApplication.AppAccess.get().getString(R.string.random_choice);
        }
    }

    /**
     * Always random, whatever index is stored in the settings.
     */
    public static Uri pick() {
        return pickRandom();
    }

    public static Uri pickRandom() {
        Integer value = MathUtils.randomInRange(wallpaperRange, kotlin.random.Random.Default);
        return (Uri) wallpaperLoader.load(value);
    }

    /** The wallpaper with this index: see getWallpaperUri. */
    public static Uri imageUri(int index) {
        return getWallpaperUri(index);
    }

    /**
     * Example: 200 returns null, and so does -1, because it is out of range. -99 is replaced by an
     * in-range random index, so it returns a Uri whenever wallpapers are available.
     */
    public static Uri getWallpaperUri(int wpSelected) {
        if (wallpapersAvailable) {
            IntProgression range = wallpaperRange;
            // -99 stands for a random wallpaper.
            if (wpSelected == -99) {
                wpSelected = MathUtils.randomInRange(range, kotlin.random.Random.Default);
            }

            if (wpSelected <= range.last && range.first <= wpSelected) {
                return (Uri) wallpaperLoader.load(wpSelected);
            }
        }
        return null;
    }

    public static final class WallpaperDialog extends BaseDialog {
        public VerticalGridView gridView;

        @Override
        public final int getLayoutId() {
            return R.layout.wallpaper_select;
        }

        @Override
        public final void onShow(Activity activity) {
            super.onShow(activity);
            VerticalGridView grid = (VerticalGridView) dialog.findViewById(R.id.wallpaper_select_list);
            this.gridView = grid;
            LayoutInflater li = LayoutInflater.from(activity);
            GridPresenter gridPresenter = new GridPresenter(gridView, new Presenter() {

                @Override
                public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
                    // Items are the boxed indices added from wallpaperRange.
                    int index = (Integer) item;
                    WallpaperViewHolder holder = (WallpaperViewHolder) viewHolder;
                    Uri wallpaperUri = WallpaperPicker.getWallpaperUri(index);
                    holder.titleView.setText(WallpaperPicker.labelFor(index));
                    ImageView imageView = holder.imageView;
                    // Cancels any request still bound to this recycled view, so an earlier cell's
                    // image cannot land on it.
                    ViewRequests.of(imageView).dispose();
                    ImageEngine ie = ImageEngineProvider.get(imageView.getContext());
                    ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
                    requestBuilder.data = wallpaperUri;

                    requestBuilder.target(imageView);
                    requestBuilder.enableCache(true);
                    // Thumbnails are requested at 300 by 200 pixels.
                    Size finalSize = new Size(
                            new Dimension.Pixels(300),
                            new Dimension.Pixels(200)
                    );
                    requestBuilder.transformation = new SizeResolver(finalSize);
                    requestBuilder.placeholder = null;
                    requestBuilder.errorDrawable = null;
                    requestBuilder.fallbackDrawable = null;
                    requestBuilder.animate = true;
                    requestBuilder.scaleType = 1;
                    requestBuilder.quality = 1;
                    // Gray is shown while loading and the report icon on error.
                    requestBuilder.placeholderResId = android.R.color.darker_gray;
                    requestBuilder.errorResId = android.R.drawable.ic_menu_report_image;
                    ie.enqueue(requestBuilder.build());
                    View itemView = holder.view;
                    // Rebound on every bind, so the listener always carries the index the cell now
                    // shows.
                    itemView.setOnClickListener(new WallpaperClickListener(index, activity, WallpaperDialog.this));
                }

                @Override
                public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
                    View view = li.inflate(R.layout.cell_wallpaper, parent, false);
                    view.setFocusable(true);
                    view.setFocusableInTouchMode(true);
                    view.setClickable(true);
                    return new WallpaperViewHolder(view);
                }

                @Override
                public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
                    // Cancels a pending load when a cell leaves the grid.
                    WallpaperViewHolder holder = viewHolder instanceof WallpaperViewHolder ? (WallpaperViewHolder) viewHolder : null;
                    if (holder != null) {
                        ImageView imageView = holder.imageView;
                        if (imageView != null) {
                            ViewRequests.of(imageView).dispose();
                        }
                    }
                }
            }, null, null, null, null, true, null, 0, 0, 3836);
            int columnsAmount = 2;

            // The second argument is true only when the grid is not in touch mode.
            gridPresenter.configureScroll(columnsAmount, !gridView.isInTouchMode());
            // Only 0..188 are listed; -99 and -1 never appear as cells.
            ArrayList<Integer> items = new ArrayList<>();
            IntRangeIterator iterator = (IntRangeIterator) WallpaperPicker.wallpaperRange.iterator();
            while (iterator.hasNext) {
                items.add(iterator.nextInt());
            }

            gridPresenter.replaceItems(items);

            // Selects the stored index; any exception from selectItem is reported rather than
            // propagated.
            Runnable positionSync = new Runnable() {
                @Override
                public final void run() {
                    try {
                        gridPresenter.selectItem(AppSettings.wallpaperIndex.get(), null);
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                    }
                }
            };
            // Fixed at 50, so the postDelayed branch is always the one taken.
            long delay = 50L;
            if (delay <= 0L) {
                ((Handler) NetworkUtils.sharedLogger.getValue()).post(positionSync);
            } else {
                ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(positionSync, delay);
            }

            // Shown last, after the grid has its adapter and items.
            dialog.show();
        }

        public WallpaperDialog(int style) {
            super(style);
        }

        /**
         * Caches the title and image views of one inflated cell_wallpaper cell.
         */
        public static final class WallpaperViewHolder extends Presenter.ViewHolder {
            public final TextView titleView;
            public final ImageView imageView;

            public WallpaperViewHolder(View itemView) {
                super(itemView);
                View title = itemView.findViewById(R.id.wallpaper_title);
                this.titleView = (TextView) title;
                View image = itemView.findViewById(R.id.app_wallpaper);
                this.imageView = (ImageView) image;
            }
        }
    }
}
