package jetbrains.mps.webr.wiki.processor.runtime;

import jetbrains.mps.baseLanguage.closures.runtime._FunctionTypes;

/**
 * One entry of the wiki reference: its title, its sample wiki text, and whether the title must be
 * escaped.
 */
public class WikiBlockHelp {
  public final _FunctionTypes._return_P0_E0<String> text;
  public final _FunctionTypes._return_P0_E0<String> sample;
  public final boolean toEscape;

  public WikiBlockHelp(_FunctionTypes._return_P0_E0<String> title, _FunctionTypes._return_P0_E0<String> sample, boolean toEscape) {
    this.text = title;
    this.sample = sample;
    this.toEscape = toEscape;
  }
}
