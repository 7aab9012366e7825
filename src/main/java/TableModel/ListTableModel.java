/*
 * Copies a whole JDBC result set into memory at construction, so the table stays readable after
 * the statement and connection close. Column names come from the result's labels, and the model
 * offers no way to change its cells.
 */
package TableModel;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/**
 * Read-only table model holding the rows of a query result.
 */
public class ListTableModel extends AbstractTableModel {

    private final List<String> columnas = new ArrayList<>();
    private final List<Object[]> filas = new ArrayList<>();

    public ListTableModel(ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        for (int c = 1; c <= md.getColumnCount(); c++) {
            // getColumnLabel gives the AS alias when a query has one; for example, sum(a.debe) AS
            // debe is named debe.
            columnas.add(md.getColumnLabel(c));
        }
        // Reads every row to the end; this constructor does not close the result set.
        while (rs.next()) {
            Object[] fila = new Object[columnas.size()];
            for (int c = 0; c < fila.length; c++) {
                // JDBC columns are 1-based and the row array is 0-based, hence c + 1.
                fila[c] = rs.getObject(c + 1);
            }
            filas.add(fila);
        }
    }

    @Override
    public int getRowCount() {
        return filas.size();
    }

    @Override
    public int getColumnCount() {
        return columnas.size();
    }

    @Override
    public String getColumnName(int column) {
        return columnas.get(column);
    }

    @Override
    public Object getValueAt(int row, int column) {
        // A row or column out of range throws IndexOutOfBoundsException or
        // ArrayIndexOutOfBoundsException.
        return filas.get(row)[column];
    }
}
