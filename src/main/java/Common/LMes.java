/*
 * Builds a combo of the twelve month names in calendar order without touching the database.
 */
package Common;

import Components.ComboBox.ComboBoxModel;

/**
 * The months of the year, valued 1 to 12.
 */
public class LMes {

    private static final String[] MESES = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
        "Agosto", "Setiembre", "Octubre", "Noviembre", "Diciembre"};

    public static ComboBoxModel CboMes() {
        ComboBoxModel cbo = new ComboBoxModel();
        for (int mes = 1; mes <= MESES.length; mes++) {
            // The value is 1-based and the array 0-based, so value 1 shows MESES[0] and value 12
            // shows MESES[11].
            cbo.addItem(MESES[mes - 1], mes);
        }
        return cbo;
    }
}
