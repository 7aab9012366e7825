/*
 * Draws column header cells as centred bold labels on a light grey background, with a grey line on
 * the bottom and right edges that separates neighbouring captions.
 */
package Components.JMetroTable;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Header renderer of the "metro" table look: bold centred captions on a light background.
 */
public class HeaderCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        // Passing false for selected and focus keeps a header cell out of the table's selection
        // colours. The cast holds because DefaultTableCellRenderer is itself a JLabel.
        JLabel label = (JLabel) super.getTableCellRendererComponent(table, value, false, false, row, column);
        label.setHorizontalAlignment(SwingConstants.CENTER);
        label.setFont(label.getFont().deriveFont(Font.BOLD));
        label.setBackground(new Color(240, 240, 240));
        label.setBorder(BorderFactory.createMatteBorder(0, 0, 1, 1, new Color(200, 200, 200)));
        return label;
    }
}
