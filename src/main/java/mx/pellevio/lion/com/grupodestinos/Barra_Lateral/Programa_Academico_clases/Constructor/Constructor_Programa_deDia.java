/*
 * Plain data holder for one talk in a day's programme: the day id, the talk's id and name, the
 * speaker's id, name and surname, and start and end times kept as unparsed strings.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Programa_Academico_clases.Constructor;

/**
 * Una ponencia de un día: el día, la ponencia, su ponente y su horario.
 */
public class Constructor_Programa_deDia {
    /**
     * iDiaP1 has a setter but no getter, so once set it cannot be read back through this class.
     */
    private int iDiaP1;
    /**
     * idPonenciaDia identifies the talk and idPonenteDia the speaker; both stay 0 until set.
     */
    private int idPonenciaDia;
    private String nombrePonencia;
    private int idPonenteDia;
    private String nombrePonente;
    private String apellidoPonente;
    /**
     * Times are stored exactly as received; any ordering or formatting is left to the caller.
     */
    private String horaInicio;
    private String horaFin;

    public void setiDiaP1(int iDiaP1) {
        this.iDiaP1 = iDiaP1;
    }

    public int getIdPonenciaDia() {
        return idPonenciaDia;
    }

    public void setIdPonenciaDia(int idPonenciaDia) {
        this.idPonenciaDia = idPonenciaDia;
    }

    public String getNombrePonencia() {
        return nombrePonencia;
    }

    public void setNombrePonencia(String nombrePonencia) {
        this.nombrePonencia = nombrePonencia;
    }

    public int getIdPonenteDia() {
        return idPonenteDia;
    }

    public void setIdPonenteDia(int idPonenteDia) {
        this.idPonenteDia = idPonenteDia;
    }

    public String getNombrePonente() {
        return nombrePonente;
    }

    public void setNombrePonente(String nombrePonente) {
        this.nombrePonente = nombrePonente;
    }

    public String getApellidoPonente() {
        return apellidoPonente;
    }

    public void setApellidoPonente(String apellidoPonente) {
        this.apellidoPonente = apellidoPonente;
    }

    public String getHoraInicio() {
        return horaInicio;
    }

    public void setHoraInicio(String horaInicio) {
        this.horaInicio = horaInicio;
    }

    public String getHoraFin() {
        return horaFin;
    }

    public void setHoraFin(String horaFin) {
        this.horaFin = horaFin;
    }
}
