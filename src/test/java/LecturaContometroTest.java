/*
 * Exercises the meter-reading dialog of the grifo module: loading the readings of a date, island,
 * side and turno, recalculating gallons and amounts as outgoing and incoming readings are typed,
 * saving, and settling a turno with chkLiquidar. abrir opens one dialog per turno, disposing any
 * earlier one, and the helpers read its ModelCab table model by row and column inside Prueba.edt.
 * Stored rows are checked through CLAVE, which fixes fecha, isla 1, lado 1 and sucursal 1 and
 * leaves the turno as its only parameter. The last two tests open the dialog with no arguments and
 * from the main window, expecting today's rows.
 */
import java.awt.Component;
import java.awt.Container;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import sistema.ModelClass;
import vista.gui.frmPrincipal;
import vista.gui.grifo.frmNewleccontometro;

import static org.junit.Assert.assertEquals;

public class LecturaContometroTest {

    private static final String FECHA = "2019-03-10";
    /**
     * Starts with a space and FROM, so callers prefix SELECT and columns and may append AND
     * clauses; FECHA is concatenated in, while the turno is bound as a parameter.
     */
    private static final String CLAVE = " FROM grifo.tbl_leccontometro WHERE fecha = '" + FECHA
            + "' AND id_turno = ? AND id_isla = 1 AND id_lado = 1 AND id_sucursal = 1";

    private frmNewleccontometro dialogo;

    @BeforeClass
    public static void antes() {
        Prueba.iniciar();
    }

    @After
    public void cerrar() {
        // dialogo is null when no dialog was opened or when a test already disposed it and cleared
        // the field.
        if (dialogo != null) {
            Prueba.hacer(dialogo::dispose);
        }
    }

    private frmNewleccontometro abrir(int turno) {
        cerrar();
        dialogo = Prueba.edt(() -> {
            // The constructor receives FECHA, "1" and the turno as text in that order.
            frmNewleccontometro d = new frmNewleccontometro(null, false, new ArrayList<>(Arrays.asList(FECHA, "1", "" + turno)));
            d.setVisible(true);
            return d;
        });
        // Waits until the model holds rows before any helper reads them.
        Prueba.esperar("las filas", () -> modelo().getRowCount() > 0);
        return dialogo;
    }

    private ModelClass modelo() {
        return Prueba.campo(dialogo, "ModelCab");
    }

    /**
     * Product names from column 3, sorted so comparisons ignore load order.
     */
    private List<String> productos() {
        return Prueba.edt(() -> {
            List<String> p = new ArrayList<>();
            for (int i = 0; i < modelo().getRowCount(); i++) {
                p.add((String) modelo().getValueAt(i, 3));
            }
            p.sort(null);
            return p;
        });
    }

    /**
     * Returns the first row whose column 3 equals the product; a missing product fails the test
     * with its name.
     */
    private int fila(String producto) {
        return Prueba.edt(() -> {
            for (int i = 0; i < modelo().getRowCount(); i++) {
                if (producto.equals(modelo().getValueAt(i, 3))) {
                    return i;
                }
            }
            throw new AssertionError(producto);
        });
    }

    private List<Object> celdas(int fila, int... columnas) {
        return Prueba.edt(() -> {
            List<Object> v = new ArrayList<>();
            for (int c : columnas) {
                // Each value is turned into text, so numbers compare as the strings the model
                // holds, such as 12.50.
                v.add(modelo().getValueAt(fila, c).toString());
            }
            return v;
        });
    }

    private void escribir(int fila, String salida, String entrada) {
        Prueba.hacer(() -> {
            // Column 4 takes the outgoing reading and column 5 the incoming one, set through the
            // model as an edit would.
            modelo().setValueAt(salida, fila, 4);
            modelo().setValueAt(entrada, fila, 5);
        });
    }

    private String texto(String label) {
        return Prueba.edt(() -> Prueba.<JLabel>campo(dialogo, label).getText());
    }

    private String grabar() {
        return Prueba.mensaje(Prueba.<JButton>campo(dialogo, "btnGrabar")::doClick);
    }

    /** Texts of the labels the combo's renderer paints for its selected item. */
    @SuppressWarnings("unchecked")
    private static String mostrado(JComboBox combo) {
        // Index -1 asks the renderer for the combo's closed display rather than a list cell; a new
        // JList fills the list argument.
        Component c = combo.getRenderer().getListCellRendererComponent(new JList<>(), combo.getSelectedItem(), -1, false, false);
        StringBuilder s = new StringBuilder();
        juntar(c, s);
        return s.toString();
    }

    /**
     * Depth-first walk that appends the text of every JLabel in child order and does not descend
     * into a JLabel's own children.
     */
    private static void juntar(Component c, StringBuilder s) {
        if (c instanceof JLabel) {
            s.append(((JLabel) c).getText());
        } else if (c instanceof Container) {
            for (Component h : ((Container) c).getComponents()) {
                juntar(h, s);
            }
        }
    }

    /**
     * Reads the header's grupos list by field name and returns the texto of the first group whose
     * columnas holds the TableColumn at that index, or null when none does.
     */
    private static String grupo(JTableHeader header, int columna) {
        for (Object g : Prueba.<List<?>>campo(header, "grupos")) {
            if (Prueba.<List<?>>campo(g, "columnas").contains(header.getColumnModel().getColumn(columna))) {
                return Prueba.campo(g, "texto");
            }
        }
        return null;
    }

    /** The first row of the query's columns over the stored readings of DIESEL B5 for the turno. */
    private static List<Object> guardado(String columnas, int turno) {
        // Product 1 only; the values come from row 0, so the query must match at least one row.
        TableModel.ListTableModel t = Prueba.consulta("SELECT " + columnas + CLAVE + " AND id_producto = 1", turno);
        List<Object> v = new ArrayList<>();
        for (int c = 0; c < t.getColumnCount(); c++) {
            v.add(t.getValueAt(0, c));
        }
        return v;
    }

    @Test
    public void muestraLasLecturasDelLadoBajoLaCabeceraAgrupadaYRecargaAlCambiarDeLado() throws Exception {
        abrir(2);
        JTable tabla = Prueba.campo(dialogo, "tblGridDetalle");
        JComboBox<?> turno = Prueba.campo(dialogo, "cmbTurno");
        JComboBox<?> isla = Prueba.campo(dialogo, "cmbIsla");
        JComboBox<?> lado = Prueba.campo(dialogo, "cmbLado");
        SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd");
        // Turno 2 is expected to show as Tarde, with Isla 1 and Lado A selected and FECHA in the
        // date chooser.
        assertEquals(Arrays.asList("Tarde", "Isla 1", "Lado A", FECHA), Prueba.edt(() -> Arrays.asList(
                "" + turno.getSelectedItem(), "" + isla.getSelectedItem(), "" + lado.getSelectedItem(),
                iso.format(Prueba.<com.toedter.calendar.JDateChooser>campo(dialogo, "txtFecha").getDate()))));
        // The expected day and month names are formatted in the test's default locale.
        assertEquals("Esta ingresando datos del dia , "
                + new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy").format(iso.parse(FECHA)), texto("lblFechaIng"));

        assertEquals(Arrays.asList("DIESEL B5", "GASOHOL 90", "GASOHOL 95"), productos());
        // Before editing, DIESEL B5 reads 0 out, 0 in, price 12.50, 0.0000 gallons and 0.00
        // amount.
        assertEquals(Arrays.asList("0", "0", "12.50", "0.0000", "0.00"), celdas(fila("DIESEL B5"), 4, 5, 8, 9, 10));
        JTableHeader header = tabla.getTableHeader();
        // Columns 0 to 2 have width 0, and the header groups the reading and amount columns in
        // pairs under shared titles.
        assertEquals(Arrays.asList(0, 0, 0, "Contometro Galones", "Contometro Galones", "Contometro Importe",
                "Contometro Importe", "Resultado", "Resultado"), Prueba.edt(() -> Arrays.asList(
                tabla.getColumnModel().getColumn(0).getWidth(), tabla.getColumnModel().getColumn(1).getWidth(),
                tabla.getColumnModel().getColumn(2).getWidth(), grupo(header, 4), grupo(header, 5),
                grupo(header, 6), grupo(header, 7), grupo(header, 9), grupo(header, 10))));

        Prueba.hacer(() -> lado.setSelectedIndex(1));
        // Lado B is expected to hold two products, so the reload is awaited by that count.
        Prueba.esperar("las filas del Lado B", () -> modelo().getRowCount() == 2);
        assertEquals(Arrays.asList("DIESEL B5", "GASOHOL 90"), productos());

        // The combo renderers must paint the same texts as the selected items.
        assertEquals(Arrays.asList("Tarde", "Isla 1", "Lado B"),
                Prueba.edt(() -> Arrays.asList(mostrado(turno), mostrado(isla), mostrado(lado))));
    }

    @Test
    public void editarSalidaYEntradaRecalculaLaFilaYLosTotalesYGrabarLaGuardaUnaVez() {
        abrir(1);
        int diesel = fila("DIESEL B5");
        JTable tabla = Prueba.campo(dialogo, "tblGridDetalle");
        // solo salida y entrada de galones se escriben; lo calculado no
        assertEquals(Arrays.asList(false, true, true, false, false, false, false, false), Prueba.edt(() -> Arrays.asList(
                tabla.isCellEditable(diesel, 3), tabla.isCellEditable(diesel, 4), tabla.isCellEditable(diesel, 5),
                tabla.isCellEditable(diesel, 6), tabla.isCellEditable(diesel, 7), tabla.isCellEditable(diesel, 8),
                tabla.isCellEditable(diesel, 9), tabla.isCellEditable(diesel, 10))));
        // Worked example at price 12.50: 1250.5 × 12.50 = 15,631.25 out, 1200 × 12.50 = 15,000.00
        // in, 1250.5 − 1200 = 50.5000 gallons and 50.5 × 12.50 = 631.25; only diesel is filled, so
        // the totals equal its row.
        escribir(diesel, "1250.5", "1200");
        assertEquals(Arrays.asList("15,631.25", "15,000.00", "50.5000", "631.25"), celdas(diesel, 6, 7, 9, 10));
        assertEquals(Arrays.asList("50.5000", "631.25"), Arrays.asList(texto("lblTotGalones"), texto("lblTotImporte")));

        // Saving twice still leaves 3 rows for turno 1, one per product, so the second save does
        // not duplicate them.
        assertEquals("Ok", grabar());
        assertEquals("Ok", grabar());
        assertEquals(3, Prueba.id("SELECT count(*)" + CLAVE, 1));
        // The stored diesel row is not settled and carries the id of the logged user from
        // frmLogin.
        assertEquals(Arrays.asList("1250.5000", "1200.0000", "50.5000", "631.25", false, Security.frmLogin.Id_Usuario),
                guardado("galsalida::text, galentrada::text, galones::text, importe::text, liquidado, id_usuario", 1));

        // Reopening the same turno must load the saved readings and totals back.
        abrir(1);
        assertEquals(Arrays.asList("1250.5000", "1200.0000", "50.5000", "631.25"), celdas(fila("DIESEL B5"), 4, 5, 9, 10));
        assertEquals(Arrays.asList("50.5000", "631.25"), Arrays.asList(texto("lblTotGalones"), texto("lblTotImporte")));
    }

    @Test
    public void liquidarSeRechazaConLecturasSinLlenarYConTodasLasGuardaLiquidadas() {
        abrir(3);
        escribir(fila("DIESEL B5"), "1250.5", "1200");
        Prueba.hacer(() -> Prueba.<JCheckBox>campo(dialogo, "chkLiquidar").setSelected(true));
        // Settling with only diesel filled is refused, and nothing is stored for turno 3.
        assertEquals("No se ha completado el ingreso de datos para realizar la liquidacion respectiva", grabar());
        assertEquals(0, Prueba.id("SELECT count(*)" + CLAVE, 3));

        for (String p : Arrays.asList("GASOHOL 90", "GASOHOL 95")) {
            // Filling the other two products completes every row, so the same save now stores all
            // three as settled.
            escribir(fila(p), "300", "100.25");
        }
        assertEquals("Ok", grabar());
        assertEquals(3, Prueba.id("SELECT count(*)" + CLAVE + " AND liquidado", 3));
    }

    @Test
    public void sinFechaIslaNiTurnoCargaLasFilasDeHoy() {
        dialogo = Prueba.edt(() -> {
            // The two-argument constructor takes no date, island or turno and is expected to load
            // today's rows.
            frmNewleccontometro d = new frmNewleccontometro(null, false);
            d.setVisible(true);
            return d;
        });
        Prueba.esperar("las filas de hoy", () -> modelo().getRowCount() > 0);
        assertEquals(Arrays.asList("DIESEL B5", "GASOHOL 90", "GASOHOL 95"), productos());
        assertEquals("Esta ingresando datos del dia , "
                + new SimpleDateFormat("EEEE dd 'de' MMMM 'del' yyyy").format(new java.util.Date()), texto("lblFechaIng"));
    }

    @Test
    public void desdeLaVentanaPrincipalHayFilasParaHoy() {
        frmPrincipal principal = Prueba.edt(() -> {
            frmPrincipal p = new frmPrincipal();
            p.setVisible(true);
            return p;
        });
        try {
            // Item 0 of menu 2 is expected to open the meter-reading dialog.
            JMenuItem item = (JMenuItem) Prueba.edt(() -> principal.getJMenuBar().getMenu(2).getMenuComponent(0));
            // The click is queued on the event thread so the test thread does not wait for it and
            // can go on to find the window.
            javax.swing.SwingUtilities.invokeLater(item::doClick);
            dialogo = Prueba.ventana(frmNewleccontometro.class);
            Prueba.esperar("las filas de hoy", () -> modelo().getRowCount() > 0);
            assertEquals(Arrays.asList("DIESEL B5", "GASOHOL 90", "GASOHOL 95"), productos());
            // Opened from the menu, the dialog defaults to today, turno Mañana and Isla 1.
            assertEquals(Arrays.asList(new SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()), "Mañana", "Isla 1"),
                    Prueba.edt(() -> Arrays.asList(new SimpleDateFormat("yyyy-MM-dd").format(
                            Prueba.<com.toedter.calendar.JDateChooser>campo(dialogo, "txtFecha").getDate()),
                            "" + Prueba.<JComboBox<?>>campo(dialogo, "cmbTurno").getSelectedItem(),
                            "" + Prueba.<JComboBox<?>>campo(dialogo, "cmbIsla").getSelectedItem())));
        } finally {
            // Runs even when an assertion fails; clearing dialogo afterwards keeps the @After hook
            // from disposing it a second time.
            cerrar();
            dialogo = null;
            Prueba.hacer(principal::dispose);
        }
    }
}
