/*
 * Static UI helpers used across the app's screens. Messages appear as a snackbar in the current
 * window, or as a toast on the main thread when there is no activity. Theme colours and dimensions
 * are read through one small attribute cache, and dp-to-pixel and screen-size maths drive window
 * padding and list scrolling. Channel labels are formatted here, and the category picker and help
 * menu are built as bottom sheets. Process-wide static state is shared: the attribute cache, the
 * touch-mode latch read by focus effects and numbering, and the flag that disables the newer
 * display API after one failure. KeyGuard is a small per-instance key-event filter.
 */
package app.core;

import android.animation.AnimatorInflater;
import android.app.Activity;
import android.graphics.Typeface;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import appnovatica.tv.R;

import app.tasks2.BottomSheet;
import app.tasks2.CustomTabOpener;
import app.tasks2.ActionTask6;
import app.tasks2.MultiActionTask;
import app.tasks2.ParserCallback;
import app.tasks2.TextInputDialog;
import app.tasks.UiActionTask;
import app.tasks.AppConstantsSupplier;
import app.channels.ChannelCache;
import app.channels.EpgRepository;
import app.channels.TaskScheduler;
import app.iptv.ChannelComparator;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.CategoryType;
import app.core2.NetworkUtils;
import app.serial.CharUtils;
import app.serial.StringUtils;
import app.settings.ActionMenu;
import app.settings.AppFlags;
import app.settings.AppSettings;
import app.settings.Settings2;
import app.ui.PillSpan;
import player.StringFormat;
import app.items.DividerItem;
import app.browser.CustomTabs;
import app.prefs.PrefsProvider;
import app.icons.IconBuilder;
import app.ranges.IntProgression;
import app.util.ObjectUtils;
import app.text.Concat;
import kotlin.NoWhenBranchMatchedException;
import app.lang.Lazy;
import app.lang.Pair;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import kotlin.jvm.functions.Function0;
import app.functions.Callback;

import com.google.android.gms.internal.play_billing.z5_2;
import com.google.android.material.snackbar.BaseTransientBottomBar$e;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import studio.daldefen.icon.IconView;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.EditProviderActivity;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainActivity2;
import studio.daldefen.ottnavigator.StudioCache;

public final class UiHelper {
    /** Set once the class is loaded; reading it makes sure the helpers are ready. */
    public static final boolean initialized = true;
    /** The same class-loaded mark under the name that the settings functions read. */
    public static final boolean isInitialized = true;
    /**
     * Latched by isTouchModeSession the first time a view reports touch mode; it is never reset
     * here, so every later check in the process treats the session as touch-driven.
     */
    public static boolean touchModeActive;
    /**
     * Set after Activity.getDisplay throws once, so later getDisplayCompat calls go straight to
     * the window manager's default display.
     */
    public static boolean displayApiBroken;
    /** Read by callers before they show a message; it makes sure the class is loaded. */
    public static boolean enabled = true;
    /** Whether the UI is live; the message and menu callers read it before they show anything. */
    public static boolean active = true;
    /** The same class-loaded mark under the name that other callers read. */
    public static boolean ready = true;
    /** The same class-loaded mark under the name that the programme info dialog reads. */
    public static final boolean mainFlag = true;
    public static final Lazy sharedLogger = new Lazy(new AppConstantsSupplier(18));
    /** The typeface of plain labels (the guide's time labels). */
    public static final Lazy defaultTypeface = new Lazy(() -> Typeface.DEFAULT);
    /** The condensed typeface (sharedLogger holds it) under the name the guide's cells read. */
    public static final Lazy lazyValue = sharedLogger;
    /**
     * The value selectDefault(true) returns.
     */
    public static final int selectAwareId = 307;
    /** The unchecked value that selectDefault(false) gives. */
    public static final int defaultValue = 303;

    /**
     * Keyed only by the theme attribute id and holding at most 10 entries. Whichever context first
     * resolves an attribute fixes its value until the entry is evicted or the cache is cleared.
     * Colour and dimension lookups store their results in this same map.
     */
    public static final LruCache<Integer, Integer> attrCache = new LruCache<>(10);
    /** The same theme attribute cache, under the names that the theme and language dialogs clear. */
    public static final LruCache<Integer, Integer> colorCache = attrCache;
    public static final LruCache<Integer, Integer> cache = attrCache;

    // showMessage under the name most callers use.
    public static void showToast(Activity activity, String str, Number num) {
        showMessage(activity, str, num);
    }

    /**
     * Chooses between two delivery paths. With no activity, a toast is shown on the main handler
     * using the application context. With a live activity, a snackbar is attached to the window's
     * view tree. A finishing activity gets nothing. Failures on either path are reported through
     * NetworkUtils.reportException, not thrown.
     */
    public static void showMessage(Activity activity, final String str, Number num) {
        if (activity == null) {
            // The delay is -1, so the branch below posts the toast to run as soon as the main
            // looper is free, not delayed.
            long longValue = Integer.valueOf(-1).longValue();
            Runnable toastTask = new Runnable() {
                @Override
                public final void run() {
                    try {
                        // The toast is built inside the posted task, so it is always created on
                        // the main thread whatever thread called showMessage.
                        Toast.makeText(BaseApplication.AppAccess.get(), str, 0).show();
                    } catch (Exception th) {
                        NetworkUtils.reportException(th, null);
                    }
                }
            };
            if (longValue <= 0) {
                ((Handler) NetworkUtils.mainHandler.getValue()).post(toastTask);
                return;
            } else {
                ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(toastTask, longValue);
                return;
            }
        }
        try {
            // A finishing activity's window may already be detached, so showing into it is skipped
            // silently.
            if (activity.isFinishing()) {
                return;
            }
            // The decor's root view is the starting point for showSnackbar's upward search for a
            // container.
            showSnackbar(activity.getWindow().getDecorView().getRootView(), str, num);
        } catch (Exception th) {
            NetworkUtils.reportException(th, null);
        }
    }

    /**
     * Shows the text as a snackbar only while at least one activity is tracked as active;
     * otherwise it does nothing. Calls from other threads re-post themselves to the main handler.
     * The snackbar is then built, tinted with the theme's bg_dark colour, and handed to the shared
     * snackbar manager, which shows it now or after the current one.
     */
    public static void showSnackbar(final View view, final String str, final Number num) {
        if (BaseApplication.AppAccess.get().getActivityTracker().activeCount > 0) {
            // Views may only be touched on the main thread. The re-posted call passes a null
            // duration, so the duration is derived again from the text length.
            if (!ObjectUtils.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
                long longValue = Integer.valueOf(-1).longValue();
                Runnable retryTask = new Runnable() {
                    @Override
                    public final void run() {
                        try {
                            UiHelper.showSnackbar(view, str, null);
                        } catch (Exception th) {
                            NetworkUtils.reportException(th, null);
                        }
                    }
                };
                if (longValue <= 0) {
                    ((Handler) NetworkUtils.mainHandler.getValue()).post(retryTask);
                    return;
                } else {
                    ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(retryTask, longValue);
                    return;
                }
            }
            // A null num picks Snackbar.LENGTH_SHORT (-1) for text under 50 characters and
            // LENGTH_LONG (0) otherwise. For example, a 30-character message gives -1 and a
            // 60-character one gives 0. A given num is used as the duration unchanged.
            int duration = num == null ? str.length() < 50 ? -1 : 0 : num.intValue();
            View view2 = view;
            ViewGroup viewGroup = null;
            // Walks up the parents. A CoordinatorLayout or the FrameLayout with id
            // android.R.id.content ends the search at once. Any other FrameLayout is remembered as
            // a fallback and replaced by the next one found further up. The walk stops at the
            // first parent that is not a View.
            while (true) {
                if (view2 instanceof CoordinatorLayout) {
                    viewGroup = (ViewGroup) view2;
                    break;
                }
                if (view2 instanceof FrameLayout) {
                    if (view2.getId() == android.R.id.content) {
                        viewGroup = (ViewGroup) view2;
                        break;
                    } else {
                        viewGroup = (ViewGroup) view2;
                    }
                }
                ViewParent parent = view2.getParent();
                View view3 = parent instanceof View ? (View) parent : null;
                if (view3 == null) {
                    view2 = null;
                    break;
                }
                view2 = view3;
            }
            // Reached only when the view and all its View ancestors contain no FrameLayout or
            // CoordinatorLayout.
            if (viewGroup == null) {
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            }
            Context context = viewGroup.getContext();
            LayoutInflater layoutInflaterFrom = LayoutInflater.from(context);
            // Both attributes in Snackbar.B must resolve for the mtrl layout to be inflated; if
            // either is missing (-1), the design layout is used.
            TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(Snackbar.B);
            int resourceId = typedArrayObtainStyledAttributes.getResourceId(0, -1);
            int resourceId2 = typedArrayObtainStyledAttributes.getResourceId(1, -1);
            typedArrayObtainStyledAttributes.recycle();
            SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) layoutInflaterFrom.inflate((resourceId == -1 || resourceId2 == -1) ? R.layout.design_layout_snackbar_include : R.layout.mtrl_layout_snackbar_include, viewGroup, false);
            // The inflated content layout is passed twice, as the content view and as the content
            // view callback.
            Snackbar snackbar = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
            ((SnackbarContentLayout) snackbar.i.getChildAt(0)).getMessageView().setText(str);
            snackbar.k = duration;
            // The tint colour is resolved from the currently tracked activity's theme when there
            // is one, falling back to the anchor view's context.
            Context themedContext = BaseApplication.AppAccess.get().getActivityTracker().getActivity();
            if (themedContext == null) {
                themedContext = view.getContext();
            }
            ColorStateList colorStateListValueOf = ColorStateList.valueOf(getCachedColor(themedContext, R.attr.bg_dark));
            snackbar.i.setBackgroundTintList(colorStateListValueOf);
            // The duration the manager should use, from snackbar.h(), is read before entering the
            // lock.
            int managedDuration = snackbar.h();
            BaseTransientBottomBar$e callback = snackbar.t;
            com.google.android.material.snackbar.g_2 manager = com.google.android.material.snackbar.g_2.b();
            // Hand the snackbar to the shared snackbar queue and show it when its turn comes
            synchronized (manager.a) {
                // When this snackbar's callback does not own the shown record, it becomes the
                // waiting record. A waiting record that already belongs to the same callback only
                // has its duration updated.
                if (!manager.c(callback)) {
                    com.google.android.material.snackbar.g_2.c_2 nextRecord = manager.d;
                    boolean z = false;
                    if (nextRecord != null && nextRecord.a.get() == callback) {
                        z = true;
                    }
                    if (z) {
                        manager.d.b = managedDuration;
                    } else {
                        manager.d = new com.google.android.material.snackbar.g_2.c_2(managedDuration, callback);
                    }
                    com.google.android.material.snackbar.g_2.c_2 currentRecord = manager.c;
                    // If something is already showing and manager.a(current, 4) accepts it, the
                    // new record stays waiting and the method returns.
                    if (currentRecord != null && manager.a(currentRecord, 4)) {
                        return;
                    }
                    // Otherwise the waiting record is promoted to shown and its callback is asked
                    // to show. If the callback reference has been cleared, the shown slot is
                    // emptied again.
                    manager.c = null;
                    com.google.android.material.snackbar.g_2.c_2 queuedRecord = manager.d;
                    if (queuedRecord != null) {
                        manager.c = queuedRecord;
                        manager.d = null;
                        com.google.android.material.snackbar.g_2.b_2 shownCallback = (com.google.android.material.snackbar.g_2.b_2) queuedRecord.a.get();
                        if (shownCallback != null) {
                            shownCallback.b();
                        } else {
                            manager.c = null;
                        }
                    }
                } else {
                    // The same callback is already showing. Its duration is replaced and its
                    // pending messages on manager.b are removed, and manager.f schedules it again,
                    // which restarts its timeout without a second show.
                    com.google.android.material.snackbar.g_2.c_2 currentRecord = manager.c;
                    currentRecord.b = managedDuration;
                    manager.b.removeCallbacksAndMessages(currentRecord);
                    manager.f(manager.c);
                }
            }
        }
    }

    /**
     * Installs the focus state animator chosen by AppSettings.focusEffect on every non-null view
     * passed. Nothing happens when no view is non-null or the session counts as touch-driven.
     */
    public static void applyFocusAnimator(View... viewArr) {
        View view;
        int length = viewArr.length;
        if (length == 0) {
            return;
        }
        // The first non-null view supplies both the context for loading animators and the view
        // used for the touch-mode check.
        int i = 0;
        while (true) {
            if (i >= length) {
                view = null;
                break;
            } else {
                view = viewArr[i];
                if (view != null) {
                    break;
                } else {
                    i++;
                }
            }
        }
        if (view == null) {
            return;
        }
        if (isTouchModeSession(view)) {
            return;
        }
        // Effect index 0 loads focus_animator_small and index 1 loads focus_animator_normal; any
        // other index leaves the views unchanged.
        int effect = AppSettings.focusEffect.index();
        if (effect != 0) {
            if (effect != 1) {
                return;
            }
            int length3 = viewArr.length;
            for (int i2 = 0; i2 < length3; i2++) {
                View view2 = viewArr[i2];
                if (view2 != null) {
                    // The animator is loaded again for each view, so no two views hold the same
                    // animator instance.
                    view2.setStateListAnimator(AnimatorInflater.loadStateListAnimator(view.getContext(), R.animator.focus_animator_normal));
                }
            }
            return;
        }
        int length4 = viewArr.length;
        for (int i3 = 0; i3 < length4; i3++) {
            View view3 = viewArr[i3];
            if (view3 != null) {
                view3.setStateListAnimator(AnimatorInflater.loadStateListAnimator(view.getContext(), R.animator.focus_animator_small));
            }
        }
    }

    /**
     * Pads the window's content view by Settings2.screenPadding, and only while
     * ActionMenu.MenuFlags.showIcons is set and DeviceInfo.app() is false. Zero or a null window
     * leaves the padding as it is. Positive values are dp applied equally on all four sides, and
     * padding is rewritten only when the left padding differs.
     */
    public static void applyWindowPadding(Window window) {
        if (ActionMenu.MenuFlags.showIcons) {
            if (DeviceInfo.app()) {
                return;
            }
            int padding = (int) Settings2.screenPadding.getLong(true);
            if (padding == 0 || window == null) {
                return;
            }
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            View viewFindViewById = decorView.findViewById(android.R.id.content);
            if (viewFindViewById == null) {
                return;
            }
            if (padding >= 0) {
                // For example, a value of 8 on a 2.0-density screen gives 16 px on every side.
                int pixels = dpToPx(padding);
                if (viewFindViewById.getPaddingLeft() != pixels) {
                    viewFindViewById.setPadding(pixels, pixels, pixels, pixels);
                    return;
                }
                return;
            }
            // Negative values are a percentage of the screen size
            Context context = window.getContext();
            Activity activity = context instanceof Activity ? (Activity) context : null;
            if (activity == null) {
                return;
            }
            // The horizontal padding always comes from the long side and the vertical from the
            // short side, whatever the orientation.
            Pair screenSize = getScreenSize(activity);
            int longSide = ((Number) screenSize.first).intValue();
            int shortSide = ((Number) screenSize.second).intValue();
            double divisor = 2;
            // Half the percentage goes on each edge. For example, -10 on a 1920x1080 screen gives
            // (10*1920/100)/2 = 96 px horizontally and (10*1080/100)/2 = 54 px vertically.
            int horizontal = (int) ((Math.abs(padding) * longSide / 100.0d) / divisor);
            int vertical = (int) (Math.abs(padding) * shortSide / 100.0d / divisor);
            if (viewFindViewById.getPaddingLeft() != horizontal || viewFindViewById.getPaddingTop() != vertical) {
                viewFindViewById.setPadding(horizontal, vertical, horizontal, vertical);
            }
        }
    }


    public static int getColorAttr(Context context, int attr) {
        return getCachedColor(context, attr);
    }

    /** A colour attribute of the activity's theme, through the shared attribute cache. */
    public static int getThemeColor(Activity activity, int attr) {
        return getCachedColor(activity, attr);
    }

    /**
     * A screen below the large size class (a phone); with no activity the application's own
     * configuration is read.
     */
    public static boolean isSmallScreen(Activity activity) {
        // With no activity, the application's configuration decides.
        Context context = activity != null ? activity : BaseApplication.AppAccess.get();
        // The low four bits of screenLayout are the size class (SCREENLAYOUT_SIZE_MASK). Values 1
        // and 2 (small and normal) are below 3 (large), so only those count as small.
        return (context.getResources().getConfiguration().screenLayout & 15) < 3;
    }

    /**
     * Returns the colour the theme gives attribute i, going through attrCache first. A theme
     * without the attribute yields -1, and that -1 is cached like any other colour.
     */
    public static int getCachedColor(Context context, int i) {
        Integer valueOf = Integer.valueOf(i);
        LruCache<Integer, Integer> lruCache = attrCache;
        Integer num = lruCache.get(valueOf);
        if (num != null) {
            return num.intValue();
        }
        // The attribute is resolved against the theme of the context passed, and the TypedArray is
        // recycled before the result is cached.
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(new int[]{i});
        int color = typedArrayObtainStyledAttributes.getColor(0, -1);
        typedArrayObtainStyledAttributes.recycle();
        lruCache.put(Integer.valueOf(i), Integer.valueOf(color));
        return color;
    }

    /**
     * Resolves attribute i as a pixel size through the same attrCache as colours. A missing
     * attribute gives -1, and the whole-pixel value is returned as a float.
     */
    public static float getCachedDimension(Context context, int i) {
        Integer valueOf = Integer.valueOf(i);
        LruCache<Integer, Integer> lruCache = attrCache;
        Integer num = lruCache.get(valueOf);
        if (num != null) {
            return num.intValue();
        }
        TypedValue typedValue = new TypedValue();
        TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(typedValue.data, new int[]{i});
        int dimensionPixelSize = typedArrayObtainStyledAttributes.getDimensionPixelSize(0, -1);
        typedArrayObtainStyledAttributes.recycle();
        lruCache.put(Integer.valueOf(i), Integer.valueOf(dimensionPixelSize));
        return dimensionPixelSize;
    }

    /**
     * Turns a badge count into text. Zero gives an empty string, 1 to 999 their digits, and
     * anything above 999 the text "999+". For example, 42 gives "42" and 1500 gives "999+".
     */
    public static String formatCount(Integer num) {
        int count = num.intValue();
        return count == 0 ? "" : count > 999 ? "999+" : String.valueOf(count);
    }

    /**
     * Favourite channels are prefixed with a star and a space; other channels show their display
     * name alone.
     */
    public static String formatProviderName(Channel2 channel2) {
        if (ChannelCache.isFavorite(channel2)) {
            return Concat.join("\u2606 ", channel2.displayName());
        }
        return channel2.displayName();
    }

    /**
     * Adds the channel number in front of the name when numbering is enabled and the number is in
     * range. Numbers outside 1 to 9999 are dropped, so the label falls back to the plain name. For
     * example, 12 is passed to prefixNumber with the separator ". ".
     */
    public static String formatNumberedName(Channel channel, Channel2 channel2) {
        if (!isDefaultSettingEnabled()) {
            return formatProviderName(channel2);
        }
        int channelNumber = ChannelCache.getChannelNumber(TaskScheduler.provider, channel2, channel, 4);
        Number number = (1 > channelNumber || channelNumber >= 10000) ? null : Integer.valueOf(channelNumber);
        if (number == null) {
            return formatProviderName(channel2);
        }
        return StringFormat.prefixNumber(number.intValue(), ". ", formatProviderName(channel2));
    }

    /**
     * Returns selectAwareId (307) for true and 303 for false.
     */
    public static int selectDefault(boolean z) {
        if (z) {
            return selectAwareId;
        }
        if (z) {
            throw new NoWhenBranchMatchedException();
        }
        return 303;
    }

    /**
     * Builds and shows a category bottom sheet. The first item creates a new category. The rest
     * list every category whose type is not special, labelled "parent / title" when the category
     * has a parent and sorted by ChannelComparator(3). Choosing a category hands it to onSelected
     * through CategorySelectAction.
     */
    public static void showCategoryPicker(Activity activity, Function0 initAction, Callback onSelected) {
        BottomSheet bottomSheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.select_category), initAction);
        BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.channel_move_new_cat), null, null, false, false, null, 1044, null, null, null, null, false, null, null, false, new MultiActionTask(activity, initAction, onSelected, 1), 65470);
        Iterable<Channel> categories = EpgRepository.list(TaskScheduler.channelSource, 3);
        ArrayList arrayList = new ArrayList();
        for (Object obj : categories) {
            if (!((Channel) obj).type.isSpecial()) {
                arrayList.add(obj);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionUtils.capacityOf(arrayList));
        for (Object obj : arrayList) {
            Channel channel = (Channel) obj;
            String parentTitle = channel.parent != null ? channel.parent.title : null;
            String label;
            // If joining the parent and title yields null, the bare title is used.
            if (parentTitle == null || (label = StringFormat.joinStrings(parentTitle, " / ", channel.title)) == null) {
                label = channel.title;
            }
            arrayList2.add(new Pair(label, channel));
        }
        List sortedPairs = ListUtils.sorted(arrayList2, new ChannelComparator(3));
        Iterator it = sortedPairs.iterator();
        while (it.hasNext()) {
            Pair pair = (Pair) it.next();
            String str = (String) pair.first;
            Channel category = (Channel) pair.second;
            CategoryType categoryType = category.type;
            // Each entry shows the icon of its category's type.
            BottomSheet.addItem(bottomSheet, str, null, null, false, false, null, categoryType.icon, null, null, null, null, false, null, null, false, new CategorySelectAction(onSelected, category, 0), 65438);
        }
        bottomSheet.show(activity);
    }

    /**
     * Prefers Activity.getDisplay on API 30 and above. Any Throwable from it disables that path
     * for the rest of the process, so each later call uses the window manager's default display.
     */
    public static Display getDisplayCompat(Activity activity) {
        if (!displayApiBroken && Build.VERSION.SDK_INT >= 30) {
            try {
                Display display = activity.getDisplay();
                return display;
            } catch (Throwable unused) {
                displayApiBroken = true;
            }
        }
        Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
        return defaultDisplay;
    }

    // Support contact: the user adds details, then the message goes out with this subject.
    public static void contactSupport(Activity activity, String subject) {
        showInfoDialog(activity, subject);
    }

    public static void openUri(Activity activity, Uri uri) {
        openUrl(activity, uri);
    }

    public static int dp(int i) {
        return dpToPx(i);
    }

    public static int scaled(int i) {
        return dpToPx(i);
    }

    public static void show(Activity activity, String str, Number num) {
        showMessage(activity, str, num);
    }

    public static void applyFocusEffect(View view) {
        applyFocusAnimator(view);
    }

    public static MainActivity2 findMainActivity(Activity activity) {
        return getMainController(activity);
    }

    // Portrait orientation: the screen is taller than wide.
    public static boolean isVertical(Activity activity) {
        return activity.getResources().getConfiguration().orientation == android.content.res.Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isVerticalLayout(Activity activity) {
        return isVertical(activity);
    }

    /**
     * Does nothing while StudioCache.restricted is set or AppFlags.cachedLanguage is null.
     * Otherwise it asks the user for more details in a text dialog, and ParserCallback gets the
     * subject str, the code 6 and the activity.
     */
    public static void showInfoDialog(Activity activity, String str) {
        if (StudioCache.restricted || AppFlags.cachedLanguage == null) {
            return;
        }
        TextInputDialog textInputDialog = new TextInputDialog(BaseApplication.AppAccess.get().getString(R.string.prov_help_provide_more_info), false, null, 14);
        textInputDialog.showDialog(activity, null, new ParserCallback(str, 6, activity));
    }

    /**
     * Unwraps ContextWrapper layers recursively until an Activity is found. An application or
     * service context, or null, gives null.
     */
    public static Activity findActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /**
     * Converts dp to whole pixels with the system display metrics, rounding up. For example, 3 dp
     * at density 1.5 is 4.5, which becomes 5. Zero and negative input return 0, so callers never
     * get negative padding.
     */
    public static int dpToPx(int i) {
        if (i <= 0) {
            return 0;
        }
        return (int) (float) Math.ceil(TypedValue.applyDimension(1, i, Resources.getSystem().getDisplayMetrics()));
    }

    public static boolean isPremiumAvailable() {
        // True when a cached language exists or the community is enabled; showHelpMenu shows
        // nothing without it.
        return AppFlags.cachedLanguage != null || AppFlags.communityEnabled;
    }

    /**
     * Only MainActivity has a controller to return, its active fragment; any other activity gives
     * null.
     */
    public static MainActivity2 getMainController(Activity activity) {
        MainActivity mainActivity = activity instanceof MainActivity ? (MainActivity) activity : null;
        if (mainActivity != null) {
            return mainActivity.getActiveFragment();
        }
        return null;
    }

    /**
     * Returns true when touch-style behaviour should apply. That is when MenuFlags.showIcons is
     * off, once the touchModeActive latch is set, or when DeviceInfo.app() is true. Otherwise a
     * non-null view in touch mode sets the latch and returns true, and anything else returns
     * false.
     */
    public static boolean isTouchModeSession(View view) {
        if (!ActionMenu.MenuFlags.showIcons) {
            return true;
        }
        if (!touchModeActive) {
            if (!DeviceInfo.app()) {
                if (view != null && view.isInTouchMode()) {
                    touchModeActive = true;
                    return true;
                }
                return false;
            }
        }
        return true;
    }

    /**
     * True only when the view is shown and its on-screen rectangle matches its full size, so a
     * view clipped on any side or scrolled off screen returns false.
     */
    public static boolean isFullyVisible(View view) {
        if (view.isShown()) {
            Rect rect = new Rect();
            if (view.getGlobalVisibleRect(rect) && view.getHeight() == rect.height() && view.getWidth() == rect.width()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the strings in arrayList with a separator and draws a PillSpan behind every item whose
     * index lies in range. Bits of i replace arguments with defaults: 2 makes the separator a
     * space, 32 clears d, 64 clears the 0.8 value, and 128 widens the range to every index.
     * Cleared doubles fall back to 1.0 when the span is built.
     */
    public static CharSequence buildSpannedList(List arrayList, String str, int backgroundColor, int textColor, Double d, IntProgression range, int i) {
        String str2;
        if ((i & 2) != 0) {
            str2 = " ";
        } else {
            str2 = str;
        }
        Double d2 = (i & 32) != 0 ? null : d;
        Double d3 = (i & 64) != 0 ? null : 0.8d;
        if ((i & 128) != 0) {
            range = new IntProgression(0, Integer.MAX_VALUE, 1);
        }
        int i3 = range.last;
        int i4 = range.first;
        // A null or empty list gives an empty string.
        if (arrayList == null || arrayList.isEmpty()) {
            return "";
        }
        int i5 = 0;
        if (arrayList.size() == 1) {
            // When the range leaves out index 0, the single item is returned as it is, with no
            // span.
            if (i3 < 0 || i4 > 0) {
                return (CharSequence) ListUtils.first(arrayList);
            }
            // A single pilled item gets a trailing space, and the span covers only the item's own
            // characters.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(String.valueOf((Object) ListUtils.first(arrayList)) + " ");
            spannableStringBuilder.setSpan(new PillSpan(textColor, backgroundColor, d2 != null ? d2.doubleValue() : 1.0d, d3 != null ? d3.doubleValue() : 1.0d), 0, ((String) ListUtils.first(arrayList)).length(), 33);
            return spannableStringBuilder;
        }
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(ListUtils.join(arrayList, str2, null, null, null, 62));
        Iterator it = arrayList.iterator();
        int i6 = 0;
        while (it.hasNext()) {
            Object next = it.next();
            int i7 = i5 + 1;
            String str3 = (String) next;
            // Item indexes are zero-based and the range is inclusive. The offsets assume the
            // joined text is the items separated by str2 and nothing else. For example, ["HD",
            // "5.1"] with a space gives "HD 5.1", with spans at 0 to 2 and 3 to 6. Spans use
            // SPAN_EXCLUSIVE_EXCLUSIVE (33).
            if (i5 <= i3 && i4 <= i5) {
                spannableStringBuilder2.setSpan(new PillSpan(textColor, backgroundColor, d2 != null ? d2.doubleValue() : 1.0d, d3 != null ? d3.doubleValue() : 1.0d), i6, str3.length() + i6, 33);
            }
            i6 = str2.length() + str3.length() + i6;
            i5 = i7;
        }
        return spannableStringBuilder2;
    }

    /**
     * Maps levels 0 to 8 onto 3 to 11, one above for each level. Any other value, negative ones
     * included, gives 12. For example, 4 gives 7 and 9 gives 12.
     */
    public static int mapLevelToSize(int i) {
        switch (i) {
            case 0:
                return 3;
            case 1:
                return 4;
            case 2:
                return 5;
            case 3:
                return 6;
            case 4:
                return 7;
            case 5:
                return 8;
            case 6:
                return 9;
            case 7:
                return 10;
            case 8:
                return 11;
            default:
                return 12;
        }
    }

    /**
     * Opens the URI in the internal viewer when DeviceInfo.useInternalViewer() says so. Otherwise
     * it uses a custom tab with URL bar hiding enabled. Only ActivityNotFoundException is caught:
     * it retries with a plain ACTION_VIEW intent, and if that also finds no activity, a "No
     * browser available" message is shown. Other exceptions reach the caller.
     */
    public static void openUrl(Activity activity, Uri uri) {
        try {
            if (DeviceInfo.useInternalViewer()) {
                new CustomTabOpener(null, uri.toString(), false).open(activity);
                return;
            }
            CustomTabs.CustomTabsBuilder builder = new CustomTabs.CustomTabsBuilder();
            builder.intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
            CustomTabs customTabs = builder.build();
            Intent intent = customTabs.intent;
            intent.setData(uri);
            activity.startActivity(intent, customTabs.options);
        } catch (ActivityNotFoundException unused) {
            try {
                Intent intent2 = new Intent("android.intent.action.VIEW");
                intent2.setData(uri);
                activity.startActivity(intent2);
            } catch (ActivityNotFoundException unused2) {
                showMessage(activity, "No browser available", null);
            }
        }
    }

    /**
     * Returns the full physical display size, with system bars included, as (long side, short
     * side) whatever the orientation. For example, a 1080x1920 portrait screen gives (1920, 1080).
     */
    public static Pair getScreenSize(Activity activity) {
        Point point = new Point();
        getDisplayCompat(activity).getRealSize(point);
        return new Pair(Integer.valueOf(Math.max(point.x, point.y)), Integer.valueOf(Math.min(point.x, point.y)));
    }

    /**
     * Draws glyph i into the icon view in the given colour, or in the theme's fg_normal colour
     * when num is null.
     */
    public static void bindIcon(IconView iconView, int i, Integer num) {
        Context context = iconView.getContext();
        if (num == null) {
            num = Integer.valueOf(getCachedColor(context, R.attr.fg_normal));
        }
        int color = num.intValue();
        IconBuilder iconBuilder = new IconBuilder(context);
        // Glyph codes above 2847 are shifted up by one before drawing.
        if (i > 2847) {
            i++;
        }
        iconBuilder.glyph = Integer.valueOf(i);
        iconBuilder.setColor(color);
        Integer num2 = iconBuilder.glyph;
        iconView.setImageDrawable(new IconBuilder.IconDrawable(num2 != null ? num2.intValue() : 2944, iconBuilder.paint, iconBuilder.width, iconBuilder.height));
    }

    /**
     * Selects row i, treating negatives as 0, and places it below up to three rows of 40 dp. For
     * example, row 1 sits 40 dp from the top and row 5 sits 120 dp down, so earlier rows stay in
     * view.
     */
    public static void scrollToPosition(ListView listView, int i) {
        int iMax = Math.max(i, 0);
        int offset = iMax > 0 ? dpToPx(40) * Math.min(iMax, 3) : 0;
        listView.setSelectionFromTop(iMax, offset);
    }

    /**
     * Only MainActivity and EditProviderActivity on a TV device report MainActivity.isPortrait;
     * every other case gives false.
     */
    public static boolean isMainFlagSet(Activity activity) {
        if (activity instanceof MainActivity || activity instanceof EditProviderActivity) {
            if (MainActivity.Companion.isTvDevice()) {
                return MainActivity.isPortrait;
            }
        }
        return false;
    }

    /**
     * A channelNumbering value of -1 always disables numbering and 1 always enables it. For any
     * other value, numbering is on when the label mode is Number, or when a trial is active and
     * the session is not touch-driven.
     */
    public static boolean isDefaultSettingEnabled() {
        int numbering = (int) Settings2.channelNumbering.getLong(true);
        return (numbering == -1 || !(numbering == 1 || Settings2.Companion.findEnum(Settings2.labelModes, Settings2.labelMode.getString(true)) == ChannelLabel.ValueKind.Number || (BaseApplication.AppAccess.get().isTrialActive() && !isTouchModeSession(null)))) ? false : true;
    }

    /** The contact entry's click: opens the help menu with the community link. */
    public static void show(Activity activity) {
        showHelpMenu(activity);
    }

    /**
     * Builds the help bottom sheet and returns early unless isPremiumAvailable(). The e-mail help
     * items appear only when AppFlags.cachedLanguage is set. The community item appears only when
     * the community is enabled, and its channel name is chosen by interface language.
     */
    public static void showHelpMenu(Activity activity) {
        final String communityChannel;
        if (!isPremiumAvailable()) {
            return;
        }
        if (AppFlags.communityEnabled) {
            // The language is resolved once and kept in LocaleHelper.cachedLanguage. The saved
            // uiLanguage preference wins, then the "ui-lang" override, then the system locale. A
            // blank saved value falls back to the same default.
            String str = LocaleHelper.cachedLanguage;
            if (str == null) {
                SharedPreferences preferences = PrefsProvider.get(BaseApplication.AppAccess.get());
                String str2 = StudioCache.overrides.get("ui-lang");
                if (str2 == null) {
                    str2 = Locale.getDefault().getLanguage();
                }
                str = StringUtils.nullIfBlank(preferences.getString(Settings2.uiLanguage.key, str2));
                if (str == null) {
                    str = str2;
                }
                LocaleHelper.cachedLanguage = str;
            }
            // Pick the community channel by interface language
            int iHashCode = str.hashCode();
            if (iHashCode != 3139) {
                if (iHashCode != 3651) {
                    if (iHashCode != 3710) {
                        if (iHashCode == 3734 && str.equals("uk")) {
                            communityChannel = "tvapp_community";
                        } else {
                            communityChannel = "tvapp_global";
                        }
                    } else if (str.equals("tr")) {
                        communityChannel = "tvapp_tr";
                    } else {
                        communityChannel = "tvapp_global";
                    }
                } else if (str.equals("ru")) {
                    communityChannel = "tvapp_community";
                } else {
                    communityChannel = "tvapp_global";
                }
            } else if (str.equals("be")) {
                communityChannel = "tvapp_community";
            } else {
                communityChannel = "tvapp_global";
            }
        } else {
            communityChannel = null;
        }
        BottomSheet bottomSheet = new BottomSheet(4, BaseApplication.AppAccess.get().getString(R.string.prov_btn_help), null);
        if (AppFlags.cachedLanguage != null) {
            String header = BaseApplication.AppAccess.get().getString(R.string.prov_help_contact_via_email);
            // Capitalises the header's first character when it is lower case, using the default
            // locale; an empty header is left alone.
            if (header.length() > 0) {
                StringBuilder builder = new StringBuilder();
                char charAt = header.charAt(0);
                header = z5_2.k(builder,
                        Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault()) : String.valueOf(charAt),
                        header, 1);
            }
            bottomSheet.addHeader(header);
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.prov_help_tpl), null, null, false, false, new DividerItem(15), null, null, null, null, null, false, null, null, false, new UiActionTask(8, activity), 65502);
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.prov_help_premium), null, null, false, false, new DividerItem(16), null, null, null, null, null, false, null, null, false, new PremiumHelpAction(activity, 0), 65502);
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.prov_help_feature), null, null, false, false, new DividerItem(17), null, null, null, null, null, false, null, null, false, new RequestFeatureAction(activity, 0), 65502);
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.prov_help_bug), null, null, false, false, new DividerItem(18), null, null, null, null, null, false, null, null, false, new BugClickListener(activity, 0), 65502);
        }
        if (communityChannel != null) {
            String header = BaseApplication.AppAccess.get().getString(R.string.join_app_community);
            if (header.length() > 0) {
                StringBuilder builder = new StringBuilder();
                char charAt = header.charAt(0);
                header = z5_2.k(builder,
                        Character.isLowerCase(charAt) ? CharUtils.titlecase(charAt, Locale.getDefault()) : String.valueOf(charAt),
                        header, 1);
            }
            bottomSheet.addHeader(header);
            BottomSheet.addItem(bottomSheet, BaseApplication.AppAccess.get().getString(R.string.prov_help_telegram), null, null, false, false, new DividerItem(19), null, null, null, null, null, false, null, null, false, new ActionTask6(communityChannel, 13, activity), 65502);
        }
        bottomSheet.show(activity);
    }

    /**
     * Filters remote key events for one screen. Only key-down events of D-pad, OK or back keys are
     * considered. Auto-repeats are consumed until the first fresh press arrives. After that
     * keyHandled stays set and the guard never consumes anything again, so a key still held from
     * before the screen appeared cannot act.
     */
    public static final class KeyGuard {
        public boolean keyHandled;

        public final boolean handleKey(int i, KeyEvent keyEvent) {
            if (keyEvent.getAction() != 0) {
                return false;
            }
            // Any other key, and every key-up event, passes through untouched.
            if (!KeyCodes.dpadKeyCodes.contains(i) && !KeyCodes.okKeyCodes.contains(i) && !KeyCodes.backKeyCodes.contains(i)) {
                return false;
            }
            if (this.keyHandled) {
                return false;
            }
            // Swallow repeats until the first press has been seen
            if (keyEvent.getRepeatCount() > 0) {
                return true;
            }
            // The first fresh press is not consumed; it goes on to the screen's normal key
            // handling.
            this.keyHandled = true;
            return false;
        }
    }
}
