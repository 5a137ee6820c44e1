// Stand-in for the UPnP library's discovery listener as the DLNA cast code names it: onReset when
// a new search starts, collectEntry for each device found.
package app.media;

import app.media.model.Entry;

public interface EntryHandler {
    void onReset();

    void collectEntry(Entry entry);
}
