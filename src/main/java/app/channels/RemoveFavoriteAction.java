/*
 * Deletes a profile, and only when sync is enabled and the profile is not a default one. If the
 * profile is the current one, the first default profile takes its place, or a new "default" item
 * if none exists. The profile is then removed from the list, and a copy of the list is saved on
 * the playlist bus. Data stored under its id is deleted from the selected config registries and
 * preferences. The profiles list is shown in every case, including when nothing was deleted.
 */
package app.channels;

import java.util.Arrays;
import android.app.Activity;

import app.sequences.LazyIterable;
import app.collections.ListUtils;
import app.util.ObjectUtils;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.playstate.CacheEntry;
import app.playstate.ConfigLoader;
import app.playstate.ConfigRegistry;
import app.playstate.Preference;
import app.playstate.ProfilePayload;
import app.profiles.NamedItem;
import app.sequences.FilterSequence;
import app.sequences.FilterSequence.FilterSequenceIterator;
import app.sequences.Sequences;
import app.tasks2.ActionFunction;
import app.tasks2.MenuActionSwitch;

import java.util.Iterator;

public final class RemoveFavoriteAction implements Function0 {
  public final NamedItem item;
  public final Activity activity;
  public final Function0<Unit> callback;

  @Override
  public final Object invoke() {
    if (ProfileManager.syncEnabled && !this.item.isDefault) {
      NamedItem current = ProfileManager.currentProfile;
      if (ObjectUtils.areEqual(current, this.item)) {
        Iterator iterator = ((Iterable) ProfileManager.profiles).iterator();

        Object candidate;
        // Finds the first profile whose isDefault is true; candidate ends as null when there is
        // none.
        while (true) {
          if (iterator.hasNext()) {
            candidate = iterator.next();
            if (!((NamedItem) candidate).isDefault) {
              continue;
            }
            break;
          }

          candidate = null;
          break;
        }

        NamedItem fallback = (NamedItem) candidate;
        if (fallback == null) {
          fallback = new NamedItem(0, 24, "default", true);
        }

        // The current profile is switched before removal, so it never refers to the deleted item.
        ProfileManager.currentProfile = fallback;
      }

      ProfileManager.profiles.remove(this.item);
      // A copy of the list is saved, so later changes to ProfileManager.profiles do not alter the
      // saved payload.
      CacheEntry entry = new CacheEntry(null, null, new ProfilePayload(ListUtils.copyOf(ProfileManager.profiles)), 7);
      ConfigRegistry.playlistBus.save(entry);
      // Stored data is keyed by the profile id written as a decimal string.
      String profileId = String.valueOf(this.item.id);
      FilterSequence registries =
          Sequences.filter(new LazyIterable(Arrays.asList(ConfigRegistry.values())), new MenuActionSwitch(15));
      FilterSequenceIterator registryIterator = new FilterSequenceIterator(registries);
      while (registryIterator.hasNext()) {
        ConfigLoader.deleteForProfile((ConfigRegistry) registryIterator.next(), profileId);
      }
      Iterator preferences = Preference.Lookup.select(new ActionFunction(19)).iterator();
      while (preferences.hasNext()) {
        ConfigLoader.clearForProfile((Preference) preferences.next(), null, profileId);
      }
    }

    ProfileManager.showProfilesList(this.activity, this.callback);
    return Unit.INSTANCE;
  }

  public RemoveFavoriteAction(
      Activity activity, NamedItem item, Function0 callback) {
    this.item = item;
    this.activity = activity;
    this.callback = callback;
  }
}
