package jetbrains.mps.webr.wiki.processor.runtime;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;

/**
 * A lexer over one wiki text that writes its output into a builder context.
 */
public interface IWikiProcessor {

  /**
   * A processor of the same kind and settings for other text.
   */
  IWikiProcessor clone(String text);

  /**
   * Writes the output straight into the given context; errors are logged, not thrown.
   */
  String processSafe(TBaseBuilderContext context);

  IWikiProcessor setLivePreviewMode(boolean isLivePreview);
}
