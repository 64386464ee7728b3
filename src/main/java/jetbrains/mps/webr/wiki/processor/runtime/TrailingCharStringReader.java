package jetbrains.mps.webr.wiki.processor.runtime;

import java.io.StringReader;

/**
 * Reads the string and then the given char, which the lexers need to close their final token.
 */
public class TrailingCharStringReader extends StringReader {

  public TrailingCharStringReader(String s, char trailingChar) {
    super(s + trailingChar);
  }
}
