/*
 * Builds the menu once, in the constructor. Every click creates a fresh screen and opens it
 * through one of the two abrir overloads, which the compiler chooses from the screen's type:
 * internal frames go into the desktop maximized, and dialogs are centred and shown. The reading
 * screen also gets a default date, isla and turno, computed at the moment of the click.
 */
package vista.gui;

import Reportes.Almacen.frmLiquidacionGuiasRemision;

import TableModel.ListTableModel;

import java.beans.PropertyVetoException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import sistema.IdSistema;

import sysgrif.logic.common.LogCommon;
import sysgrif.logic.grifo.LogIsla;

import util.Gutil;

import vista.gui.Contabilidad.Reportes.frmBalanceGeneral;
import vista.gui.Contabilidad.configuracion.frmNewImpuestoAuxilar;
import vista.gui.grifo.frmNewleccontometro;
import vista.gui.mantenimiento.frmNewCuentaBancaria;

/**
 * The main window: a desktop for the internal frames and a menu with one item per screen.
 */
public class frmPrincipal extends javax.swing.JFrame {

    private final JDesktopPane desktop = new JDesktopPane();

    public frmPrincipal() {
        // getEmpresa returns null when the key is missing; concatenation then shows the text null
        // in the title.
        setTitle("Sistema de Grifo - " + new Gutil().getEmpresa());
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1100, 700);
        getContentPane().add(desktop);
        JMenuBar menu = new JMenuBar();
        JMenu almacen = new JMenu("Almacén");
        almacen.add(item("Liquidación de guías de remisión", () -> abrir(new frmLiquidacionGuiasRemision())));
        JMenu contabilidad = new JMenu("Contabilidad");
        contabilidad.add(item("Balance General", () -> abrir(new frmBalanceGeneral())));
        contabilidad.add(item("Impuestos por auxiliar", () -> abrir(new frmNewImpuestoAuxilar(this, true))));
        JMenu grifo = new JMenu("Grifo");
        // TurnoDelDia runs its two queries when the item is clicked, before the screen is created.
        grifo.add(item("Lectura de contómetros", () -> abrir(new frmNewleccontometro(this, true, TurnoDelDia()))));
        JMenu mantenimiento = new JMenu("Mantenimiento");
        mantenimiento.add(item("Cuenta bancaria", () -> abrir(new frmNewCuentaBancaria(this, true))));
        menu.add(almacen);
        menu.add(contabilidad);
        menu.add(grifo);
        menu.add(mantenimiento);
        setJMenuBar(menu);
    }

    private static JMenuItem item(String texto, Runnable accion) {
        JMenuItem item = new JMenuItem(texto);
        // The listener runs on the event thread, so the menu stays blocked until a screen's
        // constructor returns.
        item.addActionListener(evt -> accion.run());
        return item;
    }

    private void abrir(JInternalFrame frame) {
        desktop.add(frame);
        frame.setVisible(true);
        try {
            // A veto is only logged; the frame stays open at its own size.
            frame.setMaximum(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmPrincipal.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    private void abrir(JDialog dialog) {
        // For a modal dialog, setVisible returns only after the dialog closes, so the click
        // handler waits until then.
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
    }

    /**
     * Today's date with the first isla and turno, as a turno list hands them to the reading
     * screen.
     */
    private static ArrayList TurnoDelDia() {
        IdSistema orden = new IdSistema();
        // ORDER BY 1 sorts by the first column, the id, so row 0 holds the lowest isla id and the
        // lowest turno id.
        orden.setCondicion(" ORDER BY 1");
        ListTableModel islas = new LogIsla().v_isla(orden);
        ListTableModel turnos = new LogCommon().v_turno(orden);
        ArrayList data = new ArrayList();
        // The date is yyyy-MM-dd text in the default time zone.
        data.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        // An empty isla or turno table leaves no row 0 to read here.
        data.add(islas.getValueAt(0, 0));
        data.add(turnos.getValueAt(0, 0));
        return data;
    }
}
