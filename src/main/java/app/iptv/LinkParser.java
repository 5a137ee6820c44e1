/*
 * Resolves VOD nodes into playable stream URLs by querying a PortalClient and reading the "cmd"
 * value from its JSON replies. Each LinkResolver returns an http URL or null. The direct resolver
 * sends the node's label as the request. The others first read ids from JSON kept in the node's
 * extra field and then request "/media/…" paths. parseJsObject unwraps the "js" object of a reply
 * and gives an empty object for blank input or a missing or non-object "js", so callers can read
 * keys without null checks. The episode resolver also stores its result back into the node's
 * label.
 */
package app.iptv;

import app.lang.Lazy;
import app.core2.NetworkUtils;
import app.folder.VodNode;
import app.serial.StringUtils;
import app.series.EpisodeKey;
import app.text.StringChecks;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LinkParser {

    /**
     * Example: '{"js":{"cmd":"x"}}' gives {"cmd":"x"}, while '{"js":[1]}' or a blank string gives
     * {}. Text that is not valid JSON still throws JSONException.
     */
    public static JSONObject parseJsObject(String jsonStr) throws JSONException {
        jsonStr = StringUtils.trimToNull(jsonStr);
        if (jsonStr == null) {
            jsonStr = "{}";
        }
        JSONObject json = new JSONObject(jsonStr);
        Object js = json.opt("js");
        if (js == null) {
            return new JSONObject();
        } else if (!(js instanceof JSONObject)) {
            // the shared logger is referenced here, but nothing is logged
            Lazy logger = NetworkUtils.sharedLogger;
            return new JSONObject();
        }
        return (JSONObject) js;
    }

    // Reads the id / title / season / episode keys from the node's JSON metadata, if it has any.
    private static EpisodeKey readEpisodeKey(VodNode node) throws JSONException {
        String metadata;
        // Only metadata that starts with '{' is parsed, and anything else yields null. The id is
        // taken as optString returns it, "" when absent, while the other three values are trimmed
        // to null.
        if (node != null && (metadata = node.extra) != null && StringChecks.startsWithChar(metadata, '{')) {
            JSONObject object = new JSONObject(metadata);
            return new EpisodeKey(object.optString("id"), StringUtils.trimToNull(object.optString("m")),
                    StringUtils.trimToNull(object.optString("sn")), StringUtils.trimToNull(object.optString("ep")));
        }
        return null;
    }

    public interface LinkResolver {
        String resolve(PortalClient portal, VodNode myUrl) throws JSONException;
    }

    public static final class DirectLinkResolver implements LinkResolver {
        /**
         * When strict, only a cmd that already starts with "http" is accepted, with no prefix
         * stripping.
         */
        public final boolean strict;

        public DirectLinkResolver(boolean strict) {
            this.strict = strict;
        }

        @Override
        public final String resolve(PortalClient portal, VodNode myUrl) throws JSONException {
            String rawLink = null;
            String cmdOutput = myUrl.label;
            if (cmdOutput != null) {
                String response = portal.fetchMediaInfo(cmdOutput, myUrl);
                // A blank reply, or one whose cmd is an empty string, leaves the result null.
                if (!StringChecks.isNullOrEmpty(response) && !StringChecks.contains(response, "cmd\":\"\"", false)) {
                    JSONObject jsObj = new JSONObject(response).optJSONObject("js");
                    if (jsObj != null) {
                        String cmd = jsObj.optString("cmd");
                        if (cmd != null) {
                            if (StringChecks.startsWith(cmd, "http", false)) {
                                rawLink = cmd;
                            } else if (!strict && !StringChecks.contains(cmd, "://localhost", false) && StringChecks.contains(cmd, " http", false)) {
                                rawLink = StringChecks.substringAfter(' ', cmd, cmd);
                            }
                        }
                    }
                }
            }
            return rawLink;
        }
    }

    public static final class MovieLinkResolver implements LinkResolver {
        @Override
        public final String resolve(PortalClient portal, VodNode myUrl) throws JSONException {
            String myId = null;
            EpisodeKey data = readEpisodeKey(myUrl);
            if (data != null) {
                myId = (String) data.id;
            }

            if (myId != null) {
                // Example: id "42" requests "/media/42.mpg". Only a cmd beginning with "http" is
                // returned.
                String str = "/media/" + myId + ".mpg";
                String response = portal.fetchMediaInfo(str, myUrl);
                if (!StringChecks.isNullOrEmpty(response) && !StringChecks.contains(response, "cmd\":\"\"", false)) {
                    JSONObject jsObj = new JSONObject(response).optJSONObject("js");
                    if (jsObj != null) {
                        String cmd = jsObj.optString("cmd");
                        if (cmd != null) {
                            if (StringChecks.startsWith(cmd, "http", false)) {
                                return cmd;
                            }
                        }
                    }
                }
            }
            return null;
        }
    }

    public static final class EpisodeLinkResolver implements LinkResolver {
        @Override
        public final String resolve(PortalClient portal, VodNode myUrl) throws JSONException {
            String idParam = null;
            EpisodeKey data = readEpisodeKey(myUrl);
            if (data != null)
                idParam = (String) data.id;

            if (idParam != null) {
                // The id is passed as the first argument of fetchString. The reply's "data" list
                // is scanned and the first item whose cmd contains "://" decides the result.
                JSONObject json = parseJsObject(portal.fetchString(idParam, null, null));
                JSONArray jArr = json.optJSONArray("data");
                if (jArr != null) {
                    int n = jArr.length();
                    for (int i = 0; i < n; i++) {
                        JSONObject item = jArr.getJSONObject(i);
                        String cmd = item.optString("cmd");
                        if (cmd != null && StringChecks.contains(cmd, "://", false)) {
                            String result = StringChecks.substringAfter(' ', cmd, cmd);
                            // A cmd without '?' triggers a second request for
                            // "/media/file_<id>.mpg", for example id 7 giving "/media/file_7.mpg".
                            // Its cmd replaces the result only if the part after the space starts
                            // with "http".
                            if (!StringChecks.containsChar(cmd, '?')) {
                                String fileId = item.getInt("id") + ".mpg";
                                String response = portal.fetchMediaInfo("/media/file_" + fileId, myUrl);
                                // Without a cmd value the reply is nulled, so parseJsObject yields
                                // {} and the first result stands.
                                if (!StringChecks.contains(response, "cmd\":\"", false))
                                    response = null;

                                JSONObject j2 = parseJsObject(response);
                                String cmd2 = j2.optString("cmd");
                                if (cmd2 != null && StringChecks.startsWith(StringChecks.substringAfter(' ', cmd2, cmd2), "http", false)) {
                                    result = StringChecks.substringAfter(' ', cmd2, cmd2);
                                }
                            }
                            // The node's label, which DirectLinkResolver sends as its request, is
                            // overwritten with the resolved URL.
                            myUrl.label = result;
                            return result;
                        }
                    }
                }
            }
            return null;
        }
    }

    public static final class ArchiveLinkResolver implements LinkResolver {
        @Override
        public final String resolve(PortalClient portal, VodNode myUrl) throws JSONException {
            String f = null;
            EpisodeKey data = readEpisodeKey(myUrl);
            if (data != null)
                f = (String) data.id;

            if (f != null) {
                String cmd = (String) data.title;
                String id = (String) data.episode;
                String from = (String) data.season;
                // Title, episode and season must all be present. They are passed to fetchString as
                // title, season, episode in that order.
                if (cmd != null && id != null && from != null) {
                    String response = portal.fetchString(cmd, from, id);
                    JSONObject json = parseJsObject(response);

                    JSONArray jArr = json.optJSONArray("data");
                    // Only the first data item is used. If it does not resolve, null is returned
                    // without trying later items.
                    if (jArr != null && jArr.length() >= 1) {
                        JSONObject pick = jArr.optJSONObject(0);
                        String fileId = pick.getString("id") + ".mpg";

                        String result = null;
                        String response2 = portal.fetchMediaInfo("/media/file_" + fileId, myUrl);
                        // A nulled reply parses to {}, so optString gives "" and the result stays
                        // null.
                        if (StringChecks.isNullOrEmpty(response2) || StringChecks.contains(response2, "cmd\":\"\"", false)) {
                            response2 = null;
                        }
                        String cmd2 = parseJsObject(response2).optString("cmd");
                        if (cmd2 != null) {
                            if (StringChecks.startsWith(cmd2, "http", false))
                                result = cmd2;
                            else if (StringChecks.containsChar(cmd2, ' ')) {
                                String suff = StringChecks.substringAfter(' ', cmd2, cmd2);
                                // A prefixed command is accepted only when the part after the
                                // space starts with "http" and the whole command contains '?'.
                                if (StringChecks.startsWith(suff, "http", false) && StringChecks.containsChar(cmd2, '?')) {
                                    result = suff;
                                }
                            }
                        }
                        return result;
                    }
                }
            }
            return null;
        }
    }
}
