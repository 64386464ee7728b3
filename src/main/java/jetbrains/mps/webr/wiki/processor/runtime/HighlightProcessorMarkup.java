package jetbrains.mps.webr.wiki.processor.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;
import jetbrains.mps.webr.wiki.processor.runtime.utils.CommonWikiUtils;

import webr.framework.function.HtmlStringUtil;

public final class HighlightProcessorMarkup extends BaseProcessor {
  public static final int YYEOF = -1;
  private static final int ZZ_BUFFERSIZE = 124;
  public static final int YYINITIAL = 0;
  private static final int ZZ_LEXSTATE[] = new int[]{0, 0};
  private static final String ZZ_CMAP_PACKED = "\t\u0007\u0001\t\u0001\u0006\u0002\u0017\u0001\b\u0012\u0007\u0002\0\u0001\r\u0001\u0003\u0002\0\u0001\n\u0001\u000e\b\0\n\u0004\u0001\u0014\u0001\0\u0001\u000b\u0001\0\u0001\f\u0002\0\u0006\u0005\u0014\u0002\u0004\0\u0001\u0001\u0001\0\u0002\u0005\u0001\u0010\u0003\u0005\u0005\u0002\u0001\u0012\u0002\u0002\u0001\u0011\u0002\u0002\u0001\u0013\b\u0002\u0001\u000f\u0001\0\u0001\u0015\u0007\0\u0001\u0016\u1fa2\0\u0002\u0016\udfd6\0";
  private static final char ZZ_CMAP[] = zzUnpackCMap(ZZ_CMAP_PACKED);
  private static final int ZZ_ACTION[] = zzUnpackAction();
  private static final String ZZ_ACTION_PACKED_0 = "\u0001\0\u0002\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u0001\u0001\0\u0002\u000b\u0003\f\u0001\0\u0001\r\u0001\u000e\u0004\0\u0001\r\u000f\0\u0001\u000f";

  private static int[] zzUnpackAction() {
    int result[] = new int[43];
    int offset = 0;
    offset = zzUnpackAction(ZZ_ACTION_PACKED_0, offset, result);
    return result;
  }

  private static int zzUnpackAction(String packed, int offset, int result[]) {
    int i = 0;
    int j = offset;
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      do {
        result[j++] = value;
      } while (--count > 0);
    }
    return j;
  }

  private static final int ZZ_ROWMAP[] = zzUnpackRowMap();
  private static final String ZZ_ROWMAP_PACKED_0 = "\0\0\0\u0018\u00000\0H\0\u0018\0\u0018\0\u0018\0\u0018\0\u0018\0\u0018\0\u0018\0\u0018\0`\0x\u00000\0x\0\u0090\0\u00a8\u00000\0\u00c0\u00000\u00000\0\u00d8\0\u00f0\0\u0108\0\u0120\0\u0138\0\u0150\0\u0168\0\u0180\0\u0198\0\u01b0\0\u01c8\0\u01e0\0\u01f8\0\u0210\0\u0228\0\u0240\0\u0258\0\u0270\0\u0288\0\u02a0\u00000";

  private static int[] zzUnpackRowMap() {
    int result[] = new int[43];
    int offset = 0;
    offset = zzUnpackRowMap(ZZ_ROWMAP_PACKED_0, offset, result);
    return result;
  }

  private static int zzUnpackRowMap(String packed, int offset, int result[]) {
    int i = 0;
    int j = offset;
    int l = packed.length();
    while (i < l) {
      int high = packed.charAt(i++) << 16;
      result[j++] = high | packed.charAt(i++);
    }
    return j;
  }

  private static final int ZZ_TRANS[] = zzUnpackTrans();
  private static final String ZZ_TRANS_PACKED_0 = "\u0001\u0002\u0002\u0003\u0001\u0002\u0002\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0001\u000b\u0001\f\u0001\r\u0004\u0003\u0003\u0002\u0001\u0005\u0001\0\u0002\u000e\u0001\0\u0002\u000e\n\0\u0004\u000e\u001c\0\u0001\u000f\u0002\u0010\u0001\u000f\u0002\u0010\u0001\u0011\u0001\u000f\u0001\u0012\u0007\u000f\u0004\u0010\u0002\u000f\u0002\u0013\u0001\0\u0002\u000e\u0001\0\u0002\u000e\n\0\u0001\u0014\u0003\u000e\u0004\0\u0001\u0015\u0002\u000e\u0001\u0015\u0002\u000e\n\u0015\u0004\u000e\u0004\u0015\u0006\u000f\u0001\u0011\u0001\u000f\u0001\u0012\r\u000f\u0002\u0013\u0006\0\u0001\u0016\u0011\0\u0001\u0015\u0002\u000e\u0001\u0015\u0002\u000e\n\u0015\u0001\u000e\u0001\u0017\u0002\u000e\u0005\u0015\u0002\u000e\u0001\u0015\u0002\u000e\n\u0015\u0002\u000e\u0001\u0018\u0001\u000e\u0005\u0015\u0002\u000e\u0001\u0015\u0002\u000e\n\u0015\u0001\u000e\u0001\u0019\u0002\u000e\u0005\u0015\u0002\u000e\u0001\u0015\u0002\u000e\n\u0015\u0003\u000e\u0001\u001a\u0005\u0015\u0002\u000e\u0001\u0015\u0002\u000e\n\u0015\u0004\u000e\u0001\u001b\u0003\u0015\u0002\0\u0001\u001c\u0001\u001d\u0001\0\u0001\u001c\n\0\u0004\u001c\u0006\0\u0001\u001c\u0002\0\u0001\u001c\n\0\u0004\u001c\u0001\0\u0001\u001e\u0006\0\u0002\u001f\n\0\u0001\u001f\u0007\0\u000f\u001e\u0001 \b\u001e\u0004\0\u0002!\n\0\u0001!\u0007\0\u000f\u001e\u0001 \u0001\"\u0007\u001e\u0004\0\u0002#\n\0\u0001#\u0007\0\u000f\u001e\u0001 \u0001\u001e\u0001$\u0006\u001e\u0004\0\u0002%\n\0\u0001%\u0007\0\u000f\u001e\u0001 \u0002\u001e\u0001&\u0005\u001e\u0004\0\u0002'\n\0\u0001'\u0007\0\u000f\u001e\u0001 \u0001\u001e\u0001(\u0006\u001e\u0004\0\u0002)\n\0\u0001)\u0007\0\u000f\u001e\u0001 \u0003\u001e\u0001*\u0004\u001e\u0015\0\u0001\u001e\u0002\0\u000f\u001e\u0001 \u0005\u001e\u0001+\u0002\u001e";

  private static int[] zzUnpackTrans() {
    int result[] = new int[696];
    int offset = 0;
    offset = zzUnpackTrans(ZZ_TRANS_PACKED_0, offset, result);
    return result;
  }

  private static int zzUnpackTrans(String packed, int offset, int result[]) {
    int i = 0;
    int j = offset;
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      value--;
      do {
        result[j++] = value;
      } while (--count > 0);
    }
    return j;
  }

  private static final int ZZ_UNKNOWN_ERROR = 0;
  private static final int ZZ_NO_MATCH = 1;
  private static final int ZZ_PUSHBACK_2BIG = 2;
  private static final String ZZ_ERROR_MSG[] = new String[]{"Unkown internal scanner error", "Error: could not match input", "Error: pushback value was too large"};
  private static final int ZZ_ATTRIBUTE[] = zzUnpackAttribute();
  private static final String ZZ_ATTRIBUTE_PACKED_0 = "\u0001\0\u0001\u0001\u0001\t\n\u0001\u0001\0\u0001\t\u0003\u0001\u0001\t\u0001\0\u0002\t\u0004\0\u0001\u0001\u000f\0\u0001\t";

  private static int[] zzUnpackAttribute() {
    int result[] = new int[43];
    int offset = 0;
    offset = zzUnpackAttribute(ZZ_ATTRIBUTE_PACKED_0, offset, result);
    return result;
  }

  private static int zzUnpackAttribute(String packed, int offset, int result[]) {
    int i = 0;
    int j = offset;
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      do {
        result[j++] = value;
      } while (--count > 0);
    }
    return j;
  }

  private java.io.Reader zzReader;
  private int zzState;
  private int zzLexicalState = YYINITIAL;
  private char zzBuffer[] = new char[ZZ_BUFFERSIZE];
  private int zzMarkedPos;
  private int zzCurrentPos;
  private int zzStartRead;
  private int zzEndRead;
  private int yyline;
  private int yychar;
  private int yycolumn;
  private boolean zzAtBOL = true;
  private boolean zzAtEOF;
  private boolean zzEOFDone;
  private boolean zzFin[] = new boolean[ZZ_BUFFERSIZE + 1];
  public LanguageHolder KeywordHighlighterlanguage = LanguageHolderManager.getInstance().build(this);
  private int colorSuffixKeyLength = "{color}".length();
  private int colorPrefixKeyLength = "{color:".length();
  private int newLineCount;
  private boolean liveModePreview = false;

  @Override
  public IWikiProcessor clone(String value) {
    HighlightProcessorMarkup result = create(value);
    result.KeywordHighlighterlanguage = KeywordHighlighterlanguage;
    return result;
  }

  @Override
  protected void processInternal() throws IOException {
    if (wrapWithDiv) {
      builderContext.append("<div class=\"wiki text prewrapped\">");
    }
    this.yylex();
    finish();
    if (wrapWithDiv) {
      builderContext.append("</div>");
    }

  }

  protected void finish() {
  }

  @Override
  protected boolean readerNotExists() {
    return zzReader == null;
  }

  private String yytext(int beginOffset, int endOffset) {
    return new String(zzBuffer, zzStartRead + beginOffset, zzMarkedPos - zzStartRead - endOffset - beginOffset);
  }

  public HighlightProcessorMarkup setKeywordHighlighterlanguage(LanguageHolder value) {
    KeywordHighlighterlanguage = value;
    return this;
  }

  @Override
  public HighlightProcessorMarkup setLivePreviewMode(boolean isLivePreview) {
    return this;
  }

  public static HighlightProcessorMarkup create(String source) {
    return source == null ? new HighlightProcessorMarkup((Reader) null) : new HighlightProcessorMarkup(new TrailingCharStringReader(source, '\r'));
  }

  public HighlightProcessorMarkup(java.io.Reader in) {
    this.zzReader = in;
  }

  public HighlightProcessorMarkup(java.io.InputStream in) {
    this(new java.io.InputStreamReader(in));
  }

  private static char[] zzUnpackCMap(String packed) {
    char map[] = new char[65536];
    int i = 0;
    int j = 0;
    while (i < 86) {
      int count = packed.charAt(i++);
      char value = packed.charAt(i++);
      do
        map[j++] = value;
      while (--count > 0);
    }
    return map;
  }

  private boolean zzRefill() throws java.io.IOException {
    if (zzStartRead > 0) {
      java.lang.System.arraycopy(zzBuffer, zzStartRead, zzBuffer, 0, zzEndRead - zzStartRead);
      java.lang.System.arraycopy(zzFin, zzStartRead, zzFin, 0, zzEndRead + 1 - zzStartRead);
      zzEndRead -= zzStartRead;
      zzCurrentPos -= zzStartRead;
      zzMarkedPos -= zzStartRead;
      zzStartRead = 0;
    }
    if (zzCurrentPos >= zzBuffer.length) {
      char newBuffer[] = new char[zzCurrentPos * 2];
      boolean newFin[] = new boolean[newBuffer.length + 1];
      java.lang.System.arraycopy(zzBuffer, 0, newBuffer, 0, zzBuffer.length);
      java.lang.System.arraycopy(zzFin, 0, newFin, 0, zzFin.length);
      zzBuffer = newBuffer;
      zzFin = newFin;
    }
    int numRead = zzReader.read(zzBuffer, zzEndRead, zzBuffer.length - zzEndRead);
    if (numRead > 0) {
      for (int i = zzEndRead + 1; i < numRead + zzEndRead + 1; i = i + 1) {
        zzFin[i] = false;
      }
      zzEndRead += numRead;
      return false;
    }
    if (numRead == 0) {
      int c = zzReader.read();
      if (c == -1) {
        return true;
      } else {
        zzBuffer[zzEndRead++] = (char) c;
        zzFin[zzEndRead] = false;
        return false;
      }
    }
    return true;
  }

  public final void yyclose() throws java.io.IOException {
    zzAtEOF = true;
    zzEndRead = zzStartRead;
    if (zzReader != null) {
      zzReader.close();
    }
  }

  public final void yyreset(java.io.Reader reader) {
    zzReader = reader;
    zzAtBOL = true;
    zzAtEOF = false;
    zzEOFDone = false;
    zzStartRead = 0;
    zzEndRead = 0;
    zzMarkedPos = 0;
    zzCurrentPos = 0;
    yycolumn = 0;
    yychar = 0;
    yyline = 0;
    zzLexicalState = YYINITIAL;
  }

  @Override
  public final int yystate() {
    return zzLexicalState;
  }

  @Override
  public final void yybegin(int newState) {
    zzLexicalState = newState;
  }

  @Override
  public final String yytext() {
    return new String(zzBuffer, zzStartRead, zzMarkedPos - zzStartRead);
  }

  @Override
  public final char yycharat(int pos) {
    return zzBuffer[zzStartRead + pos];
  }

  public final int yylength() {
    return zzMarkedPos - zzStartRead;
  }

  private void zzScanError(int errorCode) {
    String message;
    try {
      message = ZZ_ERROR_MSG[errorCode];
    } catch ( ArrayIndexOutOfBoundsException e ) {
      message = ZZ_ERROR_MSG[ZZ_UNKNOWN_ERROR];
    }
    throw new java.lang.Error(message);
  }

  @Override
  public void yypushback(int number) {
    if (number > yylength()) {
      zzScanError(ZZ_PUSHBACK_2BIG);
    }
    zzMarkedPos -= number;
  }

  @Override
  public Void yylex() throws java.io.IOException {
    int zzEndReadL = zzEndRead;
    char[] zzBufferL = zzBuffer;
    char[] zzCMapL = ZZ_CMAP;
    int[] zzTransL = ZZ_TRANS;
    int[] zzRowMapL = ZZ_ROWMAP;
    int[] zzAttrL = ZZ_ATTRIBUTE;
    while (true) {
      int zzMarkedPosL = zzMarkedPos;
      int zzCurrentPosL;
      int zzAction = -1;
      zzCurrentPosL = zzCurrentPos = zzStartRead = zzMarkedPosL;
      zzState = ZZ_LEXSTATE[zzLexicalState];
      int zzInput;
      zzForAction: {
        while (true) {
          if (zzCurrentPosL < zzEndReadL) {
            zzInput = zzBufferL[zzCurrentPosL++];
          } else
          if (zzAtEOF) {
            zzInput = YYEOF;
            break;
          } else {
            zzCurrentPos = zzCurrentPosL;
            zzMarkedPos = zzMarkedPosL;
            boolean eof = zzRefill();
            zzCurrentPosL = zzCurrentPos;
            zzMarkedPosL = zzMarkedPos;
            zzBufferL = zzBuffer;
            zzEndReadL = zzEndRead;
            if (eof) {
              zzInput = YYEOF;
              break;
            } else {
              zzInput = zzBufferL[zzCurrentPosL++];
            }
          }
          int zzNext = zzTransL[zzRowMapL[zzState] + zzCMapL[zzInput]];
          if (zzNext == -1) {
            break;
          }
          zzState = zzNext;
          int zzAttributes = zzAttrL[zzState];
          if ((zzAttributes & 1) == 1) {
            zzAction = zzState;
            zzMarkedPosL = zzCurrentPosL;
            if ((zzAttributes & 8) == 8) {
              break;
            }
          }
        }
      }
      zzMarkedPos = zzMarkedPosL;
      switch (zzAction < 0 ? zzAction : ZZ_ACTION[zzAction]) {
        case 5:
          builderContext.append("<span class=\"wiki tab\">&nbsp;&nbsp;&nbsp;&nbsp;</span>");
        case 16:
          break;
        case 1:
          builderContext.append(characterToStringSafe(yycharat(0)));
        case 17:
          break;
        case 7:
          builderContext.append("&lt;");
        case 18:
          break;
        case 6:
          builderContext.append("&amp;");
        case 19:
          break;
        case 10:
          builderContext.append("&#39;");
        case 20:
          break;
        case 9:
          builderContext.append("&quot;");
        case 21:
          break;
        case 8:
          builderContext.append("&gt;");
        case 22:
          break;
        case 11:
          this.yypushback(1);{
            try {
              newLineCount += getText().length();
              for (int i = 0; i < newLineCount; i++) {
                builderContext.append(WikiUtil.newLine());
              }
              newLineCount = 0;
            } finally {
              text = null;
            }
          }
        case 23:
          break;
        case 2:
          builderContext.append("<br/>");
        case 24:
          break;
        case 4:
          builderContext.append("");
        case 25:
          break;
        case 12:
          this.yypushback(1);{
            try {
              newLineCount += getText().length();
            } finally {
              text = null;
            }
          }
        case 26:
          break;
        case 14:
          this.yypushback(2);{
            try {
              newLineCount += getText().length();
            } finally {
              text = null;
            }
          }
        case 27:
          break;
        case 13:
          this.yypushback(1);{
            try {
              builderContext.append(HtmlStringUtil.html(getText().charAt(0)));
              boolean accepted = KeywordHighlighterlanguage.accept(yytext(1, 0));
              if (accepted) {
                builderContext.append("<span class=\"keyword\">");
                builderContext.append(HtmlStringUtil.html(yytext(1, 0)));
                builderContext.append("</span>");
              } else {
                builderContext.append(HtmlStringUtil.html(yytext(1, 0)));
              }
            } finally {
              text = null;
            }
          }
        case 28:
          break;
        case 15:
          try {
            int beg = getText().indexOf('}');
            String textToColor = CommonWikiUtils.valuableSubstring(getText(), beg + 1, getText().length() - colorSuffixKeyLength);
            if (textToColor != null && textToColor.length() > 0) {
              String color = getText().substring(colorPrefixKeyLength, beg);
              builderContext.append("<font color=\"");
              builderContext.append(color);
              builderContext.append("\">");
              this.clone(textToColor).processSafe(builderContext);
              builderContext.append("</font>");
            }
          } finally {
            text = null;
          }
        case 29:
          break;
        case 3:
          text = null;
        case 30:
          break;
        default:
          if (zzInput == YYEOF && zzStartRead == zzCurrentPos) {
            zzAtEOF = true;
            return null;
          } else {
            zzScanError(ZZ_NO_MATCH);
          }
      }
    }
  }
}
