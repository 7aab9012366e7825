/*
 * Runs the program's SQL, opening a new connection for each call from Conexion's settings and
 * closing it before returning. Consultar copies query rows into a ListTableModel and throws
 * IllegalStateException on failure. Ejecutar and EjecutarLote run updates and report success or
 * the error text in a one-element array instead of throwing. All values are bound as statement
 * parameters, in order.
 */
package database;

import TableModel.ListTableModel;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A connection to the database, and the one way the logic classes run their SQL through it.
 */
public class DataSet {

    private String usuario;
    private String password;
    private String url;
    private String driver;
    private Connection con;

    public void setDatos(String usuario, String password, String url, String driver) {
        this.usuario = usuario;
        this.password = password;
        this.url = url;
        this.driver = driver;
    }

    public void Conectarse() throws ClassNotFoundException, SQLException {
        // Loads the driver class by name before connecting; an unknown name throws
        // ClassNotFoundException.
        Class.forName(driver);
        con = DriverManager.getConnection(url, usuario, password);
    }

    public Connection getConecion() {
        return con;
    }

    public void CerrarConexion() throws SQLException {
        // Throws NullPointerException if Conectarse has not set con.
        con.close();
    }

    private static DataSet Abrir() throws ClassNotFoundException, SQLException {
        DataSet ds = new DataSet();
        ds.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
        ds.Conectarse();
        return ds;
    }

    /**
     * Runs a query with its parameters and returns its rows. A failed query throws an
     * IllegalStateException that carries the database's error.
     */
    public static ListTableModel Consultar(String sql, Object... parametros) {
        try {
            DataSet ds = Abrir();
            try (PreparedStatement ps = ds.con.prepareStatement(sql)) {
                // Parameters bind to the ? marks by position, so parametros[0] fills the first
                // one.
                for (int i = 0; i < parametros.length; i++) {
                    ps.setObject(i + 1, parametros[i]);
                }
                // The rows are copied before the finally block closes the connection, so the
                // returned model needs no open connection.
                return new ListTableModel(ps.executeQuery());
            } finally {
                ds.CerrarConexion();
            }
        } catch (ClassNotFoundException | SQLException ex) {
            // Checked failures become unchecked, so callers need no throws clause; LUsuario
            // catches this exception to fail a sign-in.
            throw new IllegalStateException(ex.getMessage(), ex);
        }
    }

    /**
     * Runs one statement with its parameters. Returns {"Ok"} or {error text}.
     */
    public static Object[] Ejecutar(String sql, Object... parametros) {
        // A single parameter row goes through the batch path, so one statement also runs inside a
        // transaction.
        return EjecutarLote(sql, Collections.singletonList(parametros));
    }

    /**
     * Runs the statement once for each row of parameters, all in one transaction. Returns {"Ok"}
     * or {error text}, and then nothing is stored.
     */
    public static Object[] EjecutarLote(String sql, List<Object[]> filas) {
        try {
            DataSet ds = Abrir();
            try (PreparedStatement ps = ds.con.prepareStatement(sql)) {
                // With autocommit off, every row's update waits for the one commit below; if any
                // row throws, that commit is never reached.
                ds.con.setAutoCommit(false);
                for (Object[] fila : filas) {
                    for (int i = 0; i < fila.length; i++) {
                        ps.setObject(i + 1, fila[i]);
                    }
                    // Rows run one at a time, not as a JDBC batch. An empty list commits nothing
                    // and still returns {"Ok"}.
                    ps.executeUpdate();
                }
                ds.con.commit();
                return new Object[]{"Ok"};
            } finally {
                ds.CerrarConexion();
            }
        } catch (ClassNotFoundException | SQLException ex) {
            // The failed SQL text is logged as the message, with the exception attached.
            Logger.getLogger(DataSet.class.getName()).log(Level.SEVERE, sql, ex);
            return new Object[]{ex.getMessage()};
        }
    }
}
