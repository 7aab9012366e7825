/*
 * Renders a cell bold or plain according to a flag kept in another model column of the same row,
 * so rows can be marked without the flag being shown.
 */
package Components.JTableRender;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Cell renderer that reads the row's flag in a (hidden) model column: rows flagged 1 are plain,
 * any other flag is shown in bold.
 */
public class RenderTelefono extends DefaultTableCellRenderer {

    private final int columnaFlag;

    public RenderTelefono(int columnaFlag) {
        this.columnaFlag = columnaFlag;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The view row is converted to the model row, so the flag stays with its row when the
        // table is sorted or filtered. columnaFlag is a model index, so that column can be absent
        // from the view.
        Object flag = table.getModel().getValueAt(table.convertRowIndexToModel(row), columnaFlag);
        // Because the comparison is on text, an Integer 1 or the string "1" gives plain, while
        // null, 0 or any other value gives bold.
        c.setFont(c.getFont().deriveFont("1".equals(String.valueOf(flag)) ? Font.PLAIN : Font.BOLD));
        return c;
    }
}
