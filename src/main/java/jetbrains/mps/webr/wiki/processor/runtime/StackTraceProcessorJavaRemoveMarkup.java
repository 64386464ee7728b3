package jetbrains.mps.webr.wiki.processor.runtime;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public final class StackTraceProcessorJavaRemoveMarkup extends BaseProcessor {

  public static final int YYEOF = -1;

  private static final int BUFFER_SIZE = 128;

  public static final int PATH = 2;
  public static final int MODULE = 4;
  public static final int YYINITIAL = 0;

  private static final int[] LEXICAL_STATES = {
          0, 0, 1, 1, 2, 2
  };

  private static final String CMAP_PACKED =
          "\t\u0014\u0001\u0016\u0001\u0001\u0002\u001c\u0001\u0015\u000e\u0014\u0004\u0013\u0001" +
                  "\u0002\u0001\0\u0001\u0018\u0001\0\u0001\u0005\u0001\0\u0001\u0017\u0001\u0019" +
                  "\u0001\t\u0001\n\u0004\0\u0001\u0006\u0001\0\n\u0012\u0001\u0011\u0001\0\u0001" +
                  "\u0007\u0001\0\u0001\b\u0002\0\u001a\u0005\u0004\0\u0001\u0005\u0001\0\u0001" +
                  "\u0003\u0001\u0005\u0001\u000f\u0006\u0005\u0001\u000b\u0001\r\u0001\u0010\u0006" +
                  "\u0005\u0001\u000e\u0001\u0004\u0001\u0005\u0001\f\u0004\u0005\u0004\0\u0006" +
                  "\u0005\u0001\u001b\u001a\u0005\u0002\0\u0004\u0005\u0004\0\u0001\u0005\u0002" +
                  "\0\u0001\u0005\u0007\0\u0001\u0005\u0004\0\u0001\u0005\u0005\0\u0017\u0005\u0001" +
                  "\0\u001f\u0005\u0001\0\u01ca\u0005\u0004\0\f\u0005\u000e\0\u0005\u0005\u0007" +
                  "\0\u0001\u0005\u0001\0\u0001\u0005\u0011\0u\u0005\u0001\0\u0002\u0005\u0002" +
                  "\0\u0004\u0005\b\0\u0001\u0005\u0001\0\u0003\u0005\u0001\0\u0001\u0005\u0001" +
                  "\0\u0014\u0005\u0001\0S\u0005\u0001\0\u008b\u0005\u0001\0\u0005\u0005\u0002" +
                  "\0\u009e\u0005\t\0&\u0005\u0002\0\u0001\u0005\u0007\0'\u0005\t\0-\u0005\u0001" +
                  "\0\u0001\u0005\u0001\0\u0002\u0005\u0001\0\u0002\u0005\u0001\0\u0001\u0005\b" +
                  "\0\u001b\u0005\u0005\0\u0003\u0005\r\0\u0004\u0005\u0007\0\u0001\u0005\u0004" +
                  "\0\u000b\u0005\u0005\0@\u0005\n\u0012\u0004\0f\u0005\u0001\0\t\u0005\u0001\0" +
                  "\n\u0005\u0001\0\u0006\u0005\n\u0012\u0003\u0005\u0002\0\u0001\u0005\u000f\0" +
                  "<\u0005\u0002\0e\u0005\u000e\0\n\u0012,\u0005\u0004\0\u0001\u0005\u0005\0.\u0005" +
                  "\u0012\0\u001c\u0005\u00a4\0d\u0005\u0002\0\n\u0012\u0001\0\u0007\u0005\u0001" +
                  "\0\u0007\u0005\u0001\0\u0003\u0005\u0001\0\b\u0005\u0002\0\u0002\u0005\u0002" +
                  "\0\u0016\u0005\u0001\0\u0007\u0005\u0001\0\u0001\u0005\u0003\0\u0004\u0005\u0002" +
                  "\0\t\u0005\u0002\0\u0002\u0005\u0002\0\u0004\u0005\b\0\u0001\u0005\u0004\0\u0002" +
                  "\u0005\u0001\0\u0005\u0005\u0002\0\n\u0012\u0004\u0005\u0007\0\u0001\u0005\u0005" +
                  "\0\u0003\u0005\u0001\0\u0006\u0005\u0004\0\u0002\u0005\u0002\0\u0016\u0005\u0001" +
                  "\0\u0007\u0005\u0001\0\u0002\u0005\u0001\0\u0002\u0005\u0001\0\u0002\u0005\u0002" +
                  "\0\u0001\u0005\u0001\0\u0005\u0005\u0004\0\u0002\u0005\u0002\0\u0003\u0005\u0003" +
                  "\0\u0001\u0005\u0007\0\u0004\u0005\u0001\0\u0001\u0005\u0007\0\n\u0012\u0006" +
                  "\u0005\u000b\0\u0003\u0005\u0001\0\t\u0005\u0001\0\u0003\u0005\u0001\0\u0016" +
                  "\u0005\u0001\0\u0007\u0005\u0001\0\u0002\u0005\u0001\0\u0005\u0005\u0002\0\n" +
                  "\u0005\u0001\0\u0003\u0005\u0001\0\u0003\u0005\u0002\0\u0001\u0005\u000f\0\u0004" +
                  "\u0005\u0002\0\n\u0012\u0001\0\u0001\u0005\u000f\0\u0003\u0005\u0001\0\b\u0005" +
                  "\u0002\0\u0002\u0005\u0002\0\u0016\u0005\u0001\0\u0007\u0005\u0001\0\u0002\u0005" +
                  "\u0001\0\u0005\u0005\u0002\0\t\u0005\u0002\0\u0002\u0005\u0002\0\u0003\u0005" +
                  "\b\0\u0002\u0005\u0004\0\u0002\u0005\u0001\0\u0005\u0005\u0002\0\n\u0012\u0001" +
                  "\0\u0001\u0005\u0010\0\u0002\u0005\u0001\0\u0006\u0005\u0003\0\u0003\u0005\u0001" +
                  "\0\u0004\u0005\u0003\0\u0002\u0005\u0001\0\u0001\u0005\u0001\0\u0002\u0005\u0003" +
                  "\0\u0002\u0005\u0003\0\u0003\u0005\u0003\0\f\u0005\u0004\0\u0005\u0005\u0003" +
                  "\0\u0003\u0005\u0001\0\u0004\u0005\u0002\0\u0001\u0005\u0006\0\u0001\u0005\u000e" +
                  "\0\n\u0012\t\0\u0001\u0005\u0007\0\u0003\u0005\u0001\0\b\u0005\u0001\0\u0003" +
                  "\u0005\u0001\0\u0017\u0005\u0001\0\n\u0005\u0001\0\u0005\u0005\u0003\0\b\u0005" +
                  "\u0001\0\u0003\u0005\u0001\0\u0004\u0005\u0007\0\u0002\u0005\u0001\0\u0002\u0005" +
                  "\u0006\0\u0004\u0005\u0002\0\n\u0012\u0012\0\u0002\u0005\u0001\0\b\u0005\u0001" +
                  "\0\u0003\u0005\u0001\0\u0017\u0005\u0001\0\n\u0005\u0001\0\u0005\u0005\u0002" +
                  "\0\t\u0005\u0001\0\u0003\u0005\u0001\0\u0004\u0005\u0007\0\u0002\u0005\u0007" +
                  "\0\u0001\u0005\u0001\0\u0004\u0005\u0002\0\n\u0012\u0001\0\u0002\u0005\u000f" +
                  "\0\u0002\u0005\u0001\0\b\u0005\u0001\0\u0003\u0005\u0001\0)\u0005\u0002\0\b" +
                  "\u0005\u0001\0\u0003\u0005\u0001\0\u0005\u0005\b\0\u0001\u0005\b\0\u0004\u0005" +
                  "\u0002\0\n\u0012\n\0\u0006\u0005\u0002\0\u0002\u0005\u0001\0\u0012\u0005\u0003" +
                  "\0\u0018\u0005\u0001\0\t\u0005\u0001\0\u0001\u0005\u0002\0\u0007\u0005\u0003" +
                  "\0\u0001\u0005\u0004\0\u0006\u0005\u0001\0\u0001\u0005\u0001\0\b\u0005\u0012" +
                  "\0\u0002\u0005\r\0:\u0005\u0004\0\u0010\u0005\u0001\0\n\u0012'\0\u0002\u0005" +
                  "\u0001\0\u0001\u0005\u0002\0\u0002\u0005\u0001\0\u0001\u0005\u0002\0\u0001\u0005" +
                  "\u0006\0\u0004\u0005\u0001\0\u0007\u0005\u0001\0\u0003\u0005\u0001\0\u0001\u0005" +
                  "\u0001\0\u0001\u0005\u0002\0\u0002\u0005\u0001\0\r\u0005\u0001\0\u0003\u0005" +
                  "\u0002\0\u0005\u0005\u0001\0\u0001\u0005\u0001\0\u0006\u0005\u0002\0\n\u0012" +
                  "\u0002\0\u0002\u0005\"\0\u0001\u0005\u0017\0\u0002\u0005\u0006\0\n\u0012\u000b" +
                  "\0\u0001\u0005\u0001\0\u0001\u0005\u0001\0\u0001\u0005\u0004\0\n\u0005\u0001" +
                  "\0$\u0005\u0004\0\u0014\u0005\u0001\0\u0012\u0005\u0001\0$\u0005\t\0\u0001\u0005" +
                  "9\0@\u0005\n\u0012\u0006\0@\u0005\n\u0012\u0004\u0005\u0002\0&\u0005\n\0+\u0005" +
                  "\u0001\0\u0001\u0005\u0003\0\u0149\u0005\u0001\0\u0004\u0005\u0002\0\u0007\u0005" +
                  "\u0001\0\u0001\u0005\u0001\0\u0004\u0005\u0002\0)\u0005\u0001\0\u0004\u0005" +
                  "\u0002\0!\u0005\u0001\0\u0004\u0005\u0002\0\u0007\u0005\u0001\0\u0001\u0005" +
                  "\u0001\0\u0004\u0005\u0002\0\u000f\u0005\u0001\09\u0005\u0001\0\u0004\u0005" +
                  "\u0002\0C\u0005\u0002\0\u0003\u0005 \0\u0010\u0005\u0010\0U\u0005\f\0\u026c" +
                  "\u0005\u0002\0\u0011\u0005\u0001\0\u001a\u0005\u0005\0K\u0005\u0003\0\u0003" +
                  "\u0005\u000f\0\r\u0005\u0001\0\u0007\u0005\u000b\0\u0015\u0005\u000b\0\u0014" +
                  "\u0005\f\0\r\u0005\u0001\0\u0003\u0005\u0001\0\u0002\u0005\f\0T\u0005\u0003" +
                  "\0\u0001\u0005\u0003\0\u0003\u0005\u0002\0\n\u0012!\0\u0003\u0005\u0002\0\n" +
                  "\u0012\u0006\0X\u0005\b\0+\u0005\u0005\0F\u0005\n\0\u001d\u0005\u0003\0\f\u0005" +
                  "\u0004\0\f\u0005\n\0\n\u0012\u001e\u0005\u0002\0\u0005\u0005\u000b\0,\u0005" +
                  "\u0004\0\u001a\u0005\u0006\0\n\u0012&\0\u001c\u0005\u0004\0?\u0005\u0001\0\u001d" +
                  "\u0005\u0002\0\u0001\u0005\n\u0012\u0006\0\n\u0012\r\0\u0001\u0005X\0L\u0005" +
                  "\u0004\0\n\u0012\u0011\0\t\u0005\f\0+\u0005\u0003\0\u0002\u0005\n\u0012\u0006" +
                  "\u00004\u0005\f\08\u0005\b\0\n\u0012\u0003\0\u0003\u0005\n\u0012$\u0005R\0\u0003" +
                  "\u0005\u0001\0\u001f\u0005\r\0\u00e7\u0005\u0015\0\u011a\u0005\u0002\0\u0006" +
                  "\u0005\u0002\0&\u0005\u0002\0\u0006\u0005\u0002\0\b\u0005\u0001\0\u0001\u0005" +
                  "\u0001\0\u0001\u0005\u0001\0\u0001\u0005\u0001\0\u001f\u0005\u0002\u00005\u0005" +
                  "\u0001\0\u0007\u0005\u0001\0\u0001\u0005\u0003\0\u0003\u0005\u0001\0\u0007\u0005" +
                  "\u0003\0\u0004\u0005\u0002\0\u0006\u0005\u0004\0\r\u0005\u0005\0\u0003\u0005" +
                  "\u0001\0\u0007\u0005\u000e\0\u0005\u0005\u0018\0\u0002\u001a\u0005\u0005\u0010" +
                  "\0\u0002\u0005\u0013\0\u0001\u0005\u000b\0\u0005\u0005\u0005\0\u0006\u0005\u0001" +
                  "\0\u0001\u0005\r\0\u0001\u0005\u0010\0\r\u0005\u0003\0\u001a\u0005\u0016\0\r" +
                  "\u0005\u0004\0\u0001\u0005\u0003\0\f\u0005\u0011\0\u0001\u0005\u0004\0\u0001" +
                  "\u0005\u0002\0\n\u0005\u0001\0\u0001\u0005\u0003\0\u0005\u0005\u0006\0\u0001" +
                  "\u0005\u0001\0\u0001\u0005\u0001\0\u0001\u0005\u0001\0\u0004\u0005\u0001\0\u000b" +
                  "\u0005\u0002\0\u0004\u0005\u0005\0\u0005\u0005\u0004\0\u0001\u0005\u0011\0)" +
                  "\u0005\u0a77\0/\u0005\u0001\0/\u0005\u0001\0\u0085\u0005\u0006\0\u0007\u0005" +
                  "\u000e\0&\u0005\n\u00006\u0005\t\0\u0001\u0005\u000f\0\u0018\u0005\t\0\u0007" +
                  "\u0005\u0001\0\u0007\u0005\u0001\0\u0007\u0005\u0001\0\u0007\u0005\u0001\0\u0007" +
                  "\u0005\u0001\0\u0007\u0005\u0001\0\u0007\u0005\u0001\0\u0007\u0005\u0001\0 \u0005" +
                  "/\0\u0001\u0005\u01d5\0\u0003\u0005\u0019\0\u000f\u0005\u0001\0\u0005\u0005" +
                  "\u0002\0\u0005\u0005\u0004\0V\u0005\u0002\0\u0002\u0005\u0002\0\u0003\u0005" +
                  "\u0001\0Z\u0005\u0001\0\u0004\u0005\u0005\0)\u0005\u0003\0^\u0005\u0011\0\u001b" +
                  "\u00055\0\u0010\u0005\u0200\0\u19b6\u0005J\0\u51cc\u00054\0\u048d\u0005C\0." +
                  "\u0005\u0002\0\u010d\u0005\u0003\0\u0010\u0005\n\u0012\u0002\u0005\u0014\u0000" +
                  "0\u0005\f\0\u0002\u0005\u0001\0\u0019\u0005\b\0R\u0005%\0\t\u0005\u0002\0g\u0005" +
                  "\u0002\0\u0004\u0005\u0001\0\u0002\u0005\u000e\0\n\u0005P\0.\u0005\u0010\0\u0001" +
                  "\u0005\u0007\u00004\u0005\f\0E\u0005\u000b\0\n\u0012\u0006\0\u0018\u0005\u0003" +
                  "\0\u0001\u0005\u0004\0\n\u0012$\u0005\u0002\0$\u0005\f\0\u001d\u0005\u0003\0" +
                  "A\u0005\u000e\0\u0001\u0005\n\u0012&\u00007\u0005\t\0\u000e\u0005\u0002\0\n" +
                  "\u0012\u0006\0\u0017\u0005\u0003\0\u0002\u0005\u0004\0C\u0005\u0018\0\u0003" +
                  "\u0005#\0\u0006\u0005\u0002\0\u0006\u0005\u0002\0\u0006\u0005\t\0\u0007\u0005" +
                  "\u0001\0\u0007\u0005\u0091\0+\u0005\u0001\0\u0002\u0005\u0002\0\n\u0012\u0006" +
                  "\0\u2ba4\u0005\f\0\u0017\u0005\u0004\u00001\u0005\u2104\0\u012e\u0005\u0002" +
                  "\0>\u0005\u0002\0j\u0005&\0\u0007\u0005\f\0\u0005\u0005\u0005\0\f\u0005\u0001" +
                  "\0\r\u0005\u0001\0\u0005\u0005\u0001\0\u0001\u0005\u0001\0\u0002\u0005\u0001" +
                  "\0\u0002\u0005\u0001\0l\u0005!\0\u016b\u0005\u0012\0@\u0005\u0002\u00006\u0005" +
                  "(\0\r\u0005\u0003\0\u0010\u0005\u0010\0\u0007\u0005\f\0\u0002\u0005\u0018\0" +
                  "\u0003\u0005\u0019\0\u0001\u0005\u0006\0\u0005\u0005\u0001\0\u0087\u0005\u0002" +
                  "\0\u0001\u0005\u0004\0\u0001\u0005\u000b\0\n\u0012\u0007\0\u001a\u0005\u0004" +
                  "\0\u0001\u0005\u0001\0\u001a\u0005\u000b\0Y\u0005\u0003\0\u0006\u0005\u0002" +
                  "\0\u0006\u0005\u0002\0\u0006\u0005\u0002\0\u0003\u0005\u0003\0\u0002\u0005\u0003" +
                  "\0\u0002\u0005\u0012\0\u0003\u0005\u0004\0";

  private static final char[] CMAP = unpackCMap(CMAP_PACKED);

  private static final int ACTIONS [] = unpackActions();

  private static final String ACTION_PACKED = "\u0003\0\u0001\u0001\u0001\u0002\u0001\u0003\u0001\u0004\u0001" +
          "\u0005\u0001\u0006\u0001\u0007\u0001\b\u0001\t\u0001\n\u0003\u000b\u0001\f" +
          "\u0001\r\u0002\f\u0002\r\u0005\0\u0001\u000e\u0001\0\u0001\u000f\n\0\u0001" +
          "\u0010\u0003\0\u0001\u0011";

  private static int[] unpackActions() {
    int size = 45;
    int[] result = new int[size];
    int offset = 0;
    offset = unpackActions(ACTION_PACKED, offset, result);
    return result;
  }

  private static int unpackActions(String packed,  int offset,  int[] result) {
    /*
     * The packed string consists of pairs of two characters,
     * the first one gives the repeat count, the second one
     * the value of the action.
     */
    int i = 0; /* index in packed string  */
    int j = offset; /* index in unpacked array */
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      do result[j++] = value; while (--count > 0);
    }
    return j;
  }

  private static final  int[] ROW_MAP = unpackRowMap();

  private static final String ROW_MAP_PACKED = "\0\0\0\u001d\0:\0W\0t\0W\0W\0W\0W\0W\0W\0W\0W\0W\0\u0091" +
          "\0\u00ae\0W\0t\0\u00cb\0\u00e8\0\u0105\0W\0\u0122\0\u013f\0\u00cb\0\u00e8\0\u015c" +
          "\0W\0\u0179\0\u0196\0\u01b3\0\u01d0\0\u01ed\0\u020a\0\u0227\0\u0244\0\u0261\0" +
          "\u027e\0\u029b\0\u02b8\0\u0122\0\u02d5\0\u02f2\0\u030f\0W";

  private static int[] unpackRowMap() {
    int size = 45;
    int[] result = new int[size];
    int offset = 0;
    offset = unpackRowMap(ROW_MAP_PACKED, offset, result);
    return result;
  }

  private static int unpackRowMap(String packed, int offset, int[] result) {
    int i = 0;  /* index in packed string  */
    int j = offset;  /* index in unpacked array */
    int l = packed.length();
    while (i < l) {
      int high = packed.charAt(i++) << 16;
      result[j++] = high | packed.charAt(i++);
    }
    return j;
  }

  private static final int TRANSITIONS[] = unpackTransitions();

  private static final String TRANS_PACKED = "\u0001\004\001\005\005\004\001\006\001\007\n\004\002\b\001\t\001" +
          "\n\001\u000b\001\f\001\r\002\004\001\b\t\016\001\u000f$\016\001\u0010\u000b\016" +
          "\035\0\001\021\001\022\001\023\001\024\021\021\001\025\001\023\003\021\003\026" +
          "\n\027\001\0\022\027\022\0\001\030\f\0\001\031\001\032\022\0\001\031\n\0\001\033" +
          "\031\0\001\034\033\0\006\027\001\035\003\027\001\0\022\027\n\0\001\036\007\0\001" +
          "\030\013\0\002\037\023\0\001\037\006\0\006\027\001\035\003\027\001\0\001 \001\027" +
          "\001" +
          "!\001\"\016\027\002\0\001\036\023\0\001\036\007\0\002\037\003#\005\0\006#\001\0" +
          "\001#\001\0\001#\001\0\001\037\004\0\001#\001\0\003\027\001$\002\027\001\035\003" +
          "\027\001\0\026\027\001%\001\027\001\035\003\027\001\0\030\027\001\035\003\027" +
          "\001\0\004\027\001&\r\027\003\0\003#\001'\004\0\006#\001\0\001#\001\0\001#\006" +
          "\0\001#\001\0\006\027\001\035\003\027\001\0\001\027\001" +
          "(\026\027\001\035\003\027\001\0\006\027\001)\016\027\001*\002\027\001\035\003" +
          "\027\001\0\022\027\003\0\003+\001\0\002,\002\0\006+\001\0\001+\001\0\001+\006\0" +
          "\001+\001\0\003\027\001%\002\027\001\035\003\027\001\0\030\027\001\035\003\027" +
          "\001\0\005\027\001(\f\027\003\0\003+\001'\002,\001-\001\0\006+\001\0\001+\001\0" +
          "\001+\006\0\001+\004\0\003,\001\0\002,\001-\001\0\006,\001\0\001,\001\0\001,\006" +
          "\0\001,\001\0";

  private static int[] unpackTransitions() {
    int size = 812;
    int[] result = new int[size];
    int offset = 0;
    offset = unpackTransitions(TRANS_PACKED, offset, result);
    return result;
  }

  private static int unpackTransitions(String packed, int offset, int[] result) {
    int i = 0;  /* index in packed string  */
    int j = offset;  /* index in unpacked array */
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      value--;
      do result[j++] = value; while (--count > 0);
    }
    return j;
  }

  private static final int UNKNOWN_ERROR = 0;
  private static final int NO_MATCH = 1;
  private static final int PUSHBACK_2BIG = 2;

  private static final String[] ERROR_MESSAGES = {
          "Unkown internal scanner error",
          "Error: could not match input",
          "Error: pushback value was too large"
  };

  private static final int[] ATTRIBUTES = unpackAttributes();

  private static final String ATTRIBUTE_PACKED =
          "\003\0\001\t\001\001\t\t\002\001\001\t\004\001\001\t\005\0\001\t\001\0\001\001" +
                  "\n\0\001\001\003\0\001\t";

  private static int[] unpackAttributes() {
    int size = 45;
    int[] result = new int[size];
    int offset = 0;
    offset = unpackAttributes(ATTRIBUTE_PACKED, offset, result);
    return result;
  }

  private static int unpackAttributes(String packed, int offset, int[] result) {
    /*
     * The packed string consists of pairs of two characters,
     * the first one gives the repeat count, the second one
     * the value of the attribute.
     */
    int i = 0; /* index in packed string  */
    int j = offset; /* index in unpacked array */
    int l = packed.length();
    while (i < l) {
      int count = packed.charAt(i++);
      int value = packed.charAt(i++);
      do result[j++] = value; while (--count > 0);
    }
    return j;
  }
  private Reader reader;
  private int state;
  private int lexicalState = YYINITIAL;
  private char[] buffer = new char[BUFFER_SIZE];
  private int markedPos;
  private int currentPos;
  private int startRead;
  private int endRead;
  private int lineNumber;
  private int charNumber;
  private int columnNumber;
  private boolean atLineStart =  true;

  private boolean atEof;
  private boolean eofDone;
  private boolean[] finFlags = new boolean[BUFFER_SIZE+1];
  private Log log = LogFactory.getLog(StackTraceProcessorJavaRemoveMarkup.class);

  private java.lang.String path;
  private java.lang.String module;
  private java.lang.String tab = "&nbsp;";
  private int newLineCount;
  private boolean liveModePreview = false;

  public IWikiProcessor clone(String value) {
    return StackTraceProcessorJavaRemoveMarkup.create(value);
  }

  protected boolean readerNotExists() {
    return reader == null;
  }

  private String yytext(int prefixOffs, int postfixOffs) {
    return new String(this.buffer, this.startRead+prefixOffs, this.markedPos-this.startRead-postfixOffs-prefixOffs);
  }

  public StackTraceProcessorJavaRemoveMarkup setLivePreviewMode(boolean value) {
    return this;
  }

  public String extractPath(String stackTraceLinePart){
    int i = 1;
    while(stackTraceLinePart.charAt(i++)!='t'){};
    while(stackTraceLinePart.charAt(i++)==' '){};
    i--;
    int end;
    end = stackTraceLinePart.indexOf('$');
  	if (end == -1){
  	  end = stackTraceLinePart.lastIndexOf('.');
	}
    return stackTraceLinePart.substring(i,end).replace('.','/');
  }


  public static StackTraceProcessorJavaRemoveMarkup create(String s) {
    if (s == null) {
      return new StackTraceProcessorJavaRemoveMarkup((Reader)null);
    } else {
      return new StackTraceProcessorJavaRemoveMarkup(new TrailingCharStringReader(s,'\n'));
    }
  }


  public StackTraceProcessorJavaRemoveMarkup(Reader in) {
    this.reader = in;
  }

  public StackTraceProcessorJavaRemoveMarkup(InputStream in) {
    this(new InputStreamReader(in));
  }

  private static char[] unpackCMap(String packed) {
    char[] map = new char[0x10000];
    int i = 0;  /* index in packed string  */
    int j = 0;  /* index in unpacked array */
    while (i < 1900) {
      int  count = packed.charAt(i++);
      char value = packed.charAt(i++);
      do map[j++] = value; while (--count > 0);
    }
    return map;
  }
  private boolean refill() throws IOException{
    /* first: make room (if you can) */
    if (this.startRead > 0) {
      System.arraycopy(this.buffer, this.startRead,
              this.buffer, 0,
              this.endRead-this.startRead);
      System.arraycopy(this.finFlags, this.startRead,
              this.finFlags, 0,
              this.endRead+1-this.startRead);

      /* translate stored positions */
      this.endRead-= this.startRead;
      this.currentPos-= this.startRead;
      this.markedPos-= this.startRead;
      this.startRead = 0;
    }

    /* is the buffer big enough? */
    if (this.currentPos >= this.buffer.length) {
      /* if not: blow it up */
      char[] newBuffer = new char[this.currentPos * 2];
      boolean[] newFin = new boolean[newBuffer.length + 1];
      System.arraycopy(this.buffer, 0, newBuffer, 0, this.buffer.length);
      System.arraycopy(this.finFlags, 0, newFin, 0, this.finFlags.length);

      this.buffer = newBuffer;
      this.finFlags = newFin;
    }

    /* finally: fill the buffer with new input */
    int numRead = reader.read(this.buffer, this.endRead, this.buffer.length-this.endRead);

    if (numRead > 0) {
      for(int i = this.endRead + 1; i < numRead + this.endRead + 1; i++){
        finFlags[i] = false;
      }
      this.endRead+= numRead;
      return false;
    }
    // unlikely but not impossible: read 0 characters, but not at end of stream
    if (numRead == 0) {
      int c = this.reader.read();
      if (c == -1) {
        return true;
      } else {
        this.buffer[this.endRead++] = (char) c;
        this.finFlags[this.endRead] = false;
        return false;
      }
    }


    return true;
  }


  public final void yyclose() throws IOException {
    this.atEof = true;            /* indicate end of file */
    this.endRead = this.startRead;  /* invalidate buffer    */

    if (this.reader != null) {
      this.reader.close();
    }
  }


  public final void yyreset(Reader reader) {
    this.reader = reader;
    this.atLineStart =  true;
    this.atEof = false;
    this.eofDone = false;
    this.startRead = 0;
    this.endRead = 0;
    this.markedPos = 0;
    this.currentPos = 0;
    this.columnNumber = 0;
    this.charNumber = 0;
    this.lineNumber = 0;
    this.lexicalState = YYINITIAL;
  }


  public final int yystate() {
    return this.lexicalState;
  }


  public final void yybegin(int newState) {
    this.lexicalState = newState;
  }


  public final String yytext() {
    return new String( this.buffer, this.startRead, this.markedPos-this.startRead );
  }


  public final char yycharat(int position) {
    return this.buffer[this.startRead+position];
  }

  public final int yylength() {
    return this.markedPos-this.startRead;
  }

  private void scanError(int errorCode) {
    String message;
    try {
      message = ERROR_MESSAGES[errorCode];
    }
    catch (ArrayIndexOutOfBoundsException e) {
      message = ERROR_MESSAGES[UNKNOWN_ERROR];
    }

    throw new Error(message);
  }

  public void yypushback(int number)  {
    if ( number > yylength() ) {
      scanError(PUSHBACK_2BIG);
    }
    this.markedPos -= number;
  }


  public Void yylex() throws IOException {
    int    currentState;
    int    nextState;
    int    input;
    char[] bufferLocal = this.buffer;
    char[] cmapLocal = CMAP;

    int[] transitionsLocal = TRANSITIONS;
    int[] rowMapLocal = ROW_MAP;
    int[] attributesLocal = ATTRIBUTES;

    int localEndRead = this.endRead;

    while (true) {

      int localMarkedPos = this.markedPos;
      int action = -1;
      this.startRead = localMarkedPos;
      this.currentPos = localMarkedPos;
      currentState = this.state = LEXICAL_STATES[this.lexicalState];
      int localCurrentPos = localMarkedPos;

      while (true) {
        if (localCurrentPos < localEndRead) {
          input = bufferLocal[localCurrentPos++];
        }
        else if (this.atEof) {
          input = -1;
          break;
        }
        else {
          this.currentPos = localCurrentPos;
          this.markedPos = localMarkedPos;
          boolean eof = this.refill();
          localCurrentPos = this.currentPos;
          localMarkedPos = this.markedPos;
          bufferLocal = this.buffer;
          localEndRead = this.endRead;
          if (eof) {
            input = -1;
            break;
          }
          input = bufferLocal[localCurrentPos++];
        }
        {
        	 nextState = transitionsLocal[rowMapLocal[currentState]+cmapLocal[input]];
        }

        if (nextState == -1) break;
        currentState = nextState;
        this.state = currentState;
        int currentAttributes = attributesLocal[currentState];

        if ( (currentAttributes & 1) == 1 ) {

          action = currentState;
          localMarkedPos = localCurrentPos;
          if ( (currentAttributes & 8) == 8 ) {
            break;
          }
        }
      }

      // store back cached position
      this.markedPos = localMarkedPos;

      switch (action<0 ? action : ACTIONS[action]) {

        case 1:
        { this.builderContext.append(BaseProcessor.characterToStringSafe(yycharat(0)));
        }
        case 34: break;

        case 2:
        { this.builderContext.append("\n");
        }
        case 35: break;

        case 3:
        { this.builderContext.append("<");
        }
        case 36: break;

        case 4:
        { this.builderContext.append(">");
        }
        case 37: break;

        case 5:
        { this.text = null;
        }
        case 38: break;

        case 6:
        { this.builderContext.append("\r");
        }
        case 39: break;

        case 7:
        { this.builderContext.append("\t");
        }
        case 40: break;

        case 8:
        { this.builderContext.append("&");
        }
        case 41: break;

        case 9:
        { this.builderContext.append("\"");
        }
        case 42: break;

        case 10:
        { this.builderContext.append("'");
        }
        case 43: break;

        case 11:
        { try {
        this.builderContext.append(getText());
      		endState();
        } finally {
          this.text = null;
        }
        }
        case 44: break;

        case 12:
        { yypushback(1); try {
        newLineCount += getText().length();
      	  for(int i = 0; i < newLineCount; i++) {
        this.builderContext.append("\n");
      	  }
      	newLineCount = 0;
        } finally {
          this.text = null;
        }
        }
        case 45: break;

        case 13:
        { yypushback(1); try {
        newLineCount += getText().length();
        } finally {
          this.text = null;
        }
        }
        case 46: break;

        case 14:
        { yypushback(2); try {
        newLineCount += getText().length();
        } finally {
          this.text = null;
        }
        }
        case 47: break;

        case 15:
        { try {
        this.builderContext.append(getText());
      	    endState();
        endState();
        } finally {
          this.text = null;
        }
        }
        case 48: break;

        case 16:
        { yypushback(1); try {
        beginState(MODULE);
      	    this.builderContext.append(getText());
        } finally {
          this.text = null;
        }
        }
        case 49: break;

        case 17:
        { yypushback(1); try {
        this.builderContext.append(getText());
        beginState(PATH);
        } finally {
          this.text = null;
        }
        }
        case 50: break;

        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 23:
        case 24:
        case 25:
        case 26:
        case 27:
        case 28:
        case 29:
        case 30:
        case 31:
        case 32:
        case 33:
        {
        }
        case 51: break;

        default:
          // at the end of input no token is emitted, otherwise the input cannot be matched
          if (input == YYEOF && this.startRead == this.currentPos) {
            this.atEof = true;
            return null;
          }
          else {
            scanError(NO_MATCH);
          }
      }
    }
  }


}
