/*
 * Shows a channel's picture in one of three stacked full-size children: an image for a logo, an
 * icon glyph, or bold text with the initials of the channel name. Each show method calls hideAll
 * first and then makes one child visible. bindChannel resolves the channel's logo source and
 * prefers a logo file, then a logo URL, then colored initials. boundKey remembers the last bound
 * source so a repeat bind does nothing, and loadLogo, showGlyph and showIconResource reset it to 0
 * so the next bindChannel redraws.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import appnovatica.tv.R;

import app.core.UiHelper;
import app.model2.Channel2;
import app.util2.MiscUtils;
import app.channels.StreamResolver;
import app.collections.ArrayUtils;

import java.io.File;

import app.items.DividerItem;

import studio.daldefen.icon.IconView;

import w2.ImageEngine;
import w2.ImageEngineProvider;

import g3.ImageRequest;

public final class ChannelIconView extends FrameLayout {

    public final ImageView logoView;
    public final IconView iconView;
    public final OutlineTextView nameView;

    /**
     * Last resource bound by showIconResource; null means none. showGlyph clears it so the next
     * showIconResource binds again.
     */
    public Integer iconRes;
    /**
     * Hash of the last source bound by bindChannel; 0 means nothing is bound and forces the next
     * bind to run.
     */
    public int boundKey;

    public ChannelIconView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        {
            ImageView iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.gravity = Gravity.CENTER;

            addView(iv, lp);
            logoView = iv;
        }
        {
            IconView icon = new IconView(context, null, 6);
            icon.setAlpha(0.8f);
            // In the layout editor the icon gets a preview glyph and a white filter and is not
            // added to the frame. At run time it is tinted with the theme's fg_normal color and
            // inset by 4 dp at top and bottom.
            if (isInEditMode()) {
                icon.setIcon(new DividerItem(82));
                icon.setColorFilter(-1, PorterDuff.Mode.SRC_IN);
            } else {
                int color = UiHelper.getCachedColor(context, R.attr.fg_normal);
                icon.setColorFilter(color, PorterDuff.Mode.SRC_IN);

                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
                lp.setMargins(0, UiHelper.dpToPx(4), 0, UiHelper.dpToPx(4));
                addView(icon, lp);
            }
            iconView = icon;
        }
        {
            OutlineTextView tv = new OutlineTextView(context, null, 6, 0);
            tv.setMaxLines(1);
            tv.setTypeface(Typeface.DEFAULT_BOLD);
            // Starts hidden; only the fallback branch of bindChannel makes it visible.
            tv.setVisibility(View.GONE);

            float text = UiHelper.getCachedDimension(context, R.attr.font_normal);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, text);

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            lp.setMargins(UiHelper.dpToPx(4), 0, UiHelper.dpToPx(4), 0);
            lp.gravity = Gravity.CENTER;

            addView(tv, lp);
            nameView = tv;
        }
    }

    // Public API

    /** Shows the channel's logo, as bindChannel. */
    public final void showChannel(Channel2 entry) {
        bindChannel(entry);
    }

    /**
     * Skips all work when the resolved source hashes to the same nonzero key as the last bind. A
     * source whose hash is 0 is rebound every time.
     */
    public final void bindChannel(Channel2 entry) {

        StreamResolver.ResolvedSource resolved = StreamResolver.resolveSource(6, entry);

        int key = resolved.hashCode();
        int current = boundKey;
        if (current != 0 && current == key) {
            return;
        }

        boundKey = key;
        hideAll();

        File logoFile = resolved.logoFile;
        Uri logoUrl = resolved.logoUrl;

        // A local logo file wins over a URL. Both load crossfaded into logoView through the shared
        // image engine.
        if (logoFile != null) {
            logoView.setVisibility(View.VISIBLE);

            ImageEngine engine = ImageEngineProvider.get(logoView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(logoView.getContext());

            builder.data = logoFile;
            builder.target(logoView);
            builder.crossfade(true);
            builder.precision = 1;
            builder.scale = 1;

            engine.enqueue(builder.build());
        } else if (logoUrl != null) {
            logoView.setVisibility(View.VISIBLE);

            ImageEngine engine = ImageEngineProvider.get(logoView.getContext());
            ImageRequest.Builder builder = new ImageRequest.Builder(logoView.getContext());

            builder.data = logoUrl;
            builder.target(logoView);
            builder.crossfade(true);
            builder.precision = 1;
            builder.scale = 1;

            engine.enqueue(builder.build());
        } else {
            nameView.setVisibility(View.VISIBLE);

            int color;

            // The color comes from the name's hash modulo 31, so the same name gets the same color
            // each time; cases 26 and 29 share one color. Math.abs of Integer.MIN_VALUE stays
            // negative, which gives remainder -2 and so the default color.
            switch (Math.abs(entry.name.hashCode()) % 31) {
                case 0:
                    color = 0xFF1ABC9C;
                    break;
                case 1:
                    color = 0xFF2ECC71;
                    break;
                case 2:
                    color = 0xFF3498DB;
                    break;
                case 3:
                    color = 0xFF9B59B6;
                    break;
                case 4:
                    color = 0xFF34495E;
                    break;
                case 5:
                    color = 0xFF16A085;
                    break;
                case 6:
                    color = 0xFF27AE60;
                    break;
                case 7:
                    color = 0xFF2980B9;
                    break;
                case 8:
                    color = 0xFF8E44AD;
                    break;
                case 9:
                    color = 0xFF2C3E50;
                    break;
                case 10:
                    color = 0xFFF1C40F;
                    break;
                case 11:
                    color = 0xFFE67E22;
                    break;
                case 12:
                    color = 0xFFE74C3C;
                    break;
                case 13:
                    color = 0xFFECF0F1;
                    break;
                case 14:
                    color = 0xFF95A5A6;
                    break;
                case 15:
                    color = 0xFFF39C12;
                    break;
                case 16:
                    color = 0xFFD35400;
                    break;
                case 17:
                    color = 0xFFC0392B;
                    break;
                case 18:
                    color = 0xFFBDC3C7;
                    break;
                case 19:
                    color = 0xFF7F8C8D;
                    break;
                case 20:
                    color = 0xFF8764B8;
                    break;
                case 21:
                    color = 0xFF018574;
                    break;
                case 22:
                    color = 0xFF498205;
                    break;
                case 23:
                    color = 0xFF107C10;
                    break;
                case 24:
                    color = 0xFFD13438;
                    break;
                case 25:
                    color = 0xFF647C64;
                    break;
                case 26:
                case 29:
                    color = 0xFFEA005E;
                    break;
                case 27:
                    color = 0xFFFFB900;
                    break;
                case 28:
                    color = 0xFF0099BC;
                    break;
                case 30:
                    color = 0xFF10893E;
                    break;
                default:
                    color = 0xFF7E735F;
                    break;
            }

            nameView.setTextColor(color);

            // Builds initials from the first character, then each later non-separator character
            // that toUpperCase leaves unchanged (capitals, but also digits and punctuation) or
            // that is lower case right after a separator. If a space counts as a separator, "sky
            // News 24" gives "sN24". An empty name gives empty text, and the builder's capacity of
            // 5 is not a length limit.
            String name = entry.name;
            StringBuilder sb = new StringBuilder(5);
            int len = name.length();
            for (int i = 0; i < len; i++) {
                if (i == 0) {
                    sb.append(name.charAt(i));
                } else {
                    char ch = name.charAt(i);
                    if (!MiscUtils.isTextSeparator(ch)) {
                        if (Character.toUpperCase(ch) == ch) {
                            sb.append(ch);
                        } else if /* lowercase */ (Character.toLowerCase(ch) == ch && MiscUtils.isTextSeparator(name.charAt(i - 1))) {
                            sb.append(ch);
                        }
                    }
                }
            }

            nameView.setText(sb.toString());
        }
    }

    /**
     * Loads any URL straight into logoView and clears boundKey so that a following bindChannel
     * redraws. Unlike bindChannel, it sets no precision or scale on the request.
     */
    public final void loadLogo(
            String url
    ) {
        boundKey = 0;
        hideAll();
        logoView.setVisibility(View.VISIBLE);

        ImageEngine engine = ImageEngineProvider.get(logoView.getContext());
        ImageRequest.Builder builder = new ImageRequest.Builder(logoView.getContext());

        builder.data = url;
        builder.target(logoView);
        builder.crossfade(true);

        engine.enqueue(builder.build());
    }

    /** loadLogo under the name that the launcher's live tile calls. */
    public final void load(String url) {
        loadLogo(url);
    }

    /**
     * Shows a glyph built from the given number and clears iconRes, since the icon no longer holds
     * a bound resource.
     */
    public final void showGlyph(int glyph) {
        boundKey = 0;
        hideAll();
        iconView.setVisibility(View.VISIBLE);
        iconView.setIcon(new DividerItem(glyph));
        iconRes = null;
    }

    public final void showIconResource(int glyph) {
        boundKey = 0;
        hideAll();
        iconView.setVisibility(View.VISIBLE);

        // Rebinds the icon only when the resource differs from iconRes, so repeat calls with the
        // same resource skip bindIcon.
        if (iconRes == null || glyph != iconRes.intValue()) {
            UiHelper.bindIcon(iconView, glyph, null);
            iconRes = glyph;
        }
    }

    public final void hideAll() {
        // Hides all three children; each show method calls this first.
        for (View v : ArrayUtils.toList(new View[]{logoView, iconView, nameView})) {
            v.setVisibility(View.GONE);
        }
    }

}
