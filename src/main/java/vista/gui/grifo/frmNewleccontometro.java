/*
 * Shows a modal dialog where a user reviews and enters, per product, the gallon readings for one
 * lado, isla, turno and date, and computes gallons and amounts from them. On creation it chains
 * three background loads (turno, then isla, then lado) into the combo boxes. The last load applies
 * any passed date, isla and turno, then queries the product rows for the selection into the grid
 * model ModelCab. Edits to the galones salida or entrada cells recompute that row's amounts and
 * the footer totals through a table model listener. Grabar hands the whole model plus the selected
 * keys to LogContometro, optionally flagged for liquidation after a completeness check.
 */
package vista.gui.grifo;

import Components.JMetroTable.CellRenderer;
import Components.JMetroTable.HeaderCellRenderer;
import Components.RTable;
import Components.TableHeader.ColumnGroup;
import Components.TableHeader.GroupableTableHeader;

import Security.frmLogin;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import Utils.DateTime;

import com.toedter.calendar.JDateChooser;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.DefaultListCellRenderer;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListCellRenderer;
import javax.swing.SwingConstants;
import javax.swing.SwingWorker;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import sistema.IdGestionturno;
import sistema.IdSistema;
import sistema.ModelClass;

import sysgrif.ident.grifo.IdContometro;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.common.LogGestionturno;
import sysgrif.logic.grifo.LogContometro;
import sysgrif.logic.grifo.LogIsla;
import sysgrif.logic.mantenimiento.LogProducto;

import util.Gutil;

import vista.gui.caja.frmLiquidacionvtacontado;

public class frmNewleccontometro extends JDialog {

    /**
     * Uses a GroupableTableHeader so the two-level column titles built in the constructor can be
     * drawn. Column COLUMN_PRODUCTO is never editable, and every other column defers to the
     * editable marks set on ModelCab in Cabecera.
     */
    private final RTable tblGridDetalle;
    /**
     * Holds every grid row. Cabecera creates it, Add fills it, the table listener rewrites
     * computed cells in it, CalcTotales and validaLiquidTurno read it, and Grabar passes the whole
     * object to IdContometro.
     */
    private ModelClass ModelCab;
    Gutil format = new Gutil();
    private IdContometro IdCont;
    private LogContometro LogCont;
    private IdGestionturno IdGest;
    private LogGestionturno LogGest;
    /**
     * Written by the loading workers in doInBackground and read in their done step, where it
     * becomes the source of the matching combo model.
     */
    private ListTableModel tblGestion;
    /**
     * The selected values of cboTurno, cboIsla and cboLado feed both the WHERE condition built in
     * Add and the integer keys set in Grabar, so all three must be loaded before either runs.
     */
    private ComboBoxDataModel cboTurno;
    private IdSistema IdS;
    private LogIsla LogIsla;
    private ListTableModel tblIsla;
    private ComboBoxDataModel cboIsla;
    private LogCommon LogC;
    private ListTableModel tblLado;
    private ComboBoxDataModel cboLado;
    /**
     * Grabar sends "Insert" when this is 1 and "Update" for any other value. It is static, so
     * every instance of the dialog shares it.
     */
    private static int op = 1;
    /**
     * Each index is the previous one plus one, giving 0 through 10 in the exact order Cabecera
     * adds its columns: ids 0 to 2, product 3, galones salida 4 and entrada 5, importe salida 6
     * and entrada 7, price 8, galones 9, importe 10. The column groups in both constructors use
     * these same numbers as literals.
     */
    private static int COLUMN_IDPRODUCTO = 0;
    private static int COLUMN_LISTA = COLUMN_IDPRODUCTO + 1;
    private static int COLUMN_UNIDAD = COLUMN_LISTA + 1;
    private static int COLUMN_PRODUCTO = COLUMN_UNIDAD + 1;
    private static int COLUMN_GALSALIDA = COLUMN_PRODUCTO + 1;
    private static int COLUMN_GALENTRADA = COLUMN_GALSALIDA + 1;
    private static int COLUMN_IMPSALIDA = COLUMN_GALENTRADA + 1;
    private static int COLUMN_IMPENTRADA = COLUMN_IMPSALIDA + 1;
    private static int COLUMN_LP = COLUMN_IMPENTRADA + 1;
    private static int COLUMN_GALONES = COLUMN_LP + 1;
    private static int COLUMN_IMPORTE = COLUMN_GALONES + 1;
    /**
     * Set to 1 when the salida cell editor gains focus or its text gets an insert or remove.
     */
    private int op_det;
    /**
     * Only the three-argument constructor assigns fecha, isla and turno. Editar parses them with
     * format.getDate and Integer.valueOf, and keeps today's date and the first isla and turno
     * when they are not assigned.
     */
    String fecha;
    String isla;
    String lado;
    String turno;
    private JCheckBox chkLiquidar;
    private JComboBox cmbIsla;
    private JComboBox cmbLado;
    private JComboBox cmbTurno;
    private JButton btnGrabar;
    private JButton btnSalir;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel jPanel6;
    private JPanel jPanel7;
    private JScrollPane jScrollPane2;
    private JScrollPane jScrollPaneDet;
    private JTextArea jTextArea1;
    private JLabel lblFecha;
    private JLabel lblFechaIng;
    private JLabel lblTotGalones;
    private JLabel lblTotImporte;
    private JDateChooser txtFecha;

    /**
     * Build order matters. initComponents creates jScrollPaneDet before the table is placed in it.
     * Cabecera must install the model before the column groups fetch columns 0 to 10 and before
     * the listener and editors are attached. CargarTurno only starts the background loads and
     * returns at once.
     */
    public frmNewleccontometro(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // ModelCab is read lazily here, at edit time, after Cabecera has assigned it.
        tblGridDetalle = new RTable() {
            @Override
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }

            @Override
            public boolean isCellEditable(int row, int column) { //Solo las columnas que el modelo marca son editables
                if (column == COLUMN_PRODUCTO) {
                    return false;
                } else {
                    return ModelCab.isCellEditable(row, column);
                }
            }
        };
        // With auto resize off, the preferred widths set in Cabecera are kept and the grid scrolls
        // sideways instead of squeezing columns.
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        format.EnterGrid(tblGridDetalle);
        MetroTableUI();
        // The table creates its columns from the model when setModel runs inside Cabecera, so
        // cm.getColumn(0..10) below would fail if this came later.
        Cabecera();
        TableColumnModel cm = tblGridDetalle.getColumnModel();
        // Column 0 to 3 sit under a blank title, with 0 to 2 hidden by Cabecera. Columns 4 and 5
        // fall under galones, 6 and 7 under importe, 8 stands alone, and 9 and 10 under Resultado.
        ColumnGroup g_combustible = new ColumnGroup(" ");
        g_combustible.add(cm.getColumn(0));
        g_combustible.add(cm.getColumn(1));
        g_combustible.add(cm.getColumn(2));
        g_combustible.add(cm.getColumn(3));
        ColumnGroup g_galones = new ColumnGroup("Contometro Galones");

        g_galones.add(cm.getColumn(4));
        g_galones.add(cm.getColumn(5));
        ColumnGroup g_importe = new ColumnGroup("Contometro Importe");
        g_importe.add(cm.getColumn(6));
        g_importe.add(cm.getColumn(7));

        ColumnGroup g_lp = new ColumnGroup(" ");
        g_lp.add(cm.getColumn(8));

        ColumnGroup g_resultado = new ColumnGroup("Resultado");
        g_resultado.add(cm.getColumn(9));

        g_resultado.add(cm.getColumn(10));
        GroupableTableHeader header = (GroupableTableHeader) tblGridDetalle.getTableHeader();
        header.addColumnGroup(g_combustible);
        header.addColumnGroup(g_galones);
        header.addColumnGroup(g_importe);
        header.addColumnGroup(g_lp);
        header.addColumnGroup(g_resultado);

        // Today's date is only a default. Editar replaces it when a fecha was passed in, before
        // Add queries with it.
        txtFecha.setDate(format.getDateOfDay());
        MetroTableUI();
        CargarTurno();
        // The listener is attached to whatever model the table holds now, which is ModelCab.
        // Installing another model later would leave the recalculation behind on the old one.
        CalcularTotales_tableChanged();
        RendererPrefs();
        getfecha();
    }

    /**
     * Same setup as the two-argument constructor, plus a starting date, isla and turno taken from
     * data and the wrapping list renderers.
     */
    public frmNewleccontometro(java.awt.Frame parent, boolean modal, ArrayList data) {
        super(parent, modal);
        initComponents();
        tblGridDetalle = new RTable() {
            @Override
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }

            @Override
            public boolean isCellEditable(int row, int column) { //Solo las columnas que el modelo marca son editables
                if (column == COLUMN_PRODUCTO) {
                    return false;
                } else {
                    return ModelCab.isCellEditable(row, column);
                }
            }
        };
        tblGridDetalle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblGridDetalle.setSelectAllForEdit(true);
        tblGridDetalle.setSelectAllForKeyEvent(true);
        jScrollPaneDet.setViewportView(tblGridDetalle);
        format.EnterGrid(tblGridDetalle);
        MetroTableUI();
        Cabecera();
        TableColumnModel cm = tblGridDetalle.getColumnModel();
        ColumnGroup g_combustible = new ColumnGroup(" ");
        g_combustible.add(cm.getColumn(0));
        g_combustible.add(cm.getColumn(1));
        g_combustible.add(cm.getColumn(2));
        g_combustible.add(cm.getColumn(3));
        ColumnGroup g_galones = new ColumnGroup("Contometro Galones");

        g_galones.add(cm.getColumn(4));
        g_galones.add(cm.getColumn(5));
        ColumnGroup g_importe = new ColumnGroup("Contometro Importe");
        g_importe.add(cm.getColumn(6));
        g_importe.add(cm.getColumn(7));

        ColumnGroup g_lp = new ColumnGroup(" ");
        g_lp.add(cm.getColumn(8));

        ColumnGroup g_resultado = new ColumnGroup("Resultado");
        g_resultado.add(cm.getColumn(9));

        g_resultado.add(cm.getColumn(10));
        GroupableTableHeader header = (GroupableTableHeader) tblGridDetalle.getTableHeader();
        header.addColumnGroup(g_combustible);
        header.addColumnGroup(g_galones);
        header.addColumnGroup(g_importe);
        header.addColumnGroup(g_lp);
        header.addColumnGroup(g_resultado);

        txtFecha.setDate(format.getDateOfDay());
        MetroTableUI();
        CargarTurno();
        CalcularTotales_tableChanged();
        RendererPrefs();
        // data needs at least three non-null elements, in the order fecha, isla, turno, or these
        // calls throw. Editar reads them only from the lado worker's done step, which runs on the
        // event thread, so it cannot run before this constructor returns when the dialog is built
        // on that thread.
        fecha = data.get(0).toString();
        isla = data.get(1).toString();
        turno = data.get(2).toString();
        // These wrapping renderers are installed only here, not in the two-argument constructor.
        cmbTurno.setRenderer(new ColorCellRenderer());
        cmbIsla.setRenderer(new ColorCellRenderer());
        cmbLado.setRenderer(new ColorCellRenderer());
        getfecha();
    }

    /**
     * Every row must have galones entrada above zero and galones salida above zero. A single
     * failing row makes the result false, though the loop still visits every row. For example, a
     * row with entrada 0 fails regardless of salida. An empty grid returns true. Cells are parsed
     * with Double.valueOf, so a non-numeric cell throws NumberFormatException.
     */
    private boolean validaLiquidTurno() {
        boolean result = true;
        for (int i = 0; i < ModelCab.getRowCount(); i++) {

            if (Double.valueOf(ModelCab.getValueAt(i, COLUMN_GALENTRADA).toString()) <= 0) {
                result = false;
            } else if (Double.valueOf(ModelCab.getValueAt(i, COLUMN_GALSALIDA).toString()) <= 0) {

                result = false;
            }
        }
        return result;
    }

    private void getfecha() {
        // Uses the default locale for day and month names, and always shows the current clock
        // date, not the date chosen in txtFecha.
        SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
        Date fechaDate = new Date();
        String fecha = formateador.format(fechaDate);
        this.lblFecha.setText("Hoy es , " + fecha);

    }

    /**
     * Renders the given date with the same pattern as getfecha, so lblFechaIng shows which day the
     * readings belong to. Editar calls it with the date finally chosen.
     */
    private void getIngreso(Date fechaDate) {
        SimpleDateFormat formateador = new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy");
        String fecha = formateador.format(fechaDate);
        this.lblFechaIng.setText("Esta ingresando datos del dia , " + fecha);

    }

    /**
     * Selects the passed date, isla and turno, if any, and shows the date being entered in
     * lblFechaIng.
     */
    private void Editar() {
        // The null test covers fecha only. Isla and turno are parsed only in that branch, so a
        // non-numeric value there throws NumberFormatException.
        if (fecha != null) {
            txtFecha.setDate(format.getDate(fecha));
            cboIsla.setSelectedValue(Integer.valueOf(isla));
            cboTurno.setSelectedValue(Integer.valueOf(turno));
        }
        getIngreso(txtFecha.getDate());
    }

    /**
     * Keeps the derived cells of a row in step with its two editable readings. Galones is salida
     * minus entrada, importe is galones times the price in COLUMN_LP, and each reading times the
     * price fills its own importe column. For example, entrada 1200.5, salida 1350.5 and price
     * 15.20 give importe entrada 18247.600, importe salida 20527.600, galones 150.0 and importe
     * 2280.000, each then passed through FormatMoney or FormatMoney4. The cells are parsed
     * straight into BigDecimal, so a blank or non-numeric cell throws NumberFormatException.
     */
    private void CalcularTotales_tableChanged() {
        tblGridDetalle.getModel().addTableModelListener(new TableModelListener() {
            @Override
            public void tableChanged(TableModelEvent e) {
                TableModel model = (TableModel) e.getSource();
                // Only UPDATE events recompute. The INSERT events from Add's addRow do not, so
                // loaded rows keep the computed values they arrived with.
                if (e.getType() == TableModelEvent.UPDATE) {
                    int row = e.getFirstRow();
                    int column = e.getColumn();
                    // The setValueAt calls below fire further UPDATE events for columns 7, 9 and
                    // 10, which match neither branch, so the listener does not loop.
                    if (column == COLUMN_GALENTRADA) {
                        BigDecimal entrada_gal = new BigDecimal(model.getValueAt(row, COLUMN_GALENTRADA).toString());
                        BigDecimal precio = new BigDecimal(model.getValueAt(row, COLUMN_LP).toString());
                        BigDecimal imp_entra = entrada_gal.multiply(precio);
                        model.setValueAt(format.FormatMoney(imp_entra.toString()), row, COLUMN_IMPENTRADA);

                        BigDecimal salida_gal = new BigDecimal(model.getValueAt(row, COLUMN_GALSALIDA).toString());
                        BigDecimal galones = salida_gal.subtract(entrada_gal);
                        model.setValueAt(format.FormatMoney4(galones.toString()), row, COLUMN_GALONES);

                        BigDecimal importe = galones.multiply(precio);
                        model.setValueAt(format.FormatMoney(importe.toString()), row, COLUMN_IMPORTE);
                        CalcTotales();
                    }
                    if (column == COLUMN_GALSALIDA) {
                        BigDecimal salida_gal = new BigDecimal(model.getValueAt(row, COLUMN_GALSALIDA).toString());
                        BigDecimal precio = new BigDecimal(model.getValueAt(row, COLUMN_LP).toString());
                        BigDecimal imp_salida = salida_gal.multiply(precio);
                        model.setValueAt(format.FormatMoney(imp_salida.toString()), row, COLUMN_IMPSALIDA);

                        BigDecimal entrada_gal = new BigDecimal(model.getValueAt(row, COLUMN_GALENTRADA).toString());
                        BigDecimal galones = salida_gal.subtract(entrada_gal);
                        model.setValueAt(format.FormatMoney4(galones.toString()), row, COLUMN_GALONES);

                        BigDecimal importe = galones.multiply(precio);
                        model.setValueAt(format.FormatMoney(importe.toString()), row, COLUMN_IMPORTE);

                        CalcTotales();
                    }
                }
            }
        });
    }

    /**
     * Sets op_det to op for INSERT and REMOVE events. CHANGE, which a plain text document raises
     * for attribute changes rather than text edits, is ignored.
     */
    private void MarcarEdicion(DocumentEvent documentEvent, int op) {
        DocumentEvent.EventType type = documentEvent.getType();

        if (type.equals(DocumentEvent.EventType.CHANGE)) {

        } else if (type.equals(DocumentEvent.EventType.INSERT)) {
            op_det = op;
        } else if (type.equals(DocumentEvent.EventType.REMOVE)) {
            op_det = op;
        }

    }

    /**
     * Adds keyboard editing and single-click editors for the two galones reading columns. It must
     * run after Cabecera, because it walks the columns that already exist.
     */
    private void RendererPrefs() {
        tblGridDetalle.addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent e) {
                // On release of Enter or an arrow key, the cell the selection has just moved to is
                // opened for editing, so the user can type the next reading without clicking.
                if (e.getKeyCode() == KeyEvent.VK_ENTER || e.getKeyCode() == KeyEvent.VK_LEFT || e.getKeyCode() == KeyEvent.VK_RIGHT || e.getKeyCode() == KeyEvent.VK_UP || e.getKeyCode() == KeyEvent.VK_DOWN) {
                    tblGridDetalle.editCellAt(tblGridDetalle.getSelectedRow(), tblGridDetalle.getSelectedColumn());
                    e.consume();
                }
            }

            @Override
            public void keyPressed(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_DELETE) {
                }
            }
        });
        // Only COLUMN_GALENTRADA and COLUMN_GALSALIDA get custom editors. A click count of 1
        // starts editing on the first click instead of the default double click.
        for (int idx = 0; idx < tblGridDetalle.getColumnCount(); idx++) {
            if (idx == COLUMN_GALENTRADA) {
                System.err.println("entrada" + COLUMN_IMPENTRADA);
                JTextField txtEntrada = new JTextField();
                DefaultCellEditor cellEntrada = new DefaultCellEditor(txtEntrada);
                cellEntrada.setClickCountToStart(1);
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellEntrada);
            }
            if (idx == COLUMN_GALSALIDA) {
                System.err.println("salid" + COLUMN_IMPSALIDA);
                JTextField txtSalida = new JTextField();

                DefaultCellEditor cellSalida = new DefaultCellEditor(txtSalida);
                cellSalida.setClickCountToStart(1);
                txtSalida.addFocusListener(new FocusAdapter() {
                    @Override
                    public void focusGained(FocusEvent e) {
                        System.err.println("COLUMNA DE SALIDA");
                        op_det = 1;
                    }
                });
                txtSalida.getDocument().addDocumentListener(new DocumentListener() {
                    @Override
                    public void insertUpdate(DocumentEvent e) {
                        MarcarEdicion(e, 1);

                    }

                    @Override
                    public void removeUpdate(DocumentEvent e) {
                        MarcarEdicion(e, 1);
                    }

                    @Override
                    public void changedUpdate(DocumentEvent e) {
                        MarcarEdicion(e, 1);
                    }
                });
                tblGridDetalle.getColumnModel().getColumn(idx).setCellEditor(cellSalida);

            }

        }
    }

    /**
     * Builds the 11-column model in the order the COLUMN_ constants assume and installs it in the
     * grid. Adding, removing or reordering columns here requires matching changes to those
     * constants, to the literal indexes in the column groups, and to the row layout Add copies.
     */
    private void Cabecera() {
        ModelCab = new ModelClass();
        ModelCab.addColumn("Id");
        ModelCab.addColumn("Ilista");
        ModelCab.addColumn("IdUnidad");
        ModelCab.addColumn("Combustible");

        // The two "Salida" headers, like the two entrada headers, are told apart only by the group
        // titles added in the constructor.
        ModelCab.addColumn("Salida");
        ModelCab.addColumn("Entradas");
        ModelCab.addColumn("Salida");
        ModelCab.addColumn("Entrada");

        ModelCab.addColumn("Precio Lista");
        ModelCab.addColumn("Galones");
        ModelCab.addColumn("Importe");
        // Only galones salida and entrada are marked editable in the model. The table's
        // isCellEditable follows these marks.
        ModelCab.setEditable(COLUMN_GALSALIDA);
        ModelCab.setEditable(COLUMN_GALENTRADA);
        tblGridDetalle.setModel(ModelCab);
        tblGridDetalle.getColumnModel().getColumn(0).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(2).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(3).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(4).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(5).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(6).setPreferredWidth(100);
        tblGridDetalle.getColumnModel().getColumn(7).setPreferredWidth(120);
        tblGridDetalle.getColumnModel().getColumn(8).setPreferredWidth(130);
        // Columns 0 to 2 are hidden from view but stay in ModelCab, so their ids still reach
        // IdContometro through setModel in Grabar.
        Gutil.setOcultarColumnasJTable(this.tblGridDetalle, new int[]{0, 1, 2});
    }

    /**
     * Sums the galones and importe columns of every row into the footer labels, after stripping
     * display formatting with QuitarFormatNumer. For example, rows with 150.0 and 80.5 gallons
     * show 230.5 through FormatMoney4. An empty grid shows the formatted zero.
     */
    private void CalcTotales() {
        BigDecimal tot_galones = new BigDecimal("0.00");
        BigDecimal tot_importe = new BigDecimal("0.00");

        for (int i = 0; i < ModelCab.getRowCount(); i++) {
            tot_galones = tot_galones.add(new BigDecimal(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUMN_GALONES).toString())));
            tot_importe = tot_importe.add(new BigDecimal(format.QuitarFormatNumer(ModelCab.getValueAt(i, COLUMN_IMPORTE).toString())));
        }
        lblTotGalones.setText(format.FormatMoney4(tot_galones.toString()));
        lblTotImporte.setText(format.FormatMoney(tot_importe.toString()));
    }

    /**
     * Starts the load chain: turno, then CargarIsla, then CargarLado, then Editar and Add. Each
     * stage starts the next only from its done step, so the combo models exist in that order. A
     * failed stage stops the chain there.
     */
    private void CargarTurno() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() {
                // The workers overwrite the shared IdS and LogC fields. This is harmless only
                // because the chain runs its stages one after another.
                IdS = new IdSistema();
                LogC = new LogCommon();
                IdS.setCondicion("");
                tblGestion = LogC.v_turno(IdS);
                return tblGestion;
            }

            @Override
            protected void done() {
                // When Terminado reports failure, the combo keeps its previous model and no later
                // stage runs.
                if (!format.Terminado(this, rootPane)) {
                    return;
                }
                try {
                    cboTurno = new ComboBoxDataModel();
                    cboTurno.CargarDatosProcedure(1, 0, tblGestion);
                    cmbTurno.setModel(cboTurno);
                    CargarIsla();

                } catch (SQLException ex) {
                    // These failures are logged under frmLiquidacionvtacontado's logger name, and
                    // the chain stops because the next stage call is skipped.
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        work.execute();
    }

    /**
     * Second stage of the load chain. It fills cmbIsla, then starts the lado load.
     */
    private void CargarIsla() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() {
                IdS = new IdSistema();
                LogIsla = new LogIsla();
                IdS.setCondicion("");
                tblIsla = LogIsla.v_isla(IdS);
                return tblIsla;
            }

            @Override
            protected void done() {
                if (!format.Terminado(this, rootPane)) {
                    return;
                }
                try {
                    cboIsla = new ComboBoxDataModel();
                    cboIsla.CargarDatosProcedure(1, 0, tblIsla);
                    cmbIsla.setModel(cboIsla);
                    CargarLado();
                } catch (SQLException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        work.execute();
    }

    /**
     * Last stage of the load chain. Once cmbLado is filled, it applies the passed selection and
     * loads the product rows.
     */
    private void CargarLado() {
        SwingWorker work = new SwingWorker() {

            @Override
            protected Object doInBackground() {
                IdS = new IdSistema();
                LogC = new LogCommon();
                IdS.setCondicion("");
                tblLado = LogC.v_lado(IdS);
                return tblLado;
            }

            @Override
            protected void done() {
                if (!format.Terminado(this, rootPane)) {
                    return;
                }
                try {
                    cboLado = new ComboBoxDataModel();
                    cboLado.CargarDatosProcedure(1, 0, tblLado);
                    cmbLado.setModel(cboLado);
                    // Editar must run before Add, because Add's worker reads the combo selections
                    // and txtFecha when it starts its query.
                    Editar();
                    Add();

                } catch (SQLException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (ClassNotFoundException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (InstantiationException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                } catch (IllegalAccessException ex) {
                    Logger.getLogger(frmLiquidacionvtacontado.class.getName()).log(Level.SEVERE, null, ex);
                }

            }
        };
        work.execute();
    }

    /**
     * Reloads the grid for the current lado, isla, turno and date. It runs at the end of the load
     * chain and on every lado change. The worker keeps its own IdS, so it does not disturb the
     * shared one.
     */
    private void Add() {
        SwingWorker worker = new SwingWorker<ListTableModel, ListTableModel>() {

            private IdSistema IdS;
            private LogProducto LogP;
            private ListTableModel tblProd;

            @Override
            protected ListTableModel doInBackground() throws Exception {
                IdS = new IdSistema();
                // The condition is built by concatenating the selected values and the date into a
                // WHERE clause, with the branch fixed at 1. Its start with " where" shows that
                // LogProducto takes it as a clause.
                IdS.setCondicion(" where id_lado=" + cboLado.getSelectedValue() + " and "
                        + "id_isla=" + cboIsla.getSelectedValue() + "  and "
                        + "id_turno=" + cboTurno.getSelectedValue() + "  and fecha='" + new DateTime(txtFecha.getDate()).getDate() + "' and id_sucursal=" + 1);

                LogP = new LogProducto();
                tblProd = LogP.v_productoleccontometro(IdS);
                return tblProd;
            }

            @Override
            protected void done() {
                super.done();
                // The grid is cleared before the success check, so a failed query leaves it empty
                // rather than showing the previous selection's rows.
                Gutil.limpiarDatos(tblGridDetalle, ModelCab);
                if (!format.Terminado(this, rootPane)) {
                    return;
                }
                // Columns 0 to 5 are copied as returned. Amount and price columns get FormatMoney
                // and galones gets FormatMoney4, which matches what the edit listener and
                // CalcTotales write and read.
                for (int i = 0; i < tblProd.getRowCount(); i++) {
                    ModelCab.addRow(new Object[]{
                        tblProd.getValueAt(i, 0),
                        tblProd.getValueAt(i, 1),
                        tblProd.getValueAt(i, 2),
                        tblProd.getValueAt(i, 3),
                        tblProd.getValueAt(i, 4),
                        tblProd.getValueAt(i, 5),
                        format.FormatMoney(tblProd.getValueAt(i, 6).toString()),
                        format.FormatMoney(tblProd.getValueAt(i, 7).toString()),
                        format.FormatMoney(tblProd.getValueAt(i, 8).toString()),
                        format.FormatMoney4(tblProd.getValueAt(i, 9).toString()),
                        format.FormatMoney(tblProd.getValueAt(i, 10).toString())

                    });
                }
                // addRow raises INSERT events, which the listener ignores, so the footer is
                // recomputed here.
                CalcTotales();
            }

        };
        worker.execute();

    }

    /**
     * Collects the grid and the selected keys into an IdContometro and passes it to
     * LogContometro.Grabar. The branch is fixed at 1 and the user comes from frmLogin.Id_Usuario.
     * The selected values are parsed as Integer, so every combo must have a selection.
     */
    private void Grabar() {
        IdCont = new IdContometro();
        LogCont = new LogContometro();
        IdCont.setModelo(ModelCab);
        IdCont.setId_sucursal(1);
        IdCont.setOp(op);
        IdCont.setId_isla(Integer.valueOf(cboIsla.getSelectedValue().toString()));
        IdCont.setId_lado(Integer.valueOf(cboLado.getSelectedValue().toString()));
        IdCont.setId_turno(Integer.valueOf(cboTurno.getSelectedValue().toString()));
        // The chosen date goes through DateTime and then Timestamp.toString, giving text in the
        // yyyy-mm-dd hh:mm:ss.fffffffff form.
        IdCont.setFecha(new Timestamp(new DateTime(txtFecha.getDate()).GetDate().getTime()).toString());
        if (op == 1) {
            IdCont.setAccion("Insert");
        } else {
            IdCont.setAccion("Update");
        }
        // When liquidation is requested, incomplete readings abort the save before anything is
        // sent. setLiquidar is called only when the box is checked.
        if (chkLiquidar.isSelected()) {
            if (!validaLiquidTurno()) {
                JOptionPane.showMessageDialog(rootPane, "No se ha completado el ingreso de datos para realizar la liquidacion respectiva", "Aviso", JOptionPane.ERROR_MESSAGE);
                return;
            }
            IdCont.setLiquidar(chkLiquidar.isSelected());
        }
        IdCont.setTabla("GRIFO.TBL_LECCONTOMETRO");
        IdCont.setId_usuario(frmLogin.Id_Usuario);
        // The returned array is shown as the message, and JOptionPane renders each element on its
        // own line.
        Object[] obj = LogCont.Grabar(IdCont);
        JOptionPane.showMessageDialog(rootPane, obj);
    }

    /**
     * Lays out the dialog with null layouts and absolute bounds inside BorderLayout panels, so
     * moving a widget means editing its setBounds values.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jPanel5 = new JPanel();
        jLabel6 = new JLabel();
        jScrollPane2 = new JScrollPane();
        jTextArea1 = new JTextArea();
        btnGrabar = new JButton();
        btnSalir = new JButton();
        jLabel7 = new JLabel();
        jPanel6 = new JPanel();
        jScrollPaneDet = new JScrollPane();
        jPanel7 = new JPanel();
        jLabel1 = new JLabel();
        lblTotGalones = new JLabel();
        lblTotImporte = new JLabel();
        jPanel2 = new JPanel();
        jPanel3 = new JPanel();
        jLabel3 = new JLabel();
        cmbTurno = new JComboBox<>();
        cmbIsla = new JComboBox<>();
        jLabel4 = new JLabel();
        cmbLado = new JComboBox<>();
        jLabel5 = new JLabel();
        txtFecha = new JDateChooser();
        jLabel8 = new JLabel();
        lblFechaIng = new JLabel();
        chkLiquidar = new JCheckBox();
        jPanel4 = new JPanel();
        lblFecha = new JLabel();
        jLabel2 = new JLabel();

        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("TOMA DE LECTURA DE LOS DISPENSADORES");
        setPreferredSize(new java.awt.Dimension(900, 550));

        jPanel1.setLayout(new BorderLayout());

        jPanel5.setPreferredSize(new java.awt.Dimension(756, 150));
        jPanel5.setLayout(null);

        jLabel6.setText("Observaciones :");
        jPanel5.add(jLabel6);
        jLabel6.setBounds(10, 10, 100, 20);

        jTextArea1.setColumns(20);
        jTextArea1.setRows(5);
        jScrollPane2.setViewportView(jTextArea1);

        jPanel5.add(jScrollPane2);
        jScrollPane2.setBounds(110, 10, 600, 80);

        // getResource returns null when the icon file is missing from the classpath, and ImageIcon
        // then throws NullPointerException while the dialog is being built.
        btnGrabar.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnGrabar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jPanel5.add(btnGrabar);
        btnGrabar.setBounds(10, 110, 100, 40);

        btnSalir.setIcon(new ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalTextPosition(SwingConstants.RIGHT);
        btnSalir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jPanel5.add(btnSalir);
        btnSalir.setBounds(110, 110, 100, 40);

        jLabel7.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel7.setForeground(new Color(204, 51, 0));
        jLabel7.setText("\u2588  informacion de solo lectura; proveniente del turno anterior");
        jPanel5.add(jLabel7);
        jLabel7.setBounds(240, 114, 470, 20);

        jPanel1.add(jPanel5, BorderLayout.PAGE_END);

        jPanel6.setLayout(new BorderLayout());
        jPanel6.add(jScrollPaneDet, BorderLayout.CENTER);

        jPanel7.setPreferredSize(new java.awt.Dimension(10, 30));
        jPanel7.setLayout(null);

        jLabel1.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel1.setText("TOTAL :");
        jLabel1.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.add(jLabel1);
        jLabel1.setBounds(433, 5, 230, 26);

        lblTotGalones.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        lblTotGalones.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTotGalones.setText("0.00");
        lblTotGalones.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.add(lblTotGalones);
        lblTotGalones.setBounds(670, 4, 120, 26);

        lblTotImporte.setFont(new Font("Tahoma", Font.BOLD, 11)); // NOI18N
        lblTotImporte.setHorizontalAlignment(SwingConstants.RIGHT);
        lblTotImporte.setText("0.00");
        lblTotImporte.setBorder(BorderFactory.createEtchedBorder());
        jPanel7.add(lblTotImporte);
        lblTotImporte.setBounds(790, 4, 90, 26);

        jPanel6.add(jPanel7, BorderLayout.PAGE_END);

        jPanel1.add(jPanel6, BorderLayout.CENTER);

        getContentPane().add(jPanel1, BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 150));
        jPanel2.setLayout(new BorderLayout());

        jPanel3.setBorder(BorderFactory.createTitledBorder(""));
        jPanel3.setLayout(null);

        jLabel3.setText("Turno :");
        jPanel3.add(jLabel3);
        jLabel3.setBounds(20, 10, 70, 27);

        cmbTurno.setFont(new Font("Tahoma", Font.BOLD, 12));
        // Turno, isla and date are disabled, so only code such as Editar sets them. The user can
        // change only the lado and the liquidation checkbox.
        cmbTurno.setEnabled(false);
        cmbTurno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbTurnoActionPerformed(evt);
            }
        });
        jPanel3.add(cmbTurno);
        cmbTurno.setBounds(100, 10, 180, 27);

        cmbIsla.setEnabled(false);
        jPanel3.add(cmbIsla);
        cmbIsla.setBounds(100, 40, 180, 27);

        jLabel4.setText("Isla :");
        jPanel3.add(jLabel4);
        jLabel4.setBounds(20, 40, 70, 27);

        // Every lado change runs Add again, reloading the grid and dropping unsaved edits.
        cmbLado.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cmbLadoActionPerformed(evt);
            }
        });
        jPanel3.add(cmbLado);
        cmbLado.setBounds(100, 70, 180, 27);

        jLabel5.setText("Lado :");
        jPanel3.add(jLabel5);
        jLabel5.setBounds(20, 70, 70, 27);

        txtFecha.setEnabled(false);
        txtFecha.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFechaKeyPressed(evt);
            }
        });
        jPanel3.add(txtFecha);
        txtFecha.setBounds(420, 10, 100, 26);

        jLabel8.setHorizontalAlignment(SwingConstants.RIGHT);
        jLabel8.setText("Fecha  :");
        jPanel3.add(jLabel8);
        jLabel8.setBounds(290, 10, 120, 24);

        lblFechaIng.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14)); // NOI18N
        lblFechaIng.setForeground(new Color(255, 51, 51));
        lblFechaIng.setText("jLabel1");
        jPanel3.add(lblFechaIng);
        lblFechaIng.setBounds(290, 60, 480, 40);

        chkLiquidar.setText("Liquidar Lado");
        jPanel3.add(chkLiquidar);
        chkLiquidar.setBounds(560, 10, 180, 23);

        jPanel2.add(jPanel3, BorderLayout.CENTER);

        jPanel4.setBorder(BorderFactory.createTitledBorder(""));
        jPanel4.setPreferredSize(new java.awt.Dimension(0, 40));
        jPanel4.setLayout(null);

        lblFecha.setFont(new Font("Tahoma", Font.BOLD | Font.ITALIC, 14)); // NOI18N
        lblFecha.setText("FECHA :");
        jPanel4.add(lblFecha);
        lblFecha.setBounds(20, 4, 380, 30);

        jLabel2.setText("SUCURSAL ");
        jPanel4.add(jLabel2);
        jLabel2.setBounds(430, 10, 70, 20);

        jPanel2.add(jPanel4, BorderLayout.PAGE_START);

        getContentPane().add(jPanel2, BorderLayout.PAGE_START);

        pack();
    }

    private void txtFechaKeyPressed(KeyEvent evt) {
    }

    private void btnGrabarActionPerformed(ActionEvent evt) {
        Grabar();
    }

    /**
     * Hides the dialog without disposing it, unlike the window close button, which disposes it
     * through DISPOSE_ON_CLOSE.
     */
    private void btnSalirActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    private void cmbLadoActionPerformed(java.awt.event.ActionEvent evt) {
        Add();
    }

    private void cmbTurnoActionPerformed(ActionEvent evt) {
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Switches to Nimbus when it is installed. Otherwise the default look and feel stays,
            // and any failure is only logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewleccontometro.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewleccontometro.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewleccontometro.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewleccontometro.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the dialog */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Test entry point: the dialog gets a throwaway owner frame, and closing it ends
                // the whole JVM.
                frmNewleccontometro dialog = new frmNewleccontometro(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    /**
     * Applies colors, the cell renderer and the header renderer to the grid. The constructors call
     * it both before and after the column groups are attached, and it reuses the table's current
     * header object, which is the GroupableTableHeader.
     */
    void MetroTableUI() {
        tblGridDetalle.setAutoCreateColumnsFromModel(true);
        tblGridDetalle.setAutoscrolls(true);
        tblGridDetalle.setVisible(true);
        JTableHeader jtableHeader = tblGridDetalle.getTableHeader();
        jtableHeader.setDefaultRenderer(new HeaderCellRenderer());
        tblGridDetalle.setTableHeader(jtableHeader);
        tblGridDetalle.setBackground(new Color(255, 255, 255));
        tblGridDetalle.setSelectionBackground(new Color(231, 247, 252));
        tblGridDetalle.setSelectionForeground(new Color(0, 0, 0));
        tblGridDetalle.setGridColor(new Color(221, 221, 221));
        tblGridDetalle.setDefaultRenderer(Object.class, new CellRenderer());
        jScrollPaneDet.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
    }

    /**
     * Returns the default list rendering wrapped inside a BorderLayout panel. A new panel is
     * created for every cell that is painted.
     */
    class ColorCellRenderer implements ListCellRenderer {

        protected DefaultListCellRenderer defaultRenderer = new DefaultListCellRenderer();

        public Component getListCellRendererComponent(JList list, Object value, int index,
                boolean isSelected, boolean cellHasFocus) {
            JLabel label = (JLabel) defaultRenderer.getListCellRendererComponent(list,
                    value, index, isSelected, cellHasFocus);

            JPanel wrapper = new JPanel();
            wrapper.setLayout(new BorderLayout());
            wrapper.add(label, BorderLayout.CENTER);
            return wrapper;
        }
    }
}
