/*
 * Loads sistema.properties once, in the class initializer, and serves its keys through Propiedad
 * and the getters. The number formatters always use US symbols, which matches QuitarFormatNumer:
 * that method strips the commas so a formatted amount can be parsed again. The table helpers style
 * grids, remap Enter, hide columns and clear rows. Terminado turns a SwingWorker's outcome into a
 * boolean plus an error dialog.
 */
package util;

import Components.JMetroTable.CellRenderer;
import Components.JMetroTable.HeaderCellRenderer;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.KeyEvent;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumn;

import sistema.ModelClass;

/**
 * The screens' shared helpers: settings, number and date formats, and table styling.
 */
public class Gutil {

    /**
     * Shared by every instance; it stays empty when the file cannot be read.
     */
    private static final Properties SISTEMA = new Properties();

    static {
        // A relative path, resolved against the process's working directory. A missing file is
        // logged and leaves every key unset; class loading does not fail.
        try (InputStream in = new FileInputStream("sistema.properties")) {
            SISTEMA.load(in);
        } catch (IOException ex) {
            Logger.getLogger(Gutil.class.getName()).log(Level.SEVERE, null, ex);
        }
    }

    /**
     * A value of sistema.properties; a Java system property of the same key overrides it.
     */
    public static String Propiedad(String clave) {
        // Returns null when neither the system property nor the file has the key. Example: running
        // with -Dempresa=X puts X in the main window's title whatever the file says.
        return System.getProperty(clave, SISTEMA.getProperty(clave));
    }

    public String getEmpresa() {
        return Propiedad("empresa");
    }

    public String getRuc() {
        return Propiedad("ruc");
    }

    public String getIdEmpresa() {
        return Propiedad("id_empresa");
    }

    public String getIdTienda() {
        return Propiedad("id_tienda");
    }

    public Date getDateOfDay() {
        return new Date();
    }

    /**
     * The date of a yyyy-MM-dd text.
     */
    public Date getDate(String fecha) {
        try {
            // A new format on each call, because SimpleDateFormat keeps state. It is lenient by
            // default, so an out-of-range month or day rolls over instead of failing, and text
            // after the date is ignored.
            return new SimpleDateFormat("yyyy-MM-dd").parse(fecha);
        } catch (ParseException ex) {
            // Unparsable text comes out as an unchecked exception whose message is that text.
            throw new IllegalArgumentException(fecha, ex);
        }
    }

    private static String Formato(String numero, String patron) {
        // Goes through BigDecimal, so the value is never rounded as a double first, and
        // DecimalFormat rounds half-even. Example: "1234.5" with #,##0.00 gives "1,234.50". Text
        // that is not a plain number throws NumberFormatException.
        return new DecimalFormat(patron, DecimalFormatSymbols.getInstance(Locale.US)).format(new BigDecimal(numero));
    }

    public String FormatMoney(String numero) {
        return Formato(numero, "#,##0.00");
    }

    public String FormatMoney4(String numero) {
        return Formato(numero, "#,##0.0000");
    }

    public String QuitarFormatNumer(String numero) {
        // Removes only commas, the grouping separator that the US-symbol formats produce. Example:
        // "1,234.50" gives "1234.50".
        return numero.replace(",", "");
    }

    /**
     * The "metro" look of the screens' grids.
     */
    public void MetroTableUI(JTable tabla, JScrollPane scroll) {
        tabla.setAutoCreateColumnsFromModel(true);
        JTableHeader header = tabla.getTableHeader();
        header.setDefaultRenderer(new HeaderCellRenderer());
        tabla.setBackground(new Color(255, 255, 255));
        tabla.setSelectionBackground(new Color(231, 247, 252));
        tabla.setSelectionForeground(new Color(0, 0, 0));
        tabla.setGridColor(new Color(221, 221, 221));
        // Object.class covers every column for which the model reports Object as the class.
        tabla.setDefaultRenderer(Object.class, new CellRenderer());
        scroll.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
    }

    /**
     * Enter moves to the next cell instead of the next row.
     */
    public void EnterGrid(JTable tabla) {
        // Rebinds Enter in the ancestor map, where JTable's own Enter binding lives, so it
        // replaces the default move to the next row.
        tabla.getInputMap(JTable.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
                .put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "selectNextColumnCell");
    }

    /**
     * Hides the columns in the view; the model keeps them at the same indices.
     */
    public static void setOcultarColumnasJTable(JTable tabla, int[] columnas) {
        for (int c : columnas) {
            // c is a view index read from the column model. The model keeps the data, so code can
            // still read a hidden column by its index.
            TableColumn columna = tabla.getColumnModel().getColumn(c);
            columna.setMinWidth(0);
            columna.setMaxWidth(0);
            columna.setPreferredWidth(0);
            columna.setResizable(false);
        }
    }

    /**
     * Whether the worker's background task ended without an error. A failed task shows its error
     * over the component.
     */
    public boolean Terminado(SwingWorker worker, Component padre) {
        try {
            // Blocks until the task ends, so calling it before the task finishes makes the calling
            // thread wait.
            worker.get();
            return true;
        } catch (ExecutionException ex) {
            // Shows the message of the cause, which is the exception the background task threw.
            JOptionPane.showMessageDialog(padre, ex.getCause().getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        } catch (InterruptedException ex) {
            // Restores the interrupt flag and reports false without a dialog.
            Thread.currentThread().interrupt();
        }
        return false;
    }

    public static void limpiartxt(JPanel panel) {
        // Only direct children are cleared; text fields inside nested panels keep their text.
        for (Component c : panel.getComponents()) {
            if (c instanceof JTextField) {
                ((JTextField) c).setText("");
            }
        }
    }

    public static void limpiarDatos(JTable tabla, ModelClass modelo) {
        // Cancels an edit in progress first, so the open editor's value is dropped instead of
        // being written into a row that is being removed.
        if (tabla.isEditing()) {
            tabla.getCellEditor().cancelCellEditing();
        }
        modelo.removeAllRows();
    }
}
