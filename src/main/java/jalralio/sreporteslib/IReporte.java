package jalralio.sreporteslib;

/**
 * A panel that prints a report of what it shows.
 */
public interface IReporte {

    Reporte generarReporte();

    String nombreReporte();
}
