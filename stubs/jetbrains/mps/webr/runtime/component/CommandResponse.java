/* Stand-in for the host web framework's command response: not the framework's code. */
package jetbrains.mps.webr.runtime.component;

/**
 * What the browser is told to do with an element: "refresh" it with the html, or "unload" it.
 */
public record CommandResponse(String command, String elementId, String html) {
}
