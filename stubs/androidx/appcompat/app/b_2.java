// Stand-in for androidx.appcompat.app.AlertDialog (obfuscated b_2) and its Builder (a_2): the
// platform AlertDialog; the builder keeps its title and message in its params (field a).
package androidx.appcompat.app;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class b_2 {
    public final AlertDialog dialog;

    public b_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        this.dialog.show();
    }

    public void dismiss() {
        this.dialog.dismiss();
    }

    public boolean isShowing() {
        return this.dialog.isShowing();
    }

    public final AlertDialog getDialog() {
        return this.dialog;
    }

    /** AlertController.AlertParams: e title, f message, view. */
    public static class Params {
        public CharSequence e;
        public CharSequence f;
        public View view;
    }

    public static class a_2 {
        public final Params a = new Params();
        public final AlertDialog.Builder builder;

        public a_2(Context context) {
            this.builder = new AlertDialog.Builder(context);
        }

        public a_2 setTitle(CharSequence title) {
            this.a.e = title;
            return this;
        }

        public a_2 setTitle(int resId) {
            this.builder.setTitle(resId);
            return this;
        }

        public a_2 setMessage(CharSequence message) {
            this.a.f = message;
            return this;
        }

        public a_2 setView(View view) {
            this.a.view = view;
            return this;
        }

        public a_2 setPositiveButton(int resId, DialogInterface.OnClickListener listener) {
            this.builder.setPositiveButton(resId, listener);
            return this;
        }

        public a_2 setNegativeButton(int resId, DialogInterface.OnClickListener listener) {
            this.builder.setNegativeButton(resId, listener);
            return this;
        }

        public a_2 setOnDismissListener(DialogInterface.OnDismissListener listener) {
            this.builder.setOnDismissListener(listener);
            return this;
        }

        public b_2 create() {
            if (this.a.e != null) {
                this.builder.setTitle(this.a.e);
            }
            if (this.a.f != null) {
                this.builder.setMessage(this.a.f);
            }
            if (this.a.view != null) {
                this.builder.setView(this.a.view);
            }
            return new b_2(this.builder.create());
        }
    }
}
