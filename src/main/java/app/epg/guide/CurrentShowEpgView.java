/*
 * Extends the channel row for the dialog's current area, adding a detail panel for the show that
 * renderPrograms selects. onProgramChanged stores that show and forwards it to the optional
 * ProgramClickHandler. It then fills the title, CurrentShowView, time text and type icon by
 * whether the show is airing, upcoming or over. A null show or one whose isLive() is true gets the
 * no-guide text, an empty time and a hidden icon instead.
 */
package app.epg.guide;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import appnovatica.tv.R;

import app.serial.StringUtils;
import app.core.TimeFormats;
import app.core2.NetworkUtils;
import app.model2.Show;
import app.settings.Settings2;

import net.steamcrafted.materialiconlib.MaterialIconView;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.CurrentShowView;

public final class CurrentShowEpgView extends ChannelEpgView {

    public final CurrentShowView currentShowView;

    public final TextView titleView2;

    public final TextView timeView;

    public final MaterialIconView typeIcon;

    public final View unfoldLine;

    /**
     * Last show passed to onProgramChanged; may be null.
     */
    public Show currentProgram;

    /**
     * Optional; when set it receives every selected show, including null, before the panel is
     * updated.
     */
    public ProgramClickHandler listener;




    public CurrentShowEpgView(final Dialog dialog){
        super(dialog, R.id.current);
        View root = this.root;
        currentShowView = root.findViewById(R.id.current_show);
        titleView2 = root.findViewById(R.id.current_show_title);
        timeView = root.findViewById(R.id.current_show_time_details);
        typeIcon = root.findViewById(R.id.current_show_type);
        unfoldLine = root.findViewById(R.id.current_line_unfold);
        // The unfold line defaults to shown when the setting has no stored value.
        boolean visible = Settings2.showUnfoldLine.getBoolean(true);
        if (!visible) {
            unfoldLine.setVisibility(View.GONE);
        }
    }




    @Override
    public final void onProgramChanged(EpgState state, Show newProgram) {
        this.currentProgram = newProgram;
        ProgramClickHandler listener = this.listener;
        if (listener != null) {
            // The listener runs before the views change, so it sees the new program but not the
            // updated panel.
            listener.invoke(newProgram);
        }
        MaterialIconView typeIcon = this.typeIcon;
        CurrentShowView currentShowView = this.currentShowView;
        TextView timeView = this.timeView;
        TextView titleView2 = this.titleView2;
        String str;
        if (newProgram != null && !newProgram.isLive()) {
            titleView2.setText(newProgram.getDisplayTitle());
            currentShowView.setVisibility(View.VISIBLE);
            long startMillis = newProgram.getStartMillis();
            long endMillis = newProgram.getEndMillis();
            long now = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            // The second argument to bindShow is whether the adjusted now lies within the show,
            // both ends inclusive.
            if (startMillis <= now && now <= endMillis) {
                currentShowView.bindShow(newProgram, true);
            } else
                currentShowView.bindShow(newProgram, false);
            long startMillis3 = newProgram.getStartMillis();
            long endMillis3 = newProgram.getEndMillis();
            long now3 = System.currentTimeMillis() + NetworkUtils.lastErrorTime;
            if (startMillis3 <= now3 && now3 <= endMillis3) {
                // Airing now: minutes left
                typeIcon.setVisibility(View.INVISIBLE);
                // Truncating division: end 10:45 with now 10:20:30 gives 24 minutes.
                long minutesLeft = (newProgram.getEndMillis() - (System.currentTimeMillis() + NetworkUtils.lastErrorTime)) / StringUtils.minutesToMillis(1);
                StringBuilder sb = new StringBuilder();
                Context context = BaseApplication.AppAccess.get();
                str = sb.append(minutesLeft).append(" ").append(context.getString(R.string.minutes)).toString();
            } else {
                if (System.currentTimeMillis() + NetworkUtils.lastErrorTime < newProgram.getStartMillis()) {
                    // Upcoming: time until start
                    typeIcon.setIcon(1676);
                    typeIcon.setVisibility(View.VISIBLE);
                    // Minutes until start, truncated, are formatted by TimeFormats using the
                    // activity's resources.
                    long minutesToStart = (newProgram.getStartMillis() - (System.currentTimeMillis() + NetworkUtils.lastErrorTime)) / StringUtils.minutesToMillis(1);
                    Activity activity = state.activity;
                    Resources resources = activity.getResources();
                    str = TimeFormats.formatMinutesLeft(minutesToStart, resources);
                } else {
                    // Already over: start date
                    typeIcon.setIcon(729);
                    typeIcon.setVisibility(View.VISIBLE);
                    // Finished shows display only their formatted start date, not a remaining
                    // time.
                    str = TimeFormats.formatShortDate(newProgram.getStartMillis());
                }
            }
            timeView.setText(str);
        } else {
            Context context1 = BaseApplication.AppAccess.get();
            String noTeleguide = context1.getString(R.string.no_teleguide);
            titleView2.setText(noTeleguide);
            // Hidden here and made visible again in the other branch.
            currentShowView.setVisibility(View.GONE);
            timeView.setText("");
            typeIcon.setVisibility(View.INVISIBLE);
        }
    }
}
