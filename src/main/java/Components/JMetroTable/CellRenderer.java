/*
 * Renders table cells as the default renderer does, plus a 4-pixel empty margin on the left and
 * right and none above or below.
 */
package Components.JMetroTable;

import javax.swing.BorderFactory;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer of the "metro" table look: plain cells with a small inner margin.
 */
public class CellRenderer extends DefaultTableCellRenderer {

    public CellRenderer() {
        setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
    }
}
