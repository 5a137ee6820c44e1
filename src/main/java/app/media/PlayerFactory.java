/*
 * Builds a configured player from a channel item and global settings, and reads track information
 * back out of a built player. createPlayer decodes bit flags, fills a track selection parameters
 * builder, picks tunneling and decoder modes, derives load control buffer durations, raises
 * bandwidth estimates, and wires these into the player builder, returning everything in a
 * PlayerHandle. TrackSelectionHelper and getTrackItems both search the selector's mapped track
 * info for the first renderer of a requested type with non-empty track groups. The helper opens a
 * track selection dialog for that renderer, while getTrackItems turns that renderer's formats into
 * StreamEntry rows.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;

import appnovatica.tv.R;

import com.google.android.exoplayer2.ui.TrackSelectionView;

import d5.b0_2;
import d5.d1_2;
import d5.e1_2;
import d5.u0_2;
import d5.x0_2;

import app.channels.ChannelInfo;
import app.core.PlayerLauncher;
import app.model2.Channel2;
import app.settings.Settings2;
import app.streams.QualityHelper;
import app.streams.StreamEntry;

import i6.g0_2;
import i6.h0_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import studio.daldefen.ottnavigator.BaseApplication;

public final class PlayerFactory {

  /**
   * Result of createPlayer; extras is null whenever audio passthrough was off or masked out by
   * flag 32.
   */
  public static final class PlayerHandle {
    public final e1_2 player;
    public final ExtraRendererConfig extras;
    public final PlayerDataSourceFactory dataSourceFactory;

    public PlayerHandle(e1_2 player, PlayerDataSourceFactory dataSourceFactory, ExtraRendererConfig extras) {
      this.player = player;
      this.dataSourceFactory = dataSourceFactory;
      this.extras = extras;
    }
  }

  public static class PlayerErrorListener implements x0_2.b_2 {
    public void reportError(Exception error, Throwable logCause) {
      throw null;
    }

    /**
     * Errors that are not d5.m_2 are reported as they arrive; a d5.m_2 is first unwrapped to its
     * cause.
     */
    @Override
    public final void s(u0_2 error) {
      Exception exception = error;
      if (error instanceof d5.m_2) {
        d5.m_2 e = (d5.m_2) error;
        // The type field k selects the expected cause: 0 as IOException, 1 as any Exception, 2 as
        // RuntimeException. Any other k returns without reporting. A null cause throws
        // NullPointerException at getClass, and a cause of the wrong class throws
        // ClassCastException.
        switch (e.k) {
          case 0: {
            g7.a_2.d(e.k == 0);
            Throwable source = e.getCause();
            source.getClass();
            exception = (IOException) source;
            break;
          }
          case 1: {
            g7.a_2.d(e.k == 1);
            Throwable renderer = e.getCause();
            renderer.getClass();
            exception = (Exception) renderer;
            break;
          }
          case 2: {
            g7.a_2.d(e.k == 2);
            Throwable rt = e.getCause();
            rt.getClass();
            exception = (RuntimeException) rt;
            break;
          }
          default:
            return;
        }
      }
      // The second argument is the cause of the unwrapped exception, so for a wrapped error it is
      // one level deeper than the wrapper's cause.
      reportError(exception, exception.getCause());
    }
  }

  public static final class TrackGroupHolder {
    public final h0_2 trackGroup;

    public TrackGroupHolder(h0_2 trackGroup) {
      this.trackGroup = trackGroup;
    }
  }

  /**
   * Pairs a selector with one renderer type; only types 1, 2 and 3 ever produce a dialog or a true
   * result.
   */
  public static final class TrackSelectionHelper {
    public final d7.f_2 selector;
    public final int rendererType;

    public TrackSelectionHelper(d7.f_2 selector, int rendererType) {
      this.selector = selector;
      this.rendererType = rendererType;
    }

    /**
     * Shows a dialog for the first renderer whose track groups are non-empty and whose type
     * matches, then returns; if none matches, nothing is shown. getClass makes this throw
     * NullPointerException when the selector has no mapped track info yet, so callers should check
     * hasSelectableTracks first.
     */
    public final void showTrackSelectionDialog(Activity activity, app.functions.Callback callback) {
      boolean hasOverrides;
      d7.f_2.e_2 override;
      d7.i.a_2 mappedTrackInfo = selector.c;
      mappedTrackInfo.getClass();
      d7.f_2.c_2 p = selector.e.get();
      for (int j = 0, cnt = mappedTrackInfo.a; j < cnt; j++) {
        h0_2 g = mappedTrackInfo.c[j];
        if (g.e != 0 && mappedTrackInfo.b[j] == rendererType) {
          // An unsupported type skips every renderer, because the type is the same on each pass.
          if (rendererType != 1 && rendererType != 2 && rendererType != 3) {
            continue;
          }
          // The per-renderer flag from the current parameters becomes the view's disabled state.
          hasOverrides = p.Q.get(j);
          Map<h0_2, d7.f_2.e_2> trackOverrides = p.P.get(j);
          override = trackOverrides != null ? trackOverrides.get(g) : null;
          // At most one override exists for this renderer's track groups, so the list holds zero
          // or one entries.
          List overrides = override != null ? Collections.singletonList(override) : app.collections.EmptyLists.e;
          androidx.appcompat.app.b_2.a_2 builder = new androidx.appcompat.app.b_2.a_2(activity);
          View view = LayoutInflater.from(activity).inflate(R.layout.exo_track_selection_dialog, null);
          builder.setNegativeButton(android.R.string.cancel, new CancelClickListener(activity));
          builder.setView(view);
          androidx.appcompat.app.b_2 dialog = builder.create();
          TrackSelectionView trackSelectionView = (TrackSelectionView) view.findViewById(R.id.exo_track_selection_view);
          trackSelectionView.setShowDisableOption(true);
          trackSelectionView.setAllowMultipleOverrides(false);
          trackSelectionView.setAllowAdaptiveSelections(true);
          TrackDialogState state = new TrackDialogState(p, j, callback, mappedTrackInfo, this, dialog);
          // init selection view
          int rendererIndex = j;
          boolean isDisabled = hasOverrides;
          trackSelectionView.s = mappedTrackInfo;
          trackSelectionView.t = rendererIndex;
          trackSelectionView.v = isDisabled;
          trackSelectionView.w = state;

          // When the view disallows multiple overrides, only the first override is loaded.
          int cnt2 = trackSelectionView.p ? overrides.size() : Math.min(overrides.size(), 1);
          for (int k = 0; k < cnt2; k++) {
            d7.f_2.e_2 override1 = (d7.f_2.e_2) overrides.get(k);
            trackSelectionView.n.put(override1.e, override1);
          }
          // Runs only after the view fields and overrides above are set, so it sees the final
          // state.
          trackSelectionView.c();
          dialog.show();
          return;
        }
      }
    }

    /**
     * Applies the same search as the dialog, returning false when no mapping exists yet, no
     * renderer matches, or the matched type is not 1, 2 or 3.
     */
    public final boolean hasSelectableTracks() {
      d7.i.a_2 mappedTrackInfo = selector.c;
      if (mappedTrackInfo == null) {
        return false;
      }
      for (int j = 0, cnt = mappedTrackInfo.a; j < cnt; j++) {
        h0_2 g = mappedTrackInfo.c[j];
        if (g.e != 0 && mappedTrackInfo.b[j] == rendererType) {
          if ((rendererType == 1) || (rendererType == 2) || (rendererType == 3)) {
            return true;
          } else {
            return false;
          }
        }
      }
      return false;
    }
  }

  /**
   * Bits of bufferLevel override the arguments: 4 forces non-live, 8 turns off hardware decoders,
   * 16 drops the user agent, 32 turns off audio passthrough. For example, bufferLevel 12 sets both
   * isLivePlayback and hardwareDecoders to false and leaves the other two untouched.
   */
  public static PlayerHandle createPlayer(Context context, Channel2 item, boolean isLivePlayback, String userAgent, boolean audioPassthroughDecoders, int bufferLevel) {
    isLivePlayback = (bufferLevel & 4) != 0 ? false : isLivePlayback;
    boolean hardwareDecoders = (bufferLevel & 8) == 0;
    userAgent = (bufferLevel & 16) != 0 ? null : userAgent;
    audioPassthroughDecoders = (bufferLevel & 32) != 0 ? false : audioPassthroughDecoders;
    // These are static fields, so each call resets them for every player in the process.
    g7.c_2.c = Integer.MAX_VALUE;
    g7.c_2.d = false;
    final d7.a_2.b_2 meter = new d7.a_2.b_2();
    // Initialize track selector
    PlayerDataSourceFactory dataSourceFactory = new PlayerDataSourceFactory(context, meter);
    // Each new factory starts with no blocked video sizes.
    dataSourceFactory.blockedVideoSizes = app.collections.EmptySets.e;

    // Configure track selection parameters
    String[] language;
    final d7.f_2.d_2 paramsBuilder = new d7.f_2.d_2(context);
    paramsBuilder.a(new String[0]);
    language = PlayerLauncher.getLanguageCodes(4);
    paramsBuilder.c(Arrays.copyOf(language, language.length));
    paramsBuilder.C = true;
    paramsBuilder.B = true;
    paramsBuilder.A = true;
    paramsBuilder.y = true;
    paramsBuilder.z = true;
    paramsBuilder.w = true;
    paramsBuilder.E = true;
    paramsBuilder.G = true;

    // -1 disables track type 3, any other value applies the preferred languages
    if ((int) Settings2.audioOutputMode.getInt(true) == -1) {
      SparseBooleanArray disabledTrackTypes = paramsBuilder.I;
      if (!disabledTrackTypes.get(3)) {
        disabledTrackTypes.put(3, true);
      }
    } else {
      language = PlayerLauncher.getLanguageCodes(2);
      String[] codes = Arrays.copyOf(language, language.length);
      java.util.ArrayList<String> prefMimeTypes = new java.util.ArrayList<>();
      for (String code : codes) {
        prefMimeTypes.add(g7.f0_2.D(code));
      }
      paramsBuilder.r = java.util.Collections.unmodifiableList(prefMimeTypes);
    }

    // -1 sets u, 1 sets v, and any other value leaves both unchanged.
    int tunnelMode = (int) Settings2.tunnelMode.getInt(true);
    if (tunnelMode != -1) {
      if (tunnelMode == 1) {
        paramsBuilder.v = true;
      }
    } else {
      paramsBuilder.u = true;
    }

    // The channel's "tun" value takes precedence over the global setting
    ChannelInfo channelInfo;
    Integer oneTuneDefault;
    // A channel whose extras lack "tun" yields 0; no item or no channel settings yields null.
    if (item != null && (channelInfo = item.settings()) != null) {
      Integer tun = (Integer) ((Map) channelInfo.extras).get("tun");
      oneTuneDefault = tun != null ? tun.intValue() : 0;
    } else {
      oneTuneDefault = null;
    }

    int overrideValue = (int) Settings2.tunnelingOverride.getInt(true);
    Integer oneTuneOverride = overrideValue;
    // The channel value is checked before the global override, and an override of 0 is replaced by
    // null. The first candidate equal to 1 or -1 sets F to true or false respectively. For
    // example, channel 0 with override -1 skips 0 and sets F false, while channel 1 with override
    // -1 sets F true.
    ArrayList candidates = ia.i.l0(new Integer[]{oneTuneDefault, overrideValue == 0 ? null : oneTuneOverride});
    int candidateCount = candidates.size();
    for (int index = 0; index < candidateCount; index++) {
      int value = ((Number) candidates.get(index)).intValue();
      if (value == 1 || value == -1) {
        paramsBuilder.F = value == 1;
        break;
      }
    }
    // All paramsBuilder changes must come before this line, since the parameters are built from
    // the builder here.
    dataSourceFactory.i(new d7.f_2.c_2(paramsBuilder));

    // Initialize extra renderer config
    ExtraRendererConfig extraConfig;
    // The extra config exists only for passthrough and carries the static capabilities value
    // f5.g_2.a.
    if (audioPassthroughDecoders) {
      extraConfig = new ExtraRendererConfig();
      f5.g_2.a_2 capabilitiesCompanion = f5.g_2.a_2.e;
      extraConfig.audioCapabilities = f5.g_2.a;
    } else {
      extraConfig = null;
    }
    // Initialize player renderers
    PlayerRenderersFactory renderersFactory = new PlayerRenderersFactory(context, hardwareDecoders, extraConfig);
    int decoderMode;
    // Mode 2 is used for live playback or when the hardwareDecode setting is on. Otherwise mode 2
    // is used only when the channel's soundSoft is TRUE, and mode 1 in every other case; for
    // example, a non-live item with no channel settings gets 1.
    if (!isLivePlayback && !Settings2.hardwareDecode.getBoolean(true)) {
      ChannelInfo info;
      boolean soundSoft;
      if (item != null && (info = item.settings()) != null) {
        soundSoft = b4.b_2.e(info.soundSoft, Boolean.TRUE);
      } else {
        soundSoft = false;
      }
      decoderMode = !soundSoft ? 1 : 2;
    } else {
      decoderMode = 2;
    }
    renderersFactory.b = decoderMode;
    renderersFactory.c = true;

    f7.m_2 allocator = new f7.m_2();
    // Prepare min/max buffer and playback buffer durations
    int[] bufferDurations = QualityHelper.bufferDurations;
    // The same quality index picks from two tables: min_1 from bufferDurations, min_2 from
    // fallbackDurations.
    int buffer = ab.j_2.L(QualityHelper.loadBitrateSetting(item == null), 0, 4);
    int min_1 = bufferDurations[QualityHelper.resolveQuality(buffer, item, userAgent)];
    buffer = ab.j_2.L(QualityHelper.loadBitrateSetting(item == null), 0, 4);
    int min_2 = QualityHelper.fallbackDurations[QualityHelper.resolveQuality(buffer, item, userAgent)];
    // Each check compares a value with a named bound: min_2 with 0, then min_1 with min_2 and with
    // itself. Keep these in step with the constructor arguments below.
    d5.j_2.a("bufferForPlaybackMs", min_2, 0, "0");
    d5.j_2.a("bufferForPlaybackAfterRebufferMs", min_2, 0, "0");
    d5.j_2.a("minBufferMs", min_1, min_2, "bufferForPlaybackMs");
    d5.j_2.a("minBufferMs", min_1, min_2, "bufferForPlaybackAfterRebufferMs");
    d5.j_2.a("maxBufferMs", min_1, min_1, "minBufferMs");
    // Initialize load control
    d5.j_2 controller = new d5.j_2(allocator, min_1, min_1, min_2, min_2);

    // Every initial estimate is set to the maximum value
    f7.o_2.a_2 drmBuilder = new f7.o_2.a_2(context);
    HashMap keyMap = drmBuilder.b;
    // put on an existing key replaces only its value and does not change the map's structure, so
    // iterating keySet here does not throw ConcurrentModificationException. 2147483647L is
    // Integer.MAX_VALUE widened to long.
    for (Integer key : (Set<Integer>) keyMap.keySet()) {
      keyMap.put(key, 2147483647L);
    }
    f7.o_2 mediaDrm = new f7.o_2(drmBuilder.a, drmBuilder.b, drmBuilder.c, drmBuilder.d, drmBuilder.e);

    // Build the player core
    e1_2.a_2 builder = new e1_2.a_2(context, renderersFactory);
    // Each assertion requires that the builder is not yet marked used; setting s before
    // construction means later setter calls on this builder would fail.
    g7.a_2.d(!builder.s);
    builder.d = dataSourceFactory;
    g7.a_2.d(!builder.s);
    builder.f = controller;
    g7.a_2.d(!builder.s);
    builder.g = mediaDrm;
    g7.a_2.d(!builder.s);
    builder.s = true;
    e1_2 player = new e1_2(builder);
    // Both seek parameter values are 3000000.
    d1_2 seekParameters = new d1_2(3000000L, 3000000L);
    player.Z();
    b0_2 playerImpl = player.d;
    // The update message is sent only when the seek parameters actually change.
    if (!playerImpl.A.equals(seekParameters)) {
      playerImpl.A = seekParameters;
      playerImpl.h.o.k(5, seekParameters).b();
    }

    // The player can only be attached after it is built, because the builder already needed this
    // factory.
    dataSourceFactory.player = player;
    // Preferred video track from the item's "vt" parameter (1-based)
    if (item != null) {
      String vtString = item.getAttribute("vt");
      if (vtString != null) {
        // The value is parsed in base 10 and ignored if it does not parse; for example, vt=2 gives
        // startTrack 1.
        Number trackNumber = db.j_2.U(10, vtString);
        if (trackNumber != null) {
          dataSourceFactory.startTrack = trackNumber.intValue() - 1;
        }
      }
    }

    // Reset playback speed
    MediaSourceBuilder.cachedRatio = 0.0D;
    return new PlayerHandle(player, dataSourceFactory, extraConfig);
  }

  public static List<StreamEntry> getTracks(e1_2 player, d7.f_2 selector, int trackType) {
    return getTrackItems(player, selector, trackType);
  }

  /**
   * Returns an empty list when the selector, its mapped info or the player is null, or when no
   * renderer of trackType has tracks. Only the first matching renderer is listed, with one entry
   * per format in each of its groups.
   */
  public static List getTrackItems(e1_2 player, d7.f_2 selector, int trackType) {
    TrackGroupHolder trackGroupHolder;

    outerloop:
    {
      if (selector != null) {
        d7.i.a_2 info = selector.c;
        if (info != null) {
          for (int i = 0, cnt = info.a; i < cnt; ++i) {
            h0_2 trackGroup = info.c[i];
            if (trackGroup.e != 0 && player != null
                && player.O(i) == trackType) {
              trackGroupHolder = new TrackGroupHolder(trackGroup);
              break outerloop;
            }
          }
        }
      }
      trackGroupHolder = null;
    }

    if (trackGroupHolder == null) {
      return app.collections.EmptyLists.e;
    }

    final h0_2 groups = trackGroupHolder.trackGroup;
    final BaseApplication application = BaseApplication.instance;
    Resources resources = BaseApplication.AppAccess.get().getResources();
    final com.google.android.gms.internal.cast.h_2 formatUtil = new com.google.android.gms.internal.cast.h_2(resources);
    final ArrayList items = new ArrayList<>();
    for (int i = 0, cnt = groups.e; i < cnt; ++i) {
      g0_2 trackGroup = groups.j[i];
      int tcnt = trackGroup.e;
      if (tcnt != 0) {
        for (int t = 0; t < tcnt; ++t) {
          d5.g0_2 format = trackGroup.j[t];
          String formatted = formatUtil.b(format);
          String formatId = format.k;
          String codecs = format.j;
          // Creates a Stream entry
          StreamEntry item = new StreamEntry(formatted, formatId, codecs, i * 100 + t);

          // Type 1 stores channel count and sample rate in resolution, type 2 stores width, height
          // and frame rate in trackInfo, and any other type adds neither.
          switch (trackType) {
            case 1: {
              Integer channels = format.G;
              Integer sampleRate = format.H;
              item.resolution = new app.lang.Pair<>(channels, sampleRate);
              break;
            }
            case 2: {
              Integer width = format.y;
              Integer height = format.z;
              Float frameRate = format.A;
              item.trackInfo = new app.lang.Triple<>(width, height, frameRate);
              break;
            }
          }
          items.add(item);
        }
      }
    }

    return items;
  }

}
