/*
 * Provides a playlist source that authenticates with the account login and password, sent as query
 * parameters. getUri builds the playlist address, adding a language value chosen from the language
 * setting. getVideos fetches a video catalogue into a shared holder of pairs: each pair is a node
 * plus an optional directory name. The nodes are grouped by genre under one root folder and copied
 * again into top-level folders named by that directory. Only folders that end up with children are
 * returned. shouldSkip may shorten a raw channel title before the base class decides whether to
 * skip the channel.
 */
package app.iptv;

import android.net.Uri;

import appnovatica.tv.R;

import app.tasks2.ActionDispatcher2;

import com.google.android.gms.internal.play_billing.z5_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.settings.Settings2;
import app.core2.NetworkUtils;
import app.core2.UrlBuilder;
import app.channels.CategoryManager;
import app.channels.Closeables;
import app.core3.TagParser;
import app.folder.FolderUtils;
import app.folder.VodNode;
import app.http.HttpFetcher;
import app.model2.Channel2;
import app.model2.GroupType;
import app.units.UnitLabels;

import app.serial.CharUtils;
import app.util.ObjectUtils;
import app.lists.ListBuilder;
import app.text.StringChecks;
import app.lang.Pair;
import app.collections.ArrayUtils;
import app.collections.CollectionUtils;
import app.collections.EmptyLists;
import app.collections.ListUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.jvm.functions.Function0;
import app.refs.CategoryHolder;

public final class ActionItem extends PlaylistSource2 {

    @Override
    public int getMaxConcurrency() {
        return 2;
    }

    @Override
    public int getDefaultCount() {
        return 1;
    }

    @Override
    public boolean isSearchable() {
        return true;
    }

    @Override
    public List<String> getHostPrefixes() {
        // The result is a one-element list, so the source reports exactly one host prefix.
        return Collections.singletonList(Closeables.hiddenString(84752589651968L, UnitLabels.labels));
    }

    @Override
    public Uri getUri() {
        String[] labels = UnitLabels.labels;
        UrlBuilder builder = UrlBuilder.UrlBuilderFactory.build(4, Closeables.hiddenString(84799834292224L, labels), null);
        String path = Closeables.hiddenString(84847078932480L, labels);
        Uri.Builder uri = builder.uriBuilder;
        uri.appendPath(path);
        // Login and password are appended whether or not they are set; hasAuthData below is what
        // reports whether both exist.
        builder.appendParam(Closeables.hiddenString(84881438670848L, labels), account.login);
        builder.appendParam(Closeables.hiddenString(84920093376512L, labels), account.password);
        builder.appendParam(Closeables.hiddenString(84958748082176L, labels), Closeables.hiddenString(84980222918656L, labels));
        String langKey = Closeables.hiddenString(84997402787840L, labels);
        // The language setting is compared with two known values, and each maps to its own
        // parameter value. Any other language, including null, gets the third value as the
        // default.
        String lang = Settings2.languageChoice.getString(true);
        builder.appendParam(langKey, ObjectUtils.areEqual(lang, Closeables.hiddenString(85027467558912L, labels)) ? Closeables.hiddenString(85044647428096L, labels)
                : ObjectUtils.areEqual(lang, Closeables.hiddenString(85100482002944L, labels)) ? Closeables.hiddenString(85113366904832L, labels)
                : Closeables.hiddenString(85126251806720L, labels));
        return uri.build();
    }

    @Override
    public boolean hasAuthData() {
        return account.login != null && account.password != null;
    }

    @Override
    public List<VodNode> getVideos(VodNode node, CategoryManager.LoadState loadState) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(85564338470912L, labels);
        if (node != null) return EmptyLists.EMPTY;

        // The base address depends on whether this source's host equals one specific value;
        // otherwise the second address is used.
        UrlBuilder builder = UrlBuilder.UrlBuilderFactory.build(4,
                ObjectUtils.areEqual(host, Closeables.hiddenString(85581518340096L, labels)) ? Closeables.hiddenString(85628762980352L, labels)
                : Closeables.hiddenString(85680302587904L, labels), null);
        Uri.Builder uri = builder.uriBuilder;
        uri.appendPath(Closeables.hiddenString(85731842195456L, labels));
        uri.appendPath(Closeables.hiddenString(85770496901120L, labels));
        builder.appendParam(Closeables.hiddenString(85787676770304L, labels), account.login);
        builder.appendParam(Closeables.hiddenString(85813446574080L, labels), account.password);

        // The holder starts as an empty list. If the fetch throws, both loops below see no pairs,
        // the root stays empty, and the method returns an empty list.
        ListBuilder results = new ListBuilder(6);
        CategoryHolder responseHolder = new CategoryHolder<>();
        responseHolder.value = EmptyLists.EMPTY;
        try {
            if (false) {
                throw (IOException) null;
            }
            // The dispatcher receives the holder and the results list. The code below treats
            // holder.value as an Iterable of Pair, with a VodNode first and a String or null
            // second. An IOException is dropped silently; any other exception is reported.
            HttpFetcher.fetch(uri.toString(), null, false, null, null, null, new ActionDispatcher2(responseHolder, 11, results), 62);
        } catch (IOException e) {
        } catch (Exception e) {
            NetworkUtils.reportException(e, null);
        }

        VodNode root = new VodNode(null, GroupType.Group);
        // A cached "vod-video" entry wins; otherwise the movies resource string is used with its
        // first character titlecased when it is lowercase. For example, "movies" becomes "Movies",
        // built from the titlecased first character and the text from index 1.
        String rootName = studio.daldefen.ottnavigator.StudioCache.cache.get("vod-video");
        if (rootName == null) {
            rootName = BaseApplication.AppAccess.get().getString(R.string.vod_folder_movies);
            if (rootName.length() > 0) {
                StringBuilder nameBuilder = new StringBuilder();
                char first = rootName.charAt(0);
                rootName = z5_2.k(nameBuilder,
                        Character.isLowerCase(first) ? CharUtils.titlecase(first, Locale.getDefault()) : String.valueOf(first),
                        rootName, 1);
            }
        }
        root.setName(rootName);
        root.codeOverride = 559;
        root.putAttribute("_bt", "root_vod");
        // fallbackRoots keeps the root first, and the second pass below appends directory folders
        // after it.
        List<VodNode> fallbackRoots = ArrayUtils.asList(new VodNode[]{root});

        Iterable responses = (Iterable) responseHolder.value;
        // Only the node half of each pair is used for the genre grouping.
        List<VodNode> topItems = new ArrayList<>(CollectionUtils.sizeOf(responses));
        for (Pair e : (Iterable<Pair>) responses) {
            topItems.add((VodNode) e.first);
        }

        List<VodNode> lst = root.children;
        lst.addAll(topItems);
        // When the fetch produced no nodes, lst is empty and the genre regrouping is skipped.
        List<VodNode> taxonomies = lst.size() > 0 ? lst : null;
        if (taxonomies != null) {
            // The nodes are copied out before lst is cleared, because the root's children list is
            // reused to hold the genre folders instead.
            List<VodNode> taxNodes = ListUtils.toList(taxonomies);
            Map<String, VodNode> taxMap = new LinkedHashMap<>();
            lst.clear();
            for (VodNode node2 : taxNodes) {
                Collection<String> taxCodes = node2.info.getGenres();
                // Null or empty genres fall back to a single default label, so every node lands in
                // at least one folder.
                Collection<String> codes = taxCodes != null ? taxCodes.isEmpty() ? null : taxCodes : null;
                List<String> taxonomy = ListUtils.toList(codes != null ? codes : Collections.singletonList(BaseApplication.AppAccess.get().getString(R.string.by_default)));
                int i = 0;
                for (String taxonomy2 : taxonomy) {
                    int i2 = i + 1;
                    if (i < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    String tax = taxonomy2;
                    int length = tax.length();
                    // Folders are keyed by lowercased genre, so "Drama" and "drama" share one
                    // folder, named by the spelling seen first. An empty genre is used as its own
                    // key.
                    String lowerCase = length == 0 ? tax : tax.toLowerCase(Locale.getDefault());
                    VodNode vodNode = taxMap.get(lowerCase);
                    if (vodNode == null) {
                        vodNode = new VodNode(root, GroupType.Group);
                        lst.add(vodNode);
                        vodNode.setName(tax);
                        taxMap.put(lowerCase, vodNode);
                    }
                    VodNode vodNode2 = vodNode;
                    // The first genre receives the node itself, with its parent re-pointed. Every
                    // later genre gets a copy through FolderUtils.copyTree. For example, genres
                    // [Drama, Comedy] move the node under Drama and copy it into Comedy.
                    if (i == 0) {
                        node2.parent = vodNode2;
                        vodNode2.children.add(node2);
                    } else {
                        FolderUtils.copyTree(vodNode2, node2);
                    }
                    i = i2;
                }
            }
        }

        // Second pass: each pair with a non-null directory name is copied into a parentless
        // top-level folder. These folders are keyed case-insensitively in the same way as the
        // genres.
        Map<String, VodNode> dirMap = new LinkedHashMap();
        for (Pair e : (Iterable<Pair>) responseHolder.value) {
            VodNode it = (VodNode) e.first;
            String tax = (String) e.second;
            if (tax != null) {
                int length = tax.length();
                String lowerCase2 = length == 0 ? tax : tax.toLowerCase(Locale.getDefault());
                VodNode vodNode = dirMap.get(lowerCase2);
                if (vodNode == null) {
                    vodNode = new VodNode(null, GroupType.Group);
                    vodNode.setName(tax);
                    fallbackRoots.add(vodNode);
                    dirMap.put(lowerCase2, vodNode);
                }
                FolderUtils.copyTree(vodNode, it);
            }
        }

        // Empty folders are dropped, so the root itself disappears when no items were fetched.
        List<VodNode> filteredRoots = new ArrayList<>();
        for (VodNode node2 : fallbackRoots) {
            if (!node2.children.isEmpty()) {
                filteredRoots.add(node2);
            }
        }
        return filteredRoots;
    }

    @Override
    public boolean shouldSkip(Channel2 channel, Map<TagParser.TagKey, String> map) {
        String[] labels = UnitLabels.labels;
        Closeables.hiddenString(85182086381568L, labels);
        Closeables.hiddenString(85194971283456L, labels);
        if (channel.displayTitle == null) {
            String title = channel.rawTitle;
            // lowcase prefix matching
            String lower;
            if (title.length() == 0) {
                lower = title;
            } else {
                Locale locale = Locale.getDefault();
                Closeables.hiddenString(85216446119936L, labels);
                lower = title.toLowerCase(locale);
                Closeables.hiddenString(85285165596672L, labels);
            }
            if (StringChecks.startsWith(lower, Closeables.hiddenString(85358180040704L, labels), false)) {
                String t = channel.rawTitle;
                channel.setTitle(StringChecks.substringAfter(' ', t, t));
            } else {
                lower = channel.rawTitle;
                if (lower.length() != 0) {
                    Locale locale2 = Locale.getDefault();
                    Closeables.hiddenString(85383949844480L, labels);
                    lower = lower.toLowerCase(locale2);
                    Closeables.hiddenString(85452669321216L, labels);
                }
                if (StringChecks.startsWith(lower, Closeables.hiddenString(85525683765248L, labels), false)) {
                    String t = channel.rawTitle;
                    channel.setTitle(StringChecks.substringAfter(' ', t, t));
                }
            }
        }
        return super.shouldSkip(channel, map);
    }

    /**
     * All arguments go unchanged to PlaylistSource2.
     */
    public ActionItem(Integer id, Function0 type, int priority) {
        super(id, type, priority);
    }
}
