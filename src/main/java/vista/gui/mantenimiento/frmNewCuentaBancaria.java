/*
 * A modal Swing dialog that creates or edits one bank account record and saves it through
 * LogCuentaBancaria. The bank, currency and status come from combo models built in Init. The
 * ledger account is picked with F1 in a search dialog, and the concept is found by code lookup or
 * picked from a list dialog. The field op chooses the mode: 1 clears the form after each save, 2
 * prefills from a table row and hides after saving. Hidden ids (ID_CUENTA, ID_CUENTACONTABLE,
 * Id_Concepto) travel alongside the visible text. initComponents must run before Init, and Init
 * before Editar.
 */
package vista.gui.mantenimiento;

import Common.LBanco;
import Common.LEstado;
import Common.LMoneda;

import Components.ComboBox.ComboBoxModel;

import Security.EUsuario;
import Security.LUsuario;

import TableModel.ComboBoxDataModel;
import TableModel.ListTableModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.SwingWorker;

import sistema.IdSistema;

import sysgrif.ident.mantenimiento.IdCuentaBancaria;
import sysgrif.logic.common.LogCommon;
import sysgrif.logic.mantenimiento.LogCuentaBancaria;

import util.Gutil;

import vista.gui.Contabilidad.configuracion.listados.frmSearchPCGE;
import vista.gui.listados.frmListconceptos;

public class frmNewCuentaBancaria extends javax.swing.JDialog 
{
    /**
     * Mode flag: 1 for a new record, 2 for an edit. grabar passes it to IdCuentaBancaria.setOp and
     * uses it to choose between hiding the dialog and resetting the form.
     */
    private int op=1;
    private ListTableModel tblE,tblEmp;
    private ComboBoxDataModel cboEmpresa;
    private int idestado,idempresa;

    private ComboBoxModel cboBanco;
    private ComboBoxModel cboMoneda;
    private ComboBoxModel cboEstado;
    /**
     * IdC and LogC are both rebuilt on every call to grabar, so nothing carries over between
     * saves.
     */
    private IdCuentaBancaria IdC;
    private LogCuentaBancaria LogC;
    /**
     * Plan-of-accounts id of the chosen ledger account, kept apart from the visible number in
     * txtNroCuenta. Set by the F1 search or from column 10 in edit mode. It is null in a fresh
     * dialog and after Nuevo, and grabar passes it on as it is.
     */
    private Long ID_CUENTACONTABLE;

   /**
    * Supplies the branch id used in grabar and the completion check used by the concept lookup
    * worker.
    */
   Gutil format=new Gutil();
   /**
    * Id of the account being edited, read from column 0 by Editar. In new-record mode nothing
    * changes it, so it stays 0.
    */
   private int ID_CUENTA=0;
    /**
     * User taken in Init; only its id_usuario is used, stamped on each save.
     */
    private EUsuario Usuario;
    /**
     * Result of the last concept lookup, written inside the SwingWorker and read back in its done
     * method.
     */
    private ListTableModel tblConcep;
    private IdSistema IdS;
    /**
     * Concept code sent on save. Set from column 13 when editing, by the lookup or by the list
     * dialog, and reset to null by Nuevo.
     */
    private String Id_Concepto;

    /**
     * Creates new form frmNewCuentaBancaria
     */
    public frmNewCuentaBancaria(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Draws a 1-pixel gray line around the root pane. getRootPane returns the pane built in
        // createRootPane, so the key bindings and this border share the same pane.
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153,153,153)));
        // Mode 1 makes a successful grabar clear the form and stay open, so several accounts can
        // be entered in a row.
        op=1;
         this.Init();
    }
    
    /**
     * Edit mode. row and data are the caller's list position and model. Init must come before
     * Editar, because Editar selects values in the combo models that Init installs.
     */
    public frmNewCuentaBancaria(java.awt.Frame parent, boolean modal,int row,  ListTableModel data){
     super(parent, modal);
        initComponents();
        getRootPane().setBorder(BorderFactory.createMatteBorder(1, 1, 1, 1, new Color(153,153,153)));
        op=2;
        Init();
       Editar(row,data);
    }

    /**
     * Copies one row of the caller's model into the form by fixed column: 0 account id, 10 ledger
     * id, 2 bank account number, 4 ledger number, 11 ledger name, 9 bank, 7 currency, 8 status, 13
     * concept code, 12 concept name, 6 observation. A null cell throws NullPointerException on
     * toString. Non-numeric text in columns 0, 7, 8, 9 or 10 throws NumberFormatException.
     */
    private void Editar(int row,  ListTableModel data){
    ID_CUENTA=Integer.valueOf(data.getValueAt(row, 0).toString());
    ID_CUENTACONTABLE=Long.valueOf(data.getValueAt(row, 10).toString());
    
    txtNrocuentabancaria.setText(data.getValueAt(row, 2).toString());
     txtNroCuenta.setText(data.getValueAt(row, 4).toString());
     txtNombreCuenta.setText(data.getValueAt(row, 11).toString());
     
    
    // The combos are selected by numeric id rather than by display text, which is why the cells
    // are parsed to Integer first.
    cboBanco.setSelectedValue(Integer.valueOf(data.getValueAt(row, 9).toString()));
    cboMoneda.setSelectedValue(Integer.valueOf(data.getValueAt(row, 7).toString()));
    cboEstado.setSelectedValue(Integer.valueOf(data.getValueAt(row, 8).toString()));
    // The concept code goes into the hidden field as well as the text box, because grabar sends
    // Id_Concepto and never reads txtIdconcepto.
    Id_Concepto=data.getValueAt(row, 13).toString();
    txtIdconcepto.setText(data.getValueAt(row, 13).toString());
    txtConcepto.setText(data.getValueAt(row, 12).toString());
    txtObservacion.setText(data.getValueAt(row, 6).toString());
    
    

    }
    /**
     * Adds one keyPressed listener to every direct child of pnlCab, and Teclas then routes focus
     * by event source. It runs once, from Init, after initComponents has filled the panel, so
     * components added later get no routing. txtNroCuenta and txtIdconcepto also keep their own
     * keyPressed handlers, so one key press can both trigger their action and move focus.
     */
    private void Desplazamientos(){
    Component[] componentes=pnlCab.getComponents();
        for(Component componente: componentes){
            componente.addKeyListener((new KeyAdapter(){
                public void keyPressed(KeyEvent evt){
                    Teclas(evt);
                }
            }));
        }
    }

    private void Init(){

     

       // Takes the first element of LUsuario.Usuario(). If that collection is empty,
       // iterator().next() throws NoSuchElementException and the dialog cannot be built.
       Usuario=(EUsuario)LUsuario.Usuario().iterator().next();
         // These models replace the placeholder "Item" models set in initComponents. The fields
         // keep the references because Editar and grabar read and set ids through the models
         // rather than through the JComboBox.
         this.cboBanco=LBanco.CboBanco();
     cmbBanco.setModel(this.cboBanco);
     this.cboMoneda=LMoneda.CboMoneda();
     cmbMoneda.setModel(this.cboMoneda);
      this.cboEstado=LEstado.CboEstado();
     cmbEstado.setModel(this.cboEstado);
     Desplazamientos();
    }


  
    /**
     * Keyboard focus routing. Enter or Down moves forward: bank number → currency → account name →
     * concept code → observation, then wraps to currency. Up walks the same chain backward and
     * goes on from bank number to bank. Enter or Right moves from bank to bank number, and Left on
     * currency jumps to observation. Example: Enter on cmbMoneda matches the first block and
     * focuses txtNombreCuenta; the second block ignores it because of the VK_RIGHT test.
     */
    private void Teclas(KeyEvent evt){
        if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_DOWN){
    if(evt.getSource()==txtNrocuentabancaria){
    cmbMoneda.requestFocus();
    }
      if(evt.getSource()==cmbMoneda){
    txtNombreCuenta.requestFocus();
    }
      if(evt.getSource()==txtNombreCuenta){
    txtIdconcepto.requestFocus();
    }
       if(evt.getSource()==txtIdconcepto){
    txtObservacion.requestFocus();
    }
     if(evt.getSource()==txtObservacion){
    cmbMoneda.requestFocus();
    }
       
            
        }
        if(evt.getKeyCode()==KeyEvent.VK_ENTER || evt.getKeyCode()==KeyEvent.VK_RIGHT){
    if(evt.getSource()==cmbBanco){
    txtNrocuentabancaria.requestFocus();
    }
             
            // Right only, not Enter, so Enter on the currency combo keeps the forward move from
            // the first block instead of jumping to Grabar.
            if(evt.getSource()==cmbMoneda && evt.getKeyCode()==KeyEvent.VK_RIGHT){
    btnGrabar.requestFocus();
    }
        
        }
         if(evt.getKeyCode()==KeyEvent.VK_UP){
     if(evt.getSource()==cmbMoneda){
    txtNrocuentabancaria.requestFocus();
    }
             if(evt.getSource()==txtIdconcepto){
    txtNombreCuenta.requestFocus();
    }
              if(evt.getSource()==txtObservacion){
    txtIdconcepto.requestFocus();
    }
            if(evt.getSource()==txtNombreCuenta){
    cmbMoneda.requestFocus();
    }
      if(evt.getSource()==txtNrocuentabancaria){
    cmbBanco.requestFocus();
    }
         }
         if(evt.getKeyCode()==KeyEvent.VK_LEFT){
    if(evt.getSource()==cmbMoneda){
    txtObservacion.requestFocus();
    }
        
        }
    }




    /**
     * Builds the request from the form and the hidden ids and calls LogC.Grabar. It expects an
     * Object[] whose first element is "Ok", compared case-insensitively, on success; any other
     * result shows the whole array in a message dialog and leaves the form as it is. This runs on
     * the event thread, so the dialog waits until Grabar returns.
     */
    private void grabar(){
    IdC=new IdCuentaBancaria();
    LogC=new LogCuentaBancaria();
    IdC.setOp(op);
    IdC.setId_usuario(Usuario.getId_usuario());
    IdC.setTabla("CAJA.TBL_CUENTABANCARIA");
    IdC.setID_CUENTA(ID_CUENTA);

    IdC.setNRO_CUENTA(txtNrocuentabancaria.getText());
    // Branch id comes from Gutil.getIdTienda and is parsed to Integer. Non-numeric text throws
    // NumberFormatException before anything is sent.
    IdC.setId_sucursal(Integer.valueOf(format.getIdTienda()));
    // With no selected item, getSelectedValue() returns null and toString throws, so all three
    // combos need a selection before saving.
    IdC.setId_moneda(Integer.valueOf(this.cboMoneda.getSelectedValue().toString()));
    IdC.setId_plancuenta(this.ID_CUENTACONTABLE);
    IdC.setId_estado(Integer.valueOf(this.cboEstado.getSelectedValue().toString()));
    IdC.setObservaciones(txtObservacion.getText());
    IdC.setId_banco(Integer.valueOf(this.cboBanco.getSelectedValue().toString()));
    IdC.setId_concepto(Id_Concepto);
     Object[]obj=LogC.Grabar(IdC);
     if(obj[0].toString().equalsIgnoreCase("Ok")){
     JOptionPane.showMessageDialog(this, "Operación procesada exitosamente ...!!!");
     // Edit mode hides the dialog without disposing it. New mode clears the form. Nuevo focuses
     // cmbBanco, and the next line moves focus again, so the cursor ends in the bank number field.
     if(op==2){
     this.setVisible(false);
     }
     else{
     this.Nuevo();
     txtNrocuentabancaria.requestFocus();
     }

     }
     else{
     JOptionPane.showMessageDialog(this, obj);
     }

    }


    /**
     * Clears the form for a new entry. pnlCab goes to Gutil.limpiartxt, and the two hidden ids are
     * nulled because they live in no field. Status returns to value 1. op and ID_CUENTA are left
     * untouched.
     */
    private void Nuevo(){
    Gutil.limpiartxt(pnlCab);
    ID_CUENTACONTABLE=null;
    Id_Concepto=null;
    this.cboEstado.setSelectedValue(1);
    cmbBanco.requestFocus();
    }

    /**
     * Entry point for the Grabar button and F5. grabar runs only when validar passes; otherwise an
     * error dialog appears and the red markers set by validar stay visible.
     */
    private void Guardar(){
    if(validar())
    {
     grabar();
        
    }
    else{
     JOptionPane.showMessageDialog(this,"Ingrese datos en los campos obligatorios (*)...!!!","INFORMACIÓN DEL SISTEMA",JOptionPane.ERROR_MESSAGE);
    }
        
    
    
    }

    
       /**
        * Opens frmListconceptos as a modal dialog, so setVisible blocks until it closes. f.data
        * holds the pick: index 0 is the code and index 1 the name. An empty list leaves the
        * current concept unchanged.
        */
       private void SeleccionarConcepto(){
    frmListconceptos f= new frmListconceptos(null,true);
 f.pack();
 f.setLocationRelativeTo(this);
 f.setVisible(true);
 if(f.data.size()>0){

    this.Id_Concepto=f.data.get(0).toString();
     txtIdconcepto.setText(f.data.get(0).toString());
     txtConcepto.setText(f.data.get(1).toString());
 }

    
    }
    /**
     * Looks up a concept by code off the event thread, then fills the code and name from the first
     * row: column 0 is the code, column 1 the name. When no row matches, it falls back to the list
     * dialog so the user can pick one.
     */
    private void Listarconcepto(final String id_concepto){
    SwingWorker work = new SwingWorker(){
            private LogCommon LogC;
            
            protected ListTableModel doInBackground() {
                // IdS and tblConcep are dialog fields, so this background step writes state that
                // done later reads on the event thread.
                IdS = new IdSistema();
            LogC = new LogCommon();
            // single quotes are doubled so the typed text stays inside the SQL literal
            IdS.setCondicion(" where id_concepto = '"+id_concepto.replace("'", "''")+"'");
            tblConcep = LogC.V_CONCEPTO(IdS);
            return tblConcep;
            }
            
            protected void done(){
                // Gutil.Terminado receives the worker and the root pane; when it returns false,
                // done stops and no field is touched.
                if(!format.Terminado(this, rootPane)){
                return;
                }
                if(doInBackground().getRowCount()>0){
                Id_Concepto=tblConcep.getValueAt(0, 0).toString();
                txtIdconcepto.setText(tblConcep.getValueAt(0, 0).toString());
                txtConcepto.setText(tblConcep.getValueAt(0, 1).toString());
                }
                else{
                    SeleccionarConcepto();
                }
            }
        };
        work.execute();
    
    }



    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always
     * regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Form-editor layout. pnlCab uses absolute bounds, so moving a field means editing its
        // setBounds call.
        pnlCab = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        txtCodigo = new javax.swing.JTextField();
        jLabel2 = new javax.swing.JLabel();
        txtNrocuentabancaria = new javax.swing.JTextField();
        jLabel3 = new javax.swing.JLabel();
        cmbMoneda = new javax.swing.JComboBox<>();
        // The LblError labels are red markers that validar fills with "*". Each sits at x 540, on
        // the row of the field it flags.
        LblError2 = new javax.swing.JLabel();
        LblError1 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        txtObservacion = new javax.swing.JTextField();
        txtNombreCuenta = new javax.swing.JTextField();
        LblError4 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        LblError5 = new javax.swing.JLabel();
        cmbBanco = new javax.swing.JComboBox<>();
        txtNroCuenta = new javax.swing.JTextField();
        cmbEstado = new javax.swing.JComboBox<>();
        jLabel7 = new javax.swing.JLabel();
        txtIdconcepto = new javax.swing.JTextField();
        txtConcepto = new javax.swing.JTextField();
        pnlBotones = new javax.swing.JPanel();
        btnSalir = new javax.swing.JButton();
        btnGrabar = new javax.swing.JButton();
        btnNuevo = new javax.swing.JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("REGISTRO DE SUCURSALES");
        // Preferred size 556 by 300. pack at the end sizes the dialog from this.
        setPreferredSize(new java.awt.Dimension(556, 300));

        // A null layout means every component added to pnlCab needs explicit bounds, or it stays
        // zero-sized and invisible.
        pnlCab.setLayout(null);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel1.setText("CODIGO :");
        pnlCab.add(jLabel1);
        jLabel1.setBounds(1, 11, 150, 22);

        txtCodigo.setEditable(false);
        pnlCab.add(txtCodigo);
        txtCodigo.setBounds(166, 10, 50, 22);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel2.setText("NRO.CUENTA BANCARIA :");
        pnlCab.add(jLabel2);
        jLabel2.setBounds(0, 60, 150, 22);

        txtNrocuentabancaria.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNrocuentabancariaKeyTyped(evt);
            }
        });
        pnlCab.add(txtNrocuentabancaria);
        txtNrocuentabancaria.setBounds(166, 60, 370, 20);

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel3.setText("OBSERVACIÓN :");
        pnlCab.add(jLabel3);
        jLabel3.setBounds(0, 156, 150, 22);

        // Placeholder items only; Init replaces this model with LMoneda.CboMoneda(). The same
        // happens for cmbBanco and cmbEstado.
        cmbMoneda.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmbMoneda);
        cmbMoneda.setBounds(166, 83, 120, 24);

        LblError2.setForeground(new java.awt.Color(255, 0, 0));
        pnlCab.add(LblError2);
        LblError2.setBounds(540, 84, 10, 22);

        LblError1.setForeground(new java.awt.Color(204, 0, 0));
        pnlCab.add(LblError1);
        LblError1.setBounds(540, 60, 10, 22);

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel4.setText("MONEDA :");
        pnlCab.add(jLabel4);
        jLabel4.setBounds(0, 83, 150, 22);

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel5.setText("CUENTA CONTABLE :");
        pnlCab.add(jLabel5);
        jLabel5.setBounds(0, 108, 150, 22);

        txtObservacion.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtObservacionKeyTyped(evt);
            }
        });
        pnlCab.add(txtObservacion);
        txtObservacion.setBounds(166, 156, 370, 60);

        txtNombreCuenta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNombreCuentaKeyTyped(evt);
            }
        });
        pnlCab.add(txtNombreCuenta);
        txtNombreCuenta.setBounds(246, 108, 290, 22);

        LblError4.setForeground(new java.awt.Color(255, 0, 0));
        pnlCab.add(LblError4);
        LblError4.setBounds(540, 108, 10, 22);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("BANCO :");
        pnlCab.add(jLabel6);
        jLabel6.setBounds(0, 34, 150, 22);

        LblError5.setForeground(new java.awt.Color(255, 0, 0));
        pnlCab.add(LblError5);
        LblError5.setBounds(540, 34, 10, 22);

        cmbBanco.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmbBanco);
        cmbBanco.setBounds(166, 34, 370, 24);

        // txtNroCuenta is filled through F1 in txtNroCuentaKeyPressed rather than by typing the
        // ledger id.
        txtNroCuenta.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtNroCuentaFocusGained(evt);
            }
        });
        txtNroCuenta.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtNroCuentaKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtNroCuentaKeyTyped(evt);
            }
        });
        pnlCab.add(txtNroCuenta);
        txtNroCuenta.setBounds(166, 108, 80, 22);

        cmbEstado.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        pnlCab.add(cmbEstado);
        cmbEstado.setBounds(160, 230, 120, 24);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("CONCEPTO :");
        pnlCab.add(jLabel7);
        jLabel7.setBounds(0, 132, 150, 22);

        // F1 on this field opens the concept list, and Enter runs the code lookup; see
        // txtIdconceptoKeyPressed.
        txtIdconcepto.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtIdconceptoFocusGained(evt);
            }
        });
        txtIdconcepto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtIdconceptoKeyPressed(evt);
            }
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtIdconceptoKeyTyped(evt);
            }
        });
        pnlCab.add(txtIdconcepto);
        txtIdconcepto.setBounds(166, 132, 80, 22);

        txtConcepto.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyTyped(java.awt.event.KeyEvent evt) {
                txtConceptoKeyTyped(evt);
            }
        });
        pnlCab.add(txtConcepto);
        txtConcepto.setBounds(246, 132, 290, 22);

        getContentPane().add(pnlCab, java.awt.BorderLayout.CENTER);

        pnlBotones.setPreferredSize(new java.awt.Dimension(800, 40));
        pnlBotones.setLayout(null);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir");
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        pnlBotones.add(btnSalir);
        btnSalir.setBounds(220, 1, 110, 40);

        btnGrabar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/grabar.png"))); // NOI18N
        btnGrabar.setText("Grabar");
        btnGrabar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnGrabar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnGrabarActionPerformed(evt);
            }
        });
        pnlBotones.add(btnGrabar);
        btnGrabar.setBounds(110, 1, 110, 40);

        btnNuevo.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/full_page.png"))); // NOI18N
        btnNuevo.setText("Nuevo");
        btnNuevo.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnNuevo.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnNuevoActionPerformed(evt);
            }
        });
        pnlBotones.add(btnNuevo);
        btnNuevo.setBounds(0, 1, 110, 40);

        // Button strip at the bottom, with a null layout and fixed 110-pixel buttons placed left
        // to right: Nuevo, Grabar, Salir.
        getContentPane().add(pnlBotones, java.awt.BorderLayout.PAGE_END);

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnNuevoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnNuevoActionPerformed
        Nuevo();
    }//GEN-LAST:event_btnNuevoActionPerformed

    private void btnGrabarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnGrabarActionPerformed
        Guardar();
    }//GEN-LAST:event_btnGrabarActionPerformed
/**
 * Checks the three required fields. Every test runs, with no early return, so all markers update
 * at once. Example: bank number filled, ledger number empty, account name filled gives false, and
 * only LblError2 shows "*". Bank, currency, status and concept are not checked here.
 */
boolean validar(){
boolean conforme=true;
    if(txtNrocuentabancaria.getText().isEmpty()){
    conforme=false;
    LblError1.setText("*");
    }
    else{
    LblError1.setText("");
    }
     if(txtNroCuenta.getText().isEmpty()){
    conforme=false;
    LblError2.setText("*");
    }
    else{
    LblError2.setText("");
    }
      if(txtNombreCuenta.getText().isEmpty()){
    conforme=false;
    LblError4.setText("*");
    }
    else{
    LblError4.setText("");
    }
return conforme;
}

    /**
     * Hides and disposes the dialog. Escape in createRootPane only hides it.
     */
    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalirActionPerformed
        this.setVisible(false);
        this.dispose();
    }//GEN-LAST:event_btnSalirActionPerformed

    /**
     * Typing limit of 50 characters: when the text is exactly 50 long, the next typed key is
     * consumed. The observation and account-name handlers below work the same way with 200 and
     * 100.
     */
    private void txtNrocuentabancariaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNrocuentabancariaKeyTyped
        if(txtNrocuentabancaria.getText().length()==50){
            evt.consume();
        }
    }//GEN-LAST:event_txtNrocuentabancariaKeyTyped

    private void txtObservacionKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtObservacionKeyTyped
       if(txtObservacion.getText().length()==200){
            evt.consume();
        }
    }//GEN-LAST:event_txtObservacionKeyTyped

    private void txtNombreCuentaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNombreCuentaKeyTyped
      if(txtNombreCuenta.getText().length()==100){
            evt.consume();
        }
    }//GEN-LAST:event_txtNombreCuentaKeyTyped

    private void txtNroCuentaKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroCuentaKeyTyped
      
    }//GEN-LAST:event_txtNroCuentaKeyTyped

    /**
     * F1 opens the plan-of-accounts search as a modal dialog. Only when its op is 1 are IdPlan
     * (parsed to Long), Cuenta and NombreCuenta copied in, so the ledger id and the visible number
     * and name change together.
     */
    private void txtNroCuentaKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtNroCuentaKeyPressed
       if(evt.getKeyCode()==KeyEvent.VK_F1){
    frmSearchPCGE f=new frmSearchPCGE(null,true);
 f.pack();
 f.setLocationRelativeTo(this);
 f.setVisible(true);
 if(f.op==1){
    ID_CUENTACONTABLE=Long.valueOf(f.IdPlan);
    txtNroCuenta.setText(f.Cuenta);
    txtNombreCuenta.setText(f.NombreCuenta);
 
 }
     }
    }//GEN-LAST:event_txtNroCuentaKeyPressed

    private void txtNroCuentaFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtNroCuentaFocusGained
    }//GEN-LAST:event_txtNroCuentaFocusGained

    private void txtIdconceptoFocusGained(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_txtIdconceptoFocusGained
    }//GEN-LAST:event_txtIdconceptoFocusGained

    /**
     * F1 opens the concept list. Enter looks up whatever code was typed; both branches make the
     * same call. Because Desplazamientos also listens here, Enter moves focus to txtObservacion
     * while the lookup runs.
     */
    private void txtIdconceptoKeyPressed(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdconceptoKeyPressed
        if(evt.getKeyCode()==KeyEvent.VK_F1){
            SeleccionarConcepto();
        }
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            if(txtIdconcepto.getText().length()<=0){
            Listarconcepto(txtIdconcepto.getText());
            }
            else{
            Listarconcepto(txtIdconcepto.getText());
            }
        }
    }//GEN-LAST:event_txtIdconceptoKeyPressed

    private void txtIdconceptoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtIdconceptoKeyTyped
    }//GEN-LAST:event_txtIdconceptoKeyTyped

    private void txtConceptoKeyTyped(java.awt.event.KeyEvent evt) {//GEN-FIRST:event_txtConceptoKeyTyped
    }//GEN-LAST:event_txtConceptoKeyTyped

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        /* Set the Nimbus look and feel */
        //<editor-fold defaultstate="collapsed" desc=" Look and feel setting code (optional) ">
        /* If Nimbus is not available, stay with the default look and feel. */
        try {
            // Uses Nimbus when it is installed; otherwise, or on any of the caught errors, it logs
            // and keeps the default look and feel.
            for (javax.swing.UIManager.LookAndFeelInfo info : javax.swing.UIManager.getInstalledLookAndFeels()) {
                if ("Nimbus".equals(info.getName())) {
                    javax.swing.UIManager.setLookAndFeel(info.getClassName());
                    break;
                }
            }
        } catch (ClassNotFoundException ex) {
            java.util.logging.Logger.getLogger(frmNewCuentaBancaria.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (InstantiationException ex) {
            java.util.logging.Logger.getLogger(frmNewCuentaBancaria.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (IllegalAccessException ex) {
            java.util.logging.Logger.getLogger(frmNewCuentaBancaria.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        } catch (javax.swing.UnsupportedLookAndFeelException ex) {
            java.util.logging.Logger.getLogger(frmNewCuentaBancaria.class.getName()).log(java.util.logging.Level.SEVERE, null, ex);
        }
        //</editor-fold>

        /* Create and display the form */
        java.awt.EventQueue.invokeLater(new Runnable() {
            @Override
            public void run() {
                // Standalone launch in new-record mode with a throwaway parent frame. Closing the
                // window ends the JVM through System.exit.
                frmNewCuentaBancaria dialog = new frmNewCuentaBancaria(new javax.swing.JFrame(), true);
                dialog.addWindowListener(new java.awt.event.WindowAdapter() {
                    @Override
                    public void windowClosing(java.awt.event.WindowEvent e) {
                        System.exit(0);
                    }
                });
                dialog.setVisible(true);
            }
        });
    }
  /**
   * JDialog's constructor calls this before initComponents, so the shortcuts exist before any
   * component does. WHEN_IN_FOCUSED_WINDOW makes them fire whichever child has focus. Escape hides
   * without disposing, F5 runs Guardar (validation, then save), and F2 runs Nuevo.
   */
  @Override
    protected javax.swing.JRootPane createRootPane() {
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
              setVisible(false);
            }
        };
          ActionListener F5 = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
       Guardar();
            }
        };
            ActionListener F2 = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent actionEvent) {
    Nuevo();
            }
        };

        JRootPane rootPane = new javax.swing.JRootPane();
        KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        KeyStroke stroke_F5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0);
        KeyStroke stroke_F2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0);
        
        rootPane.registerKeyboardAction(actionListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
        rootPane.registerKeyboardAction(F5, stroke_F5, JComponent.WHEN_IN_FOCUSED_WINDOW);
         rootPane.registerKeyboardAction(F2, stroke_F2, JComponent.WHEN_IN_FOCUSED_WINDOW);
      
        return rootPane;
    }
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JLabel LblError1;
    private javax.swing.JLabel LblError2;
    private javax.swing.JLabel LblError4;
    private javax.swing.JLabel LblError5;
    private javax.swing.JButton btnGrabar;
    private javax.swing.JButton btnNuevo;
    private javax.swing.JButton btnSalir;
    private javax.swing.JComboBox cmbBanco;
    private javax.swing.JComboBox cmbEstado;
    private javax.swing.JComboBox cmbMoneda;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JPanel pnlBotones;
    private javax.swing.JPanel pnlCab;
    private javax.swing.JTextField txtCodigo;
    private javax.swing.JTextField txtConcepto;
    private javax.swing.JTextField txtIdconcepto;
    private javax.swing.JTextField txtNombreCuenta;
    private javax.swing.JTextField txtNroCuenta;
    private javax.swing.JTextField txtNrocuentabancaria;
    private javax.swing.JTextField txtObservacion;
    // End of variables declaration//GEN-END:variables
}
