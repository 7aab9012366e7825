/*
 * Turns a reading grid into one parameter row per grid row and sends all of them together to
 * DataSet.EjecutarLote as a single upsert.
 */
package sysgrif.logic.grifo;

import database.DataSet;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import sistema.ModelClass;

import sysgrif.ident.grifo.IdContometro;

import util.Gutil;

/**
 * The meter readings of the dispensers.
 */
public class LogContometro {

    /**
     * Used by Numero to strip the thousands separators that the grid's formatted numbers carry.
     */
    private final Gutil format = new Gutil();

    /**
     * Stores every grid row in the table getTabla() for the fecha, turno, isla, lado and sucursal,
     * marked liquidated when asked. A product stored before for the same keys is replaced.
     * Returns {"Ok"} or {error text}.
     */
    public Object[] Grabar(IdContometro IdC) {
        // Rows are read in model order; an empty grid passes an empty list to the batch.
        ModelClass m = IdC.getModelo();
        List<Object[]> filas = new ArrayList<>();
        for (int i = 0; i < m.getRowCount(); i++) {
            // The 17 values match the 17 INSERT columns in order. Grid column 3 is skipped, and
            // columns 4 to 10 become galsalida through importe.
            filas.add(new Object[]{IdC.getFecha(), IdC.getId_turno(), IdC.getId_isla(), IdC.getId_lado(),
                IdC.getId_sucursal(), m.getValueAt(i, 0), m.getValueAt(i, 1), m.getValueAt(i, 2),
                Numero(m, i, 4), Numero(m, i, 5), Numero(m, i, 6), Numero(m, i, 7), Numero(m, i, 8),
                Numero(m, i, 9), Numero(m, i, 10), IdC.isLiquidar(), IdC.getId_usuario()});
        }
        // The conflict key leaves out id_lista and id_unidad, so saving a product again for the
        // same lado and turno updates those two columns instead of adding a row.
        return DataSet.EjecutarLote("INSERT INTO " + IdC.getTabla() + " (fecha, id_turno, id_isla, id_lado,"
                + " id_sucursal, id_producto, id_lista, id_unidad, galsalida, galentrada, impsalida, impentrada,"
                + " precio, galones, importe, liquidado, id_usuario)"
                + " VALUES (CAST(? AS timestamp), ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"
                + " ON CONFLICT (fecha, id_turno, id_isla, id_lado, id_sucursal, id_producto) DO UPDATE SET"
                + " id_lista = EXCLUDED.id_lista, id_unidad = EXCLUDED.id_unidad, galsalida = EXCLUDED.galsalida,"
                + " galentrada = EXCLUDED.galentrada, impsalida = EXCLUDED.impsalida,"
                + " impentrada = EXCLUDED.impentrada, precio = EXCLUDED.precio, galones = EXCLUDED.galones,"
                + " importe = EXCLUDED.importe, liquidado = EXCLUDED.liquidado, id_usuario = EXCLUDED.id_usuario",
                filas);
    }

    /**
     * A grid cell's number, its formatting removed.
     */
    private BigDecimal Numero(ModelClass m, int fila, int columna) {
        // Example: "1,234.50" becomes "1234.50" and then 1234.50. A null cell throws
        // NullPointerException and text that still cannot be parsed throws NumberFormatException,
        // in both cases before any row is sent.
        return new BigDecimal(format.QuitarFormatNumer(m.getValueAt(fila, columna).toString()));
    }
}
