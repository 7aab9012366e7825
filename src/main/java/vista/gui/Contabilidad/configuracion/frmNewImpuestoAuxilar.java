/*
 * Dialog that links an Auxiliar and an Impuesto to a Debe account and a Haber account of the chart
 * of accounts, and lists the links already saved for the selected Auxiliar. The constructor builds
 * the widgets, then Init fills both combo models, sets up the seven-column grid and starts a
 * background listing, which runs again whenever the Auxiliar changes. Each side's account is
 * chosen either through the frmSearchPCGE search dialog (on F1, or when a typed number finds
 * nothing) or by looking up the typed number in the background on Enter. Both routes store the
 * plan id in ID_CUENTADEBE or ID_CUENTAHABER, which Grabar then sends with the combo selections.
 */
package vista.gui.Contabilidad.configuracion;

import Common.LIgv;

import Components.ComboBox.ComboBoxModel;

import Contabilidad.EConfiguracion_Cuenta;
import Contabilidad.LAuxiliar;
import Contabilidad.LConfiguracion_Cuenta;
import Contabilidad.LPlanCuentas;

import Security.EUsuario;
import Security.LUsuario;

import TableModel.ListTableModel;

import java.awt.Color;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingWorker;

import sistema.IdSistema;
import sistema.ModelClass;

import util.Gutil;

import vista.gui.Contabilidad.configuracion.listados.frmSearchPCGE;

public class frmNewImpuestoAuxilar extends javax.swing.JDialog {

    /**
     * Plan ids of the chosen Debe and Haber accounts; 0 means no account is chosen, which is how
     * ValidateCuenta and Limpiar treat them.
     */
    private long ID_CUENTADEBE;
    private long ID_CUENTAHABER;
    /**
     * Combo models from LAuxiliar and LIgv; their selected values are parsed as integers for both
     * the listing filter and the saved record.
     */
    private ComboBoxModel cboAuxiliar;
    private ComboBoxModel cboImpuesto;
    Gutil format = new Gutil();
    private ModelClass Model;
    /**
     * Operation code sent with each save; it starts at 1 and Limpiar sets it back to 1.
     */
    int op = 1;
    /**
     * Request entity and logic object, shared by the listing worker and Grabar; each of them
     * replaces both before use.
     */
    private EConfiguracion_Cuenta IdEc;
    private long ID_CONFIGURACION;
    private EUsuario Usuario;
    private LConfiguracion_Cuenta LogEc;

    /**
     * The calls must stay in this order, because Init fills widgets that initComponents creates.
     */
    public frmNewImpuestoAuxilar(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        Init();
    }

    /**
     * Order matters: Listar reads the Auxiliar combo model set by LlenarCbo, and its done step
     * writes into the Model built by Cabecera, so both must run first.
     */
    private void Init() {
        this.getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153, 153, 153)));
        LlenarCbo();
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // The first user returned by LUsuario is kept; Grabar stores its id as the user who saved
        // the record.
        Usuario = (EUsuario) LUsuario.Usuario().iterator().next();
        this.format.MetroTableUI(tblGrid, jScrollPane1);
        Cabecera();
        Listar();
    }

    /**
     * These models replace the ones set in initComponents; changing the Auxiliar combo's selection
     * triggers Listar through its action listener.
     */
    private void LlenarCbo() {
        cboAuxiliar = LAuxiliar.CboAuxiliar();
        cboImpuesto = LIgv.CboImpuesto();
        this.cmbAuxiliar.setModel(cboAuxiliar);
        this.cmbImpuesto.setModel(cboImpuesto);
    }

    /**
     * The seven columns must keep this order, since Listar's done step fills each row by position.
     */
    private void Cabecera() {
        this.Model = new ModelClass();
        this.Model.addColumn("Id");//0
        this.Model.addColumn("Auxiliar");//1
        this.Model.addColumn("Impuesto");//2
        this.Model.addColumn("Debe");//3
        this.Model.addColumn("Haber");//4
        this.Model.addColumn("Nom.Debe");//5
        this.Model.addColumn("Nom.Haber");//6
        this.tblGrid.setModel(this.Model);
        this.tblGrid.getColumnModel().getColumn(0).setPreferredWidth(50);
        this.tblGrid.getColumnModel().getColumn(1).setPreferredWidth(150);
        this.tblGrid.getColumnModel().getColumn(2).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(3).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(4).setPreferredWidth(70);
        this.tblGrid.getColumnModel().getColumn(5).setPreferredWidth(250);
        this.tblGrid.getColumnModel().getColumn(6).setPreferredWidth(250);
    }

    /**
     * Runs the query off the event thread and rebuilds the grid in done, which Swing runs on the
     * event thread.
     */
    private void Listar() {
        SwingWorker worker = new SwingWorker() {
            private ListTableModel tblListar;

            @Override
            protected Object doInBackground() throws Exception {
                IdEc = new EConfiguracion_Cuenta();
                LogEc = new LConfiguracion_Cuenta();
                // The filter is the current company plus the Auxiliar selected when the worker
                // starts, so a later combo change starts a new listing.
                IdEc.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
                IdEc.setId_auxillar(Integer.valueOf(cboAuxiliar.getSelectedValue().toString()));
                tblListar = LogEc.list_auxiliarimpuesto(IdEc);
                return tblListar;
            }

            @Override
            protected void done() {
                super.done();
                // Rows are cleared before the completion check, so the grid is left empty when
                // Terminado returns false.
                Model.removeAllRows();
                if (!format.Terminado(this, rootPane)) {
                    return;
                }
                for (int i = 0; i < tblListar.getRowCount(); i++) {
                    // Result columns are reordered: result column 7 becomes the Id column, and
                    // result columns 0 to 5 fill grid columns 1 to 6 in order.
                    Model.addRow(new Object[]{tblListar.getValueAt(i, 7), tblListar.getValueAt(i, 0), tblListar.getValueAt(i, 1),
                        tblListar.getValueAt(i, 2), tblListar.getValueAt(i, 3), tblListar.getValueAt(i, 4), tblListar.getValueAt(i, 5)

                    });
                }
            }
        };
        worker.execute();
    }

    /**
     * Opens the account search and copies the chosen account into the Debe fields when _op is 1 or
     * the Haber fields when _op is 2; any other value changes nothing.
     */
    private void ListarPCGE(final int _op) {
        final frmSearchPCGE f = new frmSearchPCGE(null, true);
        f.pack();
        f.setLocationRelativeTo(this);
        f.setVisible(true);
        // The fields of f are read right after setVisible returns, so this depends on the modal
        // search blocking until it is closed; op 1 means an account was accepted, and any other
        // value leaves the current fields unchanged.
        if (f.op == 1) {
            if (_op == 1) {
                this.ID_CUENTADEBE = Long.valueOf(f.IdPlan);
                this.txtNroCuentaDebe.setText(f.Cuenta);
                this.txtNombreCuentaDebe.setText(f.NombreCuenta);
            }
            if (_op == 2) {
                this.ID_CUENTAHABER = Long.valueOf(f.IdPlan);
                this.txtNroCuentaHaber.setText(f.Cuenta);
                this.txtNombreCuentaHaber.setText(f.NombreCuenta);
            }
        }
    }

    /**
     * Looks up the exact account number typed in the field for side _op (1 Debe, 2 Haber) and,
     * when nothing matches, falls back to the search dialog for the same side.
     */
    private void PCGE(final String filtro, final int _op) {
        SwingWorker worker = new SwingWorker() {
            // Each lookup keeps its own query and result, so two lookups that overlap do not
            // read each other's account.
            private IdSistema IdS;
            private LPlanCuentas LogPc;
            private ListTableModel tblPlanC;

            @Override
            protected Object doInBackground() {
                // The filter trims the typed number and compares it with the trimmed nro_cuenta,
                // so " 4011 " and "4011" find the same account; rows with id_plancuenta 0 are
                // excluded.
                IdS = new IdSistema();
                // quotes are doubled so the account number stays a literal
                IdS.setCondicion(" WHERE  trim(nro_cuenta)=  '" + filtro.trim().replace("'", "''") + "' and id_plancuenta<>0 ORDER BY id_plancuenta ASC");
                LogPc = new LPlanCuentas();
                tblPlanC = LogPc.v_plancuenta(IdS);
                return tblPlanC;
            }

            @Override
            protected void done() {
                super.done();
                // A null result and an empty result are both sent to the search dialog, so typing
                // an unknown number on Enter always ends in a manual search.
                if (tblPlanC != null) {
                    if (tblPlanC.getRowCount() > 0) {
                        if (_op == 1) {
                            // When several rows match, the one with the smallest id_plancuenta is
                            // used, because the query sorts ascending; column 0 gives the plan id
                            // and column 2 the account name, while the typed number is left in its
                            // field.
                            ID_CUENTADEBE = Long.valueOf(tblPlanC.getValueAt(0, 0).toString());
                            txtNombreCuentaDebe.setText(tblPlanC.getValueAt(0, 2).toString());
                        }
                        if (_op == 2) {
                            ID_CUENTAHABER = Long.valueOf(tblPlanC.getValueAt(0, 0).toString());
                            txtNombreCuentaHaber.setText(tblPlanC.getValueAt(0, 2).toString());
                        }
                    } else {
                        ListarPCGE(_op);
                    }
                }else{
                    ListarPCGE(_op);
                }
            }
        };
        worker.execute();
    }

    /**
     * Builds the record from the stored account ids and the current combo selections and saves it
     * synchronously on the event thread.
     */
    private void Grabar() {
        IdEc = new EConfiguracion_Cuenta();
        LogEc = new LConfiguracion_Cuenta();
        IdEc.setOp(op);
        IdEc.setId_configuracion(ID_CONFIGURACION);
        IdEc.setId_cuentadebe(ID_CUENTADEBE);
        IdEc.setId_cuentahaber(ID_CUENTAHABER);        
        IdEc.setId_igv(Integer.valueOf(this.cboImpuesto.getSelectedValue().toString()));
        IdEc.setId_auxillar(Integer.valueOf(this.cboAuxiliar.getSelectedValue().toString()));
        IdEc.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
        // Each saved link is created with state 1 and empty observations.
        IdEc.setId_estado(1);
        IdEc.setId_usuario(Usuario.getId_usuario());
        IdEc.setObservaciones("");
        // The first element of the result is the status; only the exact string "Ok" counts as
        // success.
        Object[] obj = LogEc.Grabar(IdEc);
        // On success the header is cleared before the list is reloaded, so the next save starts
        // with op 1 and both account ids at 0.
        if (obj[0].equals("Ok")) {
            JOptionPane.showMessageDialog(this.rootPane, "Registro efecuado con exito");
            Limpiar();
            Listar();
        }else{
            // The whole result array is passed as the message, so every element the save returned
            // is shown in the error dialog.
            JOptionPane.showMessageDialog(this.rootPane,obj, "", JOptionPane.ERROR_MESSAGE);
        }
        
    }
    /**
     * Returns false and warns only when neither side has both a number typed and an id set.
     */
    private boolean ValidateCuenta(){
        boolean res=true;
        // For example, if "4011" is typed on the Debe side but Enter was never pressed,
        // ID_CUENTADEBE is still 0, so that side counts as empty; if Haber is also empty,
        // validation fails.
        if((this.txtNroCuentaDebe.getText().trim().length()==0||ID_CUENTADEBE==0) 
                && (this.txtNroCuentaHaber.getText().trim().length()==0||ID_CUENTAHABER==0)){
            res=false;
            JOptionPane.showMessageDialog(this.rootPane,"Configure al menos una cuenta contable", "Aviso", JOptionPane.ERROR_MESSAGE);
        
        }
        return res;
    }
    /**
     * Clears the text fields of the header panel and resets the state Grabar reads, so the ids of
     * the previous save cannot carry over.
     */
    private void Limpiar(){
        Gutil.limpiartxt(pnlCabecera);
        op=1;
        ID_CUENTADEBE=0;
        ID_CUENTAHABER=0;
    
    }
    
    
    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Builds the widgets: the toolbar goes at the top, the header panel in the center and the
        // grid panel at the bottom of the content pane.
        jToolBar1 = new javax.swing.JToolBar();
        btnGrabar = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        pnlCabecera = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        cmbAuxiliar = new javax.swing.JComboBox<>();
        jLabel2 = new javax.swing.JLabel();
        cmbImpuesto = new javax.swing.JComboBox<>();
        jLabel26 = new javax.swing.JLabel();
        jLabel27 = new javax.swing.JLabel();
        txtNroCuentaHaber = new javax.swing.JTextField();
        txtNroCuentaDebe = new javax.swing.JTextField();
        txtNombreCuentaDebe = new javax.swing.JTextField();
        txtNombreCuentaHaber = new javax.swing.JTextField();
        jPanel2 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Configuración de cuentas de impuestos por Auxiliar");
        setPreferredSize(new java.awt.Dimension(565, 400));

        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(100, 30));

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setFocusable(false);
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        jToolBar1.add(btnGrabar);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        pnlCabecera.setPreferredSize(new java.awt.Dimension(565, 180));
        // The header panel has no layout manager, so every component placed in it needs explicit
        // bounds.
        pnlCabecera.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("Auxiliar :");
        pnlCabecera.add(jLabel1);
        jLabel1.setBounds(30, 10, 60, 26);

        // This item list is replaced by LlenarCbo, which Init runs after initComponents.
        cmbAuxiliar.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        cmbAuxiliar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cmbAuxiliarActionPerformed(evt);
            }
        });
        pnlCabecera.add(cmbAuxiliar);
        cmbAuxiliar.setBounds(100, 10, 430, 26);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("Impuesto :");
        pnlCabecera.add(jLabel2);
        jLabel2.setBounds(30, 40, 60, 26);

        cmbImpuesto.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCabecera.add(cmbImpuesto);
        cmbImpuesto.setBounds(100, 40, 430, 26);

        jLabel26.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel26.setText("Cuenta Debe :");
        pnlCabecera.add(jLabel26);
        jLabel26.setBounds(0, 70, 90, 26);

        jLabel27.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel27.setText("Cuenta Haber :");
        pnlCabecera.add(jLabel27);
        jLabel27.setBounds(0, 100, 90, 26);

        // The account number fields react to key presses: F1 opens the search and Enter runs the
        // lookup.
        txtNroCuentaHaber.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroCuentaHaberKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtNroCuentaHaber);
        txtNroCuentaHaber.setBounds(100, 100, 100, 26);

        txtNroCuentaDebe.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroCuentaDebeKeyPressed(evt);
            }
        });
        pnlCabecera.add(txtNroCuentaDebe);
        txtNroCuentaDebe.setBounds(100, 70, 100, 26);
        pnlCabecera.add(txtNombreCuentaDebe);
        txtNombreCuentaDebe.setBounds(200, 70, 330, 26);
        pnlCabecera.add(txtNombreCuentaHaber);
        txtNombreCuentaHaber.setBounds(200, 100, 330, 26);

        getContentPane().add(pnlCabecera, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(565, 200));
        jPanel2.setLayout(new java.awt.BorderLayout());

        // This table model is replaced by the seven-column ModelClass that Cabecera installs.
        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblGrid);

        jPanel2.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Hides the dialog without disposing it, whereas closing the window disposes it because of
     * DISPOSE_ON_CLOSE.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Handles the Haber account field; the F1 branch does the same as ListarPCGE with side 2.
     */
    private void txtNroCuentaHaberKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroCuentaHaberKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            final frmSearchPCGE f = new frmSearchPCGE(null, true);
            f.pack();
            f.setLocationRelativeTo(this);
            f.setVisible(true);
            if (f.op == 1) {
                this.ID_CUENTAHABER = Long.valueOf(f.IdPlan);
                this.txtNroCuentaHaber.setText(f.Cuenta);
                this.txtNombreCuentaHaber.setText(f.NombreCuenta);
            }
        }
        // The key character of Enter is the newline character, which equals VK_ENTER, so Enter
        // starts the background lookup for the Haber side.
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            PCGE(this.txtNroCuentaHaber.getText(), 2);
        }
    }//GEN-LAST:event_txtNroCuentaHaberKeyPressed

    /**
     * Same as the Haber handler but for the Debe side (side 1), with identical F1 and Enter
     * behavior.
     */
    private void txtNroCuentaDebeKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroCuentaDebeKeyPressed
        if (evt.getKeyCode() == KeyEvent.VK_F1) {
            final frmSearchPCGE f = new frmSearchPCGE(null, true);
            f.pack();
            f.setLocationRelativeTo(this);
            f.setVisible(true);
            if (f.op == 1) {
                this.ID_CUENTADEBE = Long.valueOf(f.IdPlan);
                this.txtNroCuentaDebe.setText(f.Cuenta);
                this.txtNombreCuentaDebe.setText(f.NombreCuenta);
            }
        }
        if (evt.getKeyChar() == KeyEvent.VK_ENTER) {
            PCGE(this.txtNroCuentaDebe.getText(), 1);
        }
    }//GEN-LAST:event_txtNroCuentaDebeKeyPressed

    /**
     * Saves only when validation passes and the user answers yes; no, cancel or closing the
     * confirmation leaves everything unchanged.
     */
    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        if(ValidateCuenta()){
             // The confirmation is parented to the root pane of a new JInternalFrame rather than
             // to this dialog.
             int respuesta = JOptionPane.showConfirmDialog(new JInternalFrame().getRootPane(), "<HTML>¿Está seguro que desea asignar las ccuentas contables seleccionadas?\n confirmación requerida");
                if (respuesta == JOptionPane.YES_OPTION) {
                    Grabar();
                }
        }
    }//GEN-LAST:event_btnGrabarActionPerformed

    /**
     * Reloads the grid for the newly selected Auxiliar; each change starts its own worker.
     */
    private void cmbAuxiliarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cmbAuxiliarActionPerformed
        Listar();
    }//GEN-LAST:event_cmbAuxiliarActionPerformed

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /*
         * Set the Nimbus look and feel
         */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /*
         * If Nimbus is not available, stay with the default look and feel.
         */
        try {
            // Nimbus is used only when it is installed; otherwise the default look and feel
            // remains, and any error from setting it is logged.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewImpuestoAuxilar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewImpuestoAuxilar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewImpuestoAuxilar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewImpuestoAuxilar.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /*
         * Create and display the dialog
         */
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                // Opened as a standalone modal dialog with a hidden owner frame, and closing it
                // ends the JVM.
                frmNewImpuestoAuxilar dialog = new frmNewImpuestoAuxilar(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JComboBox cmbAuxiliar;
    private javax.swing.JComboBox cmbImpuesto;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnSalir;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel26;
    private javax.swing.JLabel jLabel27;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JPanel pnlCabecera;
    private javax.swing.JTable tblGrid;
    private javax.swing.JTextField txtNombreCuentaDebe;
    private javax.swing.JTextField txtNombreCuentaHaber;
    private javax.swing.JTextField txtNroCuentaDebe;
    private javax.swing.JTextField txtNroCuentaHaber;
    // End of variables declaration//GEN-END:variables
}
