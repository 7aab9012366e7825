/*
 * Reads every plan de cuentas row that matches the condition an IdSistema supplies; that condition
 * text is appended right after the table name.
 */
package Contabilidad;

import TableModel.ListTableModel;

import database.DataSet;

import sistema.IdSistema;

/**
 * The plan de cuentas: 0 id_plancuenta, 1 nro_cuenta, 2 nombre, 3 nivel_balance.
 */
public class LPlanCuentas {

    public ListTableModel v_plancuenta(IdSistema IdS) {
        return DataSet.Consultar("SELECT * FROM contabilidad.tbl_plancuenta " + IdS.getCondicion());
    }
}
