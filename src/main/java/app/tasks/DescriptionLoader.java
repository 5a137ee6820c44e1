/*
 * Builds the description text for a ShowDescriptionView and binds it to the view, unless a newer
 * request has replaced this one. The caller fills the CategoryHolder fields, and run reads their
 * values only when it executes. After picking a text source, run checks requestId against the
 * view's updateCounter and takes the view's updateLock with tryAcquire. Only then does it clear
 * and bind the view, releasing the lock afterwards. A result that is a Channel but not a
 * CategoryGroup skips text building and only asks the view to update. Exceptions go to
 * NetworkUtils.reportException rather than to the caller.
 */
package app.tasks;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.atomic.AtomicInteger;

import app.actions.StreamFilter;
import app.core.TextSamples;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.CategoryGroup;
import app.model2.Channel;
import app.model2.Channel2;
import app.model2.Show;
import app.serial.StringUtils;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class DescriptionLoader implements Runnable {
    public final Object result;
    /**
     * Compared with view.updateCounter before any view change; a different value means a newer
     * load has started, so this one is dropped.
     */
    public final int requestId;
    public final ShowDescriptionView view;
    /**
     * Each holder's value is cast by slot: show holds a VodNode, channel an Epg, event a Show,
     * titleHolder a String, actors and genres Lists, and video a Channel2.
     */
    public final app.refs.CategoryHolder show;
    public final app.refs.CategoryHolder channel;
    public final app.refs.CategoryHolder event;
    public final app.refs.CategoryHolder titleHolder;
    public final app.refs.CategoryHolder actors;
    public final app.refs.CategoryHolder genres;
    public final app.refs.CategoryHolder video;
    /**
     * Passed unchanged as the last argument of ShowDescriptionView.bindContent.
     */
    public final boolean showDescription;

    public DescriptionLoader(Object result, int requestId, ShowDescriptionView view,
                             app.refs.CategoryHolder show, app.refs.CategoryHolder channel, app.refs.CategoryHolder event,
                             app.refs.CategoryHolder titleHolder, app.refs.CategoryHolder actors,
                             app.refs.CategoryHolder genres, app.refs.CategoryHolder video,
                             boolean showDescription) {
        this.result = result;
        this.requestId = requestId;
        this.view = view;
        this.show = show;
        this.channel = channel;
        this.event = event;
        this.titleHolder = titleHolder;
        this.actors = actors;
        this.genres = genres;
        this.video = video;
        this.showDescription = showDescription;
    }

    @Override
    public final void run() {
        String shortDesc;
        try {
            Object targetObj = this.result;
            // Text is built for every result except a plain Channel; a CategoryGroup takes this
            // branch even when it is also a Channel.
            if (!(targetObj instanceof Channel) || (targetObj instanceof CategoryGroup)) {
                boolean usePath = StreamFilter.enabled;
                app.refs.CategoryHolder eventCat = this.event;
                app.refs.CategoryHolder showCat = this.show;
                app.refs.CategoryHolder channelCat = this.channel;
                // With StreamFilter.enabled the stored descriptions are ignored, and the text
                // comes from TextSamples, built from a 12-to-120 step-1 progression and Kotlin's
                // default Random.
                if (usePath) {
                    app.lang.Lazy lazy = TextSamples.lazyData;
                    shortDesc = TextSamples.render(
                            TextSamples.build(ab.j_2.O(new app.ranges.IntProgression(12, 120, 1), kotlin.random.Random.Default), 2));
                } else {
                    Object node;
                    // Path mode needs both the view's showVodPath flag and a non-null VodNode in
                    // the show holder; the Epg suffix follows a newline, so a null Epg leaves
                    // pathStr with a bare trailing newline.
                    if (this.view.getShowVodPath() && (node = showCat.value) != null) {
                        String pathStr = ia.q_2.a0(((VodNode) node).getAncestors(), "/", null, null,
                                KeyExtractor.INSTANCE, 30);
                        Epg epg = (Epg) channelCat.value;
                        String suffix = StringUtils.emptyToNull(epg != null ? epg.getDescription() : null);
                        shortDesc = pathStr + "\n" + (suffix == null ? "" : suffix);
                    } else {
                        Show showData = (Show) eventCat.value;
                        String rawDesc;
                        if (showData != null) {
                            rawDesc = showData.description;
                            // A Show with a null description is turned into "" before
                            // StringUtils.emptyToNull; whenever desc comes out null, the channel
                            // holder's Epg description is tried instead.
                            if (rawDesc == null) {
                                rawDesc = "";
                            }
                        } else {
                            rawDesc = null;
                        }
                        String desc = StringUtils.emptyToNull(rawDesc);
                        if (desc == null) {
                            Epg epg2 = (Epg) channelCat.value;
                            desc = StringUtils.emptyToNull(epg2 != null ? epg2.getDescription() : null);
                        }
                        shortDesc = desc;
                    }
                }
                AtomicInteger counter = this.view.updateCounter;
                Semaphore lock = this.view.updateLock;
                // Stale requests return without touching the view; tryAcquire does not wait, so if
                // another loader holds the lock this one is dropped rather than queued.
                if (this.requestId != counter.get() || !lock.tryAcquire()) {
                    return;
                }
                try {
                    this.view.clearViews();
                    // bindContent gets "" rather than null when no source produced text.
                    String fullDesc = shortDesc == null ? "" : shortDesc;
                    ShowDescriptionView.bindContent(this.view,
                            (String) this.titleHolder.value,
                            (Epg) this.channel.value,
                            (Show) this.event.value,
                            (List) this.actors.value,
                            (List) this.genres.value,
                            (Channel2) this.video.value,
                            (VodNode) this.show.value,
                            fullDesc,
                            this.requestId,
                            this.showDescription);
                } catch (Throwable ex) {
                    // The lock is released before rethrowing so a failed bind does not leave the
                    // view locked for later requests; the outer catch then reports the failure if
                    // it is an Exception.
                    this.view.updateLock.release();
                    throw ex;
                }
                lock.release();
                return;
            }
            // A plain Channel only passes the freshness check; no lock is taken before
            // update(false).
            if (this.requestId != this.view.updateCounter.get()) {
                return;
            }
            this.view.update(false);
        } catch (Exception ex) {
            NetworkUtils.reportException(ex, null);
        }
    }
}
