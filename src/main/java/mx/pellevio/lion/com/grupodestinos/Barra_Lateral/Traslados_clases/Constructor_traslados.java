/*
 * Plain data holder for one inter-hotel transfer: its id, origin, destination, start and end times
 * as strings, and notes.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Traslados_clases;

/**
 * Un traslado inter hotel: origen, destino, horario y observaciones.
 */
public class Constructor_traslados {
    /**
     * idTraslado can be set but has no getter, so it is not readable through this class.
     */
    private int idTraslado;
    private String origen;
    private String destino;
    /**
     * Start and end times are kept as text with no parsing or validation.
     */
    private String hrsInicio;
    private String hrsFin;
    private String observaciones;

    public void setIdTraslado(int idTraslado) {
        this.idTraslado = idTraslado;
    }

    public String getOrigen() {
        return origen;
    }

    public void setOrigen(String origen) {
        this.origen = origen;
    }

    public String getDestino() {
        return destino;
    }

    public void setDestino(String destino) {
        this.destino = destino;
    }

    public String getHrsInicio() {
        return hrsInicio;
    }

    public void setHrsInicio(String hrsInicio) {
        this.hrsInicio = hrsInicio;
    }

    public String getHrsFin() {
        return hrsFin;
    }

    public void setHrsFin(String hrsFin) {
        this.hrsFin = hrsFin;
    }

    public String getObservaciones() {
        return observaciones;
    }

    public void setObservaciones(String observaciones) {
        this.observaciones = observaciones;
    }
}
