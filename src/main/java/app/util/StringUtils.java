/*
 * String helpers for checking emptiness, joining with a separator, building a comma-separated
 * quoted list and removing characters outside printable ASCII.
 */
package app.util;

public final class StringUtils {

    public static boolean isEmpty(String string) {
        // A string that holds only whitespace is not treated as empty here.
        return string == null || "".equals(string);
    }

    /**
     * 把字符拼接从以定符分隔的字符串，类似 Python 中的 join
     *
     * @param strings 待连接的字符串数组
     * @param sep     分隔符
     * @return 一个单独的字符串，strings 为 null 时返回 null
     */
    public static String join(String[] strings, String sep) {
        if (strings == null)
            return null;

        int len = strings.length;

        if (len == 0)
            return "";

        int lenSep = 0;
        if (sep != null && !sep.equals(""))
            lenSep = sep.length();

        // Capacity estimate: the first element's length (16 if it is null) plus the separator
        // length, multiplied by the count. For example, first element "ab", separator ", " and
        // three strings give (2+2)*3 = 12. This is only a starting size, and StringBuilder grows
        // as needed.
        int length = (strings[0] == null ? 16 : strings[0].length()) + lenSep;
        length *= len;

        StringBuilder buf = new StringBuilder(length);

        for (int i = 0; i < len; i++) {
            if (i > 0)
                buf.append(sep);

            // A null element adds nothing but still gets separators, so {"a", null, "b"} with "-"
            // gives "a--b".
            if (strings[i] != null)
                buf.append(strings[i]);
        }

        return buf.toString();
    }

    /**
     * Returns a comma separated list of strings with each
     * quoted with double-quotes.
     */
    public static String toQuotedList(String[] array) {
        int length = array.length;
        // Guesses the capacity as the first element's length plus two quotes and a comma,
        // multiplied by the count. An empty array gives 0 and never reads array[0].
        int len = length == 0 ? 0 : (array[0].length() + 3) * length;
        StringBuilder buf = new StringBuilder(len);
        for (int i = 0; i < length; i++) {
            if (i > 0)
                buf.append(',');
            buf.append('\"');
            buf.append(array[i]);
            buf.append('\"');
        }
        return buf.toString();
    }

    /**
     * 过滤字符串中不可打印字符。
     *
     * @param string 待过滤的字符串
     * @return 已过滤的字符串
     */
    public static String stripNonPrintable(String string) {
        StringBuilder builder = new StringBuilder();
        int len = string.length();
        for(int i=0; i<len; i++) {
            char c = string.charAt(i);
            // Only codes 32 to 126 are kept, so tabs, newlines and all non-ASCII characters are
            // dropped. For example, "a\tb é" becomes "ab ".
            if (c > 31 && c < 127) {
                builder.append(c);
            }
        }
        return builder.toString();
    }

}
