package app.text;

import java.util.List;

/** A regex match seen through its groups: index 0 is the whole match, "" for a group not taken. */
public interface MatchGroups {
    List<String> groups();
}
