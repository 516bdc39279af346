package mx.pellevio.lion.com.grupodestinos.Utilidades;

/**
 * Un país con ponentes: su id, su nombre y la ruta de su bandera.
 */
public class Pais_Ponente_Constructor {
    /**
     * A plain holder for one list row. The setters store values unchanged, so unset fields stay
     * null, or 0 for idpais.
     */
    private int idpais;
    private String pais;
    private String img;

    public int getIdpais() {
        return idpais;
    }

    public void setIdpais(int idpais) {
        this.idpais = idpais;
    }

    public String getPais() {
        return pais;
    }

    public void setPais(String pais) {
        this.pais = pais;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
