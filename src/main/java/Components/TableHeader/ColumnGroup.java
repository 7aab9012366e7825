/*
 * Pairs a caption with the columns it spans; GroupableTableHeader reads both package fields to
 * paint the caption across the summed width of those columns.
 */
package Components.TableHeader;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.TableColumn;

/**
 * A caption over a run of header columns.
 */
public class ColumnGroup {

    final String texto;
    final List<TableColumn> columnas = new ArrayList<>();

    public ColumnGroup(String texto) {
        this.texto = texto;
    }

    public void add(TableColumn columna) {
        columnas.add(columna);
    }
}
