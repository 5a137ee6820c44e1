/*
 * Shows subtitle cues as stacked text views, one per cue position in the list, and reuses views
 * across calls. showItems keys views by list index in activeViews, creates or reuses one per cue
 * and defers its placement to an OverlayPositionTask. It returns views for indices no longer
 * present to the recycledViews pool, and recycleAll empties the screen into the same pool. Styling
 * comes from the subtitle settings at the moment a view is first built.
 */
package app.tasks;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.fonts.Typefaces;

import app.settings.AppSettings;
import app.settings.ColorUtils;
import app.settings.ThemeStyle;

import subtitle.SubtitleItem;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.ui.views.OutlineTextView;

public final class SubtitleStackView extends FrameLayout {
	public final LinkedHashMap activeViews = new LinkedHashMap();
	public final LinkedList<TextView> recycledViews = new LinkedList<>();
	/**
	 * Incremented on each handout, so even a recycled view gets a new id.
	 */
	public int nextViewId;

	public SubtitleStackView(Context context) {
		super(context);
		setClickable(false);
		setFocusable(false);
	}

	private final TextView getOrCreateTextView() {
		TextView tv0 = recycledViews.poll();
		if (tv0 == null) {
			OutlineTextView view = new OutlineTextView(getContext(), null, 6, 0);
			view.setTypeface((Typeface) Typefaces.defaultTypeface.getValue());
			CopyOnWriteArrayList<String> colorNames = ColorUtils.colorNames;
			app.lang.Lazy theme = ThemeStyle.themeLookup;
			ThemeStyle.ThemeRegistry.ThemeInfo theme1 = ThemeStyle.ThemeRegistry.findTheme(AppSettings.subtitleTextColor.stringValue());
			// Missing themes fall back to 16777215 for text and 0 for background; text alpha is
			// always 100, while background alpha follows the opacity setting.
			int textColor = ColorUtils.withAlpha(theme1 != null ? theme1.labelRes : 16777215, 100);
			ThemeStyle.ThemeRegistry.ThemeInfo theme2 = ThemeStyle.ThemeRegistry.findTheme(AppSettings.subtitleBackgroundColor.stringValue());
			int backgroundColor = ColorUtils.withAlpha(theme2 != null ? theme2.labelRes : 0, AppSettings.subtitleBackgroundOpacity.intValue());
			view.setTextColor(textColor);
			view.setBackgroundColor(backgroundColor);
			view.setPadding(16, 8, 16, 8);
			// Example: a scale setting of 150 gives 150 / 100 * 18 = 27.
			view.setTextSize(2, AppSettings.subtitleTextScale.intValue() / ((float) 100) * 18f);
			view.setShadowLayer(2f, 1f, 1f, 0xFF000000);
			view.setGravity(17);
			view.setTextAlignment(4);
			// Capped at 90 percent of the screen width; example: 1920 pixels gives 1728.
			view.setMaxWidth((int) (view.getResources().getDisplayMetrics().widthPixels * 0.9));
			tv0 = view;
		}

		tv0.setId(nextViewId++);
		return tv0;
	}

	public final void recycleAll() {
		setVisibility(8);
		// Views are moved to the pool inside the loop and the map is cleared only afterwards,
		// since removing entries while iterating its values would throw
		// ConcurrentModificationException.
		Iterator iterator = activeViews.values().iterator();
		while (iterator.hasNext()) {
			TextView view = ((TextView) iterator.next());
			view.setVisibility(8);
			view.setText("");
			removeView(view);
			recycledViews.add(view);
		}

		activeViews.clear();
	}

	/** Removes every cue from the screen before a new stream, as recycleAll. */
	public final void reset() {
		recycleAll();
	}

	/** Removes every cue from the screen, as recycleAll. */
	public final void clear() {
		recycleAll();
	}

	/** Shows the cues of a subtitle track, as showItems. */
	public final void showCues(List<SubtitleItem> items) {
		showItems(items);
	}

	public final void showItems(List<SubtitleItem> items) {
		Iterable keys;
		// A null or empty list goes to the end of the method, which recycles every view and hides
		// the container.
		if ((items != null) && !(items.isEmpty())) {
			LinkedHashSet shownIndices = new LinkedHashSet();
			Iterator it = items.iterator();
			int index = 0;
			while (it.hasNext()) {
				Object obj = it.next();
				int nextIndex = index + 1;
				if (index < 0) {
					ia.j_2.G();
					throw null;
				}

				SubtitleItem item = ((SubtitleItem) obj);
				shownIndices.add(((Integer) index));
				// The view at the same index is reused, so cue i always lands in the view that
				// showed cue i last time.
				TextView view = ((TextView) activeViews.get(((Integer) index)));
				if (view == null) {
					view = this.getOrCreateTextView();
					activeViews.put(((Integer) index), view);
					addView(view);
				}

				view.setText(item.text);
				FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-2, -2);
				Integer itemLine = item.lineNumber;
				// Line numbers are spread over twelve vertical slots.
				float lineNumber = itemLine != null ? (itemLine.intValue() - 1) / 12f : item.verticalPos;
				OverlayPositionTask positionTask = new OverlayPositionTask(this, view, item, lineNumber, layoutParams);
				// Placement is posted to the view's queue rather than done now, so it runs after
				// the current call returns.
				this.post(positionTask);
				view.setVisibility(0);
				index = nextIndex;
			}

			keys = activeViews.keySet();
			if (shownIndices.isEmpty()) {
				keys = ia.q_2.t0(keys);
			} else {
				// Because shown indices run from 0 to n-1, the stale ones are those at n and
				// above; example: 3 cues last time and 1 now recycles indices 1 and 2. They are
				// collected into a separate set first so activeViews can be changed while looping
				// over them.
				LinkedHashSet staleIndices = new LinkedHashSet();
				Iterator keyIterator = keys.iterator();
				while (keyIterator.hasNext()) {
					Object key = keyIterator.next();
					if (!shownIndices.contains(key)) {
						staleIndices.add(key);
					}
				}

				keys = ((Iterable) staleIndices);
			}

			Iterator it1 = keys.iterator();
			while (it1.hasNext()) {
				int staleIndex = ((Number) it1.next()).intValue();
				TextView staleView = ((TextView) activeViews.get(staleIndex));
				if (staleView != null) {
					staleView.setVisibility(8);
					staleView.setText("");
					this.removeView(staleView);
					recycledViews.add(staleView);
					activeViews.remove(Integer.valueOf(staleIndex));
				}
			}

			setVisibility(0);
			return;
		}

		this.recycleAll();
		setVisibility(8);
	}
}
