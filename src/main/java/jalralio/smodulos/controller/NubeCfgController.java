/*
 * Gives the base Controller's lookup by id for NubeCfg.
 */
package jalralio.smodulos.controller;

import jalralio.smodulos.jpa.NubeCfg;

public class NubeCfgController extends Controller {

    public NubeCfgController() {
        super(NubeCfg.class);
    }
}
