/*
 * Reports the products sent out on guías de remisión, summed per product for one day and sucursal.
 */
package sysgrif.logic.facturacion;

import TableModel.ListTableModel;

import database.DataSet;

import sysgrif.ident.ventas.IdFacturacion;

/**
 * The guías de remisión.
 */
public class LogFacturacion {

    /**
     * The products dispatched on the guías of a date and sucursal: 0 producto, 1 familia, 2 the
     * amount, ordered by familia.
     */
    public ListTableModel fn_productosGuiaRem(IdFacturacion IdF) {
        // Sums cantidad per product across all the matching guías. Grouping by p.id_producto keeps
        // two products with the same name apart. Example: 10 and 5 of one product on two guías
        // give one row with 15.
        return DataSet.Consultar("SELECT p.nombre AS producto, f.nombre AS familia, sum(d.cantidad) AS cantid"
                + " FROM almacen.tbl_guiaremision g"
                + " JOIN almacen.tbl_guiaremision_detalle d ON d.id_guia = g.id_guia"
                + " JOIN almacen.tbl_producto p ON p.id_producto = d.id_producto"
                + " JOIN almacen.tbl_familia f ON f.id_familia = p.id_familia"
                + " WHERE g.fecha = ? AND g.id_sucursal = ?"
                + " GROUP BY p.id_producto, p.nombre, f.nombre ORDER BY f.nombre, p.nombre",
                IdF.getFecha(), IdF.getId_sucursal());
    }
}
