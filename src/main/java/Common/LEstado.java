/*
 * Fills a combo model from general.tbl_estado, each state shown by nombre and valued by id_estado,
 * in id order.
 */
package Common;

import Components.ComboBox.ComboBoxModel;

import database.DataSet;

/**
 * The states of a record.
 */
public class LEstado {

    public static ComboBoxModel CboEstado() {
        return new ComboBoxModel(1, 0, DataSet.Consultar("SELECT id_estado, nombre FROM general.tbl_estado ORDER BY id_estado"));
    }
}
