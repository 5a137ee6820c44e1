/*
 * Runs a deferred save of a list into one of two cache files, pairing each file name with the
 * matching CacheItemCallback mode so that each file always holds the same layout.
 */
package app.backup;

import java.util.ArrayList;

public final class CacheTask implements ua.a_2 {
    public final int mode;

    public final ArrayList items;


    public CacheTask(int i, ArrayList hashSet) {
        this.mode = i;
        this.items = hashSet;
    }


    @Override
    public final Object b() {
        // Mode 0 saves the plain string list; every other mode saves the flagged layout under the
        // second name.
        switch (mode){
            case 0:       // f_vodhid
                CacheStore.save("f_vodhid", new CacheItemCallback(0,items));
                return kotlin.Unit.INSTANCE;
            default:        // vsgst
                CacheStore.save("vsgst", new CacheItemCallback(1,items));
                return kotlin.Unit.INSTANCE;
        }
    }
}
