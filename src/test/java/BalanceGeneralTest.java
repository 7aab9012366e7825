/*
 * Drives frmBalanceGeneral end to end against a database through the Prueba helpers. The first
 * test seeds asientos, sets the process and month range on the screen's combos, clicks Consultar
 * and compares the whole grid, row by row, with the expected balance. The second test points
 * Conexion.URL at a database that does not exist and checks that the error message names it and
 * that the grid stays empty. Both tests also require Prueba.ERRORES to end up empty.
 */
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;

import Components.ComboBox.ComboBoxModel;

import database.Conexion;

import org.junit.BeforeClass;
import org.junit.Test;

import sistema.ModelClass;

import vista.gui.Contabilidad.Reportes.frmBalanceGeneral;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BalanceGeneralTest {

    @BeforeClass
    public static void antes() {
        Prueba.iniciar();
    }

    /**
     * Looks up id_plancuenta by account number inside the INSERT, so an account missing from the
     * plan inserts nothing instead of failing.
     */
    private static void asiento(int empresa, long proceso, int mes, String cuenta, int debe, int haber) {
        Prueba.sql("INSERT INTO contabilidad.tbl_asiento (id_empresa, id_proceso, mes, id_plancuenta, debe, haber)"
                + " SELECT ?, ?, ?, id_plancuenta, ?, ? FROM contabilidad.tbl_plancuenta WHERE nro_cuenta = ?",
                empresa, proceso, mes, debe, haber, cuenta);
    }

    @Test
    public void consultarMuestraLasCuentasDeLosMesesElegidosYCuadraConLaUtilidad() {
        Prueba.sql("INSERT INTO contabilidad.tbl_proceso (nombre) VALUES ('Balance prueba')");
        // Takes max(id_proceso) as the process just inserted, which holds only while no other
        // session inserts at the same time.
        long proceso = Prueba.id("SELECT max(id_proceso) FROM contabilidad.tbl_proceso");
        // Account 455 is added so that the non-current liabilities section shows a second row.
        Prueba.sql("INSERT INTO contabilidad.tbl_plancuenta (nro_cuenta, nombre, nivel_balance) VALUES ('455', 'Obligaciones a largo plazo', 4)");
        // activo corriente 600 + 250 + 150 = 1000
        asiento(1, proceso, 3, "101", 500, 0);
        // Both debe and haber count: account 101 nets 500 + 200 − 100 = 600.
        asiento(1, proceso, 5, "101", 200, 100);
        asiento(1, proceso, 4, "104", 250, 0);
        asiento(1, proceso, 5, "121", 150, 0);
        // pasivo corriente 120 + 180 = 300
        asiento(1, proceso, 3, "4011", 0, 120);
        asiento(1, proceso, 4, "421", 0, 200);
        // Account 421 is 200 credit minus 20 debit, which shows as 180 on the liability side.
        asiento(1, proceso, 5, "421", 20, 0);
        // activo no corriente 500, pasivo no corriente 150 + 50 = 200, patrimonio 500 + 100 = 600
        asiento(1, proceso, 3, "331", 500, 0);
        asiento(1, proceso, 4, "451", 0, 150);
        asiento(1, proceso, 5, "455", 0, 50);
        asiento(1, proceso, 3, "501", 0, 500);
        asiento(1, proceso, 5, "591", 0, 100);
        // fuera de los meses, de otra empresa o de otro proceso: no cuentan
        asiento(1, proceso, 2, "101", 777, 0);
        asiento(1, proceso, 6, "101", 999, 0);
        asiento(1, proceso, 6, "333", 444, 0);
        asiento(1, proceso, 2, "501", 0, 333);
        asiento(2, proceso, 4, "104", 888, 0);
        asiento(1, 1, 4, "121", 555, 0);

        // Cleared just before the screen is built, so the final check sees only errors from this
        // test.
        Prueba.ERRORES.clear();
        frmBalanceGeneral frm = Prueba.edt(frmBalanceGeneral::new);
        Prueba.hacer(() -> {
            Prueba.<ComboBoxModel>campo(frm, "cboProceso").setSelectedValue(proceso);
            Prueba.<ComboBoxModel>campo(frm, "cboMesIni").setSelectedValue(3);
            Prueba.<ComboBoxModel>campo(frm, "cboMesFin").setSelectedValue(5);
            Prueba.<JButton>campo(frm, "btnConsultar").doClick();
        });
        ModelClass grid = Prueba.campo(frm, "Model");
        // The grid is read only once it has rows; reading right after the click could find it
        // still empty.
        Prueba.esperar("el balance", () -> grid.getRowCount() > 0);

        List<String> filas = Prueba.edt(() -> {
            List<String> f = new ArrayList<>();
            for (int r = 0; r < grid.getRowCount(); r++) {
                StringBuilder s = new StringBuilder();
                // Only the first eight columns are compared, joined with |; a null cell would
                // appear as the text null.
                for (int c = 0; c < 8; c++) {
                    s.append(c == 0 ? "" : "|").append(grid.getValueAt(r, c));
                }
                f.add(s.toString());
            }
            return f;
        });
        // Seven separators between empty cells: an all-blank spacer row of eight columns.
        String blanca = "|||||||";
        String cabecera = "-|Cuenta|Concepto|Importe||Cuenta|Concepto|Importe";
        // UTILIDAD is 1500 activo − 500 pasivo − 600 of patrimonio accounts = 400, so TOTAL
        // PATRIMONIO is 1000 and TOTAL PASIVO is 500 + 1000 = 1500, matching the activo. Amounts
        // print as doubles, such as 600.0, and labels must match character for character, double
        // spaces included.
        assertEquals(Arrays.asList(
                "-||ACTIVO CORRIENTE||||PASIVO CORRIENTE|",
                cabecera,
                "|101|Caja|600.0||4011|IGV - Cuenta propia|120.0",
                "|104|Cuentas corrientes en instituciones financieras|250.0||421|Facturas por pagar|180.0",
                "|121|Facturas por cobrar|150.0||||",
                "||TOTAL ACTIVO CORRIENTE|1000.0|||TOTAL PASIVO CORRIENTE|300.0",
                blanca, blanca,
                "-||ACTIVO NO CORRIENTE||||PASIVO NO CORRIENTE|",
                cabecera,
                "|331|Terrenos|500.0||451|Prestamos de instituciones financieras|150.0",
                "|||||455|Obligaciones a largo plazo|50.0",
                "-||TOTAL  ACTIVO NO CORRIENTE|500.0|||TOTAL  PASIVO NO CORRIENTE|200.0",
                blanca, blanca,
                "-||||||PATRIMONIO|",
                "-|||||Cuenta|Concepto|Importe",
                "|||||501|Capital social|500.0",
                "|||||591|Utilidades acumuladas|100.0",
                "||||||UTILIDAD|400.0",
                "-||||||TOTAL PATRIMONIO|1000.0",
                blanca,
                "-||TOTAL  ACTIVO|1500.0|||TOTAL  PASIVO|1500.0",
                blanca, blanca), filas);
        // Any error recorded during the run fails the test, even when the grid is correct.
        assertEquals(new ArrayList<String>(), Prueba.ERRORES);
        Prueba.hacer(frm::dispose);
    }

    @Test
    public void unaConsultaFallidaMuestraElErrorDeLaBaseYDejaLaGrillaVacia() {
        Prueba.ERRORES.clear();
        frmBalanceGeneral frm = Prueba.edt(frmBalanceGeneral::new);
        // The URL is static state, so it is saved here and restored in finally; later tests then
        // connect normally even if this one throws.
        String url = Conexion.URL;
        Conexion.URL = url + "_sin_base";
        String mensaje;
        try {
            mensaje = Prueba.mensaje(Prueba.<JButton>campo(frm, "btnConsultar")::doClick);
        } finally {
            Conexion.URL = url;
        }
        // The message must carry the database name that does not exist, which shows that the
        // database error itself reaches the user.
        assertTrue(mensaje, mensaje.contains("_sin_base"));
        // The failed query must leave the grid with no rows.
        assertEquals(0, Prueba.edt(Prueba.<ModelClass>campo(frm, "Model")::getRowCount).intValue());
        assertEquals(new ArrayList<String>(), Prueba.ERRORES);
        Prueba.hacer(frm::dispose);
    }
}
