/*
 * Fills a combo model from general.tbl_igv, each tax shown by nombre and valued by id_igv, in id
 * order.
 */
package Common;

import Components.ComboBox.ComboBoxModel;

import database.DataSet;

/**
 * The taxes.
 */
public class LIgv {

    public static ComboBoxModel CboImpuesto() {
        return new ComboBoxModel(1, 0, DataSet.Consultar("SELECT id_igv, nombre FROM general.tbl_igv ORDER BY id_igv"));
    }
}
