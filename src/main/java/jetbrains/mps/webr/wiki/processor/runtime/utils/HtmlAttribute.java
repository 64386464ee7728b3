/*
 * Sanitizes one HTML attribute at construction: set either stores the key and the trimmed value,
 * or returns early so that whatever was rejected stays null.
 */
package jetbrains.mps.webr.wiki.processor.runtime.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import webr.framework.function.HtmlStringUtil;

public class HtmlAttribute {
  private static String JAVASCRIPT_PREFIX = "javascript";
  private static String VBSCRIPT_PREFIX = "vbscript";
  private static String DATA_PREFIX = "data";
  private static String EXPRESSION_PREFIX = "expression";
  private static String EVENT_HANDLER_PREFIX = "on";

  private static Pattern DANGEROUS_SYMBOLS_PATTERN = Pattern.compile("([&][#][x]?[0-9a-f]+)|([&][a-z]+[;])|[\t]");
  private static Pattern IGNORED_SYMBOLS_PATTERN = Pattern.compile("[\\x00-\\x20]");

  /**
   * Fifteen characters, the scheme word plus one five-character reference, so only this leading
   * slice of a value is inspected.
   */
  private static int CHECKED_PREFIX_LENGTH = JAVASCRIPT_PREFIX.length() + "&#116;".length();

  private String myKey;
  private String myValue;

  public HtmlAttribute(String key, String value) {
    set(key, value==null?null:value.trim());
  }

  private void set(String key, String value) {
    // Any key starting with on after trimming and lowercasing is dropped, which leaves both key
    // and value null.
    if (key != null && key.trim().toLowerCase().startsWith(EVENT_HANDLER_PREFIX)) {
      return;
    }
    // A null value keeps the key alone.
    if (value == null) {
      setKey(key);
      return;
    }
    // javascript, vbscript, data, expression
    String valuePrefix = prefixOf(value);
    // Removing control characters and spaces first means a value like java script: still compacts
    // to javascript:.
    String compactPrefix = prefixOf(IGNORED_SYMBOLS_PATTERN.matcher(value).replaceAll(""));
    if (compactPrefix.startsWith(JAVASCRIPT_PREFIX) || compactPrefix.startsWith(VBSCRIPT_PREFIX) ||
      compactPrefix.startsWith(DATA_PREFIX) || compactPrefix.startsWith(EXPRESSION_PREFIX)) {
      return;
    }
    Matcher m = DANGEROUS_SYMBOLS_PATTERN.matcher(valuePrefix);
    // A value is rejected if a reference or tab appears in either the raw slice or the compacted
    // slice.
    if (m.find() || DANGEROUS_SYMBOLS_PATTERN.matcher(compactPrefix).find()) {
      return;
    }
    setKey(key);
    setValue(HtmlStringUtil.doubleToSingleQuotes(value));
  }

  private static String prefixOf(String value) {
    return value.substring(0, Math.min(value.length(), CHECKED_PREFIX_LENGTH)).toLowerCase();
  }

  public String getKey() {
    return myKey;
  }

  private void setKey(String value) {
    myKey = value;
  }

  public String getValue() {
    return myValue;
  }

  public void setValue(String value) {
    myValue = value;
  }
}
