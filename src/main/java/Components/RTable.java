/*
 * Extends JTable so that, when a cell editor is a text component, its whole text is selected as
 * editing starts. Two setters switch this on separately for edits begun by mouse and for edits
 * begun by any other event, such as a key press. Both are off until set.
 */
package Components;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

/**
 * A JTable whose editor text is all selected when editing starts, by mouse or by key.
 */
public class RTable extends JTable {

    private boolean selectAllForEdit;
    private boolean selectAllForKeyEvent;

    public void setSelectAllForEdit(boolean selectAllForEdit) {
        this.selectAllForEdit = selectAllForEdit;
    }

    public void setSelectAllForKeyEvent(boolean selectAllForKeyEvent) {
        this.selectAllForKeyEvent = selectAllForKeyEvent;
    }

    @Override
    public boolean editCellAt(int row, int column, EventObject e) {
        boolean editando = super.editCellAt(row, column, e);
        // Only a text editor whose edit actually started is touched; checkbox or combo editors and
        // refused edits pass through unchanged.
        if (editando && getEditorComponent() instanceof JTextComponent) {
            final JTextComponent editor = (JTextComponent) getEditorComponent();
            if (e instanceof MouseEvent) {
                if (selectAllForEdit) {
                    // the click itself places the caret, so the selection follows it
                    SwingUtilities.invokeLater(editor::selectAll);
                }
            } else if (selectAllForKeyEvent) {
                // A key-started edit has no click to move the caret, so selecting at once is
                // enough. A null event, as from editCellAt(row, column), also takes this branch.
                editor.selectAll();
            }
        }
        return editando;
    }
}
