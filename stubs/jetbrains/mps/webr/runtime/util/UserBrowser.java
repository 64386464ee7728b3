/* Stand-in for the host web framework's browser kinds: not the framework's code. */
package jetbrains.mps.webr.runtime.util;

public enum UserBrowser {
  INTERNET_EXPLORER,
  OTHER
}
