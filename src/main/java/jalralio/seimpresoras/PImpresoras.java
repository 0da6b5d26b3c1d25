/*
 * Holds one shared Impresion for transfers, whose detail flag starts true.
 */
package jalralio.seimpresoras;

/**
 * Printing settings of each document.
 */
public class PImpresoras {

    public static final Impresion traspaso = new Impresion();

    public static class Impresion {

        private boolean imprimirDetalle = true;

        public boolean isImprimirDetalle() {
            return imprimirDetalle;
        }
    }
}
