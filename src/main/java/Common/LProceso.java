/*
 * Fills a combo model from contabilidad.tbl_proceso, each process shown by nombre and valued by
 * id_proceso, in id order.
 */
package Common;

import Components.ComboBox.ComboBoxModel;

import database.DataSet;

/**
 * The accounting processes.
 */
public class LProceso {

    public static ComboBoxModel CboProceso() {
        return new ComboBoxModel(1, 0, DataSet.Consultar("SELECT id_proceso, nombre FROM contabilidad.tbl_proceso ORDER BY id_proceso"));
    }
}
