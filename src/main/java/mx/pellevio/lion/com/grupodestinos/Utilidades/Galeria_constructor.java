package mx.pellevio.lion.com.grupodestinos.Utilidades;

/**
 * Una imagen de la galería: su dirección bajo /Mobile/.
 */
public class Galeria_constructor {
    /**
     * Stored as given. Nothing here builds or checks the path.
     */
    private String direccion;

    public String getDireccion() {
        return direccion;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }
}
