/*
 * Saves one IdCuentaBancaria with a single parameterized statement through DataSet.Ejecutar,
 * choosing insert or update from op.
 */
package sysgrif.logic.mantenimiento;

import database.DataSet;

import sysgrif.ident.mantenimiento.IdCuentaBancaria;

/**
 * The bank accounts.
 */
public class LogCuentaBancaria {

    /**
     * op 1 inserts the account into the table getTabla(), op 2 updates the account ID_CUENTA.
     * Returns {"Ok"} or {error text}.
     */
    public Object[] Grabar(IdCuentaBancaria IdC) {
        // Any op other than 1 falls through to the update, so 0 or 3 also update.
        if (IdC.getOp() == 1) {
            return DataSet.Ejecutar("INSERT INTO " + IdC.getTabla() + " (nro_cuenta, id_banco, id_moneda,"
                    + " id_plancuenta, id_estado, id_sucursal, id_concepto, observaciones, id_usuario)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)",
                    IdC.getNRO_CUENTA(), IdC.getId_banco(), IdC.getId_moneda(), IdC.getId_plancuenta(),
                    IdC.getId_estado(), IdC.getId_sucursal(), IdC.getId_concepto(), IdC.getObservaciones(),
                    IdC.getId_usuario());
        }
        // Binds the same nine values in the same order as the insert, then ID_CUENTA for the
        // WHERE. If no account has that id, no row changes.
        return DataSet.Ejecutar("UPDATE " + IdC.getTabla() + " SET nro_cuenta = ?, id_banco = ?, id_moneda = ?,"
                + " id_plancuenta = ?, id_estado = ?, id_sucursal = ?, id_concepto = ?, observaciones = ?,"
                + " id_usuario = ? WHERE id_cuenta = ?",
                IdC.getNRO_CUENTA(), IdC.getId_banco(), IdC.getId_moneda(), IdC.getId_plancuenta(),
                IdC.getId_estado(), IdC.getId_sucursal(), IdC.getId_concepto(), IdC.getObservaciones(),
                IdC.getId_usuario(), IdC.getID_CUENTA());
    }
}
