/*
 * Supplies the Cast framework's options. It builds a CastOptions from a builder with two fields
 * set and offers no session providers beyond the framework's own.
 */
package studio.daldefen.ottnavigator;

import android.content.Context;

import com.google.android.gms.cast.framework.CastOptions;
import com.google.android.gms.cast.framework.OptionsProvider;
import com.google.android.gms.cast.framework.SessionProvider;

import java.util.List;

public class CastOptionsProvider implements OptionsProvider {

    @Override
    public CastOptions getCastOptions(Context context) {
        CastOptions.Builder builder = new CastOptions.Builder();
        builder.a = "CC1AD845";
        builder.c = true;
        return builder.build();
    }

    @Override
    public List<SessionProvider> getAdditionalSessionProviders(Context context) {
        // No additional session providers are offered, and the value returned for that is null
        // rather than an empty list.
        return null;
    }

}
