package jetbrains.mps.webr.wiki.processor.runtime;

import java.util.Set;

/**
 * The keywords of one language, for the code highlighter.
 */
public class LanguageHolder {
  private final Set<String> keywords;

  public LanguageHolder(Set<String> keywords) {
    this.keywords = keywords;
  }

  public boolean accept(String word) {
    return keywords.contains(word);
  }
}
