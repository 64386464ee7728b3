package jetbrains.mps.webr.wiki.processor.runtime;

import java.io.Reader;

/**
 * Takes the {html} markers and the tags inside the blocks out of the text and keeps all else as it
 * is.
 */
%%

%public
%final
%unicode
%class HtmlTextCallerProcessorRemoveMarkup
%extends BaseProcessor
%type Void

%{
  @Override
  public IWikiProcessor clone(String value) {
    return create(value);
  }

  @Override
  protected boolean readerNotExists() {
    return zzReader == null;
  }

  @Override
  public HtmlTextCallerProcessorRemoveMarkup setLivePreviewMode(boolean isLivePreview) {
    return this;
  }

  public static HtmlTextCallerProcessorRemoveMarkup create(String source) {
    return source == null ? new HtmlTextCallerProcessorRemoveMarkup((Reader) null) : new HtmlTextCallerProcessorRemoveMarkup(new TrailingCharStringReader(source, '\r'));
  }
%}

MARKER = "{html}"
NAME = [A-Za-z][A-Za-z0-9_:.-]*
SPACE = [ \t\n\r\f]
VALUE = \"[^\"]*\" | '[^']*' | [^ \t\n\r\f\"'>]+

%state BLOCK, TAG

%%

<YYINITIAL> {
  {MARKER} ~{MARKER}            { yypushback(yylength() - 6); beginState(BLOCK); }
  \r                            { }
  [^\r{]+ | "{"                 { builderContext.append(yytext()); }
}

<BLOCK> {
  {MARKER}                      { endState(); }
  "<" "/"? {NAME}               { beginState(TAG); }
  [^<{]+ | [<{]                 { builderContext.append(yytext()); }
}

<TAG> {
  {NAME} ({SPACE}* "=" {SPACE}* {VALUE})?  { }
  "/"? ">"                      { endState(); }
  {MARKER}                      { endState(); endState(); }
  [^]                           { }
}
