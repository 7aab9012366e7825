/*
 * Test support for GUI tests: the first class load rebuilds the test database from db/schema.sql
 * and starts collecting severe log records and uncaught exceptions into ERRORES. The other helpers
 * drive Swing from the test thread. Work that touches components goes through edt, which runs it
 * on the event thread and waits for it. The wait helpers poll on the event thread until a window,
 * a message box or a closed state appears. Actions that open modal boxes are queued with
 * invokeLater so the test thread stays free to find and answer them.
 */
import TableModel.ListTableModel;

import database.DataSet;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Test helpers: the test database made from db/schema.sql and signed in as the schema's user,
 * access to a screen's fields, the event thread, and the message boxes a screen shows.
 */
public final class Prueba {

    /** Errors logged or thrown on the event thread while the tests run. */
    public static final List<String> ERRORES = new ArrayList<>();

    static {
        try {
            String url = "jdbc:postgresql://localhost:5432/";
            String base = System.getProperty("prueba.db", "sysgrif_test");
            try (Connection c = DriverManager.getConnection(url + "postgres", "postgres", "");
                    Statement st = c.createStatement()) {
                // The database is dropped and created again on every class load, so each test run
                // starts from the schema alone.
                st.execute("DROP DATABASE IF EXISTS " + base);
                st.execute("CREATE DATABASE " + base);
            }
            try (Connection c = DriverManager.getConnection(url + base, "postgres", "");
                    Statement st = c.createStatement()) {
                // The whole schema file is sent as a single statement string.
                st.execute(new String(Files.readAllBytes(Paths.get("db/schema.sql")), "UTF-8"));
            }
            // This is set only after the schema loads, so db.url never names a database that is
            // only partly built.
            System.setProperty("db.url", url + base);
        } catch (Exception ex) {
            throw new ExceptionInInitializerError(ex);
        }
        Logger.getLogger("").addHandler(new Handler() {
            @Override
            public void publish(LogRecord r) {
                // Only SEVERE records or higher are kept; warnings and lower are ignored.
                if (r.getLevel().intValue() >= Level.SEVERE.intValue()) {
                    // If the record carries no throwable, the entry ends in "null".
                    ERRORES.add(r.getMessage() + " " + r.getThrown());
                }
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        // This catches exceptions from threads that have no handler of their own, the event thread
        // included.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> ERRORES.add(String.valueOf(e)));
    }

    /**
     * Guarded by the lock of the synchronized iniciar, so only one sign-in happens per run.
     */
    private static boolean adentro;

    private Prueba() {
    }

    /** A new sign-in dialog, showing, with the user and password typed in. */
    public static Security.frmLogin ingresar(String usuario, String password) {
        Security.frmLogin login = edt(() -> {
            Security.frmLogin l = new Security.frmLogin(null, false);
            l.setVisible(true);
            Prueba.<javax.swing.JTextField>campo(l, "txtUsuario").setText(usuario);
            Prueba.<javax.swing.JTextField>campo(l, "txtPassword").setText(password);
            return l;
        });
        return login;
    }

    /** Makes sure the database is made and the schema's user signed in through frmLogin. */
    public static synchronized void iniciar() {
        // The flag is set only after the main window appears, so a failed or timed-out sign-in is
        // tried again by the next call.
        if (!adentro) {
            // The field is read on the test thread, but doClick runs on the event thread through
            // hacer.
            hacer(Prueba.<javax.swing.JButton>campo(ingresar("admin", "admin"), "btnIngresar")::doClick);
            Window principal = ventana(vista.gui.frmPrincipal.class);
            hacer(principal::dispose);
            adentro = true;
        }
    }

    public static ListTableModel consulta(String sql, Object... parametros) {
        return DataSet.Consultar(sql, parametros);
    }


    public static long id(String sql, Object... parametros) {
        // Takes the first column of the first row; the value must be a Number, or the cast fails.
        return ((Number) consulta(sql, parametros).getValueAt(0, 0)).longValue();
    }

    public static void sql(String sql, Object... parametros) {
        Object[] r = DataSet.Ejecutar(sql, parametros);
        // The first element is also the assertion message, so a failed statement reports what
        // Ejecutar returned.
        assertTrue(String.valueOf(r[0]), "Ok".equals(r[0]));
    }

    /** A field of the object, private ones and inherited ones included. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object objeto, String nombre) {
        // Walks up from the runtime class, so a subclass field hides a superclass field of the
        // same name.
        for (Class<?> c = objeto.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(nombre);
                f.setAccessible(true);
                return (T) f.get(objeto);
            } catch (NoSuchFieldException ex) {
                // look in the superclass
            } catch (IllegalAccessException ex) {
                throw new IllegalStateException(ex);
            }
        }
        // Reached only when no class in the chain declares the name.
        throw new IllegalArgumentException(nombre);
    }

    /** The texts shown by the named fields (text fields, labels, combos), joined by "|". */
    public static String textos(Object objeto, String... campos) {
        return edt(() -> {
            String s = "";
            for (String n : campos) {
                Object v = campo(objeto, n);
                // Any field that is neither a JTextField nor a JLabel is cast to JComboBox, so
                // other types throw ClassCastException.
                s += "|" + (v instanceof JTextField ? ((JTextField) v).getText()
                        : v instanceof JLabel ? ((JLabel) v).getText() : ((JComboBox<?>) v).getSelectedItem());
            }
            // Drops the leading separator; for values "X" and "" the result is "X|". At least one
            // field name is needed, or substring fails.
            return s.substring(1);
        });
    }

    /** The rows of the table as text, the cells joined by "|". */
    public static List<String> filas(JTable t) {
        // This reads the table on the calling thread, so callers wrap it in edt when the table may
        // change. For cells 1, "Caja" and null the row is "1|Caja|null".
        List<String> r = new ArrayList<>();
        for (int i = 0; i < t.getRowCount(); i++) {
            String s = "" + t.getValueAt(i, 0);
            for (int j = 1; j < t.getColumnCount(); j++) {
                s += "|" + t.getValueAt(i, j);
            }
            r.add(s);
        }
        return r;
    }

    public static long cuenta(String nro) {
        // Fails like id when no account has that number.
        return id("SELECT id_plancuenta FROM contabilidad.tbl_plancuenta WHERE nro_cuenta = ?", nro);
    }

    /** Presses a key on the component, as its key listeners see it. */
    public static void tecla(Component c, int codigo, char caracter) {
        // The event has time 0 and no modifiers, and dispatchEvent delivers it at once on the
        // calling thread.
        c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, 0, 0, codigo, caracter));
    }

    /** Presses F1 on the field later and returns the list dialog it opens. */
    public static <T extends Window> T f1(Component campo, Class<T> clase) {
        // Queued instead of run through edt: if F1 opens a modal dialog, invokeAndWait would block
        // until that dialog closed.
        SwingUtilities.invokeLater(() -> tecla(campo, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
        return ventana(clase);
    }

    /** Closes the window as its close button does, and waits until it is gone. */
    public static void cerrar(Window w) {
        // WINDOW_CLOSING runs the window's listeners and its default close operation, as the
        // title-bar button does.
        hacer(() -> w.dispatchEvent(new java.awt.event.WindowEvent(w, java.awt.event.WindowEvent.WINDOW_CLOSING)));
        esperar("cerrada", () -> !w.isShowing());
    }

    /**
     * Must be called off the event thread, because invokeAndWait refuses to run from it.
     * Exceptions thrown by the action come back as IllegalStateException.
     */
    public static <T> T edt(Callable<T> accion) {
        AtomicReference<T> r = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    r.set(accion.call());
                } catch (Exception ex) {
                    error.set(ex);
                }
            });
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
        if (error.get() != null) {
            throw new IllegalStateException(error.get());
        }
        return r.get();
    }

    public static void hacer(Runnable accion) {
        edt(() -> {
            accion.run();
            return null;
        });
    }

    /** Waits up to 20 seconds for the condition, checked on the event thread. */
    public static void esperar(String que, BooleanSupplier condicion) {
        // The condition is checked before the deadline, so it runs at least once and once more
        // after the 20 seconds have passed.
        long fin = System.currentTimeMillis() + 20000;
        while (!edt(condicion::getAsBoolean)) {
            if (System.currentTimeMillis() > fin) {
                // fail throws an AssertionError, which ends the loop.
                fail("no llegó: " + que);
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }

    /** The first showing window of the class, waited for. */
    public static <T extends Window> T ventana(Class<T> clase) {
        AtomicReference<T> r = new AtomicReference<>();
        esperar(clase.getSimpleName(), () -> {
            for (Window w : Window.getWindows()) {
                // isShowing skips hidden and disposed windows. The first match in
                // Window.getWindows order wins.
                if (clase.isInstance(w) && w.isShowing()) {
                    r.set(clase.cast(w));
                    return true;
                }
            }
            return false;
        });
        return r.get();
    }

    /**
     * Depth-first search for the first JOptionPane; null when the container holds none.
     */
    private static JOptionPane panel(Container c) {
        for (Component h : c.getComponents()) {
            if (h instanceof JOptionPane) {
                return (JOptionPane) h;
            }
            if (h instanceof Container && panel((Container) h) != null) {
                // The search is run again to return the pane it just found.
                return panel((Container) h);
            }
        }
        return null;
    }

    /**
     * Runs the action later on the event thread, waits for the message box it shows, answers it
     * with the option given and returns its message.
     */
    public static String responder(Runnable accion, int opcion) {
        // Queued so a modal message box does not block the test thread, which must find and answer
        // it.
        SwingUtilities.invokeLater(accion);
        AtomicReference<JOptionPane> r = new AtomicReference<>();
        esperar("un mensaje", () -> {
            for (Window w : Window.getWindows()) {
                if (w instanceof JDialog && w.isShowing() && panel((JDialog) w) != null) {
                    r.set(panel((JDialog) w));
                    return true;
                }
            }
            return false;
        });
        Object mensaje = r.get().getMessage();
        // An array message is joined with spaces, so {"Saldo", 10} gives "Saldo 10".
        String texto = mensaje instanceof Object[] ? String.join(" ", toStrings((Object[]) mensaje)) : String.valueOf(mensaje);
        // Setting the value is what closes a dialog made by JOptionPane, as a button press does.
        hacer(() -> r.get().setValue(opcion));
        esperar("el mensaje cerrado", () -> !r.get().isShowing());
        return texto;
    }

    public static String mensaje(Runnable accion) {
        // OK_OPTION answers plain message boxes that have a single button.
        return responder(accion, JOptionPane.OK_OPTION);
    }

    private static String[] toStrings(Object[] valores) {
        String[] s = new String[valores.length];
        for (int i = 0; i < valores.length; i++) {
            // Null elements become "null".
            s[i] = String.valueOf(valores[i]);
        }
        return s;
    }
}
