// Stand-in for Coil's ImageLoader (also written w2.d_2): loads an image request's data (an http(s)
// address, a file, a content or resource Uri, or a drawable id) off the main thread, applies its
// transformations and puts the result into the target view, telling the request's listener.
package w2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import e3.MemoryCache;
import g3.ImageRequest;
import j3.Transformation;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageEngine {
    static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    public final Context context;
    public final MemoryCache memoryCache;
    public final Handler main = new Handler(Looper.getMainLooper());

    public ImageEngine(Context context, MemoryCache memoryCache) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.memoryCache = memoryCache;
    }

    public MemoryCache getMemoryCache() {
        return this.memoryCache;
    }

    /** The memory cache, under the name that the cache-clearing task calls. */
    public MemoryCache cache() {
        return this.memoryCache;
    }

    /** The newest request of each target view; a result for an older or disposed one is dropped. */
    static final java.util.Map<ImageView, ImageRequest> PENDING = java.util.Collections.synchronizedMap(new java.util.WeakHashMap<>());

    /** Drops the view's pending request (Coil's dispose). */
    public static void forgetPending(ImageView view) {
        PENDING.remove(view);
    }

    /** Loads the request in the background and delivers the result on the main thread. */
    public void enqueue(final ImageRequest request) {
        if (request.listener != null) {
            request.listener.a();
        }
        if (request.target != null) {
            PENDING.put(request.target, request);
        }
        LOADER.execute(() -> {
            final Drawable drawable = load(request);
            this.main.post(() -> deliver(request, drawable));
        });
    }

    /** Loads the request on the calling thread; the continuation is not used. */
    public Object execute(ImageRequest request, Object continuation) {
        return new imaging.ImageResult(load(request));
    }

    final void deliver(ImageRequest request, Drawable drawable) {
        ImageView target = request.target;
        if (target != null && PENDING.get(target) != request) {
            return;
        }
        if (target != null) {
            PENDING.remove(target);
        }
        if (drawable != null) {
            if (target != null) {
                target.setImageDrawable(drawable);
            }
            if (request.listener != null) {
                request.listener.onSuccess();
            }
        } else {
            if (target != null && request.errorResId != 0) {
                target.setImageResource(request.errorResId);
            }
            if (request.listener != null) {
                request.listener.onError();
            }
        }
    }

    /** The decoded image, or null when the data can't be read. */
    public Drawable load(ImageRequest request) {
        Object data = request.data;
        String key = String.valueOf(data);
        Bitmap cached = this.memoryCache != null ? this.memoryCache.get(key) : null;
        if (cached != null) {
            return new BitmapDrawable(this.context.getResources(), cached);
        }
        try {
            data = mapData(data);
            Bitmap bitmap = null;
            if (data instanceof Integer) {
                return this.context.getDrawable((Integer) data);
            } else if (data instanceof Drawable) {
                return (Drawable) data;
            } else if (data instanceof Bitmap) {
                bitmap = (Bitmap) data;
            } else if (data instanceof File) {
                bitmap = BitmapFactory.decodeFile(((File) data).getAbsolutePath());
            } else if (data instanceof java.nio.ByteBuffer) {
                java.nio.ByteBuffer buffer = (java.nio.ByteBuffer) data;
                bitmap = BitmapFactory.decodeByteArray(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
            } else if (data != null) {
                Uri uri = data instanceof Uri ? (Uri) data : Uri.parse(data.toString());
                String scheme = uri.getScheme();
                if ("http".equals(scheme) || "https".equals(scheme)) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(uri.toString()).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    try (InputStream in = connection.getInputStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } finally {
                        connection.disconnect();
                    }
                } else if (scheme == null || "file".equals(scheme)) {
                    bitmap = BitmapFactory.decodeFile(uri.getPath());
                } else {
                    try (InputStream in = this.context.getContentResolver().openInputStream(uri)) {
                        bitmap = in != null ? BitmapFactory.decodeStream(in) : null;
                    }
                }
            }
            if (bitmap == null) {
                return null;
            }
            if (request.transformations != null) {
                for (Object transformation : request.transformations) {
                    bitmap = ((Transformation) transformation).transform(bitmap);
                }
            }
            if (this.memoryCache != null) {
                this.memoryCache.put(key, bitmap);
            }
            return new BitmapDrawable(this.context.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The loader's mapping step, through the app's converters (app.uri.convert): an HttpUrl becomes
     * text, text a Uri, a resource Uri by name its id form, a file Uri a File, bytes a buffer.
     */
    final Object mapData(Object data) {
        load.LoadContext options = new load.LoadContext(this.context);
        if (data instanceof okhttp3.HttpUrl) {
            data = new app.uri.convert.HolderFieldConverter().convert((okhttp3.HttpUrl) data, options);
        }
        if (data instanceof String) {
            data = new app.uri.convert.StringToUri().convert((String) data, options);
        }
        if (data instanceof Uri) {
            Uri byId = new app.uri.convert.AndroidResourceUriConverter().convert((Uri) data, options);
            if (byId != null) {
                data = byId;
            }
            File file = new app.uri.convert.UriToFile().convert((Uri) data, options);
            if (file != null) {
                data = file;
            }
        }
        if (data instanceof byte[]) {
            data = new app.uri.convert.ByteArrayToBuffer().convert((byte[]) data, options);
        }
        return data;
    }

    /** Builds an engine: the HTTP client (e), component registry (f), caches (c, d), options (g) and request defaults (b). */
    public static class Builder {
        public final Context applicationContext;
        public Object e;
        public b_2 f;
        public Object c;
        public Object d;
        public l3.o_2 g = new l3.o_2(true, true, true, 4, null);
        public g3.b_2 b = g3.b_2.DEFAULT;

        public Builder(Context context) {
            this.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }

        /** build. */
        public f_2 a() {
            return new f_2(this.applicationContext, new MemoryCache.Builder(this.applicationContext).build(), this);
        }
    }
}
