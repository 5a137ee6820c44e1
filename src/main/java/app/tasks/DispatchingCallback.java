/*
 * Bundles unrelated callbacks behind one class: each constructor stores a kind and a target, and
 * each method casts target to the one type it needs, so an instance only works with the method
 * that matches what it was built with. Only a reads kind. The other methods build media-session
 * metadata from the current channel and its guide event, and post a gzip-compressed JSON body over
 * HTTP, turning the outcome into a status result. They also derive frame durations from a
 * display's refresh rate, start a billing purchase flow for one product offer, and set the window
 * brightness from a seek bar.
 */
package app.tasks;

import android.app.Activity;
import android.net.Uri;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import app.billing.BillingHelper;
import app.media.ExoPlaybackEngine;
import app.display.PlaybackState;
import app.epg2.Epg;
import app.channels.StreamResolver;
import app.serial.StringUtils;
import app.ui.PlayerBrightnessOverlay;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import studio.daldefen.ottnavigator.ui.widget.VerticalSeekBar;

public final class DispatchingCallback implements VerticalSeekBar.OnProgressListener, g7.m_2.a_2, i9.g_2.d_2, k5.a_2.e_2, i5.i {
	/**
	 * kind picks the branch in a; target is cast by every method, so its runtime type decides
	 * which method may be called.
	 */
	public final int kind;
	public final Object target;

	public DispatchingCallback(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Fixes kind at 3; the event time and timeMs arguments are not stored.
	 */
	public DispatchingCallback(e5.b_2.a_2 eventTime, Object target, long timeMs) {
		this.kind = 3;
		this.target = target;
	}

	/**
	 * Fixes kind at 4 and keeps list as the target.
	 */
	public DispatchingCallback(e5.b_2.a_2 eventTime, List list) {
		this.kind = 4;
		this.target = list;
	}

	@Override
	public void a(Object it) {
		// Kind 1 hands the target's D field to the listener's l. Every other kind only calls
		// getClass on the listener, which throws NullPointerException when it is null and
		// otherwise has no effect.
		switch (kind) {
		case 1:
			d5.b0_2 state = (d5.b0_2) this.target;
			((d5.x0_2.b_2) it).l(state.D);
			return;
		case 3:
			((e5.b_2) it).getClass();
			return;
		default:
			((e5.b_2) it).getClass();
			return;
		}
	}

	@Override
	public MediaMetadataCompat b(d5.x0_2 it) {
		// Reads the current channel and its current guide event from the engine's playback state;
		// each metadata key is set even when its value is null.
		ExoPlaybackEngine player = (ExoPlaybackEngine) this.target;
		MediaMetadataCompat.b_2 builder = new MediaMetadataCompat.b_2();
		PlaybackState state = player.playbackState;
		Uri iconUri = StreamResolver.resolve(6, state.channel).uri;
		String description = null;
		builder.d("android.media.metadata.DISPLAY_ICON_URI", iconUri != null ? iconUri.toString() : null);
		Epg event2 = state.getCurrentEvent(false);
		String title;
		// The title falls back to the channel name when there is no current event or the event has
		// no display title, so a channel with no guide data shows its name as both title and
		// subtitle.
		if (event2 == null || (title = event2.getDisplayTitle()) == null) {
			title = state.channel.displayName();
		}
		builder.d("android.media.metadata.DISPLAY_TITLE", title);
		builder.d("android.media.metadata.DISPLAY_SUBTITLE", state.channel.displayName());
		// The event is looked up again for the description, which stays null when no event is
		// current.
		event2 = state.getCurrentEvent(false);
		if (event2 != null) {
			description = event2.getDescription();
		}

		builder.d("android.media.metadata.DISPLAY_DESCRIPTION", description);
		return builder.a();
	}

	@Override
	public i5.h_2 c(d5.k0_2 mediaItem) {
		return (i5.h_2) this.target;
	}

	/**
	 * Returns the status code, an optional redirect URL and a value read from the response body;
	 * the URL is only non-null for a redirect and the value is only read for a 200 response.
	 */
	public q3.b_2.b_3 d(q3.b_2.a_2 request) throws IOException {
		q3.b_2 backend = (q3.b_2) this.target;
		URL url = request.a;
		Object[] args1 = new Object[1];
		args1[0] = url;
		String tag = "TRuntime." + "CctTransportBackend";
		if (Log.isLoggable(tag, 4)) {
			Log.i(tag, String.format("Making request to: %s", args1));
		}

		HttpURLConnection connection = (HttpURLConnection) url.openConnection();
		// The connect timeout is fixed at 30 seconds, while the read timeout comes from the
		// backend's g field.
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(backend.g);
		connection.setDoOutput(true);
		// Redirects are not followed here; a 301, 302 or 307 is returned to the caller together
		// with its Location URL instead.
		connection.setInstanceFollowRedirects(false);
		connection.setRequestMethod("POST");
		connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/");
		connection.setRequestProperty("Content-Encoding", "gzip");
		connection.setRequestProperty("Content-Type", "application/json");
		connection.setRequestProperty("Accept-Encoding", "gzip");
		String apiKey = request.c;
		if (apiKey != null) {
			connection.setRequestProperty("X-Goog-Api-Key", apiKey);
		}

		// The request body goes to an encoder built from the backend's settings, and the encoder's
		// b is flushed inside the block, so buffered characters reach the gzip stream before
		// closing the streams writes the gzip trailer.
		try (OutputStream outputStream = connection.getOutputStream();
				OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
			g4.d_2 encoding = backend.a;
			r3.i iVar = request.b;
			BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(gzipStream));
			w9.d_2 jsonDataEncodingBuilder = ((w9.d_2) encoding.e);
			w9.e_2 jsonValueObjectEncoderContext = new w9.e_2(writer, jsonDataEncodingBuilder.a, jsonDataEncodingBuilder.b, jsonDataEncodingBuilder.c, jsonDataEncodingBuilder.d);
			jsonValueObjectEncoderContext.e(iVar);
			jsonValueObjectEncoderContext.g();
			jsonValueObjectEncoderContext.b.flush();
		} catch (ConnectException | UnknownHostException e) {
			w3.a_2.b("CctTransportBackend", "Couldn't open connection, returning with 500", e);
			return new q3.b_2.b_3(500, null, 0L);
		} catch (u9.b_2 | IOException e) {
			w3.a_2.b("CctTransportBackend", "Couldn't encode request, returning with 400", e);
			return new q3.b_2.b_3(400, null, 0L);
		}

		// Reading the response code is outside the try, so an IOException here propagates to the
		// caller as declared.
		int responseCode = connection.getResponseCode();
		Integer responseCodeValue = responseCode;
		String statusTag = "TRuntime." + "CctTransportBackend";
		if (Log.isLoggable(statusTag, 4)) {
			Log.i(statusTag, String.format("Status Code: %d", responseCodeValue));
		}

		w3.a_2.a("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"));
		w3.a_2.a("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"));
		// Example: 302 skips this block and returns (302, Location URL, 0); 404 returns (404,
		// null, 0); only 200 reads the body.
		if ((responseCode != 302) && ((responseCode != 301) && (responseCode != 307))) {
			if (responseCode != 200) {
				return new q3.b_2.b_3(responseCode, null, 0L);
			}

			// The body is unzipped only when the server labels it gzip; it is parsed with
			// r3.m_2.a, and that result's a field becomes the third value.
			try (InputStream inputStream = connection.getInputStream();
					InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
							? new GZIPInputStream(inputStream)
							: inputStream) {
				long nextRequestMillis = r3.m_2.a(new BufferedReader(new InputStreamReader(bodyStream))).a;
				return new q3.b_2.b_3(responseCode, null, nextRequestMillis);
			}
		}

		// new URL throws MalformedURLException, an IOException, when Location is missing or
		// malformed.
		String location = connection.getHeaderField("Location");
		return new q3.b_2.b_3(responseCode, new URL(location), 0L);
	}

	/**
	 * Stores the frame duration in nanoseconds in j and 80 percent of it in k. Example: at 60 Hz,
	 * j = 16666666 (the division is truncated to long) and k = 16666666 * 80 / 100 = 13333332.
	 */
	public void e(Display display) {
		h7.i videoFrameReleaseHelper = (h7.i) this.target;
		videoFrameReleaseHelper.getClass();
		if (display != null) {
			videoFrameReleaseHelper.j = (long) (1000000000 / ((double) display.getRefreshRate()));
			videoFrameReleaseHelper.k = videoFrameReleaseHelper.j * 80 / 100;
		} else {
			g7.c_2.j("VideoFrameReleaseHelper", "Unable to query display refresh rate");
			videoFrameReleaseHelper.j = -9223372036854775807L;
			videoFrameReleaseHelper.k = -9223372036854775807L;
		}
	}

	/**
	 * Only acts when billingResult's a is 0 and product details were found; otherwise it returns
	 * without doing anything.
	 */
	public void f(com.android.billingclient.api.a_2 billingResult, ArrayList productDetailsList) {
		BillingHelper googlePlayBillingHelper = (BillingHelper) this.target;
		m3.d_2 productDetails = (m3.d_2) ia.q_2.V(productDetailsList);
		if ((billingResult.a == 0) && (productDetails != null)) {
			m3.c_2.a_2.a_3 productDetailsParamsBuilder = new m3.c_2.a_2.a_3();
			productDetailsParamsBuilder.a = productDetails;
			// An offer token from productDetails.a() is set first, but it is replaced below
			// whenever the method gets past the empty-token check.
			if (productDetails.a() != null) {
				productDetails.a().getClass();
				String offerToken = productDetails.a().a;
				if (offerToken != null) {
					productDetailsParamsBuilder.b = offerToken;
				}
			}

			// Scans the offer list h in order and keeps the first entry whose a is non-null after
			// StringUtils.emptyToNull. No list, or no such entry, yields an empty string, which
			// the check below rejects with IllegalArgumentException.
			ArrayList offerTokens = productDetails.h;
			String selectedToken;
			if (offerTokens != null) {
				int size = offerTokens.size();
				int position = 0;
				do {
					if (position >= size) {
						selectedToken = null;
						break;
					}
					Object offerDetails = offerTokens.get(position);
					position++;
					selectedToken = StringUtils.emptyToNull(((m3.d_2.c_2) offerDetails).a);
				} while (selectedToken == null);
				if (selectedToken == null) {
					selectedToken = "";
				}
			} else {
				selectedToken = "";
			}

			if (TextUtils.isEmpty(selectedToken)) {
				throw new IllegalArgumentException("offerToken can not be empty");
			}

			productDetailsParamsBuilder.b = selectedToken;
			// Exactly one product is sent, wrapped in a single-element list and then copied into a
			// mutable ArrayList.
			List productDetailsParamsList = Collections.singletonList(new m3.c_2.a_2(productDetailsParamsBuilder));
			m3.b_2 billingClient = googlePlayBillingHelper.billingClient;
			Activity activity = googlePlayBillingHelper.activity;
			ArrayList productDetailsParamsList1 = new ArrayList(productDetailsParamsList);
			kotlin.Unit unit = kotlin.Unit.INSTANCE;
			boolean onlyOneParam = productDetailsParamsList1.isEmpty();
			if (onlyOneParam) {
				throw new IllegalArgumentException("Details of the products must be provided.");
			}

			productDetailsParamsList1.forEach(new m3.w_2());
			m3.c_2 billingFlowParams = new m3.c_2();
			// Flag a is true when the first product's JSON has a non-empty packageName.
			billingFlowParams.a = !onlyOneParam && !((m3.c_2.a_2) productDetailsParamsList1.get(0)).a.b.optString("packageName").isEmpty();
			boolean containsOldPurchaseInfo = !TextUtils.isEmpty(((CharSequence) null)) ? true : !TextUtils.isEmpty(((CharSequence) null)) ? true : false;
			onlyOneParam = TextUtils.isEmpty(((CharSequence) null));
			if ((containsOldPurchaseInfo) && (!onlyOneParam)) {
				throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
			} else {
				// The params get fresh subscription update params, an empty list in d and the
				// converted product list in c, and are then passed with the activity to the
				// billing client's e.
				m3.c_2.b_2 subscriptionUpdateParams = new m3.c_2.b_2();
				billingFlowParams.b = subscriptionUpdateParams;
				billingFlowParams.d = new ArrayList();
				billingFlowParams.c = com.google.android.gms.internal.play_billing.r0_2.s(productDetailsParamsList1);
				billingClient.e(activity, billingFlowParams);
				return;
			}
		}
	}

	@Override
	public void onProgress(int progress) {
		// Clamps progress to 20..255 and sets the window brightness to level / 255. Example: 10
		// becomes 20, about 0.078, and 300 becomes 255, exactly 1.0, so the screen is never set
		// fully dark.
		PlayerLayerOverlayView overlayView = (PlayerLayerOverlayView) this.target;
		int mode = PlayerLayerOverlayView.DEFAULT_MODE;
		int capped = Math.min(progress, 255);
		int level = Math.max(20, capped);
		PlayerLayerOverlayView.scheduleHide(overlayView.brightnessBar, overlayView.brightnessHideTask);
		PlaybackState state = overlayView.state;
		Activity activity = state.activity;
		WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
		attributes.screenBrightness = (((float) level)) / 255;
		// The value is also kept in the static PlayerBrightnessOverlay.savedBrightness, so other
		// code can read the last brightness set here.
		PlayerBrightnessOverlay.savedBrightness = attributes.screenBrightness;
		// The attributes must be passed back through setAttributes; changing the object returned
		// by getAttributes alone does not update the window.
		activity.getWindow().setAttributes(attributes);
		overlayView.showIndicator(PlayerLayerOverlayView.Indicator.Brightness);
	}
}
