/*
 * Fills a combo model from general.tbl_moneda, each currency shown by nombre and valued by
 * id_moneda, in id order.
 */
package Common;

import Components.ComboBox.ComboBoxModel;

import database.DataSet;

/**
 * The currencies.
 */
public class LMoneda {

    public static ComboBoxModel CboMoneda() {
        return new ComboBoxModel(1, 0, DataSet.Consultar("SELECT id_moneda, nombre FROM general.tbl_moneda ORDER BY id_moneda"));
    }
}
