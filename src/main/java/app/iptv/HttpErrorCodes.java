package app.iptv;

import java.util.Arrays;
import java.util.List;

/**
 * Response codes that the playlist code can test a status against by list membership.
 */
public final class HttpErrorCodes {
    public static final List<Integer> errorCodes = Arrays.asList(401, 402, 403, 404, 511);
    /** The same list, under the name that the providers use. */
    public static final List<Integer> ERROR_CODES = errorCodes;
}
