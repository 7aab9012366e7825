/*
 * Turns a table header into two rows once column groups are added: a top row of group captions,
 * each spanning its columns, and a bottom row of ordinary column captions. The inner UI both sizes
 * and paints the header. Groups are matched to columns by TableColumn identity. Every caption is
 * drawn with the header's default renderer.
 */
package Components.TableHeader;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * A table header that paints each group's caption over its columns.
 */
public class GroupableTableHeader extends JTableHeader {

    private final List<ColumnGroup> grupos = new ArrayList<>();

    public GroupableTableHeader(TableColumnModel model) {
        super(model);
        // With reordering off, a group's columns keep their positions; the caption painting relies
        // on this, since it spans from one column's left edge over the summed widths.
        setReorderingAllowed(false);
    }

    @Override
    public void updateUI() {
        // The grouped UI replaces the look-and-feel UI every time updateUI runs, so a theme change
        // keeps the grouped painting.
        setUI(new GroupableTableHeaderUI());
    }

    public void addColumnGroup(ColumnGroup grupo) {
        grupos.add(grupo);
    }

    /**
     * Returns the first group that holds the column, or null; a column put in two groups is
     * painted only under the first.
     */
    private ColumnGroup getColumnGroup(TableColumn columna) {
        for (ColumnGroup g : grupos) {
            if (g.columnas.contains(columna)) {
                return g;
            }
        }
        return null;
    }

    private class GroupableTableHeaderUI extends BasicTableHeaderUI {

        /**
         * The tallest preferred height among the column captions is used as the height of one
         * header row; it is zero when there are no columns.
         */
        private int altoCelda() {
            int alto = 0;
            for (int c = 0; c < columnModel.getColumnCount(); c++) {
                alto = Math.max(alto, celda(columnModel.getColumn(c).getHeaderValue(), c).getPreferredSize().height);
            }
            return alto;
        }

        private Component celda(Object valor, int columna) {
            TableCellRenderer renderer = getDefaultRenderer();
            // Row -1 marks a header cell to the renderer, and the cell is never shown as selected
            // or focused.
            return renderer.getTableCellRendererComponent(getTable(), valor, false, false, -1, columna);
        }

        @Override
        public Dimension getPreferredSize(JComponent c) {
            int ancho = columnModel.getTotalColumnWidth();
            // grupos can be null here because super(model) calls updateUI, and the header may be
            // sized before this class's field initialisers run. With groups, a 20-pixel caption
            // height gives a 40-pixel header.
            return new Dimension(ancho, grupos == null || grupos.isEmpty() ? altoCelda() : 2 * altoCelda());
        }

        @Override
        public void paint(Graphics g, JComponent c) {
            int alto = altoCelda();
            // Every member column of a group passes through the loop, so pintados makes sure each
            // caption is painted only once, at the first member column met.
            List<ColumnGroup> pintados = new ArrayList<>();
            for (int col = 0; col < columnModel.getColumnCount(); col++) {
                Rectangle r = getHeaderRect(col);
                ColumnGroup grupo = getColumnGroup(columnModel.getColumn(col));
                if (grupo != null) {
                    if (!pintados.contains(grupo)) {
                        pintados.add(grupo);
                        int ancho = 0;
                        for (TableColumn tc : grupo.columnas) {
                            ancho += tc.getWidth();
                        }
                        // The caption starts at that column's x and spans the sum of the member
                        // widths; two 80-pixel columns give a 160-pixel caption.
                        rendererPane.paintComponent(g, celda(grupo.texto, col), header, r.x, 0, ancho, alto, true);
                    }
                    // A grouped column's own caption moves down one row and loses that row's
                    // height, while ungrouped columns keep the full header height.
                    r = new Rectangle(r.x, alto, r.width, r.height - alto);
                }
                rendererPane.paintComponent(g, celda(columnModel.getColumn(col).getHeaderValue(), col), header,
                        r.x, r.y, r.width, r.height, true);
            }
        }
    }
}
