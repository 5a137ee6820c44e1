package app.actions;

import studio.daldefen.ottnavigator.BaseApplication;

import app.channels.Closeables;

import app.core.DeviceInfo;

import app.units.UnitLabels;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class CacheSupplier implements kotlin.jvm.functions.Function0 {
    public final BaseApplication app;
    public final int mode;

    public CacheSupplier(BaseApplication app, int mode) {
        this.app = app;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        BaseApplication app = this.app;
        switch (this.mode) {
            case 0:
                if (!Intrinsics.areEqual(BaseApplication.AppAccess.get().getPackageName(),
                        app.getOriginalPackageName())) {
                    DeviceInfo.handlePackageMismatch();
                }
                return kotlin.Unit.INSTANCE;
            default:
                y2.DiskCache.Builder builder = new y2.DiskCache.Builder();
                File cacheDir = app.getCacheDir();
                String[] labels = UnitLabels.labels;
                Closeables.hiddenString(26542897889280L, labels);
                File file = sa.FilesKt.resolve(cacheDir, Closeables.hiddenString(26615912333312L, labels));
                builder.directory = okio.Path.get(file);
                builder.maxSizePercent = 0.02;
                return builder.build();
        }
    }
}
