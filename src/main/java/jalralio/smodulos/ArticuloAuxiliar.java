package jalralio.smodulos;

import jalralio.smodulos.jpa.Articulo;

/**
 * Carries the article chosen in a picker.
 */
public class ArticuloAuxiliar {

    private final Articulo articulo;

    public ArticuloAuxiliar(Articulo articulo) {
        this.articulo = articulo;
    }

    public Articulo getArticulo() {
        return articulo;
    }
}
