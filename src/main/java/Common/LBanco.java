/*
 * Fills a combo model from general.tbl_banco, each bank shown by nombre and valued by id_banco, in
 * id order.
 */
package Common;

import Components.ComboBox.ComboBoxModel;

import database.DataSet;

/**
 * The banks.
 */
public class LBanco {

    public static ComboBoxModel CboBanco() {
        return new ComboBoxModel(1, 0, DataSet.Consultar("SELECT id_banco, nombre FROM general.tbl_banco ORDER BY id_banco"));
    }
}
