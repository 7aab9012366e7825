/*
 * Drives the bank-account dialog through its Swing components to check mandatory-field validation,
 * saving, concept lookup and editing against caja.tbl_cuentabancaria. Each test opens a dialog
 * through nuevo or abrir, which store it in the dialogo field so c can find its components by
 * field name. The test then acts through Prueba helpers and compares the captured message, the
 * field texts or the stored rows. The table is emptied before every test, so counts and single-row
 * queries see only what that test saved, and each test disposes its dialog at the end.
 */
import java.awt.Component;
import java.awt.event.*;
import java.util.*;

import javax.swing.*;

import org.junit.*;

import vista.gui.Contabilidad.configuracion.listados.frmSearchPCGE;
import vista.gui.listados.frmListconceptos;
import vista.gui.mantenimiento.frmNewCuentaBancaria;

import static org.junit.Assert.*;

public class CuentaBancariaTest {

    /**
     * Expected message texts, compared verbatim with what Prueba.mensaje captures from the dialog.
     */
    private static final String OBLIGATORIOS = "Ingrese datos en los campos obligatorios (*)...!!!";
    private static final String EXITO = "Operación procesada exitosamente ...!!!";
    private static final String USUARIO = "SELECT id_usuario FROM seguridad.tbl_usuario";
    /**
     * Lists the stored columns in a fixed order, so Prueba.filas joins one row into a
     * pipe-separated string such as 191-0001|2|2|...|Para retiros|user id.
     */
    private static final String FILA = "SELECT nro_cuenta, id_banco, id_moneda, id_plancuenta, id_estado, id_sucursal,"
            + " id_concepto, observaciones, id_usuario FROM caja.tbl_cuentabancaria";

    /**
     * Dialog under test, set by abrir and read by c, so c works only after nuevo or abrir in the
     * same test.
     */
    private frmNewCuentaBancaria dialogo;

    @BeforeClass
    public static void antes() {
        Prueba.iniciar();
    }

    @Before
    public void limpiar() {
        // Runs before every test so counts start at zero and FILA returns only this test's rows.
        Prueba.sql("DELETE FROM caja.tbl_cuentabancaria");
    }

    private void abrir(frmNewCuentaBancaria d) {
        dialogo = d;
        Prueba.hacer(() -> d.setVisible(true));
    }

    private void nuevo() {
        // Built inside Prueba.edt with a null owner and false as the second argument, the
        // new-account form.
        abrir(Prueba.edt(() -> new frmNewCuentaBancaria(null, false)));
    }

    /**
     * Finds a component of the current dialog by field name; T comes from the assignment target,
     * so a wrong type fails with a cast error where the result is assigned.
     */
    private <T> T c(String nombre) {
        return Prueba.campo(dialogo, nombre);
    }





    @Test
    public void grabarSinObligatoriosMarcaLosVacios() {
        nuevo();
        JButton grabar = c("btnGrabar");
        // With every field empty, saving must show the mandatory message and put an asterisk on
        // all three error labels.
        assertEquals(OBLIGATORIOS, Prueba.mensaje(grabar::doClick));
        assertEquals("*|*|*", Prueba.textos(dialogo, "LblError1", "LblError2", "LblError4"));
        JTextField numero = c("txtNrocuentabancaria");
        Prueba.hacer(() -> numero.setText("191-0001"));
        // F5 in the number field is expected to run the same save; with only the number filled,
        // LblError1 clears while the other two stay marked.
        assertEquals(OBLIGATORIOS, Prueba.mensaje(() -> Prueba.tecla(numero, KeyEvent.VK_F5, KeyEvent.CHAR_UNDEFINED)));
        assertEquals("|*|*", Prueba.textos(dialogo, "LblError1", "LblError2", "LblError4"));
        // Neither failed attempt may have stored a row.
        assertEquals(0L, Prueba.id("SELECT count(*) FROM caja.tbl_cuentabancaria"));
        Prueba.hacer(dialogo::dispose);
    }

    @Test
    public void grabarGuardaLaCuentaYLimpiaElFormulario() {
        nuevo();
        Prueba.hacer(() -> {
            ((JComboBox) c("cmbBanco")).setSelectedIndex(1);
            ((JTextField) c("txtNrocuentabancaria")).setText("191-0001");
            ((JComboBox) c("cmbMoneda")).setSelectedIndex(1);
            ((JTextField) c("txtObservacion")).setText("Para retiros");
        });
        JTextField nroCuenta = c("txtNroCuenta");
        // F1 in txtNroCuenta opens the plan-of-accounts search; Enter on its second row is
        // expected to copy code 104 and its name back into the dialog.
        frmSearchPCGE buscar = Prueba.f1(nroCuenta, frmSearchPCGE.class);
        JTable tabla = Prueba.campo(buscar, "tblGrid");
        Prueba.hacer(() -> {
            tabla.setRowSelectionInterval(1, 1);
            Prueba.tecla(tabla, KeyEvent.VK_ENTER, '\n');
        });
        Prueba.esperar("104", () -> "104".equals(nroCuenta.getText()));
        assertEquals("Cuentas corrientes en instituciones financieras", Prueba.textos(dialogo, "txtNombreCuenta"));
        JTextField idConcepto = c("txtIdconcepto");
        JTextField concepto = c("txtConcepto");
        Prueba.hacer(() -> {
            // A known concept id plus Enter fills the concept name without opening the list.
            idConcepto.setText("02");
            Prueba.tecla(idConcepto, KeyEvent.VK_ENTER, '\n');
        });
        Prueba.esperar("02", () -> "Retiros".equals(concepto.getText()));
        assertEquals(EXITO, Prueba.mensaje(((JButton) c("btnGrabar"))::doClick));
        // Index 1 of both combos stores as id 2, the plan account is the id Prueba.cuenta gives
        // for code 104, and the user id must match the one in seguridad.tbl_usuario.
        assertEquals(Arrays.asList("191-0001|2|2|" + Prueba.cuenta("104") + "|1|1|02|Para retiros|" + Prueba.id(USUARIO)),
                Prueba.filas(new JTable(Prueba.consulta(FILA))));
        // A successful new save keeps the dialog open and clears every text field.
        assertEquals("|||||", Prueba.textos(dialogo, "txtNrocuentabancaria", "txtNroCuenta", "txtNombreCuenta", "txtIdconcepto", "txtConcepto",
                "txtObservacion"));
        // The account code and name are typed by hand here instead of being picked in the search.
        Prueba.hacer(() -> {
            ((JTextField) c("txtNrocuentabancaria")).setText("191-0002");
            ((JTextField) c("txtNroCuenta")).setText("104");
            ((JTextField) c("txtNombreCuenta")).setText("Sin elegir");
        });
        assertEquals(EXITO, Prueba.mensaje(((JButton) c("btnGrabar"))::doClick));
        // Typed values are expected to leave id_plancuenta and id_concepto null, so only picks
        // made through the lookups set those ids.
        assertEquals("null|null", Prueba.filas(new JTable(Prueba.consulta("SELECT id_plancuenta, id_concepto"
                + " FROM caja.tbl_cuentabancaria WHERE nro_cuenta = '191-0002'"))).get(0));
        Prueba.hacer(dialogo::dispose);
    }

    @Test
    public void conceptoDesconocidoAbreLaListaDeConceptos() {
        nuevo();
        JTextField idConcepto = c("txtIdconcepto");
        Prueba.hacer(() -> {
            // Concept 99 is not in the list, so Enter is expected to open frmListconceptos instead
            // of filling a name.
            idConcepto.setText("99");
            Prueba.tecla(idConcepto, KeyEvent.VK_ENTER, '\n');
        });
        frmListconceptos lista = Prueba.ventana(frmListconceptos.class);
        JTable tabla = Prueba.campo(lista, "tblGrid");
        assertEquals(Arrays.asList("01|Depositos", "02|Retiros", "03|Transferencias"),
                Prueba.edt(() -> Prueba.filas(tabla)));
        // Typing in txtBuscar filters the list; lowercase trans still matches Transferencias.
        Prueba.hacer(() -> ((JTextField) Prueba.campo(lista, "txtBuscar")).setText("trans"));
        assertEquals(Arrays.asList("03|Transferencias"), Prueba.edt(() -> Prueba.filas(tabla)));
        // A double click (click count 2) at x 10, y 5 lands in the first row, so the only
        // remaining row is chosen and returned to the dialog.
        Prueba.hacer(() -> tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED,
                0, 0, 10, 5, 2, false)));
        Prueba.esperar("03", () -> "03".equals(idConcepto.getText()));
        assertEquals("Transferencias", Prueba.textos(dialogo, "txtConcepto"));
        // Opening the list again with F1 and closing it without a choice must leave its data empty
        // and the earlier pick unchanged.
        frmListconceptos otra = Prueba.f1(idConcepto, frmListconceptos.class);
        Prueba.cerrar(otra);
        assertEquals(0, Prueba.edt(otra.data::size).intValue());
        assertEquals("03|Transferencias", Prueba.textos(dialogo, "txtIdconcepto", "txtConcepto"));
        Prueba.hacer(dialogo::dispose);
    }

    @Test
    public void editarMuestraLaFilaYGrabarLaActualiza() {
        // One row is inserted directly, with estado 2 and account 421, so the edit constructor has
        // a row to load.
        Prueba.sql("INSERT INTO caja.tbl_cuentabancaria (nro_cuenta, id_banco, id_moneda, id_plancuenta, id_estado,"
                + " id_sucursal, id_concepto, observaciones, id_usuario) VALUES ('200-55', 2, 2, ?, 2, 1, '01', 'Planilla', 1)", Prueba.cuenta("421"));
        long id = Prueba.id("SELECT id_cuenta FROM caja.tbl_cuentabancaria");
        // The extra constructor arguments, 0 and the row read from v_cuentabancaria, open the
        // dialog showing that stored row.
        abrir(Prueba.edt(() -> new frmNewCuentaBancaria(null, false, 0,
                Prueba.consulta("SELECT * FROM caja.v_cuentabancaria WHERE id_cuenta = ?", (int) id))));
        assertEquals("Banco de la Nacion|200-55|Dolares|421|Facturas por pagar|Inactivo|01|Depositos|Planilla", Prueba.textos(dialogo,
                "cmbBanco", "txtNrocuentabancaria", "cmbMoneda", "txtNroCuenta", "txtNombreCuenta", "cmbEstado", "txtIdconcepto",
                "txtConcepto", "txtObservacion"));
        Prueba.hacer(() -> {
            ((JTextField) c("txtNrocuentabancaria")).setText("200-56");
            ((JComboBox) c("cmbMoneda")).setSelectedIndex(0);
            ((JTextField) c("txtObservacion")).setText("Editada");
        });
        assertEquals(EXITO, Prueba.mensaje(((JButton) c("btnGrabar"))::doClick));
        // When editing, a successful save hides the dialog, unlike the new-account case where it
        // stays open.
        assertFalse(Prueba.edt(dialogo::isVisible));
        assertEquals(Arrays.asList("200-56|2|1|" + Prueba.cuenta("421") + "|2|1|01|Editada|" + Prueba.id(USUARIO)),
                Prueba.filas(new JTable(Prueba.consulta(FILA + " WHERE id_cuenta = ?", (int) id))));
        // The count stays 1, so the edit updated the row in place instead of inserting.
        assertEquals(1L, Prueba.id("SELECT count(*) FROM caja.tbl_cuentabancaria"));
        Prueba.hacer(dialogo::dispose);
    }
}
