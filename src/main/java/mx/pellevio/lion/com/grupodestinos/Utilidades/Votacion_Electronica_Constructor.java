package mx.pellevio.lion.com.grupodestinos.Utilidades;

/**
 * Una respuesta de la votación electrónica: su texto y su id.
 */
public class Votacion_Electronica_Constructor {
    private String resp;
    /**
     * resp stays null and idResp stays 0 until they are set.
     */
    private int idResp;

    public String getResp() {
        return resp;
    }

    public void setResp(String resp) {
        this.resp = resp;
    }

    public int getIdResp() {
        return idResp;
    }

    public void setIdResp(int idResp) {
        this.idResp = idResp;
    }
}
