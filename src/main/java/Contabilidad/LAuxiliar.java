/*
 * Fills a combo model from contabilidad.tbl_auxiliar, each auxiliar shown by nombre and valued by
 * id_auxiliar, in id order.
 */
package Contabilidad;

import Components.ComboBox.ComboBoxModel;

import database.DataSet;

/**
 * The auxiliares (kinds of third party) of the accounts.
 */
public class LAuxiliar {

    public static ComboBoxModel CboAuxiliar() {
        return new ComboBoxModel(1, 0, DataSet.Consultar("SELECT id_auxiliar, nombre FROM contabilidad.tbl_auxiliar ORDER BY id_auxiliar"));
    }
}
