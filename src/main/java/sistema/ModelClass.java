/*
 * Extends the Swing default table model with a per-column edit switch: every column starts
 * read-only, and a column once marked is editable in every row.
 */
package sistema;

import java.util.HashSet;
import java.util.Set;

import javax.swing.table.DefaultTableModel;

/**
 * Grid model of the screens: a cell is editable only in a column marked with setEditable.
 */
public class ModelClass extends DefaultTableModel {

    /**
     * Holds model column indices; marking the same column twice changes nothing.
     */
    private final Set<Integer> editables = new HashSet<>();

    public void setEditable(int column) {
        editables.add(column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return editables.contains(column);
    }

    public void removeAllRows() {
        setRowCount(0);
    }
}
