/*
 * Builds a two-sided balance-sheet grid in a Swing internal frame from five ledger queries.
 * Pressing Consultar calls Balance(), which starts a SwingWorker. Its doInBackground fetches one
 * ListTableModel for each account level from 1 to 5, using the chosen process, company and month
 * range. Its done() clears the shared ModelClass and appends rows one at a time, with assets in
 * the left columns and liabilities and equity in the right. The constructor must run
 * initComponents first, then AddColumn to install the nine-column model, then InitTables to
 * replace the placeholder combo contents.
 */
package vista.gui.Contabilidad.Reportes;

import Common.LMes;
import Common.LProceso;

import Components.ComboBox.ComboBoxModel;
import Components.JTableRender.RenderTelefono;

import Contabilidad.EConfiguracion_Cuenta;
import Contabilidad.LAsiento__Contable;

import TableModel.ListTableModel;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingWorker;
import javax.swing.plaf.basic.BasicInternalFrameUI;

import sistema.ModelClass;

import util.Gutil;

public class frmBalanceGeneral extends javax.swing.JInternalFrame {

    /**
     * Nine-column model shared by AddColumn, Add and the worker's done(). It is assigned only in
     * AddColumn, so rows written by done() land in the model the table shows.
     */
    private ModelClass Model;
    /**
     * Helper used for table styling, for the company id sent with every query, and for the
     * completion check in done().
     */
    Gutil format = new Gutil();
    /**
     * Custom combo models. Their getSelectedValue() text is parsed with Integer.valueOf each time
     * a query runs, so each must yield a numeric string.
     */
    private ComboBoxModel cboProceso;
    private ComboBoxModel cboMesIni;
    private ComboBoxModel cboMesFin;

    /**
     * Column indices 0 to 3, each one more than the previous. Static initializers run in textual
     * order, so COLUM_2 through COLUM_4 must stay below COLUM_1.
     */
    private static int COLUM_1 = 0;
    private static int COLUM_2 = frmBalanceGeneral.COLUM_1 + 1;
    private static int COLUM_3 = frmBalanceGeneral.COLUM_2 + 1;
    private static int COLUM_4 = frmBalanceGeneral.COLUM_3 + 1;

    public frmBalanceGeneral() {
        initComponents();
        // Hides the internal frame title bar by giving its north pane zero size, then removes the
        // border. The cast needs a look and feel whose internal frame UI extends
        // BasicInternalFrameUI; otherwise it throws ClassCastException.
        BasicInternalFrameUI ui = (BasicInternalFrameUI) this.getUI();
        ui.getNorthPane().setPreferredSize(new java.awt.Dimension(0, 0));
        this.setBorder(BorderFactory.createMatteBorder(0, 0, 0, 0, new java.awt.Color(153, 153, 153)));
        // Styling is applied before AddColumn swaps in the nine-column model. Grid lines and
        // auto-resize are set afterwards, so the fixed preferred widths drive horizontal
        // scrolling.
        format.MetroTableUI(tblGrid, jScrollPane1);
        AddColumn();
        InitTables();
        tblGrid.setShowVerticalLines(false);
        tblGrid.setShowHorizontalLines(false);
        tblGrid.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    }

    private void InitTables() {
        //**Procesos     
        cboProceso = LProceso.CboProceso();
        cmbProcesoContable.setModel(cboProceso);
        //**Mes
        cboMesIni = LMes.CboMes();
        // Start and end months each get the result of their own LMes.CboMes() call. If both combos
        // held the same model object, they would share one selection.
        cboMesFin = LMes.CboMes();
        cmbMesIni.setModel(cboMesIni);
        cmbMesFin.setModel(cboMesFin);
    }

    /**
     * Builds the layout that done() fills. Column 0 is a narrow marker column. Columns 1 to 3 are
     * the left side's Cuenta, Concepto and Importe, column 4 is an empty gap, columns 5 to 7 are
     * the right side's, and column 8 is hidden. Headers are blank because done() writes its own
     * header rows.
     */
    private void AddColumn() {
        Model = new ModelClass();

        Model.addColumn("");
        Model.addColumn("");
        Model.addColumn("");
        Model.addColumn("");
        Model.addColumn("");
        Model.addColumn("");
        Model.addColumn("");
        Model.addColumn("");
        Model.addColumn("");

        this.tblGrid.setModel(Model);
        // Widths are 30 for the marker, 350 for each Concepto column (2 and 6) and 80 for the left
        // Importe; the other columns keep the default.
        tblGrid.getColumnModel().getColumn(0).setPreferredWidth(30);
        tblGrid.getColumnModel().getColumn(2).setPreferredWidth(350);
        tblGrid.getColumnModel().getColumn(6).setPreferredWidth(350);
        tblGrid.getColumnModel().getColumn(3).setPreferredWidth(80);
        tblGrid.setDefaultRenderer(Object.class, new RenderTelefono(8));

        // column 8 holds the renderer flag and stays hidden
        Gutil.setOcultarColumnasJTable(tblGrid, new int[]{8});
    }

    /**
     * Appends one blank row that carries 1 in hidden column 8. Callers raise pos_fila by one for
     * each call, so pos_fila stays the index of the last row.
     */
    private void Add() {
        Model.addRow(new Object[]{"", "", "", "", "", "", "", "", 1});
    }

    private void Balance() {
        // Runs the five queries off the event thread and builds the grid in done(), which Swing
        // runs on the event thread.
        SwingWorker worker = new SwingWorker() {
            private LAsiento__Contable LogA;
            private EConfiguracion_Cuenta IdAct;
            private ListTableModel Act_Corriente;
            private ListTableModel Pas_Corriente;
            private ListTableModel Act_NoCorriente;
            private ListTableModel Pas_NoCorriente;
            private ListTableModel Patrimonio;

            // Row counts for the current and non-current blocks. Each is the larger of its asset
            // and liability list sizes, so both sides fit side by side.
            int Num_corriente = 0;
            int Num_NoCorriente = 0;
            // Index of the last appended row. It starts at -1 so the first Add() plus increment
            // gives row 0. A new worker is made for each query and done() clears Model first, so
            // the cursor and the table start together.
            int pos_fila = -1;
            // Base column 1. pos_columna - 1 is marker column 0, +1 and +2 are the left Concepto
            // and Importe, and +4 to +6 are the right Cuenta, Concepto and Importe.
            int pos_columna = 1;

            // Running sums built in done(). Utilidad is derived from the others after the equity
            // block.
            double Total_Activo_Corriente = 0;
            double Total_Pasivo_Corriente = 0;
            double Total_Activo_NoCorriente = 0;
            double Total_Pasivo_NoCorriente = 0;
            double Total_Patrimonio = 0;
            double Utilidad = 0;

            // One query object per account level. All carry the same process, company and month
            // range and differ only in nivel.
            private EConfiguracion_Cuenta IdAct1;
            private EConfiguracion_Cuenta IdAct3;
            private EConfiguracion_Cuenta IdAct2;
            private EConfiguracion_Cuenta IdAct4;
            private EConfiguracion_Cuenta IdAct5;

            @Override
            protected Object doInBackground() throws Exception {
                LogA = new LAsiento__Contable();
                IdAct1 = new EConfiguracion_Cuenta();
                IdAct3 = new EConfiguracion_Cuenta();
                IdAct2 = new EConfiguracion_Cuenta();
                IdAct4 = new EConfiguracion_Cuenta();
                IdAct5 = new EConfiguracion_Cuenta();

                // The selected process and months are read and parsed when the worker runs. A
                // selection whose text is not an integer throws NumberFormatException inside
                // doInBackground.
                IdAct1.setId_proceso(Integer.valueOf(cboProceso.getSelectedValue().toString()));
                IdAct1.setNivel(1);
                IdAct1.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
                IdAct1.setF_inicio(Integer.valueOf((cboMesIni.getSelectedValue().toString())));
                IdAct1.setF_fin(Integer.valueOf((cboMesFin.getSelectedValue().toString())));

                IdAct3.setId_proceso(Integer.valueOf(cboProceso.getSelectedValue().toString()));
                IdAct3.setNivel(3);
                IdAct3.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
                IdAct3.setF_inicio(Integer.valueOf((cboMesIni.getSelectedValue().toString())));
                IdAct3.setF_fin(Integer.valueOf((cboMesFin.getSelectedValue().toString())));

                IdAct2.setId_proceso(Integer.valueOf(cboProceso.getSelectedValue().toString()));
                IdAct2.setNivel(2);
                IdAct2.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
                IdAct2.setF_inicio(Integer.valueOf((cboMesIni.getSelectedValue().toString())));
                IdAct2.setF_fin(Integer.valueOf((cboMesFin.getSelectedValue().toString())));

                IdAct4.setId_proceso(Integer.valueOf(cboProceso.getSelectedValue().toString()));
                IdAct4.setNivel(4);
                IdAct4.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
                IdAct4.setF_inicio(Integer.valueOf((cboMesIni.getSelectedValue().toString())));
                IdAct4.setF_fin(Integer.valueOf((cboMesFin.getSelectedValue().toString())));

                IdAct5.setId_proceso(Integer.valueOf(cboProceso.getSelectedValue().toString()));
                IdAct5.setNivel(5);
                IdAct5.setId_empresa(Integer.valueOf(format.getIdEmpresa()));
                IdAct5.setF_inicio(Integer.valueOf((cboMesIni.getSelectedValue().toString())));
                IdAct5.setF_fin(Integer.valueOf((cboMesFin.getSelectedValue().toString())));

                // Level 1 feeds Act_Corriente, 3 feeds Pas_Corriente, 2 feeds Act_NoCorriente, 4
                // feeds Pas_NoCorriente and 5 feeds Patrimonio. The IdAct numbers follow nivel,
                // not the order of the calls.
                Act_Corriente = LogA.list__balance__general(IdAct1);
                Pas_Corriente = LogA.list__balance__general(IdAct3);
                Act_NoCorriente = LogA.list__balance__general(IdAct2);
                Pas_NoCorriente = LogA.list__balance__general(IdAct4);
                Patrimonio = LogA.list__balance__general(IdAct5);

                return null;
            }

            @Override
            protected void done() {
                super.done();
                // Clearing happens before the completion check, so a run that stops there leaves
                // an empty grid rather than the previous report.
                Model.removeAllRows();
                // The result lists are touched only after format.Terminado returns true; on false
                // the method returns with the grid already cleared.
                if (!format.Terminado(this, rootPane)) {
                    return;
                }
                // Example: 5 Act_Corriente rows and 3 Pas_Corriente rows give Num_corriente 5, so
                // detail rows 4 and 5 have an empty right side.
                if (Act_Corriente.getRowCount() >= Pas_Corriente.getRowCount()) {
                    Num_corriente = Act_Corriente.getRowCount();
                } else {
                    Num_corriente = Pas_Corriente.getRowCount();
                }
                ///****NO CORRIENTES**////
                if (Act_NoCorriente.getRowCount() >= Pas_NoCorriente.getRowCount()) {
                    Num_NoCorriente = Act_NoCorriente.getRowCount();
                } else {
                    Num_NoCorriente = Pas_NoCorriente.getRowCount();
                }

                // Block title row followed by a column-header row, both marked with '-' in column
                // 0.
                Add();
                pos_fila = pos_fila + 1;
                // Block titles go in the Concepto columns (2 and 6), not the Cuenta columns.
                Model.setValueAt("ACTIVO CORRIENTE", pos_fila, pos_columna + 1);
                Model.setValueAt("PASIVO CORRIENTE", pos_fila, pos_columna + 5);
                Model.setValueAt("-", pos_fila, pos_columna - 1);
                Add();
                pos_fila = pos_fila + 1;
                Model.setValueAt("Cuenta", pos_fila, pos_columna);
                Model.setValueAt("Concepto", pos_fila, pos_columna + 1);
                Model.setValueAt("Importe", pos_fila, pos_columna + 2);
                Model.setValueAt("Cuenta", pos_fila, pos_columna + 4);
                Model.setValueAt("Concepto", pos_fila, pos_columna + 5);
                Model.setValueAt("Importe", pos_fila, pos_columna + 6);
                Model.setValueAt("-", pos_fila, pos_columna - 1);

                for (int i = 0; i < Num_corriente; i++) {
                    Add();
                    pos_fila = pos_fila + 1;

                    // Each side is filled only while its own list still has row i. That is why
                    // both checks sit inside one loop over the larger count.
                    if (i < Act_Corriente.getRowCount()) {
                        Model.setValueAt(Act_Corriente.getValueAt(i, 0), pos_fila, pos_columna);
                        Model.setValueAt(Act_Corriente.getValueAt(i, 1), pos_fila, pos_columna + 1);
                        // The Importe shown for a row adds result columns 6 and 7, and so does
                        // the running total just below. Both cells must hold text that
                        // Double.valueOf accepts. A null cell or non-numeric text throws
                        // here on the event thread and leaves the grid half built.
                        Model.setValueAt(Double.valueOf(Act_Corriente.getValueAt(i, 6).toString())
                                + Double.valueOf(Act_Corriente.getValueAt(i, 7).toString()), pos_fila, pos_columna + 2);
                        Total_Activo_Corriente = Total_Activo_Corriente
                                + Double.valueOf(Act_Corriente.getValueAt(i, 6).toString())
                                + Double.valueOf(Act_Corriente.getValueAt(i, 7).toString());
                    }
                    // Liabilities use the same sum of result columns 6 and 7, written to columns 5
                    // to 7 of the same grid row as asset i.
                    if (i < Pas_Corriente.getRowCount()) {
                        Model.setValueAt(Pas_Corriente.getValueAt(i, 0), pos_fila, pos_columna + 4);
                        Model.setValueAt(Pas_Corriente.getValueAt(i, 1), pos_fila, pos_columna + 5);
                        Model.setValueAt(Double.valueOf(Pas_Corriente.getValueAt(i, 6).toString())
                                + Double.valueOf(Pas_Corriente.getValueAt(i, 7).toString()), pos_fila, pos_columna + 6);
                        Total_Pasivo_Corriente = Total_Pasivo_Corriente
                                + Double.valueOf(Pas_Corriente.getValueAt(i, 6).toString())
                                + Double.valueOf(Pas_Corriente.getValueAt(i, 7).toString());
                    }
                }

                // Totals row directly under the last detail row. Unlike the non-current totals
                // row, it gets no column-0 marker.
                Add();
                pos_fila = pos_fila + 1;
                Model.setValueAt("TOTAL ACTIVO CORRIENTE", pos_fila, pos_columna + 1);
                Model.setValueAt(Total_Activo_Corriente, pos_fila, pos_columna + 2);
                Model.setValueAt("TOTAL PASIVO CORRIENTE", pos_fila, pos_columna + 5);
                Model.setValueAt(Total_Pasivo_Corriente, pos_fila, pos_columna + 6);
                // Two Add() calls and a jump of two keep pos_fila on the last row. This leaves two
                // blank spacer rows before the next block's title row.
                Add();
                Add();
                pos_fila = pos_fila + 2;
                Add();
                pos_fila = pos_fila + 1;
                Model.setValueAt("ACTIVO NO CORRIENTE", pos_fila, pos_columna + 1);
                Model.setValueAt("PASIVO NO CORRIENTE", pos_fila, pos_columna + 5);
                Model.setValueAt("-", pos_fila, pos_columna - 1);
                Add();
                pos_fila = pos_fila + 1;
                Model.setValueAt("Cuenta", pos_fila, pos_columna);
                Model.setValueAt("Concepto", pos_fila, pos_columna + 1);
                Model.setValueAt("Importe", pos_fila, pos_columna + 2);
                Model.setValueAt("Cuenta", pos_fila, pos_columna + 4);
                Model.setValueAt("Concepto", pos_fila, pos_columna + 5);
                Model.setValueAt("Importe", pos_fila, pos_columna + 6);
                Model.setValueAt("-", pos_fila, pos_columna - 1);

                for (int i = 0; i < Num_NoCorriente; i++) {
                    Add();
                    pos_fila = pos_fila + 1;
                    // Same bound as i < Act_NoCorriente.getRowCount(). For an empty list the right
                    // side is -1 and the branch is skipped.
                    if (i <= Act_NoCorriente.getRowCount() - 1) {
                        Model.setValueAt(Act_NoCorriente.getValueAt(i, 0), pos_fila, pos_columna);
                        Model.setValueAt(Act_NoCorriente.getValueAt(i, 1), pos_fila, pos_columna + 1);
                        // Non-current rows use the same Cuenta, Concepto and summed-Importe
                        // mapping as the current block.
                        Model.setValueAt(Double.valueOf(Act_NoCorriente.getValueAt(i, 6).toString())
                                + Double.valueOf(Act_NoCorriente.getValueAt(i, 7).toString()), pos_fila, pos_columna + 2);
                        Total_Activo_NoCorriente = Total_Activo_NoCorriente
                                + Double.valueOf(Act_NoCorriente.getValueAt(i, 6).toString())
                                + Double.valueOf(Act_NoCorriente.getValueAt(i, 7).toString());
                    }
                    if (i < Pas_NoCorriente.getRowCount()) {
                        Model.setValueAt(Pas_NoCorriente.getValueAt(i, 0), pos_fila, pos_columna + 4);
                        Model.setValueAt(Pas_NoCorriente.getValueAt(i, 1), pos_fila, pos_columna + 5);
                        Model.setValueAt(Double.valueOf(Pas_NoCorriente.getValueAt(i, 6).toString())
                                + Double.valueOf(Pas_NoCorriente.getValueAt(i, 7).toString()), pos_fila, pos_columna + 6);
                        Total_Pasivo_NoCorriente = Total_Pasivo_NoCorriente
                                + Double.valueOf(Pas_NoCorriente.getValueAt(i, 6).toString())
                                + Double.valueOf(Pas_NoCorriente.getValueAt(i, 7).toString());
                    }
                }
                Add();
                pos_fila = pos_fila + 1;
                Model.setValueAt("TOTAL  ACTIVO NO CORRIENTE", pos_fila, pos_columna + 1);
                Model.setValueAt(Total_Activo_NoCorriente, pos_fila, pos_columna + 2);
                Model.setValueAt("TOTAL  PASIVO NO CORRIENTE", pos_fila, pos_columna + 5);
                Model.setValueAt(Total_Pasivo_NoCorriente, pos_fila, pos_columna + 6);
                Model.setValueAt("-", pos_fila, pos_columna - 1);
                Add();
                Add();
                pos_fila = pos_fila + 2;
                Add();
                pos_fila = pos_fila + 1;
                // Equity uses only the right side, columns 5 to 7; the left side of these rows
                // stays blank.
                Model.setValueAt("PATRIMONIO", pos_fila, pos_columna + 5);
                Model.setValueAt("-", pos_fila, pos_columna - 1);
                Add();
                pos_fila = pos_fila + 1;
                Model.setValueAt("Cuenta", pos_fila, pos_columna + 4);
                Model.setValueAt("Concepto", pos_fila, pos_columna + 5);
                Model.setValueAt("Importe", pos_fila, pos_columna + 6);
                Model.setValueAt("-", pos_fila, pos_columna - 1);

                // Runs once per Patrimonio row, since there is no left-side list to pair with.
                for (int i = 0; i < Patrimonio.getRowCount(); i++) {
                    Add();
                    pos_fila = pos_fila + 1;
                    if (i < Patrimonio.getRowCount()) {
                        Model.setValueAt(Patrimonio.getValueAt(i, 0), pos_fila, pos_columna + 4);
                        Model.setValueAt(Patrimonio.getValueAt(i, 1), pos_fila, pos_columna + 5);
                        Model.setValueAt(Double.valueOf(Patrimonio.getValueAt(i, 6).toString())
                                + Double.valueOf(Patrimonio.getValueAt(i, 7).toString()), pos_fila, pos_columna + 6);
                        Total_Patrimonio = Total_Patrimonio + Double.valueOf(Patrimonio.getValueAt(i, 6).toString())
                                + Double.valueOf(Patrimonio.getValueAt(i, 7).toString());
                    }
                }
                Add();
                pos_fila = pos_fila + 1;
                // Utilidad closes the sheet as total assets minus liabilities and equity. Example:
                // assets 1000 + 500, liabilities 300 + 200 and equity 600 give Utilidad 400.
                Utilidad = Total_Activo_Corriente + Total_Activo_NoCorriente
                        - (Total_Pasivo_Corriente + Total_Pasivo_NoCorriente + Total_Patrimonio);
                Model.setValueAt("UTILIDAD", pos_fila, pos_columna + 5);
                Model.setValueAt(Utilidad, pos_fila, pos_columna + 6);
                Add();
                pos_fila = pos_fila + 1;
                Model.setValueAt("TOTAL PATRIMONIO", pos_fila, pos_columna + 5);
                // TOTAL PATRIMONIO includes Utilidad, unlike Total_Patrimonio, which sums only the
                // level 5 rows; in the example it shows 1000.
                Model.setValueAt(Total_Patrimonio + Utilidad, pos_fila, pos_columna + 6);
                Model.setValueAt("-", pos_fila, pos_columna - 1);
                Add();
                Add();
                pos_fila = pos_fila + 2;

                // Grand totals go on the second of the two rows just appended, after one blank
                // row. TOTAL PASIVO adds Utilidad back, so it equals TOTAL ACTIVO up to
                // floating-point rounding; in the example both are 1500.
                Model.setValueAt("TOTAL  ACTIVO", pos_fila, pos_columna + 1);
                Model.setValueAt(Total_Activo_Corriente + Total_Activo_NoCorriente, pos_fila, pos_columna + 2);
                Model.setValueAt("TOTAL  PASIVO", pos_fila, pos_columna + 5);
                Model.setValueAt((Total_Pasivo_Corriente + Total_Pasivo_NoCorriente + Total_Patrimonio + Utilidad),
                        pos_fila, pos_columna + 6);
                Model.setValueAt("-", pos_fila, pos_columna - 1);
                // Two trailing blank rows end the report. pos_fila is advanced to match even
                // though nothing more is written.
                Add();
                Add();
                pos_fila = pos_fila + 2;
            }
        };
        worker.execute();
    }

    @SuppressWarnings("unchecked")
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblGrid = new javax.swing.JTable();
        jPanel6 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        rdbConApertura = new javax.swing.JRadioButton();
        rdbSinApertura = new javax.swing.JRadioButton();
        jLabel6 = new javax.swing.JLabel();
        cmbMesIni = new javax.swing.JComboBox<>();
        jLabel8 = new javax.swing.JLabel();
        cmbProcesoContable = new javax.swing.JComboBox<>();
        btnExportar = new javax.swing.JButton();
        btnInforme = new javax.swing.JButton();
        btnConsultar = new javax.swing.JButton();
        jLabel7 = new javax.swing.JLabel();
        cmbMesFin = new javax.swing.JComboBox<>();
        jPanel8 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();

        setPreferredSize(new java.awt.Dimension(1024, 427));
        jPanel1.setLayout(new java.awt.BorderLayout());

        tblGrid.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][] {
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null },
                    { null, null, null, null }
                },
                new String[] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }));
        jScrollPane1.setViewportView(tblGrid);

        jPanel1.add(jScrollPane1, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel1, java.awt.BorderLayout.CENTER);

        jPanel6.setPreferredSize(new java.awt.Dimension(512, 120));
        jPanel6.setLayout(new java.awt.BorderLayout());

        jPanel7.setPreferredSize(new java.awt.Dimension(902, 80));
        // With a null layout, each child is shown only at the size and place given by its
        // setBounds call.
        jPanel7.setLayout(null);

        rdbConApertura.setText("Con Apertura ");
        rdbConApertura.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbConAperturaActionPerformed(evt);
            }
        });
        jPanel7.add(rdbConApertura);
        rdbConApertura.setBounds(10, 5, 120, 24);

        // Sin apertura starts selected; its handler and Con Apertura's have empty bodies.
        rdbSinApertura.setSelected(true);
        rdbSinApertura.setText("Sin apertura");
        rdbSinApertura.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdbSinAperturaActionPerformed(evt);
            }
        });
        jPanel7.add(rdbSinApertura);
        rdbSinApertura.setBounds(140, 5, 120, 24);

        jLabel6.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel6.setText("Mes Inicial:");
        jPanel7.add(jLabel6);
        jLabel6.setBounds(20, 40, 80, 24);

        cmbMesIni.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel7.add(cmbMesIni);
        cmbMesIni.setBounds(110, 40, 110, 24);

        jLabel8.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel8.setText("Proceso Contable :");
        jPanel7.add(jLabel8);
        jLabel8.setBounds(490, 5, 110, 24);

        cmbProcesoContable.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel7.add(cmbProcesoContable);
        cmbProcesoContable.setBounds(620, 5, 70, 24);

        // Icons load from the classpath. getResource returns null for a missing path, and the
        // ImageIcon constructor then throws.
        btnExportar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/Excel-icon-1.png")));
        btnExportar.setText("Exportar");
        btnExportar.setMargin(new java.awt.Insets(2, 5, 2, 14));
        btnExportar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExportarActionPerformed(evt);
            }
        });
        jPanel7.add(btnExportar);
        btnExportar.setBounds(690, 40, 120, 34);

        btnInforme.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/List.png")));
        btnInforme.setText("Informe");
        btnInforme.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInformeActionPerformed(evt);
            }
        });
        jPanel7.add(btnInforme);
        btnInforme.setBounds(580, 40, 110, 34);

        btnConsultar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/res/iconos/var/16x16/clipboard_paste.png")));
        btnConsultar.setText("Consultar");
        btnConsultar.setMargin(new java.awt.Insets(2, 0, 2, 14));
        btnConsultar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnConsultarActionPerformed(evt);
            }
        });
        jPanel7.add(btnConsultar);
        btnConsultar.setBounds(480, 40, 100, 34);

        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        jLabel7.setText("Mes Final :");
        jPanel7.add(jLabel7);
        jLabel7.setBounds(240, 40, 70, 24);

        cmbMesFin.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
        jPanel7.add(cmbMesFin);
        cmbMesFin.setBounds(320, 40, 100, 24);

        jPanel6.add(jPanel7, java.awt.BorderLayout.PAGE_END);

        jPanel8.setBackground(new java.awt.Color(0, 120, 53));
        jPanel8.setPreferredSize(new java.awt.Dimension(902, 40));
        jPanel8.setLayout(null);

        jLabel9.setFont(new java.awt.Font("Tahoma", java.awt.Font.BOLD, 14));
        jLabel9.setForeground(new java.awt.Color(255, 255, 255));
        jLabel9.setText("Consultar Balance General");
        jPanel8.add(jLabel9);
        jLabel9.setBounds(10, 10, 310, 20);

        jPanel6.add(jPanel8, java.awt.BorderLayout.PAGE_START);

        getContentPane().add(jPanel6, java.awt.BorderLayout.PAGE_START);

        pack();
    }

    private void rdbConAperturaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdbSinAperturaActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnExportarActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnInformeActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void btnConsultarActionPerformed(java.awt.event.ActionEvent evt) {
        // Each click starts a fresh worker through Balance(). The handler returns at once, and the
        // grid is rebuilt when that worker finishes.
        Balance();
    }

    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.ButtonGroup buttonGroup2;
    /**
     * Raw JComboBox fields. Selections are read through the cboProceso, cboMesIni and cboMesFin
     * models, not through these widgets.
     */
    private javax.swing.JComboBox cmbMesFin;
    private javax.swing.JComboBox cmbMesIni;
    private javax.swing.JComboBox cmbProcesoContable;
    private javax.swing.JButton btnConsultar;
    private javax.swing.JButton btnInforme;
    private javax.swing.JButton btnExportar;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel6;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JRadioButton rdbConApertura;
    private javax.swing.JRadioButton rdbSinApertura;
    private javax.swing.JTable tblGrid;
}
