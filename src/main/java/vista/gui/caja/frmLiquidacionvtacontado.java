package vista.gui.caja;

/**
 * frmNewleccontometro logs its errors under this class's name.
 */
public class frmLiquidacionvtacontado {
}
