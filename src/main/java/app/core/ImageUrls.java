/*
 * Holds a set of Lazy values, each built by a numbered supplier on first access, and two helpers
 * that build addresses from hidden base strings. buildUri starts a UrlBuilder from one hidden
 * base, appends three hidden path segments and then the caller's value, and returns a Uri.
 * imageUrl appends the caller's value with ".png" to a different hidden base and returns the
 * string form. The hidden strings are resolved through Closeables.hiddenString against
 * UnitLabels.labels on every call, not cached.
 */
package app.core;

import android.net.Uri;

import app.channels.Closeables;
import app.core2.UrlBuilder;
import app.lang.Lazy;
import app.tasks.AppConstantsSupplier;
import app.tasks.ConfigValueSupplier;
import app.tasks.DefaultsSupplier;
import app.tasks.SettingsSupplier;
import app.tasks2.ProviderFactory;
import app.tasks2.StartupTask;
import app.tasks2.SupplierSwitch;
import app.units.UnitLabels;

public final class ImageUrls {
    public static final Lazy authorUrl = new Lazy<>(new ConfigValueSupplier(13));
    public static final Lazy backdropUrl = new Lazy<>(new SettingsSupplier(17));
    /** The IPTV help address that the settings row shows: hidden text that the first commit does not hold. */
    public static final Lazy IPTV_URL = new Lazy<>(() -> Closeables.hiddenString(0L /* hidden name not in the first commit */, UnitLabels.labels));
    public static final Lazy bannerUrl = new Lazy<>(new StartupTask(15));
    public static final Lazy baseUrl = new Lazy<>(new SettingsSupplier(15));
    public static final Lazy castUrl = new Lazy<>(new SupplierSwitch(15));
    public static final Lazy channelUrl = new Lazy<>(new SettingsSupplier(18));
    public static final Lazy countryUrl = new Lazy<>(new ConfigValueSupplier(12));
    public static final Lazy directorUrl = new Lazy<>(new SupplierSwitch(12));
    public static final Lazy durationUrl = new Lazy<>(new AppConstantsSupplier(17));
    public static final Lazy epgUrl = new Lazy<>(new SupplierSwitch(14));
    public static final Lazy genreUrl = new Lazy<>(new SettingsSupplier(19));
    public static final Lazy iconUrl = new Lazy<>(new ConfigValueSupplier(15));
    public static final Lazy languageUrl = new Lazy<>(new AppConstantsSupplier(13));
    public static final Lazy logoUrl = new Lazy<>(new AppConstantsSupplier(15));
    public static final Lazy movieUrl = new Lazy<>(new AppConstantsSupplier(16));
    public static final Lazy playlistUrl = new Lazy<>(new StartupTask(14));
    public static final Lazy posterUrl = new Lazy<>(new DefaultsSupplier(14));
    public static final Lazy profileUrl = new Lazy<>(new AppConstantsSupplier(14));
    public static final Lazy ratingUrl = new Lazy<>(new ConfigValueSupplier(16));
    public static final Lazy seriesUrl = new Lazy<>(new DefaultsSupplier(17));
    public static final Lazy shareUrl = new Lazy<>(new DefaultsSupplier(16));
    public static final Lazy sourceUrl = new Lazy<>(new DefaultsSupplier(15));
    public static final Lazy streamUrl = new Lazy<>(new ProviderFactory(13));
    public static final Lazy studioUrl = new Lazy<>(new StartupTask(13));
    public static final Lazy subtitleUrl = new Lazy<>(new SupplierSwitch(13));
    public static final Lazy tagUrl = new Lazy<>(new ProviderFactory(10));
    public static final Lazy thumbUrl = new Lazy<>(new ProviderFactory(12));
    public static final Lazy trailerUrl = new Lazy<>(new StartupTask(16));
    public static final Lazy vodUrl = new Lazy<>(new ProviderFactory(11));
    public static final Lazy writerUrl = new Lazy<>(new SettingsSupplier(16));
    public static final Lazy yearUrl = new Lazy<>(new DefaultsSupplier(18));
    /** The player screen's tag: the value that the static block below makes and drops. */
    public static final Lazy screenName = new Lazy<>(new ConfigValueSupplier(14));

    static {
        new Lazy<>(new ConfigValueSupplier(14));
    }

    public static Uri buildUri(String value) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(15607911153664L, labels);
        // The UrlBuilder wraps an android Uri.Builder in its builder field; the fixed segments are
        // added before the caller's value, so the value is always the last path segment.
        UrlBuilder urlBuilder = UrlBuilder.Factory.create(4, Closeables.hiddenString(15629385990144L, labels), null);
        String firstSegment = Closeables.hiddenString(15685220564992L, labels);
        Uri.Builder uriBuilder = urlBuilder.builder;
        uriBuilder.appendPath(firstSegment);
        uriBuilder.appendPath(Closeables.hiddenString(15702400434176L, labels));
        uriBuilder.appendPath(Closeables.hiddenString(15732465205248L, labels));
        // Uri.Builder.appendPath encodes its segment, so a value such as "a/b" becomes a single
        // "a%2Fb" segment instead of two path levels.
        uriBuilder.appendPath(value);
        // build() yields an immutable Uri; the builder is not reused after this.
        return uriBuilder.build();
    }

    public static String imageUrl(String value) {
        UrlBuilder builder = UrlBuilder.Factory.create(4, Closeables.hiddenString(15556371546112L, UnitLabels.labels), null);
        // For value "logo" the segment becomes "logo.png"; a null value throws
        // NullPointerException from concat.
        String fileName = value.concat(".png");
        Uri.Builder uriBuilder = builder.builder;
        // appendPath encodes the file name as one segment.
        uriBuilder.appendPath(fileName);
        // Returns the builder's string form instead of a Uri.
        return uriBuilder.toString();
    }
}
