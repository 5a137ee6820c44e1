package actions;

import android.net.Uri;

import java.io.File;

import app.core2.NetworkUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A cached-image step by kind; kind 15 marks a stored guide image as just used (its file time),
 * so that the cache clean-up, which drops the oldest files, keeps it.
 */
public final class CachedImageTask implements Function0<Unit> {
    public final int kind;
    public final String address;

    public CachedImageTask(int kind, String address) {
        this.kind = kind;
        this.address = address;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 15:
            default: {
                String path = Uri.parse(this.address).getPath();
                if (path != null) {
                    File file = new File(path);
                    if (file.isFile()) {
                        file.setLastModified(System.currentTimeMillis() + NetworkUtils.timeOffset);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
