/*
 * Holds the two values that fn_productosGuiaRem binds, in order, to its date and sucursal
 * placeholders.
 */
package sysgrif.ident.ventas;

/**
 * The filter of the guía de remisión queries: a date and a branch.
 */
public class IdFacturacion {

    private java.sql.Date fecha;
    private int id_sucursal;

    public java.sql.Date getFecha() {
        return fecha;
    }

    public void setFecha(java.sql.Date fecha) {
        this.fecha = fecha;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }
}
