/*
 * Runs the plan de cuentas query once, at construction, leaving out id 0 and ordering by account
 * number. frmBuscar then calls Seleccionar with the model row that was picked.
 */
package vista.gui.Contabilidad.configuracion.listados;

import Contabilidad.LPlanCuentas;

import TableModel.ListTableModel;

import vista.gui.listados.frmBuscar;

/**
 * The search over the plan de cuentas: op is 1 once an account is picked, with its IdPlan,
 * Cuenta and NombreCuenta.
 */
public class frmSearchPCGE extends frmBuscar {

    public int op;
    public String IdPlan;
    public String Cuenta;
    public String NombreCuenta;

    public frmSearchPCGE(java.awt.Frame parent, boolean modal) {
        super(parent, modal, "Plan de cuentas", new LPlanCuentas().v_plancuenta(Condicion(" WHERE id_plancuenta <> 0 ORDER BY nro_cuenta")));
    }

    @Override
    protected void Seleccionar(ListTableModel datos, int fila) {
        // Reads columns 0 to 2 of the query result as id, number and name; a null cell in any of
        // them throws here.
        IdPlan = datos.getValueAt(fila, 0).toString();
        Cuenta = datos.getValueAt(fila, 1).toString();
        NombreCuenta = datos.getValueAt(fila, 2).toString();
        op = 1;
    }
}
