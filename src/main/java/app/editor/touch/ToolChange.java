/*
 * Pairs an editor tool with an arbitrary value object; both fields stay mutable.
 */
package app.editor.touch;

public final class ToolChange {
    public EditTool2 tool;
    public Object value;

    public ToolChange(EditTool2 tool, Object value) {
        this.tool = tool;
        this.value = value;
    }
}
