package jetbrains.mps.webr.wiki.processor.runtime;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Deque;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * What the generated lexers read and write: the builder context, the current token's text and the
 * stack of lexical states.
 */
public abstract class BaseProcessor implements IWikiProcessor {
  private static final Log LOG = LogFactory.getLog(BaseProcessor.class);

  protected TBaseBuilderContext builderContext;
  protected String text;
  protected boolean wrapWithDiv;
  private final Deque<Integer> states = new ArrayDeque<Integer>();

  public void setWrapWithDiv(boolean wrapWithDiv) {
    this.wrapWithDiv = wrapWithDiv;
  }

  /**
   * The current token's text, read once after each token; every action sets text to null when done.
   */
  protected String getText() {
    if (text == null) {
      text = yytext();
    }
    return text;
  }

  public static String characterToStringSafe(char c) {
    return String.valueOf(c);
  }

  protected void beginState(int state) {
    states.push(yystate());
    yybegin(state);
  }

  protected void endState() {
    yybegin(states.pop());
  }

  /**
   * Writes into the given context and returns an empty String, so callers may append the result.
   */
  @Override
  public String processSafe(TBaseBuilderContext context) {
    builderContext = context;
    if (readerNotExists()) {
      return "";
    }
    try {
      processInternal();
    } catch (IOException | Error e) {
      LOG.error("Wiki text could not be processed", e);
    }
    return "";
  }

  protected void processInternal() throws IOException {
    if (wrapWithDiv) {
      builderContext.append("<div class=\"wiki text prewrapped\">");
    }
    yylex();
    if (wrapWithDiv) {
      builderContext.append("</div>");
    }
  }

  protected abstract boolean readerNotExists();

  public abstract Void yylex() throws IOException;

  public abstract int yystate();

  public abstract void yybegin(int newState);

  public abstract String yytext();

  public abstract char yycharat(int pos);

  public abstract void yypushback(int number);
}
