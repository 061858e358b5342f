/*
 * Evaluates audience filter conditions against numeric and string values, returning true, false,
 * or null when the filter is incomplete, malformed or of a kind not handled. evaluateLong and
 * evaluateStringNumeric only convert their input to BigDecimal and defer to evaluateNumeric, while
 * evaluateString handles text matching. negate applies a negation flag to any non-null result.
 * Subclasses supply the filter type, negation flag and validity through the abstract methods.
 */
package analytics.internal;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public abstract class AudienceFilter {
   public Boolean cachedBoolean;
   public Boolean cachedBooleanFallback;
   public Long cachedLong;
   public Long cachedLongFallback;
   public final int index;
   public final String key;

   public AudienceFilter(String key, int index) {
      this.key = key;
      this.index = index;
   }

   /**
    * A zero tolerance makes code 4 an exact equality test.
    */
   public static Boolean evaluateLong(long value, t6.c2_2 filter) {
      try {
         return evaluateNumeric(new BigDecimal(value), filter, 0.0D);
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /**
    * Returns null unless y() is true and D() is 2 to 5 with its operands present and numeric: code
    * 5 needs C() and B() and reads min from w() and max from v(), the others need z() and read
    * target from u(). Code 2 tests value < target, 3 value > target, 4 equality, and 5 min <=
    * value <= max, bounds inclusive.
    */
   public static Boolean evaluateNumeric(BigDecimal value, t6.c2_2 filter, double tolerance) {
      Objects.requireNonNull(filter, "null reference");
      boolean hasType = filter.y();
      Boolean result = null;
      if (hasType) {
         int type = filter.D();
         boolean matched = true;
         if (type != 1) {
            if (filter.D() == 5) {
               if (!filter.C() || !filter.B()) {
                  return null;
               }
            } else if (!filter.z()) {
               return null;
            }

            int comparison = filter.D();
            BigDecimal max;
            BigDecimal min;
            BigDecimal target;
            if (filter.D() == 5) {
               if (!NumberUtils.isNumeric(filter.w()) || !NumberUtils.isNumeric(filter.v())) {
                  return null;
               }

               try {
                  min = new BigDecimal(filter.w());
                  max = new BigDecimal(filter.v());
                  target = null;
               } catch (NumberFormatException e) {
                  return null;
               }
            } else {
               if (!NumberUtils.isNumeric(filter.u())) {
                  return null;
               }

               try {
                  target = new BigDecimal(filter.u());
                  min = null;
                  max = null;
               } catch (NumberFormatException e) {
                  return null;
               }
            }

            if (comparison == 5 ? min != null : target != null) {
               // comparison is decremented before the chain, so 1 here means code 2, 2 means code
               // 3, 3 means code 4 and 4 means code 5.
               if (--comparison != 1) {
                  if (comparison != 2) {
                     if (comparison != 3) {
                        if (comparison == 4 && min != null) {
                           result = value.compareTo(min) < 0 || value.compareTo(max) > 0 ? false : matched;
                        }
                     } else if (target != null) {
                        // A nonzero tolerance turns equality into a strict range of twice the
                        // tolerance on each side: target 10 with tolerance 0.25 accepts 9.6 but
                        // rejects 9.5.
                        result = tolerance != 0.0D
                              ? Boolean.valueOf(value.compareTo(target.subtract(new BigDecimal(tolerance)
                              .multiply(new BigDecimal(2)))) <= 0
                              || value.compareTo(target.add(new BigDecimal(tolerance).multiply(new BigDecimal(2))))
                              >= 0 ? false : matched)
                              : Boolean.valueOf(value.compareTo(target) != 0 ? false : matched);
                     }
                  } else if (target != null) {
                     return value.compareTo(target) <= 0 ? false : matched;
                  }
               } else if (target != null) {
                  return value.compareTo(target) >= 0 ? false : matched;
               }
            }

            return result;
         }
      }

      return null;
   }

   /**
    * Returns null for a null value, when A() is false or B() is 1, or when the needed expression
    * is missing: code 7 uses the list from w() and needs s() nonzero, other codes use v() and need
    * z(). Unless x() is true, value and expressions are upper-cased with the English locale, so
    * "abc" matches "ABC".
    */
   public static Boolean evaluateString(String value, t6.g2_2 filter, Logger logger) {
      Objects.requireNonNull(filter, "null reference");
      Boolean result = null;
      if (value == null) {
         return null;
      }

      if (filter.A() && filter.B() != 1) {
         if (filter.B() == 7) {
            if (filter.s() == 0) {
               return null;
            }
         } else if (!filter.z()) {
            return null;
         }

         int matchType = filter.B();
         boolean caseSensitive = filter.x();
         String expression;
         // Regex and list expressions keep their case here: regex case folding comes from Pattern
         // flags, and list items are upper-cased below.
         if (!caseSensitive && matchType != 2 && matchType != 7) {
            expression = filter.v().toUpperCase(Locale.ENGLISH);
         } else {
            expression = filter.v();
         }

         List expressions;
         if (filter.s() == 0) {
            expressions = null;
         } else {
            expressions = filter.w();
            if (!caseSensitive) {
               ArrayList upperCased = new ArrayList<>(expressions.size());
               for (String item : (List<String>)expressions) {
                  upperCased.add(item.toUpperCase(Locale.ENGLISH));
               }

               expressions = Collections.unmodifiableList(upperCased);
            }
         }

         String regex;
         if (matchType == 2) {
            regex = expression;
         } else {
            regex = null;
         }

         if (matchType == 7 ? expressions != null && !expressions.isEmpty() : expression != null) {
            // The regex case leaves the value as is, so the pattern sees the original text.
            if (!caseSensitive && matchType != 2) {
               value = value.toUpperCase(Locale.ENGLISH);
            }

            // matchType is decremented first: 1 is a full regex match, 2 starts-with, 3 ends-with,
            // 4 contains, 5 equals, 6 membership in the list; other codes leave null.
            switch (--matchType) {
            case 1: {
               if (regex == null) {
                  break;
               }

               // 66 = CASE_INSENSITIVE | UNICODE_CASE
               int flags = caseSensitive ? 0 : 66;
               try {
                  // matches() requires the whole value to match, not just a part of it.
                  result = Pattern.compile(regex, flags).matcher(value).matches();
                  break;
               } catch (PatternSyntaxException e) {
                  // An invalid pattern logs a warning and leaves the result null instead of
                  // throwing.
                  if (logger != null) {
                     logger.warn.log("Invalid regular expression in REGEXP audience filter. expression", regex);
                  }
                  break;
               }
            }
            case 2:
               result = value.startsWith(expression);
               break;
            case 3:
               result = value.endsWith(expression);
               break;
            case 4:
               result = value.contains(expression);
               break;
            case 5:
               result = value.equals(expression);
               break;
            case 6:
               if (expressions == null) {
                  break;
               }
               result = expressions.contains(value);
               break;
            default:
               break;
            }
         }
      }

      return result;
   }

   /**
    * Non-numeric text gives null before any BigDecimal parsing is tried.
    */
   public static Boolean evaluateStringNumeric(String value, t6.c2_2 filter) {
      if (!NumberUtils.isNumeric(value)) {
         return null;
      }

      try {
         return evaluateNumeric(new BigDecimal(value), filter, 0.0D);
      } catch (NumberFormatException e) {
         return null;
      }
   }

   /**
    * Works as XOR: true with negated true gives false, false with negated true gives true; null
    * stays null, so an undecided filter is never flipped.
    */
   public static Boolean negate(Boolean value, boolean negated) {
      if (value == null) {
         return null;
      }

      return value.booleanValue() != negated;
   }

   public abstract int getFilterType();

   public abstract boolean isNegated();

   public abstract boolean isValid();
}
