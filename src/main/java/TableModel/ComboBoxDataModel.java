/*
 * Exposes ComboBoxModel's protected Cargar as a public method, so a combo created empty can be
 * filled later from a query table, with each row added as text and value.
 */
package TableModel;

import Components.ComboBox.ComboBoxModel;

import java.sql.SQLException;

/**
 * The combo model filled from a query result.
 */
public class ComboBoxDataModel extends ComboBoxModel {

    public void CargarDatosProcedure(int columnaTexto, int columnaValor, ListTableModel tbl)
            throws SQLException, ClassNotFoundException, InstantiationException, IllegalAccessException {
        Cargar(columnaTexto, columnaValor, tbl);
    }
}
