/*
 * A horizontal view that pairs an icon with a label. The label is hidden when empty, and it can be
 * set to appear only while the view has focus, through a FocusVisibilityListener.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import app.items.DividerItem;

import studio.daldefen.icon.IconView;

import app.tasks.FocusVisibilityListener;

public final class IconWithText extends LinearLayout {
	public final IconView icon;
	public final TextView textView;

	public IconWithText(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(LinearLayout.HORIZONTAL);
		View.inflate(context, R.layout.icon_with_text, this);
		icon = findViewById(R.id.btn_with_text_icon);
		textView = findViewById(R.id.btn_with_text_text);
	}

	/**
	 * text must not be null, since its length is read. The label is hidden first, so in focus-only
	 * mode it stays hidden until the view has focus.
	 */
	public final void setTextWithVisibility(String text, boolean onlyWhenFocused) {
		textView.setText(text);
		textView.setVisibility(View.GONE);
		if (!onlyWhenFocused) {
			textView.setVisibility(text.length() != 0 ? View.VISIBLE : View.GONE);
			return;
		}
		// The label becomes visible now if the view already has focus. Later focus changes are
		// handled by the listener, which receives the same text.
		if (this.isFocused()) textView.setVisibility(text.length() != 0 ? View.VISIBLE : View.GONE);
		setOnFocusChangeListener(new FocusVisibilityListener(this, text));
	}

	/** The label under the name that the VOD screen uses: see setTextWithVisibility. */
	public final void setLabel(String text, boolean onlyWhenFocused) {
		setTextWithVisibility(text, onlyWhenFocused);
	}

	/**
	 * Wraps the resource id in a DividerItem, which is what IconView.setIcon receives.
	 */
	public final void setIcon_QDZElBA(int iconId) {
		icon.setIcon(new DividerItem(iconId));
	}
}
