/*
 * Shows a full-screen dialog that narrows a list of pairs, matched on their e text, one typed
 * character at a time. show() builds the dialog, stores its views in fields and then calls
 * updateResults, which reads those fields, so show must run first. updateResults filters the
 * entries, fills the result list and a grid of next-character buttons, and moves focus. The click
 * and key listeners receive this instance and call back into it. An empty entry list shows a
 * message instead of a dialog.
 */
package app.tasks2;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import appnovatica.tv.R;

import app.core.UiExecutor;
import app.core.UiHelper;
import app.settings.Settings2;
import app.tasks.ActionClickListener;
import app.tasks.ClickListener;
import app.tasks.HudClickListener;

import player.ListCollector;

import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class LetterSearch<T> {
	public final List<app.lang.Pair<String, T>> entries;
	public final String searchPath;
	public final boolean ignoreCase;
	/**
	 * maxResults is passed with the result names to ia.q_2.l0 when the result list is filled.
	 */
	public final int maxResults = 20;
	public final app.functions.Callback<T, kotlin.Unit> onSubmit;
	public TextView currentValueView;
	public ListView resultsList;
	public GridView buttonsGrid;
	public ArrayAdapter<String> resultsAdapter;
	public ArrayAdapter<String> buttonsAdapter;
	public View hintView;
	public View clearButton;
	public View backspaceButton;

	/**
	 * Bit 2 of flags discards the given searchPath, and a null path later hides the path view; the
	 * stored ignoreCase is always true.
	 */
	public LetterSearch(List entries, String searchPath, app.functions.Callback onSubmit, int flags) {
		String validSearchPath;
		if ((flags & 2) != 0) {
			searchPath = null;
			validSearchPath = searchPath;
		} else {
			validSearchPath = searchPath;
		}
		this.entries = entries;
		this.searchPath = validSearchPath;
		this.ignoreCase = true;
		this.onSubmit = onSubmit;
	}

	public void updateResults(boolean autoComplete) {
		String query = currentValueView.getText().toString();
		// Visibility codes follow View: 0 is visible, 4 invisible and 8 gone. Backspace appears
		// after one character and clear only from three characters up. The hint disappears once
		// typing begins and is never restored here.
		backspaceButton.setVisibility(query.length() > 0 ? 0 : 4);
		clearButton.setVisibility(query.length() > 2 ? 0 : 4);
		if (hintView.getVisibility() == 0 && query.length() > 0) {
			hintView.setVisibility(8);
		}
		List<app.lang.Pair<String, T>> matches = entries;
		// An empty query keeps all entries. Otherwise an entry stays when db.k_2.a0 returns true
		// for its text and the query; ignoreCase always selects that call.
		if (query.length() != 0) {
			ArrayList<app.lang.Pair<String, T>> filtered = new ArrayList<>();
			for (app.lang.Pair<String, T> entry : entries) {
				boolean matched;
				if (ignoreCase) {
					matched = db.k_2.a0((String) entry.e, query, true);
				} else {
					matched = db.l_2.c0((CharSequence) entry.e, query, true);
				}
				if (matched) {
					filtered.add(entry);
				}
			}
			matches = filtered;
		}
		// continuations of the current query offered as buttons
		app.sequences.FilterSequence letterSequence = cb.o_2.U(cb.o_2.S(new app.sequences.LazyIterable(matches), new ListCollector(1, query)),
				new NextLetterMapper(query, 0));
		KeySelectors keySelector = new KeySelectors(11);
		ArrayList sortedLetters = new ArrayList<>();
		java.util.Iterator letterIterator = new cb.b_2(new app.sequences.FilterSequence.FilterSequenceIterator(letterSequence), keySelector);
		while (letterIterator.hasNext()) {
			sortedLetters.add(letterIterator.next());
		}
		// The collected characters are passed to ia.n_2.K, then held as the shared empty list, a
		// singleton or a new list, depending on how many there are.
		ia.n_2.K(sortedLetters);
		Iterator iterator = sortedLetters.iterator();
		List letters;
		if (!iterator.hasNext()) {
			letters = app.collections.EmptyLists.e;
		} else {
			Object first = iterator.next();
			if (!iterator.hasNext()) {
				letters = Collections.singletonList(first);
			} else {
				ArrayList copy = new ArrayList<>();
				copy.add(first);
				while (iterator.hasNext()) {
					copy.add(iterator.next());
				}
				letters = copy;
			}
		}
		// Auto-completion appends the only offered character and runs again while exactly one
		// character is offered and no entry equals the query. For example, with query ne, one
		// button w and no entry named ne, the text becomes new and the method repeats. An exact
		// match stops it, so a name that is a prefix of another is not skipped.
		if (autoComplete && letters.size() == 1) {
			boolean noExactMatch = true;
			for (app.lang.Pair<String, T> entry : matches) {
				if (b4.b_2.e(entry.e, query)) {
					noExactMatch = false;
					break;
				}
			}
			if (noExactMatch) {
				currentValueView.setText(query + letters.get(0));
				updateResults(autoComplete);
				return;
			}
		}
		resultsAdapter.clear();
		// Result names are filled only when db.l_2.m0 is false for the query.
		if (!db.l_2.m0(query)) {
			ArrayList names = new ArrayList<>(ia.k_2.H(matches));
			for (app.lang.Pair<String, T> entry : matches) {
				names.add((String) entry.e);
			}
			resultsAdapter.addAll(ia.q_2.l0(ia.q_2.O(names), maxResults));
		}
		buttonsAdapter.clear();
		ArrayList labels = new ArrayList<>(ia.k_2.H(letters));
		for (String letter : (List<String>) letters) {
			// A space is shown as the open-box symbol so that its button has a visible label.
			if (b4.b_2.e(letter, " ")) {
				letter = "\u2423";
			}
			labels.add(letter);
		}
		buttonsAdapter.addAll(labels);
		// Focus goes to the button grid when it has buttons, otherwise to the results list when it
		// has rows.
		if (buttonsAdapter.getCount() > 0) {
			buttonsGrid.requestFocus();
			int count = buttonsAdapter.getCount();
			// When all buttons fit in one row, the middle one is selected; for example, index 2 of
			// 5.
			if (count <= buttonsGrid.getNumColumns()) {
				buttonsGrid.setSelection(buttonsAdapter.getCount() / 2);
				return;
			}
			// select the middle button of the middle row
			int middleRow = buttonsAdapter.getCount() / buttonsGrid.getNumColumns() / 2;
			int rowStart = buttonsGrid.getNumColumns() * middleRow;
			buttonsGrid.setSelection(buttonsGrid.getNumColumns() / 2 + rowStart);
			return;
		}
		if (resultsAdapter.getCount() > 0) {
			resultsList.requestFocus();
		}
	}

	public void show(d1.q_2 ctx) {
		// With no entries there is nothing to search, so a message replaces the dialog.
		if (this.entries.isEmpty()) {
			UiHelper.showMessage(ctx, BaseApplication.AppAccess.get().getString(R.string.error_search_nothing_found), null);
			return;
		}
		final h.n_2 dialog = new h.n_2(ctx, 0);
		// Flag 2 is the window's dim-behind flag; clearing it leaves the screen behind the dialog
		// undimmed when the setting asks for that.
		if (Settings2.disableDialogDim.get(true)) {
			Window dialogWindow = dialog.getWindow();
			if (dialogWindow != null) {
				dialogWindow.clearFlags(2);
			}
		}
		Window dialogWindow = dialog.getWindow();
		if (dialogWindow != null) {
			// A transparent background and the no-title feature, which Android requires before
			// setContentView, leave only the layout visible. The -1 by -1 layout is match-parent,
			// so the dialog fills the screen.
			dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
		}
		dialog.setCancelable(true);
		dialog.requestWindowFeature(1);
		dialog.setContentView(R.layout.w_letter_search);
		Window dialogWindow2 = dialog.getWindow();
		if (dialogWindow2 != null) {
			dialogWindow2.setLayout(-1, -1);
		}
		View view = dialog.findViewById(R.id.hide_button);
		if (view != null) {
			UiHelper.applyFocusAnimator(view);
			view.setOnClickListener(new ClickListener(2, dialog));
			// The hide button stays only in touch mode; without touch it is set to gone.
			if (!view.isInTouchMode()) {
				view.setVisibility(8);
			}
		}

		this.hintView = dialog.findViewById(R.id.hint);
		this.backspaceButton = (View) dialog.findViewById(R.id.btn_backspace);
		View backspaceButton = this.backspaceButton;
		if (backspaceButton == null) {
			backspaceButton = null;
		}
		UiHelper.applyFocusAnimator(backspaceButton);
		backspaceButton.setOnClickListener(new ActionClickListener(1, this));
		this.clearButton = (View) dialog.findViewById(R.id.btn_clear);
		View clearButton = this.clearButton;
		if (clearButton == null) {
			clearButton = null;
		}
		UiHelper.applyFocusAnimator(clearButton);
		clearButton.setOnClickListener(new HudClickListener(1, this));
		TextView pathView = (TextView) dialog.findViewById(R.id.search_path);
		String pathText = this.searchPath;
		if (pathText == null) {
			if (pathView == null) {
				pathView = null;
			}
			pathView.setVisibility(8);
		} else {
			if (pathView == null) {
				pathView = null;
			}
			pathView.setText(pathText);
		}
		this.currentValueView = (TextView) dialog.findViewById(R.id.search_current_value);
		int i2 = 1;
		this.resultsList = (ListView) dialog.findViewById(R.id.block_results);
		ArrayAdapter a = new ArrayAdapter(ctx, R.layout.simple_list_item_c_nn);
		this.resultsAdapter = a;
		ListView listView = this.resultsList;
        (listView == null ? null : listView).setAdapter(a);
		ListView listView2 = this.resultsList;
		int i3 = 0;
        (listView2 == null ? null : listView2).setOnItemClickListener(new ItemClickListener(this, i3, dialog));
		this.buttonsGrid = (GridView) dialog.findViewById(R.id.block_buttons);
		GridView gridView = this.buttonsGrid;
		// Five columns in touch mode and seven otherwise; updateResults uses this count to place
		// the first selection.
		gridView.setNumColumns(gridView.isInTouchMode() ? 5 : 7);
		this.buttonsAdapter = new ArrayAdapter(ctx, R.layout.simple_list_item_c_l);
		GridView gridView3 = this.buttonsGrid;
		gridView3 = gridView3 != null ? gridView3 : null;
		ArrayAdapter<String> arrayAdapter = this.buttonsAdapter;
		gridView3.setAdapter(arrayAdapter == null ? null : arrayAdapter);
		gridView3.setOnItemClickListener(new SymbolPickerItemListener(this));
		DialogInterface.OnKeyListener l = new TextInputKeyListener(this);
		dialog.setOnKeyListener(l);
		dialog.show();
		UiExecutor.post(new TaskDispatcher(i2, dialog));
		// Every view is assigned before this first call, as updateResults requires; false disables
		// auto-completion when the dialog opens.
		updateResults(false);
		return;
	}
}
