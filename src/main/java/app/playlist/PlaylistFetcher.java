/*
 * Fetches a playlist whose address comes from the lz-at-ur attribute of a channel or, failing
 * that, of a VOD node, fills in the start time and downloads the text. It decodes the text from
 * Base64 when it looks encoded, then parses it as a JSON entry or as tagged text. Parsing goes
 * through a PlaylistParseCallback that copies tag attributes onto the channel and node and writes
 * a value into a shared CategoryHolder. After parsing, that value becomes the channel's url and
 * the node's label. The method returns quietly when no address or no content is found.
 */
package app.playlist;

import android.util.Base64;

import app.core2.JsonReaders;
import app.core2.NetworkUtils;
import app.core3.TagParser;
import app.folder.VodNode;
import app.http.HttpFetcher;
import app.model2.Channel2;
import app.serial.StringUtils;

import kotlin.text.Charsets;
import app.text.StringChecks;

import app.lang.Pair;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Map;
import java.util.regex.Pattern;

import app.playlist.ChannelParser;
import pf.ChannelSink;

import kotlin.jvm.functions.Function2;

import app.refs.CategoryHolder;

public final class PlaylistFetcher {

    /**
     * Bits 1, 2 and 4 of {@code defaults} replace the channel, the start time and the VOD node
     * with null.
     */
    public static void fetchPlaylist(Channel2 channel, Integer fromUnix, VodNode vodNode, int defaults) {
        // For example, defaults 5 clears the channel and the node, so no address is found and the
        // method returns at once, while 0 keeps all three arguments.
        if ((defaults & 1) != 0) {
            channel = null;
        }
        if ((defaults & 2) != 0) {
            fromUnix = null;
        }
        if ((defaults & 4) != 0) {
            vodNode = null;
        }
        // The channel's attribute wins; the node's is read only when the channel gives none, and
        // with neither, nothing is fetched or changed.
        String playlistUrl = channel != null ? channel.getAttribute("lz-at-ur") : null;
        if (playlistUrl == null) {
            if (vodNode != null) {
                playlistUrl = vodNode.getAttribute("lz-at-ur");
            } else {
                playlistUrl = null;
            }
            if (playlistUrl == null) {
                return;
            }
        }
        // A {fromUnix} placeholder takes the start time or is removed when it is null: with
        // fromUnix 3600, start={fromUnix} becomes start=3600.
        if (StringChecks.contains(playlistUrl, "{fromUnix}", false)) {
            playlistUrl = StringChecks.replace(playlistUrl, "{fromUnix}", String.valueOf(fromUnix == null ? "" : fromUnix), false);
        }
        CategoryHolder categoryHolder = new CategoryHolder();
        String label;
        if (channel != null) {
            label = channel.url;
        } else {
            label = null;
        }
        // The label is the channel's url, or the node's label when there is no channel or its url
        // is null.
        if (label == null && vodNode != null) {
            label = vodNode.label;
        }
        // The holder starts with the current address, so it survives when parsing finds no entry.
        categoryHolder.value = label;
        // A blank or failed download ends the method here, and the channel and node keep their url
        // and label.
        String content = StringUtils.nullIfBlank(HttpFetcher.fetchText(playlistUrl, null, null, 62));
        if (content == null) {
            return;
        }
        // The playlist may be delivered Base64-encoded
        if (Pattern.compile("^[a-zA-Z0-9+/=\\n]+$").matcher(content).matches()) {
            try {
                String decoded = StringUtils.nullIfBlank(new String(Base64.decode(content, 0), Charsets.UTF_8));
                if (decoded != null) {
                    content = decoded;
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                // not Base64, keep the text as it is
            }
            catch (Exception exception) {
                // Other decoding failures are reported, and the undecoded text is parsed.
                NetworkUtils.reportException(exception, null);
            }
        }
        Function2 callback = new PlaylistParseCallback(categoryHolder, channel, vodNode);
        ChannelSink parseHandler = new ChannelSink(null, callback, 11);
        // Text starting with an opening brace is read as one JSON entry, whose map and tag line go
        // to the same callback the sink wraps; any other text goes to TagParser with that sink.
        if (StringChecks.startsWithChar(content, '{')) {
            ChannelParser jsonTreeParser = new ChannelParser(parseHandler);
            Pair result = jsonTreeParser.parseEntry(JsonReaders.lenientStringReader(content));
            if (result != null) {
                callback.invoke((Map)result.first, (String)result.second);
            }
        } else {
            new TagParser(new BufferedReader(new StringReader(content)), parseHandler);
        }
        // The value the callback last stored, or the starting label when it never ran, becomes the
        // channel's url and the node's label.
        if (channel != null) {
            channel.url = (String)categoryHolder.value;
        }
        if (vodNode != null) {
            vodNode.label = (String)categoryHolder.value;
        }
    }
}
