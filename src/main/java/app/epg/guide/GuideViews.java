/*
 * Looks up, once, every view the guide dialog needs and keeps them in final fields for
 * GuideController. It builds one ChannelEpgView per row id, four above the centre cell and nine
 * below. GuideController.bindCells puts the channel next to the selected one at index 0 of each
 * list, so the id order here decides which row shows which channel.
 */
package app.epg.guide;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import appnovatica.tv.R;

import app.tasks2.ActivityDialog;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

import java.util.ArrayList;
import java.util.Arrays;

public final class GuideViews
{
	public final Dialog dialog;

	// top controls
	public final TextView currentDateTime;
	public final View timeHolder; // guide/desc margin

	// time
	public final LinearLayout timeFrameHeaders;
	/**
	 * Four rows, item_m1 to item_m4 in that order; index 0 gets the channel just above the
	 * selection.
	 */
	public final ArrayList<ChannelEpgView> topCells;

	// center
	public final CurrentShowEpgView cellPool;
	/**
	 * Nine rows, item_p1 to item_p9; bindCells writes at most nine channels below the selection,
	 * one per index.
	 */
	public final ArrayList<ChannelEpgView> bottomCells;
	/**
	 * The current-time line and the shaded elapsed part of the window, both placed by
	 * updateTimeHeaders.
	 */
	public final View currentMarker, currentHighlight;

	// description
	public final ShowDescriptionView description;

	// bottom control panel
	public final View shiftLeftButton, shiftRightButton;
	public final TextView category;
	public final View pageUpButton, pageDownButton;

	/** The guide dialog's views, when the dialog comes as its SimpleDialog base. */
	public GuideViews(app.tasks2.SimpleDialog dialog)
	{
		// A SimpleDialog that is not an ActivityDialog fails this cast with a ClassCastException.
		this((ActivityDialog) dialog);
	}

	public GuideViews(ActivityDialog dialog)
	{
		this.dialog = dialog;
		// top controls
		currentDateTime = dialog.findViewById(R.id.current_date_time);
		timeHolder = dialog.findViewById(R.id.tvg_holder);

		// time
		timeFrameHeaders = dialog.findViewById(R.id.time_frame_headers);

		ArrayList<ChannelEpgView> topCells = new ArrayList<>(ia.k_2.H(Arrays.asList(R.id.item_m1, R.id.item_m2, R.id.item_m3, R.id.item_m4)));
		// Each id is wrapped in its own ChannelEpgView that finds its views in the dialog.
		for(int cellPos: (Iterable<Integer>) Arrays.asList(R.id.item_m1, R.id.item_m2, R.id.item_m3, R.id.item_m4)) {
			topCells.add(new ChannelEpgView(this.dialog, cellPos));
		}
		this.topCells = topCells;

		// center
		cellPool = new CurrentShowEpgView(this.dialog);

		ArrayList<ChannelEpgView> bottomCells = new ArrayList<>(ia.k_2.H(Arrays.asList(R.id.item_p1, R.id.item_p2, R.id.item_p3, R.id.item_p4, R.id.item_p5, R.id.item_p6, R.id.item_p7, R.id.item_p8, R.id.item_p9)));
		// Same as the top rows, for the nine ids below the centre.
		for(int cellPos: (Iterable<Integer>) Arrays.asList(R.id.item_p1, R.id.item_p2, R.id.item_p3, R.id.item_p4, R.id.item_p5, R.id.item_p6, R.id.item_p7, R.id.item_p8, R.id.item_p9)) {
			bottomCells.add(new ChannelEpgView(this.dialog, cellPos));
		}
		this.bottomCells = bottomCells;
		
		currentMarker = this.dialog.findViewById(R.id.guide_current_marker);
		currentHighlight = this.dialog.findViewById(R.id.guide_current_highlight);

		// description
		description = this.dialog.findViewById(R.id.guide_desc);

		// bottom control panel
		shiftLeftButton = this.dialog.findViewById(R.id.tvg_shift_left);
		shiftRightButton = this.dialog.findViewById(R.id.tvg_shift_right);
		category = this.dialog.findViewById(R.id.tvg_category);
		pageUpButton = this.dialog.findViewById(R.id.tvg_pg_up);
		pageDownButton = this.dialog.findViewById(R.id.tvg_pg_down);
	}
}
