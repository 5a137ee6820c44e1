/*
 * Turns one parsed playlist entry, given as a tag-to-value map and a stream address, into a
 * Channel2 that is appended to results. Entries without a NAME tag are skipped and add nothing.
 * The mapper shares state with the playlist source: it reads logoBase, and it switches
 * archiveSupported on as soon as an entry carries any catch-up tag. The category comes from
 * BaseProvider.getCategory, using the lookup map given at construction.
 */
package app.iptv;

import app.core3.TagParser.TagKey;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.serial.StringUtils;
import app.util.ObjectUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class EntryMapper implements Function2 {
    public final M3uPlaylistSource parser;
    /**
     * Passed unchanged to BaseProvider.getCategory for every entry.
     */
    public final HashMap lookup;
    /**
     * Built channels are added here in call order; the list is held by reference, so the creator
     * sees every addition.
     */
    public final ArrayList results;

    public EntryMapper(M3uPlaylistSource parser, HashMap lookup, ArrayList results) {
        this.parser = parser;
        this.lookup = lookup;
        this.results = results;
    }

    @Override
    public final Object invoke(Object attrsObj, Object urlObj) {
        Map attrs = (Map) attrsObj;
        String url = (String) urlObj;

        String name = (String) attrs.get(TagKey.NAME);
        if (name == null) {
            return Unit.INSTANCE;
        }

        M3uPlaylistSource group = this.parser;

        // Once true, archiveSupported stays true and these checks are skipped. Any one of the four
        // catch-up tags sets it, whatever that tag's value.
        if (!group.archiveSupported) {
            boolean anyCatchup = attrs.containsKey(TagKey.CATCHUP_TYPE)
                    || attrs.containsKey(TagKey.CATCHUP_SOURCE)
                    || attrs.containsKey(TagKey.CATCHUP_DAYS)
                    || attrs.containsKey(TagKey.CATCHUP);
            if (anyCatchup) {
                group.archiveSupported = true;
            }
        }

        String logoUrl = null;
        Object logoObj = attrs.get(TagKey.LOGO);

        // When the source defines a logo base, it is put in front of the raw value; otherwise the
        // raw value is used as is.
        if (logoObj != null) {
            // With a base of "B/" and a logo value of "x.png", the result is "B/x.png". append
            // takes the value as an Object, so a non-string value is turned into text too.
            String literalLogoPrefix = group.logoBase;
            if (literalLogoPrefix != null) {
                StringBuilder sb = new StringBuilder();
                sb.append(literalLogoPrefix);
                sb.append(logoObj);
                logoUrl = sb.toString();
            } else {
                logoUrl = logoObj.toString();
            }
        }

        String normGroup = (String) attrs.get(TagKey.GROUP);
        Channel category = BaseProvider.getCategory(attrs, this.lookup);

        Channel2 newChan = new Channel2();

        String displayName = (String) attrs.get(TagKey.TITLE);
        // The channel's name ends up as the NAME tag; TITLE is only used below for the EPG id.
        newChan.setIdAndName(null, name);
        newChan.name = displayName;
        newChan.name = name;
        newChan.setGroup(normGroup);
        newChan.category = category;
        newChan.url = url;
        // The same address under the name that the source's stream and catch-up addresses read.
        newChan.urlTemplate = url;

        String secondaryName = (String) attrs.get(TagKey.ALT_TITLE);
        // The EPG id prefers ALT_TITLE, then TITLE, and is null when neither tag is present.
        newChan.epgId = secondaryName != null ? secondaryName : displayName;

        // Only absolute http(s) logo addresses are kept
        if (logoUrl != null && !db.l_2.m0(logoUrl) && db.l_2.c0(logoUrl, "://", false)) {
            if (db.k_2.a0(logoUrl, "http", false)) {
                String normLogo = StringUtils.normalizeUrl(logoUrl);
                if (normLogo != null) {
                    newChan.logo = normLogo;
                }
            }
        }

        Object flagVal = attrs.get(TagKey.CATCHUP);
        // A channel has an archive when CATCHUP equals the string "1" or a CATCHUP_TYPE tag is
        // present. For example, CATCHUP "0" on its own gives hasArchive false, yet it still
        // switched archiveSupported on above, because that check looks only at whether the tag is
        // present.
        boolean hasArchive = ObjectUtils.areEqual(flagVal, "1") || attrs.containsKey(TagKey.CATCHUP_TYPE);

        newChan.hasArchive = hasArchive;
        this.results.add(newChan);

        return Unit.INSTANCE;
    }
}
