/*
 * Carries a free-text query suffix that starts empty, so a v_* query given it unchanged selects
 * every row.
 */
package sistema;

/**
 * The WHERE / ORDER BY text that the v_* queries append to their SELECT.
 */
public class IdSistema {

    private String condicion = "";

    public String getCondicion() {
        return condicion;
    }

    public void setCondicion(String condicion) {
        this.condicion = condicion;
    }
}
