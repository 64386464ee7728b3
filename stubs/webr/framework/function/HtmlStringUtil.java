/* Stand-in for the host web framework's HTML string helpers: not the framework's code. */
package webr.framework.function;

import jetbrains.mps.gtext.runtime.BaseHtmlStringUtil;

public class HtmlStringUtil extends BaseHtmlStringUtil {

  public static String html(char c) {
    return html(String.valueOf(c));
  }

  public static String html(int i) {
    return html(String.valueOf(i));
  }

  public static String doubleToSingleQuotes(String s) {
    return s.replace('"', '\'');
  }
}
