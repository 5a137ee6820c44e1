package app.playback;

import app.channels.CategoryManager;
import app.collections.ListUtils;
import app.core.TimeFormats;
import app.core.ProviderSettingsMenu;
import app.epg.search.BatchCollector;
import app.epg.search.EpgChannel;
import app.epg.search.EpgSession;
import app.folder.VodNode;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.tasks.ForwardTask;
import app.tasks2.BottomSheet;

import kotlin.jvm.functions.Function4;

import appnovatica.tv.R;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A playlist source of one provider entry (M3U link or file, Xtream, portal, …): it loads the
 * channels and, where the provider has them, the programme guide and the VOD tree, and turns a
 * channel or a programme into the address that is played. The defaults describe a plain live
 * list: playable, no account, no guide, no VOD, no connection limit.
 */
public abstract class BaseProvider {
    /**
     * The provider entry this source belongs to; set right after the source is made.
     */
    public PlaylistStore.PlaylistEntry account;
    /**
     * Load the channels on start without waiting to be asked.
     */
    public boolean autoLoad;

    public abstract List<Channel2> getChannels();

    /** Whether this provider can take the given playlist url as its own; none by default. */
    public boolean acceptsUrl(String url) {
        return false;
    }

    /**
     * The category of a playlist entry by its group title ("Unsorted" without one), made once per
     * group and kept in the cache. An entry with a parent code or the adult flag is adult;
     * otherwise the kind comes from the words of the group name.
     */
    public static Channel getCategory(java.util.Map tags, java.util.HashMap cache) {
        String title = (String) tags.get(app.core3.TagParser.TagKey.GROUP_TITLE);
        String groupName = title != null ? title : "Unsorted";
        Channel category = (Channel) cache.get(groupName);
        if (category == null) {
            app.model2.AgeRatings rating;
            if (tags.get(app.core3.TagParser.TagKey.PARENT_CODE) != null || "1".equals(tags.get(app.core3.TagParser.TagKey.ADULT_FLAG))) {
                rating = app.model2.AgeRatings.ADULT;
            } else {
                rating = app.model2.AgeRatings.RatingRegistry.find(app.model2.AgeRatings.registry, groupName);
            }
            category = new Channel(rating != null ? rating.categoryType : CategoryType.Generic, groupName, groupName);
            cache.put(groupName, category);
        }
        return category;
    }

    /**
     * Loads the programme guide of these channels into the sink.
     */
    public void onLoad(List channels, EpgSession session, BatchCollector sink) {
    }

    public List<EpgChannel> getEpgSources(EpgSession session) {
        return Collections.emptyList();
    }

    public List<String> getFilters(EpgSession session) {
        return Collections.emptyList();
    }

    /**
     * The address played for the channel, at the programme and offset when given (catch-up).
     */
    public String resolve(Channel2 channel, Show show, int seekOffset) {
        return channel != null ? channel.url : null;
    }

    public String getTitle(Channel2 channel) {
        return channel.name;
    }

    public String getSubtitle(Channel2 channel) {
        return null;
    }

    /**
     * The catch-up address of the programme, offset seconds into it; null when the provider keeps
     * no archive.
     */
    public String getLabel(Channel2 channel, Show show, int offset) {
        return null;
    }

    public String getUserAgent(Channel2 channel) {
        return null;
    }

    /** The referer for live playback: no show and no seek offset. */
    public final String getReferer(Channel2 channel) {
        return getReferer(channel, null, 0);
    }

    public String getReferer(Channel2 channel, Show show, int seekOffset) {
        return null;
    }

    public String getStreamUrl(Channel channel) {
        return null;
    }

    public String getStreamOption(Channel channel) {
        return null;
    }

    public String getStartUrl() {
        return null;
    }

    public String getLastMessage() {
        return null;
    }

    public List<Channel> loadChannels() {
        return Collections.emptyList();
    }

    public List<VodNode> getVideos(VodNode parent, CategoryManager.LoadState state) {
        return Collections.emptyList();
    }

    /**
     * The root of the movies, in place of the folder given.
     */
    public VodNode getMoviesRoot(VodNode parent) {
        return parent;
    }

    /**
     * The root of the series, in place of the folder given.
     */
    public VodNode getVideos2(VodNode parent) {
        return parent;
    }

    public String getVodUrl(VodNode node) {
        return null;
    }

    public String getDescription(VodNode node) {
        return null;
    }

    /**
     * Fills in a VOD folder's details before it is shown; the task runs when they are there.
     */
    public void onPrepared(VodNode node, ForwardTask task) {
    }

    /**
     * How a search result page maps to VOD nodes; none by default.
     */
    public Function4<Integer, AtomicInteger, String, Integer, List<VodNode>> getTransform() {
        return null;
    }

    public void buildSettings(BottomSheet sheet, ProviderSettingsMenu menu, String key) {
    }

    public AccountInfo defaultAccount() {
        return null;
    }

    public void reset() {
    }

    public double getRate() {
        return 0.0;
    }

    public boolean hasRate() {
        return false;
    }

    public boolean hasAuthData() {
        return false;
    }

    public boolean hasCredentials() {
        return false;
    }

    public boolean hasError() {
        return false;
    }

    /**
     * Streams this provider allows at once; 0 for no limit.
     */
    public int getMaxConcurrency() {
        return 0;
    }

    /**
     * Minutes between background reloads of the channel list; 0 for none.
     */
    public int getRefreshInterval() {
        return 0;
    }

    public int getMaxRetries() {
        return 0;
    }

    public int getSortOrder() {
        return 0;
    }

    public int getProviderType() {
        return 0;
    }

    public int getProviderId() {
        return account != null ? account.id : 0;
    }

    /** Whether the provider's VOD tree may be kept in the offline cache. */
    public boolean isVisible() {
        return true;
    }

    /**
     * The provider's EPG sources for a guide load: each address from getFilters becomes a kind-2
     * source scoped to this account's id (the account must be set).
     */
    public java.util.List<app.epg.search.EpgChannel> buildFilterItems(app.epg.search.EpgSession session) {
        java.util.ArrayList<EpgChannel> sources = new java.util.ArrayList<>();
        for (String filter : getFilters(session)) {
            sources.add(new EpgChannel(2, filter, Collections.singletonList(Integer.valueOf(this.account.id)), false, null, 120));
        }
        return sources;
    }

    /**
     * Asks for the whole channel list to be synced again at the next sync, rather than only the
     * sources that are due; none does by default.
     */
    public boolean isBusy() {
        return false;
    }

    public boolean isPlayable() {
        return true;
    }

    public boolean isLive() {
        return true;
    }

    public boolean isSeekable() {
        return false;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean isProtected() {
        return false;
    }

    public boolean isSearchable() {
        return false;
    }

    public boolean isRemoteSearchable() {
        return false;
    }

    public boolean validateUrl() {
        return true;
    }

    /**
     * The account state that the provider reports: trial, expiry (epoch seconds), and a status
     * with its detail when the account is not active.
     */
    public static final class AccountInfo {
        public final boolean trial;
        public final Long expiry;
        public final String status;
        public final String detail;
        /** The expiry, in epoch seconds, as the player's expiry warning reads it. */
        public final Integer validUntilDay;

        public AccountInfo(boolean trial, Long expiry, String status, String detail) {
            this.trial = trial;
            this.expiry = expiry;
            this.validUntilDay = expiry != null ? Integer.valueOf(expiry.intValue()) : null;
            this.status = status;
            this.detail = detail;
        }

        /** An account that is no trial and has no detail text: its expiry and its status. */
        public AccountInfo(Number expiry, String status, int defaults) {
            this(false, expiry != null ? Long.valueOf(expiry.longValue()) : null, status, null);
        }

        /** The status line's text: trial, expiry date, status and detail, joined with ", ". */
        @Override
        public final String toString() {
            ArrayList parts = new ArrayList<>();
            if (this.trial) {
                parts.add(BaseApplication.AppAccess.get().getString(R.string.trial_account));
            }
            if (this.expiry != null) {
                parts.add(BaseApplication.AppAccess.get().getString(R.string.expiration) + ": "
                        + TimeFormats.formatYearMonthDay(this.expiry * 1000L));
            }
            if (this.status != null) {
                parts.add(this.status);
            }
            if (this.detail != null) {
                parts.add(this.detail);
            }
            return ListUtils.join(parts, null, null, null, null, 63);
        }
    }
}
