/*
 * Full-screen player overlay that inflates one of several HUD layouts, chosen by a setting, and
 * fills it from a bound PlayerActivity and PlaybackState. bind must run before reload, updateHud,
 * updateControls or the seek helpers, since they all dereference playerState. updateControls sets
 * the seek bar mode and channel identity, then calls updateHud, which redraws the clock, stream
 * details, title, description and the next-show block. The seek bar listeners feed position
 * changes back through updateSeekTimes, and the end of a drag goes to the activity through
 * getSeekBarMs.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.tasks.ControlClickListener;
import app.tasks.HudClickListener;
import app.tasks.HudLongClickListener;
import app.tasks.MenuClickListener;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import app.util.ObjectUtils;

import com.ramotion.fluidslider.FluidSlider;

import app.core.DeviceInfo;
import core.NameBuilder;
import app.core.TimeFormats;
import app.core.UiHelper;

import app.lang.Pair;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

import app.channels.ChannelCache;
import app.channels.ModeCache;
import app.channels.TaskScheduler;

import app.actions.StreamFilter;

import app.settings.AppSettings;

import app.ranges.IntProgression;
import app.ranges.MathUtils;


import app.core2.NetworkUtils;

import app.model2.Show;

import app.playback.BasePlayer;
import app.playback.CastManager;

import app.display.PlaybackState;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.CastProxy;

public final class PlayerHud extends FrameLayout {
	/**
	 * Passed to updateHud as the iteration, so the early-return check never skips it and it always
	 * satisfies the iteration % 3 == 0 next-show refresh.
	 */
	public static final int NO_VALUE = 0;

	/**
	 * True in leanback mode or when the overscan setting is negative; it hides stream details and
	 * the prev/next buttons in updateHud.
	 */
	public final boolean compact;

	public PlayerActivity activity;
	public PlaybackState playerState;

	public TextView titleView;
	public TextView channelTitleView;
	public TextView channelNumberView;
	public CurrentShowView currentShowView;
	public TextView currentTimeView;
	public ChannelIconView channelIconView;
	public View seekSpacer;
	public FluidSlider seekBar;
	public View videoHeadingLayer;
	public TextView currentDescView;
	public View videoFootingLayer;
	public View switchToPrevView;
	public View switchToNextView;
	public View selectAnotherView;

	/**
	 * Set between begin- and end-tracking callbacks of the seek bar drag.
	 */
	public boolean isSeeking;
	public TextView streamQualityView;
	public FollowingShowView followingShowView;
	public CastProxy mediaRouteButton;

	public PlayerHud(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// the leanback flag is read once and cached
		Boolean cachedLeanback = ModeCache.leanback;
		boolean leanback;
		if (cachedLeanback != null) {
			leanback = cachedLeanback;
		} else {
			leanback = AppSettings.leanbackSetting.getBoolean(true);
			ModeCache.leanback = leanback;
		}
		// The int cast keeps the sign check on the setting's value, so overscan -1 makes the HUD
		// compact even when leanback is off.
		compact = leanback || ((int)AppSettings.overscanSetting.getInt(true)) < 0;
		inflateLayout();
	}

	public final void reload() {
		// Old views go first so the freshly inflated layout is the only child; every view field is
		// reassigned by inflateLayout.
		removeAllViews();
		inflateLayout();
		// Rebinding reuses the activity and state stored by the previous bind, so reload fails if
		// bind has never run.
		bind((activity != null) ? activity : null, (playerState != null) ? playerState : null);
		updateControls();
		this.playerState.activity.markUserActivity(true);
	}

	/** After the HUD layout setting changes: inflates the chosen layout again (see reload). */
	public final void update() {
		reload();
	}

	/** update under the name that the HUD settings rows call. */
	public final void refresh() {
		update();
	}

	/**
	 * Stores the activity and state, then positions the seek bar from shiftMillis before the first
	 * updateHud; the following-show view gets the same context because it reads nextShow from it.
	 */
	public final void bind(PlayerActivity activity, PlaybackState playerContext) {
		this.activity = activity;
		playerState = playerContext;

		if (followingShowView != null)
			followingShowView.playerContext = playerContext;

		setSeekPosition(playerContext.shiftMillis);
		CastManager.updateCastButton(activity, mediaRouteButton);
		updateHud(NO_VALUE);
	}

	public final void inflateLayout() {
		final int layoutVariant = (int)AppSettings.hudLayoutSetting.getInt(true);
		final LayoutInflater inflater = LayoutInflater.from(getContext());
		// Variants 5 and 6 share layout 5 and variants 7 and 8 share layout 7; 2 and any unlisted
		// value fall to layout 2.
		final View view = inflater.inflate(switch (layoutVariant) {
			case 1 -> R.layout.player_hud_1;
			case 3 -> R.layout.player_hud_3;
			case 4 -> R.layout.player_hud_4;
			case 5, 6 -> R.layout.player_hud_5;
			case 7, 8 -> R.layout.player_hud_7;
			default -> R.layout.player_hud_2;
		}, this, false);

		titleView = view.findViewById(R.id.title);
		currentDescView = view.findViewById(R.id.player_hud_current_desc);
		currentTimeView = view.findViewById(R.id.current_time);
		channelIconView = view.findViewById(R.id.channel_icon_view);
		streamQualityView = view.findViewById(R.id.stream_quality_text);
		// With numbering "num" the quality text is shrunk to the cached tiny font size, in pixels.
		if (ObjectUtils.areEqual(AppSettings.numberingSetting.getString(true), "num"))
			streamQualityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, UiHelper.getCachedDimension(getContext(), R.attr.font_tiny));
		currentShowView = view.findViewById(R.id.current_show);
		followingShowView = view.findViewById(R.id.following_show);

		seekSpacer = view.findViewById(R.id.spacer_for_seek);
		seekBar = view.findViewById(R.id.seek_bar);
		seekBar.setFocusable(false);

		// Each slider move refreshes the start and end labels; the lambdas return null because the
		// listener expects a return value.
		seekBar.setPositionListener(v -> {
			updateSeekTimes();
			return null;
		});
		// Starting a drag redraws the HUD and counts as user interaction, so the overlay stays up
		// while seeking.
		seekBar.setBeginTrackingListener(() -> {
			isSeeking = true;
			updateHud(NO_VALUE);
			this.activity.onUserInteraction();
			return null;
		});
		seekBar.setEndTrackingListener(() -> {
			isSeeking = false;
			// The release converts the slider fraction back to milliseconds through getSeekBarMs.
			this.activity.onSeekEnDFeedback(getSeekBarMs());
			return null;
		});

		videoHeadingLayer = view.findViewById(R.id.video_heading_layer);
		// Variants 6 and 8 reuse layouts 5 and 7 but pin the heading layer to the top of the
		// frame.
		if ((layoutVariant == 6 || layoutVariant == 8) && videoHeadingLayer != null) {
			ViewGroup.LayoutParams lp = videoHeadingLayer.getLayoutParams();
			if (lp != null)
				((FrameLayout.LayoutParams)lp).gravity = Gravity.TOP;
		}
		videoFootingLayer = view.findViewById(R.id.video_footing_layer);

		// In debug builds a tap on either layer re-inflates the HUD, and each layer gains 4 dp of
		// bottom margin on its fresh layout params.
		if (DeviceInfo.isDebugBuild()) {
			for (View layer : Arrays.asList(videoFootingLayer, videoHeadingLayer)) {
				if (layer != null) {
					layer.setOnClickListener(v -> {
						reload();
						return;
					});
					layer.setFocusable(false);

					ViewGroup.LayoutParams lp = layer.getLayoutParams();
					ViewGroup.MarginLayoutParams marginParam = (lp instanceof ViewGroup.MarginLayoutParams) ? (ViewGroup.MarginLayoutParams)lp : null;
					if (marginParam != null) {
						marginParam.bottomMargin += UiHelper.dpToPx(4);
						layer.setLayoutParams(marginParam);
					}
				}
			}
		}

		channelTitleView = view.findViewById(R.id.channel_title);
		channelNumberView = view.findViewById(R.id.channel_number);

		switchToPrevView = view.findViewById(R.id.video_switch_to_prev);
		if (switchToPrevView != null) {
			switchToPrevView.setOnClickListener(new MenuClickListener(0, this));
		}
		switchToNextView = view.findViewById(R.id.video_switch_to_next);
		if (switchToNextView != null) {
			switchToNextView.setOnClickListener(new ControlClickListener(1, this));
		}
		selectAnotherView = view.findViewById(R.id.button_select_another);
		if (selectAnotherView != null) {
			selectAnotherView.setOnClickListener(new HudClickListener(0, this));
		}
		if (selectAnotherView != null) {
			selectAnotherView.setOnLongClickListener(new HudLongClickListener(this));
		}
		mediaRouteButton = view.findViewById(R.id.home_media_route_button);

		// Sticky HUDs clear the background colour of several views, and which ones depends on the
		// layout variant; variants 5 to 8 and other values keep their backgrounds.
		boolean sticky = AppSettings.stickyHudSetting.getBoolean(true);
		if (sticky) {
			switch (layoutVariant) {
				case 1:
					final Pair chNumber = (Pair) ((Map) AppSettings.channelNumberModes.getValue()).get(AppSettings.channelNumberSetting.getString(true));
					// When the selected channel-number mode maps to a pair whose first value is
					// nonzero, the clock is hidden in layout 1; a missing mode counts as 0 and
					// keeps the clock with a cleared background.
					if ((chNumber != null ? ((Number) chNumber.first).intValue() : NO_VALUE) != NO_VALUE) {
						currentTimeView.setVisibility(GONE);
					} else {
						currentTimeView.setBackgroundColor(0);
					}
					if (channelIconView != null)
						channelIconView.setBackgroundColor(0);
					streamQualityView.setBackgroundColor(0);
					if (videoHeadingLayer != null)
						videoHeadingLayer.setBackgroundColor(0);
					if (videoFootingLayer != null)
						videoFootingLayer.setBackgroundColor(0);
					break;
				case 2:
				case 3:
					if (videoHeadingLayer != null)
						videoHeadingLayer.setBackgroundColor(0);
					if (channelIconView != null)
						channelIconView.setBackgroundColor(0);
					streamQualityView.setBackgroundColor(0);
					break;
				case 4:
					if (videoFootingLayer != null)
						videoFootingLayer.setBackgroundColor(0);
					break;
			}
		}

		// The inflated root is added only after all lookups and listener setup, so the view is
		// fully wired before it appears.
		addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	/**
	 * Once TaskScheduler.warmedUp is set, ticks above 1000 do nothing; calls with NO_VALUE always
	 * run.
	 */
	public final void updateHud(long iteration) {
		if (TaskScheduler.warmedUp && iteration > 1000) return;

		// The clock shows the current time plus NetworkUtils.lastErrorTime, the same adjusted time
		// used by the seek labels and the minutes-left count.
		currentTimeView.setText(TimeFormats.formatHourMinute(System.currentTimeMillis() + NetworkUtils.lastErrorTime, TimeFormats.use12Hour));

		// Stream details are only queried when the HUD is visible and not compact; an empty
		// description hides the quality text but keeps its space (INVISIBLE).
		if (getShown() && !compact) {
			final CharSequence streamDetails = playerState.activity.player.getStreamDetails().describe(activity);
			if (streamDetails.length() == 0) {
				streamQualityView.setVisibility(View.INVISIBLE);
			} else {
				streamQualityView.setVisibility(View.VISIBLE);
				streamQualityView.setText(streamDetails);
			}
		}

		final Show show = playerState.show;
		// The numbered channel name is prefixed to the title only in layouts without a separate
		// channel title view; otherwise the header is empty.
		final String currentChannelHeader = channelTitleView == null ?
			UiHelper.formatNumberedName(playerState.bread != null ? playerState.bread.resolveCover() : null, playerState.channel) + "\n" : "";

		// With StreamFilter enabled, the real show title is replaced: by StreamFilter's label when
		// a show exists, otherwise by a generated name of 2 to 4 picks.
		if (StreamFilter.enabled) {
			String label;
			if (show != null) {
				label = StreamFilter.getLabel();
			} else {
				label = NameBuilder.formatName(NameBuilder.pickRandom(MathUtils.randomInRange(new IntProgression(2, 4, 1), kotlin.random.Random.Default), 2));
				// upper-case the first letter of the generated name
				final Locale locale = Locale.getDefault();
				if (label.length() > 0) {
					final char first = label.charAt(0);
					if (Character.isLowerCase(first)) {
						final char titleCase = Character.toTitleCase(first);
						// The title-case form is preferred when it differs from upper case;
						// otherwise the first letter is upper-cased with the default locale, so
						// "alpha" becomes "Alpha".
						label = (titleCase != Character.toUpperCase(first) ? String.valueOf(titleCase) : label.substring(0, 1).toUpperCase(locale)) + label.substring(1);
					}
				}
			}
			titleView.setText(label);
		} else if (show != null) {
			String str = currentChannelHeader + show.getTitle();
			if (show.episodeTitle != null)
				str += " — " + show.episodeTitle;
			// Season and episode go on a second line only when positive, e.g. season 2 and episode
			// 5 give "<season label> 2, <series label> 5"; either one alone is shown by itself.
			if (show.season > 0 && show.episode > 0) {
				str += "\n" + BaseApplication.AppAccess.get().getString(R.string.player_episode_details_season) + ' ' + show.season + ", " + BaseApplication.AppAccess.get().getString(R.string.player_episode_details_series) + ' ' + show.episode;
			} else if (show.season > 0) {
				str += "\n" + BaseApplication.AppAccess.get().getString(R.string.player_episode_details_season) + ' ' + show.season;
			} else if (show.episode > 0) {
				str += "\n" + BaseApplication.AppAccess.get().getString(R.string.player_episode_details_series) + ' ' + show.episode;
			}
			titleView.setText(str);

			if (currentDescView != null) {
				currentDescView.setVisibility(View.VISIBLE);
				// Description falls back from the source's description to the show's own, then to
				// empty, and newlines are flattened to spaces to keep it on one line.
				String description = show.source != null ? show.source.getDescription() : null;
				if (description == null)
					description = show.description;
				if (description == null)
					description = "";
				currentDescView.setText(description.replace('\n', ' '));
			}
		} else {
			titleView.setText(currentChannelHeader);

			if (currentDescView != null)
				currentDescView.setVisibility(View.GONE);
		}

		// The touch mode of the clock view decides whether select-another is shown, and also gates
		// the prev/next buttons.
		boolean showSelectAnother = currentTimeView.isInTouchMode();
		if (selectAnotherView != null)
			selectAnotherView.setVisibility(showSelectAnother ? View.VISIBLE : View.INVISIBLE);

		// In timeshift the prev/next buttons replace the following-show block; in live playback
		// the buttons are hidden and the next show is listed.
		if (playerState.isTimeshift()) {
			if (switchToPrevView != null)
				switchToPrevView.setVisibility(!compact && showSelectAnother ? View.VISIBLE : View.GONE);
			if (switchToNextView != null)
				switchToNextView.setVisibility(!compact && showSelectAnother ? View.VISIBLE : View.GONE);
			if (followingShowView != null)
				followingShowView.setVisibility(View.GONE);
		} else {
			if (switchToPrevView != null)
				switchToPrevView.setVisibility(View.GONE);
			if (switchToNextView != null)
				switchToNextView.setVisibility(View.GONE);
			if (followingShowView != null)
				followingShowView.setVisibility(View.VISIBLE);

			// The next-show block is refreshed only on every third tick (0, 3, 6 and so on), and a
			// next show that is already live is shown as blank.
			if (followingShowView != null && (iteration % 3 == 0)) {
				Show nextShow = followingShowView.playerContext.nextShow;
				if (nextShow != null && nextShow.isLive()) nextShow = null;

				if (nextShow != null) {
					followingShowView.startTimeView.setText(
						TimeFormats.formatHourMinute(nextShow.getStartMillis(), TimeFormats.use12Hour) + "-" + TimeFormats.formatHourMinute(nextShow.getEndMillis(), TimeFormats.use12Hour)
					);
					followingShowView.titleView.setText(nextShow.getDisplayTitle());
					// Minutes left run from now to the next show's start in whole seconds, divided
					// by 60; a start 600 s ahead gives 10.
					followingShowView.endTimeView.setText(TimeFormats.formatMinutesLeft(((long)nextShow.startSec - (int)((System.currentTimeMillis() + NetworkUtils.lastErrorTime) / 1000)) / 60, followingShowView.getResources()));
				} else {
					followingShowView.startTimeView.setText("");
					followingShowView.titleView.setText("");
					followingShowView.endTimeView.setText("");
				}
			}
		}
	}

	/**
	 * Picks one of three seek modes: play mode 1 shows the bar with the show duration as end text,
	 * a seekable stream shows it with clock labels, and anything else hides bar and spacer.
	 */
	public final void updateControls() {
		if (playerState.playMode == 1) {
			if (seekSpacer != null)
				seekSpacer.setVisibility(View.VISIBLE);
			seekBar.setVisibility(VISIBLE);
			seekBar.setEndText(TimeFormats.formatGmtTime(playerState.show != null ? playerState.show.getDurationMillis() : 0));
			if (followingShowView != null) followingShowView.setVisibility(View.GONE);
		} else if (playerState.isSeekable()) {
			if (seekSpacer != null)
				seekSpacer.setVisibility(View.VISIBLE);
			seekBar.setVisibility(VISIBLE);
			updateSeekTimes();
			if (followingShowView != null) followingShowView.setVisibility(View.VISIBLE);
		} else {
			if (seekSpacer != null)
				seekSpacer.setVisibility(View.GONE);
			seekBar.setVisibility(GONE);
			if (followingShowView != null) followingShowView.setVisibility(View.VISIBLE);
		}

		if (channelTitleView != null)
			channelTitleView.setText(playerState.channel.displayName());

		// The channel number is resolved only when the default setting is enabled, and is shown
		// only if positive, so 0 leaves the field empty.
		int channelNumber = NO_VALUE;
		if (UiHelper.isDefaultSettingEnabled()) {
			channelNumber = ChannelCache.resolveNumber(TaskScheduler.provider, playerState.channel, playerState.bread != null ? playerState.bread.resolveCover() : null, 4);
		}
		if (channelNumberView != null)
			channelNumberView.setText(channelNumber > 0 ? String.valueOf(channelNumber) : "");

		if (channelIconView != null)
			channelIconView.bindChannel(playerState.channel);

		// Finishes with a full HUD redraw so titles match the newly set channel.
		updateHud(NO_VALUE);
	}

	public final void updateSeekTimes() {
		final BasePlayer.PositionInfo positionInfo = playerState.positionInfo;
		if (positionInfo == null) return;

		final long startPosition = positionInfo.startMillis;

		final long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
		// The start label is the current adjusted time minus positionInfo.startMillis, formatted
		// as a clock time.
		seekBar.setStartText(TimeFormats.formatHourMinute(now - startPosition, TimeFormats.use12Hour));
		// The end label uses the show's end, then the EPG entry's end, and falls back to the
		// current time when neither exists.
		Number endPosition = playerState.show != null ? Long.valueOf(playerState.show.getEndMillis()) : (playerState.mediaSource.epg != null ? Long.valueOf(playerState.mediaSource.epg.endTime) : null);
		String endText = endPosition != null ? TimeFormats.formatHourMinute(endPosition.longValue(), TimeFormats.use12Hour) : null;
		seekBar.setEndText(endText != null ? endText : TimeFormats.formatHourMinute(now, TimeFormats.use12Hour));
	}

	/**
	 * Maps milliseconds to a 0..1 slider fraction against getPosition; a non-positive total
	 * divides by 1, e.g. 30000 of 120000 gives 0.25.
	 */
	public final void setSeekPosition(long timeMs) {
		final Long duration = playerState.getPosition();
		seekBar.setPosition((float) timeMs / (duration > 0L ? duration : 1L));
	}

	public final long getSeekBarMs() {
		// Inverse of setSeekPosition: fraction 0.25 of a 120000 total returns 30000.
		return (long)(seekBar.getPosition() * playerState.getPosition());
	}

	/** Hides the HUD at once; the update tick shows it again on the next user activity. */
	public final void hide() {
		setVisibility(View.GONE);
	}

	public final boolean getShown() {
		return getVisibility() == View.VISIBLE;
	}
}
