/*
 * Carries one bank account for LogCuentaBancaria.Grabar. That method binds these fields in a fixed
 * order to either an insert or an update, and op chooses which.
 */
package sysgrif.ident.mantenimiento;

/**
 * A bank account to store.
 */
public class IdCuentaBancaria {

    /**
     * Only the value 1 selects the insert; every other value, not only 2, leads to the update.
     */
    private int op;
    /**
     * Joined into both the insert and the update as it stands, so it must name a table with the
     * columns those statements list.
     */
    private String tabla;
    /**
     * Read only by the update, as the key of its WHERE; the insert neither sets nor uses it.
     */
    private int ID_CUENTA;
    private String NRO_CUENTA;
    private int id_banco;
    private int id_moneda;
    /**
     * A Long, so unlike the int ids it can hold null, which is passed to the statement as it
     * stands.
     */
    private Long id_plancuenta;
    private int id_estado;
    private int id_sucursal;
    private String id_concepto;
    private String observaciones;
    private int id_usuario;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getTabla() {
        return tabla;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    public int getID_CUENTA() {
        return ID_CUENTA;
    }

    public void setID_CUENTA(int ID_CUENTA) {
        this.ID_CUENTA = ID_CUENTA;
    }

    public String getNRO_CUENTA() {
        return NRO_CUENTA;
    }

    public void setNRO_CUENTA(String NRO_CUENTA) {
        this.NRO_CUENTA = NRO_CUENTA;
    }

    public int getId_banco() {
        return id_banco;
    }

    public void setId_banco(int id_banco) {
        this.id_banco = id_banco;
    }

    public int getId_moneda() {
        return id_moneda;
    }

    public void setId_moneda(int id_moneda) {
        this.id_moneda = id_moneda;
    }

    public Long getId_plancuenta() {
        return id_plancuenta;
    }

    public void setId_plancuenta(Long id_plancuenta) {
        this.id_plancuenta = id_plancuenta;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public String getId_concepto() {
        return id_concepto;
    }

    public void setId_concepto(String id_concepto) {
        this.id_concepto = id_concepto;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }
}
