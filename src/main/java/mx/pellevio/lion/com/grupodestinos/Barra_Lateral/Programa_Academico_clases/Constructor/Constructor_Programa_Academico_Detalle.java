/*
 * Holds the details of one talk: title, schedule, speaker name and surname, place, description and
 * notes, all as text exposed through getters only.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor;

/**
 * Detalle de una ponencia y de su ponente, como lo lee Adaptar_Programa_academico_detalle.
 */
public class Constructor_Programa_Academico_Detalle {
    private String tituloConferencia;
    private String horarioConferencia;
    private String nombre;
    private String apellido;
    private String lugar;
    private String descripcion;
    private String obsevaciones;

    public String getTituloConferencia() {
        return tituloConferencia;
    }

    public String getHorarioConferencia() {
        return horarioConferencia;
    }

    public String getNombre() {
        return nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public String getLugar() {
        return lugar;
    }

    public String getDescripcion() {
        return descripcion;
    }

    /**
     * The getter keeps the field's spelling, getObsevaciones, so callers must use that name.
     */
    public String getObsevaciones() {
        return obsevaciones;
    }
}
