/*
 * Receives a JSON array of records, reads a start and an end value from each as longs, and picks
 * the first record whose inclusive range contains time. For that record it builds a parameter map
 * around the record's file id and sends it through PortalClient.fetchWithRetry, using the client
 * held by source. It then reads a command from one section of the JSON reply. The first command
 * found is written to result.value and the scan stops. If no record matches, result is left as it
 * was. Any throwable is rethrown as is.
 */
package app.iptv;

import app.channels.Closeables;
import app.serial.StringUtils;
import app.tasks2.ResultHandler;
import app.units.UnitLabels;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Scans the records for the one whose range contains time, requests it, and writes the returned
 * command into result.value.
 */
public final class ArchiveParser implements ua.l_2
{
    /**
     * The instant tested against each record's range; both ends of the range count as inside.
     */
    public final long time;
    public final VodCatalog source;
    /**
     * Written at most once per call, since the loop breaks right after the write.
     */
    public final app.refs.CategoryHolder result;

    public ArchiveParser(long time, VodCatalog source, app.refs.CategoryHolder result)
    {
        this.time = time;
        this.source = source;
        this.result = result;
    }

    @Override
    public final Object a(Object obj)
    {
        try
        {
            // The argument must be a JSONArray; any other type throws ClassCastException, which
            // the catch below rethrows unchanged.
            JSONArray array = (JSONArray) obj;

            String[] labels = UnitLabels.labels;
            Closeables.hiddenString(79602923864064L, labels);
            for (int i = 0, len = array.length(); i < len; i++)
            {
                JSONObject item = array.getJSONObject(i);
                String fromText = StringUtils.nullIfBlank(item.optString(
                        Closeables.hiddenString(79620103733248L, labels)));
                item.toString();

                // Both bounds fall back to 0 when the text is missing, blank or not a number.
                // Example: a record with from "100" and no end gives from 100 and to 0, so for
                // time 150 the test 150 <= 0 fails and the record is skipped.
                long to = 0L;
                long from;
                if (fromText != null)
                {
                    try
                    {
                        from = Long.parseLong(fromText);
                    }
                    catch (NumberFormatException ignored)
                    {
                        from = 0L;
                    }
                }
                else
                {
                    from = 0L;
                }

                String toText = StringUtils.nullIfBlank(item.optString(
                        Closeables.hiddenString(79688823209984L, labels)));
                item.toString();

                if (toText != null)
                {
                    try
                    {
                        to = Long.parseLong(toText);
                    }
                    catch (NumberFormatException ignored)
                    {
                    }
                }

                // Inclusive on both sides: a record with from 100 and to 200 matches time 100, 150
                // and 200, but not 201.
                if (from <= this.time && this.time <= to)
                {
                    String fileId = item.optString(
                            Closeables.hiddenString(79753247719424L, labels));
                    if (fileId != null)
                    {
                        // The request goes through the client taken from the catalog's sessionLazy
                        // value, with options.count set before the options reach the
                        // ResultHandler.
                        PortalClient requester = (PortalClient) this.source.sessionLazy.getValue();
                        Closeables.hiddenString(60709362728960L, labels);
                        app.refs.RequestOptions options = new app.refs.RequestOptions();
                        options.count = 2;

                        // Eight key and value pairs; the third value is built from the literal
                        // media path pieces around this record's fileId, so each matching record
                        // produces its own request.
                        Map<String, String> params = ia.z_2.K(
                                new app.lang.Pair<>(Closeables.hiddenString(60735132532736L, labels),
                                        Closeables.hiddenString(60756607369216L, labels)),
                                new app.lang.Pair<>(Closeables.hiddenString(60803852009472L, labels),
                                        Closeables.hiddenString(60833916780544L, labels)),
                                new app.lang.Pair<>(Closeables.hiddenString(60885456388096L, labels),
                                        android.support.v4.media.a_2.j("auto /media/", fileId, ".mpg")),
                                new app.lang.Pair<>(Closeables.hiddenString(60902636257280L, labels),
                                        Closeables.hiddenString(60932701028352L, labels)),
                                new app.lang.Pair<>(Closeables.hiddenString(60936995995648L, labels),
                                        Closeables.hiddenString(61001420505088L, labels)),
                                new app.lang.Pair<>(Closeables.hiddenString(61005715472384L, labels),
                                        Closeables.hiddenString(61052960112640L, labels)),
                                new app.lang.Pair<>(Closeables.hiddenString(61061550047232L, labels),
                                        Closeables.hiddenString(61100204752896L, labels)),
                                new app.lang.Pair<>(Closeables.hiddenString(61108794687488L, labels),
                                        Closeables.hiddenString(61194694033408L, labels))
                        );

                        // The literal flags and 22 are passed to fetchWithRetry; the text that
                        // comes back may be null or blank.
                        String responseText = PortalClient.fetchWithRetry(requester, params, false, false,
                                new ResultHandler(1, options), false, 22);

                        String responseKey = Closeables.hiddenString(70957154697216L, labels);
                        // A null or blank reply is replaced by a fixed default text from
                        // Closeables, so the JSONObject constructor always gets some text. Text
                        // that is not a JSON object makes it throw, and that ends the call through
                        // the catch.
                        String body = StringUtils.nullIfBlank(responseText);
                        Object value = new JSONObject(body != null
                                ? body
                                : Closeables.hiddenString(70553427771392L, labels)).opt(responseKey);

                        // A missing section, or one that is not a JSONObject, is replaced by an
                        // empty object, so the command lookup below still runs without a cast
                        // failure.
                        JSONObject section;
                        if (value == null)
                        {
                            section = new JSONObject();
                        }
                        else if (!(value instanceof JSONObject))
                        {
                            Closeables.hiddenString(70566312673280L);
                            section = new JSONObject();
                        }
                        else
                        {
                            section = (JSONObject) value;
                        }

                        String command = section.optString(
                                Closeables.hiddenString(79766132621312L, labels));
                        if (command != null)
                        {
                            if (db.l_2.d0(command, ' '))
                                command = db.l_2.D0(' ', command, command);

                            // The first matching record whose reply yields a command decides the
                            // result; later records are neither checked nor requested.
                            this.result.value = command;
                            break;
                        }
                    }
                }
            }

            // Unit is returned whether or not a record matched.
            return kotlin.Unit.INSTANCE;
        }
        catch (Throwable thrown)
        {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Because of erasure the cast to T is not checked at runtime, so checked exceptions pass
        // out of a unchanged without being wrapped.
        throw (T) thrown;
    }
}
