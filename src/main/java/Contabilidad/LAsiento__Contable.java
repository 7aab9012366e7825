/*
 * Reads asiento amounts summed per account for the balance screens, taking the filter from an
 * EConfiguracion_Cuenta and returning the rows as a table model.
 */
package Contabilidad;

import TableModel.ListTableModel;

import database.DataSet;

/**
 * The asientos contables.
 */
public class LAsiento__Contable {

    /**
     * The accounts of one balance level (1 activo corriente, 2 activo no corriente, 3 pasivo
     * corriente, 4 pasivo no corriente, 5 patrimonio) with their amounts from the asientos of
     * months f_inicio to f_fin of the empresa and proceso: 0 nro_cuenta, 1 nombre, 2
     * id_plancuenta, 3 nivel, 4 debe, 5 haber, 6 saldo (debe - haber for activo, haber - debe
     * otherwise), 7 apertura (0: the screen's "Con apertura" option has no handler).
     */
    public ListTableModel list__balance__general(EConfiguracion_Cuenta e) {
        // The inner JOIN leaves out accounts with no asientos in the range, and each row is one
        // id_plancuenta. For example, an activo account with debe 500 and haber 200 shows saldo
        // 300, while a pasivo account with the same amounts shows -300. The parameters bind in the
        // order nivel, empresa, proceso, f_inicio, f_fin.
        return DataSet.Consultar("SELECT p.nro_cuenta, p.nombre, p.id_plancuenta, p.nivel_balance,"
                + " sum(a.debe) AS debe, sum(a.haber) AS haber,"
                + " CASE WHEN p.nivel_balance IN (1, 2) THEN sum(a.debe - a.haber) ELSE sum(a.haber - a.debe) END AS saldo,"
                + " 0.00 AS apertura"
                + " FROM contabilidad.tbl_plancuenta p"
                + " JOIN contabilidad.tbl_asiento a ON a.id_plancuenta = p.id_plancuenta"
                + " WHERE p.nivel_balance = ? AND a.id_empresa = ? AND a.id_proceso = ? AND a.mes BETWEEN ? AND ?"
                + " GROUP BY p.id_plancuenta ORDER BY p.nro_cuenta",
                e.getNivel(), e.getId_empresa(), e.getId_proceso(), e.getF_inicio(), e.getF_fin());
    }
}
