/* Stand-in for the host web framework's JavaScript escaping: not the framework's code. */
package jetbrains.mps.webr.javascript.runtime.escape;

public class JsStringUtil {

  /**
   * The text escaped for the inside of a JavaScript string literal.
   */
  public static String stringLiteral(String s) {
    return s.replace("\\", "\\\\").replace("\"", "\\\"").replace("'", "\\'")
      .replace("\n", "\\n").replace("\r", "\\r").replace("</", "<\\/");
  }
}
