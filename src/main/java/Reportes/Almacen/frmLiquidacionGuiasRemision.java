/*
 * Shows, for one chosen day and branch, the products on remission guides grouped by family, and
 * opens a report built from the same query. Consultar runs Listar, which fetches rows from
 * LogFacturacion.fn_productosGuiaRem in a SwingWorker and rebuilds the on-screen grid as family
 * headings followed by product rows. Vista Previa checks the date, then MostrarReporte opens a
 * database connection, passes the header parameters and a flat copy of the rows from getModel to
 * Export, and shows the viewer. Both paths read the same two inputs, txtFechaDesde and the branch
 * combo model cboSucursal. Nothing is cached between runs: each click queries again.
 */
package Reportes.Almacen;

import Common.LSucursal;

import Components.ComboBox.ComboBoxModel;
import Components.os.Export;

import Security.EUsuario;
import Security.LUsuario;

import TableModel.ListTableModel;

import Utils.DateTime;

import database.Conexion;
import database.DataSet;

import java.awt.Color;
import java.awt.Dimension;
import java.beans.PropertyVetoException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import sistema.ModelClass;

import sysgrif.ident.ventas.IdFacturacion;
import sysgrif.logic.facturacion.LogFacturacion;

import util.Gutil;

public class frmLiquidacionGuiasRemision extends javax.swing.JInternalFrame {
    /**
     * Branch combo model from LSucursal. Its selected value is parsed as the integer branch id for
     * queries, and its selected item is the branch passed to the report.
     */
    private final ComboBoxModel cboSucursal;
    /**
     * Grid model installed on tblGrid by Cabecera. Listar's done() clears and refills it on the
     * event thread.
     */
    private ModelClass Model;
    Gutil format = new  Gutil();
    private EUsuario Usuario;
    /**
     * Flat three-column rows for the report. getModel empties it before refilling, so repeated
     * previews don't stack old rows.
     */
    private ModelClass ModelReport;
    /**
     * Used only by getModel. The worker in Listar declares its own IdF and LogF, so the background
     * thread never touches these fields.
     */
    private IdFacturacion IdF;
    private LogFacturacion LogF;
    /**
     * initComponents must run first because every later step uses the widgets it creates.
     */
    public frmLiquidacionGuiasRemision() {
        initComponents();
        // Takes the first user LUsuario.Usuario() returns. If that collection is empty, next()
        // throws NoSuchElementException and the frame is never built.
        Usuario = (EUsuario) LUsuario.Usuario().iterator().next();
        BasicInternalFrameUI ui = (BasicInternalFrameUI) getUI();
        // A zero-size north pane hides the internal frame's title bar, so the toolbar's Salir
        // button is the on-screen way to close.
        ui.getNorthPane().setPreferredSize(new Dimension(0, 0));
        this.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, new Color(153, 153, 153)));
        cboSucursal = LSucursal.cboSucursal();
        cmbSucursal.setModel(cboSucursal);
        // Replaces the four-column placeholder model from initComponents with the three-column
        // grid model before MetroTableUI styles the table.
        Cabecera();
        format.MetroTableUI(tblGrid,jScrollPane1);
        CabeceraReport();
    }
    
    /**
     * Installs a fresh three-column model on tblGrid. Rows are added later only through Add().
     */
    private void Cabecera(){
        Model = new ModelClass();
        Model.addColumn("Producto");
        Model.addColumn("Familia"); 
        Model.addColumn("Importe");
        tblGrid.setModel(Model);
    }
    
    /**
     * Builds the report model's columns only; it is not attached to any table.
     */
    private void CabeceraReport(){
        ModelReport = new ModelClass();
        ModelReport.addColumn("producto");
        ModelReport.addColumn("familia");
        ModelReport.addColumn("cantid");
    }
    
    /**
     * Rebuilds the grid from a new query. For rows (A,F1,10),(B,F1,5),(C,F2,7) the grid becomes:
     * heading F1, A, B, an empty row, heading F2, C. That is six rows with j ending at 5, and
     * importe is 15 before F2 and 7 after.
     */
    private void Listar(){
        
        // Loads the grid off the event thread. done() runs on the event thread; an exception
        // thrown in doInBackground is shown there, and the grid stays empty.
        SwingWorker worker = new SwingWorker(){
            private IdFacturacion IdF;
            private LogFacturacion LogF;
            // Query result handed from doInBackground to done(). It stays null if the query threw,
            // which is why done() returns early on a failed Terminado check.
            private ListTableModel tblSalidas;
            @Override
            protected Object doInBackground() throws Exception {
                IdF = new IdFacturacion();
                LogF = new LogFacturacion();
                // Date and branch are read from the widgets on the background thread, so an
                // invalid date or branch value fails there and is reported through done().
                IdF.setFecha(new DateTime(txtFechaDesde.getDate()).getDate());                             
                // Integer.valueOf on the combo value's text throws NumberFormatException if it
                // isn't numeric.
                IdF.setId_sucursal(Integer.valueOf(cboSucursal.getSelectedValue().toString()));                
                tblSalidas = LogF.fn_productosGuiaRem(IdF);
                return tblSalidas;
            }                        
            @Override
            protected void done(){
                super.done();
                // Clearing happens before the success check, so a failed or empty query leaves the
                // grid empty instead of showing stale rows.
                Model.removeAllRows();
                if (!format.Terminado(this, rootPane)) {
                    return;
                }
                // Returns before reading row 0, which would throw on an empty result.
                if (tblSalidas.getRowCount() == 0) {
                    JOptionPane.showMessageDialog(rootPane, "No hay guias de remision del dia en la sucursal", "Aviso", JOptionPane.INFORMATION_MESSAGE);
                    return;
                }
                int i = 0;
                int j = 0;
                double importe = 0;
                // Row 0 seeds the first family heading.
                String familia = tblSalidas.getValueAt(0, 1).toString();
                // Each HTML cell renders alone, so the style block is put into every heading
                // string.
                String css = "<style type='text/css'>.link {text-decoration: none;font-weight: bold;color:#000000;}"+
                            ".link_hover{color:#2E2E2E;text-decoration:underline; font-size:11px;font-weight: bold}</style>";
                 Add();
                 title = "<html>"+css+"<span class='link_hover'>"+familia+"<span/></html>";
                 Model.setValueAt(title, j, 0);
                    // Each iteration either appends one product row to the current family or opens
                    // a new family block. j always indexes the row Add() just appended.
                    for ( i = 0; i < tblSalidas.getRowCount(); i++) {
                        String _familia = tblSalidas.getValueAt(i, 1).toString().trim();
                        // Both sides are trimmed and compared ignoring case, so "F1 " and "f1"
                        // count as the same family.
                        if (familia.trim().equalsIgnoreCase(_familia) ){                            
                            j++;
                            
                            Add();
                            Model.setValueAt(tblSalidas.getValueAt(i, 0).toString(), j, 0);                            
                            Model.setValueAt(tblSalidas.getValueAt(i, 1).toString(), j, 1);
                            Model.setValueAt(format.FormatMoney(tblSalidas.getValueAt(i, 2).toString()), j, 2);
                            
                                // The amount joins the running sum only when the current heading
                                // text doesn't contain "IMP". The check is case-sensitive.
                                if (!title.contains("IMP")) {
                                importe += Double.valueOf(tblSalidas.getValueAt(i, 2).toString());
                                
                                }
                        }else {
                                // On a family change, three rows are appended in order: an empty
                                // row, then the new heading, then the current product. That is why
                                // j advances three times.
                                j++;
                                Add();
                                String tot = "<html>"+css+"<span class='link_hover'>"+format.FormatMoney(String.valueOf(importe))+"<span/></html>";
                                importe = 0;
                                
                                j++;
                                Add();
                                // familia takes the untrimmed value. The next comparison trims it
                                // again, so trailing spaces don't split a family.
                                familia = tblSalidas.getValueAt(i, 1).toString();
                                title = "<html>"+css+"<span class='link_hover'>"+familia+"<span/></html>";
                                Model.setValueAt(title, j, 0);
                                
                                j++;
                                Add();
                                Model.setValueAt(tblSalidas.getValueAt(i, 0).toString(), j, 0);
                                Model.setValueAt(tblSalidas.getValueAt(i, 1).toString(), j, 1);
                                Model.setValueAt(format.FormatMoney(tblSalidas.getValueAt(i, 2).toString()), j, 2);
                            
                                if (!title.contains("IMP")) {
                                importe += Double.valueOf(tblSalidas.getValueAt(i, 2).toString());
                                }
                        
                        }
                        
                    }
                
            }
           
        };
        worker.execute();
    }
    
    /**
     * Appends a blank three-cell row to the grid model. Callers then fill it by index, so Add()
     * must come before setValueAt on row j.
     */
    private void Add(){
       Model.addRow(new Object[]{ "", "", "" });
    }
    
    /**
     * Fails only when the converted date's string form is empty. Any exception from DateTime goes
     * to the caller's catch.
     */
    private boolean ValidateFecha() throws Exception {
        boolean res = true;
        if (new DateTime(txtFechaDesde.getDate()).getDate().toString().length()== 0) {
             res = false;
        }
        return res;
    }
    
    /**
     * Runs the same query as Listar, but synchronously on the calling thread, and copies the rows
     * unformatted into ModelReport.
     */
    private ModelClass getModel(){
        ModelReport.removeAllRows();
       this.IdF =  new IdFacturacion();
       LogF = new LogFacturacion();
        // A date conversion failure is only logged, and the query still runs with IdF's date
        // unset.
        try {
            IdF.setFecha(new DateTime(txtFechaDesde.getDate()).getDate());
            } catch (Exception ex) {
            Logger.getLogger(frmLiquidacionGuiasRemision.class.getName()).log(Level.SEVERE, null, ex);
        }
        IdF.setId_sucursal(Integer.valueOf(cboSucursal.getSelectedValue().toString()));            
        ListTableModel tblSalidas = LogF.fn_productosGuiaRem(IdF);
            for (int i = 0; i < tblSalidas.getRowCount(); i++) {
                ModelReport.addRow(new Object[]{tblSalidas.getValueAt(i, 0),
                                  tblSalidas.getValueAt(i, 1), 
                                  tblSalidas.getValueAt(i, 2)
                }); 
            }
            return ModelReport;
    }
    
    /**
     * Parameters, connection, template and data model are all set on Export before loadReport, and
     * the viewer is shown last.
     */
    private void MostrarReporte() throws Exception{
                DataSet con = new DataSet();
                // The connection stays open until the viewer has been created, and is closed right
                // after that, or when building the report fails.
                con.setDatos(Conexion.USUARIO, Conexion.PASWORD, Conexion.URL, Conexion.DRIVER);
                con.Conectarse();
                try {
                    // Raw Map, filled with String-keyed parameters for the report.
                    Map parametro = new HashMap();    
                    Export report = new Export();       
                
                    parametro.put("empresa",format.getEmpresa());
                    parametro.put("ruc",format.getRuc());
                    parametro.put("usuario",Usuario.getUsuario());
                    // This key receives the selected branch item from the combo model.
                    parametro.put("mes",cboSucursal.getSelectedItem());
                    // The same connection is given twice: as the REPORT_CONNECTION parameter and
                    // through setConnection below.
                    parametro.put("REPORT_CONNECTION", con);
                    parametro.put("fecha",new DateTime(txtFechaDesde.getDate()).getDate());
                    // REPORT_LOCALE makes the report format numbers and dates with US conventions,
                    // whatever the machine's default locale is.
                    parametro.put("REPORT_LOCALE", Locale.US);

                    report.setConnection(con.getConecion());
                    // The compiled .jasper template is loaded from a fixed absolute path on disk,
                    // not from the classpath.
                    report.setInput("D:\\Sistemas\\app-resort-v2\\Plantillas\\almacen\\OneSac\\LiquidacionDespachosDiarios.jasper");
                    report.setParameters(parametro);
                    // getModel runs its own query here, so the report rows reflect the data at
                    // preview time, not what the grid last showed.
                    report.setModeldata(getModel());       
                    report.loadReport();
                    // The viewer is created against this frame, and only after that does the
                    // finally block close the connection.
                    report.getReporViewModel(this);                                
                } finally {
                    con.CerrarConexion();                                        
                }
              }
    

    /**
     * Designer-generated layout: a toolbar at the top, and under it a fixed-position filter bar
     * above the scrolling grid.
     */
    private void initComponents() {

        jToolBar1 = new javax.swing.JToolBar();
        btnVistaPrevia = new javax.swing.JButton();
        btnSalir = new javax.swing.JButton();
        jPanel5 = new javax.swing.JPanel();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel2 = new javax.swing.JPanel();
        txtFechaDesde = new com.toedter.calendar.JDateChooser();
        jLabel2 = new javax.swing.JLabel();
        cmbSucursal = new javax.swing.JComboBox<>();
        jLabel1 = new javax.swing.JLabel();
        btnConsultar = new javax.swing.JButton();

        setTitle("Liquidacion Guias de Remision");

        jToolBar1.setBorder(null);
        jToolBar1.setFloatable(false);
        jToolBar1.setRollover(true);
        jToolBar1.setBorderPainted(false);
        jToolBar1.setPreferredSize(new java.awt.Dimension(606, 30));

        btnVistaPrevia.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/search.png"))); // NOI18N
        btnVistaPrevia.setText("Vista Previa ");
        btnVistaPrevia.setFocusable(false);
        btnVistaPrevia.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnVistaPrevia.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnVistaPrevia.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnVistaPreviaActionPerformed(evt);
            }
        });
        jToolBar1.add(btnVistaPrevia);

        btnSalir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/salir.png"))); // NOI18N
        btnSalir.setText("Salir->Esc");
        btnSalir.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        btnSalir.setFocusable(false);
        btnSalir.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnSalir.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnSalir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalirActionPerformed(evt);
            }
        });
        jToolBar1.add(btnSalir);

        getContentPane().add(jToolBar1, java.awt.BorderLayout.PAGE_START);

        jPanel5.setLayout(new java.awt.BorderLayout());

        jPanel1.setLayout(new java.awt.BorderLayout());

        // Placeholder four-column model, replaced by Cabecera in the constructor.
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

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        jPanel5.add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel2.setPreferredSize(new java.awt.Dimension(0, 50));
        // With a null layout, each component appears only where its setBounds call places it.
        jPanel2.setLayout(null);
        jPanel2.add(txtFechaDesde);
        txtFechaDesde.setBounds(70, 10, 130, 26);

        jLabel2.setText("Fecha :");
        jPanel2.add(jLabel2);
        jLabel2.setBounds(10, 10, 50, 26);

        // Placeholder items, replaced by cboSucursal in the constructor.
        cmbSucursal.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel2.add(cmbSucursal);
        cmbSucursal.setBounds(360, 10, 220, 26);

        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        jLabel1.setText("Sucursal :");
        jPanel2.add(jLabel1);
        jLabel1.setBounds(254, 10, 100, 26);

        btnConsultar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/24x24/refresh.png"))); // NOI18N
        btnConsultar.setText("Consultar");
        btnConsultar.setFocusable(false);
        btnConsultar.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);
        btnConsultar.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        btnConsultar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConsultarActionPerformed(evt);
            }
        });
        jPanel2.add(btnConsultar);
        btnConsultar.setBounds(590, 10, 107, 30);

        jPanel5.add(jPanel2, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel5, java.awt.BorderLayout.CENTER);

        pack();
    }                        

    /**
     * A null date and a date whose text converts to empty both give the same "Seleccione el dia"
     * message.
     */
    private void btnVistaPreviaActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try {
            if (txtFechaDesde.getDate() != null) {                
                if (ValidateFecha()) {
                    MostrarReporte();
                    }else { JOptionPane.showMessageDialog(rootPane, "Seleccione el dia", "Aviso", JOptionPane.ERROR_MESSAGE); }
            }else { JOptionPane.showMessageDialog(rootPane, "Seleccione el dia", "Aviso", JOptionPane.ERROR_MESSAGE); }
            
        } catch (Exception ex) {
            Logger.getLogger(frmLiquidacionGuiasRemision.class.getName()).log(Level.SEVERE, null, ex);
            JOptionPane.showMessageDialog(rootPane, ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
        }
    }                                        

    private void btnConsultarActionPerformed(java.awt.event.ActionEvent evt) {                                           
        // Starts the background query and returns at once. The grid fills when the worker
        // finishes.
        Listar();
    }                                          

    private void btnSalirActionPerformed(java.awt.event.ActionEvent evt) {                                         
        try {
            // A vetoed close is logged and the frame stays open.
            this.setClosed(true);
        } catch (PropertyVetoException ex) {
            Logger.getLogger(frmLiquidacionGuiasRemision.class.getName()).log(Level.SEVERE, null, ex);
        }
    }                                        
               
    private javax.swing.JButton btnConsultar;
    private javax.swing.JComboBox cmbSucursal;
    private javax.swing.JButton btnSalir;
    private javax.swing.JButton btnVistaPrevia;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel5;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JToolBar jToolBar1;
    private javax.swing.JTable tblGrid;
    private com.toedter.calendar.JDateChooser txtFechaDesde;
    // End of variables declaration                   
}
