/*
 * Marks some channels with an "ext" attribute and publishes launcher shortcuts for the rest. run
 * first looks at channels whose URL has a fixed prefix and marks those that end with a fixed
 * suffix or whose lazily computed ActionTask value contains a string from the cached extension
 * list. It then fetches a second channel list, drops the marked channels, and passes
 * ListUtils.limit(list, 10) to placeShortcuts. placeShortcuts loads each channel's image at 128 ×
 * 128 through a blocking coroutine, turns it into an Icon, and builds a shortcut whose intent
 * opens MainActivity with the channel id. The collected shortcuts replace the app's dynamic
 * shortcuts.
 */
package app.channels;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.Icon;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

import app.core2.NetworkUtils;
import app.model2.Channel2;
import app.model2.Channel;
import app.model2.ChannelDefaults;
import app.tasks.ActionTask;
import app.tasks2.SupplierSwitch;
import app.units.UnitLabels;
import app.lang.Lazy;
import app.collections.ListUtils;
import app.text.StringChecks;
import drawables.BitmapUtils;
import g3.ImageRequest;
import imaging.ImageResult;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import w2.ImageEngine;
import w2.ImageEngineProvider;
import sizing.Dimension;
import sizing.ResizeProcessor;
import sizing.ResizeSpec;
import sizing.ScaleMode;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;

public final class ShortcutUpdater implements Runnable {
    /**
     * The extension list comes from SupplierSwitch 17 on first use and is then shared by every
     * channel checked in run.
     */
    public final Lazy lazyCache;

    public ShortcutUpdater() {
        SupplierSwitch supplier = new SupplierSwitch(17);
        lazyCache = new Lazy<>(supplier);
    }

    /**
     * An empty list, no shortcut support or no ShortcutManager leaves the existing shortcuts
     * untouched. A non-empty list in which every channel is skipped still calls
     * setDynamicShortcuts with an empty list, which removes the current dynamic shortcuts.
     */
    public static void placeShortcuts(List list) {
        if (!list.isEmpty()) {
            BaseApplication app = BaseApplication.AppAccess.get();
            if (app.supportsShortcuts()) {
                ShortcutManager systemService = app.getSystemService(ShortcutManager.class);
                if (systemService != null) {
                    ArrayList<ShortcutInfo> shortcuts = new ArrayList<>();
                    for (Channel2 channel : (List<Channel2>) list) {
                        try {
                            // The primary image is used when present, else the fallback; a channel
                            // with neither gets no shortcut.
                            StreamResolver.Images images = StreamResolver.resolveImages(6, channel);
                            Object source = images.primary;
                            if (source == null) {
                                source = images.fallback;
                                if (source == null) {
                                    continue;
                                }
                            }
                            Icon icon;
                            try {
                                ImageRequest.Builder builder = new ImageRequest.Builder(app);
                                builder.data = source;
                                // The image is requested at 128 by 128 pixels with FIT scaling.
                                // Hardware bitmaps are turned off because the drawable is
                                // converted into a Bitmap for the Icon.
                                ResizeSpec size = new ResizeSpec(new Dimension.Pixels(128), new Dimension.Pixels(128));
                                builder.sizeResolver = new ResizeProcessor(size);
                                builder.lifecycle = null;
                                builder.resolvedSize = null;
                                builder.resolvedScale = null;
                                builder.scale = ScaleMode.FIT;
                                builder.allowHardware = Boolean.FALSE;
                                ImageRequest request = builder.build();
                                // This is a coroutine state machine. With label 0 it sets label 1
                                // and starts engine.execute, returning COROUTINE_SUSPENDED if the
                                // engine suspends. When resumed with label 1 it checks the result
                                // with throwOnFailure and returns it. Any other label throws
                                // IllegalStateException.
                                @DebugMetadata(c = "studio.daldefen.ottnavigator.model.PostProcessChannelsTask$placeShortcuts$result$1", f = "PostProcessChannelsTask.kt", l = 92, m = "invokeSuspend")
                                final class IconLoad extends SuspendLambda implements Function2<Object, Object, Object> {
                                    public int label;

                                    public IconLoad(Continuation<? super IconLoad> completion) {
                                        super(2, (Continuation) completion);
                                    }

                                    @Override
                                    public final Object invoke(Object scope, Object completion) {
                                        return ((IconLoad) (Object) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
                                    }

                                    @Override
                                    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                                        return (Continuation<Unit>) (Continuation) new IconLoad((Continuation) completion);
                                    }

                                    @Override
                                    public final Object invokeSuspend(Object result) {
                                        int label = this.label;
                                        if (label != 0) {
                                            if (label != 1) {
                                                throw new IllegalStateException(Closeables.hiddenString(22982370000896L, UnitLabels.labels));
                                            }
                                            ResultKt.throwOnFailure(result);
                                            return result;
                                        }
                                        ResultKt.throwOnFailure(result);
                                        ImageEngine engine = ImageEngineProvider.get(app);
                                        this.label = 1;
                                        Object loaded = engine.execute(request, this);
                                        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                                        if (loaded == suspended) {
                                            return suspended;
                                        }
                                        return loaded;
                                    }
                                }
                                // runBlocking holds the current thread until the image load
                                // finishes, so every channel's icon is loaded one after another.
                                Drawable drawable = ((ImageResult) Closeables.runBlocking(new IconLoad(null))).getDrawable();
                                if (drawable != null) {
                                    Bitmap bitmap = BitmapUtils.toBitmap(drawable);
                                    if (bitmap != null) {
                                        icon = Icon.createWithBitmap(bitmap);
                                    } else {
                                        icon = null;
                                    }
                                } else {
                                    icon = null;
                                }
                            } catch (Exception e) {
                                icon = null;
                            }
                            if (icon == null) {
                                continue;
                            }
                            Intent intent = new Intent(app, MainActivity.class);
                            String[] labels = UnitLabels.labels;
                            intent.setAction(Closeables.hiddenString(23283017711616L, labels));
                            intent.putExtra(Closeables.hiddenString(23398981828608L, labels), channel.id);
                            Closeables.hiddenString(23471996272640L);
                            // The shortcut id is the channel id, so each channel has at most one
                            // shortcut and its name is the short label.
                            ShortcutInfo info = new ShortcutInfo.Builder(app, channel.id).setShortLabel(channel.name).setIcon(icon)
                                    .setIntent(intent).build();
                            Closeables.hiddenString(23523535880192L, labels);
                            shortcuts.add(info);
                            // stop once more than the allowed number of shortcuts was collected
                            if (shortcuts.size() > Math.min(systemService.getMaxShortcutCountPerActivity(), 3)) {
                                break;
                            }
                        } catch (Exception e) {
                            // ExecutionException is dropped silently and other exceptions are
                            // reported; either way the loop moves on to the next channel.
                            if (!(e instanceof ExecutionException)) {
                                NetworkUtils.reportException(e, null);
                            }
                        }
                    }
                    Closeables.hiddenString(23570780520448L);
                    systemService.setDynamicShortcuts(shortcuts);
                }
            }
        }
    }

    @Override
    public final void run() {
        for (Channel2 channel : (List<Channel2>) EpgRepository.getProgramsForChannel(TaskScheduler.channelSource, null, false, 50)) {
            // Channels with a blank name or no URL are never marked.
            if (StringChecks.isBlank(channel.name)) continue;
            String url = channel.url;
            if (url == null) continue;
            String[] labels = UnitLabels.labels;
            if (!StringChecks.startsWith(url, Closeables.hiddenString(23188528431104L, labels), false)) {
                continue;
            }
            // Wrapped in Lazy so the ActionTask value is computed only when the suffix check fails
            // and the extension list has entries.
            Lazy extension = new Lazy<>(new ActionTask(10, url));
            // A suffix match marks the channel at once, without consulting the extension list.
            if (StringChecks.endsWith(url, Closeables.hiddenString(23205708300288L, labels), false)) {
                channel.put("ext", Closeables.hiddenString(23248657973248L, labels));
                continue;
            }
            List extensions = (List) this.lazyCache.getValue();
            // An empty extension list leaves the channel unmarked.
            if (extensions != null && extensions.isEmpty()) continue;
            for (String ext : (List<String>) extensions) {
                // The first extension found in the value marks the channel, and the rest are not
                // checked.
                if (StringChecks.contains((String) extension.getValue(), ext, false)) {
                    channel.put("ext", Closeables.hiddenString(23265837842432L, labels));
                    break;
                }
            }
        }
        // Failures in the shortcut pass are reported, not thrown, so run returns normally.
        try {
            Iterable channels = EpgRepository.getProgramsForChannel(TaskScheduler.channelSource,
                    (Channel) ChannelDefaults.allChannels.getValue(), false, 62);
            ArrayList list = new ArrayList();
            for (Object item : channels) {
                // Channels marked in the first pass are left out, so they never get shortcuts.
                if (((Channel2) item).getAttribute("ext") == null) {
                    list.add(item);
                }
            }
            placeShortcuts(ListUtils.limit(list, 10));
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }
    }
}
