/* Stand-in for the host web framework's text builder: not the framework's code. */
package jetbrains.mps.gtext.runtime;

public class TBaseBuilderContext {
  protected StringBuilder out = new StringBuilder();
  private int indent;

  public void append(String s) {
    out.append(s);
  }

  public void appendNewLine() {
    out.append('\n');
  }

  public void appendIndent() {
    for (int i = 0; i < indent; i++) {
      out.append("  ");
    }
  }

  public void increaseIndent() {
    indent++;
  }

  public void decreaseIndent() {
    indent--;
  }

  @Override
  public String toString() {
    return out.toString();
  }
}
