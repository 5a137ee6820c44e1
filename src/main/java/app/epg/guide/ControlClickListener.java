/*
 * Click listener shared by guide controls: kind 0 opens the owner's context menu and any other
 * kind refreshes the owner's description.
 */
package app.epg.guide;

import android.view.View;

public final class ControlClickListener implements View.OnClickListener {

	public final int kind;

	public final GuideController owner;


	public ControlClickListener(final GuideController owner, final int kind) {
		this.kind = kind;
		this.owner = owner;
	}


	@Override
	public final void onClick(View view) {
		switch (kind) {
			case 0: {
				owner.showContextMenu();
				return;
			}
			default: {
				owner.updateDescription();
			}
		}
		return;
	}
}
