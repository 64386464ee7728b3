/*
 * Writes HTML anchor elements into a text builder, for wiki links and mail links. An instance must
 * be set up once with init, which stores the builder, the mobile flag and a base URL lowercased
 * with its scheme removed. appendLink compares each link with that base, and for a link judged
 * external it adds an onclick handler, unless the caller passes noJs. That handler opens the link
 * in a new window with its opener cleared.
 */
package jetbrains.mps.webr.wiki.processor.runtime;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import jetbrains.mps.gtext.runtime.TBaseBuilderContext;

import webr.framework.function.HtmlStringUtil;

public final class LinkAppender {
  private static final String OPENING_TAG_START = "<a href=\"";
  private static final String OPENING_TAG_START_MOBILE = "<a rel=\"external\" href=\"";
  private static final String TAG_END = ">";
  private static final String QUOTE = "\"";
  private static final String MAIL_TO = "mailto:";
  private static final String CLOSING_TAG = "</a>";
  private static final String URL_PROTOCOL_END = "://";

  /**
   * isInitialized tests only this field, so once init has stored a non-null builder a second init
   * throws.
   */
  private TBaseBuilderContext builder = null;
  private boolean mobile = false;
  private String baseUrl = "";


  /**
   * This method should be called before appendLink and appendMailToLink.
   *
   * @param builder builder
   * @param mobile is mobile device used
   * @param baseUrl baseUrl
   */
  public void init(TBaseBuilderContext builder, boolean mobile, String baseUrl) {
    if (isInitialized()) throw new IllegalStateException("LinkAppender already has been initilized");
    this.builder = builder;
    this.mobile = mobile;
    // baseUrl must not be null here, because normalizeBaseUrl calls indexOf on it.
    this.baseUrl = normalizeBaseUrl(baseUrl);
  }

  public boolean isInitialized() {
    return builder != null;
  }

  public void appendLink(String url, String text, boolean noJs) {
    appendHrefForMobile(builder, mobile);
    builder.append(HtmlStringUtil.html(url));
    builder.append(QUOTE);
    // With an empty base URL isExternalLink returns false, so no onclick is written for any link.
    if (isExternalLink(baseUrl, url) && !noJs) {
      builder.append(" onclick=\"");
      builder.append(getNullOpenerOnClickExpression(url));
      builder.append(QUOTE);
    }
    builder.append(TAG_END);
    builder.append(text);
    builder.append(CLOSING_TAG);
  }

  public void appendMailToLink(String url) {
    // The address is escaped once, and that one escaped value is used both as the href after
    // "mailto:" and as the visible text.
    url = HtmlStringUtil.html(url);
    appendHrefForMobile(builder, mobile);
    builder.append(MAIL_TO);
    builder.append(url);
    builder.append(QUOTE);
    builder.append(TAG_END);
    builder.append(url);
    builder.append(CLOSING_TAG);

  }

  private static String normalizeBaseUrl(String inputBaseUrl) {
    int start = inputBaseUrl.indexOf(URL_PROTOCOL_END);
    if (start == -1) {
      return inputBaseUrl.toLowerCase();
    }
    return inputBaseUrl.substring(start + URL_PROTOCOL_END.length()).toLowerCase();
  }

  public static void appendHrefForMobile(TBaseBuilderContext builderContext, boolean mobile) {
    if (mobile) {
      builderContext.append(OPENING_TAG_START_MOBILE);
    } else {
      builderContext.append(OPENING_TAG_START);
    }
  }

  public static boolean isExternalLink(String baseUrl, String currentLinkUrl) {
    if (baseUrl == null || baseUrl.length() <= 0 || currentLinkUrl == null || currentLinkUrl.length() <= 0) {
      return false;
    }
    currentLinkUrl = currentLinkUrl.toLowerCase();
    int startLinkBody = currentLinkUrl.indexOf(URL_PROTOCOL_END);
    // Without "://" the start is set to minus the marker's length, so the comparison below begins
    // at index 0 of the link.
    if (startLinkBody == -1) {
      startLinkBody = 0 - URL_PROTOCOL_END.length();
    }
    return !(currentLinkUrl.startsWith(baseUrl, startLinkBody + URL_PROTOCOL_END.length()));
  }

  public static String getNullOpenerOnClickExpression(String url) {
    StringBuilder sb = new StringBuilder();
    sb.append("window.open(");

    //setting new value for url after encoding
    try {
      // decodeURIComponent does not turn '+' back into a space
      url = URLEncoder.encode(url, "UTF-8").replace("+", "%20");
      sb.append("window.decodeURIComponent('");
      sb.append(url);
      sb.append("')");
    } catch (UnsupportedEncodingException ex) {
      url = HtmlStringUtil.html(url);
      sb.append("'");
      sb.append(url);
      sb.append("'");
    }
    // Clearing opener keeps the new window from reaching this one, and returning false stops the
    // browser from also following the href.
    sb.append(", '_blank').opener=null; return false;");
    return sb.toString();
  }
}
