/*
 * Holds a signed-in user's id and name, fixed at construction; LUsuario builds it from the first
 * matching row of the user table.
 */
package Security;

/**
 * A user of the program.
 */
public class EUsuario {

    private final int id_usuario;
    private final String usuario;

    public EUsuario(int id_usuario, String usuario) {
        this.id_usuario = id_usuario;
        this.usuario = usuario;
    }

    public int getId_usuario() {
        return id_usuario;
    }

    public String getUsuario() {
        return usuario;
    }
}
