/*
 * Reads grifo.v_productoleccontometro with the IdSistema text appended, so the filter on fecha,
 * turno and sucursal comes entirely from the caller's condition.
 */
package sysgrif.logic.mantenimiento;

import TableModel.ListTableModel;

import database.DataSet;

import sistema.IdSistema;

/**
 * The products of the station's dispensers.
 */
public class LogProducto {

    /**
     * The meter reading rows of each lado's products, per fecha, turno and sucursal: columns 0 to
     * 10 as frmNewleccontometro's grid, then id_lado, id_isla, id_turno, fecha, id_sucursal.
     */
    public ListTableModel v_productoleccontometro(IdSistema IdS) {
        return DataSet.Consultar("SELECT * FROM grifo.v_productoleccontometro " + IdS.getCondicion());
    }
}
