/*
 * Checks the tax-by-auxiliar configuration dialog against contabilidad.tbl_configuracion_cuenta:
 * its grid listing the configurations of the chosen auxiliar, account lookup by code or through
 * the plan-of-accounts search, and saving. Rows are seeded through configurar, the dialog is
 * opened through abrir into the dialogo field, and c finds its components by field name.
 * esperarGrilla waits for the grid to reach an exact list of joined rows, since it reloads after
 * the combo changes. The table is emptied before each test so seeded ids and counts are
 * predictable.
 */
import java.awt.Component;
import java.awt.event.*;
import java.util.*;

import javax.swing.*;

import org.junit.*;

import vista.gui.Contabilidad.configuracion.frmNewImpuestoAuxilar;
import vista.gui.Contabilidad.configuracion.listados.frmSearchPCGE;

import static org.junit.Assert.*;

public class ImpuestoAuxiliarTest {

    private frmNewImpuestoAuxilar dialogo;

    @BeforeClass
    public static void antes() {
        Prueba.iniciar();
    }

    @Before
    public void limpiar() {
        // Emptied before each test so the count and the max id used by configurar refer only to
        // this test's rows.
        Prueba.sql("DELETE FROM contabilidad.tbl_configuracion_cuenta");
    }




    /**
     * Inserts a row with id_igv 1, id_estado 1 and id_usuario 1, mapping the debe and haber codes
     * to account ids through Prueba.cuenta, and returns the largest id_configuracion, taken as the
     * row just inserted.
     */
    private static long configurar(int auxiliar, int empresa, String debe, String haber) {
        Prueba.sql("INSERT INTO contabilidad.tbl_configuracion_cuenta (id_auxiliar, id_igv, id_empresa, id_cuentadebe,"
                + " id_cuentahaber, id_estado, id_usuario) VALUES (?, 1, ?, ?, ?, 1, 1)", auxiliar, empresa, Prueba.cuenta(debe), Prueba.cuenta(haber));
        return Prueba.id("SELECT max(id_configuracion) FROM contabilidad.tbl_configuracion_cuenta");
    }

    private void abrir() {
        // The dialog is created inside Prueba.edt and only then made visible, as two separate
        // steps.
        dialogo = Prueba.edt(() -> new frmNewImpuestoAuxilar(null, false));
        Prueba.hacer(() -> dialogo.setVisible(true));
    }

    private <T> T c(String nombre) {
        return Prueba.campo(dialogo, nombre);
    }

    /**
     * Waits until the grid rows, each joined by Prueba.filas, equal the list exactly, order
     * included; an empty list waits for an empty grid.
     */
    private void esperarGrilla(List<String> filas) {
        JTable grid = c("tblGrid");
        Prueba.esperar("la grilla " + filas, () -> Prueba.filas(grid).equals(filas));
    }


    @Test
    public void laGrillaListaLasConfiguracionesDelAuxiliarElegido() {
        long clientes = configurar(1, 1, "4011", "421");
        long proveedores = configurar(2, 1, "4011", "121");
        // This row belongs to empresa 2 and is expected never to appear in the grid below.
        configurar(1, 2, "101", "104");
        abrir();
        JTable grid = c("tblGrid");
        // With the first auxiliar selected, only the empresa 1 row for auxiliar 1 is listed,
        // joined with the names of its debe and haber accounts.
        esperarGrilla(Arrays.asList(clientes + "|Clientes|IGV 18%|4011|421|IGV - Cuenta propia|Facturas por pagar"));
        List<String> titulos = new ArrayList<>();
        for (int j = 0; j < grid.getColumnCount(); j++) {
            titulos.add(grid.getColumnName(j));
        }
        assertEquals(Arrays.asList("Id", "Auxiliar", "Impuesto", "Debe", "Haber", "Nom.Debe", "Nom.Haber"), titulos);
        // Changing the auxiliar reloads the grid with that auxiliar's rows only.
        Prueba.hacer(() -> ((JComboBox) c("cmbAuxiliar")).setSelectedIndex(1));
        esperarGrilla(Arrays.asList(proveedores + "|Proveedores|IGV 18%|4011|121|IGV - Cuenta propia|Facturas por cobrar"));
        Prueba.hacer(dialogo::dispose);
    }

    @Test
    public void enterBuscaLaCuentaYSiNoExisteAbreElPlanDeCuentas() {
        abrir();
        JTextField debe = c("txtNroCuentaDebe");
        JTextField haber = c("txtNroCuentaHaber");
        Prueba.hacer(() -> {
            debe.setText("4011");
            Prueba.tecla(debe, KeyEvent.VK_ENTER, '\n');
        });
        JTextField nombreDebe = c("txtNombreCuentaDebe");
        // A known code plus Enter fills the account name in place.
        Prueba.esperar("4011", () -> "IGV - Cuenta propia".equals(nombreDebe.getText()));
        Prueba.hacer(() -> {
            haber.setText("999");
            Prueba.tecla(haber, KeyEvent.VK_ENTER, '\n');
        });
        // An unknown code such as 999 opens the plan-of-accounts search instead.
        frmSearchPCGE buscar = Prueba.ventana(frmSearchPCGE.class);
        JTable tabla = Prueba.campo(buscar, "tblGrid");
        JTextField txtBuscar = Prueba.campo(buscar, "txtBuscar");
        // The search starts with 10 rows, with code 101 first.
        assertEquals(10, Prueba.edt(tabla::getRowCount).intValue());
        assertEquals(Prueba.cuenta("101") + "|101|Caja|1", Prueba.edt(() -> Prueba.filas(tabla).get(0)));
        // Filtering by pagar leaves the single row for code 421.
        Prueba.hacer(() -> txtBuscar.setText("pagar"));
        assertEquals(Arrays.asList(Prueba.cuenta("421") + "|421|Facturas por pagar|3"), Prueba.edt(() -> Prueba.filas(tabla)));
        // Enter in the filter field picks that only remaining row and closes the search.
        Prueba.hacer(() -> Prueba.tecla(txtBuscar, KeyEvent.VK_ENTER, '\n'));
        Prueba.esperar("elegida", () -> "421".equals(haber.getText()));
        assertEquals("Facturas por pagar", Prueba.textos(dialogo, "txtNombreCuentaHaber"));
        // Opening the search on debe with F1 and closing it without a choice keeps the earlier
        // debe values.
        frmSearchPCGE otra = Prueba.f1(debe, frmSearchPCGE.class);
        Prueba.cerrar(otra);
        assertEquals("4011|IGV - Cuenta propia", Prueba.textos(dialogo, "txtNroCuentaDebe", "txtNombreCuentaDebe"));
        Prueba.hacer(dialogo::dispose);
    }

    @Test
    public void grabarPideUnaCuentaYGuardaLaConfiguracionDelAuxiliar() {
        long clientes = configurar(1, 1, "4011", "421");
        abrir();
        String filaClientes = clientes + "|Clientes|IGV 18%|4011|421|IGV - Cuenta propia|Facturas por pagar";
        esperarGrilla(Arrays.asList(filaClientes));
        JButton grabar = c("btnGrabar");
        // With no account entered, saving refuses and the seeded row stays the only one.
        assertEquals("Configure al menos una cuenta contable", Prueba.mensaje(grabar::doClick));
        assertEquals(1L, Prueba.id("SELECT count(*) FROM contabilidad.tbl_configuracion_cuenta"));
        JComboBox auxiliar = c("cmbAuxiliar");
        Prueba.hacer(() -> auxiliar.setSelectedIndex(1));
        // The second auxiliar has no configuration yet, so the grid must be empty.
        esperarGrilla(new ArrayList<>());
        JTextField haber = c("txtNroCuentaHaber");
        frmSearchPCGE buscar = Prueba.f1(haber, frmSearchPCGE.class);
        JTable tabla = Prueba.campo(buscar, "tblGrid");
        Prueba.hacer(() -> {
            // Selects the third row and double-clicks 5 pixels below its top edge, so the click
            // lands on that row; code 121 is expected there.
            tabla.setRowSelectionInterval(2, 2);
            tabla.dispatchEvent(new MouseEvent(tabla, MouseEvent.MOUSE_CLICKED, 0, 0,
                    10, tabla.getCellRect(2, 0, true).y + 5, 2, false));
        });
        Prueba.esperar("elegida", () -> "121".equals(haber.getText()));
        assertEquals("Facturas por cobrar", Prueba.textos(dialogo, "txtNombreCuentaHaber"));
        // Prueba.responder answers the confirmation with yes and returns its text.
        assertEquals("<HTML>¿Está seguro que desea asignar las ccuentas contables seleccionadas?\n confirmación requerida",
                Prueba.responder(grabar::doClick, JOptionPane.YES_OPTION));
        // The success message follows the confirmation, so it is read with an action that does
        // nothing.
        assertEquals("Registro efecuado con exito", Prueba.mensaje(() -> { }));
        assertEquals("|||", Prueba.textos(dialogo, "txtNroCuentaDebe", "txtNombreCuentaDebe", "txtNroCuentaHaber", "txtNombreCuentaHaber"));
        // Only haber was chosen, so the new auxiliar 2 row stores id_cuentadebe as 0, with igv 1,
        // empresa 1, estado 1 and the logged user.
        assertEquals(Arrays.asList("1|1|0|" + Prueba.cuenta("121") + "|1|" + Prueba.id("SELECT id_usuario FROM seguridad.tbl_usuario")),
                Prueba.filas(new JTable(Prueba.consulta("SELECT id_igv, id_empresa, id_cuentadebe, id_cuentahaber, id_estado,"
                        + " id_usuario FROM contabilidad.tbl_configuracion_cuenta WHERE id_auxiliar = 2"))));
        long nueva = Prueba.id("SELECT id_configuracion FROM contabilidad.tbl_configuracion_cuenta WHERE id_auxiliar = 2");
        Prueba.hacer(() -> auxiliar.setSelectedIndex(0));
        esperarGrilla(Arrays.asList(filaClientes));
        Prueba.hacer(() -> auxiliar.setSelectedIndex(1));
        // After switching away and back, the new row shows empty debe code and name, because debe
        // 0 matches no account.
        esperarGrilla(Arrays.asList(nueva + "|Proveedores|IGV 18%||121||Facturas por cobrar"));
        Prueba.hacer(dialogo::dispose);
    }
}
