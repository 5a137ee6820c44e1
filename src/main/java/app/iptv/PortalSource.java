/*
 * Provider that forwards almost every call to a lazily created XtreamProvider and loads its
 * programme guide from a separate portal URL. The constructor builds two lazies: lazyCategories
 * yields the start URL for the guide request, and lazyConfig yields the provider that getConfig
 * returns, creating it on first use. onLoad indexes the channels by id, requests the full guide
 * under a path built from the account's login and password, streams the answer into a
 * ResponseHandler holding the id map and the collector, and then completes the collector.
 */
package app.iptv;

import android.net.Uri;

import app.channels.CategoryManager;
import app.core2.UrlBuilder;
import app.epg.search.BatchCollector;
import app.epg.search.EpgSession;
import app.folder.VodNode;
import app.http.HttpFetcher;
import app.model2.Channel2;
import app.model2.Show;
import app.playback.BaseProvider;
import app.tasks.ForwardTask;
import app.tasks.ValueSupplier;
import app.tasks2.ResponseHandler;
import app.tasks2.TaskDispatcher;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PortalSource extends BaseProvider {
    public final app.lang.Lazy lazyCategories;
    public final app.lang.Lazy lazyConfig;

    public PortalSource() {
        // ValueSupplier kind 7 computes the start URL read by onLoad; app.lang.Lazy evaluates it
        // once, on first getValue.
        ValueSupplier lazy = new ValueSupplier(7, this);
        app.lang.Lazy lazyUnsafe = new app.lang.Lazy<>(lazy);
        this.lazyCategories = lazyUnsafe;
        // TaskDispatcher kind 5 creates the provider that getConfig casts to XtreamProvider.
        TaskDispatcher array = new TaskDispatcher(5, this);
        app.lang.Lazy array2 = new app.lang.Lazy<>(array);
        this.lazyConfig = array2;
    }

    @Override
    public final String getSubtitle(Channel2 channel2) {
        return getConfig().getSubtitle(channel2);
    }

    @Override
    public final List<Channel2> getChannels() {
        return getConfig().getChannels();
    }

    @Override
    public final List<VodNode> getVideos(VodNode folderNode, CategoryManager.LoadState callback) {
        return this.getConfig().getVideos(folderNode, callback);
    }

    @Override
    public final void onLoad(List list, EpgSession epgSession, BatchCollector epgCallback) {
        // The map capacity comes from the list size via ia.y_2.I, with a floor of 16.
        int capacity = ia.y_2.I(ia.k_2.H(list));
        if (capacity < 16) {
            capacity = 16;
        }
        Map linkedHashMap = new LinkedHashMap(capacity);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Channel2 channel = (Channel2) next;
            // Keys are the channel ids themselves, not strings; a duplicate id keeps the later
            // channel.
            linkedHashMap.put(channel.id, next);
        }
        String startUrl = (String) this.lazyCategories.getValue();
        // With no start URL the method returns without requesting anything and without calling
        // complete on the collector.
        if (startUrl != null) {
            Uri.Builder uriBuilder = UrlBuilder.Factory.create(6, startUrl, null).builder;
            uriBuilder.appendPath("api");
            uriBuilder.appendPath("player");
            // Login and password become path segments, not query parameters.
            uriBuilder.appendPath(this.account.login);
            uriBuilder.appendPath(this.account.password);
            uriBuilder.appendPath("epg");
            uriBuilder.appendPath("full");
            uriBuilder.appendPath("all");
            HttpFetcher.fetchInto(uriBuilder.toString(), null, false, null, null, null, new ResponseHandler(linkedHashMap, 2, epgCallback), 62);
            // complete runs only after fetchInto has returned.
            epgCallback.complete();
            return;
        }
    }

    @Override
    public final void reset() {
        getConfig().reset();
    }

    @Override
    public final int getMaxConcurrency() {
        return getConfig().getMaxConcurrency();
    }

    @Override
    public final boolean isProtected() {
        return getConfig().isProtected();
    }

    public final XtreamProvider getConfig() {
        return (XtreamProvider) this.lazyConfig.getValue();
    }

    @Override
    public final BaseProvider.AccountInfo defaultAccount() {
        return getConfig().defaultAccount();
    }

    @Override
    public final boolean isEnabled() {
        // getClass only forces the lazy provider into being; the answer is always true.
        getConfig().getClass();
        return true;
    }

    @Override
    public final double getRate() {
        return getConfig().getRate();
    }

    @Override
    public final String getTitle(Channel2 channel2) {
        return getConfig().getTitle(channel2);
    }

    @Override
    public final List<String> getFilters(EpgSession epgSession) {
        getConfig().getClass();
        // Always the shared empty list, whatever the session.
        return app.collections.EmptyLists.e;
    }

    @Override
    public final String getLabel(Channel2 channel2, Show show, int i) {
        return getConfig().getLabel(channel2, show, i);
    }

    @Override
    public final String getDescription(VodNode folderNode) {
        getConfig().getClass();
        // The description is the folder's own label.
        return folderNode.label;
    }

    @Override
    public final boolean hasRate() {
        return getConfig().hasRate();
    }

    @Override
    public final boolean hasAuthData() {
        return getConfig().hasAuthData();
    }

    @Override
    public final String getStartUrl() {
        return getConfig().getStartUrl();
    }

    @Override
    public final void onPrepared(VodNode folderNode, ForwardTask forwardTask) {
        getConfig().onPrepared(folderNode, forwardTask);
    }
}
