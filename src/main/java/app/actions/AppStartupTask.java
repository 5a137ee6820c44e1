package app.actions;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.os.storage.StorageManager;

import appnovatica.tv.R;

import app.channels.Closeables;
import app.channels.PlaybackEvents;
import app.channels.TaskScheduler;

import app.core.UiHelper;

import app.core2.NetworkUtils;
import app.core2.StorageSettingsLauncher;

import app.tasks2.DefaultConditionFactory;

import app.units.UnitLabels;

import kotlin.jvm.internal.Intrinsics;

import studio.daldefen.ottnavigator.BaseApplication;

import java.io.IOException;
import java.util.UUID;

public final class AppStartupTask implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final BaseApplication app;

    public AppStartupTask(BaseApplication app, int mode) {
        this.app = app;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                BaseApplication app = this.app;
                // runs only when the application class hierarchy differs from the expected one
                if (!Intrinsics.areEqual(app.getClass().getSuperclass().getSuperclass(), Application.class)) {
                    Closeables.hiddenString(26761941221376L);
                    int eventMask = ProviderFlags.flags | 0x2000;
                    if (eventMask != ProviderFlags.flags) {
                        ProviderFlags.flags = eventMask;
                        PlaybackEvents.post(new DefaultConditionFactory(23));
                    }

                    TaskScheduler.startUp();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                BaseApplication app = this.app;
                try {
                    e3.MemoryCache cache = w2.ImageEngineProvider.get(app).getMemoryCache();
                    if (cache != null) {
                        cache.clear();
                    }
                } catch (Exception ignored) {
                    // clearing the image cache is best effort
                }
                return kotlin.Unit.INSTANCE;
            }
            default: {
                BaseApplication app = this.app;
                Context context = app.getApplicationContext();
                check:
                {
                    try {
                        if (Build.VERSION.SDK_INT >= 30) {
                            StorageManager manager = app.getSystemService(StorageManager.class);
                            if (manager == null) {
                                break check;
                            }

                            UUID uuid = manager.getUuidForPath(context.getFilesDir());
                            long allocatableBytes = manager.getAllocatableBytes(uuid);
                            long megabyte = 1048576;
                            long freeMegabytes = allocatableBytes / megabyte;

                            if (freeMegabytes > 500) {
                                break check;
                            }

                            if (freeMegabytes >= 100) {
                                long reservedSpace = freeMegabytes * megabyte;
                                try {
                                    manager.allocateBytes(uuid, reservedSpace);
                                    break check;
                                } catch (IOException ignore) {
                                    // falls through to the disk-full notice
                                }
                            } else {
                                int numOfSeconds = 1;
                                long delay = (long) (Integer.valueOf(numOfSeconds).doubleValue() * 1000L);
                                StorageSettingsLauncher launcher = new StorageSettingsLauncher(app);

                                if (delay <= 0L) {
                                    ((Handler) NetworkUtils.sharedLogger.getValue()).post(launcher);
                                } else {
                                    ((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(launcher, delay);
                                }
                            }
                        } else {
                            StatFs statFs = new StatFs(app.getFilesDir().getAbsolutePath());
                            long availableSpace = statFs.getAvailableBytes();

                            if (availableSpace / 1048576 > 100) {
                                break check;
                            }
                        }
                    } catch (Exception e) {
                        NetworkUtils.reportException(e, null);
                        break check;
                    }

                    String text = BaseApplication.AppAccess.get().getString(R.string.disk_is_full);
                    Closeables.hiddenString(26697516711936L, UnitLabels.labels);
                    UiHelper.showMessage(null, text, null);
                    NetworkUtils.scheduleDefault(new CacheTask(app, 0));
                }
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
