/* Stand-in for the host web framework's HTML escaping: not the framework's code. */
package jetbrains.mps.gtext.runtime;

public class BaseHtmlStringUtil {

  /**
   * Escapes & < > " and '; null gives an empty String.
   */
  public static String html(String s) {
    if (s == null) {
      return "";
    }
    StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '&': sb.append("&amp;"); break;
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
}
