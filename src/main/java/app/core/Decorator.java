/*
 * Dispatches provider settings actions by mode. Mode 0 rebuilds the provider list, and mode 1
 * posts background task 12 with a progress dialog. Any other mode shows a bottom sheet of levels
 * -1 through 7. Levels -1 and 0 are labelled with localized strings and the rest with their
 * numbers. Each row is bound to a CategoryVisibilityAction carrying its level and the same
 * controller. Every branch returns kotlin Unit.
 */
package app.core;

import android.app.Activity;

import app.channels.Closeables;
import app.core2.NetworkUtils;
import app.tasks2.ActionTask6;
import app.tasks2.BottomSheet;
import app.tasks2.DelayedProgressDialog;
import app.units.UnitLabels;
import appnovatica.tv.R;

import java.util.Arrays;
import java.util.Iterator;

public final class Decorator implements ua.a_2 {
   public final int mode;
   public final ProviderSettingsMenu controller;

   public Decorator(int mode, ProviderSettingsMenu controller) {
      this.mode = mode;
      this.controller = controller;
   }

   @Override
   public final Object b() {
      int mode = this.mode;
      ProviderSettingsMenu ctrl = this.controller;
      DelayedProgressDialog progress;
      switch (mode) {
         case 0:
            ctrl.buildProviderList();
            return kotlin.Unit.INSTANCE;
         case 1:
            Activity act = ctrl.activity;
            progress = new DelayedProgressDialog(act);
            NetworkUtils.post(new ActionTask6(ctrl, 12, progress));
            return kotlin.Unit.INSTANCE;
         default:
            // Besides the title, the sheet takes its own ShowDirChooserAction with mode 1,
            // separate from the per-row actions added below.
            BottomSheet sheet = new BottomSheet(
               4, Closeables.hiddenString(10320806412288L, UnitLabels.labels), new ShowDirChooserAction(1, ctrl)
            );
            String[] labels = UnitLabels.labels;
            // The nine levels come in fixed display order, so the row labelled with the
            // auto_detected string for -1 sits at the top.
            Iterator iterator = Arrays.asList(new Integer[]{-1, 0, 1, 2, 3, 4, 5, 6, 7}).iterator();

            while(iterator.hasNext()) {
               Number number = (Number)iterator.next();
               int it = number.intValue();
               String title;
               // Only -1 and 0 get resource labels; 1 to 7 show as digits, so level 5 is titled
               // "5".
               switch (it) {
                  case -1:
                     title = studio.daldefen.ottnavigator.BaseApplication
                           .Companion
                           .getContext()
                           .getString(R.string.auto_detected);
                     Closeables.hiddenString(10380935954432L, labels);
                     break;
                  case 0:
                     title = studio.daldefen.ottnavigator.BaseApplication
                           .Companion
                           .getContext()
                           .getString(R.string.no);
                     Closeables.hiddenString(10449655431168L, labels);
                     break;
                  default:
                     title = String.valueOf(it);
               }

               // Only the title and the bound CategoryVisibilityAction differ between rows; every
               // other argument stays the same for all nine.
               BottomSheet
                  .addItem$default(
                     sheet,
                     title,
                     null,
                     null,
                     false,
                     false,
                     null,
                     null,
                     null,
                     null,
                     null,
                     null,
                     false,
                     null,
                     null,
                     false,
                     new CategoryVisibilityAction(it, ctrl),
                     65534
                  );
            }

            // The sheet is shown once, after all nine rows are added.
            sheet.show(ctrl.activity);
            return kotlin.Unit.INSTANCE;
      }
   }
}
