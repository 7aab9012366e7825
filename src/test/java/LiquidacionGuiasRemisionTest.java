/*
 * Checks the daily dispatch report of remission guides: the on-screen grid grouped by product
 * family and the Jasper preview, both for one day and one branch. antes seeds a new branch and
 * four guides once for the whole class, so every test sees the same data, and pantalla builds the
 * form with a date and that branch already chosen. Tests that read results clear Prueba.ERRORES
 * first and require it empty at the end, so errors collected while the form runs fail the test.
 */
import com.toedter.calendar.JDateChooser;

import java.awt.Window;
import java.sql.Date;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import Components.ComboBox.ComboBoxModel;

import Reportes.Almacen.frmLiquidacionGuiasRemision;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

import org.junit.BeforeClass;
import org.junit.Test;

import sistema.ModelClass;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class LiquidacionGuiasRemisionTest {

    private static final Date FECHA = Date.valueOf("2019-07-23");
    /**
     * Id of the branch created in antes, chosen in every form that pantalla builds.
     */
    private static long sucursal;

    @BeforeClass
    public static void antes() {
        Prueba.iniciar();
        // A new branch, so its guides are told apart from those of sucursal 1.
        Prueba.sql("INSERT INTO general.tbl_sucursal (nombre) VALUES ('Sucursal Norte')");
        sucursal = Prueba.id("SELECT max(id_sucursal) FROM general.tbl_sucursal");
        // productos: 1 DIESEL B5, 2 GASOHOL 90, 3 GASOHOL 95 (COMBUSTIBLES), 4 ACEITE 20W50 (LUBRICANTES)
        guia(FECHA, sucursal, 1, "100.50", 4, "12.00");
        // Worked example: on FECHA the new branch has DIESEL B5 at 100.50 + 1200.00 = 1,300.50,
        // GASOHOL 90 at 45.25 and ACEITE 20W50 at 12.00; the sucursal 1 guide and the next-day
        // guide must not count.
        guia(FECHA, sucursal, 2, "45.25", 1, "1200.00");
        guia(FECHA, 1, 3, "999.00", 1, "500.00");
        guia(Date.valueOf("2019-07-24"), sucursal, 3, "77.00", 4, "30.00");
    }

    /**
     * detalle holds pairs of product id and quantity text; the header row is inserted first and
     * its id read back as the largest id_guia.
     */
    private static void guia(Date fecha, long suc, Object... detalle) {
        Prueba.sql("INSERT INTO almacen.tbl_guiaremision (fecha, id_sucursal) VALUES (?, ?)", fecha, suc);
        long guia = Prueba.id("SELECT max(id_guia) FROM almacen.tbl_guiaremision");
        for (int i = 0; i < detalle.length; i += 2) {
            Prueba.sql("INSERT INTO almacen.tbl_guiaremision_detalle (id_guia, id_producto, cantidad) VALUES (?, ?, ?)",
                    guia, detalle[i], new java.math.BigDecimal((String) detalle[i + 1]));
        }
    }

    private static frmLiquidacionGuiasRemision pantalla(Date fecha) {
        return Prueba.edt(() -> {
            frmLiquidacionGuiasRemision f = new frmLiquidacionGuiasRemision();
            // The date and branch are set before the form is shown; a null date leaves the chooser
            // empty.
            Prueba.<JDateChooser>campo(f, "txtFechaDesde").setDate(fecha);
            Prueba.<ComboBoxModel>campo(f, "cboSucursal").setSelectedValue(sucursal);
            return f;
        });
    }

    @Test
    public void consultarAgrupaLosProductosDelDiaYSucursalPorFamilia() {
        // Cleared so only errors raised during this test are compared at the end.
        Prueba.ERRORES.clear();
        frmLiquidacionGuiasRemision frm = pantalla(FECHA);
        Prueba.hacer(Prueba.<JButton>campo(frm, "btnConsultar")::doClick);
        ModelClass grid = Prueba.campo(frm, "Model");
        // Waits for the grid to fill before reading it.
        Prueba.esperar("la liquidación", () -> grid.getRowCount() > 0);
        List<String> filas = Prueba.edt(() -> {
            List<String> f = new ArrayList<>();
            for (int r = 0; r < grid.getRowCount(); r++) {
                // el encabezado de familia es html: se compara su texto
                f.add((grid.getValueAt(r, 0) + "|" + grid.getValueAt(r, 1) + "|" + grid.getValueAt(r, 2))
                        .replaceAll("<style.*</style>|<[^>]+>", ""));
            }
            return f;
        });
        // Each family opens with a header row, products follow with their summed quantity, and an
        // empty row separates families; GASOHOL 95 is absent because its guides fall outside this
        // day and branch.
        assertEquals(Arrays.asList("COMBUSTIBLES||", "DIESEL B5|COMBUSTIBLES|1,300.50", "GASOHOL 90|COMBUSTIBLES|45.25",
                "||", "LUBRICANTES||", "ACEITE 20W50|LUBRICANTES|12.00"), filas);
        assertEquals(new ArrayList<String>(), Prueba.ERRORES);
        Prueba.hacer(frm::dispose);
    }

    @Test
    public void consultarUnDiaSinGuiasLoAvisaConLaGrillaVacia() {
        Prueba.ERRORES.clear();
        // A day with no guides for the branch gives a message and leaves the grid empty.
        frmLiquidacionGuiasRemision frm = pantalla(Date.valueOf("2019-07-25"));
        assertEquals("No hay guias de remision del dia en la sucursal",
                Prueba.mensaje(Prueba.<JButton>campo(frm, "btnConsultar")::doClick));
        assertEquals(0, Prueba.edt(Prueba.<ModelClass>campo(frm, "Model")::getRowCount).intValue());
        assertEquals(new ArrayList<String>(), Prueba.ERRORES);
        Prueba.hacer(frm::dispose);
    }

    @Test
    public void vistaPreviaSinFechaPideElDia() {
        frmLiquidacionGuiasRemision frm = pantalla(null);
        // Without a date the preview only asks for the day, and no report viewer may be showing.
        assertEquals("Seleccione el dia", Prueba.mensaje(Prueba.<JButton>campo(frm, "btnVistaPrevia")::doClick));
        assertFalse(Prueba.edt(() -> Arrays.stream(Window.getWindows()).anyMatch(w -> w instanceof JasperViewer && w.isShowing())));
        Prueba.hacer(frm::dispose);
    }

    @Test
    public void vistaPreviaMuestraElReporteDelDiaYSucursal() throws Exception {
        Prueba.ERRORES.clear();
        frmLiquidacionGuiasRemision frm = pantalla(FECHA);
        Prueba.hacer(Prueba.<JButton>campo(frm, "btnVistaPrevia")::doClick);
        JasperViewer visor = Prueba.ventana(JasperViewer.class);
        // JRViewer guarda el reporte en su controlador viewerContext
        JasperPrint print = Prueba.<JRViewerController>campo(Prueba.campo(visor, "viewer"), "viewerContext").getJasperPrint();
        List<String> textos = new ArrayList<>();
        // Collects the text of every text element, page by page in element order.
        for (JRPrintPage pagina : print.getPages()) {
            for (JRPrintElement e : pagina.getElements()) {
                if (e instanceof JRPrintText) {
                    textos.add(((JRPrintText) e).getFullText());
                }
            }
        }
        // Both windows are disposed before the assertions, so a failing check leaves none open.
        Prueba.hacer(visor::dispose);
        Prueba.hacer(frm::dispose);
        assertEquals("LiquidacionDespachosDiarios", print.getName());
        // Header lines, then the column titles, then a product, family and quantity triple per
        // product with the same sums as the grid.
        assertEquals(Arrays.asList("GRIFO EL MIRADOR S.A.C.", "RUC: 20123456789", "LIQUIDACION DE DESPACHOS DIARIOS",
                "Sucursal: Sucursal Norte", "23/07/2019", "Usuario: admin", "Producto", "Familia", "Cantidad",
                "DIESEL B5", "COMBUSTIBLES", "1,300.50", "GASOHOL 90", "COMBUSTIBLES", "45.25",
                "ACEITE 20W50", "LUBRICANTES", "12.00"), textos);
        assertEquals(new ArrayList<String>(), Prueba.ERRORES);
    }
}
