/*
 * In mode 0 this clears the image engine's memory cache if there is one. Any other mode builds and
 * returns a new MemoryCache with sizePercent set to 0.25.
 */
package app.actions;

import w2.ImageEngineProvider;

import e3.MemoryCache;

import studio.daldefen.ottnavigator.BaseApplication;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class CacheTask implements Function0 {
    public final int mode;
    public final BaseApplication app;

    public CacheTask(BaseApplication app, int mode) {
        this.mode = mode;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        BaseApplication baseApplication = this.app;
        switch (mode) {
            case 0:
                BaseApplication baseApplication2 = BaseApplication.instance;
                MemoryCache cache = ImageEngineProvider.get(baseApplication).cache();
                // A null cache means there is nothing to clear; the result is Unit either way.
                if (cache != null) {
                    cache.clear();
                }
                return Unit.INSTANCE;
            default:
                BaseApplication baseApplication3 = BaseApplication.instance;
                MemoryCache.Builder builder = new MemoryCache.Builder(baseApplication);
                builder.sizePercent = 0.25d;
                // Unlike mode 0, this returns the built cache itself, so callers of this mode get
                // a MemoryCache instead of Unit.
                return builder.build();
        }
    }
}
