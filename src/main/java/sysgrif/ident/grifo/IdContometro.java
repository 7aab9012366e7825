/*
 * Carries one save request for LogContometro.Grabar. The grid model supplies one stored row per
 * grid row, and the scalar fields supply the table name, the key columns, the liquidado flag and
 * the user copied into each of those rows.
 */
package sysgrif.ident.grifo;

/**
 * The meter readings of a lado to store: the grid's rows and their keys.
 */
public class IdContometro {

    /**
     * LogContometro.Grabar reads columns 0 to 2 and 4 to 10 of every row and skips column 3.
     * Columns 4 to 10 must hold text that parses as a number once its commas are removed.
     */
    private sistema.ModelClass modelo;
    private int op;
    private String accion;
    /**
     * Spliced into the save statement as it stands, so the named table must have every column that
     * statement lists.
     */
    private String tabla;
    /**
     * Sent as text and cast to timestamp by the save's INSERT, so it must be text the database can
     * read as a date.
     */
    private String fecha;
    /**
     * With fecha, turno, isla, lado and each row's product, this is part of the conflict key:
     * saving again with the same keys overwrites the stored row instead of adding one.
     */
    private int id_sucursal;
    private int id_isla;
    private int id_lado;
    private int id_turno;
    private int id_usuario;
    /**
     * Copied into the liquidado column of every row of one save.
     */
    private boolean liquidar;

    public sistema.ModelClass getModelo() {
        return modelo;
    }

    public void setModelo(sistema.ModelClass modelo) {
        this.modelo = modelo;
    }

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public String getAccion() {
        return accion;
    }

    public void setAccion(String accion) {
        this.accion = accion;
    }

    public String getTabla() {
        return tabla;
    }

    public void setTabla(String tabla) {
        this.tabla = tabla;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public int getId_sucursal() {
        return id_sucursal;
    }

    public void setId_sucursal(int id_sucursal) {
        this.id_sucursal = id_sucursal;
    }

    public int getId_isla() {
        return id_isla;
    }

    public void setId_isla(int id_isla) {
        this.id_isla = id_isla;
    }

    public int getId_lado() {
        return id_lado;
    }

    public void setId_lado(int id_lado) {
        this.id_lado = id_lado;
    }

    public int getId_turno() {
        return id_turno;
    }

    public void setId_turno(int id_turno) {
        this.id_turno = id_turno;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public boolean isLiquidar() {
        return liquidar;
    }

    public void setLiquidar(boolean liquidar) {
        this.liquidar = liquidar;
    }
}
