package app.ui;

import android.net.Uri;

import java.io.File;

import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * The wallpaper picker's loader (kind 2): the address of wallpaper number index (0-based), a file
 * "wallpapers/<index + 1>.jpg" under the app's files folder; the vendor's wallpaper host is not in
 * this copy, so a missing file shows the picker's placeholder.
 */
public final class Dialog2 implements Function1<Object, Object> {
    public final int kind;

    public Dialog2(int kind) {
        this.kind = kind;
    }

    public final Object load(Object index) {
        return invoke(index);
    }

    @Override
    public final Object invoke(Object index) {
        File folder = new File(BaseApplication.instance.getFilesDir(), "wallpapers");
        return Uri.fromFile(new File(folder, (((Number) index).intValue() + 1) + ".jpg"));
    }
}
