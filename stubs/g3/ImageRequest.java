// Stand-in for Coil's ImageRequest (also written g3.g_2) and its Builder and Listener.
package g3;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

public class ImageRequest {
    public final Context context;
    public final Object data;
    public final ImageView target;
    public final boolean crossfade;
    public final List transformations;
    public final Listener listener;
    public final int placeholderResId;
    public final int errorResId;

    ImageRequest(Builder builder) {
        this.context = builder.context;
        this.data = builder.data;
        this.target = builder.targetView;
        this.crossfade = builder.crossfade;
        // A single transformation (a size resolver, say) runs after the listed ones.
        if (builder.transformation instanceof j3.Transformation) {
            List all = new java.util.ArrayList();
            if (builder.transformations != null) {
                all.addAll(builder.transformations);
            }
            all.add(builder.transformation);
            this.transformations = all;
        } else {
            this.transformations = builder.transformations;
        }
        this.listener = builder.e != null ? builder.e : builder.listener;
        this.placeholderResId = builder.placeholderResId;
        this.errorResId = builder.errorResId;
    }

    /** Told when a load starts (a), succeeds or fails. */
    public interface Listener {
        default void a() {
        }

        default void onSuccess() {
        }

        default void onError() {
        }
    }

    public static class Builder {
        public final Context context;
        public Object data;
        public ImageView targetView;
        public boolean crossfade;
        public boolean cache = true;
        public List transformations;
        public Object transformation;
        /** The listener. */
        public Listener e;
        /** The listener, as some callers name it; e wins when both are set. */
        public Listener listener;
        public Object placeholder;
        public Object errorDrawable;
        public Object fallbackDrawable;
        public boolean animate;
        public int scaleType;
        public int quality;
        public int placeholderResId;
        public int errorResId;
        public int precision;
        public Object scale;
        public Object sizeResolver;
        public Object lifecycle;
        public Object resolvedSize;
        public Object resolvedScale;
        public Boolean allowHardware;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder target(ImageView view) {
            this.targetView = view;
            return this;
        }

        public Builder crossfade(boolean enable) {
            this.crossfade = enable;
            return this;
        }

        public Builder enableCache(boolean enable) {
            this.cache = enable;
            return this;
        }

        public ImageRequest build() {
            if (this.targetView != null && this.placeholderResId != 0) {
                this.targetView.setImageResource(this.placeholderResId);
            }
            return new ImageRequest(this);
        }
    }
}
