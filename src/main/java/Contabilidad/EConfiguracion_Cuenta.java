/*
 * Carries the values that one screen action passes to the accounting logic. The same object serves
 * as the filter of a balance query (nivel, empresa, proceso and a month range) and as the record
 * of an auxiliar/impuesto account configuration saved by LConfiguracion_Cuenta. The getters and
 * setters do no checks, so unset numbers stay 0 and observaciones stays null.
 */
package Contabilidad;

/**
 * The filter of the balance queries and an auxiliar/impuesto account configuration.
 */
public class EConfiguracion_Cuenta {

    /**
     * In LConfiguracion_Cuenta.Grabar, 1 inserts and any other value updates the row named by
     * id_configuracion.
     */
    private int op;
    private long id_configuracion;
    private int id_proceso;
    /**
     * A balance level bound as p.nivel_balance in list__balance__general.
     */
    private int nivel;
    private int id_empresa;
    /**
     * The first and last months of the balance range; BETWEEN includes both ends, so 1 and 3 cover
     * months 1, 2 and 3.
     */
    private int f_inicio;
    private int f_fin;
    /**
     * Read as the auxiliar id both by the configuration listing filter and by the insert and
     * update.
     */
    private int id_auxillar;
    private int id_igv;
    /**
     * These are id_plancuenta keys, not account numbers; the listing joins them to tbl_plancuenta
     * to show nro_cuenta and nombre.
     */
    private long id_cuentadebe;
    private long id_cuentahaber;
    private int id_estado;
    private int id_usuario;
    private String observaciones;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public long getId_configuracion() {
        return id_configuracion;
    }

    public void setId_configuracion(long id_configuracion) {
        this.id_configuracion = id_configuracion;
    }

    public int getId_proceso() {
        return id_proceso;
    }

    public void setId_proceso(int id_proceso) {
        this.id_proceso = id_proceso;
    }

    public int getNivel() {
        return nivel;
    }

    public void setNivel(int nivel) {
        this.nivel = nivel;
    }

    public int getId_empresa() {
        return id_empresa;
    }

    public void setId_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public int getF_inicio() {
        return f_inicio;
    }

    public void setF_inicio(int f_inicio) {
        this.f_inicio = f_inicio;
    }

    public int getF_fin() {
        return f_fin;
    }

    public void setF_fin(int f_fin) {
        this.f_fin = f_fin;
    }

    public int getId_auxillar() {
        return id_auxillar;
    }

    public void setId_auxillar(int id_auxillar) {
        this.id_auxillar = id_auxillar;
    }

    public int getId_igv() {
        return id_igv;
    }

    public void setId_igv(int id_igv) {
        this.id_igv = id_igv;
    }

    public long getId_cuentadebe() {
        return id_cuentadebe;
    }

    public void setId_cuentadebe(long id_cuentadebe) {
        this.id_cuentadebe = id_cuentadebe;
    }

    public long getId_cuentahaber() {
        return id_cuentahaber;
    }

    public void setId_cuentahaber(long id_cuentahaber) {
        this.id_cuentahaber = id_cuentahaber;
    }

    public int getId_estado() {
        return id_estado;
    }

    public void setId_estado(int id_estado) {
        this.id_estado = id_estado;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public void setId_usuario(int id_usuario) {
        this.id_usuario = id_usuario;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
}
