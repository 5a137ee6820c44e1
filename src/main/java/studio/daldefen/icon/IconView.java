/*
 * IconView is an image view that shows one drawable chosen from the integer type of a DividerItem,
 * scaled to fit and centered. The constructors only decide whether the XML attributes reach the
 * parent view and then fix the scale type. setIcon turns the item's type into a drawable resource
 * id through one long chain of comparisons and hands that id to the view. The view keeps no state
 * of its own beyond what the parent image view already holds, so setIcon can be called again at
 * any time to swap the icon.
 */
package studio.daldefen.icon;

import android.content.Context;
import android.util.AttributeSet;

import appnovatica.tv.R;

import widget.ScaledImageView;

import app.items.DividerItem;

/**
 * Final view class: its only behaviour is the fixed constructor setup and the type-to-drawable
 * mapping in setIcon.
 */
public final class IconView extends ScaledImageView {

  /**
   * Two-argument constructor, the form the layout inflater uses for views declared in XML.
   */
  public IconView(Context context, AttributeSet attrs) {
    // Passes 4 as defaults, and 4 & 2 is 0, so the attrs given here are kept and forwarded to the
    // parent.
    this(context, attrs, 4);
  }

  // Bit 2 of defaults means the attrs argument is left out and null is used instead.
  public IconView(Context context, AttributeSet attrs, int defaults) {
    // When the mask test (defaults & 2) is non-zero, for example defaults of 2 or 6, null replaces
    // attrs and every XML attribute is dropped; with 4 or 0 they pass through. The third argument
    // is always 0.
    super(context, (defaults & 2) != 0 ? null : attrs, 0);
    // Because this runs after the super call, FIT_CENTER replaces any scale type set during
    // construction. It keeps the drawable's aspect ratio, fits the whole image inside the view and
    // centers it.
    setScaleType(ScaleType.FIT_CENTER);
  }

  /**
   * Maps item.type to a drawable and shows it. A null item gets the same result as an unknown
   * type: the fallback branch at the end of the chain.
   */
  public final void setIcon(DividerItem item) {
    // Every branch of the chain below assigns this local, including the final else, so it is
    // always set before use.
    int iconResId;
    // Each test repeats the null check, so a null item skips every branch and lands on the final
    // else without dereferencing item. Types 1 through 106 each have exactly one branch, and the
    // first match wins. For example, type 3 gives ic_number_1, type 11 gives ic_number_9 and type
    // 12 gives ic_number_10plus. Type 0, a negative type or 107 falls through to ic_cancel, which
    // is also the drawable for type 36, so those cases look the same on screen.
    if (item != null && item.type == 1) iconResId = R.drawable.ic_back;
    else if (item != null && item.type == 2) iconResId = R.drawable.ic_browser;
    else if (item != null && item.type == 3) iconResId = R.drawable.ic_number_1;
    else if (item != null && item.type == 4) iconResId = R.drawable.ic_number_2;
    else if (item != null && item.type == 5) iconResId = R.drawable.ic_number_3;
    else if (item != null && item.type == 6) iconResId = R.drawable.ic_number_4;
    else if (item != null && item.type == 7) iconResId = R.drawable.ic_number_5;
    else if (item != null && item.type == 8) iconResId = R.drawable.ic_number_6;
    else if (item != null && item.type == 9) iconResId = R.drawable.ic_number_7;
    else if (item != null && item.type == 10) iconResId = R.drawable.ic_number_8;
    else if (item != null && item.type == 11) iconResId = R.drawable.ic_number_9;
    else if (item != null && item.type == 12) iconResId = R.drawable.ic_number_10plus;
    else if (item != null && item.type == 13) iconResId = R.drawable.ic_color_fill;
    else if (item != null && item.type == 14) iconResId = R.drawable.ic_help;
    else if (item != null && item.type == 15) iconResId = R.drawable.ic_tv;
    else if (item != null && item.type == 16) iconResId = R.drawable.ic_pro;
    else if (item != null && item.type == 17) iconResId = R.drawable.ic_lightbulb_on;
    else if (item != null && item.type == 18) iconResId = R.drawable.ic_bug;
    else if (item != null && item.type == 19) iconResId = R.drawable.ic_chat;
    else if (item != null && item.type == 20) iconResId = R.drawable.ic_checkbox_on;
    else if (item != null && item.type == 21) iconResId = R.drawable.ic_lock_on;
    else if (item != null && item.type == 22) iconResId = R.drawable.ic_chevron_right;
    else if (item != null && item.type == 23) iconResId = R.drawable.ic_chevron_left;
    else if (item != null && item.type == 24) iconResId = R.drawable.ic_chevron_right2;
    else if (item != null && item.type == 25) iconResId = R.drawable.ic_login;
    else if (item != null && item.type == 26) iconResId = R.drawable.ic_chevron_down;
    else if (item != null && item.type == 27) iconResId = R.drawable.ic_letter_bold;
    else if (item != null && item.type == 28) iconResId = R.drawable.ic_letter_shadow;
    else if (item != null && item.type == 29) iconResId = R.drawable.ic_letter_size;
    else if (item != null && item.type == 30) iconResId = R.drawable.ic_anim;
    else if (item != null && item.type == 31) iconResId = R.drawable.ic_format_vert;
    else if (item != null && item.type == 32) iconResId = R.drawable.ic_trans;
    else if (item != null && item.type == 33) iconResId = R.drawable.ic_translate;
    else if (item != null && item.type == 34) iconResId = R.drawable.ic_palette;
    else if (item != null && item.type == 35) iconResId = R.drawable.ic_wallpaper;
    else if (item != null && item.type == 36) iconResId = R.drawable.ic_cancel;
    else if (item != null && item.type == 37) iconResId = R.drawable.ic_random;
    else if (item != null && item.type == 38) iconResId = R.drawable.ic_image_gallery;
    else if (item != null && item.type == 39) iconResId = R.drawable.ic_effect;
    else if (item != null && item.type == 40) iconResId = R.drawable.ic_barcode;
    else if (item != null && item.type == 41) iconResId = R.drawable.ic_faq;
    else if (item != null && item.type == 42) iconResId = R.drawable.ic_policy;
    else if (item != null && item.type == 43) iconResId = R.drawable.ic_email_send;
    else if (item != null && item.type == 44) iconResId = R.drawable.ic_info;
    else if (item != null && item.type == 45) iconResId = R.drawable.ic_lightbulb_auto;
    else if (item != null && item.type == 46) iconResId = R.drawable.ic_rc;
    else if (item != null && item.type == 47) iconResId = R.drawable.ic_keyboard;
    else if (item != null && item.type == 48) iconResId = R.drawable.ic_hand;
    else if (item != null && item.type == 49) iconResId = R.drawable.ic_hand_tap2;
    else if (item != null && item.type == 50) iconResId = R.drawable.ic_hand_swipe_h;
    else if (item != null && item.type == 51) iconResId = R.drawable.ic_hand_swipe_v;
    else if (item != null && item.type == 52) iconResId = R.drawable.ic_battery50;
    else if (item != null && item.type == 53) iconResId = R.drawable.ic_battery100;
    else if (item != null && item.type == 54) iconResId = R.drawable.ic_grid;
    else if (item != null && item.type == 55) iconResId = R.drawable.ic_images;
    else if (item != null && item.type == 56) iconResId = R.drawable.ic_folder_zip;
    else if (item != null && item.type == 57) iconResId = R.drawable.ic_play;
    else if (item != null && item.type == 58) iconResId = R.drawable.ic_menu;
    else if (item != null && item.type == 59) iconResId = R.drawable.ic_youtube;
    else if (item != null && item.type == 60) iconResId = R.drawable.ic_pip;
    else if (item != null && item.type == 61) iconResId = R.drawable.ic_refresh;
    else if (item != null && item.type == 62) iconResId = R.drawable.ic_wifi;
    else if (item != null && item.type == 63) iconResId = R.drawable.ic_backspace;
    else if (item != null && item.type == 64) iconResId = R.drawable.ic_close;
    else if (item != null && item.type == 65) iconResId = R.drawable.ic_paused;
    else if (item != null && item.type == 66) iconResId = R.drawable.ic_history;
    else if (item != null && item.type == 67) iconResId = R.drawable.ic_restore;
    else if (item != null && item.type == 68) iconResId = R.drawable.ic_calendar;
    else if (item != null && item.type == 69) iconResId = R.drawable.ic_search_text;
    else if (item != null && item.type == 70) iconResId = R.drawable.ic_palette_artist;
    else if (item != null && item.type == 71) iconResId = R.drawable.ic_color_invert;
    else if (item != null && item.type == 72) iconResId = R.drawable.ic_settings;
    else if (item != null && item.type == 73) iconResId = R.drawable.ic_settings_tune;
    else if (item != null && item.type == 74) iconResId = R.drawable.ic_settings_refresh;
    else if (item != null && item.type == 75) iconResId = R.drawable.ic_settings_transfer;
    else if (item != null && item.type == 76) iconResId = R.drawable.ic_power;
    else if (item != null && item.type == 77) iconResId = R.drawable.ic_star_plus;
    else if (item != null && item.type == 78) iconResId = R.drawable.ic_star_minus;
    else if (item != null && item.type == 79) iconResId = R.drawable.ic_restart;
    else if (item != null && item.type == 80) iconResId = R.drawable.ic_navigation;
    else if (item != null && item.type == 81) iconResId = R.drawable.ic_register;
    else if (item != null && item.type == 82) iconResId = R.drawable.ic_user_arrow;
    else if (item != null && item.type == 83) iconResId = R.drawable.ic_user_question;
    else if (item != null && item.type == 84) iconResId = R.drawable.ic_user_remove;
    else if (item != null && item.type == 85) iconResId = R.drawable.ic_remove;
    else if (item != null && item.type == 86) iconResId = R.drawable.ic_add;
    else if (item != null && item.type == 87) iconResId = R.drawable.ic_checkbox_off;
    else if (item != null && item.type == 88) iconResId = R.drawable.ic_chevron_left2;
    else if (item != null && item.type == 89) iconResId = R.drawable.ic_movies;
    else if (item != null && item.type == 90) iconResId = R.drawable.ic_series;
    else if (item != null && item.type == 91) iconResId = R.drawable.ic_media_library;
    else if (item != null && item.type == 92) iconResId = R.drawable.ic_tv_modern;
    else if (item != null && item.type == 93) iconResId = R.drawable.ic_tv_guide;
    else if (item != null && item.type == 94) iconResId = R.drawable.ic_clock_digital;
    else if (item != null && item.type == 95) iconResId = R.drawable.ic_language;
    else if (item != null && item.type == 96) iconResId = R.drawable.ic_new;
    else if (item != null && item.type == 97) iconResId = R.drawable.ic_hours_12;
    else if (item != null && item.type == 98) iconResId = R.drawable.ic_hours_24;
    else if (item != null && item.type == 99) iconResId = R.drawable.ic_star_filled;
    else if (item != null && item.type == 100) iconResId = R.drawable.ic_star_empty;
    else if (item != null && item.type == 101) iconResId = R.drawable.ic_list;
    else if (item != null && item.type == 102) iconResId = R.drawable.ic_sort;
    else if (item != null && item.type == 103) iconResId = R.drawable.ic_filter;
    else if (item != null && item.type == 104) iconResId = R.drawable.ic_head_light;
    else if (item != null && item.type == 105) iconResId = R.drawable.ic_search;
    else if (item != null && item.type == 106) iconResId = R.drawable.ic_sort2;
    else iconResId = R.drawable.ic_cancel;
    // Runs once per call with the resolved id, so each setIcon call replaces whatever drawable the
    // view showed before, and even a null item leaves the fallback icon showing.
    setImageResource(iconResId);
  }

}
