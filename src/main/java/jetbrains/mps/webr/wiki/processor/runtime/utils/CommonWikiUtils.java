package jetbrains.mps.webr.wiki.processor.runtime.utils;

public class CommonWikiUtils {

  /**
   * The part of s from begin to end, or null where begin is not before end.
   */
  public static String valuableSubstring(String s, int begin, int end) {
    return begin < end ? s.substring(begin, end) : null;
  }
}
