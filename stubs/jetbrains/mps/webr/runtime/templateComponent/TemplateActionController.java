/* Stand-in for the host web framework's action controller: not the framework's code. */
package jetbrains.mps.webr.runtime.templateComponent;

public class TemplateActionController {
}
