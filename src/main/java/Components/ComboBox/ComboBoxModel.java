/*
 * Holds a Swing combo's items as text/value pairs and tracks the selected one, so callers can read
 * or set the selection by value instead of by item. Items arrive through addItem, either directly
 * or through Cargar for each row of a query table. The first item added to an empty selection
 * becomes selected. List listeners get an added event for each item and a contents-changed event
 * for each selection change.
 */
package Components.ComboBox;

import TableModel.ListTableModel;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;

/**
 * Combo model of items shown by name, each with a value (its id). The first item is selected
 * once the model is filled.
 */
public class ComboBoxModel extends AbstractListModel<Object> implements javax.swing.ComboBoxModel<Object> {

    /**
     * An item shown by its text.
     */
    public static class Item {

        private final String texto;
        private final Object valor;

        public Item(String texto, Object valor) {
            this.texto = texto;
            this.valor = valor;
        }

        @Override
        public String toString() {
            return texto;
        }
    }

    private final List<Item> items = new ArrayList<>();
    /**
     * Null until the first item is added; while it is null, getSelectedValue returns null.
     */
    private Item seleccionado;

    public ComboBoxModel() {
    }

    /**
     * A model of the rows of tbl, shown by the text column and valued by the value column.
     */
    public ComboBoxModel(int columnaTexto, int columnaValor, ListTableModel tbl) {
        Cargar(columnaTexto, columnaValor, tbl);
    }

    /**
     * Adds the rows in table order, with zero-based column indexes, so (1, 0) shows column 1 and
     * values each item by column 0. An empty table adds nothing and leaves no selection.
     */
    protected final void Cargar(int columnaTexto, int columnaValor, ListTableModel tbl) {
        for (int i = 0; i < tbl.getRowCount(); i++) {
            addItem(String.valueOf(tbl.getValueAt(i, columnaTexto)), tbl.getValueAt(i, columnaValor));
        }
    }

    public void addItem(String texto, Object valor) {
        items.add(new Item(texto, valor));
        fireIntervalAdded(this, items.size() - 1, items.size() - 1);
        // Only the first add selects, so later items never move the selection.
        if (seleccionado == null) {
            setSelectedItem(items.get(0));
        }
    }

    public Object getSelectedValue() {
        return seleccionado == null ? null : seleccionado.valor;
    }

    /**
     * Selects the item whose value has the same text as valor.
     */
    public void setSelectedValue(Object valor) {
        for (Item item : items) {
            // Comparing text makes an Integer 3 match a Long 3 or the string "3". Among duplicate
            // values the first item wins, and a value with no match leaves the selection as it
            // was.
            if (String.valueOf(item.valor).equals(String.valueOf(valor))) {
                setSelectedItem(item);
                return;
            }
        }
    }

    @Override
    public void setSelectedItem(Object item) {
        // Anything other than an Item throws ClassCastException, and null clears the selection.
        // The -1 range tells listeners that the selection changed, not the list.
        seleccionado = (Item) item;
        fireContentsChanged(this, -1, -1);
    }

    @Override
    public Object getSelectedItem() {
        return seleccionado;
    }

    @Override
    public int getSize() {
        return items.size();
    }

    @Override
    public Object getElementAt(int index) {
        return items.get(index);
    }
}
