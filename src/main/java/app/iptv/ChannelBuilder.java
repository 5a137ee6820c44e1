/*
 * Turns one parsed playlist entry, made of a map of tag values and its line, into a Channel2. The
 * channel is appended to output only when the source's shouldSkip returns true. Along the way it
 * decides archive support, raises the source's autoLoad and the shared state flag, and finds or
 * creates a category per group name in channelCache. It also sets the logo, the catch-up mode, the
 * parental code, the number and the shift, and copies every tag that has an attribute name.
 * channelCache and output are shared across calls, so each group name gets one category and
 * channels pile up in entry order.
 */
package app.iptv;

import app.core3.ProviderTypes;
import app.core3.TagParser;
import app.m3u.GroupInfo;
import app.model2.AgeRatings;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.BaseProvider;
import app.playback.CategoryType;
import app.serial.StringUtils;
import app.util2.MiscUtils;
import com.google.android.gms.internal.cast.m5_2;
import player.StringFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class ChannelBuilder implements ua.p_2
{
    /**
     * The source whose autoLoad, epgSource, defaultMode, updateMaxHours and shouldSkip shape each
     * channel.
     */
    public final PlaylistSource2 parser;
    /**
     * Set to true once any entry with archive support is seen, and never reset here.
     */
    public final kotlin.jvm.internal.Ref.BooleanRef state;
    /**
     * When value is non-null it is used as a map from group name to GroupInfo.
     */
    public final app.refs.CategoryHolder groups;
    /**
     * Maps group name to its Channel category and is filled on first use of each name.
     */
    public final HashMap channelCache;
    public final ArrayList output;

    public ChannelBuilder(PlaylistSource2 playlistSource2, kotlin.jvm.internal.Ref.BooleanRef booleanRef, app.refs.CategoryHolder objectRef, HashMap hashMap, ArrayList arrayList)
    {
        this.parser = playlistSource2;
        this.state = booleanRef;
        this.groups = objectRef;
        this.channelCache = hashMap;
        this.output = arrayList;
    }

    @Override
    public final Object j(Object obj, Object obj2)
    {
        Map<TagParser.TagKey, String> map = (Map) obj;
        PlaylistSource2 playlistSource2;
        kotlin.jvm.internal.Ref.BooleanRef booleanRef;
        String line = (String) obj2;
        String title = map.get(TagParser.TagKey.TITLE);

        // Entries without a TITLE tag are dropped before any shared state is touched.
        if (title == null)
            return kotlin.Unit.INSTANCE;

        String urlTemplate = TagParser.UrlTemplates.build(line, map);
        // Archive support needs each of the four "0" checks on CATCHUP_DAYS, ARCHIVE_DEPTH,
        // ARCHIVE_ENABLED and TIMESHIFT to fail. It also needs at least one catch-up tag to be
        // present, or the "1" check on ARCHIVE_ENABLED to pass. With no such tags at all the
        // result is false.
        boolean hasArchive =
                ((!b4.b_2.e(map.get(TagParser.TagKey.CATCHUP_DAYS), "0")) && (!b4.b_2.e(map.get(TagParser.TagKey.ARCHIVE_DEPTH), "0")) && (!b4.b_2.e(map.get(TagParser.TagKey.ARCHIVE_ENABLED), "0")) && (!b4.b_2.e(map.get(TagParser.TagKey.TIMESHIFT), "0")))
                && (map.containsKey(TagParser.TagKey.CATCHUP_TYPE)
                || map.containsKey(TagParser.TagKey.CATCHUP)
                || map.containsKey(TagParser.TagKey.CATCHUP_DAYS)
                || map.containsKey(TagParser.TagKey.CATCHUP_WINDOW)
                || map.containsKey(TagParser.TagKey.CATCHUP_OFFSET)
                || map.containsKey(TagParser.TagKey.ARCHIVE_DEPTH)
                || b4.b_2.e(map.get(TagParser.TagKey.ARCHIVE_ENABLED), "1")
                || map.containsKey(TagParser.TagKey.TIMESHIFT));

        playlistSource2 = this.parser;
        booleanRef = this.state;
        Integer num;
        String catchupSource;

        if (hasArchive)
        {
            playlistSource2.autoLoad = true;
            booleanRef.element = true;
            String archiveDays = map.get(TagParser.TagKey.CATCHUP_DAYS);

            // The archive depth comes from CATCHUP_DAYS, then TIMESHIFT, then ARCHIVE_DEPTH, where
            // an ARCHIVE_DEPTH of "1" counts as absent. With only ARCHIVE_DEPTH "1", null goes to
            // updateMaxHours.
            if ((archiveDays == null) && ((archiveDays = map.get(TagParser.TagKey.TIMESHIFT)) == null))
            {
                archiveDays = map.get(TagParser.TagKey.ARCHIVE_DEPTH);
                if (archiveDays != null && archiveDays.equals("1"))
                    archiveDays = null;
            }

            num = playlistSource2.updateMaxHours(archiveDays, map.get(TagParser.TagKey.CATCHUP_OFFSET));
        }
        else
        {
            num = null;
        }

        // The catch-up source is dropped for ActionItem sources, when the tag is absent, and when
        // it equals the title.
        if ((playlistSource2 instanceof ActionItem) || (catchupSource = map.get(TagParser.TagKey.CATCHUP_SOURCE)) == null || catchupSource.equals(title))
            catchupSource = null;

        Object groupMap = this.groups.value;
        Channel category;

        if (groupMap != null)
        {
            String string = map.get(TagParser.TagKey.GROUP_TITLE);
            // Entries without GROUP_TITLE all share the "Unsorted" group.
            String groupName = string != null ? string : "Unsorted";

            category = (Channel) this.channelCache.get(groupName);
            if (category == null)
            {
                GroupInfo groupInfo = (GroupInfo) ((Map) groupMap).get(groupName);
                // Rating order: a group marked adult, then the group's own rating, then a
                // PARENT_CODE tag or a passing ADULT_FLAG check. Last comes a registry lookup by
                // the group title, or by the group name when there is no title.
                AgeRatings rating;
                CategoryType categoryType;
                if ((groupInfo != null) && groupInfo.adult)
                {
                    rating = AgeRatings.ADULT;
                }
                else if (((groupInfo != null) ? groupInfo.rating : null) != null)
                {
                    rating = groupInfo.rating;
                }
                else if (map.get(TagParser.TagKey.PARENT_CODE) != null || b4.b_2.e(map.get(TagParser.TagKey.ADULT_FLAG), "1"))
                {
                    rating = AgeRatings.ADULT;
                }
                else
                {
                    rating = AgeRatings.RatingRegistry.find(AgeRatings.registry,
                            (groupInfo != null && groupInfo.title != null) ? groupInfo.title : groupName);
                }

                // The category type follows the rating and falls back to Generic when there is no
                // rating or the rating has no type.
                if (rating != null && rating.categoryType != null)
                {
                    categoryType = rating.categoryType;
                }
                else
                {
                    categoryType = CategoryType.Generic;
                }

                category = new Channel(categoryType, groupName,
                        (groupInfo != null && groupInfo.title != null) ? groupInfo.title : groupName);
                category.logoUrl = groupInfo != null ? groupInfo.logo : null;
                // Because the cache is keyed by group name, later entries of the same group reuse
                // this category, with its rating and logo fixed by the first entry.
                this.channelCache.put(groupName, category);
            }
        }
        else
        {
            // Without group info, both the lookup and the caching happen in
            // BaseProvider.getCategory over the same cache.
            category = BaseProvider.getCategory(map, this.channelCache);
        }

        String iUrl = StringUtils.nullIfBlank(map.get(TagParser.TagKey.LOGO));
        // A blank logo becomes null first. The rest is either dropped or, when epgSource is set,
        // combined with it as the relative-path case.
        if (iUrl == null || db.l_2.f0(iUrl, '/'))
        {
            iUrl = null;
        }
        else if (playlistSource2.epgSource != null && !db.l_2.c0(iUrl, "://", false))
        {
            // Relative logo paths are resolved against the source address
            iUrl = m5_2.i(playlistSource2.epgSource, iUrl);
        }

        Channel2 channel = new Channel2();

        channel.setIdAndName(map.get(TagParser.TagKey.TVG_NAME), title);
        channel.rawTitle = title;
        channel.setCatchupSource(catchupSource);
        channel.category = category;
        channel.urlTemplate = urlTemplate;
        // The stream address, which the playback and skip checks read as url.
        channel.url = urlTemplate;
        channel.epgId = map.get(TagParser.TagKey.TVG_ID);

        // The EPG id falls back to TVG_NAME when TVG_ID is absent.
        if (channel.epgId == null)
            channel.epgId = map.get(TagParser.TagKey.TVG_NAME);

        // Only a logo that passes these checks after resolution is stored; anything else leaves
        // channel.logo unset.
        if (iUrl != null && !db.l_2.m0(iUrl) && db.l_2.c0(iUrl, "://", false) && db.k_2.a0(iUrl, "http", false))
        {
            String trimmed = StringUtils.nullIfBlank(iUrl);
            if (trimmed != null)
                channel.logo = trimmed;
        }

        channel.hasArchive = hasArchive;

        String catchupName = map.get(TagParser.TagKey.CATCHUP);
        ProviderTypes catchupType = ProviderTypes.Lookup.find(catchupName);
        String catchupTypeName = map.get(TagParser.TagKey.CATCHUP_TYPE);
        ProviderTypes fallbackType = ProviderTypes.Lookup.find(catchupTypeName);
        String timeshift = map.get(TagParser.TagKey.TIMESHIFT);

        // Catch-up mode order: the CATCHUP tag's type, then CATCHUP_TYPE's type, then Timeshift
        // when a TIMESHIFT tag exists and the source has no defaultMode. In each case the first
        // value of that type is used. The mode is stored under "c", null included.
        String catchupMode;
        if (catchupType != null)
        {
            catchupMode = catchupType.values.get(0);
        }
        else if (fallbackType != null)
        {
            catchupMode = fallbackType.values.get(0);
        }
        else if (timeshift != null && (playlistSource2.defaultMode == null))
        {
            catchupMode = ProviderTypes.Timeshift.values.get(0);
        }
        else catchupMode = null;
        channel.putAttribute("c", catchupMode);

        String p_k;
        if ((p_k = map.get(TagParser.TagKey.PARENT_CODE)) != null)
        {
            // A parental code of "0000" counts as none, so no "p_k" attribute is written.
            if (p_k.equals("0000"))
                p_k = null;

            if (p_k != null)
            {
                channel.putAttribute("p_k", p_k);
            }
        }

        if (num != null)
        {
            channel.timeShift = num;
        }

        String numberText = map.get(TagParser.TagKey.CHANNEL_NUMBER);
        if (numberText != null)
        {
            // parseIntOrDefault receives 0 as its default argument for number text it cannot
            // parse.
            channel.number = MiscUtils.parseIntOrDefault(0, numberText);
        }

        // Every tag key that has an attributeName and a value in this entry is copied into the
        // channel's attributes under that name.
        Iterator<TagParser.TagKey> iterator = TagParser.TagKey.ENTRIES.iterator();
        while (iterator.hasNext())
        {
            TagParser.TagKey tagKey = iterator.next();
            String attributeName = tagKey.attributeName;
            if (attributeName != null)
            {
                String value = map.get(tagKey);
                if (value != null)
                {
                    channel.putAttribute(attributeName, value);
                }
            }
        }

        String shiftValue = map.get(TagParser.TagKey.SHIFT);
        String shift;

        // A missing value, "0", or a value that passes the empty check gives no shift. The signed
        // branches parse the text after the first character, and the last branch accepts digits
        // only. Because 0 is passed as the parse default, an unparsable remainder gives a value
        // built from 0 rather than null.
        if (shiftValue == null || db.l_2.m0(shiftValue) || shiftValue.equals("0"))
        {
            shift = null;
        }
        else if (db.l_2.B0(shiftValue, '-'))
        {
            shift = StringFormat.concat("-", MiscUtils.parseIntOrDefault(0, shiftValue.substring(1)));
        }
        else if (db.l_2.B0(shiftValue, '+'))
        {
            shift = String.valueOf(MiscUtils.parseIntOrDefault(0, shiftValue.substring(1)));
        }
        else
        {
            shift = MiscUtils.isDigitsOnly(shiftValue) ? String.valueOf(MiscUtils.parseIntOrDefault(0, shiftValue)) : null;
        }
        channel.putAttribute("sh", shift);

        // Only a TYPE that passes the "radio" check marks the channel as radio; other types add no
        // "type" attribute.
        if (b4.b_2.e(map.get(TagParser.TagKey.TYPE), "radio"))
        {
            channel.putAttribute("type", "radio");
        }

        // Only channels for which shouldSkip returns true are added to output; all others are
        // built and then dropped.
        if (playlistSource2.shouldSkip(channel, map))
        {
            if (!booleanRef.element)
            {
                if (channel.hasArchive)
                    booleanRef.element = true;
            }

            this.output.add(channel);
        }

        return kotlin.Unit.INSTANCE;
    }
}
