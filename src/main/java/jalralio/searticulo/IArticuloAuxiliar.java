package jalralio.searticulo;

import jalralio.smodulos.ArticuloAuxiliar;

/**
 * Receives the article chosen in DSelArticulo.
 */
public interface IArticuloAuxiliar {

    void setArticuloAuxiliar(ArticuloAuxiliar articuloAuxiliar);

    void recuperarFocus();
}
