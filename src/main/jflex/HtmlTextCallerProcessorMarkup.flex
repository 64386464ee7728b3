package jetbrains.mps.webr.wiki.processor.runtime;

import java.io.Reader;

import jetbrains.mps.webr.wiki.processor.runtime.utils.HtmlAttribute;

import webr.framework.function.HtmlStringUtil;

/**
 * Writes each {html} ... {html} block as HTML, its tags keeping only the attributes that
 * HtmlAttribute keeps; text outside the blocks is escaped.
 */
%%

%public
%final
%unicode
%class HtmlTextCallerProcessorMarkup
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
  public HtmlTextCallerProcessorMarkup setLivePreviewMode(boolean isLivePreview) {
    return this;
  }

  public static HtmlTextCallerProcessorMarkup create(String source) {
    return source == null ? new HtmlTextCallerProcessorMarkup((Reader) null) : new HtmlTextCallerProcessorMarkup(new TrailingCharStringReader(source, '\r'));
  }

  /**
   * Writes ` key="value"` where HtmlAttribute keeps the key; a value in quotes loses them and an
   * attribute without a value gets an empty one.
   */
  private void appendAttribute(String attribute) {
    int equals = attribute.indexOf('=');
    String key = equals < 0 ? attribute : attribute.substring(0, equals).trim();
    String value = equals < 0 ? "" : attribute.substring(equals + 1).trim();
    if (value.startsWith("\"") || value.startsWith("'")) {
      value = value.substring(1, value.length() - 1);
    }
    HtmlAttribute htmlAttribute = new HtmlAttribute(key, value);
    if (htmlAttribute.getKey() != null) {
      builderContext.append(" " + htmlAttribute.getKey() + "=\"" + htmlAttribute.getValue() + "\"");
    }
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
  \n                            { builderContext.append(WikiUtil.newLine()); }
  \r                            { }
  [^\n\r{]+ | "{"               { builderContext.append(HtmlStringUtil.html(yytext())); }
}

<BLOCK> {
  {MARKER}                      { endState(); }
  "<" "/"? {NAME}               { builderContext.append(yytext()); beginState(TAG); }
  [^<{]+ | [<{]                 { builderContext.append(yytext()); }
}

<TAG> {
  {NAME} ({SPACE}* "=" {SPACE}* {VALUE})?  { appendAttribute(yytext()); }
  "/"? ">"                      { builderContext.append(yytext()); endState(); }
  {MARKER}                      { builderContext.append(">"); endState(); endState(); }
  [^]                           { }
}
