package app.browser;

import android.content.Intent;
import android.os.Bundle;

/**
 * A Custom Tabs launch: a VIEW intent that carries the (empty) session extra, so that a browser
 * that supports Custom Tabs opens the page in a tab over the app.
 */
public final class CustomTabs {
    public final Intent intent;
    public final Bundle options;

    public CustomTabs(Intent intent, Bundle options) {
        this.intent = intent;
        this.options = options;
    }

    public static final class CustomTabsBuilder {
        public final Intent intent = new Intent(Intent.ACTION_VIEW);

        public CustomTabsBuilder() {
            Bundle extras = new Bundle();
            extras.putBinder("android.support.customtabs.extra.SESSION", null);
            intent.putExtras(extras);
        }

        public CustomTabs build() {
            return new CustomTabs(intent, null);
        }
    }
}
