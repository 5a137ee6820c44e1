/*
 * Runs a playback overlay with three parts: a centered message, a bottom block with text and a
 * progress bar, and a seek block with time, title, slider and two preview images. The hud position
 * setting, read by updateLayout, decides whether show and showProgressText use the centered text
 * or the bottom block. showSeekInfo builds a preview image URL from the current stream URL and
 * posts a HudSourceLoader tagged with an id from requestCounter. It fills the seek texts from
 * seekInfo when that programme covers the position, and otherwise schedules a HudActionSupplier.
 * The seekingCurrently flag keeps previews on screen while overlays are hidden during a seek.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import appnovatica.tv.R;

import app.util.ObjectUtils;

import app.collections.CapacityUtils;
import app.collections.CollectionUtils;
import app.collections.ListUtils;

import com.ramotion.fluidslider.FluidSlider;

import app.core.DeviceInfo;
import app.core.TimeFormats;
import app.core.UiHelper;

import player.StringFormat;

import app.text.Concat;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import app.lang.Pair;

import app.model2.Channel2;
import app.model2.Show;

import app.core2.NetworkUtils;
import app.core2.UrlBuilder;

import app.display.PlaybackState;

import player.CurrentStream;

import app.core3.EntryRegistry;

import app.settings.AppSettings;
import app.settings.Settings2;


import app.tasks.HudActionSupplier;
import app.tasks.HudSourceLoader;

import app.text.StringChecks;

public final class HudInfoView extends FrameLayout {
	public final TextView centerText;
	public final View bottomBlock;
	public final TextView bottomText;
	public final TextView bottomPart1Text;
	public final TextView bottomPart2Text;
	public final LiveProgressView progressView;
	/**
	 * True shows messages in centerText; false shows them in the bottom block. updateLayout sets
	 * it from the hud position setting.
	 */
	public boolean useCenterText = true;

	public final View seekBlock;
	public final TextView seekTimeText;
	public final TextView seekTitleText;
	public final FluidSlider seekSlider;
	public final ImageView previewImage1;
	public final ImageView previewImage2;
	/**
	 * Programme used for the seek texts, but only when its channel id matches the channel being
	 * sought and it covers the seek position.
	 */
	public Show seekInfo;
	/**
	 * While true, hideOverlays leaves the preview images as they are, and the nested RetryTask
	 * redraws the seek info.
	 */
	public boolean seekingCurrently;

	/**
	 * Each preview request posted by showSeekInfo takes the next value, so every HudSourceLoader
	 * carries its own id.
	 */
	public final AtomicInteger requestCounter;
	/**
	 * A new preview request is posted only when the built URL differs from this value.
	 */
	public String lastPreviewUrl;

	public final boolean getSeekingCurrently() { return seekingCurrently; }
	public final void setSeekingCurrently(boolean value) { seekingCurrently = value; }

	public HudInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.hud_info, this);

		centerText = findViewById(R.id.hud_info_text_center);
		bottomBlock = findViewById(R.id.hud_info_bottom);
		bottomText = findViewById(R.id.hud_info_text_bottom);
		bottomPart1Text = findViewById(R.id.hud_info_text_part1_bottom);
		bottomPart2Text = findViewById(R.id.hud_info_text_part2_bottom);
		progressView = findViewById(R.id.short_hud_info_text_progress);
		// The highlight colour replaces the fill colour that LiveProgressView sets in its own
		// constructor.
		int color = UiHelper.getCachedColor(context, R.attr.fg_highlight);
		progressView.progressFill.setBackground(new ColorDrawable(color));

		seekBlock = findViewById(R.id.hud_info_seek_block);
		seekTimeText = findViewById(R.id.hud_info_seek_time);
		seekTitleText = findViewById(R.id.hud_info_seek_title);
		seekSlider = findViewById(R.id.hud_info_seek_bar);
		previewImage1 = findViewById(R.id.hud_info_seek_preview1);
		previewImage2 = findViewById(R.id.hud_info_seek_preview2);

		// The isInEditMode guard keeps the layout editor from reading settings.
		if (!isInEditMode() && Settings2.centerTextTransparent.get(true)) centerText.setBackgroundColor(0);
		updateLayout();

		requestCounter = new AtomicInteger(0);
	}

	/**
	 * In debug builds this returns false, so showSeekInfo and showLiveInfo return at once and show
	 * nothing.
	 */
	public static boolean isSeekEnabled() {
		return !DeviceInfo.isDebugBuild();
	}

	public final void hideOverlays() {
		centerText.setVisibility(View.GONE);
		bottomBlock.setVisibility(View.GONE);
		seekBlock.setVisibility(View.GONE);
		seekSlider.setVisibility(View.GONE);
		// During a seek the previews stay visible, so scrubbing does not blank the image between
		// updates.
		if (seekingCurrently) return;
		hidePreviews();
	}

	/** Shows a message, with a percentage when progress is set. */
	public final void show(String text, Integer progress) {
		showProgressText(text, progress);
	}

	/**
	 * Shows the seek target time (epoch ms), and where it falls in the timeline on the slider when
	 * a timeline is known.
	 */
	public final void showTime(long time, timeline.TimeLine timeLine) {
		seekBlock.setVisibility(View.VISIBLE);
		seekTimeText.setText(app.core.TimeFormats.formatTime(time));
		if (timeLine != null) {
			seekSlider.setStartText(app.core.TimeFormats.formatTime(timeLine.startMs));
			seekSlider.setEndText(app.core.TimeFormats.formatTime(timeLine.endMs));
			// permille maps the time to 0..1000 within the timeline; for example, 250 becomes
			// slider position 0.25.
			seekSlider.setPosition(timeLine.permille(time) / 1000f);
			seekSlider.setVisibility(View.VISIBLE);
		} else {
			// Without a timeline only the time text is shown.
			seekSlider.setVisibility(View.GONE);
		}
	}

	/** Clears every message of the HUD. */
	public final void reset() {
		hideOverlays();
	}

	public final void hide() {
		hideOverlays();
	}

	public final void hidePreviews() {
		previewImage1.setVisibility(View.INVISIBLE);
		previewImage2.setVisibility(View.INVISIBLE);
		previewImage1.setAlpha(0f);
		previewImage2.setAlpha(0f);
	}

	public final void updateLayout() {
		// Runs first, so a message shown under the old placement does not stay visible after the
		// switch.
		hideOverlays();
		// The layout editor keeps the default, centered text.
		if (isInEditMode()) return;
		String prefVal = Settings2.hudPosition.getString(true);

		// The value "top" moves the bottom block to the top edge, and the next matched value
		// places it at the bottom. Both disable centered text.
		if (ObjectUtils.areEqual(prefVal, "top")) {
			useCenterText = false;
			((FrameLayout.LayoutParams) bottomBlock.getLayoutParams()).gravity = Gravity.TOP;
		} else if (ObjectUtils.areEqual(prefVal, "")) {
			useCenterText = false;
			((FrameLayout.LayoutParams) bottomBlock.getLayoutParams()).gravity = Gravity.BOTTOM;
		} else {
			// Any other value, or no value, uses centered text.
			useCenterText = true;
		}
	}

	public final void showProgressText(String text, Integer progress) {
		hideOverlays();
		if (useCenterText) {
			String centerText = text;
			// For example, text "Loading" with progress 42 gives "Loading: 42%". The percentage is
			// not clamped here.
			if (progress != null) centerText += ":" + " " + progress + "%";
			this.centerText.setText(centerText);
			this.centerText.setVisibility(View.VISIBLE);
		} else {
			if (progress == null) {
				bottomBlock.setVisibility(View.VISIBLE);
				bottomText.setText(text);
				bottomText.setVisibility(View.VISIBLE);
				bottomPart1Text.setVisibility(View.GONE);
				bottomPart2Text.setVisibility(View.GONE);
				progressView.setVisibility(View.GONE);
			} else {
				bottomBlock.setVisibility(View.VISIBLE);
				bottomText.setVisibility(View.GONE);
				bottomPart1Text.setText(text);
				bottomPart1Text.setVisibility(View.VISIBLE);
				// The number is clamped to 0..100, so a progress of 130 shows "100" and -5 shows
				// "0".
				bottomPart2Text.setText(String.valueOf(Math.max(0, Math.min(100, progress))));
				bottomPart2Text.setVisibility(View.VISIBLE);
				// setProgress applies the same clamp to the bar's weights.
				progressView.setProgress(progress);
				progressView.setVisibility(View.VISIBLE);
			}
		}
	}

	public static final int DEFAULT_VALUE = 0;

	/**
	 * retryOnEmpty set to true enables the preview image step. Callers that only redraw the texts,
	 * such as RetryTask, pass false.
	 */
	public final void showSeekInfo(final Channel2 channel, final long position, boolean retryOnEmpty) {
		if (!isSeekEnabled()) return;
		seekBlock.setVisibility(View.VISIBLE);
		seekSlider.setVisibility(View.VISIBLE);

		if (retryOnEmpty && AppSettings.seekPreviewEnabled.isEnabled()) {
			String previewUrl = null;
			// A FALSE registry entry marks the channel as having no previews, so URL parsing is
			// skipped.
			Object prevState = EntryRegistry.entries.get(channel.id);
			if (!ObjectUtils.areEqual(prevState, Boolean.FALSE)) {
				String streamUrl = CurrentStream.url;
				// (null, null): nothing to decide, (false, null): the stream has no previews
				Pair<Boolean, EntryRegistry.RegistryItem> e = new Pair<>(null, null);
				Pair<Boolean, EntryRegistry.RegistryItem> unsupported = new Pair<>(Boolean.FALSE, null);
				// A preview URL is built only from a stream URL that has a token query parameter,
				// a scheme, an authority and a first path segment. If any of these is missing, the
				// pair stays (null, null).
				if (streamUrl != null) {
					Uri uri = Uri.parse(streamUrl);
					if (uri.getQueryParameter("token") != null) {
						String scheme = uri.getScheme();
						if (scheme != null) {
							String authority = uri.getAuthority();
							if (authority != null) {
								String firstSegment = (String) ListUtils.getOrNull(0, uri.getPathSegments());
								if (firstSegment != null) {
									String secondSegment = (String) ListUtils.getOrNull(1, uri.getPathSegments());
									String thirdSegment = (String) ListUtils.getOrNull(2, uri.getPathSegments());
									// The second and third path segments are tested against the
									// accepted archive and track forms. A stream that fails the
									// test is treated as having no previews.
									if (secondSegment == null || !StringChecks.startsWith(secondSegment, "", false)
											&& !StringChecks.startsWith(secondSegment, "archive-", false)
											&& (!StringChecks.startsWith(secondSegment, "tracks-", false) || thirdSegment == null
											|| !StringChecks.startsWith(thirdSegment, "", false)
											&& !StringChecks.startsWith(thirdSegment, "archive-", false))) {
										e = unsupported;
									} else {
										// All query parameters are copied in their original order,
										// with a missing value stored as an empty string. The map
										// is sized for the parameter count, with a minimum
										// capacity of 16.
										Iterable<String> names = uri.getQueryParameterNames();
										int capacity = CapacityUtils.mapCapacity(CollectionUtils.collectionSizeOrDefault(names));
										LinkedHashMap<String, String> params = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
										for (String name : names) {
											String value = uri.getQueryParameter(name);
											if (value == null) value = "";
											params.put(name, value);
										}
										e = new Pair<>(Boolean.TRUE, new EntryRegistry.RegistryItem(scheme, authority, firstSegment, params));
									}
								}
							}
						}
					}
				}

				Boolean supported = e.first;
				EntryRegistry.RegistryItem item = e.second;
				// An undecided result leaves the registry untouched and no preview URL is built.
				if (supported == null) {
				} else if (supported.equals(Boolean.FALSE)) {
					// FALSE is written only when the channel already has an entry, so a channel
					// without an entry is never marked here.
					if (EntryRegistry.entries.get(channel.id) != null) EntryRegistry.entries.put(channel.id, Boolean.FALSE);
				} else if (item != null) {
					// The preview URL keeps the stream's scheme, authority, first path segment and
					// query parameters. Only the file name changes.
					UrlBuilder urlB = UrlBuilder.Factory.build(6, item.scheme + "" + item.authority, null);
					urlB.builder.appendPath(item.path);
					// Adds 1.5 s and truncates to whole seconds. For example, position 4,200 gives
					// (5,700 / 1000) = 5, which is then formatted as the index name with a .jpg
					// ending.
					String id = StringFormat.formatIndexName((int) ((position + 1500) / 1000L), ".jpg");
					urlB.builder.appendPath(id);
					for (Map.Entry<String, String> szp : item.params.entrySet()) urlB.appendParam(szp.getKey(), szp.getValue());
					previewUrl = urlB.builder.toString();
				}
			}

			if (previewUrl == null) {
				hidePreviews();
			} else if (!previewUrl.equals(lastPreviewUrl)) {
				// The new id lets the loader tell whether a newer request has replaced it. The 100
				// ms delay means the postDelayed branch is the one taken.
				int id = requestCounter.incrementAndGet();
				long delay = 100L;
				HudSourceLoader loader = new HudSourceLoader(this, id, previewUrl, channel);
				if (delay <= 0L) {
					((Handler) NetworkUtils.mainHandler.getValue()).post(loader);
				} else {
					((Handler) NetworkUtils.mainHandler.getValue()).postDelayed(loader, delay);
				}
			}
		}

		boolean useEpg = false;
		Show seek = seekInfo;
		if (seek != null) {
			if (ObjectUtils.areEqual(seek.channelId, channel.id)) {
				long startMillis = seek.getStartMillis();
				long endMillis = seek.getEndMillis();
				// The range check includes both ends. A position on the programme's end
				// millisecond still counts as inside it.
				if ((position <= endMillis) && (startMillis <= position)) useEpg = true;
			}
		}
		if (!useEpg) {
			seek = null;
		}

		if (seek != null) {
			// Shows the programme's start and end in hour:minute form, followed by the full seek
			// time.
			seekTimeText.setText(Concat.join(TimeFormats.formatHourMinute(seek.getStartMillis(), TimeFormats.use12Hour), "",
					TimeFormats.formatHourMinute(seek.getEndMillis(), TimeFormats.use12Hour), "", TimeFormats.formatTime(position)));
			seekTitleText.setText(seek.getDisplayTitle());
			// Fraction of the programme elapsed. For example, start 10:00, position 10:15 and a
			// 60-minute duration give 0.25.
			seekSlider.setPosition((float) (position - seek.getStartMillis()) / (float) seek.getDurationMillis());
			// The bubble shows the offset from the programme start, formatted as a GMT time so it
			// reads as a duration.
			String stampText = TimeFormats.formatGmtTime(position - seek.getStartMillis());
			if (StringChecks.startsWith(stampText, "0:", false)) stampText = StringChecks.substringAfter(':', stampText, stampText);
			seekSlider.setBubbleText(stampText);
		} else {
			seekTimeText.setText("");
			seekTitleText.setText("");
			seekSlider.setBubbleText("");
			// With no matching programme, the texts are cleared and a HudActionSupplier is
			// scheduled with this view, channel and position.
			NetworkUtils.scheduleDefault(new HudActionSupplier(this, channel, position, 0));
		}
	}

	/** Shows the seek information again once the programme at the seek position was looked up. */
	public static final class RetryTask implements Runnable {
		public final HudInfoView view;
		public final Channel2 channel;
		public final long position;

		public RetryTask(HudInfoView view, Channel2 channel, long position) {
			this.view = view;
			this.channel = channel;
			this.position = position;
		}

		@Override
		public final void run() {
			// Skips the redraw once seeking has stopped, so the seek block does not come back
			// after it has been hidden.
			if (this.view.seekingCurrently) {
				this.view.showSeekInfo(this.channel, this.position, false);
			}
		}
	}

	/**
	 * position is the offset in ms into the seekable window of the live stream, and the slider
	 * shows it against the window length.
	 */
	public final void showLiveInfo(PlaybackState st, long position) {
		if (!isSeekEnabled()) return;
		seekBlock.setVisibility(View.VISIBLE);
		seekSlider.setVisibility(View.VISIBLE);
		hidePreviews();

		long duration;
		// Without position info the length falls back to 1, so the slider division later on never
		// divides by zero.
		if (st.positionInfo != null) duration = st.positionInfo.length;
		else duration = 1L;

		// The wall-clock time, adjusted by the network time offset, at the start of the window.
		// For example, with a one-hour window at 12:00, this is 11:00, and a position of 1,800,000
		// gives a currentTime of 11:30.
		long maxPosition = System.currentTimeMillis() + NetworkUtils.timeOffset - duration;
		long currentTime = maxPosition + position;
		if (st.mediaSource.epg != null) {
			seekTimeText.setText(Concat.join(TimeFormats.formatHourMinute(st.mediaSource.epg.startTime, TimeFormats.use12Hour), "",
					TimeFormats.formatHourMinute(st.mediaSource.epg.endTime, TimeFormats.use12Hour), "", TimeFormats.formatTime(currentTime)));
			seekTitleText.setText(st.mediaSource.epg.getDisplayTitle());
		} else {
			// Without EPG data, the time range runs from the window start to the current time, and
			// the channel name serves as the title.
			seekTimeText.setText(Concat.join(TimeFormats.formatHourMinute(maxPosition, TimeFormats.use12Hour), "",
					TimeFormats.formatHourMinute(System.currentTimeMillis() + NetworkUtils.timeOffset, TimeFormats.use12Hour), "",
					TimeFormats.formatTime(currentTime)));
			seekTitleText.setText(st.channel.displayName());
		}

		seekSlider.setPosition((float) position / (float) duration);
		String stampText = TimeFormats.formatTime(currentTime);
		// Positions within the last 2% of the window count as the live edge. Only positions before
		// it get the Concat.of form.
		if ((double) position < ((double) duration * 0.98)) stampText = Concat.of("", stampText);
		seekSlider.setBubbleText(stampText);
	}

	/** Whether the HUD shows its short form: on a phone's small screen. */
	public static boolean isShortMode() {
		return app.core.DeviceInfo.isPhone();
	}
}
