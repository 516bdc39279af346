/*
 * Mutable holder for one flight detail row. Every field is a String, including the id and both
 * times, and each is set on its own. Adapter_vuelos_Detalle reads every field except
 * idDetalle_vuelo.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Vuelos_clases;

public class Constructor_vuelos_Detalle {
    /**
     * Every field starts as null. The adapter calls equals on observaciones_Vuelos, so that field
     * must be set before the row is bound.
     */
    private String numVuelo, Destino_vuelo, idDetalle_vuelo, pickUp, hrsSalida,hrsLllegada, observaciones_Vuelos;

    public String getIdDetalle_vuelo() {
        return idDetalle_vuelo;
    }

    public void setIdDetalle_vuelo(String idDetalle_vuelo) {
        this.idDetalle_vuelo = idDetalle_vuelo;
    }

    public String getNumVuelo() {
        return numVuelo;
    }

    public void setNumVuelo(String numVuelo) {
        this.numVuelo = numVuelo;
    }

    public String getDestino_vuelo() {
        return Destino_vuelo;
    }

    public void setDestino_vuelo(String destino_vuelo) {
        Destino_vuelo = destino_vuelo;
    }

    public String getPickUp() {
        return pickUp;
    }

    public void setPickUp(String pickUp) {
        this.pickUp = pickUp;
    }

    public String getHrsSalida() {
        return hrsSalida;
    }

    public void setHrsSalida(String hrsSalida) {
        this.hrsSalida = hrsSalida;
    }

    public String getHrsLllegada() {
        return hrsLllegada;
    }

    public void setHrsLllegada(String hrsLllegada) {
        this.hrsLllegada = hrsLllegada;
    }

    /**
     * Adapter_vuelos_Detalle treats the text "null" and "" as no observation and collapses the
     * block in both cases.
     */
    public String getObservaciones_Vuelos() {
        return observaciones_Vuelos;
    }

    public void setObservaciones_Vuelos(String observaciones_Vuelos) {
        this.observaciones_Vuelos = observaciones_Vuelos;
    }
}
