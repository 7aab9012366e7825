/*
 * Fills a combo model from general.tbl_sucursal, each branch shown by nombre and valued by
 * id_sucursal, in id order.
 */
package Common;

import Components.ComboBox.ComboBoxModel;

import database.DataSet;

/**
 * The branches.
 */
public class LSucursal {

    public static ComboBoxModel cboSucursal() {
        return new ComboBoxModel(1, 0, DataSet.Consultar("SELECT id_sucursal, nombre FROM general.tbl_sucursal ORDER BY id_sucursal"));
    }
}
