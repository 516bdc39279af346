/*
 * Plain mutable pair of a date string and an integer id. The id stays 0 and the date stays null
 * until their setters are called.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor;

public class Constructor_Programa_academico2 {
    private String Fecha;
    private int id_Dia;

    public int getId_Dia() {
        return id_Dia;
    }

    public void setId_Dia(int id_Dia) {
        this.id_Dia = id_Dia;
    }

    public String getFecha() {
        return Fecha;
    }

    public void setFecha(String fecha) {
        Fecha = fecha;
    }
}
