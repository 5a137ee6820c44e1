/*
 * A single Comparator whose sortKey chooses both the element type and the field compared. Key 0
 * sorts VodNode by order, descending, and key 4 by title. Keys 1, 5, 6 and the default compare
 * Channel2 by time shift, name, sort index or display name. Keys 2 and 3 compare the e field of a
 * Triple or Pair, and key 7 compares a value drawn from each EpgEntry's values. Both arguments are
 * cast to the type for the key, so a list holding other types throws ClassCastException. Every
 * case ends in MiscUtils.nullSafeCompare.
 */
package app.iptv;

import app.folder.VodNode;
import app.epg.search.EpgChannelHolder;
import app.model2.Channel2;
import app.util2.MiscUtils;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class ChannelComparator implements Comparator
{
    /**
     * Values 0 to 7 pick a case; any other value falls through to the display-name ordering.
     */
    public final int sortKey;

    public ChannelComparator(int i)
    {
        this.sortKey = i;
    }

    @Override
    public final int compare(Object obj, Object obj2)
    {
        switch (this.sortKey)
        {
            case 0:
                // Arguments are swapped, so nodes sort by order descending.
                return MiscUtils.nullSafeCompare(((VodNode) obj2).order, ((VodNode) obj).order);
            case 1:
                // A missing timeShift counts as 0, so channels without one sort among those with a
                // shift of 0.
                Long l = ((Channel2) obj).timeShift;

                long s1 = l != null ? l.longValue() : 0;

                Long l2 = ((Channel2) obj2).timeShift;

                long s2 = l2 != null ? l2.longValue() : 0;

                return MiscUtils.nullSafeCompare(s1, s2);
            case 2:
                String str = (String) ((app.lang.Triple) obj).e;
                // Case 2 lowercases with Locale.ROOT, while cases 3, 4 and the default use the
                // device locale, so letters whose case rules depend on locale can order
                // differently between them. A null string here throws NullPointerException.
                Locale locale = Locale.ROOT;
                String lowerFirst = str.toLowerCase(locale);

                String str2 = (String) ((app.lang.Triple) obj2).e;
                String lowerSecond = str2.toLowerCase(locale);

                return MiscUtils.nullSafeCompare(lowerFirst, lowerSecond);
            case 3:
                String str3 = (String) ((app.lang.Pair) obj).e;
                String lowerCase = str3.length() != 0 ? str3.toLowerCase(Locale.getDefault()) : str3;

                String str4 = (String) ((app.lang.Pair) obj2).e;
                String lowerCase2 = str4.length() != 0 ? str4.toLowerCase(Locale.getDefault()) : str4;

                return MiscUtils.nullSafeCompare(lowerCase, lowerCase2);
            case 4:
                String str5 = ((VodNode) obj).info.title;
                String lowerCase3 = str5.length() != 0 ? str5.toLowerCase(Locale.getDefault()) : str5;

                String str6 = ((VodNode) obj2).info.title;
                String lowerCase4 = str6.length() != 0 ? str6.toLowerCase(Locale.getDefault()) : str6;

                return MiscUtils.nullSafeCompare(lowerCase3, lowerCase4);
            case 5:
                // Names are compared as stored, with no case folding, unlike the title and
                // display-name cases.
                return MiscUtils.nullSafeCompare(((Channel2) obj).name, ((Channel2) obj2).name);
            case 6:
                Integer num = ((Channel2) obj).sortIndex;
                Integer num2 = ((Channel2) obj2).sortIndex;
                return MiscUtils.nullSafeCompare(num, num2);
            case 7:
                List<String> list = ((EpgChannelHolder.EpgEntry) obj).values;
                // Case 7 compares the values ia.q_2.U returns for the two entries' lists.
                String str7 = (String) ia.q_2.U(list);

                List<String> list2 = ((EpgChannelHolder.EpgEntry) obj2).values;
                String str8 = (String) ia.q_2.U(list2);

                return MiscUtils.nullSafeCompare(str7, str8);
            default:
                String name = ((Channel2) obj).displayName();
                String lowerCase5;

                if (name.length() != 0)
                    lowerCase5 = name.toLowerCase(Locale.getDefault());
                else lowerCase5 = name;

                String name2 = ((Channel2) obj2).displayName();
                String lowerCase6;
                if (name2.length() != 0)
                    lowerCase6 = name2.toLowerCase(Locale.getDefault());
                else lowerCase6 = name2;

                return MiscUtils.nullSafeCompare(lowerCase5, lowerCase6);
        }
    }

}
