/*
 * A single shared manager that gives every processor the same Java keyword holder; build never
 * reads its argument.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import java.util.Set;

/**
 * Gives the code highlighter its language; the default one is Java.
 */
public class LanguageHolderManager {
  private static final LanguageHolderManager INSTANCE = new LanguageHolderManager();
  /**
   * Set.of builds an immutable set and throws on a duplicate element, so listing a keyword twice
   * fails when the class loads. The literals true, false and null are highlighted like keywords.
   */
  private static final LanguageHolder JAVA = new LanguageHolder(Set.of(
    "abstract", "assert", "boolean", "break", "byte", "case", "catch", "char", "class", "const",
    "continue", "default", "do", "double", "else", "enum", "extends", "final", "finally", "float",
    "for", "goto", "if", "implements", "import", "instanceof", "int", "interface", "long", "native",
    "new", "package", "private", "protected", "public", "return", "short", "static", "strictfp", "super",
    "switch", "synchronized", "this", "throw", "throws", "transient", "try", "void", "volatile", "while",
    "true", "false", "null"));

  private LanguageHolderManager() {
  }

  public static LanguageHolderManager getInstance() {
    return INSTANCE;
  }

  /**
   * Every caller gets JAVA, whatever processor it passes.
   */
  public LanguageHolder build(IWikiProcessor processor) {
    return JAVA;
  }
}
