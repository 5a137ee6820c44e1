package files;

import java.io.File;

/**
 * The directory that EpgStore keeps one file per channel and day in (kind 4). A day's file is
 * <directory>/<bucket>/<day>.<key>: key stands for the channel id (see keyOf) and holds no '.',
 * day is the day key "yyMMdd" written as three base-36 digits, one per two-digit part, and bucket
 * is the key's last two characters, so that no directory grows too large. The EPG clean-up reads
 * the day and the key back from the file name.
 */
public final class ListBuilder {
    public final int kind;
    public final File directory;

    public ListBuilder(int kind, File directory) {
        this.kind = kind;
        this.directory = directory;
    }

    /**
     * A file-name-safe key for a channel id: its 64-bit FNV-1a hash in base 36.
     */
    public static String keyOf(String channelId) {
        long hash = 0xcbf29ce484222325L;
        for (int i = 0; i < channelId.length(); i++) {
            hash ^= channelId.charAt(i);
            hash *= 0x100000001b3L;
        }
        return Long.toString(hash & Long.MAX_VALUE, 36);
    }

    /**
     * The file of one channel's programmes on one day.
     */
    public final File fileFor(String channelId, String dayKey) {
        String key = keyOf(channelId);
        String bucket = key.length() > 2 ? key.substring(key.length() - 2) : key;
        return new File(new File(directory, bucket), dayName(dayKey) + "." + key);
    }

    /**
     * "241214" gives "oce"; a key that is not six digits is used as it is, with any '.' or path
     * separator replaced.
     */
    private static String dayName(String dayKey) {
        if (dayKey.length() == 6 && dayKey.chars().allMatch(Character::isDigit)) {
            StringBuilder name = new StringBuilder(3);
            for (int i = 0; i < 6; i += 2) {
                name.append(Character.forDigit(Integer.parseInt(dayKey.substring(i, i + 2)), 36));
            }
            return name.toString();
        }
        return dayKey.replace('.', '_').replace(File.separatorChar, '_');
    }
}
