/*
 * Reads grifo.tbl_isla with the IdSistema text appended; frmPrincipal takes the id in row 0 as the
 * default isla.
 */
package sysgrif.logic.grifo;

import TableModel.ListTableModel;

import database.DataSet;

import sistema.IdSistema;

/**
 * The islas of the station: 0 id_isla, 1 nombre.
 */
public class LogIsla {

    public ListTableModel v_isla(IdSistema IdS) {
        return DataSet.Consultar("SELECT * FROM grifo.tbl_isla " + IdS.getCondicion());
    }
}
