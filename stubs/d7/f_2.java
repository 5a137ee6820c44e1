// Stand-in for ExoPlayer's DefaultTrackSelector (obfuscated d7.f_2): the mapped track info (c,
// empty as the stand-in player has no renderers) and the parameters (e); c_2 is Parameters (P the
// overrides and Q the disabled flags by renderer), d_2 its builder, e_2 a selection override.
package d7;

import android.content.Context;
import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class f_2 extends app.tracks.TrackSelectorBase {
    public final Context context;
    public final Object trackSelectionFactory;
    public i.a_2 c = new i.a_2(new int[0], new i6.h0_2[0]);
    public final AtomicReference<c_2> e;

    public f_2(Context context, Object trackSelectionFactory) {
        this.context = context;
        this.trackSelectionFactory = trackSelectionFactory;
        this.e = new AtomicReference<>(new c_2(new d_2(context)));
        this.parameters = this.e;
    }

    /** setParameters. */
    public void i(c_2 parameters) {
        this.e.set(parameters);
    }

    public static class c_2 extends Parameters {
        public final d_2 builder;
        public final SparseArray<Map<i6.h0_2, e_2>> P = new SparseArray<>();
        public final SparseBooleanArray Q = this.rendererDisabledFlags;

        public c_2(d_2 builder) {
            super(builder);
            this.builder = builder;
        }

        /** The same parameters under the library's name; overrides become e_2. */
        public c_2(Parameters parameters) {
            super(parameters.languages);
            this.builder = parameters.languages;
            this.allowUnsupportedTracks = parameters.allowUnsupportedTracks;
            for (int i = 0; i < parameters.rendererDisabledFlags.size(); i++) {
                this.Q.put(parameters.rendererDisabledFlags.keyAt(i), parameters.rendererDisabledFlags.valueAt(i));
            }
            SparseArray<? extends Map<i6.h0_2, ? extends SelectionOverride>> from = parameters.overrides();
            for (int i = 0; i < from.size(); i++) {
                Map<i6.h0_2, e_2> map = new java.util.HashMap<>();
                for (Map.Entry<i6.h0_2, ? extends SelectionOverride> entry : from.valueAt(i).entrySet()) {
                    SelectionOverride o = entry.getValue();
                    map.put(entry.getKey(), o instanceof e_2 ? (e_2) o : new e_2(o.groupIndex, o.tracks));
                }
                this.P.put(from.keyAt(i), map);
            }
        }

        @Override
        public SparseArray<? extends Map<i6.h0_2, ? extends SelectionOverride>> overrides() {
            return this.P;
        }
    }

    public static class d_2 {
        public final Context context;
        public String[] preferredTextLanguages = new String[0];
        public String[] preferredAudioLanguages = new String[0];
        public boolean A;
        public boolean B;
        public boolean C;
        public boolean E;
        public boolean F;
        public boolean G;
        public boolean u;
        public boolean v;
        public boolean w;
        public boolean y;
        public boolean z;
        public List r;
        public final SparseBooleanArray I = new SparseBooleanArray();

        public d_2(Context context) {
            this.context = context;
        }

        /** setPreferredTextLanguages. */
        public final d_2 a(String[] languages) {
            this.preferredTextLanguages = languages;
            return this;
        }

        /** setPreferredAudioLanguages. */
        public final d_2 c(String[] languages) {
            this.preferredAudioLanguages = languages;
            return this;
        }
    }

    /** A selection override: the group index (e) and its tracks. */
    public static class e_2 extends SelectionOverride {
        public final int e;

        public e_2(int groupIndex, int[] tracks) {
            super(tracks, groupIndex);
            this.e = groupIndex;
        }
    }
}
