/*
 * Normalises a list of strings into distinct terms. Entries are lower-cased with the default
 * locale, and entries containing '/' or ',' are replaced by their mapped parts. When LocaleHelper
 * reports a Cyrillic language, terms found in aliasMap are replaced by their alias arrays. The
 * result is built from a HashSet, so input order is not kept; null, empty or fully emptied input
 * gives null.
 */
package app.epg.search;

import app.tasks2.MappingFunction;
import app.tasks2.MenuAction;
import app.channels.Closeables;
import app.collections.CollectionUtils;
import app.collections.ListUtils;
import app.core.LocaleHelper;
import app.lang.Lazy;
import app.lang.Pair;
import app.sequences.Sequences;
import app.tasks.StartupTask;
import app.text.StringChecks;
import app.units.UnitLabels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public final class ListJoiner {
   /**
    * Alias table built by StartupTask(24) on first use; it maps a term to a String array of
    * replacement terms.
    */
   public static final Lazy aliasMap = new Lazy<>(new StartupTask(24));

   public static List join(List list) {
      if (list != null && !list.isEmpty()) {
         ArrayList<String> newListWithCapacity = new ArrayList<>(CollectionUtils.sizeOrDefault(list));
         for (String str : (List<String>) list) {
            // Empty strings skip lower-casing but are still added.
            if (str.length() != 0) {
               java.util.Locale locale = java.util.Locale.getDefault();
               String[] labels = UnitLabels.labels;
               Closeables.hiddenString(30983894073344L, labels);
               str = str.toLowerCase(locale);
               Closeables.hiddenString(31052613550080L, labels);
            }
            newListWithCapacity.add(str);
         }
         // The set drops duplicates, so "News" and "news" end up as one "news".
         HashSet<String> s0 = new HashSet<>(newListWithCapacity);
         // Entries combining several values are split into their parts
         for (String str2 : newListWithCapacity) {
            // Both checks test the original entry, so "a/b,c" is removed and both its '/' split
            // ("a", "b,c") and its ',' split ("a/b", "c") are added, each then mapped.
            if (StringChecks.containsChar(str2, '/')) {
               s0.remove(str2);
               CollectionUtils.addAll(s0, Sequences.map(StringChecks.splitOnChars(str2, new char[]{'/'}), new MappingFunction(23)));
            }
            if (StringChecks.containsChar(str2, ',')) {
               s0.remove(str2);
               CollectionUtils.addAll(s0, Sequences.map(StringChecks.splitOnChars(str2, new char[]{','}), new MenuAction(25)));
            }
         }
         if (LocaleHelper.isCyrillicLanguage()) {
            // Pairs are gathered first so that the set is not changed while it is being iterated.
            ArrayList<Pair> newListWithCapacity2 = new ArrayList<>(CollectionUtils.sizeOrDefault(s0));
            for (String str3 : s0) {
               newListWithCapacity2.add(new Pair(str3, ((Map) aliasMap.getValue()).get(str3)));
            }
            for (Pair pair : newListWithCapacity2) {
               String str4 = (String) pair.first;
               String[] strArr = (String[]) pair.second;
               // Terms with no alias entry stay as they are.
               if (strArr != null) {
                  s0.remove(str4);
                  s0.addAll(Arrays.asList(strArr));
               }
            }
         }
         if (!s0.isEmpty()) {
            return ListUtils.toList(s0);
         }
         return null;
      }
      return null;
   }
}
