/*
 * Mutable holder for one list row: a date in two text forms, a place name and an integer id. Every
 * value is set through a setter, and nothing is validated. The flight adapters read these rows to
 * fill their lists and to build their Intents.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor;

public class Constructor_Programa_academico {
    private String Fecha;
    private String FechaNum;
    private String Sede;
    /**
     * Stays 0 until setIdDia is called. The adapters send it under different extra keys ("id",
     * "idsedep1", "idSedeP1"), so the receiving screen decides what it means.
     */
    private int idDia;

    public int getIdDia() {
        return idDia;
    }

    public void setIdDia(int idDia) {
        this.idDia = idDia;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }

    public String getFechaNum() {
        return FechaNum;
    }

    public void setFechaNum(String fechaNum) {
        FechaNum = fechaNum;
    }

    public String getSede() {
        return Sede;
    }

    public void setSede(String sede) {
        Sede = sede;
    }
}
