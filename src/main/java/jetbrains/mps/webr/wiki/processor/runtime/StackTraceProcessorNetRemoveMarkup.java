package jetbrains.mps.webr.wiki.processor.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.StringTokenizer;

import jetbrains.mps.gtext.runtime.BaseHtmlStringUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import webr.framework.function.HtmlStringUtil;

public final class StackTraceProcessorNetRemoveMarkup extends BaseProcessor  {

  public static final int YYEOF = -1;

  private static final int ZZ_BUFFERSIZE = 128;

  public static final int YYINITIAL = 0;
  public static final int PARSING = 2;
  private static final int ZZ_LEXSTATE[] = {
        0,  0,  1,  1
  };

  private static final String ZZ_CMAP_PACKED = "\t\u001c\u0001\u0001\u0001\u0002\u0002#\u0001\u001d\u000e\u001c\u0004\u001b\u0001\u0014\u0001\0\u0001\u001f\u0001\0\u0001\u0003\u0001\0\u0001\u001e\u0001 \u0001\u000e\u0001\u000f\u0003\0\u0001\u0006\u0001\u0004\u0001\0\n\u0016\u0001\u0005\u0001\0\u0001\r\u0001\0\u0001\u0007\u0002\0\u001a\u000b\u0001\f\u0001\0\u0001\f\u0001\0\u0001\u000b\u0001\n\u0001\b\u0001\u000b\u0001\u0017\u0001\u000b\u0001\u0013\u0003\u000b\u0001\u0010\u0002\u000b\u0001\u0012\u0001\u001a\u0001\u0011\u0001\u0018\u0004\u000b\u0001\t\u0001\u0019\u0005\u000b\u0004\0\u0006\u0003\u0001\"\u001a\u0003\u0002\0\u0004\u0003\u0004\0\u0001\u0003\u0002\0\u0001\u0003\u0007\0\u0001\u0003\u0004\0\u0001\u0003\u0005\0\u0017\u0003\u0001\0\u001f\u0003\u0001\0\u01ca\u0003\u0004\0\f\u0003\u000e\0\u0005\u0003\u0007\0\u0001\u0003\u0001\0\u0001\u0003\u0011\0u\u0003\u0001\0\u0002\u0003\u0002\0\u0004\u0003\b\0\u0001\u0003\u0001\0\u0003\u0003\u0001\0\u0001\u0003\u0001\0\u0014\u0003\u0001\0S\u0003\u0001\0\u008b\u0003\u0001\0\u0005\u0003\u0002\0\u009e\u0003\t\0&\u0003\u0002\0\u0001\u0003\u0007\0'\u0003\t\0-\u0003\u0001\0\u0001\u0003\u0001\0\u0002\u0003\u0001\0\u0002\u0003\u0001\0\u0001\u0003\b\0\u001b\u0003\u0005\0\u0003\u0003\r\0\u0004\u0003\u0007\0\u0001\u0003\u0004\0\u000b\u0003\u0005\0@\u0003\n\u0015\u0004\0f\u0003\u0001\0\t\u0003\u0001\0\n\u0003\u0001\0\u0006\u0003\n\u0015\u0003\u0003\u0002\0\u0001\u0003\u000f\0<\u0003\u0002\0e\u0003\u000e\0\n\u0015,\u0003\u0004\0\u0001\u0003\u0005\0.\u0003\u0012\0\u001c\u0003\u00a4\0d\u0003\u0002\0\n\u0015\u0001\0\u0007\u0003\u0001\0\u0007\u0003\u0001\0\u0003\u0003\u0001\0\b\u0003\u0002\0\u0002\u0003\u0002\0\u0016\u0003\u0001\0\u0007\u0003\u0001\0\u0001\u0003\u0003\0\u0004\u0003\u0002\0\t\u0003\u0002\0\u0002\u0003\u0002\0\u0004\u0003\b\0\u0001\u0003\u0004\0\u0002\u0003\u0001\0\u0005\u0003\u0002\0\n\u0015\u0004\u0003\u0007\0\u0001\u0003\u0005\0\u0003\u0003\u0001\0\u0006\u0003\u0004\0\u0002\u0003\u0002\0\u0016\u0003\u0001\0\u0007\u0003\u0001\0\u0002\u0003\u0001\0\u0002\u0003\u0001\0\u0002\u0003\u0002\0\u0001\u0003\u0001\0\u0005\u0003\u0004\0\u0002\u0003\u0002\0\u0003\u0003\u0003\0\u0001\u0003\u0007\0\u0004\u0003\u0001\0\u0001\u0003\u0007\0\n\u0015\u0006\u0003\u000b\0\u0003\u0003\u0001\0\t\u0003\u0001\0\u0003\u0003\u0001\0\u0016\u0003\u0001\0\u0007\u0003\u0001\0\u0002\u0003\u0001\0\u0005\u0003\u0002\0\n\u0003\u0001\0\u0003\u0003\u0001\0\u0003\u0003\u0002\0\u0001\u0003\u000f\0\u0004\u0003\u0002\0\n\u0015\u0001\0\u0001\u0003\u000f\0\u0003\u0003\u0001\0\b\u0003\u0002\0\u0002\u0003\u0002\0\u0016\u0003\u0001\0\u0007\u0003\u0001\0\u0002\u0003\u0001\0\u0005\u0003\u0002\0\t\u0003\u0002\0\u0002\u0003\u0002\0\u0003\u0003\b\0\u0002\u0003\u0004\0\u0002\u0003\u0001\0\u0005\u0003\u0002\0\n\u0015\u0001\0\u0001\u0003\u0010\0\u0002\u0003\u0001\0\u0006\u0003\u0003\0\u0003\u0003\u0001\0\u0004\u0003\u0003\0\u0002\u0003\u0001\0\u0001\u0003\u0001\0\u0002\u0003\u0003\0\u0002\u0003\u0003\0\u0003\u0003\u0003\0\f\u0003\u0004\0\u0005\u0003\u0003\0\u0003\u0003\u0001\0\u0004\u0003\u0002\0\u0001\u0003\u0006\0\u0001\u0003\u000e\0\n\u0015\t\0\u0001\u0003\u0007\0\u0003\u0003\u0001\0\b\u0003\u0001\0\u0003\u0003\u0001\0\u0017\u0003\u0001\0\n\u0003\u0001\0\u0005\u0003\u0003\0\b\u0003\u0001\0\u0003\u0003\u0001\0\u0004\u0003\u0007\0\u0002\u0003\u0001\0\u0002\u0003\u0006\0\u0004\u0003\u0002\0\n\u0015\u0012\0\u0002\u0003\u0001\0\b\u0003\u0001\0\u0003\u0003\u0001\0\u0017\u0003\u0001\0\n\u0003\u0001\0\u0005\u0003\u0002\0\t\u0003\u0001\0\u0003\u0003\u0001\0\u0004\u0003\u0007\0\u0002\u0003\u0007\0\u0001\u0003\u0001\0\u0004\u0003\u0002\0\n\u0015\u0001\0\u0002\u0003\u000f\0\u0002\u0003\u0001\0\b\u0003\u0001\0\u0003\u0003\u0001\0)\u0003\u0002\0\b\u0003\u0001\0\u0003\u0003\u0001\0\u0005\u0003\b\0\u0001\u0003\b\0\u0004\u0003\u0002\0\n\u0015\n\0\u0006\u0003\u0002\0\u0002\u0003\u0001\0\u0012\u0003\u0003\0\u0018\u0003\u0001\0\t\u0003\u0001\0\u0001\u0003\u0002\0\u0007\u0003\u0003\0\u0001\u0003\u0004\0\u0006\u0003\u0001\0\u0001\u0003\u0001\0\b\u0003\u0012\0\u0002\u0003\r\0:\u0003\u0004\0\u0010\u0003\u0001\0\n\u0015'\0\u0002\u0003\u0001\0\u0001\u0003\u0002\0\u0002\u0003\u0001\0\u0001\u0003\u0002\0\u0001\u0003\u0006\0\u0004\u0003\u0001\0\u0007\u0003\u0001\0\u0003\u0003\u0001\0\u0001\u0003\u0001\0\u0001\u0003\u0002\0\u0002\u0003\u0001\0\r\u0003\u0001\0\u0003\u0003\u0002\0\u0005\u0003\u0001\0\u0001\u0003\u0001\0\u0006\u0003\u0002\0\n\u0015\u0002\0\u0002\u0003\"\0\u0001\u0003\u0017\0\u0002\u0003\u0006\0\n\u0015\u000b\0\u0001\u0003\u0001\0\u0001\u0003\u0001\0\u0001\u0003\u0004\0\n\u0003\u0001\0$\u0003\u0004\0\u0014\u0003\u0001\0\u0012\u0003\u0001\0$\u0003\t\0\u0001\u00039\0@\u0003\n\u0015\u0006\0@\u0003\n\u0015\u0004\u0003\u0002\0&\u0003\n\0+\u0003\u0001\0\u0001\u0003\u0003\0\u0149\u0003\u0001\0\u0004\u0003\u0002\0\u0007\u0003\u0001\0\u0001\u0003\u0001\0\u0004\u0003\u0002\0)\u0003\u0001\0\u0004\u0003\u0002\0!\u0003\u0001\0\u0004\u0003\u0002\0\u0007\u0003\u0001\0\u0001\u0003\u0001\0\u0004\u0003\u0002\0\u000f\u0003\u0001\09\u0003\u0001\0\u0004\u0003\u0002\0C\u0003\u0002\0\u0003\u0003 \0\u0010\u0003\u0010\0U\u0003\f\0\u026c\u0003\u0002\0\u0011\u0003\u0001\0\u001a\u0003\u0005\0K\u0003\u0003\0\u0003\u0003\u000f\0\r\u0003\u0001\0\u0007\u0003\u000b\0\u0015\u0003\u000b\0\u0014\u0003\f\0\r\u0003\u0001\0\u0003\u0003\u0001\0\u0002\u0003\f\0T\u0003\u0003\0\u0001\u0003\u0003\0\u0003\u0003\u0002\0\n\u0015!\0\u0003\u0003\u0002\0\n\u0015\u0006\0X\u0003\b\0+\u0003\u0005\0F\u0003\n\0\u001d\u0003\u0003\0\f\u0003\u0004\0\f\u0003\n\0\n\u0015\u001e\u0003\u0002\0\u0005\u0003\u000b\0,\u0003\u0004\0\u001a\u0003\u0006\0\n\u0015&\0\u001c\u0003\u0004\0?\u0003\u0001\0\u001d\u0003\u0002\0\u0001\u0003\n\u0015\u0006\0\n\u0015\r\0\u0001\u0003X\0L\u0003\u0004\0\n\u0015\u0011\0\t\u0003\f\0+\u0003\u0003\0\u0002\u0003\n\u0015\u0006\u00004\u0003\f\08\u0003\b\0\n\u0015\u0003\0\u0003\u0003\n\u0015$\u0003R\0\u0003\u0003\u0001\0\u001f\u0003\r\0\u00e7\u0003\u0015\0\u011a\u0003\u0002\0\u0006\u0003\u0002\0&\u0003\u0002\0\u0006\u0003\u0002\0\b\u0003\u0001\0\u0001\u0003\u0001\0\u0001\u0003\u0001\0\u0001\u0003\u0001\0\u001f\u0003\u0002\u00005\u0003\u0001\0\u0007\u0003\u0001\0\u0001\u0003\u0003\0\u0003\u0003\u0001\0\u0007\u0003\u0003\0\u0004\u0003\u0002\0\u0006\u0003\u0004\0\r\u0003\u0005\0\u0003\u0003\u0001\0\u0007\u0003\u000e\0\u0005\u0003\u0018\0\u0002!\u0005\u0003\u0010\0\u0002\u0003\u0013\0\u0001\u0003\u000b\0\u0005\u0003\u0005\0\u0006\u0003\u0001\0\u0001\u0003\r\0\u0001\u0003\u0010\0\r\u0003\u0003\0\u001a\u0003\u0016\0\r\u0003\u0004\0\u0001\u0003\u0003\0\f\u0003\u0011\0\u0001\u0003\u0004\0\u0001\u0003\u0002\0\n\u0003\u0001\0\u0001\u0003\u0003\0\u0005\u0003\u0006\0\u0001\u0003\u0001\0\u0001\u0003\u0001\0\u0001\u0003\u0001\0\u0004\u0003\u0001\0\u000b\u0003\u0002\0\u0004\u0003\u0005\0\u0005\u0003\u0004\0\u0001\u0003\u0011\0)\u0003\u0a77\0/\u0003\u0001\0/\u0003\u0001\0\u0085\u0003\u0006\0\u0007\u0003\u000e\0&\u0003\n\u00006\u0003\t\0\u0001\u0003\u000f\0\u0018\u0003\t\0\u0007\u0003\u0001\0\u0007\u0003\u0001\0\u0007\u0003\u0001\0\u0007\u0003\u0001\0\u0007\u0003\u0001\0\u0007\u0003\u0001\0\u0007\u0003\u0001\0\u0007\u0003\u0001\0 \u0003/\0\u0001\u0003\u01d5\0\u0003\u0003\u0019\0\u000f\u0003\u0001\0\u0005\u0003\u0002\0\u0005\u0003\u0004\0V\u0003\u0002\0\u0002\u0003\u0002\0\u0003\u0003\u0001\0Z\u0003\u0001\0\u0004\u0003\u0005\0)\u0003\u0003\0^\u0003\u0011\0\u001b\u00035\0\u0010\u0003\u0200\0\u19b6\u0003J\0\u51cc\u00034\0\u048d\u0003C\0.\u0003\u0002\0\u010d\u0003\u0003\0\u0010\u0003\n\u0015\u0002\u0003\u0014\u00000\u0003\f\0\u0002\u0003\u0001\0\u0019\u0003\b\0R\u0003%\0\t\u0003\u0002\0g\u0003\u0002\0\u0004\u0003\u0001\0\u0002\u0003\u000e\0\n\u0003P\0.\u0003\u0010\0\u0001\u0003\u0007\u00004\u0003\f\0E\u0003\u000b\0\n\u0015\u0006\0\u0018\u0003\u0003\0\u0001\u0003\u0004\0\n\u0015$\u0003\u0002\0$\u0003\f\0\u001d\u0003\u0003\0A\u0003\u000e\0\u0001\u0003\n\u0015&\u00007\u0003\t\0\u000e\u0003\u0002\0\n\u0015\u0006\0\u0017\u0003\u0003\0\u0002\u0003\u0004\0C\u0003\u0018\0\u0003\u0003#\0\u0006\u0003\u0002\0\u0006\u0003\u0002\0\u0006\u0003\t\0\u0007\u0003\u0001\0\u0007\u0003\u0091\0+\u0003\u0001\0\u0002\u0003\u0002\0\n\u0015\u0006\0\u2ba4\u0003\f\0\u0017\u0003\u0004\u00001\u0003\u2104\0\u012e\u0003\u0002\0>\u0003\u0002\0j\u0003&\0\u0007\u0003\f\0\u0005\u0003\u0005\0\f\u0003\u0001\0\r\u0003\u0001\0\u0005\u0003\u0001\0\u0001\u0003\u0001\0\u0002\u0003\u0001\0\u0002\u0003\u0001\0l\u0003!\0\u016b\u0003\u0012\0@\u0003\u0002\u00006\u0003(\0\r\u0003\u0003\0\u0010\u0003\u0010\0\u0007\u0003\f\0\u0002\u0003\u0018\0\u0003\u0003\u0019\0\u0001\u0003\u0006\0\u0005\u0003\u0001\0\u0087\u0003\u0002\0\u0001\u0003\u0004\0\u0001\u0003\u000b\0\n\u0015\u0007\0\u001a\u0003\u0004\0\u0001\u0003\u0001\0\u001a\u0003\u000b\0Y\u0003\u0003\0\u0006\u0003\u0002\0\u0006\u0003\u0002\0\u0006\u0003\u0002\0\u0003\u0003\u0003\0\u0002\u0003\u0003\0\u0002\u0003\u0012\0\u0003\u0003\u0004\0";

  private static final char[] ZZ_CMAP = zzUnpackCMap(ZZ_CMAP_PACKED);

  private static final int [] ZZ_ACTION = zzUnpackAction();

  private static final String ZZ_ACTION_PACKED_0 =
      "\2\0\1\1\1\2\1\3\2\1\1\4\1\1\1\5"+
      "\1\1\2\6\1\7\1\10\1\11\1\12\2\0\1\13"+
      "\3\14\6\0\1\15\1\16\11\0\1\17\3\0\1\17"+
      "\1\0\1\20\1\0\1\20\10\0\1\20\11\0\1\20";

  private static int [] zzUnpackAction() {
    int [] result = new int[68];
    int offset = 0;
    offset = zzUnpackAction(ZZ_ACTION_PACKED_0, offset, result);
    return result;
  }

  private static int zzUnpackAction(String packed, int offset, int [] result) {
    int i = 0;
    int j = offset;
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      do result[j++] = value; while (--count > 0);
    }
    return j;
  }

  private static final int [] ZZ_ROWMAP = zzUnpackRowMap();

  private static final String ZZ_ROWMAP_PACKED_0 =
      "\0\0\0\44\0\110\0\154\0\220\0\264\0\330\0\110"+
      "\0\374\0\110\0\154\0\110\0\264\0\110\0\110\0\110"+
      "\0\110\0\154\0\u0120\0\110\0\220\0\u0144\0\110\0\264"+
      "\0\u0168\0\u018c\0\u01b0\0\u01d4\0\u01f8\0\110\0\u021c\0\u0240"+
      "\0\u0264\0\u0288\0\u021c\0\u02ac\0\u02d0\0\u02f4\0\u0318\0\u033c"+
      "\0\u0360\0\u0384\0\u03a8\0\u03cc\0\110\0\u03f0\0\u0414\0\u0438"+
      "\0\110\0\u045c\0\u0480\0\u04a4\0\u04c8\0\u04ec\0\u0510\0\u0534"+
      "\0\u0558\0\u057c\0\u05a0\0\u05c4\0\u05e8\0\u060c\0\u0630\0\u0654"+
      "\0\u0678\0\u069c\0\u06c0\0\u06e4";

  private static int [] zzUnpackRowMap() {
    int [] result = new int[68];
    int offset = 0;
    offset = zzUnpackRowMap(ZZ_ROWMAP_PACKED_0, offset, result);
    return result;
  }

  private static int zzUnpackRowMap(String packed, int offset, int [] result) {
    int i = 0;
    int j = offset;
    int l = packed.length();
    while (i < l) {
      int high = packed.charAt(i++) << 16;
      result[j++] = high | packed.charAt(i++);
    }
    return j;
  }

  private static final int [] ZZ_TRANS = zzUnpackTrans();

  private static final String ZZ_TRANS_PACKED_0 = "\u0001\u0003\u0001\u0004\u0001\u0005\u0001\u0006\u0002\u0003\u0001\u0007\u0001\b\u0001\t\u0001\u0006\u0001\u0003\u0001\u0006\u0001\u0003\u0001\n\u0002\u0003\u0004\u0006\u0001\u000b\u0006\u0006\u0001\f\u0001\r\u0001\u000e\u0001\u000f\u0001\u0010\u0001\u0011\u0001\u0003\u0001\u0006\u0001\f\u0002\u0003\u0001\0!\u0003%\0\u0001\u0012\u0006\0\u0001\u0013\u000b\0\u0001\u0012\u000f\0\u0002\u0014\u0001\u0015\u001a\u0014\u0001\u0016\u0003\u0014\u0003\u0017\u0003\0\u0001\u0018\u0001\u0019\u0001\u001a\u0002\0\u0002\u0018\u0001\0\u0001\u0018\u0004\0\u0004\u0018\u0001\0\u0006\u0018\u0001\0\u0001\u0018\u0005\0\u0001\u0018\u0007\0\u0001\u001b \0\u0001\u0018\u0001\u0019\u0001\u001a\u0002\0\u0001\u0018\u0001\u001c\u0001\0\u0001\u0018\u0004\0\u0004\u0018\u0001\0\u0006\u0018\u0001\0\u0001\u0018\u0005\0\u0001\u0018\n\0\u0001\u001d\u001c\0\u0001\u001e$\0\u0001\u0018\u0004\0\u0002\u0018\u0001\0\u0001\u0018\u0004\0\u0004\u0018\u0001\0\u0006\u0018\u0001\0\u0001\u0018\u0005\0\u0001\u0018\u0001\0\u0002\u001a\u0001\u001f\u0003\u001a\u0001 \u001d\u001a\u0006\0\u0001!\u001e\0\u0001\"\u0001\0\u0001\u0018\u0001\u0019\u0001\u001a\u0002\0\u0002\u0018\u0001\0\u0001\u0018\u0004\0\u0004\u0018\u0001\"\u0006\u0018\u0001\0\u0001\u0018\u0005\0\u0001\u0018\u0002\0\u0001\"\u0012\0\u0001\"\u0010\0\u0002#\u0001\u0018\u0002\0\u0001$\u0001\0\u0002\u0018\u0001\0\u0001\u0018\u0004\0\u0004\u0018\u0001#\u0006\u0018\u0001\0\u0001\u0018\u0005\0\u0001\u0018\u0001\0\u0002\u001a\u0001\0\u0004\u001a\u0001\u001f\u001c\u001a\u0002!\u0001\0\u0003!\u0001%\u001d!\u0001\0\u0001\"\u0005\0\u0005&\u0001\0\u0001&\u0002\0\u0004&\u0001\"\u0001\0\u0005&\u000f\0\u0001$\u0001\u0019\u001c\0\u0002!\u0001\0\u0003!\u0001'\u001d!\u0004\0\u0001(\u0002\0\u0005&\u0001\0\u0001&\u0002\0\u0004&\u0002\0\u0005&\t\0\u0002!\u0001\0\u0003!\u0001)\u001d!\u0007\0\u0003*\u0001&\u0001*\u0001+\u0001*\u0002\0\u0004*\u0002\0\u0005*\t\0\u0001!\u0001,\u0001-\u0003!\u0001)\r!\u0001,\u000f!\u0004\0\u0001(\u0002\0\u0003*\u0001&\u0001*\u0001+\u0001*\u0001.\u0001\0\u0004*\u0002\0\u0005*\u0010\0\u0003+\u0001\0\u0003+\u0001.\u0001\0\u0004+\u0002\0\u0005+\t\0\u0001!\u0001,\u0001-\u0003!\u0001%\r!\u0001,\u000f!\u0005.\u0001\0\t.\u0001/\u0014.\u0001\0\u00010\u00011\u0011\0\u00010\u0010\0\u00010\u00011\r\0\u00012\u0003\0\u00010 \0\u00013\u0012\0\u00053\u00014#3\u00014\f3\u00015\u00163\u00014\n3\u00016\u00183\u00014\u000b3\u00017\u00173\u00014\r3\u00018\u00153\u00014\u000e3\u00019\u000f3\u0015\0\u0002:\u000e\0\u0001;\u00011\u0011\0\u0001<\u0002:\u000e\0\u0001;\u00011\u0011\0\u0001;\u0010\0\u0001;\u00011\u0011\0\u0001;\u0002\0\u0001=$\0\u0001>\u001d\0\u0001?*\0\u0001@$\0\u0001A\u001a\0\u0001B&\0\u0001C$\0\u0002D\u000e\0\u0001;\u00011\u0011\0\u0001;\u0002D\r\0";

  private static final int ZZ_UNKNOWN_ERROR = 0;
  private static final int ZZ_NO_MATCH = 1;
  private static final int ZZ_PUSHBACK_2BIG = 2;

  private static int [] zzUnpackTrans() {
    int [] result = new int[1800];
    int offset = 0;
    offset = zzUnpackTrans(ZZ_TRANS_PACKED_0, offset, result);
    return result;
  }

  private static int zzUnpackTrans(String packed, int offset, int [] result) {
    int i = 0;
    int j = offset;
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      value--;
      do result[j++] = value; while (--count > 0);
    }
    return j;
  }


  private static final String ZZ_ERROR_MSG[] = {
    "Unkown internal scanner error",
    "Error: could not match input",
    "Error: pushback value was too large"
  };

  private static final int [] ZZ_ATTRIBUTE = zzUnpackAttribute();

  private static final String ZZ_ATTRIBUTE_PACKED_0 =
      "\2\0\1\11\4\1\1\11\1\1\1\11\1\1\1\11"+
      "\1\1\4\11\2\0\1\11\2\1\1\11\6\0\1\11"+
      "\1\1\11\0\1\1\3\0\1\11\1\0\1\1\1\0"+
      "\1\11\10\0\1\1\11\0\1\1";

  private static int [] zzUnpackAttribute() {
    int [] result = new int[68];
    int offset = 0;
    offset = zzUnpackAttribute(ZZ_ATTRIBUTE_PACKED_0, offset, result);
    return result;
  }

  private static int zzUnpackAttribute(String packed, int offset, int [] result) {
    int i = 0;       /* index in packed string  */
    int j = offset;  /* index in unpacked array */
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      do result[j++] = value; while (--count > 0);
    }
    return j;
  }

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
  private boolean[] zzFin = new boolean[ZZ_BUFFERSIZE+1];

  private Reader zzReader;
  private int zzState;

  private Log log = LogFactory.getLog(StackTraceProcessorNetRemoveMarkup.class);
  private String keywordPrefix = "<b>";
  private String keywordSuffix = "</b>";
  private String exceptionPrefix = "";
  private String exceptionSuffix = "";
  private String tab = "&nbsp;";
  private int newLineCount;
  private boolean liveModePreview = false;

@Override
public IWikiProcessor clone(String input) {
    return create(input);
  }



@Override
protected boolean readerNotExists() {
    return zzReader == null;
}

private String yytext(int left, int right) {
    return new String(zzBuffer, zzStartRead + left, zzMarkedPos - zzStartRead - right - left);
}

@Override
public StackTraceProcessorNetRemoveMarkup setLivePreviewMode(boolean value) {
    return this;
}

public void appendText(final String arg, boolean noMarkup) {
    if(noMarkup) {
        builderContext.append(arg);
    } else {
        builderContext.append(HtmlStringUtil.html(arg));
    }
}

public void breakLine(boolean noMarkup) {
    if(noMarkup) builderContext.append("\n"); else builderContext.append("<br/>");
}

public void appendPrefix(boolean noMarkup) {
    String[] exceptionCascade = getText().split("-+>");
    boolean need = false;
    for(String except : exceptionCascade) {
        if(need) {
            breakLine(noMarkup);
            appendText("---> ", noMarkup);
        }
        String exc = except.trim();
        appendText(exc, noMarkup);
        need = true;
    }
    breakLine(noMarkup);
}

public String getPath(String arg) {
    return arg;
}

public String keyword(String arg, boolean noMarkup){
    if (noMarkup) return arg;

    arg = BaseHtmlStringUtil.html(arg);
    return keywordPrefix+ arg +keywordSuffix;
}

public void appendSelectPart(final String arg, boolean noMarkup) {
    final String sectionText = arg.substring(3, arg.length() - 3);

    if (!noMarkup) {
        builderContext.append("--- <b>");
        appendText(sectionText, noMarkup);
        builderContext.append("</b> ---");
    } else {
        appendText(sectionText, noMarkup);
    }
    breakLine(noMarkup);
}

public void appendLeftPartOfStackTraceElement(String inputText, boolean noMarkup) {
    String leftPart=inputText.trim();
    final int posFirstSpace = leftPart.indexOf(" ");

    builderContext.append(keyword(leftPart.substring(0, posFirstSpace), noMarkup) + " ");

    if (!noMarkup) {
        builderContext.append(HtmlStringUtil.html(leftPart.substring(posFirstSpace + 1)));
    } else {
        builderContext.append(leftPart.substring(posFirstSpace + 1));
    }
}

public void appendIdeLink(String tag, String path, boolean noMarkup) {
    if(!noMarkup){
        builderContext.append(tag);
        builderContext.append(HtmlStringUtil.html(path));
        builderContext.append("</a>");
    } else {
        builderContext.append(path);
    }
}

public void appendTraceElement(boolean noMarkup) {
    String inputText = getText().trim();

    if (!noMarkup) {
        builderContext.append(tab);
    } else {
        builderContext.append("\t");
    }

    int pos = inputText.indexOf(") in");
    if (++pos == 0) {
        appendLeftPartOfStackTraceElement(inputText, noMarkup);
    } else {
        appendLeftPartOfStackTraceElement(inputText.substring(0, pos), noMarkup);
        StringTokenizer st = new StringTokenizer(inputText.substring(pos));
        builderContext.append(" ");

        builderContext.append(keyword(st.nextToken(), noMarkup) + " ");
        String pathAndLine = st.nextToken("").trim();
        int lineStart = pathAndLine.indexOf(":line");
        String path = getPath(pathAndLine.substring(0, lineStart));

        st = new StringTokenizer(pathAndLine.substring(lineStart + 6));
        int lineNum = Integer.parseInt(st.nextToken());
        String linkTag = "<a title=\"Open in IDE\" class=\"  dsLinkEnabled\" txt=\"" + path + "\" lne=\"" + lineNum + "\">";

        appendIdeLink(linkTag, path, noMarkup);
        builderContext.append(":" + keyword("line", noMarkup) + " ");
        appendIdeLink(linkTag, "" + lineNum, noMarkup);
        if(st.hasMoreTokens()) {
            builderContext.append(" ");
            builderContext.append(keyword(st.nextToken(),
                noMarkup));
            builderContext.append(" ");
            appendIdeLink(linkTag, st.nextToken(), noMarkup);
        }
    }
    breakLine(noMarkup);
}






public static StackTraceProcessorNetRemoveMarkup create(String s) {
    if (s == null) {
      return new StackTraceProcessorNetRemoveMarkup((Reader) null);
    }

    return new StackTraceProcessorNetRemoveMarkup(new TrailingCharStringReader(s, '\n'));
}

public static String trim(String input) {
    return (input == null?null:input.trim());
}
  

  public StackTraceProcessorNetRemoveMarkup(Reader in) {
    this.zzReader = in;
  }

  public StackTraceProcessorNetRemoveMarkup(InputStream in) {
    this(new InputStreamReader(in));
  }

  private static char [] zzUnpackCMap(String packed) {
    char [] map = new char[0x10000];
    int i = 0;  /* index in packed string  */
    int j = 0;  /* index in unpacked array */
    while (i < 1914) {
      int  count = packed.charAt(i++);
      char value = packed.charAt(i++);
      do map[j++] = value; while (--count > 0);
    }
    return map;
  }


  private boolean zzRefill() throws IOException {

    if (zzStartRead > 0) {
      System.arraycopy(zzBuffer, zzStartRead,
                       zzBuffer, 0,
                       zzEndRead-zzStartRead);
      System.arraycopy(zzFin, zzStartRead,
              zzFin, 0,
              zzEndRead+1-zzStartRead);

      zzEndRead-= zzStartRead;
      zzCurrentPos-= zzStartRead;
      zzMarkedPos-= zzStartRead;
      zzStartRead = 0;
    }

    if (zzCurrentPos >= zzBuffer.length) {
      char newBuffer[] = new char[zzCurrentPos*2];
      boolean newFin[] = new boolean[newBuffer.length+1];
      System.arraycopy(zzBuffer, 0, newBuffer, 0, zzBuffer.length);
      System.arraycopy(zzFin, 0, newFin, 0, zzFin.length);
      zzBuffer = newBuffer;
      zzFin = newFin;
    }

    int numRead = zzReader.read(zzBuffer, zzEndRead,
                                            zzBuffer.length-zzEndRead);

    if (numRead > 0) {
      for(int i = zzEndRead+1; i<numRead+zzEndRead+1; i++) {
        zzFin[i] = false;
      }
      zzEndRead+= numRead;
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


  public final void yyclose() throws IOException {
    zzAtEOF = true;
    zzEndRead = zzStartRead;

    if (zzReader != null)
      zzReader.close();
  }


  public final void yyreset(Reader reader) {
    zzReader = reader;
    zzAtBOL  = true;
    zzAtEOF  = false;
    zzEOFDone = false;
    zzEndRead = zzStartRead = 0;
    zzCurrentPos = zzMarkedPos = 0;
    yycolumn = yychar = yyline = 0;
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
    return new String(zzBuffer, zzStartRead, zzMarkedPos-zzStartRead);
  }


  @Override
  public final char yycharat(int pos) {
    return zzBuffer[zzStartRead+pos];
  }


  public final int yylength() {
    return zzMarkedPos-zzStartRead;
  }


  private void zzScanError(int errorCode) {
    String message;
    try {
      message = ZZ_ERROR_MSG[errorCode];
    }
    catch (ArrayIndexOutOfBoundsException e) {
      message = ZZ_ERROR_MSG[ZZ_UNKNOWN_ERROR];
    }

    throw new Error(message);
  }


  @Override
  public void yypushback(int number)  {
    if ( number > yylength() )
      zzScanError(ZZ_PUSHBACK_2BIG);

    zzMarkedPos -= number;
  }



  @Override
  public Void yylex() throws IOException {
    int zzInput;
    int zzAction;

    int zzCurrentPosL;
    int zzMarkedPosL;
    int zzEndReadL = zzEndRead;
    char [] zzBufferL = zzBuffer;
    char [] zzCMapL = ZZ_CMAP;

    int [] zzTransL = ZZ_TRANS;
    int [] zzRowMapL = ZZ_ROWMAP;
    int [] zzAttrL = ZZ_ATTRIBUTE;

    while (true) {
      zzMarkedPosL = zzMarkedPos;

      zzAction = -1;

      zzCurrentPosL = zzCurrentPos = zzStartRead = zzMarkedPosL;
      zzState = ZZ_LEXSTATE[zzLexicalState];


      {
        while (true) {

          if (zzCurrentPosL < zzEndReadL)
            zzInput = zzBufferL[zzCurrentPosL++];
          else if (zzAtEOF) {
            zzInput = YYEOF;
            break;
          }
          else {
            zzCurrentPos  = zzCurrentPosL;
            zzMarkedPos   = zzMarkedPosL;
            boolean eof = zzRefill();
            zzCurrentPosL  = zzCurrentPos;
            zzMarkedPosL   = zzMarkedPos;
            zzBufferL      = zzBuffer;
            zzEndReadL     = zzEndRead;
            if (eof) {
              zzInput = YYEOF;
              break;
            }
            else {
              zzInput = zzBufferL[zzCurrentPosL++];
            }
          }
          int zzNext = zzTransL[ zzRowMapL[zzState] + zzCMapL[zzInput] ];
          if (zzNext == -1) break;
          zzState = zzNext;

          int zzAttributes = zzAttrL[zzState];
          if ( (zzAttributes & 1) == 1 ) {
            zzAction = zzState;
            zzMarkedPosL = zzCurrentPosL;
            if ( (zzAttributes & 8) == 8 ) break;
          }
        }

      }


      zzMarkedPos = zzMarkedPosL;

      switch (zzAction < 0 ? zzAction : ZZ_ACTION[zzAction]) {
        case  1:
          {
            builderContext.append(characterToStringSafe(yycharat(0)));
          }
        case 17: break;
        case  2:
          {
            builderContext.append("\t");
          }
        case 18: break;
        case  3:
          {
            breakLine(true);
          }
        case 19: break;
        case  4:
          {
            builderContext.append(">");
          }
        case 20: break;
        case  5:
          {
            builderContext.append("<");
          }
        case 21: break;
        case  6:
            {
                 text = null;
            }
        case 22: break;
        case  7:
          {
            builderContext.append("\r");
          }
        case 23: break;
        case  8:
          {
            builderContext.append("&");
          }
        case 24: break;
        case  9:
          {
            builderContext.append("\"");
          }
        case 25: break;
        case 10:
          {
            builderContext.append("'");
          }
        case 26: break;
        case 11:
          {
            yypushback(1);
            try {
              newLineCount+= getText().length();
              for(int i = 0; i<newLineCount; i++) {
                builderContext.append("\n");
              }
              newLineCount = 0;
            } finally {
              text = null;
            }
          }
        case 27: break;
        case 12:
          {

            yypushback(1);
            try {
              newLineCount+= getText().length();
            } finally {
              text = null;
            }
          }
        case 28: break;
        case 13:
          {
            yypushback(2);
            try {
              newLineCount+= getText().length();
            } finally {
              text = null;
            }
          }
        case 29: break;
        case 14:
          {
             try {
                appendPrefix(true);
              } finally {
                text = null;
              }
          }
        case 30: break;
        case 15:
          {
             try {
                builderContext.append(trim(getText()) + "\n");
              } finally {
                text = null;
              }
          }
        case 31: break;
        case 16:
          {
             try {
                appendTraceElement(true);
              } finally { 
                text = null;
              }
          }
        case 32: break;
        default:
          if (zzInput == YYEOF && zzStartRead == zzCurrentPos) {
            zzAtEOF = true;
            return null;
          }
          else {
            zzScanError(ZZ_NO_MATCH);
          }
      }
    }
  }


}
