/*
 * Serves as one click listener for three screens, choosing the behaviour by eventType and casting
 * target and extra to the types that case expects. Event 1 takes the text typed in a
 * TextInputDialog, may rewrite a share link into a download link, may record it in the
 * recent-inputs registry, hands it to a callback and closes the dialog. Event 0 closes a dialog
 * and runs a player key action. Any other event opens a letter search over a fragment's video
 * items.
 */
package app.tasks2;

import app.text.Concat;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import app.folder.VodNode;
import app.playstate.CacheEntry;
import app.playstate.ConfigRegistry;
import app.settings.PlayerKeys;
import app.ui.actions.PlainVodFragment;
import player.StringFormat;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 1 and 0 have their own cases, and every other value takes the
     * default branch.
     */
    public final int eventType;
    /**
     * Its type depends on eventType: a TextInputDialog, a Dialog or a PlainVodFragment, with extra
     * being the matching Callback, ActionBus or ScreenViews.
     */
    public final Object target;
    public final Object extra;

    public ClickHandler(Object obj, int i, Object obj2) {
        this.eventType = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.eventType) {
            case 1: {
                TextInputDialog dialog = (TextInputDialog) this.target;
                app.functions.Callback callback = (app.functions.Callback) this.extra;
                EditText entryField = dialog.entryField;
                String query = entryField.getText().toString();

                // Turn known share links into direct download links
                if (db.l_2.c0(query, "/", false)) {
                    String normalized = db.l_2.c0(query, "://", false) ? query : Concat.concat("https://", query);
                    String scheme = db.l_2.I0(normalized, "://");
                    String rest = db.l_2.E0(query, "://");

                    // The branches are tested in order, so at most one rewrite applies; the host
                    // is tested on rest, while the replacement is made on the whole query.
                    if (db.l_2.c0(rest, "pastebin.com/", false) && !db.l_2.c0(rest, "/raw", false)) {
                        query = db.k_2.Y(query, "pastebin.com/", "pastebin.com/raw/", false);
                    } else if (db.l_2.c0(rest, "dropbox.com/", false)) {
                        query = db.k_2.Y(db.k_2.Y(query, "?dl=0", "?dl=1", false), "&dl=0", "&dl=1", false);
                    } else if (db.k_2.a0(rest, "drive.google.com/file/d/", false) && db.k_2.W(query, "/view?usp=sharing", false)) {
                        // fileId is cut from query with E0 and I0 on the two marks tested above,
                        // and the new link is built from scheme, a fixed download path and fileId.
                        String fileId = db.l_2.I0(db.l_2.E0(query, "drive.google.com/file/d/"), "/view?usp=sharing");
                        query = StringFormat.build(scheme, "://drive.google.com/uc?export=download&id=", fileId);
                    } else if (db.k_2.a0(rest, "yadi.sk/i/", false)) {
                        // rest is appended to a fixed address that starts with http, so this link
                        // uses http whatever scheme was typed.
                        query = "http://getfile.dokpub.com/yandex/get/".concat(rest);
                    }
                }

                // Store the entry at the head of the history, at most 20 entries
                if (!db.l_2.m0(query) && dialog.delayedShow) {
                    ConfigRegistry cacheRegistry = ConfigRegistry.recentInputs;
                    List history = Collections.singletonList(query);
                    Iterable<String> existing = (dialog.suggestions);

                    Collection<String> filtered = new ArrayList<>();
                    for (String item : existing) {
                        // Suggestions for which e returns true with query are dropped before query
                        // is placed in front of the rest.
                        if (!b4.b_2.e(item, query)) {
                            filtered.add(item);
                        }
                    }

                    List combined = ia.q_2.e0(history, filtered);
                    List trimmed = ia.q_2.l0(combined, 20);
                    // The trimmed list goes to a0 with "^" and is saved as the single value under
                    // the key "list".
                    String joined = ia.q_2.a0(trimmed, "^", null, null, null, 62);
                    Map cacheData = Collections.singletonMap("list", joined);
                    cacheRegistry.save(new CacheEntry(null, cacheData, null, 11));
                }

                // The callback gets the rewritten link rather than the raw text, and it runs
                // before the dialog is dismissed.
                callback.invoke(query);

                dialog.dismiss();
                return;
            }

            case 0: {
                Dialog dialog = (Dialog) this.target;
                ActionBus bus = (ActionBus) this.extra;
                // The dialog is closed before the PlayerKeys.Q action runs on the activity reached
                // through the bus.
                dialog.dismiss();
                bus.activityRef.activity.keyHandler.executeAction(PlayerKeys.Q, null);
                return;
            }

            default: {
                PlainVodFragment fragment = (PlainVodFragment) this.target;
                PlainVodFragment.ScreenViews views = (PlainVodFragment.ScreenViews) this.extra;
                Iterable items = fragment.items;
                // Each VodNode becomes a pair of its title and itself, in the order the fragment
                // holds them; these pairs are what LetterSearch lists.
                ArrayList navItems = new ArrayList<>(ia.k_2.H(items));

                for (VodNode node : (Iterable<VodNode>) items) {
                    Object key = node.info.title;
                    navItems.add(new app.lang.Pair(key, node));
                }

                // The callback gets both the fragment and its views, so a pick can be handled with
                // case 14.
                DispatchingCallback callback = new DispatchingCallback(fragment, 14, views);
                LetterSearch dialog2 = new LetterSearch<>(navItems, null, callback, 14);
                dialog2.show(fragment.L());
                return;
            }
        }
    }
}
