package app.tasks2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.core2.NetworkUtils;
import app.core2.Timeout;
import app.functions.Callback;

/**
 * The in-app viewer: a dialog with a title that shows a web page (content is its address) or a
 * plain text (when isText is set). With a timeout and a callback, the callback gets this viewer
 * once the viewer has been open for that long; the caller closes it with execute().
 */
public final class CustomTabOpener extends LoadingDialog {
    public final String title;
    public final String content;
    public final boolean isText;
    public final Timeout timeout;
    public final Callback onShown;
    public Dialog dialog;

    public CustomTabOpener(String title, String content, boolean isText, Timeout timeout, Callback onShown) {
        this.title = title;
        this.content = content;
        this.isText = isText;
        this.timeout = timeout;
        this.onShown = onShown;
    }

    public CustomTabOpener(String title, String content, boolean isText) {
        this(title, content, isText, null, null);
    }

    /** show under the name that other callers use. */
    public final void open(Activity activity) {
        show(activity);
    }

    public final void show(Activity activity) {
        Dialog dialog = new Dialog(activity);
        if (this.title != null) {
            dialog.setTitle(this.title);
        }
        if (this.isText) {
            ScrollView scroll = new ScrollView(activity);
            TextView text = new TextView(activity);
            text.setText(this.content != null ? this.content : "");
            text.setTextIsSelectable(true);
            scroll.addView(text);
            dialog.setContentView(scroll);
        } else {
            WebView web = new WebView(activity);
            // Links open inside the viewer.
            web.setWebViewClient(new WebViewClient());
            web.getSettings().setJavaScriptEnabled(true);
            web.loadUrl(this.content);
            dialog.setContentView(web, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                CustomTabOpener.this.dialog = null;
            }
        });
        this.dialog = dialog;
        dialog.show();
        final Callback callback = this.onShown;
        if (this.timeout != null && callback != null) {
            ((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.invoke(CustomTabOpener.this);
                }
            }, this.timeout.millis);
        }
    }

    @Override
    public final void execute() {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
