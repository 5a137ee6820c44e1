package app.channels;

import app.channels.AlternativeChannels.AlternativeStore;
import app.collections.ArrayUtils;
import app.util.ObjectUtils;
import app.functions.Callback;
import app.lang.Lazy;
import app.model2.Channel;
import app.model2.Channel2;
import app.playback.CategoryType;
import kotlin.jvm.internal.Ref.BooleanRef;
import app.settings.Settings2;

/**
 * Decides whether a Channel2 is shown and returns a Boolean. The checks run in this order: adult,
 * disabled, category allow-list, hidden flag, restricted mode, and alias or radio. The first check
 * that fails returns false. The restricted-mode setting is read once and kept in the shared
 * ActivityCloser.cachedFlag for later calls.
 */
public final class ChannelVisibilityFilter implements Callback {
  /**
   * When false, adult channels are rejected; when true, they pass this check.
   */
  public final boolean enabled;
  public final boolean hideDisabled;
  /**
   * filterConfig.element switches the category allow-list on. If allowedCategories yields an empty
   * int array, every group passes even when the switch is on.
   */
  public final BooleanRef filterConfig;
  public final Lazy allowedCategories;
  public final boolean showHidden;

  public ChannelVisibilityFilter(
      boolean enabled, boolean hideDisabled, BooleanRef filterConfig, Lazy allowedCategories,
      boolean showHidden) {
    this.enabled = enabled;
    this.hideDisabled = hideDisabled;
    this.filterConfig = filterConfig;
    this.allowedCategories = allowedCategories;
    this.showHidden = showHidden;
  }

  @Override
  public final Object invoke(Object it) {
    Channel2 channel2 = (Channel2) it;
    boolean visible;
    if ((this.enabled || !channel2.isAdult()) && (!this.hideDisabled || channel2.enabled)) {
      if (this.filterConfig.element && ((int[]) this.allowedCategories.getValue()).length != 0) {
        int groupId = channel2.groupId;
        if (!ArrayUtils.containsInt((int[]) this.allowedCategories.getValue(), groupId)) {
          visible = false;
          return visible;
        }
      }

      if (!this.showHidden && ObjectUtils.areEqual(channel2.settings().hidden, true)) {
        visible = false;
      } else {
        // The first call reads Settings2.useInternal and stores the result. Later calls reuse the
        // stored value as long as cachedFlag is set.
        Boolean cached = ActivityCloser.cachedFlag;
        visible = true;
        boolean restricted;
        if (cached != null) {
          restricted = cached;
        } else {
          restricted = Settings2.useInternal.get(true);
          ActivityCloser.cachedFlag = restricted;
        }

        // In restricted mode only children's or locked channels pass.
        if (restricted) {
          Channel channel = channel2.category;
          CategoryType type = channel != null ? channel.type : null;
          if (type != CategoryType.Children && !ObjectUtils.areEqual(channel2.settings().child, true)) {
            visible = false;
            return visible;
          }
        }

        // The channel must resolve to itself through AlternativeStore.resolveAlias, so channels
        // that resolve elsewhere are hidden. It must also not carry the attribute type "radio" and
        // not sit in a Radio category.
        if (ObjectUtils.areEqual(AlternativeStore.resolveAlias(channel2), channel2)
            && !ObjectUtils.areEqual(channel2.getAttribute("type"), "radio")) {
          Channel channel = channel2.category;
          CategoryType type;
          if (channel != null) {
            type = channel.type;
          } else {
            type = null;
          }

          if (type == CategoryType.Radio) {
            visible = false;
          }
        } else {
          visible = false;
        }
      }
    } else {
      visible = false;
    }

    return visible;
  }
}
