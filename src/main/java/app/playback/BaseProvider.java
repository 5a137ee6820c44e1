package app.playback;

import app.tasks.ForwardTask;

import appnovatica.tv.R;

import app.iptv.PortalSource;
import app.iptv.VodCatalog;

import app.core.ProviderSettingsMenu;
import app.core.TimeFormats;

import app.core2.NetworkUtils;

import app.core3.TagParser;

import app.channels.CategoryManager;

import app.epg.search.EpgChannel;
import app.epg.search.EpgSession;
import app.epg.search.BatchCollector;

import app.folder.VodNode;

import app.model2.AgeRatings;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;

import app.serial.StringUtils;

import app.settings.Settings2;

import app.tasks2.BottomSheet;

import app.util.ObjectUtils;

import app.text.NumberParser;
import app.text.StringChecks;

import app.lang.Lazy;

import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.jvm.functions.Function4;

/**
 * Base for one configured playlist or provider account. Every defaulted capability below can be
 * overridden per source type.
 */
public abstract class BaseProvider {
    public PlaylistStore.PlaylistEntry account;

    /**
     * Looks up or creates the category for an entry's group tag in the cache map, so each group
     * name maps to exactly one Channel. A missing group becomes "Unsorted".
     */
    public static Channel getCategory(Map map, Map map2) {
        String str = (String) map.get(TagParser.TagKey.GROUP);
        if (str == null) {
            str = "Unsorted";
        }
        Object existing = map2.get(str);
        if (existing == null) {
            AgeRatings bySearch = AgeRatings.RatingRegistry.find(AgeRatings.registry, str);
            // The adult rating is used only when the registry has no rating for the name and the
            // entry carries either adult marker, the mark being present or the flag equal to "1".
            if (bySearch == null && (map.get(TagParser.TagKey.ADULT_MARK) != null || ObjectUtils.areEqual(map.get(TagParser.TagKey.ADULT_FLAG), "1"))) {
                bySearch = AgeRatings.ADULT;
            }
            Channel channel;
            if (bySearch != null) {
                channel = new Channel(bySearch.categoryType, str, str);
            } else {
                channel = new Channel(CategoryType.Generic, str, str);
            }
            existing = channel;
            String str2 = (String) map.get(TagParser.TagKey.GROUP_ICON);
            if (str2 != null) {
                // Only absolute URLs are accepted as icons
                if (!StringChecks.contains(str2, "://", false)) {
                    str2 = null;
                }
                if (str2 != null) {
                    channel.logoUrl = str2;
                }
            }
            map2.put(str, existing);
        }
        return (Channel) existing;
    }

    public void buildSettings(BottomSheet bottomSheet, ProviderSettingsMenu providerSettingsMenu, String str) {
    }

    public abstract List<Channel2> getChannels();

    public abstract String getTitle(Channel2 channel2);

    public boolean acceptsUrl(String str) {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    public boolean isPlayable() {
        return this instanceof VodCatalog;
    }

    public boolean isSearchable() {
        return this instanceof VodCatalog;
    }

    public boolean isRemoteSearchable() {
        return this instanceof PortalSource;
    }

    public boolean isLive() {
        return false;
    }

    public int getMaxConcurrency() {
        return 1;
    }

    public String getStartUrl() {
        return null;
    }

    public boolean isProtected() {
        return false;
    }

    public boolean isSeekable() {
        return false;
    }

    public List<VodNode> getVideos(VodNode vodNode, CategoryManager.LoadState state) {
        return EmptyLists.INSTANCE;
    }

    /**
     * A rate of 0 means no rate; hasRate is true only for positive values.
     */
    public double getRate() {
        return 0.0d;
    }

    public boolean hasRate() {
        return getRate() > 0.0d;
    }

    public int getSortOrder() {
        return -1;
    }

    public List<String> getFilters(EpgSession epgSession) {
        return EmptyLists.INSTANCE;
    }

    public List<EpgChannel> buildFilterItems(EpgSession epgSession) {
        Iterable filters = getFilters(epgSession);
        ArrayList<EpgChannel> arrayList = new ArrayList<>(CollectionUtils.sizeHint(filters));
        for (String filter : (Iterable<String>) filters) {
            // Each filter becomes a kind-2 item scoped to this account's id. The account must be
            // set before this is called.
            arrayList.add(new EpgChannel(2, filter, Collections.singletonList(Integer.valueOf(this.account.id)), false, null, 120));
        }
        return arrayList;
    }

    public String getSubtitle(Channel2 channel2) {
        return null;
    }

    /**
     * A non-empty per-channel "ref" attribute overrides the account-wide one, and a null channel
     * uses the account value only.
     */
    public final String getReferer(Channel2 channel2) {
        String referer = StringUtils.emptyToNull(channel2 != null ? channel2.getAttribute("ref") : null);
        if (referer == null) {
            referer = StringUtils.emptyToNull(this.account.attributes.get("ref"));
        }
        return referer;
    }

    /**
     * The order is the channel "ua", then the account "uacnt", then the account "ua". Empty
     * strings count as absent at each step.
     */
    public String getUserAgent(Channel2 channel2) {
        String userAgent = StringUtils.emptyToNull(channel2 != null ? channel2.getAttribute("ua") : null);
        if (userAgent == null) {
            userAgent = StringUtils.emptyToNull(this.account.attributes.get("uacnt"));
            if (userAgent == null) {
                userAgent = StringUtils.emptyToNull(this.account.attributes.get("ua"));
            }
        }
        return userAgent;
    }

    public Function4<Integer, AtomicInteger, String, Integer, List<VodNode>> getTransform() {
        return null;
    }

    public String getLabel(Channel2 channel2, Show show, int i) {
        return "";
    }

    public String getDescription(VodNode vodNode) {
        return vodNode.label;
    }

    public boolean hasAuthData() {
        PlaylistStore.PlaylistEntry playlistEntry = this.account;
        return playlistEntry.url != null || playlistEntry.login != null
                || playlistEntry.password != null || playlistEntry.token != null;
    }

    public VodNode resolveVideo(VodNode vodNode) {
        return vodNode;
    }

    public VodNode resolveStream(VodNode vodNode) {
        return vodNode;
    }

    public void reset() {
    }

    public void onPrepared(VodNode vodNode, ForwardTask forwardTask) {
    }

    public void onLoad(List<Channel2> list, EpgSession epgSession, BatchCollector searchCallback) {
    }

    public AccountInfo defaultAccount() {
        return new AccountInfo(null, null, 15);
    }

    public int getMaxRetries() {
        return 1;
    }

    /**
     * The "cnn" attribute overrides the source default. Non-numeric values fall back to the
     * default, and results below 1 become 100, so "0" means effectively unlimited.
     */
    public final int getConnectionLimit() {
        Integer parsed;
        int intValue;
        String b = this.account.attributes.get("cnn");
        if (b != null && (parsed = NumberParser.parseInt(10, b)) != null) {
            intValue = parsed;
        } else {
            intValue = getMaxConcurrency();
        }
        if (intValue >= 1) {
            return intValue;
        }
        return 100;
    }

    /**
     * Rebuilds the store list under the store lock, putting this entry in place of any equal one.
     * If no item is equal, the entry is not added.
     */
    public final void saveAccount() {
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        PlaylistStore.PlaylistEntry entry = this.account;
        synchronized (playlistStore) {
            ArrayList<PlaylistStore.PlaylistEntry> arrayList = new ArrayList<>();
            for (Iterator iterator = ((List) PlaylistStore.allItems).iterator(); iterator.hasNext();) {
                PlaylistStore.PlaylistEntry item = (PlaylistStore.PlaylistEntry) iterator.next();
                if (ObjectUtils.areEqual(item, entry)) {
                    arrayList.add(entry);
                } else {
                    arrayList.add(item);
                }
            }
            if (!arrayList.contains(entry)) {
                Lazy logger = NetworkUtils.sharedLogger;
            }
            playlistStore.replaceItems(arrayList, Settings2.preferences());
        }
    }

    /**
     * Asks for the whole channel list to be synced again at the next sync, rather than only the
     * sources that are due; none does by default.
     */
    public boolean isBusy() {
        return false;
    }

    /**
     * Minutes between background reloads of the channel list; 0 for none.
     */
    public int getRefreshInterval() {
        return 0;
    }

    public boolean validateUrl() {
        return true;
    }

    public List<Channel> loadChannels() {
        return Collections.emptyList();
    }

    public int getProviderType() {
        return 0;
    }

    public int getProviderId() {
        return account != null ? account.id : 0;
    }

    public String getStreamUrl(Channel channel) {
        return null;
    }

    public String getStreamOption(Channel channel) {
        return null;
    }

    public static final class AccountInfo {
        public final String detail;
        public final Integer expiresAt;
        public final String note;
        public final boolean trial;

        /**
         * Bit 2 of the mask drops the expiry and bit 8 drops the detail. The default mask 15
         * therefore yields an AccountInfo with every field null.
         */
        public AccountInfo(Integer num, String str, int i) {
            this(false, (i & 2) != 0 ? null : num, null, (i & 8) != 0 ? null : str);
        }

        public AccountInfo(boolean trial, Integer num, String str, String str2) {
            this.trial = trial;
            this.expiresAt = num;
            this.note = str;
            this.detail = str2;
        }

        @Override
        public final String toString() {
            ArrayList arrayList = new ArrayList<>();
            if (this.trial) {
                arrayList.add(BaseApplication.AppAccess.get().getString(R.string.trial_account));
            }
            Integer num = this.expiresAt;
            if (num != null) {
                arrayList.add(BaseApplication.AppAccess.get().getString(R.string.expiration) + ": "
                        + TimeFormats.formatYearMonthDay(num.intValue() * 1000L));
            }
            String str2 = this.note;
            if (str2 != null) {
                arrayList.add(str2);
            }
            String str3 = this.detail;
            if (str3 != null) {
                arrayList.add(str3);
            }
            return ListUtils.join(arrayList, null, null, null, null, 63);
        }
    }
}
