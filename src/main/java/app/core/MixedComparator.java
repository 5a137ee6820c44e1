package app.core;

import app.util2.MiscUtils;
import app.epg2.Epg;
import java.util.Comparator;
import java.util.Locale;
import app.model2.Channel;
import records.Record;
import store.Entry;
import app.folder.VodNode;

public final class MixedComparator implements Comparator {

  public final int mode;

  public MixedComparator(int argType) {
    super();
    this.mode = argType;
  }

  public static char charAtLower(int index, String text) {
    if(index >= text.length()) {
      return '\u0000';
    }

    return Character.toLowerCase(text.charAt(index));
  }

  // Natural ordering: digit runs are compared by value, leading spaces and zeros are skipped.
  // Only used when both strings contain a digit 1-9, otherwise a plain case-insensitive compare.
  public static int compareNatural(String teamA, String teamB) {
    for(int i = 0; i < teamA.length(); i++) {
      char first = teamA.charAt(i);
      if(first < '1' || first > '9') {
        continue;
      }

      for(int j = 0; j < teamB.length(); j++) {
        char second = teamB.charAt(j);
        if(second < '1' || second > '9') {
          continue;
        }

        int posA = 0;
        int posB = 0;
        while(true) {
          char charA = MixedComparator.charAtLower(posA, teamA);
          char charB = MixedComparator.charAtLower(posB, teamB);
          int zerosA = 0;
          while(Character.isSpaceChar(charA) || charA == '0') {
            if(charA == '0') {
              ++zerosA;
            }
            else {
              zerosA = 0;
            }

            charA = MixedComparator.charAtLower(++posA, teamA);
          }

          int zerosB = 0;
          while(Character.isSpaceChar(charB) || charB == '0') {
            if(charB == '0') {
              ++zerosB;
            }
            else {
              zerosB = 0;
            }

            charB = MixedComparator.charAtLower(++posB, teamB);
          }

          if(Character.isDigit(charA) && Character.isDigit(charB)) {
            String restA = teamA.substring(posA);
            String restB = teamB.substring(posB);
            int indexA = 0;
            int indexB = 0;
            int result = 0;
            while(true) {
              char digitA = MixedComparator.charAtLower(indexA, restA);
              char digitB = MixedComparator.charAtLower(indexB, restB);
              if(MixedComparator.isNaturalChar(digitA) || MixedComparator.isNaturalChar(digitB)) {
                if(!MixedComparator.isNaturalChar(digitA)) {
                  result = -1;
                }
                else if(!MixedComparator.isNaturalChar(digitB)) {
                  result = 1;
                }
                else if(digitA != 0 || digitB != 0) {
                  if(result == 0) {
                    if(digitA < digitB) {
                      result = -1;
                    }
                    else if(digitA > digitB) {
                      result = 1;
                    }
                  }

                  ++indexA;
                  ++indexB;
                  continue;
                }
              }

              if(result != 0) {
                return result;
              }

              break;
            }
          }

          if(charA == 0 && charB == 0) {
            int zeroDiff = zerosA - zerosB;
            if(zeroDiff != 0) {
              return zeroDiff;
            }

            if(teamA.length() == teamB.length()) {
              return teamA.compareToIgnoreCase(teamB);
            }

            return teamA.length() - teamB.length();
          }

          if(charA < charB) {
            return -1;
          }

          if(charA > charB) {
            return 1;
          }

          ++posA;
          ++posB;
        }
      }

      return teamA.compareToIgnoreCase(teamB);
    }

    return teamA.compareToIgnoreCase(teamB);
  }

  public static boolean isNaturalChar(char ch) {
    return Character.isDigit(ch) || (ch == '.' || ch == ',' ? true : false);
  }

  @Override  // java.util.Comparator
  public int compare(Object left, Object right) {
    switch(this.mode) {
      case 1: {
        String v1 = ((Channel)left).title;
        if(v1.length() != 0) {
          v1 = v1.toLowerCase(Locale.getDefault());
        }

        String v2 = ((Channel)right).title;
        if(v2.length() != 0) {
          v2 = v2.toLowerCase(Locale.getDefault());
        }

        return MiscUtils.nullSafeCompare(v1, v2);
      }
      case 2: {
        return MiscUtils.nullSafeCompare(((VodNode)right).info.added, ((VodNode)left).info.added);
      }
      case 3: {
        return MiscUtils.nullSafeCompare(((Entry)left).key, ((Entry)right).key);
      }
      case 4: {
        return MiscUtils.nullSafeCompare(((Epg)left).startTime, ((Epg)right).startTime);
      }
    }

    return MiscUtils.nullSafeCompare(((Record)left).time, ((Record)right).time);
  }
}
