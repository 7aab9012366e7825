/*
 * Subclasses pass in an already loaded ListTableModel and implement Seleccionar; this base class
 * owns the grid, the search box and the picking. Each change to the search text replaces the
 * sorter's row filter. Picking maps the view row back to a model row, calls Seleccionar and then
 * disposes the dialog. Enter is bound on both the root pane and the table, so it picks from the
 * search box as well as from the grid.
 */
package vista.gui.listados;

import TableModel.ListTableModel;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.regex.Pattern;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.RowFilter;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.TableRowSorter;

import sistema.IdSistema;

import util.Gutil;

/**
 * A modal list to pick a row from: typing narrows the rows, a double click or Enter picks the
 * selected row (or the first one shown) and closes the list.
 */
public abstract class frmBuscar extends javax.swing.JDialog {

    private final JTable tblGrid = new JTable();
    private final JTextField txtBuscar = new JTextField();
    /**
     * The model the subclass passed in. Seleccionar receives it together with a model index, so
     * sorting and filtering never shift the row that is read.
     */
    private final ListTableModel datos;
    private final TableRowSorter<ListTableModel> sorter;

    protected frmBuscar(java.awt.Frame parent, boolean modal, String titulo, ListTableModel datos) {
        super(parent, modal);
        this.datos = datos;
        setTitle(titulo);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setPreferredSize(new java.awt.Dimension(600, 400));
        tblGrid.setModel(datos);
        sorter = new TableRowSorter<>(datos);
        tblGrid.setRowSorter(sorter);
        JScrollPane scroll = new JScrollPane(tblGrid);
        new Gutil().MetroTableUI(tblGrid, scroll);
        JPanel buscar = new JPanel(new BorderLayout(6, 0));
        buscar.add(new JLabel("Buscar :"), BorderLayout.WEST);
        buscar.add(txtBuscar, BorderLayout.CENTER);
        getContentPane().add(buscar, BorderLayout.PAGE_START);
        getContentPane().add(scroll, BorderLayout.CENTER);
        txtBuscar.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                Filtrar();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                Filtrar();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                Filtrar();
            }
        });
        tblGrid.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    Elegir();
                }
            }
        });
        getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "elegir");
        // The table's own map also needs this entry: JTable binds Enter in that map, and without
        // it Enter in the grid would move the selection instead.
        tblGrid.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "elegir");
        AbstractAction elegir = new AbstractAction() {
            @Override
            public void actionPerformed(ActionEvent e) {
                Elegir();
            }
        };
        // Both maps share one action object, so either key path ends in the same Elegir.
        getRootPane().getActionMap().put("elegir", elegir);
        tblGrid.getActionMap().put("elegir", elegir);
    }

    /**
     * The condition of a list's query.
     */
    protected static IdSistema Condicion(String condicion) {
        IdSistema IdS = new IdSistema();
        IdS.setCondicion(condicion);
        return IdS;
    }

    private void Filtrar() {
        // The text is quoted, so characters such as . or * match literally, and (?i) ignores case.
        // A row matches when any of its cells contains the text, and empty text matches every row.
        sorter.setRowFilter(RowFilter.regexFilter("(?i)" + Pattern.quote(txtBuscar.getText())));
    }

    private void Elegir() {
        // With no selection, the first visible row is picked. Example: the search narrows the list
        // to two rows, and Enter picks the top one without a click.
        int fila = tblGrid.getSelectedRow() >= 0 ? tblGrid.getSelectedRow() : 0;
        // When the filter hides every row, nothing is picked and the dialog stays open.
        if (fila < tblGrid.getRowCount()) {
            // Seleccionar runs before dispose, so the subclass's fields are already set when a
            // modal setVisible returns to its caller.
            Seleccionar(datos, tblGrid.convertRowIndexToModel(fila));
            dispose();
        }
    }

    /**
     * Takes the picked row of the list's data.
     */
    protected abstract void Seleccionar(ListTableModel datos, int fila);
}
