/*
 * Reads three catalogue tables through DataSet.Consultar, appending the IdSistema text after the
 * table name. An empty condition returns every row in no set order.
 */
package sysgrif.logic.common;

import TableModel.ListTableModel;

import database.DataSet;

import sistema.IdSistema;

/**
 * Catalogues shared by the screens; each lists 0 id, 1 nombre.
 */
public class LogCommon {

    public ListTableModel v_turno(IdSistema IdS) {
        return DataSet.Consultar("SELECT * FROM grifo.tbl_turno " + IdS.getCondicion());
    }

    public ListTableModel v_lado(IdSistema IdS) {
        return DataSet.Consultar("SELECT * FROM grifo.tbl_lado " + IdS.getCondicion());
    }

    public ListTableModel V_CONCEPTO(IdSistema IdS) {
        return DataSet.Consultar("SELECT * FROM caja.tbl_concepto " + IdS.getCondicion());
    }
}
