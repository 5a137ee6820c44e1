/*
 * Connects a channel to the rest of the app in two ways: findMatchingSource picks the source-map
 * entry for a channel, and resolveSource picks the image to show for it. Matching goes from exact
 * to loose, first by EPG subtitle, name, alias and EPG id, then by token prefixes of the name and
 * alias through matchTokens. Image resolution weighs a file or content path, a provider logo and
 * an EPG icon, steered by flag bits and the shared static preferredSourceType, and can borrow from
 * related channels. match, resolve and resolveImages only wrap these two under other names and
 * shapes.
 */
package app.channels;

import android.net.Uri;

import app.core.SourceMap;
import app.model2.Channel2;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.ui.WallpaperPicker;
import config.AppConfig;
import app.core2.NetworkUtils;
import demo.DemoMode;
import app.text.StringChecks;
import app.collections.ArrayUtils;
import app.collections.ListUtils;
import pf.ChannelSyncTask;
import app.util.ObjectUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

public final class StreamResolver {
    /**
     * "no" turns images off for every call outside demo mode; "prov", "file" or "epg" move that
     * kind to the front when flag 2 is set; any other value, such as the default, keeps the
     * standard order.
     */
    public static String preferredSourceType = "auto";

    /**
     * Either field may be null; the constructor's mask decides which arguments survive.
     */
    public static final class ResolvedSource {
        public final File file;
        public final Uri uri;
        /** The same file and address under the names that the channel icon reads. */
        public final File logoFile;
        public final Uri logoUrl;

        // Bits of mask drop the matching argument: 1 for uri, 2 for file.
        public ResolvedSource(Uri uri, File file, int mask) {
            // Bit 4 changes nothing here: mask 4 keeps both arguments, 5 keeps only the file, 6
            // only the uri, and 7 neither.
            Uri uri1 = (mask & 1) != 0 ? null : uri;
            File file1 = (mask & 2) != 0 ? null : file;
            this.uri = uri1;
            this.file = file1;
            this.logoUrl = uri1;
            this.logoFile = file1;
        }

        /**
         * An empty source with both fields null.
         */
        public ResolvedSource() {
            this(null, null, 7);
        }

        @Override
        public final int hashCode() {
            Uri uri1 = uri;
            int result = (uri1 != null ? uri1.hashCode() : 0) * 31;
            File file1 = file;
            return (result + (file1 != null ? file1.hashCode() : 0)) * 31;
        }
    }

    /** findMatchingSource under the name that the channel-map refresh uses. */
    public static SourceMap.ChannelName match(Channel2 ch, LinkedHashMap sources) {
        return findMatchingSource(ch, sources);
    }

    /**
     * Returns the first hit, or null. Key lookups only hit if the keys in sources were lowercased
     * the same way, with the default locale.
     */
    public static SourceMap.ChannelName findMatchingSource(Channel2 ch, LinkedHashMap sources) {
        String str;
        String lowerAlias;
        SourceMap.ChannelName channelName3;
        if (ch.getEpg().subtitle != null) {
            // Scans the values, not the keys, because the subtitle is compared with each entry's
            // name field; the first equal entry in insertion order wins.
            Iterator it = sources.values().iterator();
            while (true) {
                if (!it.hasNext()) {
                    channelName3 = null;
                    break;
                } else {
                    channelName3 = (SourceMap.ChannelName) it.next();
                    if (ObjectUtils.areEqual(((SourceMap.ChannelName) channelName3).name, ch.getEpg().subtitle)) {
                        break;
                    }
                }
            }
            SourceMap.ChannelName channelName4 = (SourceMap.ChannelName) channelName3;
            if (channelName4 != null) {
                return channelName4;
            }
        }
        HashMap hashMap = sources;
        String name = ch.name;
        if (name.length() == 0) {
            str = name;
        } else {
            str = name.toLowerCase(Locale.getDefault());
        }
        SourceMap.ChannelName channelName5 = (SourceMap.ChannelName) hashMap.get(str);
        if (channelName5 != null) {
            return channelName5;
        }
        HashMap hashMap2 = sources;
        // With no alias this looks up the null key.
        SourceMap.ChannelName channelName6 = (SourceMap.ChannelName) hashMap2.get(ch.alias != null ? ch.alias.toLowerCase(Locale.getDefault()) : null);
        if (channelName6 != null) {
            return channelName6;
        }
        SourceMap.ChannelName channelName7 = (SourceMap.ChannelName) sources.get(ch.epgId);
        if (channelName7 != null) {
            return channelName7;
        }
        String name2 = ch.name;
        String str2 = ch.alias;
        // Ignored words come from the setting, split on spaces, commas and semicolons, then
        // lowercased and normalized; words that normalize to null are dropped.
        String string = Settings2.ignoredWords.getString(true);
        if (string == null) {
            string = "";
        }
        Iterable words = StringChecks.split(string, new char[]{' ', ',', ';'}, 6);
        ArrayList arrayList = new ArrayList();
        Iterator it2 = words.iterator();
        while (it2.hasNext()) {
            String word = (String) it2.next();
            String strLowerCase = word.length() == 0 ? word : word.toLowerCase(Locale.getDefault());
            String normalized = StringUtils.normalize(strLowerCase);
            if (normalized != null) {
                arrayList.add(normalized);
            }
        }
        if (name2.length() != 0) {
            name2 = name2.toLowerCase(Locale.getDefault());
        }
        if (str2 != null) {
            if (str2.length() == 0) {
                lowerAlias = str2;
            } else {
                lowerAlias = str2.toLowerCase(Locale.getDefault());
            }
        } else {
            lowerAlias = null;
        }
        // The name is tried before the alias, and a null alias is skipped.
        Iterator it3 = ArrayUtils.filterNotNull(new String[]{name2, lowerAlias}).iterator();
        while (it3.hasNext()) {
            String str3 = (String) it3.next();
            // Splits on common separators and keeps each token that normalizes to non-null.
            Iterable tokens = StringChecks.split(str3, new char[]{' ', '+', '/', '_', '-', ':', '@', '&', 92}, 6);
            ArrayList arrayList2 = new ArrayList();
            Iterator it4 = tokens.iterator();
            while (it4.hasNext()) {
                String normalizedToken = StringUtils.normalize((String) it4.next());
                if (normalizedToken != null) {
                    arrayList2.add(normalizedToken);
                }
            }
            // The first pass keeps every token and allows quality suffixes. If it fails, the
            // ignored words are removed and the shorter list is tried without suffixes.
            SourceMap.ChannelName channelNameMatchTokens = matchTokens(arrayList2, sources, true);
            if (channelNameMatchTokens != null) {
                return channelNameMatchTokens;
            }
            Iterable iterable = arrayList2;
            ArrayList arrayList3 = new ArrayList();
            Iterator it5 = iterable.iterator();
            while (it5.hasNext()) {
                Object next = it5.next();
                if (!arrayList.contains((String) next)) {
                    arrayList3.add(next);
                }
            }
            SourceMap.ChannelName channelNameMatchTokens2 = matchTokens(arrayList3, sources, false);
            if (channelNameMatchTokens2 != null) {
                return channelNameMatchTokens2;
            }
        }
        return null;
    }

    // Tries ever shorter leading token runs, joined with and without spaces.
    public static SourceMap.ChannelName matchTokens(ArrayList arrayList, LinkedHashMap hashMap, boolean withSuffixes) {
        // An empty list matches nothing. Example with tokens [sport, one, hd]: keys tried are
        // "sport one hd", then "sportonehd", then each suffix form, then "sport one" and
        // "sportone", and so on down to "sport". The longest run found wins, and at equal length
        // the spaced form beats the compact one.
        if (!arrayList.isEmpty()) {
            int size = arrayList.size();
            while (size > 0) {
                List head = ListUtils.take(arrayList, size);
                String spaced = ListUtils.joinToString(head, " ", null, null, null, 62);
                SourceMap.ChannelName channelName2 = (SourceMap.ChannelName) hashMap.get(spaced);
                if (channelName2 != null) {
                    return channelName2;
                }
                String compact = ListUtils.joinToString(head, "", null, null, null, 62);
                SourceMap.ChannelName channelName3 = (SourceMap.ChannelName) hashMap.get(compact);
                if (channelName3 != null) {
                    return channelName3;
                }
                if (withSuffixes) {
                    Iterator it2 = ((List) ChannelSyncTask.qualitySuffixes.getValue()).iterator();
                    while (it2.hasNext()) {
                        String str = (String) it2.next();
                        // The spaced key takes the suffix as stored, while the compact key takes
                        // it trimmed, so surrounding blanks never enter a compact key.
                        SourceMap.ChannelName channelName4 = (SourceMap.ChannelName) hashMap.get(spaced + str);
                        if (channelName4 != null) {
                            return channelName4;
                        }
                        SourceMap.ChannelName channelName = (SourceMap.ChannelName) hashMap.get(compact + StringChecks.trim(str).toString());
                        if (channelName != null) {
                            return channelName;
                        }
                    }
                }
                size--;
            }
        }
        return null;
    }

    /** A channel's image sources as the launcher shortcuts read them: the file first, else the address. */
    public static final class Images {
        public final Object primary;
        public final Object fallback;

        public Images(Object primary, Object fallback) {
            this.primary = primary;
            this.fallback = fallback;
        }
    }

    /** resolveSource under the name that the launcher shortcuts call, as primary and fallback image. */
    public static Images resolveImages(int flags, Channel2 ch) {
        // The file becomes the primary image and the uri the fallback; a null source gives both
        // null.
        ResolvedSource source = resolveSource(flags, ch);
        return source == null ? new Images(null, null) : new Images(source.file, source.uri);
    }

    /** resolveSource under the name that the media session's icon calls; no source gives an empty one. */
    public static ResolvedSource resolve(int flags, Channel2 ch) {
        ResolvedSource source = resolveSource(flags, ch);
        return source != null ? source : new ResolvedSource();
    }

    // Flag 2 off: return the first available source at once; flag 4 on: fall back to related channels.
    public static ResolvedSource resolveSource(int flags, Channel2 ch) {
        // Flag 2 clear sets returnFirst to 1, and flag 4 set keeps useRelated at 1. Example: flags
        // 6 give returnFirst 0 and useRelated 1, so the full preference order runs and related
        // channels may be used.
        int useRelated = 1;
        int returnFirst = (flags & 2) != 0 ? 0 : 1;
        if ((flags & 4) == 0) {
            useRelated = 0;
        }
        try {
            // Demo mode ignores the channel's own images and picks a wallpaper by the channel
            // number modulo the image count, kept as uri only.
            if (DemoMode.active) {
                AppConfig config = WallpaperPicker.config;
                Uri uri = WallpaperPicker.imageUri(ch.number % WallpaperPicker.config.imageCount);
                return new ResolvedSource(uri, null, 6);
            }
            if (ObjectUtils.areEqual(preferredSourceType, "no")) {
                return new ResolvedSource(null, null, 7);
            }
            // Attribute "if" is read as a file path or content address, and "ie" as an EPG icon
            // address.
            String filePath = ch.getAttribute("if");
            String logo = ch.logo;
            String epgIcon = ch.getAttribute("ie");
            Uri logoUri;
            // A logo counts only if it contains a scheme separator; a bare name is ignored.
            if (logo != null && StringChecks.contains(logo, "://", false)) {
                logoUri = Uri.parse(logo);
            } else {
                logoUri = null;
            }
            Uri epgUri;
            if (epgIcon != null) {
                epgUri = Uri.parse(epgIcon);
            } else {
                epgUri = null;
            }
            Uri contentUri;
            File file;
            if (filePath == null) {
                contentUri = null;
                file = null;
            } else if (StringChecks.startsWith(filePath, "content://", false)) {
                contentUri = Uri.parse(filePath);
                file = null;
            } else {
                // A plain path is used only if the file exists now; otherwise it counts as absent.
                file = new File(filePath);
                if (!file.exists()) {
                    file = null;
                }
                contentUri = null;
            }
            // Quick mode: the uri is the logo, else the content address, else the EPG icon. Mask 4
            // keeps the file as well, so both fields may be set.
            if (returnFirst != 0) {
                if (logoUri == null) {
                    if (contentUri == null) {
                        logoUri = epgUri;
                    } else {
                        logoUri = contentUri;
                    }
                }
                return new ResolvedSource(logoUri, file, 4);
            }
            String mode = preferredSourceType;
            // A preferred kind that is missing falls through to the standard order below, not to
            // an empty result.
            if (mode != null) {
                if (mode.equals("prov")) {
                    if (logoUri != null) {
                        return new ResolvedSource(logoUri, null, 6);
                    }
                } else if (mode.equals("file")) {
                    if (file != null) {
                        return new ResolvedSource(null, file, 5);
                    }
                    if (contentUri != null) {
                        return new ResolvedSource(contentUri, null, 6);
                    }
                } else if (mode.equals("epg")) {
                    if (epgUri != null) {
                        return new ResolvedSource(epgUri, null, 6);
                    }
                }
            }
            // Standard order: existing file, content address, logo, then EPG icon.
            if (file != null) {
                return new ResolvedSource(null, file, 5);
            }
            if (contentUri != null) {
                return new ResolvedSource(contentUri, null, 6);
            }
            if (logoUri != null) {
                return new ResolvedSource(logoUri, null, 6);
            }
            if (epgUri != null) {
                return new ResolvedSource(epgUri, null, 6);
            }
            // Related channels are resolved with flags 2, which selects the full order but clears
            // bit 4, so recursion stops one level deep. The channel itself is skipped, and the
            // first variant that yields a uri or file wins.
            if (useRelated != 0) {
                ChannelVariants.Companion companion = ChannelVariants.Companion;
                Iterable variants = ChannelVariants.variantsOf(ch);
                if (variants != null) {
                    ArrayList others = new ArrayList<>();
                    for (Object variant : variants) {
                        if (!ObjectUtils.areEqual((Channel2) variant, ch)) {
                            others.add(variant);
                        }
                    }
                    int size = others.size();
                    for (int i = 0; i < size; i++) {
                        ResolvedSource source = resolveSource(2, (Channel2) others.get(i));
                        if (source.uri != null || source.file != null) {
                            return source;
                        }
                    }
                }
            }
            return new ResolvedSource(null, null, 7);
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
            return new ResolvedSource(null, null, 4);
        }
    }
}
