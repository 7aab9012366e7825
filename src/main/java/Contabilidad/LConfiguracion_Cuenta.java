/*
 * Lists and saves the account configurations of an auxiliar, each pairing an impuesto with a debe
 * account and a haber account for one empresa. Both methods read their values from an
 * EConfiguracion_Cuenta, and Grabar's op decides between insert and update.
 */
package Contabilidad;

import TableModel.ListTableModel;

import database.DataSet;

/**
 * The accounts configured for each auxiliar and impuesto.
 */
public class LConfiguracion_Cuenta {

    /**
     * The configurations of the auxiliar and empresa: 0 auxiliar, 1 impuesto, 2 cuenta debe, 3
     * cuenta haber, 4 nombre debe, 5 nombre haber, 6 observaciones, 7 id_configuracion.
     */
    public ListTableModel list_auxiliarimpuesto(EConfiguracion_Cuenta e) {
        // The plan de cuentas table is joined twice, once for each account. The inner joins drop a
        // configuration whose auxiliar, impuesto or either account row is missing.
        return DataSet.Consultar("SELECT x.nombre AS auxiliar, i.nombre AS impuesto, d.nro_cuenta AS debe,"
                + " h.nro_cuenta AS haber, d.nombre AS nombre_debe, h.nombre AS nombre_haber, c.observaciones,"
                + " c.id_configuracion"
                + " FROM contabilidad.tbl_configuracion_cuenta c"
                + " JOIN contabilidad.tbl_auxiliar x ON x.id_auxiliar = c.id_auxiliar"
                + " JOIN general.tbl_igv i ON i.id_igv = c.id_igv"
                + " JOIN contabilidad.tbl_plancuenta d ON d.id_plancuenta = c.id_cuentadebe"
                + " JOIN contabilidad.tbl_plancuenta h ON h.id_plancuenta = c.id_cuentahaber"
                + " WHERE c.id_auxiliar = ? AND c.id_empresa = ? ORDER BY c.id_configuracion",
                e.getId_auxillar(), e.getId_empresa());
    }

    /**
     * op 1 inserts the configuration, op 2 updates it. Returns {"Ok"} or {error text}.
     */
    public Object[] Grabar(EConfiguracion_Cuenta e) {
        // Only op 1 inserts, and id_configuracion is not listed, so the database supplies it.
        // Every other op, 0 included, falls through to the update, so a caller must set op and,
        // for updates, id_configuracion.
        if (e.getOp() == 1) {
            return DataSet.Ejecutar("INSERT INTO contabilidad.tbl_configuracion_cuenta (id_auxiliar, id_igv,"
                    + " id_empresa, id_cuentadebe, id_cuentahaber, id_estado, id_usuario, observaciones)"
                    + " VALUES (?, ?, ?, ?, ?, ?, ?, ?)",
                    e.getId_auxillar(), e.getId_igv(), e.getId_empresa(), e.getId_cuentadebe(), e.getId_cuentahaber(),
                    e.getId_estado(), e.getId_usuario(), e.getObservaciones());
        }
        // An update that matches no id_configuracion changes nothing and still returns {"Ok"},
        // because DataSet does not look at the count of affected rows.
        return DataSet.Ejecutar("UPDATE contabilidad.tbl_configuracion_cuenta SET id_auxiliar = ?, id_igv = ?,"
                + " id_empresa = ?, id_cuentadebe = ?, id_cuentahaber = ?, id_estado = ?, id_usuario = ?,"
                + " observaciones = ? WHERE id_configuracion = ?",
                e.getId_auxillar(), e.getId_igv(), e.getId_empresa(), e.getId_cuentadebe(), e.getId_cuentahaber(),
                e.getId_estado(), e.getId_usuario(), e.getObservaciones(), e.getId_configuracion());
    }
}
