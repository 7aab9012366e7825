/*
 * Checks login and the main window's menu: a wrong password is refused and keeps the login open,
 * the right one opens frmPrincipal and records the user in frmLogin.Id_Usuario and LUsuario. The
 * menu test clicks every item of every menu, records each dialog that shows and each internal
 * frame left on the desktop, and compares the sorted class names with the expected screens.
 * Prueba.ERRORES is cleared first and must stay empty, so errors raised while the screens open
 * fail the test.
 */
import Security.EUsuario;
import Security.LUsuario;
import Security.frmLogin;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

import vista.gui.frmPrincipal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest {

    @BeforeClass
    public static void antes() {
        Prueba.iniciar();
    }

    @Test
    public void unParErradoSeRechazaYElCorrectoAbreLaVentanaPrincipal() {
        // Prueba.ingresar returns the login form holding that user and password.
        frmLogin login = Prueba.ingresar("admin", "otra");
        JButton ingresar = Prueba.campo(login, "btnIngresar");
        assertEquals("Usuario o contraseña incorrectos", Prueba.mensaje(ingresar::doClick));
        // After the refusal the login form must still be showing.
        assertTrue(Prueba.edt(login::isShowing));

        // Reset so the later assertion proves the successful login set it.
        frmLogin.Id_Usuario = 0;
        Prueba.<javax.swing.JTextField>campo(login, "txtPassword").setText("admin");
        Prueba.hacer(ingresar::doClick);
        frmPrincipal principal = Prueba.ventana(frmPrincipal.class);
        assertFalse(Prueba.edt(login::isShowing));
        assertEquals(Prueba.id("SELECT id_usuario FROM seguridad.tbl_usuario WHERE usuario = 'admin'"), frmLogin.Id_Usuario);
        // The logged user must also be the first one LUsuario.Usuario returns.
        assertEquals("admin", ((EUsuario) LUsuario.Usuario().iterator().next()).getUsuario());
        Prueba.hacer(principal::dispose);
    }

    @Test
    public void cadaItemDelMenuAbreSuPantalla() throws Exception {
        Prueba.ERRORES.clear();
        frmPrincipal principal = Prueba.edt(() -> {
            frmPrincipal p = new frmPrincipal();
            p.setVisible(true);
            return p;
        });
        List<String> abiertas = new ArrayList<>();
        for (int m = 0; m < principal.getJMenuBar().getMenuCount(); m++) {
            JMenu menu = principal.getJMenuBar().getMenu(m);
            for (Component c : menu.getMenuComponents()) {
                JMenuItem item = (JMenuItem) c;
                // The click is queued on the event thread and the loop pauses 300 ms so the screen
                // has time to appear.
                javax.swing.SwingUtilities.invokeLater(item::doClick);
                Thread.sleep(300);
                for (java.awt.Window w : java.awt.Window.getWindows()) {
                    // Each showing dialog is recorded by class name and disposed after a pause, so
                    // the next item starts with no dialog open.
                    if (w instanceof JDialog && w.isShowing()) {
                        abiertas.add(w.getClass().getSimpleName());
                        Thread.sleep(1500);
                        Prueba.hacer(w::dispose);
                    }
                }
            }
        }
        // Screens that open as internal frames stay on the desktop and are collected here after
        // all clicks.
        JDesktopPane desktop = Prueba.campo(principal, "desktop");
        for (Component f : Prueba.edt(desktop::getAllFrames)) {
            abiertas.add(f.getClass().getSimpleName());
        }
        Prueba.hacer(principal::dispose);
        // Sorted so the comparison does not depend on menu order.
        abiertas.sort(null);
        assertEquals(Arrays.asList("frmBalanceGeneral", "frmLiquidacionGuiasRemision", "frmNewCuentaBancaria",
                "frmNewImpuestoAuxilar", "frmNewleccontometro"), abiertas);
        assertEquals(new ArrayList<String>(), Prueba.ERRORES);
    }
}
