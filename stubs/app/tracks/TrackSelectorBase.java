// Stand-in for ExoPlayer's DefaultTrackSelector under the name that the app's engine uses (the base
// of the track selector d7.f_2): the current parameters, their builder and a selection override.
// d7.f_2.c_2 and d7.f_2.e_2 are the same Parameters and SelectionOverride under the library's names.
package app.tracks;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public abstract class TrackSelectorBase extends MappingSelector {
    /** The parameters in force; the selector sets them. */
    public AtomicReference<? extends Parameters> parameters;

    /** Selection parameters: the track overrides by renderer index and the renderers turned off. */
    public static class Parameters {
        public final d7.f_2.d_2 languages;
        public final SparseArray<Map<i6.h0_2, SelectionOverride>> selectionOverrides = new SparseArray<>();
        public final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();
        public boolean allowUnsupportedTracks;

        public Parameters(d7.f_2.d_2 languages) {
            this.languages = languages;
        }

        public Parameters(ParametersBuilder builder) {
            this.languages = builder.languages;
            this.allowUnsupportedTracks = builder.allowUnsupportedTracks;
            copyOverrides(builder.selectionOverrides, this.selectionOverrides);
            for (int i = 0; i < builder.rendererDisabledFlags.size(); i++) {
                this.rendererDisabledFlags.put(builder.rendererDisabledFlags.keyAt(i), builder.rendererDisabledFlags.valueAt(i));
            }
        }

        /** The overrides by renderer index, as this parameter set holds them. */
        public SparseArray<? extends Map<i6.h0_2, ? extends SelectionOverride>> overrides() {
            return this.selectionOverrides;
        }
    }

    /** A builder that starts from the given parameters. */
    public static class ParametersBuilder {
        public final d7.f_2.d_2 languages;
        public final SparseArray<Map<i6.h0_2, SelectionOverride>> selectionOverrides = new SparseArray<>();
        public final SparseBooleanArray rendererDisabledFlags = new SparseBooleanArray();
        public boolean allowUnsupportedTracks;

        public ParametersBuilder(Parameters parameters) {
            this.languages = parameters.languages;
            this.allowUnsupportedTracks = parameters.allowUnsupportedTracks;
            copyOverrides(parameters.overrides(), this.selectionOverrides);
            SparseBooleanArray flags = parameters.rendererDisabledFlags;
            for (int i = 0; i < flags.size(); i++) {
                this.rendererDisabledFlags.put(flags.keyAt(i), flags.valueAt(i));
            }
        }

        /** Sets the override of one renderer for one track group array. */
        public final ParametersBuilder setSelectionOverride(int rendererIndex, i6.h0_2 groups, SelectionOverride override) {
            Map<i6.h0_2, SelectionOverride> map = this.selectionOverrides.get(rendererIndex);
            if (map == null) {
                map = new HashMap<>();
                this.selectionOverrides.put(rendererIndex, map);
            }
            map.put(groups, override);
            return this;
        }
    }

    /** The tracks chosen in one group of a renderer's track groups. */
    public static class SelectionOverride {
        public final int groupIndex;
        public final int[] tracks;

        public SelectionOverride(int[] tracks, int groupIndex) {
            this.tracks = tracks;
            this.groupIndex = groupIndex;
        }
    }

    static void copyOverrides(SparseArray<? extends Map<i6.h0_2, ? extends SelectionOverride>> from,
            SparseArray<Map<i6.h0_2, SelectionOverride>> to) {
        for (int i = 0; i < from.size(); i++) {
            to.put(from.keyAt(i), new HashMap<>(from.valueAt(i)));
        }
    }
}
