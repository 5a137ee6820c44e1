/*
 * Shows the details screen for a VodNode, with plain choosing reduced layouts and skipping the
 * navigation, path, title and episode views. onShow fills the host views in turn: background,
 * poster, backdrop, description, path and the action buttons. It gathers the node's playable
 * episodes, sorts them, and preselects the one after the last episode watched past 80%. That
 * choice decides whether the play button is shown and which view gets focus. Focus requests are
 * posted 20 ms later on the shared handler, and host.show() runs last, after every view is set up.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tasks.ActionClickListener;
import app.tasks.ClickListener;
import app.channels.ChannelUtils;
import app.channels.Closeables;
import app.channels.TaskScheduler;
import app.core.UiHelper;
import app.core2.NetworkUtils;
import app.epg2.Epg;
import app.folder.VodNode;
import app.model2.GroupType;
import app.serial.StringUtils;
import app.settings.Settings2;
import app.ui.ImageCropTransform;
import app.ui.PosterCropTransform;
import app.lang.Lazy;
import app.units.UnitLabels;
import kotlin.Unit;
import app.collections.IndexedValue;
import app.collections.IndexingIterator;
import net.steamcrafted.materialiconlib.MaterialIconView;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.IconWithText;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class VodInfoDialog extends BaseDialog {

	/**
	 * When true, the plain layouts are used and the click catcher, back button, path, title and
	 * episode views are not touched.
	 */
	public final boolean plain;

	public final VodNode info;

	public VodInfoDialog(VodNode vodNode, boolean z) {
		super(16);
		// The hidden-string lookup's result is not used.
		Closeables.hiddenString(135630772240384L, UnitLabels.labels);
		this.info = vodNode;
		this.plain = z;
	}

	@Override
	public final void onShow(final Activity activity) {
		String[] array = UnitLabels.labels;
		Closeables.hiddenString(135647952109568L, array);
		super.onShow(activity);
		// The left column is hidden only outside plain mode and only when the leftColumnEnabled
		// setting reads false.
		if (!this.plain && !Settings2.leftColumnEnabled.get(Boolean.TRUE)) {

			final View leftColumnView = host.findViewById(R.id.left_column);
			if (leftColumnView != null) {
				leftColumnView.setVisibility(View.GONE);
				Unit unit2 = Unit.INSTANCE;
			}
		}
		final View contentView = host.findViewById(R.id.content);
		if (contentView != null) {
			boolean r = UiHelper.displayApiBroken;
			// OR-ing with 0xFF000000 forces the alpha byte to full, so the cached color is always
			// drawn opaque.
			contentView.setBackgroundColor((int) (UiHelper.getCachedColor(activity, R.attr.bg_dark) | 0xFF000000L));
			Unit unit3 = Unit.INSTANCE;
		}
		if (!this.plain) {

			View clickCatcherView = host.findViewById(R.id.click_catcher);
			if (clickCatcherView != null) {
				clickCatcherView.setOnClickListener(new ClickListener(7, this));
				Unit unit4 = Unit.INSTANCE;
			}

			View backView = host.findViewById(R.id.back);
			boolean r_back = UiHelper.displayApiBroken;
			if (backView != null) {
				UiHelper.applyFocusAnimator(backView);
				backView.setOnClickListener(new ActionClickListener(5, this));
			}
		}

		MaterialIconView noIconView = host.findViewById(R.id.vod_poster_none);
		if (noIconView != null) {
			noIconView.setIcon(this.info.getCode());
			Unit unit5 = Unit.INSTANCE;
		}


		ImageView posterView = host.findViewById(R.id.vod_poster);
		if (posterView != null) {
			// The poster URL comes from info.ratingLabel; when it is null the poster view is set
			// to GONE and no image is requested.
			String poster = this.info.info.ratingLabel;
			if (poster == null) {
				posterView.setVisibility(8);
				Unit unit6 = Unit.INSTANCE;
			} else {
				w2.ImageEngine forContext = w2.ImageEngineProvider.get(posterView.getContext());
				g3.ImageRequest.Builder imageRequestBuilder = new g3.ImageRequest.Builder(posterView.getContext());
				imageRequestBuilder.data = poster;
				imageRequestBuilder.target(posterView);
				imageRequestBuilder.crossfade(true);
				imageRequestBuilder.transformations = l3.Transformations.copyOf(ia.i.q0(new j3.Transformation[]{new PosterCropTransform()}));
				forContext.enqueue(imageRequestBuilder.build());
			}
		}

		ImageView listBgView = host.findViewById(R.id.vod_list_bg);
		if (listBgView != null) {
			// The list background is loaded only when there is no "bdi" attribute; with one, this
			// view is left as the layout set it and the backdrop below is used instead.
			if (this.info.getAttribute("bdi") == null) {
				String image = this.info.hint;
				// The image source falls back from hint to ratingLabel, and the view is hidden
				// only when both are null.
				if (image == null) {
					image = this.info.info.ratingLabel;
				}
				if (image == null) {
					listBgView.setVisibility(8);
					Unit unit7 = Unit.INSTANCE;
				} else {
					listBgView.setVisibility(0);
					Uri imageUri = Uri.parse(image);
					w2.ImageEngine forContext2 = w2.ImageEngineProvider.get(listBgView.getContext());
					g3.ImageRequest.Builder imageRequestBuilder2 = new g3.ImageRequest.Builder(listBgView.getContext());
					imageRequestBuilder2.data = imageUri;
					imageRequestBuilder2.target(listBgView);
					imageRequestBuilder2.crossfade(true);
					imageRequestBuilder2.transformations = l3.Transformations.copyOf(ia.i.q0(new j3.Transformation[]{new ImageCropTransform()}));
					forContext2.enqueue(imageRequestBuilder2.build());
				}
			}
			Unit unit8 = Unit.INSTANCE;
		}
		ImageView listBackdropView = host.findViewById(R.id.vod_list_backdrop);
		if (listBackdropView != null) {
			// The backdrop image is loaded without a crop transform, unlike the poster and list
			// background.
			String image2 = this.info.getAttribute("bdi");
			if (image2 != null) {
				Uri imageUri = Uri.parse(image2);
				w2.ImageEngine forContext2 = w2.ImageEngineProvider.get(listBackdropView.getContext());
				g3.ImageRequest.Builder imageRequestBuilder2 = new g3.ImageRequest.Builder(listBackdropView.getContext());
				imageRequestBuilder2.data = imageUri;
				imageRequestBuilder2.target(listBackdropView);
				imageRequestBuilder2.crossfade(true);
				forContext2.enqueue(imageRequestBuilder2.build());
			}
			Unit unit9 = Unit.INSTANCE;
		}

		ShowDescriptionView showDescriptionView = host.findViewById(R.id.vod_info_desc);
		if (showDescriptionView != null) {
			ShowDescriptionView.setFlags(showDescriptionView, false, 1);
			ShowDescriptionView.requestUpdate(showDescriptionView, this.info, null, 14);
			Unit unit10 = Unit.INSTANCE;
		}
		if (!this.plain) {
			TextView v_path = host.findViewById(R.id.vod_path);
			// Only ancestors whose title is still non-null after StringUtils.cleanOrNull add to
			// the path text.
			Iterable<VodNode> iterable = this.info.getAncestors();
			ArrayList arrayList = new ArrayList();
			for (VodNode vodNode : iterable) {
				String cleanOrNull = StringUtils.cleanOrNull(vodNode.info.title);
				if (cleanOrNull != null) {
					arrayList.add(cleanOrNull);
				}
			}
			v_path.setText(ia.q_2.a0(arrayList, Closeables.hiddenString(135686606815232L, array), null, null, null, 62));

			TextView v_title = host.findViewById(R.id.vod_title);
			if (v_title != null) {
				v_title.setText(this.info.info.title);
				Unit unit11 = Unit.INSTANCE;
			}

			TextView v_episode = host.findViewById(R.id.vod_episode);
			if (v_episode != null) {
				// The episode line is hidden when the cleaned episode label is null.
				String cleanOrNull2 = StringUtils.cleanOrNull(this.info.info.getEpisodeLabel());
				if (cleanOrNull2 == null) {
					v_episode.setVisibility(8);
				} else {
					v_episode.setText(cleanOrNull2);
				}
				Unit unit12 = Unit.INSTANCE;
			}
		}
		// categoryHolder carries the episode that the play button and focus logic below rely on;
		// it stays null when the node has no children.
		final app.refs.CategoryHolder categoryHolder = new app.refs.CategoryHolder();
		if (this.info.children.isEmpty()) {
			Unit unit13 = Unit.INSTANCE;
		} else {
			ArrayList arrayList = new ArrayList();
			CopyOnWriteArrayList<VodNode> mutList = this.info.children;
			ArrayList list = new ArrayList();
			for (Object item : mutList) {
				VodNode item2 = (VodNode) item;
				// Playable episodes are Show children with an episode number above 0, taken first
				// from the node itself and then from its Group children, one level deep.
				if (item2.kind == GroupType.Show && item2.info.episode > 0) list.add(item);
			}

			int size = list.size();
			int i = 0;
			while (i < size) {
				Object obj2 = list.get(i);
				i++;
				arrayList.add((VodNode) obj2);
			}

			ArrayList list2 = new ArrayList();
			for (Object item : mutList) {
				VodNode item2 = (VodNode) item;
				if (item2.kind == GroupType.Group) list2.add(item);
			}
			int size2 = list2.size();
			int i2 = 0;
			while (i2 < size2) {
				Object obj3 = list2.get(i2);
				i2++;
				VodNode vodNode3 = (VodNode) obj3;
				ArrayList list3 = new ArrayList();
				for (Object item : vodNode3.children) {
					VodNode item2 = (VodNode) item;
					if (item2.kind == GroupType.Show && item2.info.episode > 0) list3.add(item);
				}
				int size3 = list3.size();
				int i3 = 0;
				while (i3 < size3) {
					Object obj4 = list3.get(i3);
					i3++;
					arrayList.add((VodNode) obj4);
				}
			}

			// Sorting is skipped for zero or one element; otherwise EpisodeOrderComparator orders
			// by season and episode.
			if (arrayList.size() > 1) {
				ia.n_2.L(arrayList, new EpisodeOrderComparator());
			}

			categoryHolder.value = ia.q_2.V(arrayList);
			// the episode after the last one watched past 80% is preselected
			IndexedValue indexedValue = null;
			IndexingIterator indexingIterator = new IndexingIterator(arrayList.iterator());

			while (indexingIterator.iterator.hasNext()) {
				Object obj5 = indexingIterator.next();
				IndexedValue indexedValue2 = (IndexedValue) obj5;
				Integer storedId = ChannelUtils.findStoredId((VodNode) indexedValue2.value, null, 2);
				if (storedId != null) {
					int intValue = storedId;
					Epg epg = ((VodNode) indexedValue2.value).info;
					// The duration is converted from milliseconds to seconds before taking 80%: a
					// span of 2,700,000 ms gives 2700 s and a threshold of 2160, so a stored 2200
					// counts as watched. Because the loop keeps overwriting, the last qualifying
					// episode in sorted order wins.
					if (intValue > Math.abs(epg.endTime - epg.startTime) / 1000 * 0.8f) {
						indexedValue = (IndexedValue) obj5;
					}
				}
			}
			if (indexedValue != null) {
				int i4 = indexedValue.index + 1;
				// When the last watched episode is the final one, index + 1 equals the size, so
				// the earlier value of categoryHolder is kept.
				if (i4 >= 0 && i4 < arrayList.size()) {
					categoryHolder.value = arrayList.get(i4);
				}
			}
		}

		IconWithText playBtn = host.findViewById(R.id.btn_vod_play);
		// Play is hidden only for a node that has children but no chosen episode; a node without
		// children always shows it.
		if (!this.info.children.isEmpty() && categoryHolder.value == null) {
			playBtn.setVisibility(8);
		} else {
			playBtn.setIcon_QDZElBA(57);
			VodNode value = (VodNode) categoryHolder.value;
			if (value != null) {
				// The button text shows the chosen episode's code and is left unchanged when no
				// episode is chosen.
				playBtn.setTextWithVisibility(value.info.getEpisodeCode(), false);
			}
			boolean r_play = UiHelper.displayApiBroken;
			UiHelper.applyFocusAnimator(playBtn);
			// Focus goes to the play button 20 ms later through the handler from
			// NetworkUtils.sharedLogger, not at once.
			long value2 = 20;
			Lazy<Handler> lazy3 = NetworkUtils.sharedLogger;
			ButtonFocusTask tskBut = new ButtonFocusTask(playBtn);
			long currentTimeMillis3 = value2;
			if (currentTimeMillis3 <= 0) {
				((Handler) NetworkUtils.sharedLogger.getValue()).post(tskBut);
			} else {
				((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(tskBut, currentTimeMillis3);
			}

			playBtn.setOnClickListener(new ClickHandler2(this, (d1.q_2) activity, categoryHolder, 1));
		}


		View vod = host.findViewById(R.id.btn_vod_more);
		final boolean more_r = UiHelper.displayApiBroken;
		UiHelper.applyFocusAnimator(vod);
		vod.setOnClickListener(new ActionClickListener5((d1.q_2) activity, 5, this));


		final IconWithText btnTrailer = host.findViewById(R.id.btn_vod_trailer);
		// The trailer button depends on the "trl" attribute; its text label is set only outside a
		// touch-mode session, and the click listener receives the attribute value.
		final String attribute2 = this.info.getAttribute("trl");
		if (attribute2 == null) {
			btnTrailer.setVisibility(8);
		} else {
			String string;
			btnTrailer.setIcon_QDZElBA(59);
			if (!UiHelper.isTouchModeSession(null)) {
				BaseApplication powSoFarAppAccess = BaseApplication.instance;
				Context parentLocalContext = BaseApplication.AppAccess.get();
				string = parentLocalContext.getString(R.string.watch_trailer);
				Closeables.hiddenString(135708081651712L, array);
				btnTrailer.setTextWithVisibility(string, true);
			}
			UiHelper.applyFocusAnimator(btnTrailer);
			btnTrailer.setOnClickListener(new MultiActionClickListener(attribute2, 2, (d1.q_2) activity));
		}


		final IconWithText btnFavorite = host.findViewById(R.id.btn_vod_favorite);
		if (btnFavorite != null) {
			TaskScheduler.INSTANCE.getClass();
			// Favourite state is read from whether the node's title is in
			// TaskScheduler.sorter.hiddenGroupKeys, and both the icon and the label follow it.
			boolean contains = TaskScheduler.sorter.hiddenGroupKeys.contains(this.info.info.title);
			btnFavorite.setIcon_QDZElBA(contains ? 99 : 100);
			if (!UiHelper.isTouchModeSession(null)) {
				String string2;
				if (contains) {
					BaseApplication powSoFarAppAccess = BaseApplication.instance;
					Context parentLocalContext = BaseApplication.AppAccess.get();
					string2 = parentLocalContext.getString(R.string.player_menu_favorite_off_details);
					Closeables.hiddenString(135776801128448L, array);
				} else {
					BaseApplication powSoFarAppAccess = BaseApplication.instance;
					Context parentLocalContext2 = BaseApplication.AppAccess.get();
					string2 = parentLocalContext2.getString(R.string.player_menu_favorite_on_details);
					Closeables.hiddenString(135845520605184L, array);
				}
				btnFavorite.setTextWithVisibility(string2, true);
			}
			UiHelper.applyFocusAnimator(btnFavorite);
			btnFavorite.setOnClickListener(new ClickAction(this, 3, btnFavorite));
		}

		final View z_selectBlock = host.findViewById(R.id.series_select_block);
		View ver_vodBtn = host.findViewById(R.id.btn_vod_list);
		// The list button shows only when the node has children and the layout has no series
		// select block; it receives focus only when no episode was chosen, which is also when play
		// is hidden.
		if (ver_vodBtn != null) {
			if (this.info.children.isEmpty()) {
				ver_vodBtn.setVisibility(8);
			} else if (z_selectBlock != null) {
				ver_vodBtn.setVisibility(8);
			} else {
				UiHelper.applyFocusAnimator(ver_vodBtn);
				if (categoryHolder.value == null) {
					final long delayMillis3 = 20;
					Lazy<Handler> lazy5 = NetworkUtils.sharedLogger;
					ViewFocusTask viewFocusTask = new ViewFocusTask(ver_vodBtn);
					long currentTimeMillis5 = delayMillis3;
					if (currentTimeMillis5 <= 0) {
						((Handler) NetworkUtils.sharedLogger.getValue()).post(viewFocusTask);
					} else {
						((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(viewFocusTask, currentTimeMillis5);
					}
				}
				ver_vodBtn.setOnClickListener(new ActionClickListener2(this, 2, (d1.q_2) activity));
			}
		}
		// With children present, the select block is filled in place by buildCategories and takes
		// focus when no episode was chosen; with no children it is hidden.
		if (z_selectBlock != null) {
			if (this.info.children.isEmpty()) {
				z_selectBlock.setVisibility(8);
			} else {
				VodNode vodNode2 = this.info;
				View findViewById = host.findViewById(R.id.item_category_title);
				Closeables.hiddenString(135909945114624L, array);
				TextView textView = (TextView) findViewById;
				View findViewById2 = host.findViewById(R.id.item_counter_hor);
				Closeables.hiddenString(135987254525952L, array);
				TextView builder = (TextView) findViewById2;
				View findViewById3 = host.findViewById(R.id.list_holder);
				Closeables.hiddenString(136064563937280L, array);
				SeriesSelectDialog.CategoryGridBuilder.buildCategories((d1.q_2) activity, vodNode2, textView, builder, (LinearLayout) findViewById3);
				if (categoryHolder.value == null) {

					final long delayMillis4 = 20;
					Lazy<Handler> lazy6 = NetworkUtils.sharedLogger;
					ListFocusTask listFocusTask = new ListFocusTask(z_selectBlock);
					long currentTimeMillis6 = delayMillis4;
					if (currentTimeMillis6 <= 0) {
						((Handler) NetworkUtils.sharedLogger.getValue()).post(listFocusTask);
					} else {
						((Handler) NetworkUtils.sharedLogger.getValue()).postDelayed(listFocusTask, currentTimeMillis6);
					}
				}
			}
		}
		host.show();
	}

	@Override
	public final int getLayoutId() {
		// Outside plain mode the full-screen layout is used, while getVerticalLayoutId below gives
		// the vertical one; plain mode uses one layout for both.
		return this.plain ? R.layout.plain_vod_info_widget : R.layout.vod_info_widget_fs;
	}

	@Override
	public final int getVerticalLayoutId() {
		return this.plain ? R.layout.plain_vod_info_widget : R.layout.vod_info_widget_vert;
	}

	/** A tap on the click catcher around the details closes them. */
	public final void onButtonClick() {
		dismiss();
	}

	/** The back button of the details closes them. */
	public final void onActionClick() {
		dismiss();
	}
}
