/*
 * Splits the screen between a list and two description panels using LinearLayout weights that add
 * up to 100. The list's share comes from settings, or is fixed to 100 when the activity's main
 * flag is set and 55 in the layout editor. The layout mode places the rest of the space on the
 * right, on the left, or split across both sides. Then only one panel is shown: the first side
 * whose weight is at least 30. Finally, the changed layout params are applied to all three views.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.leanback.widget.VerticalGridView;

import appnovatica.tv.R;

import app.core.UiHelper;

import app.settings.AppSettings;
import app.settings.Settings2;

public final class ListWDesc extends FrameLayout {
	public final ShowDescriptionView leftDesc;
	public final ShowDescriptionView rightDesc;
	public final View listHolder;
	public final VerticalGridView grid;
	public final View progressArrow;
	public final View listHeading;
	public final View listHeadingLeft;
	public final View listHeadingRight;
	public final TextView listHeadingText;

	public final VerticalGridView getGrid() { return grid; }
	public final View getListHeading() { return listHeading; }
	public final View getListHeadingLeft() { return listHeadingLeft; }
	public final View getListHeadingRight() { return listHeadingRight; }
	public final TextView getListHeadingText() { return listHeadingText; }

	public ListWDesc(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(context, R.layout.list_w_desc, this);

		leftDesc = findViewById(R.id.item_desc_l);
		rightDesc = findViewById(R.id.item_desc_r);
		listHolder = findViewById(R.id.list_holder_int);
		grid = findViewById(R.id.grid);
		progressArrow = findViewById(R.id.progress_arrow);
		listHeading = findViewById(R.id.list_holder_heading);
		listHeadingLeft = findViewById(R.id.list_holder_heading_left);
		listHeadingRight = findViewById(R.id.list_holder_heading_right);
		listHeadingText = findViewById(R.id.list_holder_heading_text);

		// With the main flag set, the list takes the full width and the descriptions are hidden,
		// whatever the settings say.
		boolean useMainFlag = UiHelper.isMainFlagSet(UiHelper.findActivity(context));
		final int listWeight;
		if (isInEditMode()) listWeight = 55;
		else if (useMainFlag) listWeight = 100;
		else listWeight = AppSettings.listWeight.get();

		final int layoutMode;
		// Mode -1 forces the right-side layout in the editor and under the main flag.
		if (isInEditMode() || useMainFlag) layoutMode = -1;
		else layoutMode = AppSettings.layoutMode.get();

		LinearLayout.LayoutParams lpList = (LinearLayout.LayoutParams) listHolder.getLayoutParams();
		LinearLayout.LayoutParams lpLeft = (LinearLayout.LayoutParams) leftDesc.getLayoutParams();
		LinearLayout.LayoutParams lpRight = (LinearLayout.LayoutParams) rightDesc.getLayoutParams();
		switch (layoutMode) {
			case -1: // description on the right
				lpLeft.weight = 0;
				lpRight.weight = 100.0F - listWeight;
				lpList.weight = listWeight;
				break;
			case 1: // description on the left
				lpLeft.weight = 100.0F - listWeight;
				lpRight.weight = 0;
				lpList.weight = listWeight;
				break;
			case 0: // space split between both sides
				lpRight.weight = lpLeft.weight = (100.0F - listWeight) / 2.0F;
				lpList.weight = listWeight;
				break;
			// Any other mode keeps the weights from the inflated layout.
			default: 
				break;
		}

		if (isInEditMode() || (Settings2.showDescriptions.get(true) && !useMainFlag)) {
			// Panels narrower than 30 are hidden. For example, list weight 60 in split mode gives
			// 20 per side, so both are hidden. In left mode the same value gives left 40, so the
			// left panel is shown.
			if (((lpLeft.weight < 30.0F) && (lpRight.weight < 30.0F))) {
				leftDesc.setVisibility(View.INVISIBLE);
				rightDesc.setVisibility(View.INVISIBLE);
			} else if (lpRight.weight < 30.0F) {
				leftDesc.setVisibility(View.VISIBLE);
				rightDesc.setVisibility(View.INVISIBLE);
			} else {
				leftDesc.setVisibility(View.INVISIBLE);
				rightDesc.setVisibility(View.VISIBLE);
			}
		} else {
			leftDesc.setVisibility(View.INVISIBLE);
			rightDesc.setVisibility(View.INVISIBLE);
		}

		// Setting the params again makes the layout use the new weights.
		listHolder.setLayoutParams(lpList);
		leftDesc.setLayoutParams(lpLeft);
		rightDesc.setLayoutParams(lpRight);
	}
}
