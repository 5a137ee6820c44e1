/*
 * Shows the details of a programme, channel or VOD item in a panel and, when allowed, a small live
 * video preview beside them. Callers ask for an update through requestUpdate or one of its alias
 * names, which numbers the request from updateCounter and schedules a DescriptionLoadTask. The
 * loaded data comes back through bindContent into applyDescription, which reveals only the views
 * that have data after clearViews hid them all. applyDescription may start a DispatchTask for the
 * preview, and scheduleUpdate, reached through tryShow, checks the channel's playlist session and
 * the request number before posting the preview task to the main thread. Any increment of
 * updateCounter, such as the one in cancelPreview, makes older requests stale, and lifecycle
 * callbacks cancel the preview when the view loses its window, focus or visibility.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import kotlin.jvm.functions.Function0;

import app.util.ObjectUtils;

import app.collections.ArrayUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;

import com.google.android.gms.internal.cast.m5_2;

import app.core.DeviceInfo;
import app.core.TimeFormats;
import app.core.UiHelper;


import demo.DemoMode;

import app.display.PlaybackState;

import app.epg2.Epg;

import app.serial.StringUtils;

import app.core3.HintBuilder;

import w2.ImageEngine;
import w2.ImageEngineProvider;

import j3.Transformation;

import app.lang.Lazy;
import app.lang.Triple;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import app.model2.Channel2;
import app.model2.Show;

import player.StringFormat;
import player.VideoPlayer;

import app.ui.PosterTransformation;
import app.ui.WallpaperPicker;

import app.playback.BaseProvider;
import app.playback.PlaylistStore;
import app.actions.StreamFilter;
import app.channels.Closeables;

import g3.ImageRequest;

import app.core2.NetworkUtils;

import app.settings.Settings2;

import app.text.StringChecks;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;

import app.tasks.ActionTask;
import app.tasks.AppConstantsSupplier;
import app.tasks.ConfigValueSupplier;
import app.tasks.DescriptionLoadTask;
import app.tasks.DispatchTask;
import app.tasks.ParamActionTask;
import app.tasks.SettingsSupplier;
import app.tasks.StartupTask;
import app.units.UnitLabels;

import app.text.Concat;

import l3.Transformations;

import app.channels.TaskScheduler;

import app.folder.VodNode;

import appnovatica.tv.R;

/**
 * The static helpers take the view as an explicit first argument instead of acting on this. They
 * share instance state with the instance methods: updateCounter, lastShowRef, showVideoPreview and
 * the preview flags.
 */
public class ShowDescriptionView extends RelativeLayout {
    /**
     * Assigned 0 in the static initializer at the end of the class.
     */
    public static final int initialFlags;
    /** Read by the shared tasks before they use the class; it holds no setting. */
    public static final int FLAGS = 0;

    /**
     * Weak reference to the item last shown, so the panel does not keep it alive. requestUpdate
     * compares its referent with a new refresh-only request, and update sets it to null so that no
     * later refresh-only request matches.
     */
    public WeakReference<Object> lastShowRef;
    public WeakReference<Epg> lastBroadcastRef;
    public boolean withHints = true;
    /**
     * In the layout editor both limits are 2; otherwise they come from the settings when the view
     * is created.
     */
    public int maxPrevShows = isInEditMode() ? 2 : (int) Settings2.MAX_PREV_SHOWS.getLong(true);
    public int maxNextShows = isInEditMode() ? 2 : (int) Settings2.MAX_NEXT_SHOWS.getLong(true);
    /**
     * Lets only one update run at a time; a call that finds it taken returns at once without
     * clearing anything.
     */
    public final Semaphore updateLock = new Semaphore(1);
    /**
     * Generation number for requests. requestUpdate takes a new value or reuses the current one as
     * a request's id, cancelPreview increments it, and scheduleUpdate refuses an id that no longer
     * equals it. For example, a request gets id 5, cancelPreview then makes the counter 6, and
     * scheduleUpdate with id 5 returns false.
     */
    public final AtomicInteger updateCounter = new AtomicInteger(0);
    /**
     * Null until the first request with refreshOnly false decides it in requestUpdate. Only TRUE
     * lets applyDescription start the preview chain, and startPreview and stopPreview touch the
     * video view only when it is TRUE.
     */
    public Boolean showVideoPreview;
    public boolean previewInPlayer;
    public boolean previewDisabled;
    public boolean posterAllowed = true;
    public boolean posterAllowedAlways;
    public boolean largePreview;
    public boolean mediaSizeInitialized;
    public boolean mediaVideoSizeInitialized;
    public boolean showVodPath;
    public boolean descriptionManualScrollAllowed = true;
    public boolean videoPreviewAllowed = true;
    public boolean validateNumOfConnectionsForPreview = true;

    /**
     * Each value is computed on the first getValue and then cached. previewDelay is the delay, in
     * milliseconds, before the preview task is posted. infoVisible gates the metadata fields in
     * applyDescription. When descriptionShown is true, applyDescription and update leave the
     * preview running. descriptionProvider supplies the hint text that update shows.
     */
    public final Lazy previewDelay = new Lazy<>(new ConfigValueSupplier(0));
    public final Lazy infoVisible = new Lazy<>(new StartupTask(0));
    public final Lazy descriptionShown = new Lazy<>(new AppConstantsSupplier(0));
    public final Lazy descriptionProvider = new Lazy<>(new SettingsSupplier(0));

    /**
     * Found once in the constructor. Views checked for null below may be missing from a layout.
     * yearView, categoriesView, actorsView, directorView and descriptionView are used without
     * checks, so every layout returned by getLayoutResId must contain them.
     */
    public final View holder;
    public final TextView channelView;
    public final View currentShowBlock;
    public final View blockWithYear;
    public final TextView showNameView;
    public final TextView episodeNameView;
    public final TextView yearView;
    public final TextView minAgeView;
    public final TextView durationView;
    public final TextView ratingView;
    public final TextView categoriesView;
    public final TextView actorsView;
    public final TextView directorView;
    public final TextView descriptionView;
    public final ListView prevShowsList;
    public final ListView nextShowsList;
    public final View categoriesBlock;
    public final View castBlock;
    public final View producerBlock;

    public TextView previewLabel;
    /**
     * Player of the preview. cancelPreview calls reload on it, and onDetachedFromWindow drops the
     * reference.
     */
    public VideoPlayer descriptionJob;
    public final ImageView posterView;
    /**
     * Created once by startPreview; its alpha is 0 while no preview is shown.
     */
    public View videoPreview;

    public ShowDescriptionView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowDescriptionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, 0);
        // Called from the constructor, so a subclass override of getLayoutResId runs before the
        // subclass's own fields are initialized.
        View.inflate(context, getLayoutResId(), this);

        holder = findViewById(R.id.desc_view_holder);
        channelView = findViewById(R.id.channel);
        currentShowBlock = findViewById(R.id.current_show_desc_block);
        blockWithYear = findViewById(R.id.block_with_year);
        showNameView = findViewById(R.id.show_name);
        episodeNameView = findViewById(R.id.show_episode_name);
        yearView = findViewById(R.id.year);
        minAgeView = findViewById(R.id.min_age);
        durationView = findViewById(R.id.duration);
        ratingView = findViewById(R.id.rating);
        categoriesView = findViewById(R.id.categories);
        actorsView = findViewById(R.id.actors);
        directorView = findViewById(R.id.director);
        descriptionView = findViewById(R.id.description);
        posterView = findViewById(R.id.poster);
        prevShowsList = findViewById(R.id.prev_shows_block);
        nextShowsList = findViewById(R.id.next_shows_block);
        categoriesBlock = findViewById(R.id.block_with_categories);
        castBlock = findViewById(R.id.block_with_cast);
        producerBlock = findViewById(R.id.block_with_producer);

        if (!isInEditMode()) {
            // The opacity setting is cut to whole tenths and then scaled to 0 to 255. A setting of
            // 75 gives 75 / 10.0 = 7.5, truncated to 7, and 7 * 255 / 10 = 178. Shifted into the
            // top byte, this gives a black background with alpha 178.
            int alpha = (int) ((int) Settings2.DESC_BG_OPACITY.getLong(true) / 10.0) * 255 / 10;
            holder.setBackgroundColor(alpha << 24);

            // descriptionManualScrollAllowed is read only here, during construction, so it still
            // holds its initial true. Its setter does not change a movement method that is already
            // installed.
            if ((DeviceInfo.isDebugBuild() || descriptionView.isInTouchMode())
                    && descriptionManualScrollAllowed) {
                descriptionView.setMovementMethod(new ScrollingMovementMethod());
            }
        }
    }

    /** applyDescription under the name that the description loader binds its result with. */
    public static final void bindContent(ShowDescriptionView view, String channelName, Epg broadcast, Show show,
            List prevShows, List nextShows, Channel2 channel, VodNode vodItem, String description, int updateId,
            boolean noPreview) {
        applyDescription(view, channelName, broadcast, show, prevShows, nextShows, channel, vodItem, description, updateId, noPreview);
    }

    /**
     * Expects a panel that clearViews has just emptied. It reveals each field only when its data
     * is present, and it hides again only the name, the episode, the poster and the group blocks.
     * description must not be null, because its length is read without a check.
     */
    public static final void applyDescription(ShowDescriptionView view, String channelName, Epg broadcast, Show show,
            List prevShows, List nextShows, Channel2 channel, VodNode vodItem, String description, int updateId,
            boolean noPreview) {
        List emptyList = EmptyLists.EMPTY;
        View currentShowBlock = view.currentShowBlock;
        if (currentShowBlock != null) {
            // The block opens for any channel name, non-empty description, show, broadcast or VOD
            // item; an empty description alone does not reveal it.
            if (channelName != null || description.length() > 0 || show != null || broadcast != null || vodItem != null) {
                currentShowBlock.setVisibility(VISIBLE);
            }
        }

        ImageView poster = view.posterView;
        if (poster != null) {
            // The poster comes from the broadcast image, or from a picked wallpaper URI in demo
            // mode. When that gives null, the VOD item's image is used instead.
            String posterUrl;
            if (broadcast != null) {
                if (!DemoMode.active) {
                    posterUrl = broadcast.image;
                } else {
                    Uri uri = WallpaperPicker.pick();
                    posterUrl = uri != null ? uri.toString() : null;
                }
            } else {
                posterUrl = null;
            }
            if (posterUrl == null && vodItem != null) {
                String vodPoster = vodItem.info.image;
                if (vodPoster != null) {
                    posterUrl = vodPoster;
                }
            }
            // The poster is handled only when posterAllowedAlways is set, or when the preview is
            // not disabled and posters are allowed. Otherwise its visibility stays as clearViews
            // left it. With no URL, or with the NO_POSTERS setting on, posterAllowedAlways keeps
            // the poster's space (INVISIBLE) instead of collapsing it (GONE).
            if (view.posterAllowedAlways || (!view.previewDisabled && view.posterAllowed)) {
                if (posterUrl != null && !Settings2.NO_POSTERS.getBoolean(true)) {
                    view.posterView.setVisibility(VISIBLE);
                    ImageView target = view.posterView;
                    ImageEngine engine = ImageEngineProvider.get(target.getContext());
                    ImageRequest.Builder builder = new ImageRequest.Builder(target.getContext());
                    builder.data = posterUrl;
                    builder.target(target);
                    builder.crossfade(true);
                    builder.transformations = Transformations.copyOf(
                            ArrayUtils.toList(new Transformation[]{new PosterTransformation()}));
                    // The image engine loads the poster asynchronously into the ImageView, with a
                    // crossfade and the poster transformation applied.
                    engine.enqueue(builder.build());
                } else {
                    view.posterView.setVisibility(view.posterAllowedAlways ? INVISIBLE : GONE);
                }
            }
        }

        // The channel name is shown only while infoVisible is true; a missing channelView is
        // skipped.
        if (channelName != null && (Boolean) view.infoVisible.getValue()) {
            TextView channelView = view.channelView;
            if (channelView != null) {
                channelView.setVisibility(VISIBLE);
                channelView.setText(channelName);
            }
        }

        int yearValue;
        Integer year;
        // A year of 0 or less counts as unknown and is not shown.
        if ((Boolean) view.infoVisible.getValue() && broadcast != null && (yearValue = broadcast.year) > 0) {
            year = yearValue;
        } else {
            year = null;
        }
        Integer minAge;
        if ((Boolean) view.infoVisible.getValue()) {
            int ageValue;
            // A positive broadcast age rating wins. Otherwise a VOD item flagged adult gets 18;
            // adult null or FALSE gives no age.
            if (broadcast != null && (ageValue = broadcast.ageRating) > 0) {
                minAge = ageValue;
            } else if (vodItem != null && ObjectUtils.areEqual(vodItem.adult, Boolean.TRUE)) {
                minAge = 18;
            } else {
                minAge = null;
            }
        } else {
            minAge = null;
        }
        if (year != null || minAge != null) {
            if (minAge != null && view.minAgeView == null) {
                // no separate age view: year and age go into the year view as tags
                ArrayList parts = ArrayUtils.filterNotNull(
                        new String[]{year != null ? String.valueOf(year) : null, minAge + "+"});
                // Without a separate age view, the age and any year become tags in yearView. With
                // no year and an age of 16, parts holds only "16+".
                view.yearView.setText(UiHelper.buildSpannedList(parts, null,
                        UiHelper.getColorAttr(view.getContext(), R.attr.fg_normal),
                        UiHelper.getColorAttr(view.getContext(), R.attr.bg_light), Double.valueOf(0.4), null, 146));
                view.yearView.setVisibility(VISIBLE);
            } else {
                if (year != null) {
                    view.yearView.setText(String.valueOf(year));
                    view.yearView.setVisibility(VISIBLE);
                }
                if (minAge != null) {
                    TextView minAgeView = view.minAgeView;
                    if (minAgeView != null) {
                        minAgeView.setText(minAge + "+");
                        minAgeView.setVisibility(VISIBLE);
                    }
                }
            }
        }

        if (broadcast != null && broadcast.endTime > 0L && (Boolean) view.infoVisible.getValue()
                && view.durationView != null) {
            Resources resources = view.getResources();
            // The span is built from each time in whole seconds. A start of 0 ms and an end of 5
            // 400 000 ms give 5400 s, so totalMinutes = 90, hours = 1 and minutes = 30.
            int seconds = (int) (broadcast.endTime / 1000L) - (int) (broadcast.startTime / 1000L);
            String[] unitLabels = TimeFormats.unitLabels;
            boolean negative = seconds < 0;
            int totalMinutes = (negative ? -seconds : seconds) / 60;
            int hours = totalMinutes / 60;
            int minutes = totalMinutes % 60;
            String durationText;
            // A span under one minute, for example 45 s, gives 0 h and 0 min, so no text is set
            // and durationView stays hidden.
            if (hours == 0 && minutes == 0) {
                durationText = null;
            } else {
                String hoursText;
                if (hours > 0) {
                    String hoursNumber = StringFormat.concatNumber("", hours);
                    // Each unit label is the first character of its localized string. It is cached
                    // in slot 1 (hours) or slot 2 (minutes) of the shared TimeFormats.unitLabels
                    // array, so later calls skip the resource lookup.
                    String hourLabel = unitLabels[1];
                    if (hourLabel == null) {
                        hourLabel = "" + resources.getString(R.string.hours).charAt(0);
                        unitLabels[1] = hourLabel;
                    }
                    hoursText = StringFormat.concat(hoursNumber, hourLabel, " ");
                } else {
                    hoursText = "";
                }
                // When hours are shown and minutes are below 10, an extra "0" argument goes in
                // before the minutes; with no hours the minutes follow hoursText, which is then
                // empty.
                String minutesText = (minutes < 10 && hours > 0 ? m5_2.i(hoursText, "0") : hoursText) + minutes;
                String minuteLabel = unitLabels[2];
                if (minuteLabel == null) {
                    minuteLabel = "" + resources.getString(R.string.minutes).charAt(0);
                    unitLabels[2] = minuteLabel;
                }
                durationText = m5_2.i(minutesText, minuteLabel);
                // An end before the start gives a negative span. It is formatted from the absolute
                // value and then gets a leading "-".
                if (negative) {
                    durationText = Concat.prefix("-", durationText);
                }
            }
            if (durationText != null) {
                view.durationView.setText(durationText);
                view.durationView.setVisibility(VISIBLE);
            }
        }

        // Only ratings above 1.0 are shown, so 1.0 itself stays hidden. The format always keeps
        // one fraction digit, so a rating of 7 appears as "7.0".
        if (broadcast != null && broadcast.rating > 1.0 && (Boolean) view.infoVisible.getValue()) {
            TextView ratingView = view.ratingView;
            if (ratingView != null) {
                DecimalFormat format = new DecimalFormat("#.#");
                format.setDecimalSeparatorAlwaysShown(true);
                format.setMinimumFractionDigits(1);
                ratingView.setText(format.format(broadcast.rating));
                ratingView.setVisibility(VISIBLE);
            }
        }

        if (broadcast != null && (Boolean) view.infoVisible.getValue()) {
            // Categories and genres are merged, with a missing list treated as empty. The
            // hidden-category set is read again for each item, the remaining names are joined with
            // " · ", and the view stays hidden when nothing is left.
            List<String> categories = broadcast.getCategories();
            List firstCategories = categories == null ? emptyList : categories;
            List<String> genres = broadcast.getGenres();
            ArrayList allCategories = ListUtils.plus(firstCategories, genres != null ? genres : emptyList);
            if (allCategories.isEmpty()) {
                allCategories = null;
            }
            if (allCategories != null) {
                ArrayList visibleCategories = new ArrayList<>();
                int size = allCategories.size();
                int index = 0;
                while (index < size) {
                    Object item = allCategories.get(index);
                    index++;
                    String category = (String) item;
                    if (!((Set) StreamFilter.hiddenCategories.getValue()).contains(category)) {
                        visibleCategories.add(item);
                    }
                }
                if (visibleCategories.isEmpty()) {
                    visibleCategories = null;
                }
                if (visibleCategories != null) {
                    view.categoriesView.setVisibility(VISIBLE);
                    view.categoriesView.setText(ListUtils.joinToString(visibleCategories, " \u00b7 ", null, null, null, 62));
                }
            }
            // Cast and directors are each joined with ". ". A null or empty list leaves its view
            // hidden.
            List<String> actors = broadcast.getCast();
            if (actors != null) {
                if (actors.isEmpty()) {
                    actors = null;
                }
                if (actors != null) {
                    view.actorsView.setVisibility(VISIBLE);
                    view.actorsView.setText(ListUtils.joinToString(actors, ". ", null, null, null, 62));
                }
            }
            List<String> directors = broadcast.getDirectors();
            if (directors != null) {
                if (directors.isEmpty()) {
                    directors = null;
                }
                if (directors != null) {
                    view.directorView.setVisibility(VISIBLE);
                    view.directorView.setText(ListUtils.joinToString(directors, ". ", null, null, null, 62));
                }
            }
        }

        // In demo mode the real show title is not used. With a broadcast the title comes from
        // Closeables.hiddenString, with only a show it comes from DemoMode.sampleTitle, and with
        // neither it is empty.
        if (DemoMode.active) {
            TextView showNameView = view.showNameView;
            if (showNameView != null) {
                showNameView.setVisibility(VISIBLE);
                String title = "";
                if (broadcast != null) {
                    String[] table = UnitLabels.labels;
                    Closeables.hiddenString(20212116094976L, table);
                    title = Closeables.hiddenString(20229295964160L, table);
                } else if (show != null) {
                    title = DemoMode.sampleTitle();
                }
                showNameView.setText(title);
            }
        } else if (view.showNameView != null && (Boolean) view.infoVisible.getValue()) {
            String name = null;
            String showTitle;
            // The show's own title wins over the broadcast title. With neither, the name view is
            // hidden again.
            if (show != null && (showTitle = show.getTitle()) != null) {
                name = showTitle;
            } else if (broadcast != null) {
                name = broadcast.title;
            }
            if (name != null) {
                view.showNameView.setVisibility(VISIBLE);
                view.showNameView.setText(name);
            } else {
                view.showNameView.setVisibility(GONE);
            }
        }

        if (view.episodeNameView != null) {
            // The episode line needs infoVisible and a broadcast that is not empty. In every other
            // case the view is hidden.
            if ((Boolean) view.infoVisible.getValue() && broadcast != null && !broadcast.isEmpty()) {
                view.episodeNameView.setVisibility(VISIBLE);
                view.episodeNameView.setText(broadcast.getEpisodeLabel());
            } else {
                view.episodeNameView.setVisibility(GONE);
            }
        }

        // A blank description leaves the view hidden. scrollTo(0, 0) clears any scroll position
        // left over from earlier text.
        if (!StringChecks.isBlank(description)) {
            view.descriptionView.setVisibility(VISIBLE);
            view.descriptionView.setText(description);
            view.descriptionView.scrollTo(0, 0);
        }

        // The group blocks copy the visibility of their fields, so this must run after all fields
        // are set. The year block opens if any one of year, age, rating or duration is visible.
        View blockWithYear = view.blockWithYear;
        if (blockWithYear != null) {
            int blockVisibility = GONE;
            if (view.yearView.getVisibility() == VISIBLE
                    || (view.minAgeView != null && view.minAgeView.getVisibility() == VISIBLE)
                    || (view.ratingView != null && view.ratingView.getVisibility() == VISIBLE)
                    || (view.durationView != null && view.durationView.getVisibility() == VISIBLE)) {
                blockVisibility = VISIBLE;
            }
            blockWithYear.setVisibility(blockVisibility);
        }
        if (view.categoriesBlock != null) {
            view.categoriesBlock.setVisibility(view.categoriesView.getVisibility());
        }
        if (view.castBlock != null) {
            view.castBlock.setVisibility(view.actorsView.getVisibility());
        }
        if (view.producerBlock != null) {
            view.producerBlock.setVisibility(view.directorView.getVisibility());
        }

        // A list appears only when it has items. Its adapter is created on first use and then
        // reused, and it is cleared before each refill so that entries do not pile up across
        // calls. Every item must be an Epg, because of the cast in the loop.
        if (prevShows != null && !prevShows.isEmpty()) {
            if (view.prevShowsList != null) {
                view.prevShowsList.setVisibility(VISIBLE);
                ShowListAdapter adapter = (ShowListAdapter) view.prevShowsList.getAdapter();
                if (adapter == null) {
                    adapter = view.new ShowListAdapter(view.getContext(), 0);
                    view.prevShowsList.setAdapter(adapter);
                }
                adapter.clear();
                for (Epg item : (List<Epg>) prevShows) {
                    adapter.add(new Triple<>(TimeFormats.formatTime(item.startTime, TimeFormats.TIME_FORMAT),
                            item.getDisplayTitle(), TimeFormats.formatShift(item.startTime, view.getResources())));
                }
            }
        }
        if (nextShows != null && !nextShows.isEmpty()) {
            if (view.nextShowsList != null) {
                view.nextShowsList.setVisibility(VISIBLE);
                ShowListAdapter adapter = (ShowListAdapter) view.nextShowsList.getAdapter();
                if (adapter == null) {
                    adapter = view.new ShowListAdapter(view.getContext(), 0);
                    view.nextShowsList.setAdapter(adapter);
                }
                adapter.clear();
                for (Epg item : (List<Epg>) nextShows) {
                    adapter.add(new Triple<>(TimeFormats.formatTime(item.startTime, TimeFormats.TIME_FORMAT),
                            item.getDisplayTitle(), TimeFormats.formatShift(item.startTime, view.getResources())));
                }
            }
        }

        // noPreview skips this part. When descriptionShown is true, the preview is left as it is.
        // Otherwise, if the preview is allowed and decided TRUE and a channel is given, a
        // DispatchTask carrying updateId runs in the background and the method returns. In every
        // other case the preview is stopped.
        if (!noPreview && !(Boolean) view.descriptionShown.getValue()) {
            if (view.videoPreviewAllowed && ObjectUtils.areEqual(view.showVideoPreview, Boolean.TRUE) && channel != null) {
                TaskScheduler.runInBackground(TaskScheduler.INSTANCE, new DispatchTask(view, channel, broadcast, show, updateId));
                return;
            }
            view.stopPreview();
        }
    }

    /** requestUpdate under the names that the lists use when an item is focused. */
    public static void bind(ShowDescriptionView view, Object item, Function0 callback, int defaults) {
        requestUpdate(view, item, callback, defaults);
    }

    public static void show(ShowDescriptionView view, Object item, Function0 callback, int defaults) {
        requestUpdate(view, item, callback, defaults);
    }

    public static void requestUpdate$default(ShowDescriptionView view, Object show, Function0 callback, int defaults) {
        requestUpdate(view, show, callback, defaults);
    }

    /**
     * Decodes the bits of defaults. Bit 2 clear means refreshOnly, bit 4 clear means forceNew, and
     * bit 8 set drops the callback. So defaults 0 means refreshOnly and forceNew, defaults 6 means
     * neither, and defaults 4 means refreshOnly without forceNew. A null show does nothing.
     */
    public static void requestUpdate(ShowDescriptionView view, Object show, Function0 callback, int defaults) {
        boolean refreshOnly;
        if ((defaults & 2) != 0) {
            refreshOnly = false;
        } else {
            refreshOnly = true;
        }
        boolean forceNew;
        if ((defaults & 4) != 0) {
            forceNew = false;
        } else {
            forceNew = true;
        }
        Function0 updateCallback = (defaults & 8) != 0 ? null : callback;
        AtomicInteger counter = view.updateCounter;
        if (show != null) {
            int updateId;
            // forceNew always takes a fresh id. A refresh-only request for the same show as
            // lastShowRef reuses the current id, so a task already scheduled with it still counts.
            // A refresh-only request for any other show is dropped, and a request that is not
            // refresh-only takes a fresh id.
            if (forceNew) {
                updateId = counter.incrementAndGet();
            } else {
                Reference reference = view.lastShowRef;
                if (refreshOnly && ObjectUtils.areEqual(reference != null ? reference.get() : null, show)) {
                    updateId = counter.get();
                } else {
                    if (refreshOnly) {
                        return;
                    }
                    updateId = counter.incrementAndGet();
                }
            }
            // For requests that are not refresh-only, showVideoPreview is decided only once, while
            // it is null. It becomes TRUE only when isTrialActive is true, the preview is not
            // disabled, the VIDEO_PREVIEW setting is on and, if previewInPlayer is set,
            // PREVIEW_IN_PLAYER is also on. startPreview then builds the media views.
            if (!refreshOnly) {
                if (view.videoPreviewAllowed && view.showVideoPreview == null) {
                    view.showVideoPreview = !BaseApplication.AppAccess.get().isTrialActive() ? Boolean.FALSE
                            : view.previewInPlayer && !Settings2.PREVIEW_IN_PLAYER.getBoolean(true) ? Boolean.FALSE
                            : view.previewDisabled ? Boolean.FALSE
                            : !Settings2.VIDEO_PREVIEW.getBoolean(true) ? Boolean.FALSE : Boolean.TRUE;
                }
                view.startPreview();
            }
            // The load runs after 50 ms and carries the id, so a newer request made in the
            // meantime turns its result stale.
            NetworkUtils.runDelayed(50L,
                    new DescriptionLoadTask(updateId, view, show, refreshOnly, forceNew, updateCallback));
        }
    }

    /**
     * Bit 1 of defaults forces previewInPlayer to false. Bit 2 clear disables the preview, so
     * defaults 0 gives previewInPlayer = inPlayer and previewDisabled = true, while defaults 3
     * gives false and false.
     */
    public static void setPreviewFlags(ShowDescriptionView view, boolean inPlayer, int defaults) {
        boolean disabled = (defaults & 2) == 0;
        view.previewInPlayer = (defaults & 1) != 0 ? false : inPlayer;
        view.previewDisabled = disabled;
    }

    /** The preview flags under the name that the VOD screen uses: see setPreviewFlags. */
    public static void applyDefaults(ShowDescriptionView view, boolean inPlayer, int defaults) {
        setPreviewFlags(view, inPlayer, defaults);
    }

    /** setFlags under the name that the search panel calls. */
    public static void setInPlayer(ShowDescriptionView view, boolean inPlayer, int defaults) {
        setFlags(view, inPlayer, defaults);
    }

    /** The preview flags under the name that the VOD detail dialog uses: see setPreviewFlags. */
    public static void setFlags(ShowDescriptionView view, boolean inPlayer, int defaults) {
        setPreviewFlags(view, inPlayer, defaults);
    }

    /** Shows the channel's programme in the panel (the guide's preview on first activation). */
    public static void refresh(ShowDescriptionView view, Channel2 channel) {
        // Defaults 0 makes this a refresh-only request with forceNew. It always takes a new id,
        // skips the preview setup and passes no callback.
        requestUpdate(view, channel, null, 0);
    }

    /** refresh under the name that the guide's first click on a channel uses. */
    public static void showChannel(ShowDescriptionView view, Channel2 channel) {
        refresh(view, channel);
    }

    /** Stops the preview and empties the panel, as before the clicked channel plays. */
    public final void clear() {
        stopPreview();
        clearViews();
    }

    public static void runForChannel(ShowDescriptionView view, Channel2 channel) {
        // Hands the channel to a ParamActionTask that runs on the main thread.
        NetworkUtils.runOnMain(new ParamActionTask(view, 0, channel));
    }

    /**
     * Builds the media views at most once per view: the video surface when the preview is TRUE,
     * the poster height, and the optional label.
     */
    public void startPreview() {
        // One lazily computed height is shared by the video surface and the poster, so both get
        // the same height; it is computed only if one of them needs it.
        Lazy posterHeight = new Lazy(new ActionTask(1, this));

        if (videoPreviewAllowed && ObjectUtils.areEqual(showVideoPreview, true) && !mediaVideoSizeInitialized) {
            mediaVideoSizeInitialized = true;

            ViewGroup media_holder = findViewById(R.id.media_holder);

            int capabilities = getCodecForPreview();
            // getCodecForPreview returns only 1, 3, 5 or 6, so only codec 5 gets a VideoView; the
            // others get a plain SurfaceView. A VideoView is made non-clickable, non-focusable and
            // disabled.
            SurfaceView videoPreviewLocal = ((capabilities == 1) || (capabilities == 3) || (capabilities == 6))
                    ? new SurfaceView(getContext())
                    : new VideoView(getContext());
            if (videoPreviewLocal instanceof VideoView) {
                ((VideoView) videoPreviewLocal).setClickable(false);
                ((VideoView) videoPreviewLocal).setFocusable(false);
                ((VideoView) videoPreviewLocal).setEnabled(false);
            }
            // The surface is drawn above other media surfaces in the window and starts fully
            // transparent; stopPreview sets it back to transparent.
            videoPreviewLocal.setZOrderMediaOverlay(true);
            videoPreviewLocal.setAlpha(0f);
            videoPreview = videoPreviewLocal;

            FrameLayout.LayoutParams mediaHolderLayout = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    ((Number) posterHeight.getValue()).intValue(), Gravity.CENTER);
            media_holder.addView(videoPreviewLocal, mediaHolderLayout);
        }

        // The poster height is set only once; a poster without layout params keeps its size.
        if (!mediaSizeInitialized) {
            if (posterAllowed && posterView != null) {
                ViewGroup.LayoutParams posterLayout = posterView.getLayoutParams();
                if (posterLayout != null) {
                    posterLayout.height = ((Number) posterHeight.getValue()).intValue();
                }
            }
            mediaSizeInitialized = true;
        }

        // The label is added only when a video surface exists and the PREVIEW_LABEL setting equals
        // "num". It sits at the bottom end corner of media_holder, with a 1 dp black shadow.
        if ((videoPreview != null) && (previewLabel == null)
                && ObjectUtils.areEqual(Settings2.PREVIEW_LABEL.getString(true), "num")) {

            ViewGroup media_holder = findViewById(R.id.media_holder);
            if (media_holder != null) {
                TextView previewLabelLocal = new TextView(getContext());
                previewLabelLocal.setTextScaleX(0.8f);
                previewLabelLocal.setAlpha(0.8f);
                previewLabelLocal.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getCachedDimension(getContext(), R.attr.font_very_tiny));
                previewLabelLocal.setShadowLayer(UiHelper.dpToPx(1), 0f, 0f, 0xFF000000);
                previewLabel = previewLabelLocal;

                FrameLayout.LayoutParams mediaHolderLayout = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END);
                media_holder.addView(previewLabelLocal, mediaHolderLayout);
            }
        }
    }

    /**
     * Subclasses may return another layout, which must hold the ids that are looked up without
     * null checks.
     */
    public int getLayoutResId() {
        return R.layout.show_desc_view_v;
    }

    /**
     * Codecs 3, 5 and 6 pass through unchanged, and any other value falls back to 1; for example,
     * 2 gives 1.
     */
    public final int getCodecForPreview() {
        int codec = Settings2.PREVIEW_CODEC.getInt();
        switch (codec) {
            case 3:
            case 5:
            case 6:
                return codec;
        }
        return 1;
    }

    /**
     * Empties the panel and, unless forced, shows the hint text when hints are on. A forced call,
     * or descriptionShown being false, also stops the preview.
     */
    public final void update(boolean forced) {
        TextView descriptionView = this.descriptionView;
        Semaphore updateLock = this.updateLock;

        if (!updateLock.tryAcquire()) return;  // if busy - skip
        try {
            // Clearing lastShowRef means no later refresh-only request counts as a repeat of the
            // same show.
            this.lastShowRef = null;

            clearViews();

            // A blank hint becomes null and leaves the panel empty.
            if (!forced && withHints) {
                boolean interactiveTouch = isInTouchMode();
                String descText = StringUtils.nullIfBlank(((HintBuilder) descriptionProvider.getValue()).getHintText(getContext(), interactiveTouch, previewInPlayer));
                if (descText != null) {
                    if (currentShowBlock != null) {
                        currentShowBlock.setVisibility(VISIBLE);
                    }
                    descriptionView.setVisibility(VISIBLE);
                    descriptionView.setText(descText);
                    descriptionView.scrollTo(0, 0);
                }
            }

            if (forced || !(boolean) descriptionShown.getValue()) {
                stopPreview();
            }

        } finally {
            updateLock.release();
        }
    }

    /**
     * Hides every field and group, and also empties the description text. When posterAllowedAlways
     * is set, the poster keeps its space (INVISIBLE).
     */
    public final void clearViews() {
        if (posterView != null) {
            posterView.setVisibility(posterAllowedAlways ? INVISIBLE : GONE);
        }

        if (channelView != null) {
            channelView.setVisibility(GONE);
        }
        if (currentShowBlock != null) {
            currentShowBlock.setVisibility(GONE);
        }
        if (blockWithYear != null) {
            blockWithYear.setVisibility(GONE);
        }
        yearView.setVisibility(GONE);
        if (minAgeView != null) {
            minAgeView.setVisibility(GONE);
        }
        if (durationView != null) {
            durationView.setVisibility(GONE);
        }
        if (ratingView != null) {
            ratingView.setVisibility(GONE);
        }
        categoriesView.setVisibility(GONE);
        actorsView.setVisibility(GONE);
        directorView.setVisibility(GONE);
        if (showNameView != null) {
            showNameView.setVisibility(GONE);
        }
        if (episodeNameView != null) {
            episodeNameView.setVisibility(GONE);
        }
        descriptionView.setVisibility(GONE);
        descriptionView.setText("");
        if (prevShowsList != null) {
            prevShowsList.setVisibility(GONE);
        }
        if (nextShowsList != null) {
            nextShowsList.setVisibility(GONE);
        }
        if (categoriesBlock != null) {
            categoriesBlock.setVisibility(GONE);
        }
        if (castBlock != null) {
            castBlock.setVisibility(GONE);
        }
        if (producerBlock != null) {
            producerBlock.setVisibility(GONE);
        }
    }

    /** scheduleUpdate under the name that the posted task calls. */
    public final boolean tryShow(Channel2 channel, Epg broadcast, Show show, int updateId) {
        return scheduleUpdate(channel, broadcast, show, updateId);
    }

    /**
     * Works out an indicator from the channel's playlist session, and returns false when there is
     * none. The checks use the device clock plus NetworkUtils.timeOffset: the broadcast must not
     * start in the future, the channel must not be hidden, and the account attribute "woprv" must
     * not be "1". A broadcast that has already ended gets the session's label for it; otherwise
     * the channel title is used if the show has started or is null.
     */
    public final boolean scheduleUpdate(Channel2 channel, Epg broadcast, Show show, Integer updateId) {

        String indicator = null;
        BaseProvider session = PlaylistStore.getSession(channel);
        if (session != null) {
            if (((broadcast == null) || (broadcast.startTime <= System.currentTimeMillis() + NetworkUtils.timeOffset))
                    && !channel.hidden()
                    && !ObjectUtils.areEqual(session.account.attributes.get("woprv"), "1")
            ) {
                if ((broadcast != null) && (broadcast.endTime < System.currentTimeMillis() + NetworkUtils.timeOffset)) {
                    indicator = session.getLabel(channel, new Show(broadcast), 0);
                } else {
                    if ((show == null) || (show.getStartMillis() <= System.currentTimeMillis() + NetworkUtils.timeOffset)) {
                        indicator = session.getTitle(channel);
                    }
                }
            }
        }

        if (indicator == null) {
            return false;
        }

        // In player mode with a connection limit of 1 or less, the preview goes ahead only while a
        // PlayerActivity is in front, and only if it plays a channel from a different playlist
        // account.
        if (previewInPlayer && validateNumOfConnectionsForPreview && (session.getConnectionLimit() <= 1)) {
            Activity currentActivity = BaseApplication.AppAccess.get().getActivityTracker().getActivity();
            if (!(currentActivity instanceof PlayerActivity)) {
                return false;
            }
            PlaybackState ps = ((PlayerActivity) currentActivity).session;
            if (ps != null && ps.channel.playlistId == session.account.id) {
                return false;
            }
        }

        // An id that no longer equals updateCounter belongs to an outdated request, so nothing is
        // posted. A null id skips this check.
        if (updateId != null) {
            int current = this.updateCounter.get();
            if (updateId != current) {
                return false;
            }

        }

        // The task is posted to the main handler, right away when previewDelay is 0 or less, or
        // after that many milliseconds otherwise. Returning true means it was posted.
        ShowDescriptionViewPreviewTask notify = new ShowDescriptionViewPreviewTask(new WeakReference(this), updateId, this, indicator, channel, broadcast);
        if (((Number) previewDelay.getValue()).longValue() <= 0) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(notify);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(notify, ((Number) previewDelay.getValue()).longValue());
        }
        return true;
    }

    /**
     * Cancels the preview first; then, if a video surface exists and the preview is TRUE, hides it
     * by setting alpha 0.
     */
    public final void stopPreview() {
        cancelPreview();
        if (videoPreviewAllowed && ObjectUtils.areEqual(showVideoPreview, true) && (videoPreview != null)) {
            videoPreview.setAlpha(0f);
        }
    }

    /**
     * Does nothing until a video surface exists. Incrementing updateCounter invalidates every
     * request already scheduled. The player reload and the label reset run directly on the main
     * thread, or are posted to the main handler otherwise; exceptions are reported, not thrown.
     */
    public final void cancelPreview() {
        if (videoPreview == null) {
            return;
        }

        this.updateCounter.incrementAndGet();
        final Runnable r = new Runnable() {
            @Override
            public final void run() {
                try {
                    VideoPlayer player = descriptionJob;
                    if (player != null) {
                        player.reload();
                    }
                    TextView label = previewLabel;
                    if (label != null) {
                        label.setText("");
                    }

                } catch (Exception e) {
                    NetworkUtils.reportException(e, null);
                }
            }
        };
        if (ObjectUtils.areEqual(Looper.getMainLooper(), Looper.myLooper())) {
            r.run();
        } else if (((long) -1) <= 0) {
            ((Handler) NetworkUtils.mainHandler.getValue()).post(r);
        } else {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(r, (long) -1);
        }
    }

    public final View getHolder() {
        return this.holder;
    }

    public final int getMaxPrevShows() {
        return this.maxPrevShows;
    }

    public final void setMaxPrevShows(int maxPrevShows) {
        this.maxPrevShows = maxPrevShows;
    }

    public final int getMaxNextShows() {
        return this.maxNextShows;
    }

    public final void setMaxNextShows(int maxNextShows) {
        this.maxNextShows = maxNextShows;
    }

    public final Boolean getShowVideoPreview() {
        return this.showVideoPreview;
    }

    public final void setShowVideoPreview(Boolean showVideoPreview) {
        this.showVideoPreview = showVideoPreview;
    }

    public final boolean getShowVodPath() {
        return this.showVodPath;
    }

    public final void setShowVodPath(boolean showVodPath) {
        this.showVodPath = showVodPath;
    }

    public final boolean getWithHints() {
        return this.withHints;
    }

    public final void setWithHints(boolean withHints) {
        this.withHints = withHints;
    }

    public final boolean getPosterAllowed() {
        return this.posterAllowed;
    }

    public final void setPosterAllowed(boolean posterAllowed) {
        this.posterAllowed = posterAllowed;
    }

    public final boolean getPosterAllowedAlways() {
        return this.posterAllowedAlways;
    }

    public final void setPosterAllowedAlways(boolean posterAllowedAlways) {
        this.posterAllowedAlways = posterAllowedAlways;
    }

    public final boolean get_largePreview() {
        return this.largePreview;
    }

    public final void set_largePreview(boolean _largePreview) {
        this.largePreview = _largePreview;
    }

    /** An expanded view shows the large preview. */
    public final void setExpanded(boolean expanded) {
        setLargePreview(expanded);
    }

    public void setLargePreview(boolean largePreview) {
        this.largePreview = largePreview;
    }

    public final boolean getMediaSizeInitialized() {
        return this.mediaSizeInitialized;
    }

    public final void setMediaSizeInitialized(boolean mediaSizeInitialized) {
        this.mediaSizeInitialized = mediaSizeInitialized;
    }

    public final boolean getMediaVideoSizeInitialized() {
        return this.mediaVideoSizeInitialized;
    }

    public final void setMediaVideoSizeInitialized(boolean mediaVideoSizeInitialized) {
        this.mediaVideoSizeInitialized = mediaVideoSizeInitialized;
    }

    public final ImageView getPoster() {
        return this.posterView;
    }

    public final View getVideoPreview() {
        return this.videoPreview;
    }

    public final void setVideoPreview(View videoPreview) {
        this.videoPreview = videoPreview;
    }

    public final boolean getVideoPreviewAllowed() {
        return this.videoPreviewAllowed;
    }

    public final void setVideoPreviewAllowed(boolean videoPreviewAllowed) {
        this.videoPreviewAllowed = videoPreviewAllowed;
    }

    public final boolean getDescriptionManualScrollAllowed() {
        return this.descriptionManualScrollAllowed;
    }

    public final void setDescriptionManualScrollAllowed(boolean descriptionManualScrollAllowed) {
        this.descriptionManualScrollAllowed = descriptionManualScrollAllowed;
    }

    public final boolean getValidateNumOfConnectionsForPreview() {
        return validateNumOfConnectionsForPreview;
    }

    public final void setValidateNumOfConnectionsForPreview(boolean validateNumOfConnectionsForPreview) {
        this.validateNumOfConnectionsForPreview = validateNumOfConnectionsForPreview;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        cancelPreview();
        this.descriptionJob = null;
    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (!hasWindowFocus) {
            cancelPreview();
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility != VISIBLE) {
            cancelPreview();
        }
    }

    /**
     * Shows each list entry as a triple of start time, title and time shift, in that order, as
     * applyDescription fills it.
     */
    public final class ShowListAdapter extends ArrayAdapter<Triple<? extends String, ? extends String, ? extends String>> {
        @Override
        public final View getView(int i, View view, ViewGroup viewgroup) {
            ItemViewHolder h;
            // A new row is inflated and gets its holder under tag_holder; a recycled row reuses
            // that holder. A null item returns the row unchanged, keeping whatever text it had.
            if (view == null) {
                view = LayoutInflater.from(getContext()).inflate(R.layout.show_desc_next_show, viewgroup, false);
                h = new ItemViewHolder(view);
                view.setTag(R.id.tag_holder, h);
            } else {
                h = (ItemViewHolder) view.getTag(R.id.tag_holder);
            }
            Triple triple = getItem(i);
            if (triple == null) {
                return view;
            }
            h.timeView.setText((CharSequence) triple.first);
            h.titleView.setText((CharSequence) triple.second);
            h.shiftView.setText((CharSequence) triple.third);
            return view;
        }

        public ShowListAdapter(Context context, int resource) {
            super(context, resource);
        }
    }

    /**
     * Holds the three text views of one row, found once when the row is inflated.
     */
    public static final class ItemViewHolder {
        public final TextView shiftView;
        public final TextView titleView;
        public final TextView timeView;

        public ItemViewHolder(View view) {
            this.timeView = (TextView) view.findViewById(R.id.item_time);
            this.titleView = (TextView) view.findViewById(R.id.item_title);
            this.shiftView = (TextView) view.findViewById(R.id.item_shift);
        }
    }

    static {
        initialFlags = 0;
    }
}
