/*
 * Plain data holder filled through setters and read through getters, with no checks on any value;
 * idp stays 0 and the four strings stay null until their setters are called.
 */
package mx.pellevio.lion.com.grupodestinos.Utilidades;

/**
 * Un ponente de un país: id, nombre, apellido, ruta de su foto y lugar.
 */
public class Ponentes_Pais_Constructor {
    /**
     * A 0 here cannot be told apart from an id that was never set.
     */
    private int idp;
    private String nombre;
    private String apellido;
    private String foto;
    private String lugar;

    public int getIdp() {
        return idp;
    }

    public void setIdp(int idp) {
        this.idp = idp;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    public String getFoto() {
        return foto;
    }

    public void setFoto(String foto) {
        this.foto = foto;
    }

    public String getLugar() {
        return lugar;
    }

    public void setLugar(String lugar) {
        this.lugar = lugar;
    }
}
