/*
 * Small string helpers; parsing never throws, falling back to Integer.MAX_VALUE or a caller
 * default for any missing or malformed number.
 */
package app.parsing;

public abstract class ParseUtils {
    public static String formatIndex(int index) {
        // Indices 0 to 63 give an empty string; others give the quotient and remainder by 8, e.g.
        // 70 gives "8-6" and -9 gives "-1--1".
        return (index < 0 || index >= 64) ? (index / 8 + "-" + (index % 8)) : "";
    }

    /**
     * Reads the text between the end of key and the next space, e.g. key "rsrp=" in "rsrp=-95 x"
     * gives -95; a missing key, no following space, a non-number or any thrown error gives
     * Integer.MAX_VALUE.
     */
    public static int parseNumberAfter(String line, String key) {
        try {
            int keyIndex = line.indexOf(key);
            if (keyIndex == -1) {
                return Integer.MAX_VALUE;
            }

            // The space search starts at the key itself, so a key containing a space yields an end
            // before the start; the resulting exception is caught below.
            int spaceIndex = line.indexOf(' ', keyIndex);
            if (spaceIndex == -1) {
                return Integer.MAX_VALUE;
            } else {
                String numStr = line.substring(keyIndex + key.length(), spaceIndex);
                return parseIntOrDefault(numStr, Integer.MAX_VALUE);
            }
        } catch (Throwable t) {
            return Integer.MAX_VALUE;
        }
    }

    public static int parseIntOrDefault(String s, int defaultValue) {
        if (s == null || s.isEmpty()) {
            return defaultValue;
        } else {
            try {
                return Integer.parseInt(s);
            } catch (NumberFormatException nfe) {
                return defaultValue;
            }
        }
    }
}
