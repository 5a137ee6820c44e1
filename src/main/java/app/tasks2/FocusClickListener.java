/*
 * On click, the listener copies the item's value into the dialog's entry field and hides the
 * keyboard for the activity. It then moves focus to the apply button so the chosen value can be
 * confirmed directly.
 */
package app.tasks2;

import android.app.Activity;
import android.view.View;

import app.refs.CategoryHolder;

public final class FocusClickListener implements View.OnClickListener {

	public final TextInputDialog panel;

	public final CategoryHolder item;

	public final Activity activity;

	public FocusClickListener(TextInputDialog panel, CategoryHolder item, Activity activity) {
		this.panel = panel;
		this.item = item;
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		TextInputDialog panel = this.panel;
		panel.entryField.setText((CharSequence) item.value);
		panel.hideKeyboard(activity);
		panel.applyButton.requestFocus();
	}
}
