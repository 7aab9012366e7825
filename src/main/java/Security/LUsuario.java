/*
 * Checks sign-in credentials against seguridad.tbl_usuario, where only users with id_estado 1
 * pass. The users signed in during this run are kept in a static list, newest first.
 */
package Security;

import TableModel.ListTableModel;

import database.DataSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The session's users and the check of a user's name and password.
 */
public class LUsuario {

    /**
     * Shared by the whole program and never cleared; each successful sign-in adds an entry, so the
     * same user can appear more than once.
     */
    private static final List<EUsuario> SESION = new ArrayList<>();

    /**
     * The session's users, the signed-in one first.
     */
    public static Collection Usuario() {
        return SESION;
    }

    /**
     * Checks the name and password against the user table. A right pair becomes the session's
     * signed-in user and is returned; a wrong one, or a check the database fails, returns null.
     */
    public static EUsuario Ingresar(String usuario, String password) {
        ListTableModel tbl;
        try {
            tbl = DataSet.Consultar("SELECT id_usuario, usuario FROM seguridad.tbl_usuario"
                    + " WHERE usuario = ? AND clave = md5(?) AND id_estado = 1", usuario, password);
        } catch (IllegalStateException ex) {
            Logger.getLogger(LUsuario.class.getName()).log(Level.SEVERE, null, ex);
            return null;
        }
        if (tbl.getRowCount() == 0) {
            return null;
        }
        // Only the first row is used, and id_usuario is read through Number so any integer column
        // type works.
        EUsuario e = new EUsuario(((Number) tbl.getValueAt(0, 0)).intValue(), tbl.getValueAt(0, 1).toString());
        // Inserting at index 0 keeps the latest sign-in first in Usuario().
        SESION.add(0, e);
        return e;
    }
}
