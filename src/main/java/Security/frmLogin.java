/*
 * Starts the program with a sign-in dialog. Ingresar passes the typed name and password to
 * LUsuario. On success it stores the user id in a static field, closes the dialog and opens the
 * main window. A failed check shows a message and leaves the dialog open for another try.
 */
package Security;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.BorderFactory;

import vista.gui.frmPrincipal;

/**
 * The sign-in dialog and the program's start: a right user and password open the main window.
 */
public class frmLogin extends javax.swing.JDialog {

    /**
     * The signed-in user's id.
     */
    public static int Id_Usuario;

    private final JTextField txtUsuario = new JTextField(15);
    private final JPasswordField txtPassword = new JPasswordField();
    private final JButton btnIngresar = new JButton("Ingresar");

    public frmLogin(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Ingreso al sistema");
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel panel = new JPanel(new GridLayout(3, 2, 6, 6));
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        panel.add(new JLabel("Usuario :"));
        panel.add(txtUsuario);
        panel.add(new JLabel("Contraseña :"));
        panel.add(txtPassword);
        panel.add(new JLabel());
        panel.add(btnIngresar);
        getContentPane().add(panel);
        btnIngresar.addActionListener(evt -> Ingresar());
        // As the default button, it makes Enter in either field start the sign-in.
        getRootPane().setDefaultButton(btnIngresar);
        pack();
    }

    private void Ingresar() {
        // getPassword returns a char array, which is turned into a String for the query parameter.
        EUsuario usuario = LUsuario.Ingresar(txtUsuario.getText(), new String(txtPassword.getPassword()));
        if (usuario == null) {
            JOptionPane.showMessageDialog(this, "Usuario o contraseña incorrectos", "Aviso", JOptionPane.ERROR_MESSAGE);
            return;
        }
        // The id is stored before the main window is built, so frmPrincipal can already read
        // Id_Usuario while it starts.
        Id_Usuario = usuario.getId_usuario();
        dispose();
        frmPrincipal principal = new frmPrincipal();
        principal.setLocationRelativeTo(null);
        principal.setVisible(true);
    }

    public static void main(String args[]) {
        // The dialog is built and shown on the event dispatch thread, as Swing requires. It has no
        // owner frame and is non-modal.
        java.awt.EventQueue.invokeLater(() -> {
            frmLogin login = new frmLogin(null, false);
            login.setLocationRelativeTo(null);
            login.setVisible(true);
        });
    }
}
