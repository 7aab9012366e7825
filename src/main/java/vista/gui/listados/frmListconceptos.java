/*
 * Loads every concepto, ordered by id, at construction and fills data from the row that is picked.
 */
package vista.gui.listados;

import TableModel.ListTableModel;

import java.util.ArrayList;

import sysgrif.logic.common.LogCommon;

/**
 * The list of conceptos: data is empty until one is picked, then [id_concepto, nombre].
 */
public class frmListconceptos extends frmBuscar {

    public ArrayList data = new ArrayList();

    public frmListconceptos(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "Conceptos", new LogCommon().V_CONCEPTO(Condicion(" ORDER BY id_concepto")));
    }

    @Override
    protected void Seleccionar(ListTableModel datos, int fila) {
        // Adds columns 0 and 1 in that order; data stays empty when the dialog is closed without a
        // pick.
        data.add(datos.getValueAt(fila, 0));
        data.add(datos.getValueAt(fila, 1));
    }
}
