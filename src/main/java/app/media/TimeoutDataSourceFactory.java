/*
 * Each call to a returns a new d0_2 built with 5000 and 60000.
 */
package app.media;

import f7.d0_2;

public final class TimeoutDataSourceFactory implements f7.i.a_2 {
    @Override
    public final f7.i a() {
        return new d0_2(5000, 60000);
    }
}
