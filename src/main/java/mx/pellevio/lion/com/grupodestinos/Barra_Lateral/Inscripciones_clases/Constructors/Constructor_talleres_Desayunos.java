/*
 * Plain mutable record of one session plus the registering person's name and email. It is filled
 * through setters and read through getters by Adapter_Desayunos and Adapter_talleres.
 */
package mx.pellevio.lion.com.grupodestinos.Barra_Lateral.Inscripciones_clases.Constructors;

public class Constructor_talleres_Desayunos
{
    /**
     * Both ints stay 0 until set; idAgenda is the value the adapters put in the idAgenda extra for
     * Clase_Inscripciones.
     */
    int idAgenda, Validarinscripcion;
    /**
     * All text values, including the two cupo counts, are stored as Strings exactly as set, so the
     * adapters print them without parsing; any field never set stays null.
     */
    String fecha,HrsInicio,HrsFin,NomPonencia,NomPonente,AppPonente, CupoInicial,CupoTaller,correoInset,nombreInsert;

    public int getIdAgenda() {
        return idAgenda;
    }

    public void setIdAgenda(int idAgenda) {
        this.idAgenda = idAgenda;
    }

    public String getFecha() {
        return fecha;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public String getHrsInicio() {
        return HrsInicio;
    }

    public void setHrsInicio(String hrsInicio) {
        HrsInicio = hrsInicio;
    }

    public String getHrsFin() {
        return HrsFin;
    }

    public void setHrsFin(String hrsFin) {
        HrsFin = hrsFin;
    }

    public String getNomPonencia() {
        return NomPonencia;
    }

    public void setNomPonencia(String nomPonencia) {
        NomPonencia = nomPonencia;
    }

    public String getNomPonente() {
        return NomPonente;
    }

    public void setNomPonente(String nomPonente) {
        NomPonente = nomPonente;
    }

    public String getAppPonente() {
        return AppPonente;
    }

    public void setAppPonente(String appPonente) {
        AppPonente = appPonente;
    }

    public String getCupoInicial() {
        return CupoInicial;
    }

    public void setCupoInicial(String cupoInicial) {
        CupoInicial = cupoInicial;
    }

    /**
     * The adapters show this as the number of places left, e.g. "8" becomes "8 lugares
     * disponibles".
     */
    public String getCupoTaller() {
        return CupoTaller;
    }

    public void setCupoTaller(String cupoTaller) {
        CupoTaller = cupoTaller;
    }

    /**
     * correoInset and nombreInsert are forwarded as the "Correo-eMail" and "Nombre" extras when a
     * row is tapped.
     */
    public String getCorreoInset() {
        return correoInset;
    }

    public void setCorreoInset(String correoInset) {
        this.correoInset = correoInset;
    }

    public String getNombreInsert() {
        return nombreInsert;
    }

    public void setNombreInsert(String nombreInsert) {
        this.nombreInsert = nombreInsert;
    }

    public int getValidarinscripcion() {
        return Validarinscripcion;
    }

    public void setValidarinscripcion(int validarinscripcion) {
        Validarinscripcion = validarinscripcion;
    }
}
